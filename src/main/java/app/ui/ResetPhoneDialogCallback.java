/*
 * Dialog callback for the phone-number prompt, holding a reference to the phone-entry fragment.
 */
package app.ui;

final class ResetPhoneDialogCallback extends DialogCallback {
    final ResetPhoneFragment fragment;

    ResetPhoneDialogCallback(ResetPhoneFragment fragment, boolean cancelable,
            boolean canceledOnTouchOutside) {
        super(cancelable, canceledOnTouchOutside);
        this.fragment = fragment;
    }
}
