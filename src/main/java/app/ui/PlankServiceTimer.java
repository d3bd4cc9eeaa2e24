/*
 * One tick of the plank service's floating timer. It shows the elapsed time, then schedules itself
 * again on the next whole second of uptime.
 */
package app.ui;

import android.os.SystemClock;

import com.eldarix.lele.ui.plank.PlankService;

public class PlankServiceTimer implements Runnable {

    final PlankService service;

    public PlankServiceTimer(final PlankService plankService) {
        this.service = plankService;
    }

    @Override
    public void run() {
        PlankService.setElapsedTime(service, System.currentTimeMillis() - PlankService.getStartTime(service));
        final String tickText = TimeUtils.formatDuration(PlankService.getElapsedTime(service));
        service.timeText.setText(tickText);

        final long start = SystemClock.uptimeMillis();
        final long millisecond = 1000L;
        // Aligns the next tick to a whole second. For example, start 12345 gives 12345 % 1000 =
        // 345, so nextTick is 12345 + 655 = 13000.
        final long nextTick = start + (millisecond - start % millisecond);

        // postAtTime expects an uptimeMillis time, which is why the schedule uses SystemClock,
        // while elapsed time uses the wall clock.
        PlankService.getHandler(service).postAtTime(PlankService.getTimerRunnable(service), nextTick);
    }
}
