/*
 * Handles the server's answer to saving a plank result. On success it updates the recent record in
 * the DAO, keyed by the activity's start time, and opens PlankShareActivity with the formatted
 * duration. On failure it shows a dialog whose confirm button uploads again through
 * PlankSaveRetryCallback. On finish it dismisses the progress dialog.
 */
package app.ui;

import android.content.Intent;

import com.eldarix.lele.R;
import com.eldarix.lele.api.response.SimpleResponse;
import com.eldarix.lele.ui.plank.PlankShareActivity;
import com.eldarix.lele.ui.plank.PlankStartActivity;

public class PlankSaveResponseCallback extends JsonResponseListener<SimpleResponse> {

	final PlankStartActivity activity;
	
	public PlankSaveResponseCallback(PlankStartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(SimpleResponse result) {
		// The key is the start time as a string, the same value the activity keeps for this
		// session.
		PlankStartActivity.getRecordDAO(activity).updateRecentStatus(String.valueOf(PlankStartActivity.getStartTime(activity)));
		
		Intent intent = new Intent(activity, PlankShareActivity.class);
		intent.putExtra("time", activity.formatTime(PlankStartActivity.getDuration(activity)));
		activity.startActivity(intent);
	}

	@Override
	public void onFailure(final int errorCode, final String errorMessage) {		
		// Both flags are true, so the retry dialog is made cancelable and shows a cancel button,
		// as DialogCallback takes them.
		DialogUtil.showDialog(activity, new PlankSaveRetryCallback(this, 
				true, true), activity.getResources().getString(R.string.plank_save_fail));
	}
	
	@Override
	public void onFinish() {
		// The null check covers the case where no progress dialog was created for this upload.
		if(PlankStartActivity.getProgressDialog(activity) != null) {
			PlankStartActivity.getProgressDialog(activity).dismiss();
		}
	}

}
