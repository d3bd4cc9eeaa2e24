/*
 * When a trend arrives, saves it, refills the edit-profile screen, sets the static refresh flag
 * and records the current time in milliseconds as the last sync; when finished, it dismisses the
 * progress dialog if one exists.
 */
package app.ui;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.bean.TrendBean;
import com.eldarix.lele.ui.setting.activity.EditProfileActivity;

import java.util.Calendar;

public class TrendSaveCallback implements ResultCallback<TrendBean> {

    final EditProfileActivity activity;

    public TrendSaveCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TrendBean result) {
        AppContext.getInstance().saveTrend(result);
        EditProfileActivity.callFillProfile(activity);
        EditProfileActivity.needRefresh = true;
        EditProfileActivity.lastSyncTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onFinish() {
        if (EditProfileActivity.getProgressDialog(activity) != null) {
            EditProfileActivity.getProgressDialog(activity).dismiss();
        }
    }
}
