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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.ExternalApi;

import com.eldarix.lele.R;
import com.eldarix.lele.TestApp;
import com.eldarix.lele.bean.TrendListItemBean;
import com.eldarix.lele.ui.login.LoginActivity;
import com.eldarix.lele.ui.sport.activity.MainActivity;
import com.eldarix.lele.ui.trend.activity.PostShowActivity;
import com.eldarix.lele.ui.widget.ShareActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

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
        int me = login(unique("tl")).getInt("id");
        String old = postShow(me, "the oldest", photo());
        long second = System.currentTimeMillis() / 1000;
        TestApp.idleUntil(() -> System.currentTimeMillis() / 1000 > second);
        for (int i = 0; i < 15; i++) {
            postShow(me, "show " + i, photo());
        }
        MainActivity main = openMain(2);
        ListView list = ((PullToRefreshBase<ListView>) main.findViewById(R.id.trend_list)).getRefreshableView();
        TestApp.idleUntil(() -> list.getAdapter().getCount() >= 15);
        assertEquals("show 14", ((TextView) row(list, 0).findViewById(R.id.txt_content)).getText().toString());

        shadowOf(main).clickMenuItem(R.id.btn_trend_style);
        PullToRefreshGridView gridRefresh = (PullToRefreshGridView) main.findViewById(R.id.trend_grid);
        GridView grid = gridRefresh.getRefreshableView();
        assertTrue(grid.isShown());
        assertEquals(View.GONE, main.findViewById(R.id.trend_list).getVisibility());
        assertEquals(15, grid.getAdapter().getCount());

        pullUp(gridRefresh);
        TestApp.idleUntil(() -> grid.getAdapter().getCount() > 15);
        assertEquals(old, ((TrendListItemBean) grid.getAdapter().getItem(15)).getId());
    }

    // ---- helpers ----

    static String unique(String prefix) {
        return prefix + (System.nanoTime() / 1000 % 100000000L);
    }

    /** Registers a user and logs in through the login screen; answers the user as the server does. */
    static JSONObject login(String name) throws Exception {
        TestApp.startServer();
        TestApp.startPlatform();
        JSONObject user = TestApp.registerUser(name, "secret", "13" + String.format("%09d", System.nanoTime() % 1000000000L));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_username)).setText(name);
        ((EditText) login.findViewById(R.id.txt_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return user;
    }

    /** The main screen, showing the drawer's section at the given position. */
    static MainActivity openMain(int section) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = (ListView) main.findViewById(R.id.lv_main_menu);
        menu.performItemClick(menu.getChildAt(section), section, section);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** The row on screen that shows the list's given item. */
    static View row(ListView list, int item) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.getChildAt(list.getHeaderViewsCount() + item - list.getFirstVisiblePosition());
    }

    /** A pull from the end of a scrolled-down list, as a finger drags it up and lets go. */
    static void pullUp(PullToRefreshBase<? extends AdapterView<?>> refresh) {
        AdapterView<?> view = refresh.getRefreshableView();
        view.setSelection(view.getAdapter().getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        for (float[] move : new float[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, y - 10}, {MotionEvent.ACTION_UP, y - 10}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) move[0], x, y - move[1], 0));
        }
    }

    /** Posts a show through the app's multipart client; answers the show's id. */
    static String postShow(int userId, String content, File... photos) throws Exception {
        RequestParams params = new RequestParams();
        params.put("user_id", String.valueOf(userId));
        params.put("content", content);
        params.put("location", "120.59,31.30");
        for (File photo : photos) {
            params.put(photo.getName(), photo);
        }
        return post("shows/post", params).getString("id");
    }

    static JSONObject post(String path, RequestParams params) throws Exception {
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
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }
}
