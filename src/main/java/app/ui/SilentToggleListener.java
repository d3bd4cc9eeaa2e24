/*
 * Click handler that flips the stored "slient_lele" preference, where a missing value counts as
 * true, and sets the sound checkbox to the newly saved value.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.ui.setting.activity.SettingMessageActivity;

public class SilentToggleListener implements View.OnClickListener {

    final SettingMessageActivity activity;

    public SilentToggleListener(SettingMessageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        // Switch for sound
        Boolean silent = PreferenceUtils.getBoolean(SettingMessageActivity.getHostActivity(activity), "slient_lele", true);
        // Each branch stores the opposite of the value just read, so repeated clicks alternate it.
        if (!silent) {
            PreferenceUtils.saveBoolean(SettingMessageActivity.getHostActivity(activity), "slient_lele", true);
        } else {
            PreferenceUtils.saveBoolean(SettingMessageActivity.getHostActivity(activity), "slient_lele", false);
        }
        SettingMessageActivity.callSetCheckboxState(activity, SettingMessageActivity.getSoundCheck(activity), !silent);
    }
}
