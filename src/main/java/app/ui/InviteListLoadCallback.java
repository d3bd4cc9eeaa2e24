/*
 * Handles one page of the invite-candidate list for InviteHBAccountActivity. On success it appends
 * the page to the users list, refreshes the grid and advances the page counter. On failure with an
 * empty list it swaps in the empty view and then shows an error toast. onFinish ends the
 * pull-to-refresh spinner in either case.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.api.response.InviteListResponse;
import com.eldarix.lele.ui.event.InviteHBAccountActivity;

public class InviteListLoadCallback extends JsonResponseListener<InviteListResponse> {
	
	final private InviteHBAccountActivity activity;
	
	public InviteListLoadCallback(InviteHBAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(InviteListResponse response) {
		
		// The placeholder views come off the grid before the new users are shown.
		InviteHBAccountActivity.getPullGridView(activity).removeView(InviteHBAccountActivity.getEmptyTextView(activity));
		InviteHBAccountActivity.getPullGridView(activity).removeView(InviteHBAccountActivity.getEmptyView(activity));
		InviteHBAccountActivity.getUsers(activity).addAll(response.getData());
		InviteHBAccountActivity.getAdapter(activity).notifyDataSetChanged();
		InviteHBAccountActivity.incrementPage(activity);
		// With nothing selected, the invite-others option stays visible after a load.
		if(InviteHBAccountActivity.getSelectedCount(activity) == 0){
    		InviteHBAccountActivity.getInviteOthersLayout(activity).setVisibility(View.VISIBLE);
    	}
		
	}

	@Override
	public void onFailure(int statusCode, String message) {

		if(InviteHBAccountActivity.getListCount(activity) == 0){
			InviteHBAccountActivity.getPullGridView(activity).removeView(InviteHBAccountActivity.getEmptyTextView(activity));
			InviteHBAccountActivity.getPullGridView(activity).setEmptyView(InviteHBAccountActivity.getEmptyView(activity));
		}
		
		JsonResponseListener.showErrorToast(activity, statusCode, message);
	}

	@Override
	public void onFinish() {
		InviteHBAccountActivity.getPullGridView(activity).onRefreshComplete();
		
	}

}
