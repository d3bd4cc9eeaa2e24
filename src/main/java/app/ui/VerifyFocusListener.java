/*
 * When the keyboard's Next action fires in the confirm-password field, moves focus back to the
 * verification code field and consumes the action. Other actions fall through to the default
 * handling.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class VerifyFocusListener implements TextView.OnEditorActionListener {
    final ResetVerifyFragment fragment;

    VerifyFocusListener(ResetVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.verifyInput.requestFocus();
            handled = true;
        }
        return handled;
    }
}
