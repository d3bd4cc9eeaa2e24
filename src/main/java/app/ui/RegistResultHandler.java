/*
 * Handles the JSON reply to the register request. When its result flag is true it logs the user in
 * through the activity. A false flag does nothing, and a missing or non-boolean flag throws an
 * exception that is only printed. The progress dialog is dismissed when the request ends.
 */
package app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.eldarix.lele.ui.login.RegistAccountActivity;

import org.apache.http.Header;
import org.json.JSONObject;

public class RegistResultHandler extends JsonHttpResponseHandler {
	final RegistAccountActivity activity;

	public RegistResultHandler(RegistAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		LogUtils.info(response.toString());
		try {
			if (response.getBoolean("result")) {
				RegistAccountActivity.login(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String result,
			Throwable error) {
		super.onFailure(statusCode, headers, result, error);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		RegistAccountActivity.getProgressDialog(activity).dismiss();
	}
}
