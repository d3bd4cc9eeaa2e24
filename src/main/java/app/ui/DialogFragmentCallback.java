/*
 * A DialogCallback that keeps a reference to its ErrorDialogFragment; on dismissal it only runs
 * the base behaviour.
 */
package app.ui;

class DialogFragmentCallback extends DialogCallback {
    final ErrorDialogFragment dialog;

    DialogFragmentCallback(ErrorDialogFragment dialog, boolean cancelable, boolean autoClose) {
        super(cancelable, autoClose);
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
