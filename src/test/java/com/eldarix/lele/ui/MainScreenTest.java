/*
 * Drives the app's main activity under Robolectric after registering a fresh user on the test
 * server, covering six areas: drawer navigation, the sport home tiles, the nearby activity and
 * people lists, member sign-in with and without a location fix, the unread-chat badge and the
 * back-press exit. Every test calls openMain first, which starts the server and platform, saves a
 * new user, plants a GPS fix and builds the activity, waiting until its locationClient is null.
 * seedActivity and seedMember then post data to the server through serverCall, each as another
 * newly registered user placed a known number of degrees east of the stored location, so distance
 * order is fixed in advance. The small helpers read the current content fragment, its child
 * fragments and list rows, idling the main looper where fragment transactions are still pending.
 */
package com.eldarix.lele.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.internal.view.menu.ActionMenuItemView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.NearbyActivityListFragment;
import app.ui.NearbyTabsFragment;
import app.ui.NearbyUserListFragment;
import app.ui.RecentContactFragment;
import app.ui.SettingFragment;
import app.ui.SportMainFragment;
import app.ui.TrendsFragment;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.TestApp;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.plank.PlankTrendActivity;
import com.eldarix.lele.ui.sport.activity.MainActivity;
import com.eldarix.lele.yaxim.data.ChatProvider;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen after login against the replacement server: the drawer and its sections, sport
 * home, the nearby activities and people, the member sign-in, the unread badge and the double back.
 * Each test places the user at its own latitude, far from the others' data.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void drawerRowsSwapTheirSections() throws Exception {
        // Each test uses its own latitude, so server rows seeded by one test lie far from another
        // test's user.
        MainActivity main = openMain(40.0);
        ListView menu = main.findViewById(R.id.lv_main_menu);
        // sections[i] is the fragment expected after clicking row (i + 1) % 5.
        Class<?>[] sections = {NearbyTabsFragment.class, TrendsFragment.class, RecentContactFragment.class,
                SettingFragment.class, SportMainFragment.class};
        for (int i = 0; i < 5; i++) {
            // The loop clicks rows 1, 2, 3, 4 and then 0, so it checks rows 1 to 4 first and ends
            // on row 0, the sport home.
            int row = (i + 1) % 5;
            // The row view comes straight from the adapter, because the list may not have laid out
            // its children; the row index is passed as both position and id.
            menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
            // Idling runs the pending fragment transaction; without it section() would still
            // return the previous fragment.
            idle();
            assertEquals(sections[i], section(main).getClass());
        }
        // The avatar is a second way into the settings section, the same one that drawer row 4
        // leads to.
        main.findViewById(R.id.img_avatar).performClick();
        idle();
        assertTrue(section(main) instanceof SettingFragment);
    }

    @Test
    public void sportTileFiltersNearbyAndFitnessOpensPlank() throws Exception {
        MainActivity main = openMain(41.0);
        // Two events with different sports, 0.01 and 0.02 degrees east; only the running one
        // should survive the running tile.
        seedActivity("晨跑", "running", 0.01);
        seedActivity("乒乓", "pingpong", 0.02);
        // The activity opens on the sport home, so the running tile is found in the current
        // section's view.
        section(main).getView().findViewById(R.id.running).performClick();
        assertEquals(List.of("晨跑"), nearbyTitles(main, 1));

        ((ListView) main.findViewById(R.id.lv_main_menu)).performItemClick(null, 0, 0);
        idle();
        section(main).getView().findViewById(R.id.fitness).performClick();
        // The fitness tile starts a new activity instead of swapping a section, so the check reads
        // the next started intent.
        assertEquals(PlankTrendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nearbyActivitiesNearestFirstNarrowedByFilterAndSearch() throws Exception {
        // The events are seeded out of distance order (0.2, 0.01, 0.05) so that the expected order
        // proves the list sorts nearest first.
        MainActivity main = openMain(42.0);
        seedActivity("远处骑行", "bicycle", 0.2);
        seedActivity("近处跑步", "running", 0.01);
        seedActivity("中间跑步夜跑", "running", 0.05);
        ((ListView) main.findViewById(R.id.lv_main_menu)).performItemClick(null, 1, 1);
        assertEquals(List.of("近处跑步", "中间跑步夜跑", "远处骑行"), nearbyTitles(main, 3));
        // The spacer row is as high as the "+ 发起活动" bar that lies over it.
        View spacer = nearbyList(main).getChildAt(0);
        // A zero height here would mean the spacer had not been measured, and the equality below
        // would then prove nothing.
        assertTrue(spacer.getHeight() > 0);
        assertEquals(section(main).getView().findViewById(R.id.nearby_header).getHeight(), spacer.getHeight());

        // Navigation item 4 is the filter the test expects to keep the two running events and drop
        // the bicycle one.
        main.getSupportActionBar().setSelectedNavigationItem(4);
        assertEquals(List.of("近处跑步", "中间跑步夜跑"), nearbyTitles(main, 2));
        // find searches depth-first, so this taps the first action-menu item in the window, the
        // one the test expects to expand the search view.
        find(main.getWindow().getDecorView(), ActionMenuItemView.class).performClick();
        idle();
        SearchView search = find(main.getWindow().getDecorView(), SearchView.class);
        // The query narrows the running results further: only one of the two titles contains the
        // search text.
        search.setQuery("夜跑", true);
        assertEquals(List.of("中间跑步夜跑"), nearbyTitles(main, 1));
    }

    @Test
    public void nearbyPeopleNearestFirstWithoutTheUser() throws Exception {
        // The two members are seeded farthest first, so the expected order shows the list is
        // sorted by distance.
        MainActivity main = openMain(43.0);
        seedMember("远邻", 0.1);
        seedMember("近邻", 0.01);
        ((ListView) main.findViewById(R.id.lv_main_menu)).performItemClick(null, 1, 1);
        idle();
        FragmentTabHost tabs = (FragmentTabHost) section(main).getView();
        // The section's root view is the tab host itself, with an events tab and a people tab.
        assertEquals(2, tabs.getTabWidget().getTabCount());
        assertEquals("活动", ((TextView) tabs.getTabWidget().getChildTabViewAt(0)).getText().toString());
        assertEquals("球友", ((TextView) tabs.getTabWidget().getChildTabViewAt(1)).getText().toString());
        // Tapping the second tab adds or shows the child fragment tagged "user", which is why the
        // main looper is idled before looking it up.
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        idle();
        Fragment people = section(main).getChildFragmentManager().findFragmentByTag("user");
        assertTrue(people instanceof NearbyUserListFragment && people.isVisible());
        ListView list = people.getView().findViewById(R.id.list_nearby);
        // Only footer rows are subtracted here; a count of exactly 2 means the logged-in user, who
        // signed in at the same place, is not among the rows.
        TestApp.idleUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_name)).getText().toString());
        }
        assertEquals(List.of("近邻", "远邻"), names);
    }

    @Test
    public void memberSigninStoresThePlaceOrFallsBackWithoutAFix() throws Exception {
        MainActivity main = openMain(44.0);
        // The string form of the location the activity stored from the planted fix.
        String place = AppContext.getInstance().getLocation().toString();
        // A real fix at longitude 87.6 must replace the fixed fallback value, which the second
        // half of the test expects when no fix is available.
        assertFalse(place.equals("120.591557,31.306657"));
        // The first row within radius 10 is expected to be the user, because no other test seeds
        // members at this latitude.
        JSONObject rows = serverCall("members/nearby", "location", place, "radius", "10");
        JSONObject me = rows.getJSONArray("contents").getJSONObject(0);
        assertEquals(AppContext.getInstance().getUserId(), me.getInt("userId"));
        // The server's location array holds longitude at index 0 and latitude at index 1.
        assertEquals(AppContext.getInstance().getLocation().getLongitude(), me.getJSONArray("location").getDouble(0), 1e-9);
        assertEquals(AppContext.getInstance().getLocation().getLatitude(), me.getJSONArray("location").getDouble(1), 1e-9);

        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Clearing the last known GPS location makes the next activity find no fix.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // A second activity is built so that its startup runs the location lookup again, this time
        // without a fix.
        MainActivity noFix = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idleUntil(() -> noFix.locationClient == null);
        assertEquals("获取位置信息失败", ShadowToast.getTextOfLatestToast());
        // Without a fix the app keeps the fixed fallback location and shows the failure toast
        // checked above.
        assertEquals("120.591557,31.306657", AppContext.getInstance().getLocation().toString());
    }

    @Test
    public void unreadBadgeCountsUnreadChatRows() throws Exception {
        // Three chat rows are inserted, two with read 0, so the badge is expected to show 2.
        MainActivity main = openMain(45.0);
        for (int read : new int[] {0, 0, 1}) {
            ContentValues row = new ContentValues();
            row.put("jid", "friend@openfire.appserver.example");
            row.put("message", "hi");
            row.put("read", read);
            main.getContentResolver().insert(ChatProvider.CONTENT_URI, row);
        }
        slideDrawer(main, true);
        ListView menu = main.findViewById(R.id.lv_main_menu);
        // Row 3 is the recent-contacts row (drawer loop index 2), and its txt_notice view carries
        // the unread count.
        TextView badge = menu.getAdapter().getView(3, null, menu).findViewById(R.id.txt_notice);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void backClosesTheOpenDrawerAndASecondBackExits() throws Exception {
        MainActivity main = openMain(46.0);
        slideDrawer(main, true);
        // With the drawer open, back only closes the drawer, so the activity must not finish.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        slideDrawer(main, false);
        // The first back with the drawer closed only shows the exit toast; the next back press
        // finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Opens or closes the drawer; Robolectric draws no frames, so its slide is stepped as drawing would step it. */
    private static void slideDrawer(MainActivity main, boolean open) throws Exception {
        // When open is false the method issues no close of its own; it only waits for a close that
        // is already under way, such as one started by a back press.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        if (open) {
            drawer.openDrawer(Gravity.START);
        }
        TestApp.idleUntil(() -> {
            // computeScroll advances the drawer's slide by one step, as a drawn frame would;
            // without it the drawer state never changes under Robolectric.
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START) == open;
        });
    }

    /** Logs a new user in (the stored user the app starts with), puts the last fix at the latitude and opens the main screen. */
    static MainActivity openMain(double latitude) throws Exception {
        // The user has to be saved before the activity is built, because the tests expect the
        // activity to start as an already logged-in user.
        login();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(87.6);
        fix.setLatitude(latitude);
        // The fix is planted on the application's LocationManager, which the activity built next
        // reads from.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // setup() runs the activity through create, start and resume, which begins its location
        // lookup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tests read the stored location only after the activity's locationClient field has
        // become null.
        TestApp.idleUntil(() -> main.locationClient == null);
        return main;
    }

    static UserBean login() throws Exception {
        // Starting the server and platform here lets each test call openMain or login without a
        // separate setup step.
        TestApp.startServer();
        TestApp.startPlatform();
        // Registration answers the user as JSON; Gson maps it to UserBean, and the date format
        // must match the server's timestamps or parsing fails.
        UserBean user = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(register().toString(), UserBean.class);
        AppContext.getInstance().saveUser(user);
        return user;
    }

    static JSONObject register() throws Exception {
        // The id is microseconds mod 10^8, zero-padded: nanoTime 123456789012345 gives
        // 123456789012, then 56789012, so the user is "u56789012" with mobile "13956789012".
        String id = String.format("%08d", System.nanoTime() / 1000 % 100000000);
        return TestApp.registerUser("u" + id, "secret", "139" + id);
    }

    /** Another user's event, the given degrees east of the user. */
    private static void seedActivity(String title, String sport, double east) throws Exception {
        // Each event gets a newly registered owner, so the events never belong to the logged-in
        // user.
        com.eldarix.lele.bean.Location at = AppContext.getInstance().getLocation();
        // The sport goes in as a form key such as "sports[running]" with value 1; the start time
        // is in whole seconds.
        serverCall("activities/create", "user_id", register().getString("id"), "title", title, "description", title,
                "longitude", String.valueOf(at.getLongitude() + east), "latitude", String.valueOf(at.getLatitude()),
                "start_time", String.valueOf(System.currentTimeMillis() / 1000), "sports[" + sport + "]", "1");
    }

    /** Another user signed in the given degrees east of the user. */
    private static void seedMember(String nickname, double east) throws Exception {
        com.eldarix.lele.bean.Location at = AppContext.getInstance().getLocation();
        // Signing in as a separate new user places that member on the server at the user's
        // latitude, east by the given degrees.
        serverCall("members/signin", "user_id", register().getString("id"), "nickname", nickname,
                "longitude", String.valueOf(at.getLongitude() + east), "latitude", String.valueOf(at.getLatitude()));
    }

    /** A form POST to the replacement server, as another client of it would send. */
    static JSONObject serverCall(String path, String... pairs) throws Exception {
        // pairs alternate name and value; an odd count makes pairs[i + 1] run past the array. For
        // example ("location", "a b", "radius", "10") encodes to "location=a+b&radius=10".
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        // Every path is resolved under the server's "external/" prefix.
        HttpURLConnection http = (HttpURLConnection) new URL(AppContext.serverUrl + "external/" + path).openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST.
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The whole response body is read as UTF-8 and parsed as a single JSON object; an HTTP
        // error status makes getInputStream throw instead.
        return new JSONObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static void idle() {
        // This runs every task already due on the main looper without moving the clock forward, so
        // posted delayed work is left for later.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment section(MainActivity main) {
        // The drawer sections replace one another in content_frame, so this answers whichever
        // section is showing now.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static ListView nearbyList(MainActivity main) throws Exception {
        // The tabs add their content through a child fragment manager, so the "event" fragment can
        // appear after the section itself does; the loop waits for both.
        TestApp.idleUntil(() -> section(main) instanceof NearbyTabsFragment
                && section(main).getChildFragmentManager().findFragmentByTag("event") instanceof NearbyActivityListFragment);
        return section(main).getChildFragmentManager().findFragmentByTag("event").getView().findViewById(R.id.list_nearby);
    }

    /** The titles of the nearby list's rows, once it shows the given number (the spacer and footer rows left out). */
    private static List<String> nearbyTitles(MainActivity main, int count) throws Exception {
        ListView list = nearbyList(main);
        // The row count leaves out header and footer rows; for example, 5 adapter rows with one
        // spacer header and one footer match count 3.
        TestApp.idleUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count);
        List<String> titles = new ArrayList<String>();
        // Reading starts at the header count, so the spacer row is skipped.
        for (int i = list.getHeaderViewsCount(); i < list.getHeaderViewsCount() + count; i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_name)).getText().toString());
        }
        return titles;
    }

    /**
     * Searches depth-first, checking each view before its children, and answers the first match,
     * or null when no view in the tree is of the type.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
