/*
 * Submits the reset form when the keyboard's Done action fires in the verification code field. It
 * consumes the action so the keyboard's default Done handling does not also run.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SubmitOnEditorActionListener implements TextView.OnEditorActionListener {
    final ResetVerifyFragment fragment;

    SubmitOnEditorActionListener(ResetVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submit();
            handled = true;
        }
        return handled;
    }
}
