/*
 * Handles the login that follows a successful registration. Success passes the returned user to
 * the registration activity, failure shows an error toast, and finish closes the progress dialog
 * when one exists.
 */
package app.ui;

import com.eldarix.lele.api.response.LoginResponse;
import com.eldarix.lele.ui.login.RegistAccountActivity;

public class RegistLoginCallback extends JsonResponseListener<LoginResponse> {
	final RegistAccountActivity activity;

	public RegistLoginCallback(RegistAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(LoginResponse response) {
		// 登录成功
		RegistAccountActivity.onLoginSuccess(activity, response.getUser());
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
