/*
 * Handles the upload response through the loopj JsonHttpResponseHandler. A successful response is
 * logged, the recent record is updated by start time, and PlankShareActivity is opened with the
 * formatted duration, as in PlankSaveResponseCallback. Each of the three onFailure overloads calls
 * super and then the activity's showSaveFailure. Together they cover error bodies that arrive as
 * plain text, as a JSON object or as a JSON array, so every failure form reaches the same message.
 * onFinish dismisses the progress dialog if there is one.
 */
package app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import android.content.Intent;

import com.eldarix.lele.ui.plank.PlankShareActivity;
import com.eldarix.lele.ui.plank.PlankStartActivity;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class PlankShareResponseHandler extends JsonHttpResponseHandler {

	final PlankStartActivity activity;
	
	public PlankShareResponseHandler(PlankStartActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		// The super call is kept before the handler's own work, so the library's default behaviour
		// runs first.
		super.onSuccess(statusCode, headers, response);
		// This assumes the response is not null; response.toString() throws on a null body.
		LogUtils.info("responce:" + response.toString());
		
		PlankStartActivity.getRecordDAO(activity).updateRecentStatus(String.valueOf(PlankStartActivity.getStartTime(activity)));
		
		Intent intent = new Intent(activity, PlankShareActivity.class);
		intent.putExtra("time", activity.formatTime(PlankStartActivity.getDuration(activity)));
		activity.startActivity(intent);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		// A plain-text error body, such as a non-JSON error page, ends up here.
		activity.showSaveFailure();
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		activity.showSaveFailure();
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONArray errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		activity.showSaveFailure();
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		// The dialog is checked for null before dismissal, because the activity may hold none.
		if(PlankStartActivity.getProgressDialog(activity) != null) {
			PlankStartActivity.getProgressDialog(activity).dismiss();
		}
	}

}
