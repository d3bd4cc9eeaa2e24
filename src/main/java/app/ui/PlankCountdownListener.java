/*
 * Drives the plank countdown: each time a countdown animation ends, the listener hides the number
 * and either hands the next lower count to PlankStartActivity.showCountdown or, at the last step,
 * starts timing. Starting records the start time in the activity, saves it through AppContext
 * under "PlankStartTime", runs the timer runnable, and switches the activity into its running
 * state. For example, a chain started at 3 shows 2, then 1, and the end at count 1 shows 0 and
 * starts the timer.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.plank.PlankStartActivity;

import java.util.Properties;

public class PlankCountdownListener implements Animation.AnimationListener {

	final PlankStartActivity activity;
	final TextView countdownView;
	final int count;
	
	public PlankCountdownListener(PlankStartActivity activity, TextView countdownView, int count) {
		this.activity = activity;
		this.countdownView = countdownView;
		this.count = count;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.countdownView.setVisibility(View.GONE);
		
		// A count of 0 or less only hides the view, so an animation created with 0 does nothing
		// further when it ends.
		if(this.count > 1) {
			PlankStartActivity.showCountdown(activity, this.count - 1);
		} else if(this.count == 1) {
			PlankStartActivity.showCountdown(activity, 0);
			// The start time must be set first: the saved property and the first timer tick both
			// read it back.
			PlankStartActivity.setStartTime(activity, System.currentTimeMillis());
			
			Properties properties = new Properties();
			properties.put("PlankStartTime", String.valueOf(PlankStartActivity.getStartTime(activity)));
			AppContext.getInstance().saveProperties(properties);
			
			PlankStartActivity.setDuration(activity, 0);
			// One immediate run shows the first value at once, and that run reposts itself on the
			// activity's handler for the following ticks.
			PlankStartActivity.getTimerRunnable(activity).run();
			PlankStartActivity.getArcView(activity).setColor(1);
			PlankStartActivity.setRunning(activity, true);
			PlankStartActivity.getStartButton(activity).setText(
					activity.getString(R.string.plank_end));
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
