/*
 * One tick of the plank stopwatch. It computes the elapsed time since the activity's start time,
 * shows it as text and on the arc view, and then posts the activity's timer runnable again on the
 * activity's handler. Because of that repost, ticks keep going until the post is removed from the
 * handler.
 */
package app.ui;

import android.os.SystemClock;

import com.eldarix.lele.ui.plank.PlankStartActivity;

public class PlankTimerRunnable implements Runnable {

	final  PlankStartActivity activity;
	
	public PlankTimerRunnable(PlankStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The start time comes from System.currentTimeMillis, so the duration uses the same wall
		// clock.
		PlankStartActivity.setDuration(activity, System.currentTimeMillis() - 
				PlankStartActivity.getStartTime(activity));
		String timeStr = activity.formatTime(PlankStartActivity.getDuration(activity));
		PlankStartActivity.getCalcTimeView(activity).setText(timeStr);
		PlankStartActivity.getArcView(activity).updateProgress(PlankStartActivity.getMinutes(activity),
				PlankStartActivity.getSeconds(activity), PlankStartActivity.getHundredths(activity));
	
		// schedule the next tick on the next 10 ms boundary
		long time = SystemClock.uptimeMillis();
		// postAtTime expects uptime, so scheduling uses SystemClock.uptimeMillis. For example,
		// 12347 becomes 12350, and 12340 becomes 12350 too, never the same instant.
		long next = time + (10 - time % 10);
		
		PlankStartActivity.getHandler(activity).postAtTime(
				PlankStartActivity.getTimerRunnable(activity), next);
	}

}
