/*
 * Volley success listener that ignores the body and sends message 1001 after 5000 ms, which
 * WelcomeHandler turns into openMainFromStatic.
 */
package app.ui;

import com.android.volley.Response;
import com.eldarix.lele.ui.WelcomeActivity;

public class DelayedStartCallback implements Response.Listener<String> {

    final WelcomeActivity activity;

    public DelayedStartCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String content) {
        activity.getHandler().sendEmptyMessageDelayed(1001, 5000L);
    }
}
