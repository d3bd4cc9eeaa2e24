package app.ui;

import com.eldarix.lele.ui.WelcomeActivity;

/**
 * Opens the main screen from static data once the load returns, whatever the content.
 */
public class WelcomeLoadCallback implements ResponseListener<String> {

    final WelcomeActivity activity;

    public WelcomeLoadCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final String content) {
        activity.openMainFromStatic();
    }
}
