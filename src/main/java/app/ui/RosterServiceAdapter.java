/*
 * Wraps the roster service stub: callback registration, connect, disconnect and refresh pass
 * straight through, and the int state becomes a ConnectionState.
 */
package app.ui;

import com.eldarix.lele.yaxim.util.ConnectionState;

/**
 * The main screen's handle on the XMPP service, with the state as a ConnectionState.
 */
public class RosterServiceAdapter {

    private final IRosterServiceStub service;

    public RosterServiceAdapter(IRosterServiceStub service) {
        this.service = service;
    }

    public void registerCallback(IRosterCallbackStub callback) {
        service.registerRosterCallback(callback);
    }

    public void unregisterCallback(IRosterCallbackStub callback) {
        service.unregisterRosterCallback(callback);
    }

    public ConnectionState getConnectionState() {
        // The int is taken as an ordinal, so 0 is the first constant; a value out of range throws
        // ArrayIndexOutOfBoundsException.
        return ConnectionState.values()[service.getConnectionState()];
    }

    public boolean isOnline() {
        // Any state other than exactly ONLINE gives false.
        return getConnectionState() == ConnectionState.ONLINE;
    }

    public void connect() {
        service.connect();
    }

    public void disconnect() {
        service.disconnect();
    }

    public void refresh() {
        service.refresh();
    }
}
