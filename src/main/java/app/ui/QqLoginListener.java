/*
 * Turns the QQ user-info reply into a POST to external/feeds/login and queues it on the app's
 * request queue. The request carries the QQ profile fields plus the Tencent access token and open
 * id, and LoginUserCallback handles the answer. Errors post message 2 to the login activity's
 * handler, and a cancel does nothing.
 */
package app.ui;

import com.android.volley.Request;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.login.LoginActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener implements IUiListener {
	final BaseQqUiListener owner;

	/**
	 * 腾讯QQ返回信息
	 */
	QqLoginListener(BaseQqUiListener owner) {
		this.owner = owner;
	}

	@Override
	public void onError(UiError error) {
		LoginActivity.getHandler(owner.activity).sendEmptyMessage(2);
	}

	@Override
	public void onComplete(Object obj) {
		JSONObject json = (JSONObject) obj;
		LogUtils.info("----qqgetinfo:" + json.toString());
		BeanRequest<UserBean> request = new BeanRequest<UserBean>(
				com.eldarix.lele.ui.login.LoginActivity
						.getActivity(owner.activity), Request.Method.POST,
				"external/feeds/login", new LoginUserCallback(owner.activity), "user");
		request.addParam("type", "QQ");
		// The five fields are read in order inside one try, so a missing field skips itself and
		// every field after it. The request is still sent with the token and open id.
		try {
			request.addParam("gender", json.getString("gender"));
			request.addParam("nickname", json.getString("nickname"));
			request.addParam("figureurl_2", json.getString("figureurl_2"));
			request.addParam("figureurl_1", json.getString("figureurl_1"));
			request.addParam("figureurl", json.getString("figureurl"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.addParam("access_token", LoginActivity.getTencent(owner.activity)
				.getAccessToken());
		request.addParam("openid", LoginActivity.getTencent(owner.activity)
				.getOpenId());
		owner.activity.getAppContext().addRequest(request);
	}

	@Override
	public void onCancel() {

	}
}
