package app.ui;

import com.eldarix.lele.api.response.UserActivitiesResponse;
import com.eldarix.lele.ui.user.UserActivitysActivity;

/**
 * Applies one page of a user's activities: a refresh replaces the list, a later page appends. A
 * short page removes the load-more footer; onFinish stops the spinner and allows the next page.
 */
public class ActivitiesResponseCallback extends
		JsonResponseListener<UserActivitiesResponse> {

	final UserActivitysActivity activity;

	public ActivitiesResponseCallback(UserActivitysActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserActivitiesResponse response) {
		if (activity.refreshing) {
			UserActivitysActivity.getActivities(activity).clear();
		}
		if (response.getData() != null) {
			UserActivitysActivity.getActivities(activity).addAll(response.getData());
		}
		UserActivitysActivity.getActivityAdapter(activity).notifyDataSetChanged();
		if (response.getData() == null
				|| response.getData().size() < activity.pageSize) {
			activity.removeFooter();
		} else {
			activity.addFooter();
		}
	}

	@Override
	public void onFailure(int status, String message) {
		showErrorToast(activity, status, message);
	}

	@Override
	public void onFinish() {
		activity.refreshLayout.setRefreshing(false);
		activity.refreshing = false;
		activity.loadingMore = false;
	}
}
