/*
 * Receives the result of Weibo authorization started from EventDeatilsActivity. The parsed token
 * is stored on the activity, and a valid session leads on to sending the status. Errors are logged
 * and shown in a long toast, and a cancellation is only logged.
 */
package app.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.eldarix.lele.ui.event.EventDeatilsActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class EventWeiboAuthListener implements WeiboAuthListener{
	final private EventDeatilsActivity activity;
	public EventWeiboAuthListener(EventDeatilsActivity activity){
		this.activity = activity; 
	}
    /**
     * 当授权能够正常返回时调用<br>
     * 解析 Access Token，有效时保存并发送微博。
     */
    @Override
    public void onComplete(Bundle values) {
		EventDeatilsActivity.setAccessToken(activity, Oauth2AccessToken.parseAccessToken(values));
		// A missing or invalid token stops here: nothing is saved and nothing is sent, but the
		// parsed value stays set on the activity.
		if (EventDeatilsActivity.getAccessToken(activity) != null && EventDeatilsActivity.getAccessToken(activity).isSessionValid()) {
			LogUtils.infoTagged("EventDeatilsActivity",  "-- WeiboAuthListener onComplete");
		    WeiboTokenStore.saveToken(activity.getApplicationContext(), EventDeatilsActivity.getAccessToken(activity));
		    EventDeatilsActivity.invokeSendWeiboStatus(activity);
        }
    }
    @Override
    public void onWeiboException(WeiboException e) {
		LogUtils.infoTagged("EventDeatilsActivity",  "-- WeiboAuthListener onWeiboException");
    	e.printStackTrace();
		Toast.makeText(activity, "Auth exception : "+e.getMessage(), Toast.LENGTH_LONG).show();
    }
    @Override
    public void onCancel() {
		LogUtils.infoTagged("EventDeatilsActivity",  "-- WeiboAuthListener onCancel");
    }
}
