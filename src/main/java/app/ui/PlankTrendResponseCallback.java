/*
 * Merges a page of plank trend entries into the activity's trend map. A refresh first clears the
 * map and caches the whole response through AppContext.saveObject. Every success then adds the new
 * entries, notifies the adapter, stores the timestamp of the entry at the last key position and
 * hides the empty view. Whatever the result, onFinish ends the pull-to-refresh state.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.api.response.PlankShowsResponse;
import com.eldarix.lele.ui.plank.PlankTrendActivity;

public class PlankTrendResponseCallback extends JsonResponseListener<PlankShowsResponse> {

	final PlankTrendActivity activity;
	
	public PlankTrendResponseCallback(PlankTrendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(PlankShowsResponse response) {
		// The loaded flag is set through a static setter that takes no activity.
		PlankTrendActivity.setLoaded(true);
		if (PlankTrendActivity.isRefreshing(activity)) {
			// Only a refresh clears the map and replaces the cached copy; a load of more entries
			// keeps the old ones and is not cached.
			PlankTrendActivity.getTrendMap(activity).clear();
			AppContext.getInstance().saveObject(response,
					"PlankTrendActivity");
		}
		// putAll overwrites entries with equal keys, so duplicates between pages don't add rows.
		PlankTrendActivity.getTrendMap(activity).putAll(response.getData());
		if (PlankTrendActivity.getAdapter(activity) != null) {
			PlankTrendActivity.getAdapter(activity).notifyDataSetChanged();
		}
		// An empty map leaves the timestamp as it was.
		if (PlankTrendActivity.getTrendMap(activity).size() > 0) {
			PlankTrendActivity.setTimestamp(activity,
					PlankTrendActivity.getTrendMap(activity).get(
							PlankTrendActivity.getTrendMap(activity).keySet()
									.toArray()[PlankTrendActivity.getTrendMap(activity).size() - 1]).getTimestamp());
		}
		PlankTrendActivity.getEmptyView(activity).setVisibility(View.GONE);
	}

	@Override
	public void onFailure(int errorCode, String errorMessage) {
		JsonResponseListener.showErrorToast(activity, errorCode, errorMessage);
	}
	
	@Override
	public void onFinish() {
		// Called on success and on failure alike, so the refresh spinner never stays visible.
		PlankTrendActivity.getRefreshList(activity).onRefreshComplete();
	}

}
