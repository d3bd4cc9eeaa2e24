/*
 * Shows one user's activities as a paged list with pull-to-refresh and load-more from a footer.
 * loadActivities sends a PersonalActivitiesRequest for userId with pageSize and page, and the
 * result goes to an ActivitiesResponseCallback that holds this activity. The public fields and the
 * addFooter and removeFooter methods are open to it. page starts at 1, is reset to 1 on refresh
 * and advances by one each time the footer scrolls into view.
 */
package com.eldarix.lele.ui.user;

import app.ui.UserActivityListAdapter;
import app.ui.JsonResponseListener;
import app.ui.PersonalActivitiesRequest;
import app.ui.NearbyHeaderClickListener;
import app.ui.ActivitiesResponseCallback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.UserActivitiesResponse;
import com.eldarix.lele.bean.ActivityBean;
import com.eldarix.lele.bean.NearbyActivityBean;
import com.eldarix.lele.ui.SimpleActivity;
import com.eldarix.lele.ui.event.EventDeatilsActivity;

import java.util.ArrayList;
import java.util.List;

public class UserActivitysActivity extends SimpleActivity implements
		SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	/**
	 * Key for the int user id that onCreate reads from the launching intent.
	 */
	public static String userIdExtra = "userId";

	protected RelativeLayout footerView;
	/**
	 * 1-based page number: setRefreshState(true) resets it and loadNextPage increments it.
	 */
	protected int page = 1;

	public int pageSize = 10;
	private int userId;

	public SwipeRefreshLayout refreshLayout;

	public boolean refreshing = false;

	public boolean loadingMore;

	private ListView listView;
	private List<ActivityBean> activities;
	private UserActivityListAdapter activityAdapter;
	private RelativeLayout activityHeader;
	private JsonResponseListener<UserActivitiesResponse> responseCallback = new ActivitiesResponseCallback(
			this);
	private RelativeLayout nearbyHeader;

	/**
	 * Static accessors for ActivitiesResponseCallback.
	 */
	public static List<ActivityBean> getActivities(UserActivitysActivity activity) {
		return activity.activities;
	}

	public static UserActivityListAdapter getActivityAdapter(UserActivitysActivity activity) {
		return activity.activityAdapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_list);

		userId = getIntent().getExtras().getInt(userIdExtra);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.ptr_layout);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		nearbyHeader = (RelativeLayout) findViewById(R.id.nearby_header);
		
		listView = (ListView) findViewById(R.id.list_nearby);
		// Only when viewing one's own list, an extra header is added as list row 0. That shifts
		// every item position by one, which onItemClick corrects.
		if (userId == AppContext.getInstance().getUserId()) {
			getSupportActionBar().setTitle(
					getResources().getString(R.string.user_act_detail));
			activityHeader = (RelativeLayout) LayoutInflater.from(this).inflate(
					R.layout.listview_header_for_activities, null);
			listView.addHeaderView(activityHeader);
			// Invisible, not gone, so the header keeps its space and its row position while hidden.
			activityHeader.setVisibility(View.INVISIBLE);
			nearbyHeader.setOnClickListener(new NearbyHeaderClickListener(this));
		} else {
			getSupportActionBar().setTitle(
					getResources().getString(R.string.user_act_detail_ta));
			nearbyHeader.setVisibility(View.GONE);
		}

		// Headers and footers are added before setAdapter, because older ListView versions reject
		// them afterwards.
		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.pull_to_refresh_footer, null);
		listView.addFooterView(footerView);

		activities = new ArrayList<ActivityBean>();
		activityAdapter = new UserActivityListAdapter(this, activities);

		listView.setAdapter(activityAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);

		loadActivities(true);
	}

	@Override
	protected void onPause() {
		AppContext.endPageAndPause(this, "UserActivitysActivity");
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppContext.startPageTracking(this, "UserActivitysActivity");
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With the header present, tapping row 1 opens activities[0]. Tapping the header or footer
		// gives an index out of range; that exception is caught and nothing opens.
		if (activityHeader != null) {
			position--;
		}
		try {
			Intent intent = new Intent(this, EventDeatilsActivity.class);
			Bundle bundle = new Bundle();
			NearbyActivityBean bean = new NearbyActivityBean();
			bean.setStadiumId(activities.get(position).getStadiumId());
			bean.setUid(activities.get(position).getId());
			bundle.putSerializable("activity", bean);
			intent.putExtras(bundle);
			startActivity(intent);
		} catch (Exception e) {

		}
	}

	public void addFooter() {
		// The check stops the footer from being added twice.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView);
		}
	}

	public void removeFooter() {
		listView.removeFooterView(footerView);
	}

	private void loadActivities(boolean clean) {
		// clean=true marks a full refresh and resets page to 1 in setRefreshState; clean=false
		// keeps the page loadNextPage already advanced.
		refreshing = clean;
		setRefreshState(clean);

		PersonalActivitiesRequest request = new PersonalActivitiesRequest(this,
				responseCallback);
		request.setUserId(String.valueOf(userId));
		request.setLimit(String.valueOf(pageSize));
		request.setPage(String.valueOf(page));
		getAppContext().addRequest(request);
	}

	@Override
	public void onRefresh() {
		loadActivities(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
		case SCROLL_STATE_FLING:
			// Another page is requested only after scrolling stops or flings while the attached
			// footer is on screen.
			if (listView.getFooterViewsCount() > 0 && footerView.isShown()) {
				loadNextPage();
			}
			break;
		default:
			break;
		}
	}

	private void loadNextPage() {
		// loadingMore is set only here. It must be cleared outside this class, or no later page
		// will load.
		if (!loadingMore) {
			loadingMore = true;
			page++;
			loadActivities(false);
		}		
	}

	/**
	 * The spinner is shown for load-more as well as for refresh; only a refresh resets the page.
	 */
	protected void setRefreshState(boolean clean) {
		if (clean) {
			page = 1;
		}
		if (!refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(true);
		}
	}
}
