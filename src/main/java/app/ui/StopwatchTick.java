/*
 * Updates the StartSportsActivity stopwatch text and duration, then reschedules the activity's
 * timer runnable on its handler at the next whole second.
 */
package app.ui;

import android.os.SystemClock;

import com.eldarix.lele.ui.sport.activity.StartSportsActivity;

public class StopwatchTick implements Runnable {

    final StartSportsActivity activity;
    public StopwatchTick(StartSportsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // Elapsed time uses the wall clock against the stored start time; duration keeps only
        // whole seconds, so 5999 ms gives 5.
        long elapsed = System.currentTimeMillis() - StartSportsActivity.getStartTime(activity);
        StartSportsActivity.setDuration(activity, (int) (elapsed / 1000));
        String stopWatchText = activity.formatDuration(elapsed);
        StartSportsActivity.getTimerView(activity).setText(stopWatchText);
        long nowTime = SystemClock.uptimeMillis();
        // schedule the next tick at the start of the next whole second
        long nextTime = nowTime+(1000-nowTime%1000);
        StartSportsActivity.getHandler(activity).postAtTime(StartSportsActivity.getTimerRunnable(activity), nextTime);
    }
}
