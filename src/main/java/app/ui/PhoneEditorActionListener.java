/*
 * Submits the phone number when the keyboard's Next action fires in the phone field. It returns
 * true so the default focus move does not also happen.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    final ResetPhoneFragment fragment;

    PhoneEditorActionListener(ResetPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.submitPhone();
            handled = true;
        }
        return handled;
    }
}
