/*
 * Single-method callback for passing raw touch events to a listener such as PhotoTouchListener.
 */
package app.ui;

import android.view.MotionEvent;

public interface TouchEventListener {
	/**
	 * 监听触摸事件
	 */
	public void onTouchEvent(MotionEvent event);
}
