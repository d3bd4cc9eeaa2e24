/*
 * Shows the users who joined one event in a swipe-to-refresh list, loaded by a request to
 * "external/Activities/followed" keyed by the event's stadium id and id. FollowedListCallback and
 * FollowedItemClickListener receive this activity and can reach the private list and adapter
 * through the static getters. onCreate and a pull-down both reload after clearing the list.
 * Stopping at the bottom twice in a row, with the same last row at the same screen position, calls
 * loadNextPage.
 */
package com.eldarix.lele.ui.event;

import com.android.volley.Request;
import app.ui.BeanRequest;
import app.ui.FollowedItemClickListener;
import app.ui.FollowedListCallback;
import app.ui.UserListAdapter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.ActivityBean;
import com.eldarix.lele.bean.ExtUserBean;
import com.eldarix.lele.ui.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

public class EventFollowedActivity extends SimpleActivity implements
		OnRefreshListener, OnScrollListener {

	public SwipeRefreshLayout refreshLayout;
	private ListView userList;
	/**
	 * The adapter is built on this same instance, and beginRefresh clears it in place rather than
	 * replacing it.
	 */
	private List<ExtUserBean> users;

	public static UserListAdapter getAdapter(EventFollowedActivity activity) {
		return activity.adapter;
	}

	public static List<ExtUserBean> getFollowedUsers(EventFollowedActivity activity) {
		return activity.users;
	}

	private UserListAdapter adapter;
	private ActivityBean activityBean;

	/**
	 * The last row index and its screen y are recorded at the first idle stop at the bottom. Any
	 * other idle stop puts both back to 0.
	 */
	private int lastVisiblePosition = 0;
	private int lastChildTop = 0;
	protected int page = 0;
	protected int pageSize = 10;
	/**
	 * Keeps loadNextPage from starting a second page request; FollowedListCallback clears it once
	 * the reply is in.
	 */
	public boolean loading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_followed);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.ptr_layout);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		// The intent must carry this extra, because loadUsers reads its stadium id and id straight
		// away.
		activityBean = (ActivityBean) getIntent().getSerializableExtra(
				"eventBean");
		getSupportActionBar().setTitle("已参与人员");
		userList = (ListView) findViewById(R.id.list_users);

		users = new ArrayList<ExtUserBean>();
		adapter = new UserListAdapter(this, users);
		userList.setAdapter(adapter);

		userList.setOnScrollListener(this);
		userList.setOnItemClickListener(new FollowedItemClickListener(this));
		loadUsers(true);
	}

	@Override
	protected void onPause() {
		AppContext.endPageAndPause(this, "EventFollowedActivity");
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppContext.startPageTracking(this, "EventFollowedActivity");
		super.onResume();
	}

	/**
	 * refresh is true for the first load and for pull-down, which resets page to 0 and empties the
	 * list. false keeps the rows already shown.
	 */
	private void loadUsers(boolean refresh) {

		beginRefresh(refresh);
		BeanRequest request = new BeanRequest<ArrayList<ExtUserBean>>(
				this, Request.Method.POST, "external/Activities/followed",
				new FollowedListCallback(this), "data");
		request.addIntParam("stadium_id", activityBean.getStadiumId());
		request.addIntParam("activity_id", activityBean.getId());
		request.addIntParam("page", page);
		request.addIntParam("limit", pageSize);

		getAppContext().addRequest(request);
	}

	@Override
	public void onRefresh() {
		loadUsers(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// do nothing

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// 数据已经滑动到底端，判断是否还需要加载下一页数据。
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				// 可能需要加载下一页了。
				View v = view.getChildAt(view.getChildCount() - 1);
				int[] location = new int[2];
				// 获取在整个屏幕内的绝对坐标
				v.getLocationOnScreen(location);
				int y = location[1];
				// Example: stopping at the bottom with row 9 at y 800, while the stored values are
				// 0 and 0, records 9 and 800 and returns. The next stop with the same row and y
				// loads a page.
				if (view.getLastVisiblePosition() != lastVisiblePosition
						&& lastChildTop != y) {
					// 第一次拖动到底部。
					lastVisiblePosition = view.getLastVisiblePosition();
					lastChildTop = y;
					return;
				} else if (view.getLastVisiblePosition() == lastVisiblePosition
						&& lastChildTop == y) {
					// 第二次拖动到底部，实现加载下一页。
					loadNextPage();
				}
			}
			// 手指已离开，或者不需要下一页数据时，将两个成员变量值恢复默认。
			lastVisiblePosition = 0;
			// Also reached after a page load, or when only one value matched, so the next stop at
			// the bottom counts as the first again.
			lastChildTop = 0;
		}
	}

	private void loadNextPage() {
		// 开始加载下一页数据。
		if (!loading) {
			loading = true;
			// The page counter advances before loadUsers(false), which leaves the current rows in
			// place.
			page++;
			loadUsers(false);
		}
	}

	/**
	 * 开始刷新数据时的准备工作。如：刷新前清空缓存数据、下拉刷新控件动画等。
	 */
	protected void beginRefresh(boolean clearCache) {
		if (clearCache) {
			// 如果是更新数据，当前页要重置为0
			page = 0;
			// 请空缓存
			users.clear();
		}
		// Skips setRefreshing when the pull gesture has already started the animation.
		if (!refreshLayout.isRefreshing()) {
			// 将SwipeRefreshLayout切换到刷新状态，显示正在刷新的动画。
			refreshLayout.setRefreshing(true);
		}
	}

}
