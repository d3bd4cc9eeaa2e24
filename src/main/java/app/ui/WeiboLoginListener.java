package app.ui;

import android.os.Bundle;

import com.eldarix.lele.ui.login.LoginActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.UsersAPI;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 授权监听
 * 
 */
public class WeiboLoginListener implements WeiboAuthListener {
	/**
	 * Handles Weibo OAuth; on a valid token it fetches the user profile.
	 */
	final LoginActivity activity;

	public WeiboLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	/** 授权成功 */
	@Override
	public void onComplete(Bundle values) {
		// The parsed token is stored on the activity first, because every later step reads it back
		// from there.
		LoginActivity.setAccessToken(activity,
				Oauth2AccessToken.parseAccessToken(values));// 从Bundle中解析Token
		// A null or expired token ends here silently, with no failure message sent.
		if (LoginActivity.getAccessToken(activity) != null
				&& LoginActivity.getAccessToken(activity).isSessionValid()) {
			LogUtils.infoTagged("LoginActivity","-- WeiboAuthListener onComplete");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date date = new Date(LoginActivity.getAccessToken(activity)
					.getExpiresTime());
			// The formatted expiry and the uid and token locals are computed but never passed on.
			String mExpiredate = sdf.format(date);
			String uid = LoginActivity.getAccessToken(activity).getUid();
			String token = LoginActivity.getAccessToken(activity).getToken();
			UsersAPI mUsersAPI = new UsersAPI(
					LoginActivity.getAccessToken(activity));
			// The uid string must parse as a long, or NumberFormatException is thrown.
			mUsersAPI.show(Long.valueOf(LoginActivity.getAccessToken(activity)
					.getUid()).longValue(),
					LoginActivity.getWeiboRequestListener(activity));
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		LogUtils.infoTagged("LoginActivity","-- WeiboAuthListener onWeiboException");
		e.printStackTrace();
		LoginActivity.getHandler(activity).sendEmptyMessage(2);
	}

	@Override
	public void onCancel() {
		LogUtils.infoTagged("LoginActivity","-- WeiboAuthListener onCancel");
	}
}
