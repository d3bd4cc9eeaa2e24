/*
 * Detects a long press on the photo pager by pairing each down event with the following up event,
 * timing the gap and measuring how far the finger moved. The activity's handleLongPress is called
 * only in landscape, and only for a press held over a second that stayed within 50 pixels on each
 * axis.
 */
package app.ui;

import android.content.res.Configuration;
import android.view.MotionEvent;

import com.eldarix.lele.ui.widget.photos.ViewPagerActivity;

import java.util.Date;

public class PhotoTouchListener implements TouchEventListener {
	final ViewPagerActivity activity;
	public PhotoTouchListener(ViewPagerActivity act){
		activity = act;
	}
	
	private Date downTime, upTime;
	private float downX, downY, upX, upY;

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downTime = new Date(System.currentTimeMillis());
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			upTime = new Date(System.currentTimeMillis());
			upX = event.getX();
			upY = event.getY();
			// Example: down at (100, 200) and up 1200 ms later at (130, 215) gives t=1200, x=30,
			// y=15, which passes the check below; exactly 1000 ms or a 50 px move fails, since
			// every bound is strict.
			long t = Math.abs(downTime.getTime() - upTime.getTime());
			float x = Math.abs(downX - upX);
			float y = Math.abs(downY - upY);

			LogUtils.info("t/x/y:" + t + "/" + x + "/" + y);

			if (t > 1000 && x < 50 && y < 50 && activity.getResources()
					.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// landscape
				activity.handleLongPress();
			}
		}
	}
}
