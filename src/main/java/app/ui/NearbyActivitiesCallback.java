/*
 * Handles the nearby-activities response by writing NearbyActivityListFragment's package-visible
 * fields directly. A first-page reload replaces the list and caches the response and filter for
 * restoreActivities, and later pages append. onFinish then decides whether to show the footer and
 * clears the loading and reloading flags.
 */
package app.ui;

import android.widget.Toast;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.api.response.NearbyActivitiesResponse;

class NearbyActivitiesCallback extends
        JsonResponseListener<NearbyActivitiesResponse> {
    final NearbyActivityListFragment fragment;

    NearbyActivitiesCallback(NearbyActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(NearbyActivitiesResponse response) {

        // An empty page marks the end of the data, so onFinish hides the footer even when the size
        // and total checks would pass.
        if (response.getSize() == 0) {
            Toast.makeText(fragment.getActivity(), "没有找到相关活动", Toast.LENGTH_SHORT).show();
            fragment.noMoreData = true;
        }
        fragment.totalCount = response.getTotal();

        if (fragment.reloading) { // data is from first page
            fragment.activities.clear();
            AppContext.getInstance().saveObject(response,
                    "NearbyActivityListFragment");
            AppContext.getInstance().putSessionValue(
                    "NearbyActivityListFragmentSportsFilter", fragment.sportsFilter);
        }

        fragment.appendActivities(response.getContents());
    }

    @Override
    public void onFailure(int errorCode, String content) {
        showErrorToast(fragment.getActivity(), errorCode, content);
    }

    @Override
    public void onFinish() {
        fragment.reloading = false;
        // The footer stays only when the list is a whole number of pages and still below the
        // total. With pageSize 10 and total 35, 20 items shows it and 25 items hides it.
        if ((fragment.onEndReached().size() % fragment.pageSize == 0)
                && !fragment.noMoreData && (fragment.onEndReached().size() < fragment.totalCount)) {
            fragment.showFooter();
        } else {
            fragment.hideFooter();
        }
        fragment.refreshLayout.setRefreshing(false);
        fragment.loading = false;
    }

}
