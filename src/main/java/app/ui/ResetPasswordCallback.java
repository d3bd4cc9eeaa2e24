/*
 * Handles the final password-reset request. On success it shows a confirmation toast and finishes
 * the reset activity, and on failure it shows the error toast. onFinish dismisses the progress
 * dialog when the activity has one.
 */
package app.ui;

import android.widget.Toast;

import com.eldarix.lele.api.response.SimpleResponse;
import com.eldarix.lele.ui.login.ResetPasswordActivity;

public class ResetPasswordCallback extends JsonResponseListener<SimpleResponse> {

    final ResetPasswordActivity activity;
    
    public ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SimpleResponse response) {
        Toast.makeText(activity, "密码重置成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onFinish() {
        if (activity.getProgressDialog() != null) {
            activity.getProgressDialog().dismiss();
        }
    }

    @Override
    public void onFailure(int errorCode, String content) {
        showErrorToast(activity, errorCode, content);
    }

}
