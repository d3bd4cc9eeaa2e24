/*
 * When the keyboard's Next action fires, moves focus from the current login field to the password
 * field and consumes the action. Any other action is left to the default handling.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.eldarix.lele.ui.login.LoginActivity;

public class FocusNextListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    public FocusNextListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId== EditorInfo.IME_ACTION_NEXT){
            LoginActivity.getPasswordInput(activity).requestFocus();
            return true;
        }
        return false;
    }
}
