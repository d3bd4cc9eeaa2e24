package app.ui;

/**
 * Receives connection state changes from the XMPP service, possibly off the UI thread.
 */
public abstract class IRosterCallbackStub {

    /** stateIndex is a ConnectionState ordinal. */
    public abstract void onRosterChanged(int stateIndex);
}
