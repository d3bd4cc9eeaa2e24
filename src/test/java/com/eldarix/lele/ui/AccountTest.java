/*
 * Tests the account flows by driving the app's screens under Robolectric against the server and
 * platform that TestApp starts before each test: login by name or phone, the start with no
 * reachable server, registration, password reset, Weibo and QQ login, logout and the push token.
 * Standard output is copied into a buffer, and the SMS codes are parsed from the "SMS to <mobile>:
 * verification code N" lines printed there. Most tests begin with fromGuide, and each later screen
 * is reached through follow, which waits for the started intent, checks its class and builds that
 * activity from it. login and openedMain wait for the screen to finish and then read the stored
 * user from AppContext. The dialog helpers read and confirm the last AlertDialog shown.
 */
package com.eldarix.lele.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.LogUtils;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.TestApp;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.login.LoginActivity;
import com.eldarix.lele.ui.login.RegistAccountActivity;
import com.eldarix.lele.ui.login.ResetPasswordActivity;
import com.eldarix.lele.ui.sport.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The account jobs from the guide on, against the replacement server: login by name or phone,
 * the start's fallback when the server cannot be reached, registration, password reset, Weibo and
 * QQ login, logout and the push token. The SMS codes are read from what the server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The real standard output, kept so the tee still echoes to it and stop can put it back.
     */
    private final PrintStream out = System.out;
    /**
     * Holds every byte printed during the test and is never cleared, so SMS indexes count from the
     * test's start, including codes sent during TestApp.registerUser.
     */
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    /**
     * Runs before each test. The server and platform are started before the tee is installed.
     */
    @Before
    public void start() throws Exception {
        TestApp.startServer();
        TestApp.startPlatform();
        // Autoflush and UTF-8 match the UTF-8 decoding in sms, so multi-byte text in the buffer
        // decodes intact.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                // Each byte goes to the real output and to the buffer, so the console output stays
                // visible.
                out.write(b);
                sent.write(b);
            }
        }, true, "UTF-8"));
    }

    @After
    public void stop() {
        // Restores the original stream; without this the next test would tee into a dead buffer.
        System.setOut(out);
    }

    /** Waits until the server has sent the mobile this many SMS and the app has taken the reply in; answers their codes, oldest first. */
    private List<String> awaitSms(String mobile, int count) throws Exception {
        TestApp.idleUntil(() -> sms(mobile).size() >= count);
        // The SMS line can be printed before the app's reply is handled, so the main looper is run
        // once more before the codes are read.
        shadowOf(Looper.getMainLooper()).idle();
        return sms(mobile);
    }

    private List<String> sms(String mobile) {
        List<String> codes = new ArrayList<String>();
        // The whole buffer is scanned on every call, so the list holds each code ever sent to that
        // mobile in print order. The mobile is pasted into the regex as is; digits carry no
        // special meaning there.
        Matcher m = Pattern.compile("SMS to " + mobile + ": verification code (\\d+)").matcher(sent.toString(StandardCharsets.UTF_8));
        while (m.find()) {
            codes.add(m.group(1));
        }
        return codes;
    }

    /** Builds the activity that the given one starts next. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        // peek leaves the intent queued while waiting. getNextStartedActivity below then removes
        // it, so a later follow on the same activity sees the next start.
        TestApp.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the activity started some other screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives the new activity through create, start and resume, so its views are ready
        // for clicks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The guide's login or register button, and the screen it opens. */
    private static <T extends Activity> T fromGuide(int button, Class<T> type) throws Exception {
        // A new guide is built on each call, so tests share no guide state.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(button).performClick();
        return follow(guide, type);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Only fills in the form and taps; it does not wait, so callers can check a failure dialog
     * instead of the main screen.
     */
    private static void submit(LoginActivity login, String username, String password) {
        type(login, R.id.txt_username, username);
        type(login, R.id.txt_password, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in on the login screen and waits for the main screen; answers the user stored. */
    private static UserBean login(LoginActivity login, String username, String password) throws Exception {
        submit(login, username, password);
        return openedMain(login);
    }

    private static UserBean openedMain(Activity from) throws Exception {
        // Waits until the screen finishes itself after a successful login. The intent is only
        // peeked, so mainAs can still build MainActivity from it.
        TestApp.idleUntil(from::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        return AppContext.getInstance().getLoginUser();
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Answers null both when no dialog was ever shown and when the latest one was dismissed.
        // The resend check relies on this to assert that no dialog opened.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    /** Taps the positive button of the dialog shown last; the dialog hands the tap on through the main looper. */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginByPhoneAfterWrongPasswordShowsServerMessage() throws Exception {
        // The same account gets a name and a mobile, so the second login by phone must resolve to
        // the name "acct_phone".
        TestApp.registerUser("acct_phone", "secret", "13900090001");
        LoginActivity login = fromGuide(R.id.btn_guide_login, LoginActivity.class);
        submit(login, "acct_phone", "wrong");
        // The wrong password must bring up the server's error text in a dialog; confirming it
        // leaves the login screen open for the retry.
        TestApp.idleUntil(() -> "用户名或密码错误".equals(dialogMessage()));
        confirmDialog();
        assertEquals("acct_phone", login(login, "13900090001", "secret").getUsername());
    }

    @Test
    public void startWithStoredUserFallsBackToGuideWhenServerUnreachable() throws Exception {
        TestApp.registerUser("acct_auto", "secret", "13900090002");
        login(fromGuide(R.id.btn_guide_login, LoginActivity.class), "acct_auto", "secret");
        // Drops the MainActivity start left by the login, so only starts made after this point are
        // looked at.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        int closed;
        // Binding port 0 picks a free port. Closing the socket at the end of the try leaves
        // nothing listening there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The way to the server is down: every connection goes through a proxy that is not there.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closed));
        // The JDK's default exemption list covers local hosts, which would let requests to the
        // local server bypass the proxy. Emptying it sends them into the dead proxy too.
        System.setProperty("http.nonProxyHosts", "");
        try {
            // The stored user from the login above makes the welcome screen try the server. It
            // fails, so the guide must open with the network error toast.
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            follow(welcome, GuideActivity.class);
            assertEquals("网络连接错误", ShadowToast.getTextOfLatestToast());
        } finally {
            // Cleared in finally so later tests in the same JVM reach the server again.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }

    @Test
    public void registrationRefusesMismatchCountsDownResendAndOpensMain() throws Exception {
        String mobile = "13900090003";
        RegistAccountActivity regist = fromGuide(R.id.btn_guide_register, RegistAccountActivity.class);
        type(regist, R.id.et_input_name, "acct_new");
        // Leaves the name step; the back press below must return to it rather than finish the
        // screen.
        regist.nextButton.performClick();
        // Back returns to the first step with the name kept.
        regist.onBackPressed();
        assertFalse(regist.isFinishing());
        assertEquals("acct_new", ((TextView) regist.findViewById(R.id.et_input_name)).getText().toString());
        regist.nextButton.performClick();

        // The female button is expected to end up as gender "0" on the stored user.
        regist.findViewById(R.id.radioFemale).performClick();
        regist.findViewById(R.id.regist_rl_birthday).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        // Confirming the date picker accepts its preset date.
        confirmDialog();
        regist.findViewById(R.id.regist_rl_sports).performClick();
        // Answers the sports picker's request as if one of six sports, the third, was chosen.
        shadowOf(regist).receiveResult(shadowOf(regist).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selectsports", new boolean[] {false, false, true, false, false, false}));
        regist.nextButton.performClick();

        type(regist, R.id.et_regist_mobile, mobile);
        type(regist, R.id.et_regist_passwd1, "secret");
        // "secreT" differs from "secret" only in case; the check must still reject it.
        type(regist, R.id.et_regist_passwd2, "secreT");
        regist.nextButton.performClick();
        assertEquals("新密码输入不一致", dialogMessage());
        confirmDialog();
        type(regist, R.id.et_regist_passwd2, "secret");
        regist.nextButton.performClick();
        // A matching pair moves on to the code step and sends the first SMS.
        assertEquals(1, awaitSms(mobile, 1).size());
        TextView resend = (TextView) regist.findViewById(R.id.btn_resend_verify);
        assertEquals(mobile, ((TextView) regist.findViewById(R.id.tv_inputed_mobile)).getText().toString());
        // The resend button starts counting down at 59 as soon as the code is requested.
        assertEquals("重新获取（59）", resend.getText().toString());

        // A tap during the countdown must neither request a code nor open a dialog.
        resend.performClick();
        assertNull(dialogMessage());
        // 65 seconds of main-looper time runs past the whole countdown; the text must stop at 0
        // and not go below it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("重新获取（0）", resend.getText().toString());
        resend.performClick();
        // Once the countdown is over, a tap sends a new request, which is confirmed in a dialog
        // and answered by a second SMS.
        assertEquals("请求已发送", dialogMessage());
        assertEquals(2, awaitSms(mobile, 2).size());
        assertEquals("重新获取（59）", resend.getText().toString());

        // Enters the newer of the two codes, index 1.
        type(regist, R.id.et_verify, sms(mobile).get(1));
        regist.nextButton.performClick();
        UserBean user = openedMain(regist);
        assertEquals("acct_new", user.getUsername());
        // "0" is the gender that the female button chosen above must produce.
        assertEquals("0", user.getProfile().getGender());
    }

    @Test
    public void resetPasswordThenLoginWithTheNewOne() throws Exception {
        String mobile = "13900090004";
        TestApp.registerUser("acct_reset", "secret", mobile);
        LoginActivity login = fromGuide(R.id.btn_guide_login, LoginActivity.class);
        // The forgot-password link opens the reset screen from the login screen, which stays open
        // for the final login.
        login.findViewById(R.id.tv_forget_password).performClick();
        ResetPasswordActivity reset = follow(login, ResetPasswordActivity.class);
        type(reset, R.id.et_input_mobile, mobile);
        // The first next requests a code (SMS index 1). The back press and second next request
        // another (index 2), which is the one entered.
        reset.nextButton.performClick();
        // Back returns to the mobile page, and its next asks for a code again.
        reset.onBackPressed();
        assertFalse(reset.isFinishing());
        reset.nextButton.performClick();
        // The first SMS carried the registration's code.
        String code = awaitSms(mobile, 3).get(2);
        type(reset, R.id.et_new_passwd_1, "changed");
        type(reset, R.id.et_new_passwd_2, "changed");
        type(reset, R.id.et_verify, code);
        reset.nextButton.performClick();
        // Success finishes the reset screen, and the toast confirms it before logging in with the
        // new password.
        TestApp.idleUntil(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("acct_reset", login(login, "acct_reset", "changed").getUsername());
    }

    /** Logs in twice with the button's third-party account; answers the user of each login. */
    private static UserBean[] loginTwiceWith(int button) throws Exception {
        UserBean[] users = new UserBean[2];
        for (int i = 0; i < 2; i++) {
            LoginActivity login = fromGuide(R.id.btn_guide_login, LoginActivity.class);
            login.findViewById(button).performClick();
            users[i] = openedMain(login);
        }
        return users;
    }

    @Test
    public void weiboLoginCreatesTheUserOnceAndOpensMain() throws Exception {
        UserBean[] users = loginTwiceWith(R.id.btn_sina_login);
        // Weibo users get names starting with "sina_". The same id on both logins shows the second
        // login found the user instead of creating another.
        assertTrue(users[0].getUsername().startsWith("sina_"));
        assertEquals(users[0].getId(), users[1].getId());
    }

    @Test
    public void qqLoginCreatesTheUserOnceAndOpensMain() throws Exception {
        UserBean[] users = loginTwiceWith(R.id.btn_qq_login);
        // QQ users get names starting with "qq_"; the equal ids show the account was made only
        // once.
        assertTrue(users[0].getUsername().startsWith("qq_"));
        assertEquals(users[0].getId(), users[1].getId());
    }

    /**
     * Registers a user, logs in and builds MainActivity from the intent the login screen started,
     * since openedMain only peeked it.
     */
    private static NavigationDrawerActivity mainAs(String username, String mobile) throws Exception {
        TestApp.registerUser(username, "secret", mobile);
        LoginActivity login = fromGuide(R.id.btn_guide_login, LoginActivity.class);
        login(login, username, "secret");
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).peekNextStartedActivity()).setup().get();
    }

    @Test
    public void logoutReturnsToGuideWithSessionCleared() throws Exception {
        NavigationDrawerActivity main = mainAs("acct_logout", "13900090005");
        ListView menu = (ListView) main.findViewById(R.id.lv_main_menu);
        // Item 4 of the drawer menu opens the section that holds the logout button. No item view
        // is passed.
        menu.performItemClick(null, 4, 4);
        // The section's view is added asynchronously, so the test waits for the logout button to
        // exist before tapping it.
        TestApp.idleUntil(() -> main.findViewById(R.id.btn_logout) != null);
        main.findViewById(R.id.btn_logout).performClick();
        confirmDialog();
        // Confirming logout must start the guide, finish the main screen and clear the stored
        // user.
        follow(main, GuideActivity.class);
        assertTrue(main.isFinishing());
        assertNull(AppContext.getInstance().getLoginUser());
    }

    @Test
    public void pushTokenIsStoredByTheServerAfterLogin() throws Exception {
        // Logging is switched on so the push receiver's log lines reach ShadowLog. The test waits
        // for the line reporting that the token was saved.
        LogUtils.enabled = true;
        mainAs("acct_push", "13900090006");
        TestApp.idleUntil(() -> ShadowLog.getLogsForTag("MyPushMessageReceiver").stream()
                .anyMatch(log -> log.msg.equals("external/Pushs/saveToken success")));
    }
}
