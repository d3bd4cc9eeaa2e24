package app.ui;

import android.os.Binder;
import android.os.IBinder;

/**
 * What the XMPP service offers a chat screen. The service runs in the app's process, so the
 * binder handed to the client is this object.
 */
public abstract class XmppServiceStub extends Binder {

    public static XmppServiceStub asInterface(IBinder binder) {
        return (XmppServiceStub) binder;
    }

    /**
     * Stores the message as sent by the user and sends it; returns false when it could not go out
     * now and waits for the next login.
     */
    public abstract boolean sendMessage(String jid, String message);

    /** Removes the new-message notification of this chat. */
    public abstract void clearNotifications(String jid);
}
