/*
 * Shows a one-to-one chat with the contact whose address arrives as the intent's data string, and
 * sends messages to it through an XMPP service. onCreate fixes the lowercased address, wires the
 * views, starts an asynchronous message page query and prepares the service intent, but binding
 * only happens once the window gains focus. The roster observer and the service connection call
 * back into this activity through the static accessors at the bottom, which expose its private
 * fields. The send path needs chatSender, which only the connection sets, so the service must be
 * bound before a message can be queued.
 */
package com.eldarix.lele.ui.im;

import app.ui.ChatSessionConnection;
import app.ui.ChatSession;
import app.ui.BackKeyListener;
import app.ui.InputTextWatcher;
import app.ui.ContactObserver;
import app.ui.XListViewListener;
import app.ui.LogUtils;
import app.ui.StringUtils;
import app.ui.SmileyUtils;
import app.ui.MessageQueryHandler;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.db.ContactInfoDAO;
import com.eldarix.lele.db.ContactInfoDAO.ContactInfoBean;
import com.eldarix.lele.ui.SimpleActivity;
import com.eldarix.lele.ui.im.xlistview.MsgListView;
import com.eldarix.lele.ui.user.UserDetailsActivity;
import com.eldarix.lele.util.StatusMode;
import com.eldarix.lele.yaxim.data.ChatProvider;
import com.eldarix.lele.yaxim.data.RosterProvider;
import com.eldarix.lele.yaxim.service.XMPPService;

import java.util.Locale;

