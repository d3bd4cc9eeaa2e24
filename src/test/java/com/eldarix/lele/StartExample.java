/*
 * Runs the app's real screen flow in Robolectric against a local server and saves a PNG of each
 * screen in order. shoot draws an activity's window into a bitmap and writes it out. next waits
 * until an activity has started another, builds that one from the recorded intent and shoots it.
 * start first brings up the server and platform and registers the account, so the later login can
 * succeed.
 */
package com.eldarix.lele;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.eldarix.lele.ui.NavigationDrawerActivity;
import com.eldarix.lele.ui.WelcomeActivity;
import com.eldarix.lele.yaxim.util.ConnectionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: starts the app's launcher activity against the replacement server, follows the app's
 * own flow from screen to screen and writes a picture of each screen to target/screens/.
 * Run it with: mvn test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    /**
     * Counts the pictures taken. Each one becomes a two-digit file prefix, so the files sort in
     * the order they were taken.
     */
    private int shots;

    private Activity shoot(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The bitmap has the size of the decor view, which the configured 360dp by 640dp xhdpi
        // screen decides.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Example: the first picture of the welcome screen is named 01-WelcomeActivity.png.
        String name = String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name);
        return activity;
    }

    /** Follows the activity that the given one starts next, and pictures it. */
    private Activity next(Activity from) throws Exception {
        // Waits until the activity has asked for a new one. idleUntil fails after 20 seconds if
        // none comes.
        TestApp.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The activity class is loaded from the component named in the recorded intent, and that
        // intent is passed on when the activity is built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        TestApp.idleUntil(() -> true);
        return shoot(activity);
    }

    @Test
    public void start() throws Exception {
        // The server, the platform setup and the registered account must all exist before the
        // first screen starts.
        TestApp.startServer();
        TestApp.startPlatform();
        TestApp.registerUser("dawang", "secret", "13800000002");
        Activity welcome = shoot(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        Activity guide = next(welcome);
        // The guide screen is kept. After its register screen is pictured, its login button is
        // pressed on the same guide.
        guide.findViewById(R.id.btn_guide_register).performClick();
        next(guide);
        guide.findViewById(R.id.btn_guide_login).performClick();
        Activity login = next(guide);
        ((EditText) login.findViewById(R.id.txt_username)).setText("visitor");
        ((EditText) login.findViewById(R.id.txt_password)).setText("wrong");
        // A login with unknown credentials is pictured after the click, so it shows the login
        // screen's reaction to the refusal.
        login.findViewById(R.id.btn_login).performClick();
        TestApp.idleUntil(() -> true);
        shoot(login);
        ((EditText) login.findViewById(R.id.txt_username)).setText("dawang");
        ((EditText) login.findViewById(R.id.txt_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // The right credentials lead to the next screen, which is expected to be the navigation
        // drawer activity.
        NavigationDrawerActivity main = (NavigationDrawerActivity) next(login);
        // Waits until the chat connection exists and has logged in. If it does not within 20
        // seconds, the run fails.
        TestApp.idleUntil(() -> main.connection != null && main.connection.getConnectionState() == ConnectionState.ONLINE);
        System.out.println("chat: " + main.connection.getConnectionState());
        shoot(main);
    }
}
