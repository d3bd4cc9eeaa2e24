/*
 * Handles the JSON reply to the create-activity request for CreateActivityActivity. A reply with
 * "result" true stores the returned id on the activity's bean and calls onCreateSucceeded;
 * "result" false shows the server's "message" in an error dialog. Each failure overload shows the
 * same short toast, and onFinish dismisses the activity's progress dialog whichever path ran.
 */
package app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.event.CreateActivityActivity;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateActivityResponseHandler extends JsonHttpResponseHandler {
	
	final CreateActivityActivity activity;

	public CreateActivityResponseHandler(final CreateActivityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(final int statusCode, 
			final Header[] headers,
					final JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		LogUtils.info("responce:" + response.toString());
		try {
			// A reply without "result" or "id" throws JSONException and is only printed, so the
			// user sees no dialog; the progress dialog still closes in onFinish.
			boolean result = response.getBoolean("result");
			if (result) {
				// The bean is updated before onCreateSucceeded runs, so that callback already sees
				// the server id and a stadium id of 0.
				CreateActivityActivity.getActivityBean(activity).setStadiumId(0);
				CreateActivityActivity.getActivityBean(activity).setId(response.getInt("id"));
				CreateActivityActivity.onCreateSucceeded(activity);
			} else {
				FragmentManager fm = activity.getSupportFragmentManager();
				// The dialog is added to the support fragment manager under the tag "apiErr".
				new ErrorDialogFragment(response.getString("message")).
					show(fm, "apiErr");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final String responseString, final Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		// The three onFailure overloads cover the library's three error body shapes (plain string,
		// JSON object, JSON array), and each one shows the same message.
		Toast.makeText(activity.getApplicationContext(), 
				R.string.create_activity_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(final int statusCode, 
			final Header[] headers,
			final Throwable throwable,
			final JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		Toast.makeText(activity.getApplicationContext(), 
				R.string.create_activity_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(final int statusCode, 
			final Header[] headers,
			final Throwable throwable,
			final JSONArray errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		Toast.makeText(activity.getApplicationContext(), 
				R.string.create_activity_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Runs after success or failure, so this is the single place the progress dialog is
		// closed.
		CreateActivityActivity.getProgressDialog(activity).dismiss();
	}

	
}
