/*
 * Keeps the chat send button enabled only while the input text is non-empty. It reacts after each
 * edit and does nothing in the other two callbacks.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.eldarix.lele.ui.im.ChatActivity;

public class InputTextWatcher implements TextWatcher {
    final ChatActivity activity;

    public InputTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the text is cleared to length zero, the button is disabled again.
        if (s.length() > 0) {
            ChatActivity.getSendButton(activity).setEnabled(true);
        } else {
            ChatActivity.getSendButton(activity).setEnabled(false);
        }
    }
}
