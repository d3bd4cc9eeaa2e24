/*
 * Shows one member's profile: the profile text, a read-only photo grid, and entry points to their
 * trends, their activities and a chat. onCreate finds the views and sends a BeanRequest to
 * "external/members/trend" with the viewed id and the logged-in user's id. The reply goes to a
 * ProfileResponseListener bound to this activity. onClick starts UserTrendActivity,
 * UserActivitysActivity or ChatActivity with the user id, and the menu offers a report. The trend
 * and chat branches read the trend field.
 */
package com.eldarix.lele.ui.user;

import app.ui.ActivityStack;
import app.ui.BeanRequest;
import app.ui.ProfileResponseListener;
import app.ui.PickedPhotoAdapter;
import app.ui.LogUtils;
import app.ui.SmileyUtils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.Location;
import com.eldarix.lele.bean.TrendBean;
import com.eldarix.lele.ui.SimpleActivity;
import com.eldarix.lele.ui.event.EventDeatilsActivity;
import com.eldarix.lele.ui.im.ChatActivity;
import com.eldarix.lele.ui.widget.ReportActivity;
import com.eldarix.lele.ui.widget.photos.PickedPhotoGridView;

public class UserDetailsActivity extends SimpleActivity implements View.OnClickListener {

	private int userId;
	private ProgressDialog progressDialog;

	private PickedPhotoGridView photoGrid;
	private PickedPhotoAdapter photoAdapter;
	private LinearLayout contentLayout;
	private TextView genderAndAgeText;
	private TextView constellationText;
	private TextView distanceText;
	private TextView timeText;
	private TextView pingpongScoreText;
	private LinearLayout sportsLayout;
	private RelativeLayout activityLayout;
	private TextView activityTitleText;
	private ImageView activityImage;
	private RelativeLayout trendLayout;
	private TextView trendTitleText;
	private TextView trendDistanceText;
	private TextView trendTimeText;
	private ImageView trendImage;
	private TextView usualPlaceText;
	private RelativeLayout oftenAppearLayout;
	private TextView registerDateText;
	private TextView chatButtonText;
	/**
	 * Read from the "haschat" extra and defaults to true when absent.
	 */
	private boolean hasChat;

	private ProgressBar progressBar;
	private ScrollView contentScroll;
	private RelativeLayout chatButtonLayout;

	/**
	 * Taken once in onCreate and may be null; it is forwarded unchanged to the activities list.
	 */
	private Location location;
	/**
	 * The trend and chat cases of onClick dereference this field, so those clicks must only be
	 * possible once it holds the loaded profile.
	 */
	private TrendBean trend;

	/**
	 * Static accessors for ProfileResponseListener.
	 */
	public static void setTrend(UserDetailsActivity activity, TrendBean trend) {
		activity.trend = trend;
	}

	public static boolean hasChat(UserDetailsActivity activity) {
		return activity.hasChat;
	}

	public static void bindClickListeners(UserDetailsActivity activity) {
		activity.bindClickListeners();
	}

	public static PickedPhotoGridView getPhotoGrid(UserDetailsActivity activity) {
		return activity.photoGrid;
	}

	public static PickedPhotoAdapter getPhotoAdapter(UserDetailsActivity activity) {
		return activity.photoAdapter;
	}

	public static TextView getGenderAndAgeText(UserDetailsActivity activity) {
		return activity.genderAndAgeText;
	}

	public static TextView getConstellationText(UserDetailsActivity activity) {
		return activity.constellationText;
	}

	public static LinearLayout getSportsLayout(UserDetailsActivity activity) {
		return activity.sportsLayout;
	}

	public static TextView getTrendTitleText(UserDetailsActivity activity) {
		return activity.trendTitleText;
	}

	public static TextView getTrendTimeText(UserDetailsActivity activity) {
		return activity.trendTimeText;
	}

	public static ImageView getTrendImage(UserDetailsActivity activity) {
		return activity.trendImage;
	}

	public static TextView getActivityTitleText(UserDetailsActivity activity) {
		return activity.activityTitleText;
	}

	public static ImageView getActivityImage(UserDetailsActivity activity) {
		return activity.activityImage;
	}

	public static TextView getUsualPlaceText(UserDetailsActivity activity) {
		return activity.usualPlaceText;
	}

	public static RelativeLayout getChatButtonLayout(UserDetailsActivity activity) {
		return activity.chatButtonLayout;
	}

	public static ProgressBar getProgressBar(UserDetailsActivity activity) {
		return activity.progressBar;
	}

	public static ScrollView getContentScroll(UserDetailsActivity activity) {
		return activity.contentScroll;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These four classes are registered with ActivityStack before super.onCreate.
		ActivityStack.getInstance().add(UserTrendActivity.class);
		ActivityStack.getInstance().add(UserActivitysActivity.class);
		ActivityStack.getInstance().add(UserDetailsActivity.class);
		ActivityStack.getInstance().add(EventDeatilsActivity.class);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_details);

		contentLayout = (LinearLayout) findViewById(R.id.ll_content);

		genderAndAgeText = (TextView) findViewById(R.id.txt_gender_and_age);
		constellationText = (TextView) findViewById(R.id.txt_constellation);
		distanceText = (TextView) findViewById(R.id.txt_distance);
		timeText = (TextView) findViewById(R.id.txt_time);
		pingpongScoreText = (TextView) findViewById(R.id.txt_pingpong_score);

