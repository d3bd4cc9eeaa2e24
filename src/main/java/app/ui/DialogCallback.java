package app.ui;

/**
 * What a DialogUtil dialog does when it is answered; subclasses override the calls they need.
 */
public class DialogCallback {

    /** Whether back and a touch outside close the dialog. */
    final boolean cancelable;
    /** Whether the dialog has a cancel button besides OK. */
    final boolean showCancel;

    public DialogCallback() {
        this(true, true);
    }

    public DialogCallback(boolean cancelable, boolean showCancel) {
        this.cancelable = cancelable;
        this.showCancel = showCancel;
    }

    /** OK was pressed. */
    public void onConfirm() {
    }

    /** The cancel button was pressed, or the dialog was cancelled. */
    public void onCancel() {
    }

    public void onDismiss() {
    }

    /** The item at index was chosen in an action dialog. */
    public void onAction(int index) {
    }

    /** OK was pressed in an input dialog, with the text entered. */
    public void onValue(String value) {
    }
}
