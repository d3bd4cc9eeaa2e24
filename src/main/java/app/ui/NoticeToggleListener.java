/*
 * Click handler that flips the "need_notice_lele" preference, shows or hides the sound and
 * vibration rows to match, and sets the notice checkbox to the new value.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.ui.setting.activity.SettingMessageActivity;

public class NoticeToggleListener implements View.OnClickListener {

    final SettingMessageActivity activity;

    public NoticeToggleListener(SettingMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Switch for needs notice.
        Boolean needsNotice = PreferenceUtils.getBoolean(SettingMessageActivity.getHostActivity(activity), "need_notice_lele", true);
        // A missing preference counts as true, so on a fresh install the first click turns notices
        // off and hides both rows.
        if (!needsNotice) {
            PreferenceUtils.saveBoolean(SettingMessageActivity.getHostActivity(activity), "need_notice_lele", true);
            SettingMessageActivity.getSoundRow(activity).setVisibility(View.VISIBLE);
            SettingMessageActivity.getVibrateRow(activity).setVisibility(View.VISIBLE);
        } else {
            PreferenceUtils.saveBoolean(SettingMessageActivity.getHostActivity(activity), "need_notice_lele", false);
            SettingMessageActivity.getSoundRow(activity).setVisibility(View.GONE);
            SettingMessageActivity.getVibrateRow(activity).setVisibility(View.GONE);
        }
        // !needsNotice is the value just saved, so the checkbox shows the new state, not the one
        // read above.
        SettingMessageActivity.callSetCheckboxState(activity, SettingMessageActivity.getNeedNoticeCheck(activity), !needsNotice);
    }

}
