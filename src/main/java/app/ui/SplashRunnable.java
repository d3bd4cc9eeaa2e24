/*
 * Runnable that calls the splash activity's startMain each time it runs.
 */
package app.ui;

import com.eldarix.lele.ui.SplashActivity;

public class SplashRunnable implements Runnable {

    final SplashActivity activity;

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startMain();
    }
}
