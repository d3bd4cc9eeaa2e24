/*
 * Dialog callback that copies the entered value into the edit-profile name view, which the profile
 * upload later saves as the nickname.
 */
package app.ui;

import com.eldarix.lele.ui.setting.activity.EditProfileActivity;

public class NicknameSetter extends DialogCallback {

    final EditProfileActivity activity;

    public NicknameSetter(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(String value) {
        EditProfileActivity.getNameView(activity).setText(value);
    }
}
