/*
 * Drives the drawer's settings section of the main screen, at position 4, through Robolectric and
 * checks each result both in the views and in what the server stores. Each test first logs in a
 * new user with the ShowsTest helpers. It then opens the section, clicks through dialogs and the
 * activities they start, and waits on a visible condition with TestApp.idleUntil instead of a
 * fixed delay. The helpers locate the section fragment inside the content frame and fetch the
 * user's stored page from the server. That lets assertions compare what is on screen with what was
 * saved. Login must run before any screen opens, because the screens read the logged-in user from
 * AppContext.
 */
package com.eldarix.lele.ui;

import static com.eldarix.lele.ui.ShowsTest.follow;
import static com.eldarix.lele.ui.ShowsTest.login;
import static com.eldarix.lele.ui.ShowsTest.openMain;
import static com.eldarix.lele.ui.ShowsTest.photo;
import static com.eldarix.lele.ui.ShowsTest.post;
import static com.eldarix.lele.ui.ShowsTest.started;
import static com.eldarix.lele.ui.ShowsTest.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.DateUtils;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.TestApp;
import com.eldarix.lele.ui.setting.activity.AboutActivity;
import com.eldarix.lele.ui.setting.activity.EditProfileActivity;
import com.eldarix.lele.ui.setting.activity.SelectBGActivity;
import com.eldarix.lele.ui.setting.activity.SetBackgroundActivity;
import com.eldarix.lele.ui.setting.activity.SettingMessageActivity;
import com.eldarix.lele.ui.setting.activity.WebViewActivity;
import com.eldarix.lele.ui.sport.activity.MainActivity;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Calendar;

