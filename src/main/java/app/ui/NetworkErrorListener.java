/*
 * Volley error listener for the welcome screen. It shows a long toast, still moves on through
 * openMainFromStatic, and logs the error's message, or "error" when the error itself is null.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.eldarix.lele.ui.WelcomeActivity;

public class NetworkErrorListener implements Response.ErrorListener {

    final WelcomeActivity activity;

    public NetworkErrorListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "网络连接错误", Toast.LENGTH_LONG).show();
        activity.openMainFromStatic();
        LogUtils.errorTagged("ToastErrorListener", ""+(error == null ? "error" : error.getMessage()));
    }
}
