/*
 * Links a ChatActivity to the bound chat service. On connect it wraps the binder in a ChatSession
 * for the activity's chat JID, stores that session on the activity and refreshes the contact
 * status.
 */
package app.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.eldarix.lele.ui.im.ChatActivity;

public class ChatSessionConnection implements ServiceConnection {
    final ChatActivity activity;

    public ChatSessionConnection(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        LogUtils.infoTagged("ChatActivity", "called onServiceConnected()");
        // The session must be stored here before the next line reads it back through
        // getChatSender.
        ChatActivity.setChatSender(activity, new ChatSession(XmppServiceStub.asInterface(service),ChatActivity.getChatJid(activity)));
        ChatActivity.getChatSender(activity).bindJid(ChatActivity.getChatJid(activity));
        ChatActivity.refreshContactStatus(activity);

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Disconnecting only logs, and the activity keeps its stored session.
        LogUtils.infoTagged("ChatActivity", "called onServiceDisconnected()");

    }
}
