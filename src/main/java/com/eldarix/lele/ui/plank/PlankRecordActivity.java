/*
 * Shows a user's plank records. On creation it wires the sliding panel, asks the server for
 * statistics, finds the record text views, builds two tab buttons over a view pager, and starts a
 * stopwatch runnable. Helper listener classes reach the private views through the static
 * accessors, and the statistics response comes back through showStatistics into renderStatistics.
 * updateRecordTime and updateTodayTime fill the two record lines as minutes and seconds. onDestroy
 * cancels the requests under this activity's tag and closes the record database.
 */
package com.eldarix.lele.ui.plank;

import app.ui.DateUtils;
import app.ui.JsonResponseListener;
import app.ui.PlankPagerAdapter;
import app.ui.PlankPageChangeListener;
import app.ui.PlankPanelListener;
import app.ui.PlankStatisticsCallback;
import app.ui.PlankStatisticsRequest;
import app.ui.PlankStopwatchTask;
import app.ui.PlankTabClickListener;
import app.ui.PlankToggleClickListener;
import app.ui.StringUtils;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.PlankStatisticsResponse;
import com.eldarix.lele.db.PlankRecordDAO;
import com.eldarix.lele.ui.SimpleActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Calendar;

public class PlankRecordActivity extends SimpleActivity {
	private ViewPager viewPager;
	private Button[] tabButtons = new Button[2];
	private PagerAdapter pagerAdapter;
	private ImageView pullTagView;
	private TabWidget tabWidget;

	/**
	 * Closed and set to null in onDestroy, so callers must not use it after that.
	 */
	public PlankRecordDAO recordDao;
	private SlidingUpPanelLayout slidingLayout;
	private TextView plankDaysText, plankTimesText, plankContinuousText;
	/**
	 * Seconds since the epoch as decimal text. renderStatistics parses it, so it must hold a
	 * number by the time statistics are shown.
	 */
	public String startTime;
	private TextView record1Text, record2Text;
	private ImageView record1Img;
	/**
	 * Shared with the stopwatch task; updateRecordTime removes timerRunnable's pending posts from
	 * it.
	 */
	public Handler handler = new Handler();
	private View.OnClickListener tabClickListener = new PlankTabClickListener(this);
	private OnPageChangeListener pageChangeListener = new PlankPageChangeListener(
			this);
	private JsonResponseListener<PlankStatisticsResponse> statisticsCallback = new PlankStatisticsCallback(
			this);

	private Runnable timerRunnable = new PlankStopwatchTask(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_plank_record);
		getSupportActionBar().setTitle(
				getResources().getString(R.string.plank_jilu));
		recordDao = new PlankRecordDAO(this);

		initSlidingPanel();

		// The response ends in renderStatistics, which writes to the views that initRecordViews
		// looks up.
		requestStatistics();

		initRecordViews();

		initTabs();

