/*
 * Receives a successful ShowBean result and only tells StartSportsActivity that the record
 * succeeded; the returned data is not used and onFinish does nothing.
 */
package app.ui;

import com.eldarix.lele.bean.ShowBean;
import com.eldarix.lele.ui.sport.activity.StartSportsActivity;

public class ShowCallback implements ResultCallback<ShowBean> {

    final StartSportsActivity activity;
    public ShowCallback(StartSportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShowBean data) {
        StartSportsActivity.notifyRecordSuccess(activity);
    }

    @Override
    public void onFinish() {

    }
}
