/*
 * Handles the server's reply to sending invitations from InviteHBAccountActivity. Success reveals
 * the follow-up buttons and rewrites the hint with the number of users invited, while failure
 * shows a short toast. onFinish closes the progress dialog if one exists and disables pulling on
 * the grid, whatever the outcome.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.InviteListResponse;
import com.eldarix.lele.ui.event.InviteHBAccountActivity;

public class InviteSubmitCallback extends JsonResponseListener<InviteListResponse> {
	
	final private InviteHBAccountActivity activity;
	
	public InviteSubmitCallback(InviteHBAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(InviteListResponse response) {
		InviteHBAccountActivity.getInviteOthersLayout(activity).setVisibility(View.VISIBLE);
		InviteHBAccountActivity.getInviteOthersButton(activity).setVisibility(View.VISIBLE);
		InviteHBAccountActivity.getInviteAgainButton(activity).setVisibility(View.VISIBLE);
		InviteHBAccountActivity.getDetailsButton(activity).setVisibility(View.VISIBLE);
		// The hint is the first string, the selected count, then the second string, so the count
		// must still hold the number just submitted.
		InviteHBAccountActivity.getHintText(activity).setText(activity.getResources().getString(
				R.string.invite_hb_success1)
				+ InviteHBAccountActivity.getSelectedCount(activity)
				+ activity.getResources().getString(
						R.string.invite_hb_success2));
		
	}

	@Override
	public void onFailure(int statusCode, String message) {
		Toast.makeText(activity, "邀请失败", Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public void onFinish() {
		//结束等待提示
		if(InviteHBAccountActivity.getProgressDialog(activity) != null){
			InviteHBAccountActivity.getProgressDialog(activity).dismiss();
		}
		InviteHBAccountActivity.getPullGridView(activity).setMode(Mode.DISABLED);
	}

}
