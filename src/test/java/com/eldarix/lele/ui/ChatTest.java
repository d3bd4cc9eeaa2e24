/*
 * Tests chat end to end. Each test logs a new user in through the login screen and waits for the
 * main screen's chat connection to be ONLINE. Partners are separate Smack clients logged in as
 * other new users on the XMPP server whose host and port come from system properties. Partners
 * send messages, and send waits until the app's ChatProvider holds them. The tests then check the
 * chat screen's paging, the recent list and its badges, the drawer badge and notifications. Those
 * checks read the provider, the views and the Robolectric shadows. The last test drives
 * ChatProvider directly through a ContentResolver.
 */
package com.eldarix.lele.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.TestApp;
import com.eldarix.lele.ui.im.ChatActivity;
import com.eldarix.lele.ui.im.xlistview.MsgListView;
import com.eldarix.lele.ui.login.LoginActivity;
import com.eldarix.lele.ui.sport.activity.MainActivity;
import com.eldarix.lele.yaxim.data.ChatProvider;
import com.eldarix.lele.yaxim.util.ConnectionState;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * Chat through the app's screens: a user logged in through the login screen, partners as second
 * clients on the Prosody of stubs/prosody, the chat service between them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Counts users registered in this JVM. It is appended to names and added to mobiles so two
     * registrations in the same millisecond still differ.
     */
    private static int users;
    /**
     * Every partner opened during a test, disconnected after it.
     */
    private final List<XMPPTCPConnection> partners = new ArrayList<XMPPTCPConnection>();
    /**
     * Bodies of messages that reached any partner. Smack calls the listener on its own thread, so
     * the list is synchronized.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void disconnectPartners() {
        for (XMPPTCPConnection partner : partners) {
            partner.disconnect();
        }
    }

    @Test
    public void serviceIsOnlineAfterLoginAndStopsOnLogout() throws Exception {
        MainActivity drawer = login().get();
        // Drawer item 4 holds the logout button; confirming the dialog must take the chat
        // connection OFFLINE and start the guide.
        section(drawer, 4);
        drawer.findViewById(R.id.btn_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idleUntil(() -> drawer.connection.getConnectionState() == ConnectionState.OFFLINE);
        assertEquals(GuideActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesAreStoredInOrderAndRepliesDelivered() throws Exception {
        ActivityController<MainActivity> main = login();
        XMPPTCPConnection partner = partner();
        // Thirty messages sent back to back must be stored in sending order.
        String[] sent = send(partner, "b", 30);
        assertEquals(Arrays.asList(sent), messages(partner));

        ChatActivity chat = openChat(main.get(), 0);
        TestApp.idleUntil(() -> ChatActivity.getChatSender(chat) != null);
        // An empty message is not sent.
        chat.findViewById(R.id.send).performClick();
        ((EditText) chat.findViewById(R.id.input)).setText("a1");
        chat.findViewById(R.id.send).performClick();
        // The reply "a1" must reach the partner. Since received then holds only "a1", the earlier
        // tap with an empty input sent nothing.
        TestApp.idleUntil(() -> received.contains("a1"));
        assertEquals(Collections.singletonList("a1"), received);
        List<String> stored = messages(partner);
        // 30 incoming messages plus the reply make 31 rows, and the reply, stored last, has index
        // 30.
        assertEquals(31, stored.size());
        assertEquals("a1", stored.get(30));
    }

    @Test
    public void chatScreenShowsNewest20AndNext20OnPullDown() throws Exception {
        ActivityController<MainActivity> main = login();
        String[] sent = send(partner(), "b", 45);
        ChatActivity chat = openChat(main.get(), 0);
        MsgListView list = (MsgListView) chat.findViewById(R.id.msg_listView);
        TestApp.idleUntil(() -> list.getAdapter() != null);
        // Of 45 messages b1..b45, the screen first loads the newest 20, b26..b45, which are
        // indexes 25 to 44.
        assertEquals(Arrays.asList(sent).subList(25, 45), shown(list));

        // Moves to the top and lays out rows so the list counts as scrolled to its start, which a
        // pull needs.
        list.setSelection(0);
        shadowOf(list).populateItems();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A 590-pixel drag downward from the top is the pull-down that loads older messages.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 600, 0));
        TestApp.idleUntil(() -> shown(list).size() > 20);
        // The pull adds the next 20 older messages, b6..b25, so 40 are shown: indexes 5 to 44.
        assertEquals(Arrays.asList(sent).subList(5, 45), shown(list));
        // The refresh is over: a new pull tells again when to let go.
        list.setSelection(0);
        shadowOf(list).populateItems();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 10, 600, 0));
        // The pull header sits at adapter position 0 of the header-wrapped adapter.
        View header = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
        assertEquals(chat.getString(R.string.xlistview_header_hint_ready),
                ((TextView) header.findViewById(R.id.xlistview_header_hint_textview)).getText().toString());
    }

    @Test
    public void recentListShowsEachPartnersNewestUnreadMessageMarksReadAndDeletes() throws Exception {
        ActivityController<MainActivity> main = login();
        XMPPTCPConnection b = partner();
        XMPPTCPConnection c = partner();
        send(b, "b", 3);
        send(c, "c", 1);
        ListView list = section(main.get(), 3).findViewById(R.id.recent_listview);
        // One row per partner, so b's three messages and c's one make two rows.
        TestApp.idleUntil(() -> list.getChildCount() == 2);
        // Rows are newest first and show the last message and the unread count: c1 with 1, then b3
        // with 3. The title adds them up as 4.
        assertEquals("c1 1", row(list, 0));
        assertEquals("b3 3", row(list, 1));
        assertEquals("消息(4)", main.get().getSupportActionBar().getTitle().toString());
        View first = list.getChildAt(0);
        // The row adapter hands back the view it is given instead of inflating a new one.
        assertSame(first, list.getAdapter().getView(0, first, list));
        // A message arrives while the list is shown: its row and the title's count follow.
        send(c, "d", 1);
        // c's new message d1 replaces c1 in its row and raises its count to 2; the title becomes 3
        // + 2 = 5.
        TestApp.idleUntil(() -> row(list, 0).equals("d1 2"));
        assertEquals("消息(5)", main.get().getSupportActionBar().getTitle().toString());

        // Marking everything read hides both badges, so rows end with a bare space and the title
        // loses its count.
        shadowOf(main.get()).clickMenuItem(R.id.ignore_unread);
        TestApp.idleUntil(() -> row(list, 1).equals("b3 "));
        assertEquals("d1 ", row(list, 0));
        assertEquals("消息", main.get().getSupportActionBar().getTitle().toString());

        // A long press asks to delete the row and opens no chat.
        long t = SystemClock.uptimeMillis();
        // A press on the first row's middle, held for a second of main-looper time before release,
        // counts as a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, first.getHeight() / 2, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, first.getHeight() / 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the delete leaves only b's row.
        TestApp.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("b3 ", row(list, 0));
    }

    @Test
    public void drawerBadgeCountsUnreadMessages() throws Exception {
        MainActivity drawer = login().get();
        send(partner(), "b", 2);
        drawer.openDrawer();
        ListView menu = (ListView) drawer.findViewById(R.id.lv_main_menu);
        // The drawer slides open as the screen is drawn.
        View screen = drawer.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Each poll draws the whole window so the drawer's opening animation advances and the menu
        // rows are laid out.
        TestApp.idleUntil(() -> {
            screen.draw(canvas);
            // Menu row 3 must show the two unread messages as a visible badge.
            return "2".equals(((TextView) menu.getChildAt(3).findViewById(R.id.txt_notice)).getText().toString());
        });
        assertEquals(View.VISIBLE, menu.getChildAt(3).findViewById(R.id.txt_notice).getVisibility());
    }

    @Test
    public void noticeOnlyWhileAppIsInBackground() throws Exception {
        ActivityController<MainActivity> main = login();
        // The main screen reports the app in front two seconds after it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Another screen of the app comes to the front: the app's process stays in front.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        // f1 arrives while the app's process still counts as in front, so it must not raise a
        // notification.
        send(partner(), "f", 1);

        main.restart().resume();
        // Marking the process cached makes the app count as in the background, so g1 must raise a
        // notification.
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        send(partner(), "g", 1);
        // Messages are handled in arrival order, so f1 was handled before g1.
        TestApp.idleUntil(() -> shadowOf(notices).size() > 0);
        // Exactly one notification, carrying g1, shows that f1 raised none.
        assertEquals(1, shadowOf(notices).size());
        assertEquals("g1", shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void providerPagesInDateOrderCountsUnreadAndNotifies() throws Exception {
        // Only the platform is started; this test needs no server or login.
        TestApp.startPlatform();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // A one-element array lets the observer's inner class count changes.
        final int[] changes = new int[1];
        resolver.registerContentObserver(ChatProvider.chatsUri, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changes[0]++;
            }
        });
        // Rows of one date stay in the order they were stored.
        long[] dates = { 3, 1, 2, 2, 5 };
        // Row i gets message "mi" and dates[i]. Odd rows are from_me and read, so rows 0, 2 and 4
        // stay unread.
        for (int i = 0; i < dates.length; i++) {
            ContentValues values = new ContentValues();
            values.put("date", dates[i]);
            values.put("from_me", i % 2);
            values.put("jid", "x@openfire.appserver.example");
            values.put("message", "m" + i);
            values.put("read", i % 2);
            resolver.insert(ChatProvider.CONTENT_URI, values);
        }
        Cursor page = resolver.query(ChatProvider.msgPageUri, new String[] { "message" },
                "jid='x@openfire.appserver.example'", new String[] { "3", "3" }, null);
        // In date order the rows are m1(1), m2(2), m3(2), m0(3), m4(5). With "3", "3" the page is
        // the last three of these: m3, m0, m4.
        assertEquals(Arrays.asList("m3", "m0", "m4"), column(page));
        Cursor all = resolver.query(ChatProvider.msgPageUri, new String[] { "message" },
                "jid='x@openfire.appserver.example'", new String[] { "9", "9" }, null);
        // With "9", "9", more than the five stored, the whole conversation comes back in date
        // order.
        assertEquals(Arrays.asList("m1", "m2", "m3", "m0", "m4"), column(all));
        Cursor unread = resolver.query(ChatProvider.msgCountUri, new String[] { "COUNT(*)" }, "read= 0 ", null, null);
        // Rows 0, 2 and 4 are unread, and the count comes back as the string "3".
        assertEquals(Collections.singletonList("3"), column(unread));

        ContentValues read = new ContentValues();
        read.put("read", 1);
        resolver.update(ChatProvider.CONTENT_URI, read, null, null);
        resolver.delete(ChatProvider.chatsUri, "jid = ?", new String[] { "x@openfire.appserver.example" });
        // Five inserts, one update and one delete make the seven change notifications the observer
        // must see under chatsUri.
        TestApp.idleUntil(() -> changes[0] == 7);
    }

    /** Registers a user and logs in through the login screen into the main screen, chat ONLINE. */
    private ActivityController<MainActivity> login() throws Exception {
        // Each login starts the server and platform itself, so tests can call it as their first
        // step.
        TestApp.startServer();
        TestApp.startPlatform();
        String name = register();
        // The login screen is built directly, not through the guide.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_username)).setText(name);
        ((EditText) login.findViewById(R.id.txt_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity drawer = main.get();
        // Chat checks can only start once the main screen's connection exists and is ONLINE.
        TestApp.idleUntil(() -> drawer.connection != null && drawer.connection.getConnectionState() == ConnectionState.ONLINE);
        return main;
    }

    private String register() throws Exception {
        users++;
        // The name is "chat", then the current milliseconds mod 100000000 in base 36, then the
        // counter, so repeated runs and calls do not clash.
        String name = "chat" + Long.toString(System.currentTimeMillis() % 100000000, 36) + users;
        // The mobile is "139" plus eight digits. For example, milliseconds ending in 12345678 with
        // users 1 give 13912345679.
        TestApp.registerUser(name, "secret", String.format("139%08d", (System.currentTimeMillis() + users) % 100000000));
        return name;
    }

    /** A second client logged in to a newly registered user's chat account. */
    private XMPPTCPConnection partner() throws Exception {
        XMPPTCPConnection partner = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(AppContext.toJabberId(register()).split("@")[0], "secret")
                .setServiceName("openfire.appserver.example")
                .setHost(System.getProperty("lele.xmpp.host")).setPort(Integer.getInteger("lele.xmpp.port"))
                .build());
        // Only messages with a body are collected, which skips stanzas without text.
        partner.addSyncStanzaListener(stanza -> received.add(((Message) stanza).getBody()),
                stanza -> stanza instanceof Message && ((Message) stanza).getBody() != null);
        partner.connect();
        partner.login();
        // Kept so disconnectPartners closes it even if the test fails later.
        partners.add(partner);
        return partner;
    }

    /** The partner sends prefix1..prefixN to the logged-in user at once; returns when all are stored. */
    private String[] send(XMPPTCPConnection partner, String prefix, int count) throws Exception {
        String[] texts = new String[count];
        // The logged-in user's jabber id, taken from the default preferences under
        // "account_jabberID".
        String to = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("account_jabberID", null);
        for (int i = 0; i < count; i++) {
            texts[i] = prefix + (i + 1);
            Message message = new Message(to, Message.Type.chat);
            message.setBody(texts[i]);
            partner.sendStanza(message);
        }
        // All messages are sent without waiting; the method only returns once every text is stored
        // for this partner.
        TestApp.idleUntil(() -> messages(partner).containsAll(Arrays.asList(texts)));
        return texts;
    }

    /** The messages stored for the chat with the partner, in the order they were stored. */
    private List<String> messages(XMPPTCPConnection partner) {
        // The stored jid is the partner's bare address, so the resource after "/" is cut off.
        String jid = partner.getUser().split("/")[0];
        return column(RuntimeEnvironment.getApplication().getContentResolver().query(ChatProvider.CONTENT_URI,
                new String[] { "message" }, "jid = ?", new String[] { jid }, "_id"));
    }

    private static List<String> column(Cursor cursor) {
        List<String> values = new ArrayList<String>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        // Closes the cursor after reading the first column of each row.
        cursor.close();
        return values;
    }

    /** Taps the drawer item of a section; answers the section's view. */
    private View section(Activity main, int position) throws Exception {
        ListView menu = (ListView) main.findViewById(R.id.lv_main_menu);
        // Lays out the menu rows so the tapped child view exists.
        shadowOf(menu).populateItems();
        menu.performItemClick(menu.getChildAt(position), position, position);
        // Running the main looper lets the section's view be added before content_frame is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.content_frame);
    }

    /** Taps a row of the recent list and opens the chat screen it starts, with window focus. */
    private ChatActivity openChat(Activity main, int row) throws Exception {
        ListView list = section(main, 3).findViewById(R.id.recent_listview);
        // Waits until the recent list has at least row + 1 rows.
        TestApp.idleUntil(() -> list.getChildCount() > row);
        list.performItemClick(list.getChildAt(row), row, row);
        // Consumes the intent, so a later check of started activities on the main screen does not
        // see this one.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // Gives the chat screen window focus, as it would have on a device.
        chat.windowFocusChanged(true);
        return chat.get();
    }

    /** The messages the chat screen's list holds. */
    private static List<String> shown(ListView list) {
        // Reads the cursor behind the header-wrapped adapter, so rows that are off screen are
        // counted too.
        Cursor cursor = ((CursorAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getCursor();
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            values.add(cursor.getString(cursor.getColumnIndex("message")));
        }
        return values;
    }

    /** A recent row's message and unread badge (empty when hidden). */
    private static String row(ListView list, int position) {
        View row = list.getChildAt(position);
        TextView badge = (TextView) row.findViewById(R.id.unreadmsg);
        // Joins the message text and the badge with a space, as in "c1 1". A hidden badge leaves
        // "c1 " with a trailing space.
        return ((TextView) row.findViewById(R.id.recent_list_item_msg)).getText() + " "
                + (badge.getVisibility() == View.VISIBLE ? badge.getText() : "");
    }

    /** What the platform reports of the app's process once the user has left it. */
    private static void processImportance(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // The process reported is this process, with the given importance.
        process.pid = android.os.Process.myPid();
        process.importance = importance;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // From now on the shadow ActivityManager reports only this process as running.
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }
}
