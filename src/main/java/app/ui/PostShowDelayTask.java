/*
 * A TimerTask whose run, on the Timer's thread, calls PostShowActivity.onTimerFired for its
 * activity, passing -1.
 */
package app.ui;

import com.eldarix.lele.ui.trend.activity.PostShowActivity;

import java.util.TimerTask;

public class PostShowDelayTask extends TimerTask {

	final PostShowActivity activity;

	public PostShowDelayTask(PostShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PostShowActivity.onTimerFired(activity, -1);
	}
}
