/*
 * Dialog callback used for the new-password mismatch message, keeping a reference to the verify
 * fragment.
 */
package app.ui;

final class PasswordMismatchDialogCallback extends DialogCallback {
    final ResetVerifyFragment fragment;

    PasswordMismatchDialogCallback(ResetVerifyFragment fragment, boolean cancelable,
            boolean canceledOnTouchOutside) {
        super(cancelable, canceledOnTouchOutside);
        this.fragment = fragment;
    }
}
