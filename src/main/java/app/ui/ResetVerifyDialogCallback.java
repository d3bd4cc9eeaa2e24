/*
 * Dialog callback for the missing-input prompt, holding a reference to the verify fragment.
 */
package app.ui;

final class ResetVerifyDialogCallback extends DialogCallback {
    final ResetVerifyFragment fragment;

    ResetVerifyDialogCallback(ResetVerifyFragment fragment, boolean cancelable,
            boolean canceledOnTouchOutside) {
        super(cancelable, canceledOnTouchOutside);
        this.fragment = fragment;
    }
}
