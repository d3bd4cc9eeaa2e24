/*
 * Handles the request that sends the SMS verification code. On success it logs the returned key
 * and shows a sent message, and on failure it shows the error toast. onFinish dismisses the
 * activity's progress dialog when one exists.
 */
package app.ui;

import android.widget.Toast;

import com.eldarix.lele.api.response.ResetPDGetkeyReponse;
import com.eldarix.lele.ui.login.ResetPasswordActivity;

public class ResetKeyCallback extends JsonResponseListener<ResetPDGetkeyReponse> {

    final ResetPasswordActivity activity;
    
    public ResetKeyCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResetPDGetkeyReponse response) {
        LogUtils.info("ResetPDGetkeyRequest onSuccess:" + response.getKey());
        Toast.makeText(activity, "短信验证码已经发送", Toast.LENGTH_SHORT)
                .show();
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