		sportsLayout = (LinearLayout) findViewById(R.id.ll_sports);

		trendLayout = (RelativeLayout) findViewById(R.id.layout_trend);
		trendTitleText = (TextView) findViewById(R.id.txt_trend_title);
		trendDistanceText = (TextView) findViewById(R.id.txt_trend_distance);
		trendTimeText = (TextView) findViewById(R.id.txt_trend_time);
		trendImage = (ImageView) findViewById(R.id.img_trend);
		activityLayout = (RelativeLayout) findViewById(R.id.layout_activity);
		activityTitleText = (TextView) findViewById(R.id.txt_activity_title);
		activityImage = (ImageView) findViewById(R.id.img_activity);

		oftenAppearLayout = (RelativeLayout) findViewById(R.id.rl_often_appear);
		usualPlaceText = (TextView) findViewById(R.id.txt_usual_place);
		registerDateText = (TextView) findViewById(R.id.txt_register_date);

		chatButtonText = (TextView) findViewById(R.id.tv_btn_chat);
		chatButtonLayout = (RelativeLayout) findViewById(R.id.rl_btn_chat);

		progressBar = (ProgressBar) findViewById(R.id.pg_progressbar);
		contentScroll = (ScrollView) findViewById(R.id.sv_content);

		location = AppContext.getInstance().getLocation();

		// This local shadows the field; it is copied into the field before loadProfile so onClick
		// and the report menu see the same id.
		int userId = getIntent().getExtras().getInt("userId");
		hasChat = getIntent().getBooleanExtra("haschat", true);
		photoGrid = (PickedPhotoGridView) findViewById(R.id.gv_galley);
		photoAdapter = new PickedPhotoAdapter(this);
		photoAdapter.setEditMode(false);
		photoAdapter.setAddEnabled(false);
		photoAdapter.setShowAddButton(false);
		photoGrid.setAdapter(photoAdapter);

		this.userId = userId;

		loadProfile(userId);
	}

	@Override
	protected void onPause() {
		AppContext.endPageAndPause(this, "UserDetailsActivity");
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		AppContext.startPageTracking(this, "UserDetailsActivity");
		super.onResume();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.user_details, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_report:
			Intent reportIntent = new Intent(this, ReportActivity.class);
			// Type 1 together with the viewed user's id as a string identifies what ReportActivity
			// files a report about.
			reportIntent.putExtra("type", 1);
			reportIntent.putExtra("target", String.valueOf(userId));
			startActivity(reportIntent);
			AppContext.logEvent(this, R.string.report_member);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		// Handled items return true; any other item is passed to the superclass.
		return true;
	}

	private void loadProfile(int userId) {
		// The "data" argument names the member of the reply from which the TrendBean is built.
		BeanRequest<TrendBean> request = new BeanRequest<TrendBean>(
				this,
				1,
				"external/members/trend",
				new ProfileResponseListener(this), "data");
		request.addIntParam("id", userId);
		// The logged-in user's id goes along with the viewed id, so one request serves both.
		request.addIntParam("relationshipWith", getAppContext().getLoginUser()
				.getId());
		getAppContext().addRequest(request);
	}

	private void bindClickListeners() {
		activityLayout.setOnClickListener(this);
		trendLayout.setOnClickListener(this);
		// The chat label and its surrounding layout both get this listener and reach the same case
		// in onClick.
		chatButtonText.setOnClickListener(this);
		chatButtonLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_trend:
			Intent trendIntent = new Intent(this, UserTrendActivity.class);
			Bundle trendBundle = new Bundle();
			trendBundle.putInt("userId", userId);
			// The theme id and profile of the loaded trend travel with the user id, so
			// UserTrendActivity starts with data already fetched here.
			trendBundle.putSerializable("themeid", trend.getThemeInt());
			trendBundle.putSerializable("profile", trend.getProfile());
			trendIntent.putExtras(trendBundle);
			startActivity(trendIntent);
			break;
		case R.id.layout_activity:
			Intent activityIntent = new Intent(this, UserActivitysActivity.class);
			Bundle activityBundle = new Bundle();
			// The "userId" key matches UserActivitysActivity.userIdExtra, which that screen reads
			// as an int.
			activityBundle.putInt("userId", userId);
			activityBundle.putSerializable("location", location);
			activityIntent.putExtras(activityBundle);
			startActivity(activityIntent);
			break;
		case R.id.rl_btn_chat:
		case R.id.tv_btn_chat:
			// The chat address is the username escaped as an XMPP node plus a fixed domain suffix.
			// It is passed as the intent data, and with the suffix stripped by removeAtSuffix as
			// EXTRA_USERNAME.
			String toChatUsername = AppContext.toJabberId(trend
					.getUsername());
			LogUtils.info("-----------------chat jid:" + toChatUsername);
			Uri uri = Uri.parse(toChatUsername);
			Intent intent = new Intent(this, ChatActivity.class);
			intent.setData(uri);
			intent.putExtra(ChatActivity.EXTRA_USERNAME,
					SmileyUtils.removeAtSuffix(toChatUsername));
			intent.putExtra("userId", userId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
