/*
 * Tests the two ways the app starts from the welcome screen. With no stored user, only main-looper
 * time is advanced: the guide must start at the fifth second, and its two buttons must lead to
 * login and registration. With a user saved in AppContext, the welcome screen must log in against
 * the server started through TestApp and open the main screen.
 */
package com.eldarix.lele.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.login.LoginActivity;
import com.eldarix.lele.ui.login.RegistAccountActivity;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.TestApp;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.sport.activity.MainActivity;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: with no stored user the welcome screen, five seconds later the guide and its two ways in;
 * with a stored user, a login against the server and the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startWithoutUserLeadsThroughTheGuide() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // After four seconds no screen may have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        // One more second reaches five seconds; now the guide starts and the welcome screen
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The guide is built from the intent the welcome screen sent, as the platform would build
        // it.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(R.id.btn_guide_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        guide.findViewById(R.id.btn_guide_register).performClick();
        assertEquals(RegistAccountActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithStoredUserLogsInAndOpensMain() throws Exception {
        TestApp.startServer();
        TestApp.startPlatform();
        JSONObject registered = TestApp.registerUser("xiaoli", "secret", "13800000001");
        // Turns the server's registration reply into a UserBean with the date format "yyyy-MM-dd
        // HH:mm:ss" and stores it as the saved user the start logs in with.
        AppContext.getInstance().saveUser(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(registered.toString(), UserBean.class));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen finishes once the server's login reply has come back.
        TestApp.idleUntil(() -> welcome.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertEquals("xiaoli", AppContext.getInstance().getLoginUser().getUsername());
    }
}
