package app.ui;

import com.eldarix.lele.ui.WelcomeActivity;

/**
 * After the response, waits 5 seconds and then posts message 1001.
 */
public class DelayedStartCallback implements ResponseListener<String> {

    final WelcomeActivity activity;

    private DelayedStartCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String content) {
        activity.getHandler().sendEmptyMessageDelayed(1001, 5000L);
    }
}
