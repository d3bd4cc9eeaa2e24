/*
 * Handles the server's user reply to a third-party login. On success it saves the username and
 * session id, hands the user to the login activity, stores the activity's Weibo token and switches
 * to the user's account. When the request ends it closes the progress dialog if there is one.
 */
package app.ui;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.login.LoginActivity;

public class LoginUserCallback implements ResultCallback<UserBean> {
	final LoginActivity activity;

	LoginUserCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserBean userBean) {
		AppContext.saveLoginCredentials(userBean.getUsername(),
				userBean.getLastHsSessionId(), true);
		LoginActivity.onLoginSuccess(activity, userBean);
		WeiboTokenStore.saveToken(activity.getApplicationContext(),
				LoginActivity.getAccessToken(activity));
		AppContext.switchAccount(String.valueOf(userBean.getId()));
	}

	@Override
	public void onFinish() {
		if (LoginActivity.getProgressDialog(activity) != null) {
			LoginActivity.getProgressDialog(activity).dismiss();
		}
	}
}
