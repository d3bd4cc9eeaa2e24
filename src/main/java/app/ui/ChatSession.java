package app.ui;

/**
 * A chat screen's handle on the XMPP service for one contact.
 */
public class ChatSession {

    private final XmppServiceStub service;
    private String jid;
    private boolean delivered;

    public ChatSession(XmppServiceStub service, String jid) {
        this.service = service;
        this.jid = jid;
    }

    /** The chat with jid is on screen, so its notification goes away. */
    public void bindJid(String jid) {
        this.jid = jid;
        service.clearNotifications(jid);
    }

    public void queueMessage(String jid, String message) {
        delivered = service.sendMessage(jid, message);
    }

    /** Whether the last queued message went out at once. */
    public boolean isDelivered() {
        return delivered;
    }
}
