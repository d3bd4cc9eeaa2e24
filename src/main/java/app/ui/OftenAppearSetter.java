/*
 * Dialog callback that writes the entered value into the usual-place view; the profile upload
 * later saves that text as the often-appear field.
 */
package app.ui;

import com.eldarix.lele.ui.setting.activity.EditProfileActivity;

public class OftenAppearSetter extends DialogCallback {

    final EditProfileActivity activity;

    public OftenAppearSetter(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(String value) {
        EditProfileActivity.getUsualPlaceView(activity).setText(value);
    }
}
