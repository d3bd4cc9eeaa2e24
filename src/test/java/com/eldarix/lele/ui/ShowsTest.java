/*
 * End-to-end Robolectric tests of the shows timeline, posting and sharing, the photo viewer, a
 * user's page and reporting, plus static helpers that ProfileTest also uses. A test starts the
 * server and the platform through TestApp, registers a user and logs in on the real login screen.
 * It seeds data with post(), which sends through the app's ExternalApi client and idles until the
 * JSON reply arrives, then builds screens with Robolectric. Navigation pairs started, which drains
 * the intents an activity has started until one names the wanted class, with follow, which builds
 * that class from the intent. userPage stores the other user's name and activity id in static
 * fields that later assertions read.
 */
package com.eldarix.lele.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.ui.DateUtils;
import app.ui.ExternalApi;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.TestApp;
import com.eldarix.lele.bean.NearbyActivityBean;
import com.eldarix.lele.bean.ShowBean;
import com.eldarix.lele.bean.TrendListItemBean;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.event.EventDeatilsActivity;
import com.eldarix.lele.ui.im.ChatActivity;
import com.eldarix.lele.ui.login.LoginActivity;
import com.eldarix.lele.ui.sport.activity.MainActivity;
import com.eldarix.lele.ui.trend.activity.PostShowActivity;
import com.eldarix.lele.ui.user.UserActivitysActivity;
import com.eldarix.lele.ui.user.UserDetailsActivity;
import com.eldarix.lele.ui.user.UserTrendActivity;
import com.eldarix.lele.ui.widget.ReportActivity;
import com.eldarix.lele.ui.widget.SelectSportsActivity;
import com.eldarix.lele.ui.widget.ShareActivity;
import com.eldarix.lele.ui.widget.photos.ViewPagerActivity;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Shows after login against the replacement server: the timeline in list and grid with its older
 * page, praise, posting a show and its share sheet, the photo viewer, a user's page with its shows,
 * activities and chat, and reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowsTest {

    @Test
    public void timelineShowsListThenGridAndLoadsTheOlderPage() throws Exception {
        // The oldest show is posted first, and the test waits for the wall-clock second to change
        // so that its timestamp in seconds is strictly earlier than the 15 that follow.
        int me = login(unique("tl")).getInt("id");
        String old = postShow(me, "the oldest", photo());
        long second = System.currentTimeMillis() / 1000;
        TestApp.idleUntil(() -> System.currentTimeMillis() / 1000 > second);
        for (int i = 0; i < 15; i++) {
            postShow(me, "show " + i, photo());
        }
        // Position 2 of the drawer is the timeline.
        MainActivity main = openMain(2);
        ListView list = timeline(main);
        // The newest show is listed first, so row 0 holds the last one posted, "show 14".
        assertEquals("show 14", ((TextView) row(list, 0).findViewById(R.id.txt_content)).getText().toString());
        row(list, 0).findViewById(R.id.img_avatar).performClick();
        assertEquals(me, started(main, UserDetailsActivity.class).getIntExtra("userId", 0));

        shadowOf(main).clickMenuItem(R.id.btn_trend_style);
        PullToRefreshGridView gridRefresh = (PullToRefreshGridView) main.findViewById(R.id.trend_grid);
        GridView grid = gridRefresh.getRefreshableView();
        assertTrue(grid.isShown());
        assertEquals(View.GONE, main.findViewById(R.id.trend_list).getVisibility());
        // The first page is expected to hold exactly 15 items, so the 16th show, the oldest, is
        // left for the next page.
        assertEquals(15, grid.getAdapter().getCount());

        // Pulling up from the end loads the older page, whose first item lands at index 15 right
        // after the first page.
        pullUp(gridRefresh);
        TestApp.idleUntil(() -> grid.getAdapter().getCount() > 15);
        assertEquals(old, ((TrendListItemBean) grid.getAdapter().getItem(15)).getId());
    }

    @Test
    public void praiseAndCancelShowTheServersCount() throws Exception {
        login(unique("pr"));
        int poster = TestApp.registerUser(unique("po"), "secret", mobile()).getInt("id");
        String show = postShow(poster, "praise me", photo());
        MainActivity main = openMain(2);
        ListView list = timeline(main);
        // A second user praises the show after the timeline has loaded, so the server's count is 1
        // while the row still shows the older value.
        int other = TestApp.registerUser(unique("fan"), "secret", mobile()).getInt("id");
        RequestParams praise = new RequestParams();
        praise.put("userId", String.valueOf(other));
        praise.put("showId", show);
        post("shows/praise", praise);

        TextView count = (TextView) row(list, 0).findViewById(R.id.txt_zan_count);
        row(list, 0).findViewById(R.id.ll_zan).performClick();
        // The count becomes clickable again once the request has finished; the tap then brings the
        // count to 2 with the second user's praise, and a second tap cancels it back to 1.
        TestApp.idleUntil(() -> count.isClickable());
        assertEquals("2", count.getText().toString());
        row(list, 0).findViewById(R.id.ll_zan).performClick();
        TestApp.idleUntil(() -> count.isClickable());
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void postingAShowWithTwoPhotosOpensTheShareSheet() throws Exception {
        int me = login(unique("ps")).getInt("id");
        PostShowActivity post = composeShow("two photos");
        Intent share = started(post, ShareActivity.class);
        assertTrue(share.getStringExtra("message").endsWith("two photos"));
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        RequestParams params = new RequestParams();
        params.put("user_id", String.valueOf(me));
        // The user's newest posted show comes first in the data array; it must carry no sport and
        // two thumbnails.
        JSONObject posted = post("shows/userPosted", params).getJSONArray("data").getJSONObject(0);
        assertEquals("two photos", posted.getString("content"));
        assertEquals("", posted.getString("sport"));
        assertEquals(2, posted.getJSONObject("thumb").length());

        // The post screen stays open while the share sheet is up and finishes only when the sheet
        // returns its result.
        assertFalse(post.isFinishing());
        shadowOf(post).receiveResult(share, Activity.RESULT_OK, null);
        assertTrue(post.isFinishing());
    }

    @Test
    public void aRefusedPostOpensNoShareSheet() throws Exception {
        // The logged-in id is swapped for a different fixed id so that the post is sent for it,
        // and the server's refusal is expected to show the error fragment tagged apiErr.
        JSONObject gone = login(unique("rf")).put("id", 99999999);
        // Gson uses the server's date format here so that the modified JSON parses back into a
        // UserBean to be saved as the login.
        AppContext.getInstance().saveUser(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(gone.toString(), UserBean.class));
        PostShowActivity post = composeShow("refused");
        TestApp.idleUntil(() -> post.getSupportFragmentManager().findFragmentByTag("apiErr") != null);
        assertNull(started(post, ShareActivity.class));
        assertFalse(post.isFinishing());
    }

    @Test
    public void theShareSheetSendsThroughWeiboAndWechat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("message", "我在乐乐APP上发布了新动态 hi").putExtra("photo", photo().getPath());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        GridView grid = (GridView) share.findViewById(R.id.gv_share);
        // Both sent lists are measured before any taps, so the indices below point only at entries
        // this test adds.
        int statuses = StatusesAPI.sent.size(), wechat = WXAPIFactory.sent.size();
        grid.performItemClick(null, 0, 0);
        TestApp.idleUntil(() -> "发送微博成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject status = new JSONObject(StatusesAPI.sent.get(statuses));
        assertEquals("我在乐乐APP上发布了新动态 hi", status.getString("text"));
        // The recorded picture value matches the 64 by 48 image that photo() writes.
        assertEquals("64x48", status.getString("pic"));
        // Grid positions 1 and 2 send to the session scene and then the timeline scene, in that
        // order, and each carries an image object.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) WXAPIFactory.sent.get(wechat)).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.sent.get(wechat + 1)).scene);
        assertTrue(((SendMessageToWX.Req) WXAPIFactory.sent.get(wechat)).message.mediaObject instanceof WXImageObject);
    }

    @Test
    public void thePhotoViewerSavesAPicture() throws Exception {
        int me = login(unique("pv")).getInt("id");
        postShow(me, "a picture", photo());
        MainActivity main = openMain(2);
        ListView list = timeline(main);
        row(list, 0).findViewById(R.id.img_thumb).performClick();
        // The qualifier is set before the viewer is built, so the viewer is created in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        Activity viewer = follow(main, ViewPagerActivity.class);

        // The down event is held for more than 1100 ms of real time before the up event, and the
        // up event's own event time is also 1100 ms, so the touch reads as a long press that opens
        // the options dialog.
        long down = System.currentTimeMillis();
        viewer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        TestApp.idleUntil(() -> System.currentTimeMillis() - down > 1100);
        viewer.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 105, 100, 0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestApp.idleUntil(() -> "图片已保存到手机相册".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file is expected in the public Pictures directory, and it must be a
        // non-empty PNG.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }

    @Test
    public void aUsersPageShowsProfileAlbumLatestShowAndActivityAndOpensTheChat() throws Exception {
        UserDetailsActivity page = userPage();
        assertEquals("大王", page.getSupportActionBar().getTitle());
        // The expected age uses the same DateUtils call on the birthday that userPage stored, so
        // the check does not drift as the years pass.
        assertEquals(DateUtils.getAge(java.sql.Timestamp.valueOf("1990-03-25 00:00:00")), text(page, R.id.txt_gender_and_age));
        assertEquals("白羊座", text(page, R.id.txt_constellation));
        assertEquals("体育馆", text(page, R.id.txt_usual_place));
        assertEquals(1, ((GridView) page.findViewById(R.id.gv_galley)).getAdapter().getCount());
        assertEquals("second show", text(page, R.id.txt_trend_title));
        assertEquals("周末乒乓", text(page, R.id.txt_activity_title));

        page.findViewById(R.id.rl_btn_chat).performClick();
        Intent chat = started(page, ChatActivity.class);
        assertEquals(AppContext.toJabberId(otherName), chat.getData().toString());
        assertTrue(chat.getData().toString().endsWith("@openfire.appserver.example"));
    }

    @Test
    public void aUsersShowsListNewestFirst() throws Exception {
        ListView list = openList(userPage(), R.id.layout_trend, UserTrendActivity.class, R.id.lv_trends);
        // Header and footer rows are subtracted so that only the two shows are counted, and the
        // newer one sits at the first position after the headers.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("second show", ((ShowBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getContent());
    }

    @Test
    public void aScrolledShowsRowShowsOnlyItsOwnSport() throws Exception {
        int me = login(unique("sp")).getInt("id");
        // Nine shows without a sport are posted and one running show last, so the running show is
        // the newest and sits at the top of the list.
        for (int i = 0; i < 9; i++) {
            postShow(me, "walk " + i);
        }
        MainScreenTest.serverCall("shows/post", "user_id", String.valueOf(me), "content", "run", "sport", "running");
        MainActivity main = openMain(4);
        main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.btn_user_trend).performClick();
        ListView list = filled((ListView) follow(main, UserTrendActivity.class).findViewById(R.id.lv_trends));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_sport_type).getVisibility());
        // The running show's row scrolls off the top and comes back as a row of a show without a sport.
        list.scrollListBy(list.getHeight());
        // The list must have scrolled past its first item, otherwise the loop below would still
        // see the running show's own row.
        assertTrue(list.getFirstVisiblePosition() > list.getHeaderViewsCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.img_sport_type).getVisibility());
        }
    }

    @Test
    public void aUsersActivitiesOpenTheTappedEvent() throws Exception {
        ListView list = openList(userPage(), R.id.layout_activity, UserActivitysActivity.class, R.id.list_nearby);
        // The tap is on the first item after the headers, which is the only activity the other
        // user created.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent event = started((Activity) list.getContext(), EventDeatilsActivity.class);
        assertEquals(otherActivity, ((NearbyActivityBean) event.getSerializableExtra("activity")).getUid().intValue());
    }

    @Test
    public void reportingAUserAndAShow() throws Exception {
        UserDetailsActivity page = userPage();
        shadowOf(page).clickMenuItem(R.id.menu_report);
        ReportActivity report = follow(page, ReportActivity.class);
        ((RadioButton) report.findViewById(R.id.rb_report_1)).setChecked(true);
        shadowOf(report).clickMenuItem(R.id.btn_save);
        TestApp.idleUntil(() -> report.isFinishing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        MainActivity main = openMain(2);
        ListView list = timeline(main);
        // Clearing the toast from the user report keeps the next wait from passing on that earlier
        // toast.
        ShadowToast.reset();
        row(list, 0).findViewById(R.id.img_other_option).performClick();
        // Item 0 of the row's options dialog is the report entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestApp.idleUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    private static String otherName;
    /**
     * Set by userPage and read by the tests that run after it.
     */
    private static int otherActivity;

    /**
     * Logs in, and opens the page of another user who has a birthday, a usual place, an album
     * photo, an activity and two shows.
     */
    private static UserDetailsActivity userPage() throws Exception {
        login(unique("vw"));
        otherName = unique("dw");
        int other = TestApp.registerUser(otherName, "secret", mobile()).getInt("id");
        RequestParams profile = new RequestParams();
        // The profile fields use the server's bracketed form names, and the album photo is sent as
        // a file part.
        profile.put("User[id]", String.valueOf(other));
        profile.put("Profile[nickname]", "大王");
        profile.put("Profile[birthday]", "1990-03-25");
        profile.put("Profile[often_appear]", "体育馆");
        profile.put("album[0]", photo());
        post("profiles/update", profile);
        otherActivity = createActivity(other, "周末乒乓");
        postShow(other, "first show", photo());
        postShow(other, "second show", photo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("userId", other);
        UserDetailsActivity page = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
        // The content view becomes visible once the page has loaded.
        TestApp.idleUntil(() -> page.findViewById(R.id.sv_content).getVisibility() == View.VISIBLE);
        return page;
    }

    /** Opens the post screen from the timeline's menu and posts the text with two photos from the gallery and no sport. */
    private static PostShowActivity composeShow(String text) throws Exception {
        MainActivity main = openMain(2);
        shadowOf(main).clickMenuItem(R.id.btn_create);
        PostShowActivity post = follow(main, PostShowActivity.class);
        // The screen opens the sport picker by itself; the user backs out of it.
        Intent[] sports = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found, because started removes
        // intents from the queue as it reads them.
        TestApp.idleUntil(() -> (sports[0] = started(post, SelectSportsActivity.class)) != null);
        shadowOf(post).receiveResult(sports[0], Activity.RESULT_CANCELED, null);
        ((EditText) post.findViewById(R.id.et_content)).setText(text);
        for (int i = 0; i < 2; i++) {
            GridView grid = (GridView) post.findViewById(R.id.gv_galley);
            // Idling before each tap lets the grid lay out the cell added by the previous pick;
            // the last cell is tapped each time.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.grid_image).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            Intent pick = shadowOf(post).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        }
        shadowOf(post).clickMenuItem(R.id.btn_save);
        // The save has finished once the progress dialog is no longer showing.
        TestApp.idleUntil(() -> !PostShowActivity.getProgressDialog(post).isShowing());
        return post;
    }

    static String mobile() {
        // The result is "13" followed by nine zero-padded digits of nanoTime, eleven digits in
        // all; for example, a nanoTime ending in 000012345 gives 13000012345.
        return "13" + String.format("%09d", System.nanoTime() % 1000000000L);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view, follows to the screen it opens and answers that screen's list once filled. */
    static ListView openList(Activity from, int tap, Class<? extends Activity> type, int list) throws InterruptedException {
        from.findViewById(tap).performClick();
        return filled((ListView) follow(from, type).findViewById(list));
    }

    /** Opens the next activity of the given class that the activity started. */
    static <T extends Activity> T follow(Activity activity, Class<T> type) {
        // Building from the intent that started returns hands the new screen the same extras the
        // app sent.
        return Robolectric.buildActivity(type, started(activity, type)).setup().get();
    }

    /** The next activity of the given class that the activity started, skipping others; null if none. */
    static Intent started(Activity activity, Class<?> type) {
        // Each intent read is taken off the queue, so intents for other classes started before the
        // match are gone for later calls.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    static String unique(String prefix) {
        // The suffix is microseconds modulo 10^8, at most eight digits; for example, nanoTime
        // 5123456789000 gives 123456789 % 100000000 = 23456789, so "tl" becomes "tl23456789".
        return prefix + (System.nanoTime() / 1000 % 100000000L);
    }

    /** Registers a user and logs in through the login screen; answers the user as the server does. */
    static JSONObject login(String name) throws Exception {
        // The server and the platform are started on every login, since each test begins from its
        // own login.
        TestApp.startServer();
        TestApp.startPlatform();
        JSONObject user = TestApp.registerUser(name, "secret", mobile());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_username)).setText(name);
        ((EditText) login.findViewById(R.id.txt_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // Peeking does not consume the intent, so the screen the login starts is left for a later
        // started call.
        TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return user;
    }

    /** The main screen, showing the drawer's section at the given position. */
    static MainActivity openMain(int section) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = (ListView) main.findViewById(R.id.lv_main_menu);
        // Idling after the menu click lets the section's fragment transaction run before the
        // caller reads the content frame.
        menu.performItemClick(menu.getChildAt(section), section, section);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** The timeline's list, once it shows shows. */
    static ListView timeline(MainActivity main) throws InterruptedException {
        return filled(((PullToRefreshBase<ListView>) main.findViewById(R.id.trend_list)).getRefreshableView());
    }

    /** The list, once its adapter holds items besides headers and footers. */
    static ListView filled(ListView list) throws InterruptedException {
        // Waiting on the count of items beyond headers and footers ignores an adapter that holds
        // only decoration rows.
        TestApp.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list;
    }

    /** The row on screen that shows the list's given item. */
    static View row(ListView list, int item) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The child index is the header count plus the item minus the first visible position; for
        // example, with 1 header, item 0 and first visible 0 it is child 1, and an item off screen
        // yields null.
        return list.getChildAt(list.getHeaderViewsCount() + item - list.getFirstVisiblePosition());
    }

    /** A pull from the end of a scrolled-down list, as a finger drags it up and lets go. */
    static void pullUp(PullToRefreshBase<? extends AdapterView<?>> refresh) {
        AdapterView<?> view = refresh.getRefreshableView();
        // Selecting the last item puts the list at its end, and the pull only loads the next page
        // from there.
        view.setSelection(view.getAdapter().getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The finger starts 10 px above the bottom and rises by 0, 40, 100 and then height − 20
        // px; for example, a height of 800 gives y values 790, 750, 690 and 10, ending with the up
        // event at 10.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        for (float[] move : new float[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, y - 10}, {MotionEvent.ACTION_UP, y - 10}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) move[0], x, y - move[1], 0));
        }
    }

    /** Creates a table-tennis event tomorrow through the app's multipart client; answers its id. */
    static int createActivity(int userId, String title) throws Exception {
        RequestParams act = new RequestParams();
        act.put("user_id", String.valueOf(userId));
        act.put("title", title);
        act.put("longitude", "120.59");
        act.put("latitude", "31.30");
        // The start time is in seconds, 86400 s after now, which is one day later.
        act.put("start_time", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        act.put("sports[pingpong]", "1");
        return post("activities/create", act).getInt("id");
    }

    /** Posts a show through the app's multipart client; answers the show's id. */
    static String postShow(int userId, String content, File... photos) throws Exception {
        RequestParams params = new RequestParams();
        params.put("user_id", String.valueOf(userId));
        params.put("content", content);
        params.put("location", "120.59,31.30");
        for (File photo : photos) {
            // Each photo is sent as a file part named after its own file.
            params.put(photo.getName(), photo);
        }
        return post("shows/post", params).getString("id");
    }

    static JSONObject post(String path, RequestParams params) throws Exception {
        // The one-slot array lets the anonymous handler pass the reply out; only a JSONObject
        // success fills it, so any other outcome leaves the wait below running.
        final JSONObject[] reply = new JSONObject[1];
        ExternalApi.getExternal(path, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                reply[0] = response;
            }
        });
        TestApp.idleUntil(() -> reply[0] != null);
        return reply[0];
    }

    /** A small JPEG on disk, as a camera or gallery leaves one. */
    static File photo() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // Each call writes a new temporary 64 by 48 RGB JPEG, so callers never share a file.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }
}
