/*
 * Volley success listener that ignores the response body and moves straight on through
 * openMainFromStatic, without the 5000 ms delay used by DelayedStartCallback.
 */
package app.ui;

import com.android.volley.Response;
import com.eldarix.lele.ui.WelcomeActivity;

public class WelcomeLoadCallback implements Response.Listener<String> {

    final WelcomeActivity activity;

    public WelcomeLoadCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String content) {
        activity.openMainFromStatic();
    }
}
