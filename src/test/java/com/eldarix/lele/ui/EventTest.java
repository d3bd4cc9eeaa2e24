/*
 * Drives the app's event screens end to end under Robolectric. Each test registers users on the
 * server started before it and logs them in through the login screen, then opens activities from
 * intents and clicks their views. Robolectric only records the activities a screen starts, so each
 * next screen is opened from that recorded intent, and its result is handed back by hand with
 * receiveResult. Work that waits on the server is awaited with TestApp.idleUntil, which polls a
 * condition on the views. The helpers at the end build intents, read views, post to the server
 * directly as another phone, and fill a contacts provider in SQLite that the contact screens
 * query.
 */
package com.eldarix.lele.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import app.ui.ContactSelection;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.TestApp;
import com.eldarix.lele.bean.ExtUserBean;
import com.eldarix.lele.bean.Location;
import com.eldarix.lele.bean.NearbyActivityBean;
import com.eldarix.lele.bean.SimpleUserBean;
import com.eldarix.lele.bean.SportBean;
import com.eldarix.lele.ui.contact.InvitePhoneContactActivity;
import com.eldarix.lele.ui.event.CreateActivityActivity;
import com.eldarix.lele.ui.event.EventDeatilsActivity;
import com.eldarix.lele.ui.event.EventFollowedActivity;
import com.eldarix.lele.ui.event.InviteHBAccountActivity;
import com.eldarix.lele.ui.event.SelectLocationActivity;
import com.eldarix.lele.ui.event.ShareEventActivity;
import com.eldarix.lele.ui.event.ShowLocationActivity;
import com.eldarix.lele.ui.login.LoginActivity;
import com.eldarix.lele.ui.sport.activity.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Sports events through the app's own screens after a login against the replacement server:
 * creating (and its refusals), picking and showing the place, editing, joining and quitting, the
 * followers' pages, inviting app users and phone contacts, and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTest {

    /** Where the events are made: not the app's own position, so an edit that moves them shows. */
    private static final Location LAKE = new Location(121.47, 31.23);

    /**
     * Runs before every test, so the server and platform are up before any register or login call;
     * the server is started before the platform.
     */
    @Before
    public void start() throws Exception {
        TestApp.startServer();
        TestApp.startPlatform();
    }

    @Test
    public void createRefusesMissingTimeTitleAndContentThenSavesThePickedPlaceAndSport() throws Exception {
        // The submit checks run in a fixed order: time as a toast, then subject and content as
        // alert dialogs. Each field is filled only after its refusal has been asserted, so each
        // click reaches the next check.
        login(register("ev_maker"));
        // The intent carries LAKE and the sport "running"; the picks below must override or keep
        // these.
        CreateActivityActivity create = open(CreateActivityActivity.class, createIntent());
        create.findViewById(R.id.btn_actedit_submit).performClick();
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        pickTime(create);
        create.findViewById(R.id.btn_actedit_submit).performClick();
        assertEquals("请输入活动主题", alert());
        ((EditText) create.findViewById(R.id.edit_subject)).setText("Morning run");
        create.findViewById(R.id.btn_actedit_submit).performClick();
        assertEquals("请输入活动内容", alert());
        ((EditText) create.findViewById(R.id.edit_content)).setText("Around the lake");
        // A cancelled sport pick leaves the sport from the intent in place; the details later show
        // it as sportsIcons[3].
        create.findViewById(R.id.iv_sport_type).performClick(); // the user backs out of the sport picker
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        create.findViewById(R.id.rl_select_loc).performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        // The picker is opened from the exact intent the create screen started, so receiveResult
        // below can match it back to its request.
        SelectLocationActivity picker = open(SelectLocationActivity.class, pick);
        // the user drags the map until the spot is under the centre marker
        picker.map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.25, 121.5)));
        shadowOf(picker).clickMenuItem(R.id.finish);
        // The picker's result code and intent are passed back with the same pick intent that
        // launched it.
        shadowOf(create).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        create.findViewById(R.id.btn_actedit_submit).performClick();
        // Creation waits on the server, and the screen started afterwards is the only sign of
        // success; its activity_id extra is a string.
        TestApp.idleUntil(() -> shadowOf(create).peekNextStartedActivity() != null);
        int id = Integer.parseInt(shadowOf(create).getNextStartedActivity().getStringExtra("activity_id"));

        EventDeatilsActivity details = details(id);
        assertEquals("Morning run", text(details, R.id.txt_title));
        // The picked month was passed as 4 to updateDate, which counts months from zero, so it
        // shows here as 05.
        assertEquals("2031-05-06 07:08", text(details, R.id.txt_time));
        assertEquals(SportBean.sportsIcons[3], shadowOf(((ImageView) details.findViewById(R.id.iv_sport_type)).getDrawable()).getCreatedFromResId());
        details.findViewById(R.id.rl_location).performClick();
        ShowLocationActivity shown = open(ShowLocationActivity.class, shadowOf(details).getNextStartedActivity());
        // The shown place is the picked centre, not LAKE, which proves the picker's answer
        // replaced the intent's location.
        assertAt(31.25, 121.5, (MapView) shown.findViewById(R.id.bmapsView));
    }

    @Test
    public void editKeepsTheEventsTimeAndPlaceAndTheDetailsReload() throws Exception {
        login(register("ev_editor"));
        EventDeatilsActivity details = details(createEvent("Badminton night"));
        // For the event's creator, the attend button reads as edit instead of join.
        assertEquals(details.getString(R.string.event_detail_edit), text(details, R.id.tv_btn_attend));
        details.findViewById(R.id.rl_btn_attend).performClick();
        Intent edit = shadowOf(details).getNextStartedActivity();
        CreateActivityActivity editor = open(CreateActivityActivity.class, edit);
        ((EditText) editor.findViewById(R.id.edit_subject)).setText("Badminton late night");
        editor.findViewById(R.id.iv_sport_type).performClick();
        // Only the subject and sport change; the answer carries sport index 1, which the icon
        // check at the end reads back.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selectsport", 1)); // badminton, as the sport picker answers
        editor.findViewById(R.id.btn_actedit_submit).performClick();
        // The editor finishes only after the server accepts the edit. Its result code is then
        // handed to the details screen with a null data intent.
        TestApp.idleUntil(editor::isFinishing);
        shadowOf(details).receiveResult(edit, shadowOf(editor).getResultCode(), null);
        // The details screen reloads from the server on that result, so the new title appears only
        // after a reply.
        TestApp.idleUntil(() -> text(details, R.id.txt_title).equals("Badminton late night"));
        // Time and place were not touched in the editor, so they must come back exactly as
        // created.
        assertEquals("2031-05-06 07:08", text(details, R.id.txt_time));
        assertAt(LAKE.getLatitude(), LAKE.getLongitude(), (MapView) details.findViewById(R.id.bmapsView));
        assertEquals(SportBean.sportsIcons[1], shadowOf(((ImageView) details.findViewById(R.id.iv_sport_type)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void detailsThatDidNotLoadIgnoreTapsAndTheWeiboAnswerReachesThem() throws Exception {
        login(register("ev_early"));
        // Uid 999999 is never created by these tests, so the details request fails, and the screen
        // reports it through a fragment with that tag.
        NearbyActivityBean gone = new NearbyActivityBean();
        gone.setUid(999999);
        ActivityController<EventDeatilsActivity> screen = Robolectric.buildActivity(EventDeatilsActivity.class,
                new Intent().putExtra("activity", gone)).setup();
        TestApp.idleUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("JsonResponseListener toastError") != null);
        // None of these rows may start a screen while there are no details behind them.
        for (int row : new int[] {R.id.rl_location, R.id.bmapsView, R.id.rl_creator, R.id.rl_attend, R.id.rl_btn_invite}) {
            screen.get().findViewById(row).performClick();
        }
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        // A Weibo answer delivered by newIntent still gives the success toast, even though the
        // screen never loaded.
        screen.newIntent(weiboAnswer());
        assertEquals(screen.get().getString(R.string.weibosdk_demo_toast_share_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondUserJoinsAndQuits() throws Exception {
        login(register("ev_host"));
        int id = createEvent("Table tennis");
        // Logging in as the guest replaces the host's session for all requests that follow.
        login(register("ev_guest"));
        EventDeatilsActivity details = details(id);
        assertEquals(details.getString(R.string.event_detail_join), text(details, R.id.tv_btn_attend));
        details.findViewById(R.id.rl_btn_attend).performClick();
        TestApp.idleUntil(() -> text(details, R.id.tv_btn_attend).equals(details.getString(R.string.event_detail_quit)));
        // The count includes the host and the guest after the join.
        assertEquals("（2人）", text(details, R.id.txt_attend_count));
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_btn_invite).getVisibility());
        // A freshly loaded details screen shows quit too, so the join was stored on the server,
        // not only in this screen's views.
        assertEquals(details.getString(R.string.event_detail_quit), text(details(id), R.id.tv_btn_attend));

        details.findViewById(R.id.rl_btn_attend).performClick();
        TestApp.idleUntil(() -> text(details, R.id.tv_btn_attend).equals(details.getString(R.string.event_detail_join)));
        assertEquals(details.getString(R.string.event_detail_join), text(details(id), R.id.tv_btn_attend));
    }

    @Test
    public void followersListLoadsItsNextPageAtTheBottom() throws Exception {
        String coach = register("ev_coach");
        login(coach);
        int id = createEvent("Fitness camp");
        List<String> expected = new ArrayList<String>();
        expected.add(coach);
        for (int i = 1; i <= 20; i++) {
            String fan = register("ev_fan" + i);
            // Fans follow through a direct HTTP post and never through the screens, so the test
            // stays fast. The expected order is the coach first, then the fans in the order they
            // followed.
            post("external/Activities/follow", "{\"activity_id\":" + id + ",\"user_id\":" + userId(fan) + "}");
            expected.add(fan);
        }
        EventDeatilsActivity details = details(id);
        details.findViewById(R.id.rl_attend).performClick();
        EventFollowedActivity followed = open(EventFollowedActivity.class, shadowOf(details).getNextStartedActivity());
        ListView list = (ListView) followed.findViewById(R.id.list_users);
        // Pages come in tens: 21 followers load as 10, then 20, then 21.
        TestApp.idleUntil(() -> list.getCount() == 10);
        stopTwiceAtTheBottom(followed, list);
        TestApp.idleUntil(() -> list.getCount() == 20);
        stopTwiceAtTheBottom(followed, list);
        TestApp.idleUntil(() -> list.getCount() == 21);
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            shown.add(((ExtUserBean) list.getItemAtPosition(i)).getNickname());
        }
        assertEquals(expected, shown);
    }

    @Test
    public void inviteTwoAppUsers() throws Exception {
        String first = register("ev_friend1"), second = register("ev_friend2");
        String inviter = register("ev_inviter");
        login(inviter);
        Intent next = createEventIntent("Night bicycle ride");
        InviteHBAccountActivity invite = open(InviteHBAccountActivity.class, next);
        PullToRefreshGridView pull = (PullToRefreshGridView) invite.findViewById(R.id.gv_invite);
        GridView grid = pull.getRefreshableView();
        for (String name : new String[] {first, second}) {
            // Pulls for more pages until the name appears; position answers -1 while the name is
            // absent.
            while (position(grid, name) < 0) {
                int loaded = grid.getCount();
                pull.setRefreshing(false); // the user pulls up for more
                TestApp.idleUntil(() -> grid.getCount() > loaded);
            }
            // The item click on the grid is what selects the user for the invitation.
            grid.performItemClick(null, position(grid, name), 0);
        }
        shadowOf(invite).clickMenuItem(R.id.finish);
        // Once the invitations are sent, the details button shows and the grid holds just the two
        // chosen users.
        TestApp.idleUntil(() -> invite.findViewById(R.id.btn_act_details).getVisibility() == View.VISIBLE);
        assertEquals(2, grid.getCount());

        login(first);
        EventDeatilsActivity details = details(Integer.parseInt(next.getStringExtra("activity_id")));
        // The first friend sees the inviter's nickname and a count of one.
        assertEquals(inviter + "等1人邀我参加！", text(details, R.id.tv_invite_hint));
    }

    @Test
    public void theCreatorInvitesTwoPhoneContactsAndSharesToContactsTwice() throws Exception {
        // The provider must be registered before any contacts screen queries it.
        fillPhoneContacts();
        login(register("ev_caller"));
        EventDeatilsActivity details = details(createEvent("Pingpong friendly"));
        InvitePhoneContactActivity contacts = shareToContacts(details);
        tick(contacts, "Li Lei");
        tick(contacts, "Wang Wu");
        assertEquals("(2)", text(contacts, R.id.tv_selected_count));
        shadowOf(contacts).clickMenuItem(R.id.btn_save);
        // The screen clears the static selection once the server has taken the invitations.
        TestApp.idleUntil(() -> ContactSelection.selectedPhones.isEmpty()); // the server took the invitations
        assertTrue(contacts.isFinishing());

        // the short URL is kept: a second share goes straight to the contacts
        InvitePhoneContactActivity again = shareToContacts(details);
        // An equal message, short URL included, shows the second share reused the first URL
        // instead of asking for a new one.
        assertEquals(contacts.getIntent().getStringExtra("msg"), again.getIntent().getStringExtra("msg"));
    }

    @Test
    public void contactsSearchedAndTickedCloseTheCursorsTheyReplaceAndAFoundContactUnticks() throws Exception {
        fillPhoneContacts();
        InvitePhoneContactActivity contacts = open(InvitePhoneContactActivity.class, new Intent().putExtra("msg", "Tennis"));
        tick(contacts, "Han Meimei");
        // Keeps the cursor behind Han Meimei's phone list, as shown after her tick, so the test
        // can later check that it was closed.
        Cursor phones = ((CursorAdapter) ((ListView) row(contacts, "Han Meimei").findViewById(R.id.lv_phones)).getAdapter()).getCursor();
        tick(contacts, "Li Lei");
        // Finding the row again rebinds it, which replaces the phones cursor kept above.
        row(contacts, "Han Meimei");
        assertTrue(phones.isClosed());
        row(contacts, "Han Meimei").findViewById(R.id.rl_texts).performClick(); // folds the numbers away
        Cursor all = contacts.getContactAdapter().getCursor();
        ((EditText) contacts.findViewById(R.id.et_search_countact)).setText("13900000012");
        assertTrue(all.isClosed());
        // Unticking the found contact leaves only Li Lei ticked, so the count drops from 2 to 1.
        row(contacts, "Han Meimei").findViewById(R.id.cb_phoneshare_check).performClick();
        assertEquals("(1)", text(contacts, R.id.tv_selected_count));
    }

    @Test
    public void shareSheetSendsToWeiboWeixinMomentsAndBySmsToContacts() throws Exception {
        fillPhoneContacts();
        login(register("ev_sharer"));
        Intent next = createEventIntent("Walk in the hills");
        InviteHBAccountActivity invite = open(InviteHBAccountActivity.class, next);
        invite.findViewById(R.id.btn_invite_others).performClick();
        ActivityController<ShareEventActivity> screen = Robolectric.buildActivity(ShareEventActivity.class,
                shadowOf(invite).getNextStartedActivity()).setup();
        // recreate makes a new activity, and screen.get() answers that new one, so share is read
        // only after this line.
        screen.recreate().newIntent(weiboAnswer()); // the Weibo client answers a screen recreated meanwhile
        assertEquals(screen.get().getString(R.string.weibosdk_demo_toast_share_success), ShadowToast.getTextOfLatestToast());
        ShareEventActivity share = screen.get();
        GridView targets = (GridView) share.findViewById(R.id.dialog_sports);
        String joinUrl = "activity_id=" + next.getStringExtra("activity_id");

        // Item 0 posts a Weibo status; the test waits until the latest recorded status holds this
        // event's join link.
        targets.performItemClick(null, 0, 0);
        TestApp.idleUntil(() -> !StatusesAPI.sent.isEmpty() && last(StatusesAPI.sent).contains(joinUrl));
        // Earlier sends may sit in the list, so the two Weixin requests are read from this index
        // on, in click order.
        int before = WXAPIFactory.sent.size();
        targets.performItemClick(null, 1, 1);
        targets.performItemClick(null, 2, 2);
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) WXAPIFactory.sent.get(before)).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.sent.get(before + 1)).scene);

        targets.performItemClick(null, 3, 3);
        TestApp.idleUntil(() -> shadowOf(share).peekNextStartedActivity() != null);
        InvitePhoneContactActivity contacts = open(InvitePhoneContactActivity.class, shadowOf(share).getNextStartedActivity());
        tick(contacts, "Li Lei");
        tick(contacts, "Han Meimei");
        shadowOf(contacts).clickMenuItem(R.id.btn_save);
        // Saving on a contacts screen opened from the share sheet starts an SMS instead of a
        // server invitation.
        Intent sms = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Numbers follow tick order, each with a trailing comma; Han Meimei contributes only
        // 13900000012, the first of her two numbers.
        assertEquals("smsto:13900000011,13900000012,", sms.getDataString());
        // The body holds the title, a line break, and then a short link ending in /s/ and digits.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").matches("(?s).*Walk in the hills\n.*/s/\\d+"));
    }

    // ---- the user's steps ----

    /** Registers a user named after the test on the server; answers the name. */
    private static String register(String name) throws Exception {
        // The phone number is "139" and eight digits from the name's hash. For example, a hash of
        // -123 gives abs 123, so the number is 13900000123. The same name always gets the same
        // number.
        TestApp.registerUser(name, "secret", "139" + String.format("%08d", Math.abs(name.hashCode()) % 100000000));
        return name;
    }

    private static void login(String name) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.txt_username)).setText(name);
        ((EditText) login.findViewById(R.id.txt_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes only after the server accepts the login. The check that
        // follows makes sure it went on to the main screen.
        TestApp.idleUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so the views are laid out and the first requests
        // are under way when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("location", LAKE);
        intent.putExtra("sportstype", "running");
        return intent;
    }

    private static void pickTime(CreateActivityActivity create) {
        create.findViewById(R.id.rl_time).performClick();
        // The date and time are set on the dialog's own pickers, and the dialog's finish button
        // below then hands them to the create screen.
        ShadowDialog.getLatestDialog().<DatePicker>findViewById(R.id.datePicker).updateDate(2031, 4, 6);
        TimePicker time = ShadowDialog.getLatestDialog().findViewById(R.id.timePicker);
        time.setHour(7);
        time.setMinute(8);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_finish_datetimepicker).performClick();
    }

    /** Creates an event at the lake on 2031-05-06 07:08; answers the intent of the screen that follows. */
    private static Intent createEventIntent(String title) throws Exception {
        CreateActivityActivity create = open(CreateActivityActivity.class, createIntent());
        pickTime(create);
        ((EditText) create.findViewById(R.id.edit_subject)).setText(title);
        ((EditText) create.findViewById(R.id.edit_content)).setText(title + ", all welcome");
        create.findViewById(R.id.btn_actedit_submit).performClick();
        // The screen started after creation is the invite screen, with the new event's activity_id
        // as a string extra.
        TestApp.idleUntil(() -> shadowOf(create).peekNextStartedActivity() != null);
        return shadowOf(create).getNextStartedActivity();
    }

    private static int createEvent(String title) throws Exception {
        return Integer.parseInt(createEventIntent(title).getStringExtra("activity_id"));
    }

    /** The details screen as the nearby list opens it, once the server's reply is shown. */
    private static EventDeatilsActivity details(int id) throws Exception {
        NearbyActivityBean bean = new NearbyActivityBean();
        bean.setUid(id);
        EventDeatilsActivity details = open(EventDeatilsActivity.class, new Intent().putExtra("activity", bean));
        // The content view shows only once the server's reply is on screen, so waiting on it means
        // the details are loaded.
        TestApp.idleUntil(() -> details.findViewById(R.id.sv_content).getVisibility() == View.VISIBLE);
        return details;
    }

    /** Share menu, then "contacts": answers the contacts screen it opens. */
    private static InvitePhoneContactActivity shareToContacts(EventDeatilsActivity details) throws Exception {
        shadowOf(details).clickMenuItem(R.id.btn_share);
        ListView targets = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_listview);
        // Row 3 of the share popup is "contacts"; the contacts screen starts only once the screen
        // has a short URL.
        targets.performItemClick(null, 3, 3);
        TestApp.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent next = shadowOf(details).getNextStartedActivity();
        // The message ends with a fixed line and a short link of the form /s/ and digits on the
        // test server.
        assertTrue(next.getStringExtra("msg"), next.getStringExtra("msg").matches("(?s).*\n快来参加\n\\[乐乐运动\\]\nhttp://127.0.0.1:\\d+/s/\\d+"));
        return open(InvitePhoneContactActivity.class, next);
    }

    /** What the Weibo client sends back after a share. */
    private static Intent weiboAnswer() {
        // Only the error code is set; ERR_OK is the success code the screens answer with their
        // toast.
        return new Intent().putExtra(WeiboShareSDK.RESPONSE_ERRCODE, WBConstants.ErrorCode.ERR_OK);
    }

    private static void stopTwiceAtTheBottom(EventFollowedActivity followed, ListView list) {
        // Selecting the last row scrolls it into view, and the 100 ms idle lets the main looper
        // lay the list out first.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The idle scroll state is given twice, straight to the activity as the list's scroll
        // listener; the page counts awaited in the test follow this pair of calls.
        followed.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        followed.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Scrolls down the list until the contact's row shows, and ticks it. */
    private static void tick(InvitePhoneContactActivity contacts, String name) {
        // Clicking the checkbox inside the row ticks that contact, or unticks it when it is
        // already ticked.
        row(contacts, name).findViewById(R.id.cb_phoneshare_check).performClick();
    }

    /** Scrolls down the list until the contact's row shows; answers the row. */
    private static View row(InvitePhoneContactActivity contacts, String name) {
        StickyListHeadersListView sticky = (StickyListHeadersListView) contacts.findViewById(R.id.slv_phone_contact);
        // Rows are made only for visible positions, so each position is scrolled to and the
        // visible children are scanned. The returned view is valid only until the list scrolls
        // again.
        for (int position = 0; position < sticky.getCount(); position++) {
            sticky.setSelection(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ViewGroup list = sticky.getWrappedList();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv_phoneshare_title);
                if (title != null && title.getText().toString().equals(name)) {
                    return list.getChildAt(i);
                }
            }
        }
        // Reached when no position ever showed the name, for example when the provider lacks that
        // contact.
        throw new AssertionError(name + " is not shown");
    }

    // ---- what the test reads ----

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String alert() {
        // Reads the latest alert dialog, so a check made right after a click sees the dialog that
        // click showed.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void assertAt(double latitude, double longitude, MapView map) {
        LatLng target = map.getMap().getMapStatus().target;
        // Coordinates are compared within 1e-6 degrees, enough to tell 31.25 from LAKE's 31.23.
        assertEquals(latitude, target.latitude, 1e-6);
        assertEquals(longitude, target.longitude, 1e-6);
    }

    private static int position(GridView grid, String nickname) {
        for (int i = 0; i < grid.getCount(); i++) {
            if (((SimpleUserBean) grid.getItemAtPosition(i)).getNickname().equals(nickname)) {
                return i;
            }
        }
        // -1 tells the loop in inviteTwoAppUsers to pull another page.
        return -1;
    }

    private static String last(List<String> list) {
        // Callers must pass a non-empty list; the Weibo wait checks isEmpty before calling this.
        return list.get(list.size() - 1);
    }

    // ---- around the app ----

    private static int userId(String name) throws Exception {
        // Logs in over HTTP with the shared password and reads user.id from the reply; the app's
        // own session is left alone.
        return new org.json.JSONObject(post("external/users/login", "{\"username\":\"" + name + "\",\"password\":\"secret\"}"))
                .getJSONObject("user").getInt("id");
    }

    /** A request of another phone to the server, made straight over HTTP. */
    private static String post(String path, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(AppContext.serverUrl + path).openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the JSON written below as its body.
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Reading the reply completes the request; an error status makes getInputStream throw,
        // which fails the test.
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Three contacts as a phone holds them: Han Meimei has two numbers. */
    private static void fillPhoneContacts() {
        // Binds PhoneContacts to the contacts authority, so every resolver call on
        // ContactsContract URIs, the inserts below included, reaches this provider.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        contact(1, "Han Meimei", "HAN MEIMEI", "13900000012", "13900000013");
        contact(2, "Li Lei", "LI LEI", "13900000011");
        contact(3, "Wang Wu", "WANG WU", "13900000014");
    }

    /**
     * Writes one name row and then one phone row for each number, all in the same data table; Han
     * Meimei gets three rows.
     */
    private static void contact(int id, String name, String sortKey, String... numbers) {
        ContentValues row = new ContentValues();
        row.put("contact_id", id);
        row.put("display_name", name);
        row.put("sort_key", sortKey);
        row.put("has_phone_number", 1);
        row.put("mimetype", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        row.put("data1", name);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row);
        for (String number : numbers) {
            // The same ContentValues is reused, so each phone row keeps contact_id, display_name
            // and sort_key, and only mimetype, data1 and data4 change.
            row.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            row.put("data1", number);
            // data4 holds the number with a +86 prefix, and data1 holds it as typed.
            row.put("data4", "+86" + number);
            RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row);
        }
    }

    /** The platform's contacts provider, as far as the app reads it: the data rows and their phone rows. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Filled in onCreate; SQLiteDatabase.create(null) gives an in-memory database, so the rows
         * last only as long as this provider.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT, display_name TEXT,"
                    + " sort_key TEXT, has_phone_number INTEGER, data1 TEXT, data4 TEXT)");
            // The view keeps only rows whose mimetype is the phone item type, the same value
            // contact() writes for each number.
            db.execSQL("CREATE VIEW phones AS SELECT * FROM data WHERE mimetype = 'vnd.android.cursor.item/phone_v2'");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Data.CONTENT_URI has one path segment and reads the data table; Phone.CONTENT_URI
            // has two (data/phones) and reads the phones view.
            return db.query(uri.getPathSegments().size() > 1 ? "phones" : "data", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert goes into the data table whatever the URI, and answers the URI with the
            // new row id appended.
            return ContentUris.withAppendedId(uri, db.insert("data", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Deletes and updates change nothing and report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
