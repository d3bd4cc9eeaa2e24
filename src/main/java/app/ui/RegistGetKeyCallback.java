/*
 * Handles the reply to the registration request for an SMS code. Success logs the returned key and
 * tells the user the code was sent. Failure shows an error toast built from the code and message,
 * and finish closes the activity's progress dialog if one exists.
 */
package app.ui;

import android.widget.Toast;

import com.eldarix.lele.api.response.RegistGetkeyReponse;
import com.eldarix.lele.ui.login.RegistAccountActivity;

public class RegistGetKeyCallback extends
		JsonResponseListener<RegistGetkeyReponse> {
	final RegistAccountActivity activity;

	public RegistGetKeyCallback(RegistAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(RegistGetkeyReponse reponse) {
		LogUtils.info("ResetPDGetkeyRequest onSuccess:" + reponse.getKey());
		Toast.makeText(activity, "短信验证码已经发送", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish() {
		if (RegistAccountActivity.getProgressDialog(activity) != null) {
			RegistAccountActivity.getProgressDialog(activity).dismiss();
		}
	}

	@Override
	public void onFailure(int errorCode, String errorMessage) {
		JsonResponseListener.showErrorToast(activity, errorCode, errorMessage);
	}
}
