package com.eldarix.lele.yaxim.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.db.ContactInfoDAO;
import com.eldarix.lele.ui.im.ChatActivity;
import com.eldarix.lele.util.StatusMode;
import com.eldarix.lele.yaxim.data.ChatProvider;
import com.eldarix.lele.yaxim.data.RosterProvider;
import com.eldarix.lele.yaxim.util.ConnectionState;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.MessageWithBodiesFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterListener;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.util.XmppStringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ui.IRosterCallbackStub;
import app.ui.IRosterServiceStub;
import app.ui.LogUtils;
import app.ui.PreferenceUtils;
import app.ui.SmileyUtils;
import app.ui.XmppServiceStub;

/**
 * Keeps the user's XMPP connection. It logs in with the stored account (account_jabberID and
 * account_jabberPW in the default preferences) to the host and port in the system properties
 * lele.xmpp.host and lele.xmpp.port (default: the jid's domain, port 5222), stores received
 * messages in ChatProvider and notifies of them while the app is in the background, sends
 * messages (kept until the next login while offline), keeps the contacts' presence in
 * RosterProvider and reports state changes to the registered callbacks.
 *
 * An intent without data binds the roster binder (main screen), an intent with a jid as data the
 * chat binder (chat screen). The screens unbind whenever they lose focus, so the service starts
 * itself and runs until stopService.
 */
public class XMPPService extends Service {
	private static final String TAG = "XMPPService";
	/** Delay before a failed login is tried again. */
	private static final int RETRY_DELAY = 30000;

	private final List<IRosterCallbackStub> callbacks = new CopyOnWriteArrayList<IRosterCallbackStub>();
	/** Messages sent while offline, sent at the next login. */
	private final List<Message> queue = new ArrayList<Message>();
	private volatile ConnectionState state = ConnectionState.OFFLINE;
	private volatile XMPPTCPConnection connection;
	/** Connecting blocks, so it and every change of the connection run on this thread. */
	private HandlerThread thread;
	private Handler worker;
	/** Whether a screen of the app is in front; notifications are shown only when not. */
	private boolean foreground;
	private NotificationManager notificationManager;
	/** The date of the last stored message. */
	private long lastDate;

	private final Runnable connectTask = new Runnable() {
		@Override
		public void run() {
			doConnect();
		}
	};

	private final Runnable disconnectTask = new Runnable() {
		@Override
		public void run() {
			doDisconnect();
		}
	};

