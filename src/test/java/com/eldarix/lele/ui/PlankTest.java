/*
 * Runs the plank screens under Robolectric against the test server: the trend list and its next
 * page, the timer's save and discard paths, the floating timer service, the records screen with
 * statistics, recent runs and calendar, sharing, and the two time formatters. setUp brings up the
 * server and platform and clears the DAO's static helper. Each test then registers its own user
 * with login and seeds runs through saveRecord, which posts to the server via ShowsTest.post.
 * Because the server stamps runs in whole seconds, nextSecond separates runs that must sort by
 * time, and TestApp.idleUntil waits out the asynchronous loads. The remaining helpers read row
 * texts, started intents and the local recent and histroy_tag tables through the DAO's helper.
 */
package com.eldarix.lele.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import app.ui.CalendarAttrs;
import app.ui.PlankCountFragment;
import app.ui.PlankTrendAdapter;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.TestApp;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.db.PlankRecordDAO;
import com.eldarix.lele.ui.plank.PlankRecordActivity;
import com.eldarix.lele.ui.plank.PlankService;
import com.eldarix.lele.ui.plank.PlankShareActivity;
import com.eldarix.lele.ui.plank.PlankStartActivity;
import com.eldarix.lele.ui.plank.PlankTrendActivity;
import com.eldarix.lele.ui.user.UserDetailsActivity;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.MonthCellDescriptor;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The plank after login, against the replacement server: the list of everyone's runs and its next
 * page, a timed run saved or discarded, the floating timer, the records screen and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class PlankTest {

    @Before
    public void setUp() throws Exception {
        // Server and platform are up before any test registers a user.
        TestApp.startServer();
        TestApp.startPlatform();
        // The DAO keeps its database helper in a static field: a run starts with the new user's file.
        PlankRecordDAO.mOpenHelper = null;
    }

    @Test
    public void listShowsEveryonesRunsAndItsNextPage() throws Exception {
        // The other user is registered first; in the list it owns the oldest three runs, which
        // only the next page shows.
        int other = login("plankother", "13800001001");
        int me = login("plankme", "13800001002");
        // 23 runs in three seconds of their own: the next page holds only those older than the last row shown.
        nextSecond();
        // The other user's runs last 61, 62 and 63 seconds.
        for (int i = 0; i < 3; i++) {
            saveRecord(other, 61000 + i * 1000);
        }
        nextSecond();
        // Nineteen runs of 30 to 48 seconds, all in the middle second.
        for (int i = 0; i < 19; i++) {
            saveRecord(me, 30000 + i * 1000);
        }
        nextSecond();
        // The newest second holds this single 125-second run, so it comes first in the list.
        saveRecord(me, 125000);

        PlankTrendActivity list = Robolectric.buildActivity(PlankTrendActivity.class).setup().get();
        PullToRefreshListView refresh = (PullToRefreshListView) list.findViewById(R.id.lv_plank_list);
        PlankTrendAdapter adapter = PlankTrendActivity.getAdapter(list);
        // The first page is complete when 20 rows have loaded: the 125-second run plus the 19 runs
        // from the middle second.
        TestApp.idleUntil(() -> !refresh.isRefreshing() && adapter.getCount() == 20);
        // 125000 ms reads as 2分05秒.
        assertEquals("plankme 完成了一次平板支撑，坚持了2分05秒", rowText(list, 0));
        // Within one second the test expects later-saved runs first: the 30-second run, saved
        // first, closes page one.
        assertEquals("plankme 完成了一次平板支撑，坚持了0分30秒", rowText(list, 19));

        // Pulling up past the footer is what asks for the next page.
        pullUp(refresh);
        TestApp.idleUntil(() -> !refresh.isRefreshing() && adapter.getCount() > 20);
        // The 63-second run, the last of the other user's three, opens page two at row 20.
        assertEquals("plankother 完成了一次平板支撑，坚持了1分03秒", rowText(list, 20));
        assertEquals("plankother 完成了一次平板支撑，坚持了1分01秒", rowText(list, 22));

        // The avatar in row 20 belongs to the other user, so the details screen must receive that
        // user's id.
        adapter.getView(20, null, refreshList(list)).findViewById(R.id.item_plank_trend_avatar).performClick();
        Intent user = shadowOf(list).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(other, user.getIntExtra("userId", 0));
        list.findViewById(R.id.btn_plank_start).performClick();
        assertEquals(PlankStartActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void timedRunIsSavedLocallyAndOnServerAndOpensShare() throws Exception {
        int me = login("planktimer", "13800001003");
        PlankStartActivity timer = Robolectric.buildActivity(PlankStartActivity.class).setup().get();
        // startRun returns only after the countdown, once the button reads end.
        startRun(timer);
        TextView shown = (TextView) timer.findViewById(R.id.calc_time);
        // The shown time has the fixed form mm:ss.hh, so string order matches time order; passing
        // "00:00.30" means more than 0.30 s have elapsed.
        TestApp.idleUntil(() -> shown.getText().toString().compareTo("00:00.30") > 0);
        assertEquals("计次1", ((TextView) timer.findViewById(R.id.calc_times)).getText().toString());

        // A second tap on the same button ends the run, saves it and opens sharing.
        timer.findViewById(R.id.btn_plank_start).performClick();
        // nextStarted keeps polling, because the share screen may be started after the save
        // completes.
        Intent share = nextStarted(timer);
        assertEquals(PlankShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(shown.getText().toString(), share.getStringExtra("time"));
        assertEquals(timer.getString(R.string.plank_start), ((TextView) timer.findViewById(R.id.btn_plank_start)).getText().toString());

        Cursor recent = PlankRecordDAO.mOpenHelper.getReadableDatabase().rawQuery("SELECT duration, uploaded FROM recent", null);
        assertEquals(1, recent.getCount());
        recent.moveToFirst();
        // The local row stores the duration in milliseconds, and formatting it must give the same
        // text the share screen received.
        assertEquals(share.getStringExtra("time"), timer.formatTime(Long.parseLong(recent.getString(0))));
        // An uploaded value of "1" marks the local row as sent to the server.
        assertEquals("1", recent.getString(1));
        JSONObject stats = post("plank/plankStatistics", "user_id", me).getJSONObject("data");
        assertEquals("1", stats.getString("plankCount"));
        // With only one run, the server's highest duration equals the local duration.
        assertEquals(recent.getString(0), stats.getString("highestDuration"));
        recent.close();
    }

    @Test
    public void longPressDiscardsTheRunningPlank() throws Exception {
        int me = login("plankquitter", "13800001004");
        PlankStartActivity timer = Robolectric.buildActivity(PlankStartActivity.class).setup().get();
        startRun(timer);
        View button = timer.findViewById(R.id.btn_plank_start);

        long down = SystemClock.uptimeMillis();
        // The press is dispatched by hand so that a long press can be simulated; a click would end
        // the run instead.
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the clock by 100 ms past the long-press timeout lets the long-press callback
        // run and open the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Lifting the finger while the dialog is open leaves the run going, so the button still
        // reads end.
        assertEquals(timer.getString(R.string.plank_end), ((TextView) button).getText().toString());

        // Confirming the dialog discards the run, so nothing is saved locally or on the server and
        // no share screen opens.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(timer.getString(R.string.plank_start), ((TextView) button).getText().toString());
        // The session start time is cleared, so a later screen does not resume the discarded run.
        assertNull(AppContext.getInstance().getSessionValue("PlankStartTime"));
        assertNull(shadowOf(timer).getNextStartedActivity());
        assertEquals(0, PlankRecordDAO.mOpenHelper.getReadableDatabase().rawQuery("SELECT * FROM recent", null).getCount());
        assertEquals("0", post("plank/plankStatistics", "user_id", me).getJSONObject("data").getString("plankCount"));
    }

    @Test
    public void leavingMidRunShowsTheFloatingTimerWhichReopensIt() throws Exception {
        login("plankfloat", "13800001005");
        ActivityController<PlankStartActivity> controller = Robolectric.buildActivity(PlankStartActivity.class).setup();
        startRun(controller.get());
        // Destroying the screen mid-run is what starts the floating timer service.
        controller.pause().stop().destroy();
        // The left screen's time is read after it is destroyed; it must not change afterwards.
        String left = text(controller.get(), R.id.calc_time);
        // The service intent is captured so the service can be built with what the activity sent.
        Intent started = plankService(true);

        PlankService service = Robolectric.buildService(PlankService.class, started).create().get();
        assertTrue(service.floatView.isAttachedToWindow());
        // The floating timer shows mm:ss without hundredths; "00:01" means the run is at least one
        // second old.
        TestApp.idleUntil(() -> service.timeText.getText().toString().equals("00:01"));
        // The left screen's own timer ended with it.
        assertEquals(left, text(controller.get(), R.id.calc_time));
        service.floatView.performClick();
        // The float view starts the screen through the application, so the started intent is read
        // from the application's shadow.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlankStartActivity.class.getName(), open.getComponent().getClassName());
        // NEW_TASK is required because the start comes from outside an activity.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        PlankStartActivity reopened = Robolectric.buildActivity(PlankStartActivity.class, open).setup().get();
        // Reopening the screen stops the floating timer service.
        assertEquals(PlankService.class.getName(), plankService(false).getComponent().getClassName());
        assertEquals(reopened.getString(R.string.plank_end), ((TextView) reopened.findViewById(R.id.btn_plank_start)).getText().toString());
        assertEquals("计次1", ((TextView) reopened.findViewById(R.id.calc_times)).getText().toString());
        // The reopened screen continues the same run, so its time is at least the one second
        // already shown by the float.
        assertTrue(((TextView) reopened.findViewById(R.id.calc_time)).getText().toString().compareTo("00:01.00") >= 0);
    }

    @Test
    public void recordsScreenShowsStatisticsRecentRunsAndTheMonth() throws Exception {
        int me = login("plankrecords", "13800001006");
        // Runs a second apart, as a person's are: the day's popup lists them by time.
        saveRecord(me, 30000);
        nextSecond();
        saveRecord(me, 45000);
        nextSecond();
        saveRecord(me, 12000);
        PlankStartActivity timer = Robolectric.buildActivity(PlankStartActivity.class).setup().get();
        // The plank_calc menu item opens the records screen; its intent is then used to build that
        // screen.
        shadowOf(timer).clickMenuItem(R.id.plank_calc);
        Intent open = shadowOf(timer).getNextStartedActivity();
        PlankRecordActivity records = Robolectric.buildActivity(PlankRecordActivity.class, open).setup().get();

        // The wait ends only when both the run count and the total have loaded from the server.
        TestApp.idleUntil(() -> text(records, R.id.plank_times_record).equals("3") && text(records, R.id.record_2).equals("01分27秒"));
        // All three runs fall on today, so both the day count and the consecutive-day count are 1.
        assertEquals("1", text(records, R.id.plank_days_record));
        assertEquals("1", text(records, R.id.plank_con_record));
        assertEquals("00分45秒", text(records, R.id.record_1));
        assertEquals(View.VISIBLE, records.findViewById(R.id.record_1_img).getVisibility());

        ExpandableListView recent = (ExpandableListView) records.findViewById(R.id.lv_plank_recent);
        View day = recent.getExpandableListAdapter().getGroupView(0, false, null, recent);
        assertEquals(1, recent.getExpandableListAdapter().getGroupCount());
        // Today's group shows the count, the best run and the total, in mm:ss.hh form.
        assertEquals(Arrays.asList("3", "00:45.00", "01:27.00"),
                Arrays.asList(text(day, R.id.tv_record_2), text(day, R.id.tv_record_3), text(day, R.id.tv_record_4)));

        ((TabWidget) records.findViewById(R.id.tabWidget1)).getChildTabViewAt(1).performClick();
        TestApp.idleUntil(() -> text(records, R.id.recordcount).equals("3条记录"));
        // Back a month (fetched, nothing there) and forward again: the month is drawn from the local table.
        records.findViewById(R.id.cal_previous).performClick();
        // Fetching the previous month leaves exactly one row in histroy_tag.
        TestApp.idleUntil(() -> text(records, R.id.recordcount).equals("0条记录") && monthTags() == 1);
        records.findViewById(R.id.cal_next).performClick();
        assertEquals("3条记录", text(records, R.id.recordcount));
        // Calendar.MONTH counts from 0, hence the + 1 to match the title.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), text(records, R.id.title));
        CalendarCellView today = todayCell(records.findViewById(R.id.calendar_grid));
        // Today's cell carries the highlighted_top state because it has runs.
        assertTrue(Arrays.stream(today.getDrawableState()).anyMatch(s -> s == CalendarAttrs.state_highlighted_top));

        today.performClick();
        // Tapping the day opens a popup window; its list is found inside the content view.
        ListView popup = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertEquals(3, popup.getAdapter().getCount());
        View first = popup.getAdapter().getView(0, null, popup);
        View last = popup.getAdapter().getView(2, null, popup);
        // The popup lists the runs in time order: count 1 is the 30-second run and count 3 is the
        // 12-second one.
        assertEquals(Arrays.asList("计次1", "00分30秒", "计次3", "00分12秒"), Arrays.asList(text(first, R.id.plank_pop_count),
                text(first, R.id.plank_pop_time), text(last, R.id.plank_pop_count), text(last, R.id.plank_pop_time)));
    }

    @Test
    public void resultIsSharedToWeiboAndWeChat() throws Exception {
        login("plankshare", "13800001007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlankShareActivity.class).putExtra("time", "01:05.12");
        PlankShareActivity share = Robolectric.buildActivity(PlankShareActivity.class, intent).setup().get();
        assertEquals("01:05.12", text(share, R.id.recored_time));
        GridView targets = (GridView) share.findViewById(R.id.dialog_plank_share);
        // The static sent lists may already hold entries from other tests, so their sizes are
        // taken first and this test's entries are read at those indexes.
        int statuses = StatusesAPI.sent.size();
        int requests = WXAPIFactory.sent.size();

        targets.performItemClick(targets.getChildAt(0), 0, 0);
        // The Weibo post completes asynchronously; the success toast marks its end.
        TestApp.idleUntil(() -> "发送微博成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject status = new JSONObject(StatusesAPI.sent.get(statuses));
        // The status text embeds the time passed in the intent extra.
        assertEquals("我在乐乐运动挑战Plank坚持：01:05.12", status.getString("text"));
        assertTrue(status.has("pic"));

        targets.performItemClick(targets.getChildAt(1), 1, 1);
        // Targets 1 and 2 send WeChat requests in the order they are clicked: chat first, then
        // moments.
        targets.performItemClick(targets.getChildAt(2), 2, 2);
        SendMessageToWX.Req chat = (SendMessageToWX.Req) WXAPIFactory.sent.get(requests);
        SendMessageToWX.Req moments = (SendMessageToWX.Req) WXAPIFactory.sent.get(requests + 1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertTrue(chat.message.mediaObject instanceof WXImageObject);
        assertTrue(chat.message.thumbData.length > 0);
    }

    @Test
    public void durationsShowMinutesSecondsAndHundredths() {
        // The activity is only built, not created, so formatTime is expected to work without a
        // layout.
        PlankStartActivity timer = Robolectric.buildActivity(PlankStartActivity.class).get();
        // 12345 ms is 12 s with 345 ms left; the 5 is truncated, leaving 34 hundredths.
        assertEquals("00:12.34", timer.formatTime(12345));
        assertEquals("02:05.00", timer.formatTime(125000));
        assertEquals("59:59.99", timer.formatTime(3599999));
        // Minutes are not capped at 59: 3725000 ms is 62 min 5 s.
        assertEquals("62:05.00", timer.formatTime(3725000));
        PlankCountFragment recent = new PlankCountFragment();
        assertEquals("01:23.45", recent.formatDuration(83456));
        // formatDuration, unlike formatTime, drops whole hours: exactly 100 h reads 00:00.00.
        assertEquals("00:00.00", recent.formatDuration(100L * 3600 * 1000));
    }

    /** Registers a user and logs in as them; answers the user's id. */
    private static int login(String name, String mobile) throws Exception {
        // Unlike MainScreenTest.login, the caller picks the name and mobile, so each test must use
        // its own.
        JSONObject registered = TestApp.registerUser(name, "secret", mobile);
        AppContext.getInstance().saveUser(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(registered.toString(), UserBean.class));
        return registered.getInt("id");
    }

    /** A run of the user saved on the server, as the timer sends it. */
    private static void saveRecord(int user, long duration) throws Exception {
        // The duration is in milliseconds, the unit the timer sends.
        post("plank/saveRecord", "user_id", user, "duration", duration);
    }

    private static JSONObject post(String path, Object... params) throws Exception {
        RequestParams request = new RequestParams();
        // params alternate name and value; each value is turned into text with String.valueOf, and
        // an odd count runs past the array.
        for (int i = 0; i < params.length; i += 2) {
            request.put((String) params[i], String.valueOf(params[i + 1]));
        }
        return ShowsTest.post(path, request);
    }

    /** The server stamps runs in whole seconds: waits for the next one. */
    private static void nextSecond() throws InterruptedException {
        // At 1234 ms past the epoch second, 234 ms have passed, so the sleep is 1000 − 234 + 10 =
        // 776 ms, waking 10 ms into the next second.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000 + 10);
    }

    /** Taps start and waits through the 3-2-1 countdown until the button reads end. */
    private static void startRun(PlankStartActivity timer) throws InterruptedException {
        TextView button = (TextView) timer.findViewById(R.id.btn_plank_start);
        button.performClick();
        // The button switches to end only after the 3-2-1 countdown, so the wait covers the whole
        // countdown.
        TestApp.idleUntil(() -> button.getText().toString().equals(timer.getString(R.string.plank_end)));
    }

    /** One drag scrolls to the last row, a second pulls the list up past its footer, as a finger would. */
    private static void pullUp(PullToRefreshListView refresh) {
        // The first long drag scrolls to the end of the list; only after that can the second drag
        // pull past the footer.
        drag(refresh, 300, -3000);
        drag(refresh, 300, -100);
    }

    private static void drag(View view, int from, int to) {
        long down = SystemClock.uptimeMillis();
        // Every event shares one down time, so the view reads them as a single gesture; moves go
        // up 10 px at a time.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int y = from - 10; y >= to; y -= 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, to, 0));
        // Idling 100 ms lets the list handle the release before the caller checks it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The next start (or stop) of the floating timer, past those of the chat service. */
    private static Intent plankService(boolean start) {
        Intent next;
        do {
            // Each call takes an intent off the shadow's queue, so intents for other services are
            // consumed while searching; the loop ends only on a PlankService intent, which the
            // caller must have caused.
            next = start ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                    : shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        } while (!next.getComponent().getClassName().equals(PlankService.class.getName()));
        return next;
    }

    private static Intent nextStarted(PlankStartActivity activity) throws InterruptedException {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in the array during
        // the wait instead of being fetched again.
        TestApp.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String rowText(PlankTrendActivity list, int row) {
        // Rows are built from the adapter with the inner list as parent, so rows not on screen can
        // be read as well.
        return text(PlankTrendActivity.getAdapter(list).getView(row, null, refreshList(list)), R.id.item_plank_trend_value);
    }

    private static ListView refreshList(PlankTrendActivity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.lv_plank_list)).getRefreshableView();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int monthTags() {
        // The cursor is closed once counted, since this runs on every poll of idleUntil.
        Cursor tags = PlankRecordDAO.mOpenHelper.getReadableDatabase().rawQuery("SELECT month FROM histroy_tag", null);
        int count = tags.getCount();
        tags.close();
        return count;
    }

    private static CalendarCellView todayCell(View grid) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The grid's first child is skipped; weeks start at child 1.
        for (int row = 1; row < ((ViewGroup) grid).getChildCount(); row++) {
            ViewGroup week = (ViewGroup) ((ViewGroup) grid).getChildAt(row);
            for (int i = 0; i < week.getChildCount(); i++) {
                MonthCellDescriptor cell = (MonthCellDescriptor) week.getChildAt(i).getTag();
                // Only cells of the current month match, because leading or trailing days of the
                // neighbouring months can carry today's number.
                if (cell != null && cell.isCurrentMonth() && cell.getValue() == day) {
                    return (CalendarCellView) week.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no cell for today");
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The loop condition also checks for ViewGroup, so a leaf view ends the search at once and
        // the method answers null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
