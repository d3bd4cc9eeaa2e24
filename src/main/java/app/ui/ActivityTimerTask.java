/*
 * Hands each timer run to the creation screen by calling CreateActivityActivity.onTimerTick with
 * the held activity and -1.
 */
package app.ui;

import com.eldarix.lele.ui.event.CreateActivityActivity;

import java.util.TimerTask;

public class ActivityTimerTask extends TimerTask {

	final CreateActivityActivity activity;
	
	public ActivityTimerTask(final CreateActivityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		CreateActivityActivity.onTimerTick(activity, -1);
	}

}
