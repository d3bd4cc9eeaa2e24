/*
 * One user's shows, newest first, grouped by day (UserTrendListAdapter). The extras are "userId" (int),
 * "profile" (ProfileBean, for the header's avatar and nickname) and the optional "themeid" (index
 * into SelectBGActivity.backgroundResIds for the header background). Pages of pageSize come from
 * UserShowsRequest; the next page starts one second before the oldest loaded show and is requested
 * when the footer scrolls into view. On one's own page the header offers to post a new show.
 */
package com.eldarix.lele.ui.user;

import app.ui.DateUtils;
import app.ui.JsonResponseListener;
import app.ui.UserTrendListAdapter;
import app.ui.TrendListener;
import app.ui.UserShowsRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.ShowsUserResponse;
import com.eldarix.lele.bean.ProfileBean;
import com.eldarix.lele.bean.ShowBean;
import com.eldarix.lele.ui.SimpleActivity;
import com.eldarix.lele.ui.setting.activity.SelectBGActivity;
import com.eldarix.lele.ui.trend.activity.PostShowActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserTrendActivity extends SimpleActivity implements TrendListener,
		AbsListView.OnScrollListener, View.OnClickListener {

	private int userId;
	private ProfileBean profile;

	private ListView listView;
	private RelativeLayout footerView;
	private List<ShowBean> shows = new ArrayList<ShowBean>();
	private UserTrendListAdapter adapter;

	private int pageSize = 15;
	/**
	 * Paging cursor in unix seconds; 0 asks for the newest shows.
	 */
	private long lastTime = 0;
	private boolean refreshing;
	private boolean loading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_trend);
		getSupportActionBar().setTitle(R.string.user_details_trend);

		Bundle extras = getIntent().getExtras();
		userId = extras.getInt("userId");
		profile = (ProfileBean) extras.getSerializable("profile");
		Integer themeId = (Integer) extras.get("themeid");

		listView = (ListView) findViewById(R.id.lv_trends);
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.header_user_trend, null);
		ImageView bgImage = (ImageView) headerView.findViewById(R.id.img_bg);
		CircleImageView avatar = (CircleImageView) headerView
				.findViewById(R.id.img_avatar);
		TextView nickname = (TextView) headerView.findViewById(R.id.txt_nickname);
		ImageView postButton = (ImageView) headerView
				.findViewById(R.id.img_post_show);

		bgImage.setImageResource(SelectBGActivity.backgroundResIds[themeId == null ? 0
				: themeId]);
		if (profile != null) {
			AppContext.getInstance().loadAvatar(avatar, profile.getAvatarUrl());
			nickname.setText(profile.getNickname());
		}
		if (userId == AppContext.getInstance().getUserId()) {
			postButton.setOnClickListener(this);
			AppContext.logEvent(this, R.string.enter_person_show);
		} else {
			postButton.setVisibility(View.GONE);
			AppContext.logEvent(this, R.string.check_member_show);
		}
		listView.addHeaderView(headerView, null, false);

		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.pull_to_refresh_footer, null);
		listView.addFooterView(footerView, null, false);

		adapter = new UserTrendListAdapter(this, shows, this, getResources()
				.getDisplayMetrics().widthPixels);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);

		loadShows(true);
	}

	private void loadShows(boolean refresh) {
		refreshing = refresh;
		loading = true;
		if (refresh) {
			lastTime = 0;
			if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerView, null, false);
			}
		}
		UserShowsRequest request = new UserShowsRequest(this,
				new JsonResponseListener<ShowsUserResponse>() {
					@Override
					public void onSuccess(ShowsUserResponse response) {
						if (refreshing) {
							shows.clear();
						}
						if (response.getData() != null) {
							shows.addAll(response.getData());
						}
						adapter.notifyDataSetChanged();
						if (shows.size() > 0) {
							lastTime = DateUtils.parseDateTime(
									shows.get(shows.size() - 1).getCreated())
									.getTime() / 1000 - 1;
						}
						// A short page means there is nothing more to load.
						if (response.getData() == null
								|| response.getData().size() < pageSize) {
							listView.removeFooterView(footerView);
						}
					}

					@Override
					public void onFailure(int status, String message) {
						showErrorToast(UserTrendActivity.this, status, message);
					}

					@Override
					public void onFinish() {
						loading = false;
					}
				});
		request.setUserId(String.valueOf(userId));
		request.setStart(String.valueOf(lastTime));
		request.setSize(String.valueOf(pageSize));
		getAppContext().addRequest(request);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && !loading
				&& listView.getFooterViewsCount() > 0 && footerView.isShown()) {
			loadShows(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_post_show:
			AppContext.logEvent(this, R.string.create_person_show);
			startActivityForResult(new Intent(this, PostShowActivity.class), 10103);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10103 && resultCode == RESULT_OK) {
			loadShows(true);
		}
	}

	@Override
	protected void onPause() {
		AppContext.endPageAndPause(this, "UserTrendActivity");
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppContext.startPageTracking(this, "UserTrendActivity");
		super.onResume();
	}
}
