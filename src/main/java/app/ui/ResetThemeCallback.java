/*
 * Handles the reply to a theme submission from the set-background screen. On success it stores the
 * screen's theme index in the saved trend, returns RESULT_OK and closes; a failure shows an error
 * toast. The progress dialog is dismissed when the request finishes.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.api.response.SimpleResponse;
import com.eldarix.lele.bean.TrendBean;
import com.eldarix.lele.ui.setting.activity.SetBackgroundActivity;

public class ResetThemeCallback extends JsonResponseListener<SimpleResponse> {

    final SetBackgroundActivity activity;

    public ResetThemeCallback(SetBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SimpleResponse response) {
        Toast.makeText(activity, "重置成功", Toast.LENGTH_SHORT).show();
        TrendBean trend;
        trend = AppContext.getInstance().getTrend();
        // The trend is read, changed and saved back, so the stored copy keeps the chosen theme.
        trend.setThemeInt(SetBackgroundActivity.getThemeIndex(activity));
        AppContext.getInstance().saveTrend(trend);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFinish() {
        // The null check covers a dialog that was never created.
        if (SetBackgroundActivity.getProgressDialog(activity) != null) {
            SetBackgroundActivity.getProgressDialog(activity).dismiss();
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        JsonResponseListener.showErrorToast(activity, statusCode, responseString);
    }
}
