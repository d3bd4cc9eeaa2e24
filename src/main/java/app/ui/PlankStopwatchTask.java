/*
 * Repeating task that writes a two-part counter to the record screen and reposts itself every 100
 * ms of uptime. Both counters start at 10 and 35.
 */
package app.ui;

import android.os.SystemClock;

import com.eldarix.lele.ui.plank.PlankRecordActivity;

public class PlankStopwatchTask implements Runnable {

    final PlankRecordActivity activity;
    private int seconds;
    private int hundredths;

    public PlankStopwatchTask(final PlankRecordActivity plankRecordActivity) {
        this.activity = plankRecordActivity;
        seconds = 10;
        hundredths = 35;
    }

    @Override
    public void run() {
        // Both counters restart from zero once seconds passes 1000.
        if (seconds > 1000) {
            seconds = 0;
            hundredths = 0;
        }
        final long start = SystemClock.uptimeMillis();
        final long millisecond = 100L;
        // Aligns to the next tenth of a second. For example, start 12345 gives 12345 + 55 = 12400.
        final long nextTick = start + (millisecond - start % millisecond);

        String sec = "0" + seconds++;
        String hun = "0" + hundredths++;
        // Keeps the last two digits after zero-padding. 7 becomes "07", and 135 becomes "0135",
        // then "35".
        sec = sec.substring(sec.length() - 2, sec.length());
        hun = hun.substring(hun.length() - 2, hun.length());

        final String tickText = sec + "分" + hun + "秒";
        PlankRecordActivity.getRecord2Text(activity).setText(tickText);
        activity.handler.postAtTime(PlankRecordActivity.getTimerRunnable(activity), nextTick);
    }
}
