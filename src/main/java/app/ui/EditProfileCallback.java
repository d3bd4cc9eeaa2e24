/*
 * Dialog callback for the edit-profile screen: confirming asks the activity to upload the profile,
 * and cancelling closes the activity without uploading.
 */
package app.ui;

import com.eldarix.lele.ui.setting.activity.EditProfileActivity;

public class EditProfileCallback extends DialogCallback {

    final EditProfileActivity activity;


    public EditProfileCallback(EditProfileActivity activity, boolean cancelable, boolean showCancel) {
        super(cancelable, showCancel);
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        EditProfileActivity.callUploadProfile(activity);
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
