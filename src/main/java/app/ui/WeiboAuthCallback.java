/*
 * Handles the Weibo sign-in result for the share screen. On completion it parses the token into
 * ShareActivity, and only when that token is non-null with a valid session does it save the token
 * through WeiboTokenStore and call sendWeiboShare. An exception shows a long toast with its
 * message, while a cancel is only logged.
 */
package app.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.eldarix.lele.ui.widget.ShareActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboAuthCallback implements WeiboAuthListener {
	final ShareActivity activity;
	public WeiboAuthCallback(ShareActivity act){
		activity = act;
	}
	
	@Override
	public void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		ShareActivity.setAccessToken(activity,
				Oauth2AccessToken
						.parseAccessToken(values));
		// A missing or invalid token stops here with no message: the parsed value stays stored on
		// the activity, but nothing is saved or sent.
		if (ShareActivity.getAccessToken(activity) != null
				&& ShareActivity.getAccessToken(activity)
						.isSessionValid()) {
			LogUtils.infoTagged(
					"LoginActivity",
					"-- WeiboAuthListener onComplete");
			// Saved with the application context rather than with the activity itself.
			WeiboTokenStore.saveToken(
					activity.getApplicationContext(),
					ShareActivity.getAccessToken(activity));
			ShareActivity.sendWeiboShare(activity);
		}
	}
	
	@Override
	public void onWeiboException(WeiboException e) {
		LogUtils.infoTagged("LoginActivity",
				"-- WeiboAuthListener onWeiboException");
		e.printStackTrace();
		Toast.makeText(activity,
				"Auth exception : " + e.getMessage(),
				Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void onCancel() {
		LogUtils.infoTagged("LoginActivity",
				"-- WeiboAuthListener onCancel");
	}
	
}
