/*
 * Receives the result of Weibo authorization started from ShareEventActivity. It works like
 * EventWeiboAuthListener but posts through postWeiboStatus.
 */
package app.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.eldarix.lele.ui.event.ShareEventActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class ShareWeiboAuthListener implements WeiboAuthListener {
	
	final private ShareEventActivity activity;
	
	public ShareWeiboAuthListener(ShareEventActivity activity) {
		this.activity = activity;
	}

	/**
     * 当授权能够正常返回时调用<br>
     * 解析 Access Token，有效时保存并发送微博。
     */
    @Override
    public void onComplete(Bundle values) {
		ShareEventActivity.setAccessToken(activity, Oauth2AccessToken.parseAccessToken(values));
		// A missing or invalid token stops here: nothing is saved or posted, but the parsed value
		// stays set on the activity.
		if (ShareEventActivity.getAccessToken(activity) != null && ShareEventActivity.getAccessToken(activity).isSessionValid()) {
			LogUtils.infoTagged("ShareActivity",  "-- WeiboAuthListener onComplete");
		    WeiboTokenStore.saveToken(activity.getApplicationContext(), ShareEventActivity.getAccessToken(activity));
		    ShareEventActivity.postWeiboStatus(activity);
        }
    }
    @Override
    public void onWeiboException(WeiboException e) {
		LogUtils.infoTagged("ShareActivity",  "-- WeiboAuthListener onWeiboException");
    	e.printStackTrace();
		// The exception is logged first and then its message is shown in a long toast.
		Toast.makeText(activity, "Auth exception : "+e.getMessage(), Toast.LENGTH_LONG).show();
    }
    @Override
    public void onCancel() {
		// A cancellation is only logged; no state or dialog is changed here.
		LogUtils.infoTagged("ShareActivity",  "-- WeiboAuthListener onCancel");
    }
    
}
