/*
 * Receives the recent-plank response for PlankCountFragment: it replaces the fragment's records,
 * rebinds a new adapter and reports today's durations, or shows an error toast and reports zero on
 * failure.
 */
package app.ui;

import com.eldarix.lele.api.response.PlankRecentResponse;
import com.eldarix.lele.bean.PlankRecordBean;

import java.util.Map;

class RecentRecordsCallback extends JsonResponseListener<PlankRecentResponse> {

    final PlankCountFragment fragment;

    RecentRecordsCallback(PlankCountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PlankRecentResponse recentRecords) {
        if (fragment.records == null) {
            fragment.records = recentRecords.getData();
        } else {
            // Clearing and refilling keeps the same map object instead of swapping the reference.
            fragment.records.clear();
            fragment.records.putAll(recentRecords.getData());
        }

        fragment.expandableList.setAdapter(new PlankRecordAdapter(fragment, fragment.getActivity()));
        String today = DateUtils.formatDate(System.currentTimeMillis());
        // Today's group is looked up by the key formatDate gives for now; no match yields null,
        // which reportDurations treats as no data.
        Map<String, PlankRecordBean> latestInfo = fragment.records.get(today);
        fragment.reportDurations(latestInfo);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        JsonResponseListener.showErrorToast(fragment.getActivity(), statusCode, responseString);
        fragment.reportDurations(null);
    }
}
