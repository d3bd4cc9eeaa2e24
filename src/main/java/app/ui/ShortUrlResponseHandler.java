/*
 * Receives the shortened share URL, stores it as the activity's share URL and posts messageWhat to
 * the activity's handler. Every overridden callback posts that message, falling back to the full
 * event URL, so the invite flow continues even when shortening fails. No callback calls super.
 */
package app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.eldarix.lele.ui.event.EventDeatilsActivity;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortUrlResponseHandler extends JsonHttpResponseHandler {
	
	final EventDeatilsActivity activity;
	/**
	 * EventDetailsHandler passes 2, which makes its handler dismiss the progress dialog and start
	 * the contact invitation.
	 */
	final int messageWhat;

	public ShortUrlResponseHandler(final EventDeatilsActivity activity, 
			final int messageWhat) {
		super();
		this.activity = activity;
		this.messageWhat = messageWhat;
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] headers,
			final JSONObject response) {
		try {
			// The short link is read from the reply's "tinyurl" field.
			EventDeatilsActivity.setShareUrl(activity, response.getString("tinyurl"));
			EventDeatilsActivity.getHandler(activity).sendEmptyMessage(messageWhat);			
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply without tinyurl falls back to the full event URL, as a failure does.
			EventDeatilsActivity.setShareUrl(activity, EventDeatilsActivity.getActivityUrl(activity));
			EventDeatilsActivity.getHandler(activity).sendEmptyMessage(messageWhat);
		}
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final Throwable throwable, final JSONObject errorResponse) {
		// Each onFailure overload covers one error body shape and does the same fallback.
		EventDeatilsActivity.setShareUrl(activity, EventDeatilsActivity.getActivityUrl(activity));
		EventDeatilsActivity.getHandler(activity).sendEmptyMessage(messageWhat);
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final Throwable throwable, final JSONArray errorResponse) {
		EventDeatilsActivity.setShareUrl(activity, EventDeatilsActivity.getActivityUrl(activity));
		EventDeatilsActivity.getHandler(activity).sendEmptyMessage(messageWhat);
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final String responseString, final Throwable throwable) {
		EventDeatilsActivity.setShareUrl(activity, EventDeatilsActivity.getActivityUrl(activity));
		EventDeatilsActivity.getHandler(activity).sendEmptyMessage(messageWhat);
	}
	

}
