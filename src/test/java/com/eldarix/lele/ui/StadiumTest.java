/*
 * Robolectric tests drive the stadium details screen, its menu actions and the workout stopwatch
 * as a user would, then check both the views and what the server stored through
 * MainScreenTest.serverCall. Each test logs in through MainScreenTest, takes a fresh stadium id
 * from newStadium and builds the screen from the intent it reads. Robolectric records the
 * activities a screen starts instead of launching them, so the tests take the next started intent
 * from the shadow and build that activity themselves. Screens load from the server, so conditions
 * are awaited with TestApp.idleUntil before they are asserted.
 */
package com.eldarix.lele.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.TestApp;
import com.eldarix.lele.bean.NearbyStadiumBean;
import com.eldarix.lele.ui.event.CreateActivityActivity;
import com.eldarix.lele.ui.sport.activity.StartSportsActivity;
import com.eldarix.lele.ui.stadium.SigninActivity;
import com.eldarix.lele.ui.stadium.StadiumDetailsActivity;
import com.eldarix.lele.ui.stadium.StadiumEventsActivity;
import com.eldarix.lele.ui.stadium.StadiumTrendsActivity;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The stadium screens and the workout stopwatch, started by the intents they read, after login
 * against the replacement server. Each test uses a stadium of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class StadiumTest {

    /**
     * The text is long enough that an unbounded title would run into the time view beside it; the
     * first test checks that the title ends at or before the time's left edge.
     */
    private static final String LONG_SIGNIN = "今天的羽毛球打得很痛快，场地干净灯光也好，下次还约在这里一起打";

    /** Drawn natively, so that text is as wide as it is on a phone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailsShowNewestEventAndSigninAndTheSigninListHasTimes() throws Exception {
        MainScreenTest.login();
        int stadium = newStadium();
        // A second registered user posts the event and the sign-in straight to the server, so the
        // details screen can only show them by loading them.
        String other = MainScreenTest.register().getString("id");
        MainScreenTest.serverCall("activities/create", "user_id", other, "title", "周末羽毛球赛", "description", "双打",
                "longitude", "120.6", "latitude", "31.3", "start_time", "1700000000", "sports[badminton]", "1",
                "stadium_id", String.valueOf(stadium));
        MainScreenTest.serverCall("stadiums/signin", "user_id", other, "content", LONG_SIGNIN, "stadium_id", String.valueOf(stadium));

        StadiumDetailsActivity details = openDetails(stadium);
        TextView title = details.findViewById(R.id.txt_trend_title);
        TextView time = details.findViewById(R.id.txt_trend_time);
        // The wait also needs a nonzero width, because the edge check below compares laid-out
        // positions, and these are all zero until layout has run.
        TestApp.idleUntil(() -> LONG_SIGNIN.equals(title.getText().toString()) && title.getWidth() > 0);
        assertEquals("周末羽毛球赛", ((TextView) details.findViewById(R.id.txt_activity_title)).getText().toString());
        // One sign-in has been posted, so the count reads ( 1 ), as it does after the photo test's
        // single sign-in.
        assertEquals("( 1 )", ((TextView) details.findViewById(R.id.txt_attend_title2)).getText().toString());
        assertTrue(title.getRight() <= time.getLeft());

        String shown = onlyRowText(details, R.id.layout_trend, StadiumTrendsActivity.class, R.id.lv_trends, R.id.txt_time);
        // How long the server and the screens take decides the form, so any of them is accepted:
        // just now, a number of minutes, hours or days ago, or a yyyy-MM-dd date.
        assertTrue(shown, shown.matches("刚刚|\\d+(分钟|小时|天)前|\\d{4}-\\d\\d-\\d\\d"));
    }

    @Test
    public void eventCreatedFromTheMenuIsListedUnderTheStadium() throws Exception {
        MainScreenTest.login();
        StadiumDetailsActivity details = openDetails(newStadium());
        shadowOf(details).clickMenuItem(R.id.stadium_create_activity);
        CreateActivityActivity create = Robolectric.buildActivity(CreateActivityActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        ((EditText) create.findViewById(R.id.edit_subject)).setText("场馆夜跑");
        ((EditText) create.findViewById(R.id.edit_content)).setText("八点集合");
        // The picker's finish button is pressed without changing anything, so the event time is
        // whatever the picker shows at first.
        create.findViewById(R.id.rl_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_finish_datetimepicker).performClick();
        create.findViewById(R.id.btn_actedit_submit).performClick();
        // The screen finishing marks that the submit went through; only then is the stadium's
        // event list read.
        TestApp.idleUntil(create::isFinishing);

        assertEquals("场馆夜跑", onlyRowText(details, R.id.layout_activity, StadiumEventsActivity.class, R.id.list_events, R.id.txt_name));
    }

    @Test
    public void signingInWithTwoPhotosShowsOnTheDetails() throws Exception {
        MainScreenTest.login();
        int stadium = newStadium();
        StadiumDetailsActivity details = openDetails(stadium);
        shadowOf(details).clickMenuItem(R.id.stadium_signin);
        Intent signinIntent = shadowOf(details).getNextStartedActivity();
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class, signinIntent).setup().get();
        // Each pass taps add-picture and chooses item 1 of the dialog, which starts an activity
        // for a picture. That activity's result is faked with a PNG file written to the cache dir.
        for (int i = 0; i < 2; i++) {
            signin.findViewById(R.id.btn_add_picture).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            File photo = new File(signin.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // compress writes a real 8x8 PNG, so the file can be decoded like a genuine photo.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(signin).receiveResult(shadowOf(signin).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));
        }
        ((EditText) signin.findViewById(R.id.txt_content)).setText("签到了");
        shadowOf(signin).clickMenuItem(R.id.btn_save);
        TestApp.idleUntil(signin::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signin).getResultCode());

        // Robolectric does not hand the sign-in screen's result back on its own, so it is
        // delivered to the details screen here, against the same intent, to let the screen
        // refresh.
        shadowOf(details).receiveResult(signinIntent, Activity.RESULT_OK, null);
        TestApp.idleUntil(() -> "签到了".equals(((TextView) details.findViewById(R.id.txt_trend_title)).getText().toString()));
        assertEquals("( 1 )", ((TextView) details.findViewById(R.id.txt_attend_title2)).getText().toString());
        JSONObject stored = MainScreenTest.serverCall("stadiums/signinList", "stadium_id", String.valueOf(stadium))
                .getJSONArray("signins").getJSONObject(0);
        assertEquals(2, stored.getJSONArray("photos").length());
    }

    @Test
    public void workoutIsStoredWithTheSecondsShown() throws Exception {
        int user = MainScreenTest.login().getId();
        // sportType is the first word of the stored content checked below.
        ActivityController<StartSportsActivity> controller = Robolectric.buildActivity(StartSportsActivity.class,
                new Intent().putExtra("sportType", "running")).setup();
        StartSportsActivity sports = controller.get();
        sports.findViewById(R.id.timer_click).performClick();
        // The stopwatch shows the wall clock's seconds, which pass as the test runs.
        TextView timer = sports.findViewById(R.id.timer);
        // Zero-padded HH:MM:SS strings sort as times do, so a string comparison works: "00:00:10"
        // compares greater than "00:00:03".
        TestApp.idleUntil(() -> timer.getText().toString().compareTo("00:00:03") >= 0);
        // The shown time is read before stopping, because the stored content must match these
        // seconds; for "00:01:05" it is 0*3600 + 1*60 + 5 = 65, giving "running 65s".
        String[] shown = timer.getText().toString().split(":");
        sports.findViewById(R.id.timer_click).performClick();
        TestApp.idleUntil(() -> "记录成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject show = MainScreenTest.serverCall("shows/userPosted", "user_id", String.valueOf(user))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("running " + (Integer.parseInt(shown[0]) * 3600 + Integer.parseInt(shown[1]) * 60 + Integer.parseInt(shown[2])) + "s", show.getString("content"));

        // Started again and left without stopping: the stopwatch ends with the screen.
        sports.findViewById(R.id.timer_click).performClick();
        // The controller is destroyed while the stopwatch is still running.
        controller.pause().stop().destroy();
        String left = timer.getText().toString();
        // The stopwatch reads the wall clock, so a real sleep is needed for a second to pass.
        // idleFor then runs any tick posted within two seconds of looper time, and an unchanged
        // text shows that no tick ran.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left, timer.getText().toString());
    }

    /** Taps a row of the details, opens the list screen it starts and gives a text of the list's one row. */
    private static String onlyRowText(StadiumDetailsActivity details, int row, Class<? extends Activity> screen, int listId,
            int textId) throws Exception {
        details.findViewById(row).performClick();
        Activity opened = Robolectric.buildActivity(screen, shadowOf(details).getNextStartedActivity()).setup().get();
        ListView list = opened.findViewById(listId);
        // The row is read only once exactly one row is there, so a list still loading is not read
        // as empty.
        TestApp.idleUntil(() -> list.getAdapter().getCount() == 1);
        // getView with a null convertView inflates a fresh row, which need not be attached to the
        // list.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(textId)).getText().toString();
    }

    private static int newStadium() {
        // Microseconds mod 100,000,000 plus one give an id from 1 to 100,000,000 that is never
        // zero. For example, nanoTime 123,456,789,000 gives 123,456,789, then 23,456,789, then
        // 23,456,790.
        return (int) (System.nanoTime() / 1000 % 100000000) + 1;
    }

    private static StadiumDetailsActivity openDetails(int stadium) {
        // Gson fills the bean from JSON, with uid set to the same stadium id the server calls
        // used.
        NearbyStadiumBean bean = new Gson().fromJson("{\"uid\":" + stadium
                + ",\"title\":\"体育中心\",\"address\":\"人民路1号\",\"distance\":800,\"sportTypes\":[\"badminton\"]}", NearbyStadiumBean.class);
        Intent intent = new Intent().putExtra("stadium", bean).putExtra("location", AppContext.getInstance().getLocation());
        return Robolectric.buildActivity(StadiumDetailsActivity.class, intent).setup().get();
    }
}
