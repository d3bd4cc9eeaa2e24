/*
 * Handles the JSON reply to the post-show submit request. A status of 0 means success: the
 * activity is told the post succeeded, then ShareActivity is started for result with the share
 * type, a message built from the post text and the first photo URL. Any other status shows the
 * server's "message" in an error dialog. The progress dialog is dismissed in onFinish, which the
 * library calls after success or failure.
 */
package app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.eldarix.lele.ui.trend.activity.PostShowActivity;
import com.eldarix.lele.ui.widget.ShareActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PostShowSubmitHandler extends JsonHttpResponseHandler {

	final PostShowActivity activity;

	public PostShowSubmitHandler(PostShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		LogUtils.info(response.toString());
		try {
			if (response.getInt("status") == 0) {
				PostShowActivity.onPostSuccess(activity);
				Intent intent = new Intent(activity, ShareActivity.class);
				intent.putExtra("type", PostShowActivity.getShareType(activity));
				intent.putExtra("message",
						"我在乐乐APP上发布了新动态" + PostShowActivity.getContentEdit(activity).getText().toString());
				// Assumes the photo list holds at least one entry, because get(0) throws on an
				// empty list.
				intent.putExtra("photo",
						(String) PostShowActivity.getPhotoList(activity).get(0));
				activity.startActivityForResult(intent, 10102);
			} else {
				FragmentManager fm = activity.getSupportFragmentManager();
				new ErrorDialogFragment(response.getString("message")).show(fm,
						"apiErr");
			}

		} catch (JSONException e) {
			// A reply missing "status" or "message" only logs a stack trace; onFinish still
			// dismisses the dialog.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		PostShowActivity.getProgressDialog(activity).dismiss();
	}
}
