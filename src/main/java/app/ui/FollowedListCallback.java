package app.ui;

import com.eldarix.lele.bean.ExtUserBean;
import com.eldarix.lele.ui.event.EventFollowedActivity;

import java.util.ArrayList;

/**
 * Adds each loaded page of followers to the existing list instead of replacing it.
 */
public class FollowedListCallback implements ResultCallback<ArrayList<ExtUserBean>> {
	
	final private EventFollowedActivity activity;
	
	public FollowedListCallback(EventFollowedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ArrayList<ExtUserBean> users) {
		EventFollowedActivity.getFollowedUsers(activity).addAll(users);
		//刷新
		EventFollowedActivity.getAdapter(activity).notifyDataSetChanged();
		
	}

	@Override
	public void onFinish() {
		// Stops the refresh spinner and lets the next page load, whether the load worked or failed.
		if(activity.refreshLayout.isRefreshing()){
			activity.refreshLayout.setRefreshing(false);
		}
		activity.loading = false;
		
	}

}
