/*
 * Consumes the back key while the chat window's soft input mode is SOFT_INPUT_STATE_VISIBLE or the
 * activity's suppress-reload flag is set.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.eldarix.lele.ui.im.ChatActivity;

public class BackKeyListener implements View.OnKeyListener {
    final ChatActivity activity;

    public BackKeyListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (ChatActivity.getWindowParams(activity).softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                || ChatActivity.isSuppressReload(activity))) {
            // Clearing the flag means a later back press is consumed only while the soft input
            // condition still holds. Returning true stops the normal back handling.
            ChatActivity.setSuppressReload(activity, false);
            return true;
        }
        return false;
    }
}