/**
 * The settings section after login against the replacement server: the latest show and event,
 * the avatar, editing the profile, the background, message settings and the about pages; and the
 * age and constellation a birthday gives.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** A new process: no trend synced yet. */
    @Before
    public void freshProcess() {
        // The static flag outlives a single test, so it is cleared before each one; otherwise a
        // value left by an earlier test could carry into the next.
        EditProfileActivity.needRefresh = false;
    }

    @Test
    public void theSectionShowsTheLatestShowAndEvent() throws Exception {
        // The show and the event are created on the server before the main screen opens, so the
        // section's first load already includes them.
        int me = login(unique("st")).getInt("id");
        ShowsTest.postShow(me, "my latest show", photo());
        ShowsTest.createActivity(me, "my event");
        View section = section(openMain(4));
        // The section fills in asynchronously, so waiting for the trend button to become visible
        // keeps the label checks from reading the initial layout.
        TestApp.idleUntil(() -> section.findViewById(R.id.btn_user_trend).getVisibility() == View.VISIBLE);
        assertEquals("my latest show", label(section, R.id.tv_my_trend));
        assertEquals(View.GONE, section.findViewById(R.id.btn_user_trend_empty).getVisibility());
        assertEquals("my event", label(section, R.id.tv_my_activity));
        assertEquals(View.GONE, section.findViewById(R.id.btn_user_activities_empty).getVisibility());
    }

    @Test
    public void changingTheAvatarPicksCropsUploadsAndShowsIt() throws Exception {
        int me = login(unique("av")).getInt("id");
        MainActivity main = openMain(4);
        ImageView avatar = (ImageView) section(main).findViewById(R.id.img_avatar);
        // The same avatar id is in both the section and the drawer header, so the drawer's copy is
        // found by searching from the menu list's parent.
        ImageView drawer = (ImageView) ((View) main.findViewById(R.id.lv_main_menu).getParent()).findViewById(R.id.img_avatar);
        avatar.performClick();
        // Item 1 of the chooser is the gallery entry, which the ACTION_PICK check on the next
        // intent confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        Intent crop = shadowOf(main).getNextStartedActivity();
        // No cropper runs under Robolectric, so the test writes a JPEG to the output file the crop
        // intent names and returns that same URI as the crop result.
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(photo().toPath(), new File(cropped.getPath()).toPath());
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));

        // The upload completes asynchronously, and the logged-in profile's avatar stays empty
        // until it does.
        TestApp.idleUntil(() -> !AppContext.getInstance().getLoginUser().getProfile().getAvatar().isEmpty());
        assertEquals(trend(me).getJSONObject("profile").getString("avatar"), AppContext.getInstance().getLoginUser().getProfile().getAvatar());
        // Both avatars must move off the placeholder, the one in the section and the one in the
        // drawer.
        TestApp.idleUntil(() -> isLoaded(avatar) && isLoaded(drawer));
    }

    @Test
    public void editingTheProfileAsksWhenLeavingAndSaves() throws Exception {
        EditProfileActivity edit = fromSection(R.id.btn_edit_profile, EditProfileActivity.class);
        // fromSection has already logged a user in, so the id comes from the app's stored login.
        int me = AppContext.getInstance().getUserId();
        TestApp.idleUntil(() -> AppContext.getInstance().getTrend() != null);
        shadowOf(edit).clickMenuItem(R.id.menu_done);
        edit.findViewById(R.id.rl_edit_name).performClick();
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(name).getView()).setText("小李");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        edit.findViewById(R.id.rl_edit_age).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A birthday of 25 March 1990 is used, and idling the main looper lets the constellation
        // label update before it is read.
        birthday.updateDate(1990, Calendar.MARCH, 25);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("白羊座", label(edit.getWindow().getDecorView(), R.id.tv_edit_constellation_value));

        // Leaving with unsaved edits brings up the save prompt, and its positive button both saves
        // and finishes the screen.
        edit.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出编辑个人资料，是否保存新的个人资料？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idleUntil(() -> edit.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JSONObject profile = trend(me).getJSONObject("profile");
        assertEquals("小李", profile.getString("nickname"));
        // The date picked in the dialog is stored with a zero time of day.
        assertEquals("1990-03-25 00:00:00", profile.getString("birthday"));
    }

    @Test
    public void choosingABackgroundSavesItsTheme() throws Exception {
        int me = login(unique("bg")).getInt("id");
        MainActivity main = openMain(4);
        TestApp.idleUntil(() -> AppContext.getInstance().getTrend() != null);
        section(main).findViewById(R.id.img_bg).performClick();
        SelectBGActivity select = follow(main, SelectBGActivity.class);
        GridView grid = (GridView) select.findViewById(R.id.grid_select_bg);
        // Grid position 3 is tapped, and the same number is expected back as the saved themeInt.
        grid.getChildAt(3).findViewById(R.id.grid_image).performClick();
        Intent chosen = started(select, SetBackgroundActivity.class);
        SetBackgroundActivity set = Robolectric.buildActivity(SetBackgroundActivity.class, chosen).setup().get();
        set.findViewById(R.id.tv_set).performClick();
        TestApp.idleUntil(() -> set.isFinishing());
        // The result code that SetBackgroundActivity finished with is passed back to the select
        // screen, which must then finish with RESULT_OK itself.
        shadowOf(select).receiveResult(chosen, shadowOf(set).getResultCode(), null);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The server copy and the in-memory trend must both hold the chosen index.
        assertEquals(3, trend(me).getInt("themeInt"));
        assertEquals(3, AppContext.getInstance().getTrend().getThemeInt());
    }

    @Test
    public void turningMessagesOffHidesTheSoundAndVibrateRows() throws Exception {
        SettingMessageActivity settings = fromSection(R.id.btn_set_notice, SettingMessageActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_sound).getVisibility());
        settings.findViewById(R.id.rl_message).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.rl_sound).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_vibrate).getVisibility());
        // A fresh instance reads the stored setting, so hidden rows here show that the switch was
        // saved and not just applied to the first screen's views.
        SettingMessageActivity again = Robolectric.buildActivity(SettingMessageActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.rl_sound).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.rl_vibrate).getVisibility());
    }

    @Test
    public void theAboutPagesOpenTheirAssets() throws Exception {
        AboutActivity about = fromSection(R.id.btn_about, AboutActivity.class);
        for (int id : new int[] {R.id.funtion_intro, R.id.funtion_service}) {
            about.findViewById(id).performClick();
            WebViewActivity page = follow(about, WebViewActivity.class);
            String url = shadowOf((WebView) page.findViewById(R.id.setting_web)).getLastLoadedUrl();
            assertTrue(url.startsWith("file:///android_asset/"));
            // The path after the asset prefix must name a real asset, and read() returns -1 only
            // for an empty stream, so the asset must hold at least one byte.
            try (InputStream asset = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
                assertTrue(asset.read() >= 0);
            }
        }
    }

    @Test
    public void ageAndConstellationComeFromTheBirthday() {
        Calendar birthday = Calendar.getInstance();
        // A birthday exactly 30 years back gives 30; moving it one day later means that birthday
        // has not yet come this year, so the age drops to 29.
        birthday.add(Calendar.YEAR, -30);
        assertEquals("30", DateUtils.getAge(birthday.getTime()));
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("29", DateUtils.getAge(birthday.getTime()));
        // The pairs test both edges of two constellation boundaries, 19 against 20 January and 21
        // against 22 December.
        assertEquals("摩羯座", DateUtils.getZodiacName(1, 19));
        assertEquals("水瓶座", DateUtils.getZodiacName(1, 20));
        assertEquals("射手座", DateUtils.getZodiacName(12, 21));
        assertEquals("摩羯座", DateUtils.getZodiacName(12, 22));
    }

    // ---- helpers ----

    /** Logs in, and opens the screen that the settings section's button leads to. */
    private static <T extends Activity> T fromSection(int button, Class<T> type) throws Exception {
        login(unique("se"));
        // Position 4 of the drawer is the settings section.
        MainActivity main = openMain(4);
        section(main).findViewById(button).performClick();
        return follow(main, type);
    }

    private static View section(MainActivity main) {
        // The section's views belong to the fragment held in the content frame, which openMain has
        // already committed.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    private static String label(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The user's page as the server answers it. */
    private static JSONObject trend(int userId) throws Exception {
        // The members/trend reply wraps the user's page in a data object, which is unwrapped here.
        RequestParams params = new RequestParams();
        params.put("id", String.valueOf(userId));
        return post("members/trend", params).getJSONObject("data");
    }

    /** Whether the image view shows a loaded picture rather than the placeholder. */
    private static boolean isLoaded(ImageView view) {
        // A null drawable counts as not loaded, as does one created from the default user picture
        // resource.
        return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.people_user_pic;
    }
}
