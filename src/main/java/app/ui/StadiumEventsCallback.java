/*
 * Appends each batch of events loaded for StadiumEventsActivity to its existing list without
 * clearing it, so repeated loads accumulate, then notifies the adapter. The progress dialog is
 * dismissed in onFinish.
 */
package app.ui;

import com.eldarix.lele.bean.ActivityBean;
import com.eldarix.lele.ui.stadium.StadiumEventsActivity;

import java.util.ArrayList;

public class StadiumEventsCallback implements ResultCallback<ArrayList<ActivityBean>> {

    final StadiumEventsActivity activity;
    public StadiumEventsCallback(StadiumEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<ActivityBean> data) {
        StadiumEventsActivity.getActivities(activity).addAll(data);
        StadiumEventsActivity.getActivityAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        StadiumEventsActivity.getProgressDialog(activity).dismiss();
    }
}
