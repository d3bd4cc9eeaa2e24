package com.eldarix.lele.yaxim.util;

/**
 * State of the XMPP connection; the ordinal travels to the roster callbacks as an int.
 */
public enum ConnectionState {
	/** Not connected and not trying, e.g. no account or disconnected on request. */
	OFFLINE,
	/** Connecting and logging in. */
	CONNECTING,
	/** Logged in; messages are sent at once. */
	ONLINE,
	/** The connection failed or was lost; it is tried again later. */
	DISCONNECTED
}
