/*
 * Runs a workout stopwatch and uploads the finished session. One button toggles between starting
 * and stopping. Starting records the start time, resets the duration and runs the timer tick once.
 * Stopping cancels pending ticks on the shared handler and sends the user, sport type, location,
 * address and duration to the server. The static accessors hand the handler, tick runnable, start
 * time, timer view and duration counter to code holding an instance.
 */
package com.eldarix.lele.ui.sport.activity;

import app.ui.BeanRequest;
import app.ui.NearbyUserAdapter;
import app.ui.ShowCallback;
import app.ui.StopwatchTick;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.Location;
import com.eldarix.lele.bean.NearbyUserBean;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.SimpleActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.eldarix.lele.ui.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class StartSportsActivity extends SimpleActivity implements View.OnClickListener{
	
	
	private TextView timerView;
	private Button timerButton;
	private TextView recordingView;
	
	private Handler handler = new Handler();
	private long startTime;
	private Runnable timerRunnable = new StopwatchTick(this);
	/**
	 * Seconds sent as the uploaded duration; it is reset to 0 on start and set by each tick to the
	 * seconds the timer shows.
	 */
	private int duration;
	
	private CircleImageView avatarView;
	private HorizontalListView nearbyList;
	private List<NearbyUserBean> nearbyUsers;
	private NearbyUserAdapter nearbyAdapter;
	
	/**
	 * Read once when the activity object is constructed, before onCreate, and used as is by
	 * uploadSport.
	 */
	private Location location = AppContext.getInstance().getLocation();
	private String sportType;
	
	/**
	 * True between a start click and the following stop click; it chooses which branch onClick
	 * takes.
	 */
	private boolean recording = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_sports);
		sportType = getIntent().getStringExtra("sportType");
		
		timerView = (TextView) findViewById(R.id.timer);
		timerButton = (Button) findViewById(R.id.timer_click);
		nearbyList = (HorizontalListView) findViewById(R.id.nearby_members);
		UserBean user = getAppContext().getLoginUser();
		recordingView = (TextView) findViewById(R.id.recording);
		avatarView = (CircleImageView) findViewById(R.id.img_avatar);
		getAppContext().loadAvatar(avatarView, user.getProfile().getAvatarUrl());
		
		
		timerButton.setOnClickListener(this);
		nearbyUsers = new ArrayList<NearbyUserBean>();
		nearbyAdapter = new NearbyUserAdapter(this, nearbyUsers);
		nearbyList.setAdapter(nearbyAdapter);
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.timer_click:
			//点击开始记录的时候
			if(recording == false) {
				startTime = System.currentTimeMillis();
				duration = 0;
				timerRunnable.run();
				recording = true;
				timerButton.setText("完成并记录");
				recordingView.setText(R.string.recording);
			} else {
				//点击完成记录的时候
				handler.removeCallbacks(timerRunnable);
				// Runs only after pending ticks were removed from the handler, so duration no
				// longer changes once it is read into the request.
				uploadSport();
				recording = false;
				recordingView.setText("");
				timerButton.setText("开始");
			}
			break;
			
			default:
				break;
		}
		
	}
	
	 /**
	 * @param duration with millisecond as unit
	 * @return time after format
	 */
	public String formatDuration(long duration){
		 String format = null;
			int hour = 0;
			int minute = 0;
			int second = 0;
			// Durations of 100 hours or more would not fit in two hour digits, so they are shown
			// as 00:00:00.
			if(duration >= 100*60*60*1000) {
				format = "00:00:00";
			} else {
				long totalSeconds = duration/1000;
				hour = (int) (totalSeconds/3600);
				// Prefixing a zero and keeping the last two characters pads to two digits: hour 5
				// gives "05" and hour 12 gives "12".
				String hourFormat = "0" + hour;
				hourFormat = hourFormat.substring(hourFormat.length()-2, hourFormat.length());
				minute = (int) (totalSeconds-hour*3600)/60;
				String minuteFormat = "0" + minute;
				minuteFormat = minuteFormat.substring(minuteFormat.length()-2, minuteFormat.length());
				// Example: 3725000 ms is 3725 s, so hour is 1, minute is (3725-3600)/60 = 2 and
				// second is 3725-120-3600 = 5, giving 01:02:05.
				second = (int) (totalSeconds-minute*60-hour*3600);
				String secondFormat = "0" + second;
				secondFormat = secondFormat.substring(secondFormat.length()-2, secondFormat.length());
				format = hourFormat + ":" +  minuteFormat+ ":" +secondFormat;
			}
			return format;
	 }

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(timerRunnable);
		super.onDestroy();
	}

	private void uploadSport() {
		// The request goes through the app request queue, and its result is handled by a
		// ShowCallback bound to this activity.
		BeanRequest request = new BeanRequest<>(this, Request.Method.POST, "external/shows/sport",
				new ShowCallback(this), "show");
		request.addIntParam("user_id", getAppContext().getLoginUser().getId());
		request.addParam("sport", sportType);
		request.addParam("location", location.toString());
		request.addParam("address", location.getAddress());
		request.addIntParam("duration", duration);
		getAppContext().addRequest(request);
	}

	private void showRecordSuccess() {
		Toast.makeText(this, "记录成功", Toast.LENGTH_SHORT).show();
	}
	
	public static void notifyRecordSuccess(StartSportsActivity context) {
		context.showRecordSuccess();
	}
	
	public static Handler getHandler(StartSportsActivity context) {
		return context.handler;
	}
	
	public static Runnable getTimerRunnable(StartSportsActivity context) {
		return context.timerRunnable;
	}
	
	public static void setDuration(StartSportsActivity context, int duration) {
		context.duration = duration;
	}
	
	public static long getStartTime(StartSportsActivity context) {
		return context.startTime;
	}
	
	public static TextView getTimerView(StartSportsActivity context) {
		return context.timerView;
	}
	
}
