package app.ui;

import android.os.Binder;
import android.os.IBinder;

/**
 * What the XMPP service offers the main screen: connection control and state callbacks. The
 * service runs in the app's process, so the binder handed to the client is this object.
 */
public abstract class IRosterServiceStub extends Binder {

    public static IRosterServiceStub asInterface(IBinder binder) {
        return (IRosterServiceStub) binder;
    }

    public abstract void registerRosterCallback(IRosterCallbackStub callback);

    public abstract void unregisterRosterCallback(IRosterCallbackStub callback);

    /** A ConnectionState ordinal. */
    public abstract int getConnectionState();

    /** Connects with the stored account unless already connected or connecting. */
    public abstract void connect();

    public abstract void disconnect();

    /** Connects anew with the stored account, which may have changed. */
    public abstract void refresh();
}
