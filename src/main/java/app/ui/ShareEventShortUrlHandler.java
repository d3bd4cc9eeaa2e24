/*
 * Receives the short-link reply for ShareEventActivity. Each overridden callback ends by storing a
 * URL and posting the given message code to the activity's share handler. A JSON reply with status
 * 0 supplies the shortened link in its tinyurl field. Any other status, a missing field, or any of
 * the overridden HTTP or parse failures falls back to the full join URL from buildJoinUrl.
 */
package app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.eldarix.lele.ui.event.ShareEventActivity;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareEventShortUrlHandler extends JsonHttpResponseHandler {
	
	final private ShareEventActivity activity;
	
	/**
	 * This is the code posted once the URL is set, and ShareEventHandler acts on it; for example,
	 * 2 opens the contact invite.
	 */
	final private int messageWhat;
	
	public ShareEventShortUrlHandler(ShareEventActivity activity, int messageWhat) {
		this.activity = activity;
		this.messageWhat = messageWhat;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			// getInt throws JSONException when status is missing or not a number, and the catch
			// turns that into the fallback URL.
			int status = response.getInt("status");
			if(status != 0) {
				// 返回错误，就用原始的URL
				ShareEventActivity.setShortUrl(activity, ShareEventActivity.buildJoinUrl(activity));
			} else {
				ShareEventActivity.setShortUrl(activity, response.getString("tinyurl"));
			}
			ShareEventActivity.getShareHandler(activity).sendEmptyMessage(messageWhat);
		} catch (JSONException e) {
			e.printStackTrace();
			ShareEventActivity.setShortUrl(activity, ShareEventActivity.buildJoinUrl(activity));
			ShareEventActivity.getShareHandler(activity).sendEmptyMessage(messageWhat);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject response) {
		// 错误，则采用原始的URL
		ShareEventActivity.setShortUrl(activity, ShareEventActivity.buildJoinUrl(activity));
		ShareEventActivity.getShareHandler(activity).sendEmptyMessage(messageWhat);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONArray response) {
		// 错误，则采用原始的URL
		ShareEventActivity.setShortUrl(activity, ShareEventActivity.buildJoinUrl(activity));
		ShareEventActivity.getShareHandler(activity).sendEmptyMessage(messageWhat);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		// 错误，则采用原始的URL
		ShareEventActivity.setShortUrl(activity, ShareEventActivity.buildJoinUrl(activity));
		ShareEventActivity.getShareHandler(activity).sendEmptyMessage(messageWhat);
	}

}
