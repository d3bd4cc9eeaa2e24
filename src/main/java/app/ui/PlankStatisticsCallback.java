/*
 * Receives plank statistics for PlankRecordActivity, stores the highest time, then has the
 * activity display the response.
 */
package app.ui;

import com.eldarix.lele.api.response.PlankStatisticsResponse;
import com.eldarix.lele.ui.plank.PlankRecordActivity;

public class PlankStatisticsCallback extends JsonResponseListener<PlankStatisticsResponse> {

    final PlankRecordActivity activity;

    public PlankStatisticsCallback(final PlankRecordActivity plankRecordActivity) {
        this.activity = plankRecordActivity;
    }

    @Override
    public void onSuccess(PlankStatisticsResponse response) {

        // startTime is set before showStatistics, so the display code can already read it.
        activity.startTime = response.getData().getHighestTime();

        PlankRecordActivity.showStatistics(activity, response);
    }

    @Override
    public void onFailure(int code, String error) {
        JsonResponseListener.showErrorToast(activity, code, error);
    }

    @Override
    public void onFinish() {

    }
}
