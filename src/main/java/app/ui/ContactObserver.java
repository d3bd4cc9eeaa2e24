/*
 * Refreshes the chat activity's contact status whenever the observed content changes.
 */
package app.ui;

import android.database.ContentObserver;
import android.os.Handler;

import com.eldarix.lele.ui.im.ChatActivity;

public class ContactObserver extends ContentObserver{
    final ChatActivity activity;

    public ContactObserver(ChatActivity activity) {
        // A Handler created here binds to the looper of the thread that builds the observer, so
        // onChange runs on that thread.
        super(new Handler());
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange){
        LogUtils.debug("ContactObserver.onChange: " + selfChange);
        ChatActivity.refreshContactStatus(activity);
    };
}
