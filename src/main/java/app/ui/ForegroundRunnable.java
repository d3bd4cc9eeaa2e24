/*
 * Runnable that marks the app as running in AppContext and then broadcasts the RUN_IN_FOREGROUND
 * action from the activity. The flag is set before the broadcast goes out.
 */
package app.ui;

import android.content.Intent;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.ui.NavigationDrawerActivity;

public class ForegroundRunnable implements Runnable {

    final NavigationDrawerActivity activity;

    public ForegroundRunnable(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppContext.getInstance().running = true;
        activity.sendBroadcast(new Intent("com.eldarix.lele.RUN_IN_FOREGROUND"));

    }
}
