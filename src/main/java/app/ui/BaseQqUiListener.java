/*
 * Receives QQ login SDK callbacks for the login activity. A completed response is cast to a JSON
 * object and passed to the empty onJsonComplete hook, which subclasses may override. An error
 * posts message 2 to the activity's handler, and a cancel is only logged.
 */
package app.ui;

import com.eldarix.lele.ui.login.LoginActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登录
 * 
 */
public class BaseQqUiListener implements IUiListener {
	final LoginActivity activity;

	BaseQqUiListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		LogUtils.infoTagged("LoginActivity", "-- BaseUiListener onComplete");
		onJsonComplete((JSONObject) response);
	}

	protected void onJsonComplete(JSONObject response) {
	}

	@Override
	public void onError(UiError e) {
		LogUtils.infoTagged("LoginActivity", "-- BaseUiListener onError");
		LoginActivity.getHandler(activity).sendEmptyMessage(2);
	}

	@Override
	public void onCancel() {
		LogUtils.infoTagged("LoginActivity", "-- BaseUiListener onCancel");
	}
}
