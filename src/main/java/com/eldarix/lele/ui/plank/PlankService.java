/*
 * Keeps a small floating window with a timer over other apps. On creation it adds the window
 * through the WindowManager, reads the start time from the app session and runs a timer runnable.
 * A drag listener and a click listener are attached to the window. The static accessors let other
 * classes read the start time, handler and runnable and keep elapsedTime. On destroy the window is
 * removed and its position is stored, so the next start reopens it in the same place.
 */
package com.eldarix.lele.ui.plank;

import app.ui.LogUtils;
import app.ui.PlankServiceDragListener;
import app.ui.PlankServiceOpenListener;
import app.ui.PlankServiceTimer;
import app.ui.PreferenceStore;
import app.ui.StringUtils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;

public class PlankService extends Service {

	/**
	 * Parsed from the session value "PlankStartTime" in onCreate; a missing or non-numeric value
	 * makes Long.valueOf throw.
	 */
	private long startTime;
	private long elapsedTime;
	public WindowManager.LayoutParams windowParams;
	public WindowManager windowManager;
	public LinearLayout floatView;
	public TextView timeText;
	TextView hintText;

	private Handler handler = new Handler();
	private Runnable timerRunnable = new PlankServiceTimer(this);

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.infoTagged("PlankService", "oncreat");
		// initFloatView comes first so the window and its text views exist before the timer's
		// first run.
		initFloatView();
		startTime = Long.valueOf(AppContext.getInstance().getSessionValue(
				"PlankStartTime"));
		timerRunnable.run();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service runs only when started.
		return null;
	}

	private void initFloatView() {
		windowParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) getApplication().getSystemService(
				Context.WINDOW_SERVICE);
		LogUtils.infoTagged("PlankService", "mWindowManager--->"
				+ windowManager);
		// 设置window type
		windowParams.type = LayoutParams.TYPE_PHONE;
		// 设置图片格式
		windowParams.format = PixelFormat.RGBA_8888;
		// 设置Window flag
		windowParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;

		// With left-top gravity, x and y are offsets from the screen's top-left corner.
		windowParams.gravity = Gravity.LEFT | Gravity.TOP;
		// 以屏幕左上角为原点，设置x、y初始值
		
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		// By default x is the full screen width and y is 100 pixels. A stored position replaces
		// both values, and y is read only when x is stored, since onDestroy saves the two
		// together.
		windowParams.x = metrics.widthPixels;
		windowParams.y = 100;
		if(!StringUtils.isEmpty(PreferenceStore
				.getInstance(AppContext.getInstance())
				.getString("PlankServicex"))){
			windowParams.x = Integer.valueOf(PreferenceStore
					.getInstance(AppContext.getInstance())
					.getString("PlankServicex"));
			windowParams.y = Integer.valueOf(PreferenceStore
					.getInstance(AppContext.getInstance())
					.getString("PlankServicey"));
		}

		windowParams.width = LayoutParams.WRAP_CONTENT;
		windowParams.height = LayoutParams.WRAP_CONTENT;
		// 显示悬浮窗

		floatView = (LinearLayout) LayoutInflater.from(getApplication())
				.inflate(R.layout.plank_float_layout, null);
		// Without a parent, the inflated layout gets its size from windowParams, which wrap the
		// content.
		windowManager.addView(floatView, windowParams);

		hintText = (TextView) floatView.findViewById(R.id.float_hint);
		timeText = (TextView) floatView.findViewById(R.id.float_time);

		// Measuring with UNSPECIFIED specs gives each text view its natural size before any layout
		// pass, so its measured size is readable at once.
		hintText.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		timeText.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		floatView.setOnTouchListener(new PlankServiceDragListener(this));
		floatView.setOnClickListener(new PlankServiceOpenListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (floatView != null) {
			windowManager.removeView(floatView);
		}
		// Saves whatever position windowParams holds at destroy time, which initFloatView reads
		// back on the next start.
		PreferenceStore.getInstance(AppContext.getInstance()).putString("PlankServicex",
				String.valueOf(windowParams.x));
		PreferenceStore.getInstance(AppContext.getInstance()).putString("PlankServicey",
				String.valueOf(windowParams.y));
	}

	public static long getStartTime(PlankService service) {
		return service.startTime;
	}

	public static long getElapsedTime(PlankService service) {
		return service.elapsedTime;
	}

	public static void setElapsedTime(PlankService service, long elapsedTime) {
		service.elapsedTime = elapsedTime;
	}

	public static Handler getHandler(PlankService service) {
		return service.handler;
	}

	public static Runnable getTimerRunnable(PlankService service) {
		return service.timerRunnable;
	}
}
