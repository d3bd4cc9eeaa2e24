/*
 * Applies each timeline response to TrendsFragment's shared state. On a refreshing load it clears
 * the list and caches the response. Every success then appends the data, notifies the adapters
 * that exist, sets lastTime one second before the last item's creation time and hides the empty
 * view. A failure shows an error toast, and onFinish ends the refresh animation on both views.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.api.response.ShowsTimelineResponse;

class TrendsTimelineCallback extends
		JsonResponseListener<ShowsTimelineResponse> {

	final TrendsFragment fragment;

	TrendsTimelineCallback(TrendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ShowsTimelineResponse response) {
		fragment.dataLoaded = true;
		if (fragment.refreshing) {
			fragment.trends.clear();
			AppContext.getInstance().saveObject(response,
					"TrendsGridFragment");
		}
		fragment.trends.addAll(response.getData());
		if(fragment.gridAdapter !=null) fragment.gridAdapter.notifyDataSetChanged();
		if(fragment.listAdapter!=null) fragment.listAdapter.notifyDataSetChanged();
		// Example: a last item created 12,000,500 ms after the epoch gives 12000 - 1 = 11999
		// seconds.
		if(fragment.trends.size() > 0)fragment.lastTime = DateUtils.parseDateTime(fragment.trends.get(fragment.trends.size() - 1).getCreated()).getTime() / 1000 -1;
		fragment.emptyView.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(int status, String errorMessage) {
		showErrorToast(fragment.getActivity(), status, errorMessage);
	}

	@Override
	public void onFinish() {
		fragment.gridRefresh.onRefreshComplete();
		fragment.listRefresh.onRefreshComplete();
		if(fragment.trends.size() % fragment.pageSize != 0 ||  fragment.trends.size() < fragment.pageSize){
			fragment.listRefresh.onRefreshComplete();
		}
	}
}
