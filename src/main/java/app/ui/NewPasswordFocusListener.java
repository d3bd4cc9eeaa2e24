/*
 * When the keyboard's Next action fires in the new-password field, moves focus to the confirm
 * field and reports the action as handled. Any other action is left to the default handling.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class NewPasswordFocusListener implements TextView.OnEditorActionListener {
    final ResetVerifyFragment fragment;

    NewPasswordFocusListener(ResetVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.confirmPasswordInput.requestFocus();
            handled = true;
        }
        return handled;
    }
}
