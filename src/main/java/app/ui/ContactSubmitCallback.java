/*
 * Result callback for the contact submit. Success logs the reply, clears the selection, dismisses
 * and drops the progress dialog, and closes the activity; onFinish only dismisses a dialog that is
 * still present.
 */
package app.ui;

import com.eldarix.lele.ui.contact.InvitePhoneContactActivity;

public class ContactSubmitCallback implements ResultCallback<String> {

    final InvitePhoneContactActivity activity;

    public ContactSubmitCallback(InvitePhoneContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

        if (activity.getProgressDialog() != null) {
            activity.getProgressDialog().dismiss();
        }

    }

    @Override
    public void onSuccess(String s) {
        LogUtils.info("result:" + s);
        activity.clearSelection();
        if (activity.getProgressDialog() != null) {
            activity.getProgressDialog().dismiss();
            // Clearing the reference means a later onFinish finds no dialog and skips the dismiss.
            activity.setProgressDialog(null);
        }
        activity.finish();
    }

}
