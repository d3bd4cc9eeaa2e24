/*
 * Click handler that flips the stored "vibration_lele" preference, treating a missing value as
 * true, and sets the vibration checkbox to the newly saved value.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.ui.setting.activity.SettingMessageActivity;

public class VibrationToggleListener implements View.OnClickListener {

    final SettingMessageActivity activity;

    public VibrationToggleListener(SettingMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Switch for vibration.
        Boolean vibration = PreferenceUtils.getBoolean(SettingMessageActivity.getHostActivity(activity), "vibration_lele", true);
        if (!vibration) {
            PreferenceUtils.saveBoolean(SettingMessageActivity.getHostActivity(activity), "vibration_lele", true);
        } else {
            PreferenceUtils.saveBoolean(SettingMessageActivity.getHostActivity(activity), "vibration_lele", false);
        }
        // The checkbox receives !vibration, the value just written; on a fresh install that is
        // false after the first click.
        SettingMessageActivity.callSetCheckboxState(activity, SettingMessageActivity.getVibrateCheck(activity), !vibration);

    }
}
