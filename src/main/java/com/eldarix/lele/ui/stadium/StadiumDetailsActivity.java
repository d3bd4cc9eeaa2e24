/*
 * Shows one stadium passed in as the serializable "stadium" extra, together with the caller's
 * "location". onCreate fills the static parts from that bean, including one icon per sport type.
 * loadDetails then queues a detail request whose StadiumDetailsCallback receives this activity,
 * and the static getters hand out the trend, activity and attendee views, the follower adapter and
 * the progress dialog. Tapping the activity or trend rows opens list screens for the same stadium
 * id, and the menu opens sign-in or activity creation. A successful sign-in returns through
 * request 1004 and triggers a fresh load.
 */
package com.eldarix.lele.ui.stadium;

import app.ui.BeanRequest;
import app.ui.EventFollowerAdapter;
import app.ui.StadiumDetailsCallback;
import app.ui.StringUtils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.ActivityBean;
import com.eldarix.lele.bean.Location;
import com.eldarix.lele.bean.NearbyStadiumBean;
import com.eldarix.lele.ui.SimpleActivity;
import com.eldarix.lele.ui.event.CreateActivityActivity;
import com.makeramen.RoundedImageView;

public class StadiumDetailsActivity extends SimpleActivity implements View.OnClickListener{
	
	private NearbyStadiumBean stadium;
	private Location location;
	private LinearLayout sportsLayout;
	private TextView distanceText;
	private TextView addressText;
	private TextView addressDistanceText;
	private TextView activityTitleText;
	private TextView trendTitleText;
	private TextView trendDistanceText;
	private TextView trendTimeText;
	private TextView attendTitleText;
	private GridView attendGrid;
	private ProgressDialog progressDialog;
	/**
	 * Stored and read only through setActivityBean and getActivityBean.
	 */
	private ActivityBean activityBean;
	private EventFollowerAdapter followerAdapter;
	private RoundedImageView trendImage;
	private LinearLayout contentLayout;
	private ImageView sportTypeIcon;
	private RelativeLayout activityLayout;
	private RelativeLayout trendLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stadium_details);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		sportsLayout = (LinearLayout) findViewById(R.id.layout_sports);
		distanceText = (TextView) findViewById(R.id.txt_distance);
		addressText = (TextView) findViewById(R.id.txt_address);
		addressDistanceText = (TextView) findViewById(R.id.txt_distance_2);
		activityTitleText = (TextView) findViewById(R.id.txt_activity_title);
		sportTypeIcon = (ImageView) findViewById(R.id.img_activity_sport_type);
		trendTitleText = (TextView) findViewById(R.id.txt_trend_title);
		trendDistanceText = (TextView) findViewById(R.id.txt_trend_distance);
		trendTimeText = (TextView) findViewById(R.id.txt_trend_time);
		trendImage = (RoundedImageView) findViewById(R.id.img_trend);
		attendGrid = (GridView) findViewById(R.id.gv_attends);
		attendTitleText = (TextView) findViewById(R.id.txt_attend_title2);
		
		activityLayout = (RelativeLayout) findViewById(R.id.layout_activity);
		activityLayout.setOnClickListener(this);
		trendLayout = (RelativeLayout) findViewById(R.id.layout_trend);
		trendLayout.setOnClickListener(this);
		
		// Both extras must be present: stadium is dereferenced right away for the title, sport
		// types and distance.
		stadium = (NearbyStadiumBean) getIntent().getSerializableExtra("stadium");
		location = (Location) getIntent().getSerializableExtra("location");
		getSupportActionBar().setTitle(stadium.getTitle());
		// Converts 8 dp to pixels; for example, density 2.0 gives 16 px of left padding before
		// each sport icon.
		int gap = (int) (8 * getResources().getDisplayMetrics().density);
		// Icons are appended to sportsLayout in the order getSportTypes returns them.
		for(String sport: stadium.getSportTypes()) {
			String icon_name = stadium.getSportIconName(sport);
			ImageView imageView = new ImageView(this);
			// The drawable is looked up at run time by the name from getSportIconName, so an
			// unknown name yields id 0 rather than a build error.
			imageView.setImageResource(getResources().getIdentifier(icon_name, "drawable", getPackageName()));
			imageView.setPadding(gap, 0, 0, 0);
			sportsLayout.addView(imageView);
		}
		distanceText.setText(StringUtils.formatDistance(stadium.getDistance()));
		addressText.setText(stadium.getAddress());
		addressDistanceText.setText(StringUtils.formatDistance(stadium.getDistance()));
		// Created with no item list here; it is reached later through getFollowerAdapter.
		followerAdapter = new EventFollowerAdapter(this, R.layout.item_event_follower);
		attendGrid.setAdapter(followerAdapter);
		
		loadDetails();
	}

	private void loadDetails() {
		BeanRequest beanRequest = new BeanRequest<>(this, Request.Method.POST, "external/stadiums/detail",
				new StadiumDetailsCallback(this), "");
		beanRequest.addIntParam("id", stadium.getUid());
		AppContext.getInstance().addRequest(beanRequest);
		// Shown after the request is queued. The field is overwritten on every reload, and code
		// holding the activity reaches it through getProgressDialog.
		progressDialog = ProgressDialog.show(this, null, "正在加载...",
				true);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_activity:
			// Both rows pass the stadium uid as the "stadiumId" bundle int, which the events and
			// trends screens read with getExtras().getInt.
			Intent intent = new Intent(this, StadiumEventsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("stadiumId", stadium.getUid());
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.layout_trend:
			intent = new Intent(this, StadiumTrendsActivity.class);
			bundle = new Bundle();
			bundle.putInt("stadiumId", stadium.getUid());
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.stadium_details, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.stadium_signin:
			openSignin();
			break;
		case R.id.stadium_create_activity:
			// Passes location and stadium uid as plain extras under request 1002; onActivityResult
			// reloads only for 1004.
			Intent intent = new Intent(this, CreateActivityActivity.class);
			intent.putExtra("location", location);
			intent.putExtra("stadium_id", stadium.getUid());
			startActivityForResult(intent, 1002);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		// Handled items return true; unknown ones go to the superclass in the default branch.
		return true;
	}

	private void openSignin() {
		Intent intent = new Intent(this, SigninActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("stadiumId", stadium.getUid());
		intent.putExtras(bundle);
		// Request code 1004 is the one onActivityResult checks to reload after a sign-in.
		startActivityForResult(intent, 1004);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1004:
				// Only a successful sign-in reloads; cancelled sign-ins and other request codes
				// leave the screen as it is.
				if(resultCode == RESULT_OK) {
					loadDetails();
				}
				break;
		}
	}

	/**
	 * The static getters below expose private fields to code that holds an instance of this
	 * activity.
	 */
	public static NearbyStadiumBean getStadium(StadiumDetailsActivity context) {
		return context.stadium;
	}

	public static TextView getTrendDistanceText(StadiumDetailsActivity detailsActivity) {
		return detailsActivity.trendDistanceText;
	}

	public static TextView getTrendTitleText(StadiumDetailsActivity detailsActivity) {
		return detailsActivity.trendTitleText;
	}

	public static TextView getTrendTimeText(StadiumDetailsActivity detailsActivity) {
		return detailsActivity.trendTimeText;
	}

	public static RoundedImageView getTrendImage(StadiumDetailsActivity detailsActivity) {
		return detailsActivity.trendImage;
	}

	public static TextView getAttendTitleText(StadiumDetailsActivity detailsActivity) {
		return detailsActivity.attendTitleText;
	}

	public static EventFollowerAdapter getFollowerAdapter(StadiumDetailsActivity detailsActivity) {
		return detailsActivity.followerAdapter;
	}

	public static ProgressDialog getProgressDialog(StadiumDetailsActivity detailsActivity) {
		return detailsActivity.progressDialog;
	}

	/**
	 * Returns the bean it stored, so the caller can assign and use it in one expression.
	 */
	public static ActivityBean setActivityBean(StadiumDetailsActivity detailsActivity,
			ActivityBean activityBean) {
		detailsActivity.activityBean = activityBean;
		return activityBean;
	}

	public static ActivityBean getActivityBean(StadiumDetailsActivity detailsActivity) {
		return detailsActivity.activityBean;
	}

	public static TextView getActivityTitleText(StadiumDetailsActivity detailsActivity) {
		return detailsActivity.activityTitleText;
	}

	public static ImageView getSportTypeIcon(StadiumDetailsActivity detailsActivity) {
		return detailsActivity.sportTypeIcon;
	}

	public static LinearLayout getContentLayout(StadiumDetailsActivity detailsActivity) {
		return detailsActivity.contentLayout;
	}

	
}
