/*
 * Timer task that, when it fires, clears NavigationDrawerActivity's static exit-pending flag
 * through its static setter.
 */
package app.ui;

import com.eldarix.lele.ui.NavigationDrawerActivity;

import java.util.TimerTask;

public class DelayedResetTask extends TimerTask {

    final NavigationDrawerActivity activity;

    public DelayedResetTask(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NavigationDrawerActivity.setExitPending(false);
    }
}