		// Started last, after every view lookup. It stops once updateRecordTime removes it from
		// handler.
		timerRunnable.run();
	}

	private void initRecordViews() {
		record1Text = (TextView) findViewById(R.id.record_1);
		record2Text = (TextView) findViewById(R.id.record_2);
		plankDaysText = (TextView) findViewById(R.id.plank_days_record);
		plankTimesText = (TextView) findViewById(R.id.plank_times_record);
		plankContinuousText = (TextView) findViewById(R.id.plank_con_record);
		record1Img = (ImageView) findViewById(R.id.record_1_img);
	}

	private void initSlidingPanel() {
		slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
		slidingLayout.setPanelSlideListener(new PlankPanelListener(this));
	}

	/**
	 * Both tabs share one click listener and one style. Their positions in tabButtons are what
	 * helper classes get through getTabButtons, and tab 0 is selected to match the pager's first
	 * page.
	 */
	private void initTabs() {
		pullTagView = (ImageView) findViewById(R.id.iv_pull_tag);

		tabWidget = (TabWidget) findViewById(R.id.tabWidget1);
		tabWidget.setStripEnabled(false);
		tabButtons[0] = new Button(this);
		tabButtons[0].setFocusable(true);
		tabButtons[0].setText(R.string.plank_jilu);
		tabButtons[0].setTextSize(18);
		tabButtons[0].setTextColor(getResources().getColorStateList(
				R.color.selctor_button_plank_record));
		tabButtons[0].setBackgroundResource(R.drawable.selector_plank_tab);
		tabWidget.addView(tabButtons[0]);
		tabButtons[0].setOnClickListener(tabClickListener);
		tabButtons[1] = new Button(this);
		tabButtons[1].setFocusable(true);
		tabButtons[1].setText(R.string.plank_diary);
		tabButtons[1].setTextSize(18);
		tabButtons[1].setTextColor(getResources().getColorStateList(
				R.color.selctor_button_plank_record));
		tabButtons[1].setBackgroundResource(R.drawable.selector_plank_tab);
		tabWidget.addView(tabButtons[1]);
		tabButtons[1].setOnClickListener(tabClickListener);

		viewPager = (ViewPager) findViewById(R.id.viewPager1);
		pagerAdapter = new PlankPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		tabWidget.setCurrentTab(0);

		pullTagView.setOnClickListener(new PlankToggleClickListener(this));
	}

	private void requestStatistics() {
		PlankStatisticsRequest request = new PlankStatisticsRequest(this,
				statisticsCallback).setUserId(String.valueOf(AppContext
				.getInstance().getUserId()));
		// The tag links this request to the cancelRequests call in onDestroy.
		AppContext.getInstance().addRequestWithTag(request,
				"PlankRecordActivity");
	}

	/**
	 * Each count replaces its text only when the value is non-empty, so blank fields leave the
	 * current text. Today's best time is shown only when startTime, converted from seconds to
	 * milliseconds, formats to today's date. Showing record1Img then also stops updateTodayTime
	 * from overwriting that line.
	 */
	private void renderStatistics(PlankStatisticsResponse response) {
		if (!StringUtils.isEmpty(response.getData().getPlankContinious())) {
			plankContinuousText.setText(response.getData().getPlankContinious());
		}
		if (!StringUtils.isEmpty(response.getData().getPlankDay())) {
			plankDaysText.setText(response.getData().getPlankDay());
		}
		if (!StringUtils.isEmpty(response.getData().getPlankCount())) {
			plankTimesText.setText(response.getData().getPlankCount());
		}
		// 今日记录的最大时间
		if (DateUtils
				.formatDate(Calendar.getInstance().getTimeInMillis())
				.equals(DateUtils.formatDate(Long.valueOf(startTime) * 1000))) {
			record1Img.setVisibility(View.VISIBLE);
			record1Text.setText(formatDuration(response.getData()
					.getHighestDuration()));
		}
	}

	public void updateRecordTime(long totalDuration) {
		// Removing the runnable from handler stops its pending reposts before the final total is
		// written.
		handler.removeCallbacks(timerRunnable);
		record2Text.setText(formatDuration(String.valueOf(totalDuration)));
	}

	public void updateTodayTime(long total) {
		// record1Img is made visible only by renderStatistics, so once the server's best time for
		// today is shown, local totals no longer replace it.
		if (!record1Img.isShown()) {
			record1Text.setText(formatDuration(String.valueOf(total)));
		}
	}

	// 格式化时间
	private String formatDuration(String millisText) {
		// Empty input gives zero time. Any other input must be a whole number of milliseconds, or
		// Long.valueOf throws.
		if (StringUtils.isEmpty(millisText)) {
			return "00分00秒";
		}

		long millis = Long.valueOf(millisText);
		long leftmin = 0L;
		String minutes = "";
		// Minutes are padded to two digits but not capped, so 100 minutes or more print all their
		// digits.
		leftmin = millis / 60 / 1000;
		if (leftmin > 9)
			minutes += leftmin;
		else
			minutes += "0" + leftmin;
		// Adding a leading zero and keeping the last two characters pads the seconds. For example,
		// 75000 gives minutes 1 as "01" and seconds 15 as "015", trimmed to "15", so the result is
		// "01分15秒".
		String getsecond = "0" + (millis - leftmin * 60 * 1000) / 1000;
		String seconds = getsecond.substring(getsecond.length() - 2,
				getsecond.length());
		return minutes + "分" + seconds + "秒";
	}

	@Override
	protected void onPause() {
		AppContext.endPageAndPause(this, "PlankRecordActivity");
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppContext.startPageTracking(this, "PlankRecordActivity");
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		AppContext.getInstance().cancelRequests("PlankRecordActivity");
		// Closing errors are only printed, and the reference is cleared afterwards either way.
		try {
			if (recordDao != null && recordDao.mOpenHelper != null)
				recordDao.mOpenHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		recordDao = null;
	}

	/**
	 * These static accessors give helper classes outside this one reach to the private views, the
	 * runnable and the statistics rendering.
	 */
	public static Button[] getTabButtons(PlankRecordActivity activity) {
		return activity.tabButtons;
	}

	public static ViewPager getViewPager(PlankRecordActivity activity) {
		return activity.viewPager;
	}

	public static SlidingUpPanelLayout getSlidingLayout(PlankRecordActivity activity) {
		return activity.slidingLayout;
	}

	public static TabWidget getTabWidget(PlankRecordActivity activity) {
		return activity.tabWidget;
	}

	public static ImageView getPullTagView(PlankRecordActivity activity) {
		return activity.pullTagView;
	}

	public static TextView getRecord2Text(PlankRecordActivity activity) {
		return activity.record2Text;
	}

	public static Runnable getTimerRunnable(PlankRecordActivity activity) {
		return activity.timerRunnable;
	}

	public static void showStatistics(PlankRecordActivity activity,
			PlankStatisticsResponse response) {
		activity.renderStatistics(response);
	}
}
