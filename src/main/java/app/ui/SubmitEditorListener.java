/*
 * Starts login when the keyboard's Done action fires and consumes it. Other actions return false,
 * so the editor handles them normally.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.eldarix.lele.ui.login.LoginActivity;

public class SubmitEditorListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    public SubmitEditorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId== EditorInfo.IME_ACTION_DONE){
            LoginActivity.login(activity);
            return true;
        }
        return false;
    }
}