public class ChatActivity extends SimpleActivity implements
		View.OnClickListener, View.OnTouchListener, XListViewListener {

	public final static String EXTRA_USERNAME = ChatActivity.class.getName()
			+ ".username";
	public final static String EXTRA_MESSAGE = ChatActivity.class.getName()
			+ ".message";

	/**
	 * Column order matters: the comments give each column's index for code that reads the cursor
	 * by position, and getMessageProjection hands this same array out.
	 */
	private static final String[] MESSAGE_PROJECTION = new String[] {
			"_id", // 0
			"date", // 1
			"from_me", // 2
			"jid", // 3
			"message", // 4
			"read", // 5
			"location", // 6
	};
	private static final String[] STATUS_PROJECTION = new String[] {
			"status_mode",
			"status_message" };

	private String userId;
	private MsgListView msgListView;
	private Button sendButton;
	private EditText inputEditText;
	private WindowManager.LayoutParams windowParams;
	private InputMethodManager inputMethodManager;
	private Intent xmppServiceIntent;
	private ServiceConnection serviceConnection;
	private ChatSession chatSender;
	private boolean suppressReload = false;
	private String chatJid = null;

	/**
	 * Registered in onCreate for RosterProvider changes, including descendant URIs, and
	 * unregistered in onDestroy, so it lives exactly as long as the activity.
	 */
	private ContentObserver rosterObserver = new ContactObserver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		// Must run before loadMessages and initXmppService, both of which read chatJid.
		initChatJid();
		initViews();
		loadMessages(false);
		initXmppService();

		getContentResolver().registerContentObserver(
				RosterProvider.CONTENT_URI, true, rosterObserver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppContext.startPageTracking(this, "ChatActivity");
		refreshContactStatus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppContext.endPageAndPause(this, "ChatActivity");
	}

	/**
	 * Only a single matching roster row is used; zero or several matches leave the title
	 * unchanged, and the cursor is closed in every case.
	 */
	private void refreshContactStatus() {
		Cursor cursor = getContentResolver().query(
				RosterProvider.CONTENT_URI, STATUS_PROJECTION,
				"jid = ?",
				new String[] { chatJid }, null);

		int status_mode_col = cursor
				.getColumnIndex("status_mode");
		int status_message_col = cursor
				.getColumnIndex("status_message");

		if (cursor.getCount() == 1) {
			cursor.moveToFirst();
			int status_mode = cursor.getInt(status_mode_col);
			LogUtils.debug("contact status changed: " + status_mode + " "
					+ cursor.getString(status_message_col));
			getSupportActionBar().setTitle(SmileyUtils.removeAtSuffix(getIntent()
					.getStringExtra(EXTRA_USERNAME)));
			// status_mode is used directly as an ordinal into StatusMode, so stored values must
			// stay within that enum's range.
			int statusId = StatusMode.values()[status_mode].getIconRes();
			if (statusId != -1) {
			}
		}
		cursor.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (hasWindowFocus()) {
			unbindXmppService();
		}
		getContentResolver().unregisterContentObserver(rosterObserver);
	}

	/**
	 * The service is bound only while the window has focus and unbound as soon as focus is lost,
	 * so a background chat keeps no live connection.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			bindXmppService();
		} else {
			unbindXmppService();
		}
	}

	private void initChatJid() {
		// Lowercasing makes the address match stored rows whatever case the caller used; it is the
		// key for message queries, roster lookups and the service URI.
		this.chatJid = getIntent().getDataString().toLowerCase(Locale.ROOT);
		LogUtils.infoTagged(ChatActivity.class.getName(), "chat with:" + chatJid);
	}

	/**
	 * Loads the newest page of 20 messages. On a pull-to-refresh reload, offset is the current row
	 * count minus 2 and the limit grows by it: with 22 rows, offset is 20 and limit 40, so the
	 * visible rows plus 20 older ones are fetched.
	 */
	private void loadMessages(boolean reInit) {
		int limit = 20;
		int offset = 0;
		if (reInit && msgListView != null
				&& msgListView.getAdapter() != null) {
			offset = msgListView.getAdapter().getCount() - 2;
			limit += offset;
		}

		// The address is quoted with sqlEscapeString because it is concatenated into the selection
		// rather than bound as an argument.
		String where = "jid=" + DatabaseUtils.sqlEscapeString(this.chatJid);
		MessageQueryHandler asyncQuery = new MessageQueryHandler(this, getContentResolver(), reInit, offset);
		// The limit is passed twice as selection arguments; ChatProvider.msgPageUri decides how
		// they are applied, and MessageQueryHandler receives reInit and offset to place the
		// results.
		asyncQuery.startQuery(0, null, ChatProvider.msgPageUri,
				MESSAGE_PROJECTION, where,
				new String[] { String.valueOf(limit),
						String.valueOf(limit) }, null);
	}

	private void initViews() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		windowParams = this.getWindow().getAttributes();
		msgListView = (MsgListView) findViewById(R.id.msg_listView);
		msgListView.setOnTouchListener(this);
		// Only pull-down, which loads older history, is used here; the footer stays hidden.
		msgListView.setPullLoadEnable(false);
		msgListView.setXListViewListener(this);
		sendButton = (Button) findViewById(R.id.send);
		inputEditText = (EditText) findViewById(R.id.input);
		inputEditText.setOnTouchListener(this);
		inputEditText.setOnKeyListener(new BackKeyListener(this));
		inputEditText.addTextChangedListener(new InputTextWatcher(this));
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		loadMessages(true);
		LogUtils.infoTagged("ChatActivity", "onRefresh");
	}


	@Override
	public void onLoadMore() {
		LogUtils.infoTagged("ChatActivity", "onLoadMore");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send:
			sendMessage();
			AppContext.logEvent(this, R.string.reply_message);
			break;
		}
	}

	/**
	 * Empty input is ignored. Otherwise the text is queued through the bound session; when
	 * isDelivered reports false the user is told it was saved for later. In both cases the input
	 * is cleared and the send button disabled.
	 */
	private void sendMessage() {
		if (inputEditText.getText().length() < 1) {
			return;
		}
		chatSender.queueMessage(this.chatJid, inputEditText.getText()
					.toString());
		if (!chatSender.isDelivered()){
			Toast.makeText(this, "消息已保存，随后发送", Toast.LENGTH_SHORT).show();
		}
		inputEditText.setText(null);
		sendButton.setEnabled(false);
	}

	private void initXmppService() {
		LogUtils.infoTagged("ChatActivity", "called startXMPPService()");
		xmppServiceIntent = new Intent(this, XMPPService.class);
		// The chat address travels as the intent data, and the fixed action string selects the
		// XMPP service entry point.
		Uri chatURI = Uri.parse(chatJid);
		xmppServiceIntent.setData(chatURI);
		xmppServiceIntent.setAction("org.yaxim.androidclient.XMPPSERVICE");
		this.serviceConnection = new ChatSessionConnection(this);
	}

	private void unbindXmppService() {
		// unbindService throws IllegalArgumentException when nothing is bound, which happens when
		// focus is lost before a bind, so the error is logged instead of crashing.
		try {
			unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {
			LogUtils.errorTagged("ChatActivity", "Service wasn't bound!");
		}
	}

	private void bindXmppService() {
		bindService(xmppServiceIntent, serviceConnection, BIND_AUTO_CREATE);
	}

	/**
	 * Returning false lets the list and edit text still handle the touch normally. Touching the
	 * input scrolls to the last message so it stays visible above the keyboard.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.msg_listView:
			inputMethodManager.hideSoftInputFromWindow(
					inputEditText.getWindowToken(), 0);
			suppressReload = false;
			break;
		case R.id.input:
			inputMethodManager.showSoftInput(inputEditText, 0);
			msgListView.setSelection(msgListView.getAdapter().getCount() - 1);
			suppressReload = false;
			break;
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.chat_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.finish:
			// A missing extra becomes "0", which triggers the fallback lookup by username in the
			// local contact table.
			userId = String.valueOf(getIntent().getIntExtra(
					"userId", 0));
			if (StringUtils.isEmpty(userId)
					|| userId.equals("0")) {
				ContactInfoDAO dao = new ContactInfoDAO(this);
				ContactInfoBean contact = dao
						.queryByUsername(getIntent().getStringExtra(
								EXTRA_USERNAME));
				if (contact != null) {
					userId = contact.getUser_id();
				}
			}
			// If neither source gives a usable id, a toast is shown and no profile is opened.
			if (StringUtils.isEmpty(userId)
					|| userId.equals("0")) {
				// 跳转失败
				Toast.makeText(this, "跳转失败", Toast.LENGTH_SHORT).show();
				break;
			}
			Intent intentUser = new Intent(this,
					UserDetailsActivity.class);
			Bundle bundleUser = new Bundle();
			bundleUser.putInt("userId",
					Integer.valueOf(userId));
			// haschat false is passed to the profile screen, which is opened from within a chat.
			bundleUser.putBoolean("haschat", false);
			intentUser.putExtras(bundleUser);
			startActivity(intentUser);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * These static accessors give the app.ui helpers (connection, observers, listeners, query
	 * handler) access to the private state without making the fields public.
	 */
	public static String getChatJid(ChatActivity chatActivity){
	   return chatActivity.chatJid;
	}

	public static ChatSession setChatSender(ChatActivity chatActivity, ChatSession chatSender){
	   return chatActivity.chatSender = chatSender;
	}

	public static boolean setSuppressReload(ChatActivity chatActivity, boolean suppressReload){
	   return chatActivity.suppressReload = suppressReload;
	}

    public static ChatSession getChatSender(ChatActivity chatActivity){
    	return chatActivity.chatSender;
    }

    public static void refreshContactStatus(ChatActivity chatActivity){
    	chatActivity.refreshContactStatus();
    }

    public static MsgListView getMsgListView(ChatActivity chatActivity){
    	return chatActivity.msgListView;
    }

    public static WindowManager.LayoutParams getWindowParams(ChatActivity chatActivity){
    	return chatActivity.windowParams;
    }

    public static boolean isSuppressReload(ChatActivity chatActivity){
    	return chatActivity.suppressReload;
    }

    public static String[] getMessageProjection(){
    return MESSAGE_PROJECTION;
    	}

    public static Button getSendButton(ChatActivity chatActivity){
    	return chatActivity.sendButton;
    }
}
