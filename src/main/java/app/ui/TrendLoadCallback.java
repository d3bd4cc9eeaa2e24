/*
 * Receives the trend loaded by SettingFragment.loadRelationship. It caches the trend in
 * AppContext, redraws the trend rows, then marks the data fresh with needRefresh true and the
 * current lastSyncTime, which SettingFragment.onCreateView checks against its six-hour limit.
 */
package app.ui;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.bean.TrendBean;
import com.eldarix.lele.ui.setting.activity.EditProfileActivity;

import java.util.Calendar;

class TrendLoadCallback implements ResultCallback<TrendBean> {

    final SettingFragment fragment;
    TrendLoadCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TrendBean data) {
        AppContext.getInstance().saveTrend(data);
        fragment.refreshTrendViews();
        EditProfileActivity.needRefresh = true;
        EditProfileActivity.lastSyncTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onFinish() {
        // uploadDialog is set only by an avatar upload, so it may be null here.
        if(fragment.uploadDialog!=null){
            fragment.uploadDialog.dismiss();
        }
    }
}