	private final BroadcastReceiver appStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.eldarix.lele.RUN_IN_FOREGROUND".equals(action)) {
				foreground = true;
			} else if ("com.eldarix.lele.RUN_IN_BACKGROUND".equals(action)) {
				foreground = false;
			} else {
				// Logout or the end of the app.
				worker.post(disconnectTask);
				stopSelf();
			}
		}
	};

	private final IRosterServiceStub rosterBinder = new IRosterServiceStub() {
		@Override
		public void registerRosterCallback(IRosterCallbackStub callback) {
			callbacks.add(callback);
		}

		@Override
		public void unregisterRosterCallback(IRosterCallbackStub callback) {
			callbacks.remove(callback);
		}

		@Override
		public int getConnectionState() {
			return state.ordinal();
		}

		@Override
		public void connect() {
			worker.post(connectTask);
		}

		@Override
		public void disconnect() {
			worker.post(disconnectTask);
		}

		@Override
		public void refresh() {
			worker.post(disconnectTask);
			worker.post(connectTask);
		}
	};

	private final XmppServiceStub chatBinder = new XmppServiceStub() {
		@Override
		public boolean sendMessage(String jid, String text) {
			ContentValues values = new ContentValues();
			values.put("date", nextDate());
			values.put("from_me", 1);
			values.put("jid", jid);
			values.put("message", text);
			values.put("read", 1);
			getContentResolver().insert(ChatProvider.CONTENT_URI, values);

			Message message = new Message(jid, Message.Type.chat);
			message.setBody(text);
			synchronized (queue) {
				XMPPTCPConnection c = connection;
				if (state == ConnectionState.ONLINE && c != null) {
					try {
						c.sendStanza(message);
						return true;
					} catch (SmackException.NotConnectedException e) {
						LogUtils.errorTagged(TAG, "send failed: " + e);
					}
				}
				queue.add(message);
				return false;
			}
		}

		@Override
		public void clearNotifications(String jid) {
			notificationManager.cancel(jid.hashCode());
		}
	};

	private final AbstractConnectionListener connectionListener = new AbstractConnectionListener() {
		@Override
		public void authenticated(XMPPConnection c, boolean resumed) {
			// The contacts report their presence anew after each login.
			getContentResolver().delete(RosterProvider.CONTENT_URI, null, null);
			setState(ConnectionState.ONLINE);
			synchronized (queue) {
				try {
					for (Iterator<Message> it = queue.iterator(); it.hasNext();) {
						c.sendStanza(it.next());
						it.remove();
					}
				} catch (SmackException.NotConnectedException e) {
					LogUtils.errorTagged(TAG, "sending queued messages failed: " + e);
				}
			}
		}

		@Override
		public void connectionClosed() {
			setState(ConnectionState.OFFLINE);
		}

		@Override
		public void connectionClosedOnError(Exception e) {
			// ReconnectionManager connects again.
			LogUtils.errorTagged(TAG, "connection lost: " + e);
			setState(ConnectionState.DISCONNECTED);
		}

		@Override
		public void reconnectionFailed(Exception e) {
			setState(ConnectionState.DISCONNECTED);
		}
	};

	private final StanzaListener messageListener = new StanzaListener() {
		@Override
		public void processPacket(Stanza packet) {
			Message message = (Message) packet;
			String jid = XmppStringUtils.parseBareJid(message.getFrom()).toLowerCase();
			ContentValues values = new ContentValues();
			values.put("date", nextDate());
			values.put("from_me", 0);
			values.put("jid", jid);
			values.put("message", message.getBody());
			values.put("read", 0);
			getContentResolver().insert(ChatProvider.CONTENT_URI, values);
			notifyMessage(jid, message.getBody());
		}
	};

	private final RosterListener rosterListener = new RosterListener() {
		@Override
		public void presenceChanged(Presence presence) {
			// StatusMode has the names of Presence.Mode, plus offline.
			StatusMode mode = presence.isAvailable() ? StatusMode.valueOf(presence.getMode().name())
					: StatusMode.offline;
			ContentValues values = new ContentValues();
			values.put("jid", XmppStringUtils.parseBareJid(presence.getFrom()).toLowerCase());
			values.put("status_mode", mode.ordinal());
			values.put("status_message", presence.getStatus());
			getContentResolver().insert(RosterProvider.CONTENT_URI, values);
		}

		@Override
		public void entriesAdded(Collection<String> addresses) {
		}

		@Override
		public void entriesUpdated(Collection<String> addresses) {
		}

		@Override
		public void entriesDeleted(Collection<String> addresses) {
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		foreground = AppContext.getInstance().running;
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.eldarix.lele.RUN_IN_FOREGROUND");
		filter.addAction("com.eldarix.lele.RUN_IN_BACKGROUND");
		filter.addAction("com.eldarix.lele.DESROTY");
		registerReceiver(appStateReceiver, filter);

		thread = new HandlerThread(TAG);
		thread.start();
		worker = new Handler(thread.getLooper());
		startService(new Intent(this, XMPPService.class));
		worker.post(connectTask);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return intent.getData() == null ? rosterBinder : chatBinder;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(appStateReceiver);
		worker.post(new Runnable() {
			@Override
			public void run() {
				doDisconnect();
				thread.quit();
			}
		});
		super.onDestroy();
	}

	/**
	 * The date of a message to store: no two messages share one, so a burst of messages arriving
	 * within a millisecond still has one newest message per chat (the recent list picks rows by
	 * their chat's latest date).
	 */
	private synchronized long nextDate() {
		lastDate = Math.max(System.currentTimeMillis(), lastDate + 1);
		return lastDate;
	}

	private void setState(ConnectionState newState) {
		state = newState;
		for (IRosterCallbackStub callback : callbacks) {
			callback.onRosterChanged(newState.ordinal());
		}
	}

	/** Runs on the worker thread. */
	private void doConnect() {
		if (state == ConnectionState.CONNECTING || state == ConnectionState.ONLINE) {
			return;
		}
		worker.removeCallbacks(connectTask);
		closeConnection();
		// The account is read here, so a refresh asked for after an account change is done.
		AppContext.getAppPreferences(this).refreshWhenOnline = false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String jid = prefs.getString("account_jabberID", "");
		String password = prefs.getString("account_jabberPW", "");
		String user = XmppStringUtils.parseLocalpart(jid);
		if (user.length() == 0 || password.length() == 0) {
			setState(ConnectionState.OFFLINE);
			return;
		}
		String domain = XmppStringUtils.parseDomain(jid);
		XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
				.setUsernameAndPassword(user, password)
				.setServiceName(domain)
				.setHost(System.getProperty("lele.xmpp.host", domain))
				.setPort(Integer.getInteger("lele.xmpp.port", 5222))
				.build();
		XMPPTCPConnection c = new XMPPTCPConnection(config);
		c.addConnectionListener(connectionListener);
		c.addSyncStanzaListener(messageListener,
				new AndFilter(MessageTypeFilter.NORMAL_OR_CHAT, MessageWithBodiesFilter.INSTANCE));
		Roster.getInstanceFor(c).addRosterListener(rosterListener);
		ReconnectionManager.getInstanceFor(c).enableAutomaticReconnection();
		connection = c;
		setState(ConnectionState.CONNECTING);
		try {
			c.connect();
			c.login();
		} catch (Exception e) {
			LogUtils.errorTagged(TAG, "login as " + jid + " failed: " + e);
			closeConnection();
			if (e instanceof SASLErrorException) {
				// Wrong account: nothing to retry until it changes.
				setState(ConnectionState.OFFLINE);
			} else {
				setState(ConnectionState.DISCONNECTED);
				worker.postDelayed(connectTask, RETRY_DELAY);
			}
		}
	}

	/** Runs on the worker thread. */
	private void doDisconnect() {
		worker.removeCallbacks(connectTask);
		closeConnection();
		setState(ConnectionState.OFFLINE);
	}

	private void closeConnection() {
		XMPPTCPConnection c = connection;
		if (c == null) {
			return;
		}
		connection = null;
		ReconnectionManager.getInstanceFor(c).disableAutomaticReconnection();
		c.removeConnectionListener(connectionListener);
		c.disconnect();
	}

	private void notifyMessage(String jid, String text) {
		if (foreground || !PreferenceUtils.getBoolean(this, "need_notice_lele", true)) {
			return;
		}
		String username = SmileyUtils.removeAtSuffix(jid);
		ContactInfoDAO.ContactInfoBean contact = new ContactInfoDAO(this).queryByJID(jid);
		String title = contact != null ? contact.getNickname() : username;

		Intent intent = new Intent(this, ChatActivity.class);
		intent.setData(Uri.parse(jid));
		intent.putExtra(ChatActivity.EXTRA_USERNAME, username);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int defaults = 0;
		if (PreferenceUtils.getBoolean(this, "slient_lele", true)) {
			defaults |= Notification.DEFAULT_SOUND;
		}
		if (PreferenceUtils.getBoolean(this, "vibration_lele", true)) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		Notification notification = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title)
				.setContentText(text)
				.setTicker(title + ": " + text)
				.setDefaults(defaults)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
				.build();
		notificationManager.notify(jid.hashCode(), notification);
	}
}
