/*
 * Lets the current user pick other users from a paged grid and send them invites to one activity,
 * given by the "activity_id" extra. Pages of 32 come from InviteListRequest, starting at page 1.
 * The listener classes reach this activity's views, list, page and selection count through the
 * static accessors: the list and refresh listeners add rows and advance the page, the item
 * listener changes selections, and the sent listener handles the reply. The finish menu action
 * cuts the list down to the selected users and sends their ids. The invite-again button resets
 * everything and loads page 1 again.
 */
package com.eldarix.lele.ui.event;

import app.ui.BallFriendsListRequest;
import app.ui.InviteFromHppRequest;
import app.ui.InviteItemClickListener;
import app.ui.InviteListLoadCallback;
import app.ui.InviteRefreshListener;
import app.ui.InviteSubmitCallback;
import app.ui.InviteUserAdapter;
import app.ui.JsonResponseListener;
import app.ui.StringUtils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.InviteListResponse;
import com.eldarix.lele.bean.ActivityBean;
import com.eldarix.lele.bean.NearbyActivityBean;
import com.eldarix.lele.bean.SimpleUserBean;
import com.eldarix.lele.ui.SimpleActivity;

import java.util.ArrayList;

import org.json.JSONException;

public class InviteHBAccountActivity extends SimpleActivity implements
		View.OnClickListener {

	private ActivityBean activityBean;
	private TextView hintText;
	private RelativeLayout inviteOthersLayout;
	private TextView inviteOthersButton;
	private TextView inviteAgainButton;
	private TextView detailsButton;
	private View emptyView;
	private TextView emptyTextView;
	private PullToRefreshGridView pullGridView;
	private GridView gridView;
	private InviteUserAdapter adapter;
	private int screenWidth;
	private String activityId;
	private ProgressDialog progressDialog;
	/**
	 * Backs the grid adapter. After the finish action it holds only the users whose isSelected was
	 * true.
	 */
	private ArrayList<SimpleUserBean> users = new ArrayList<SimpleUserBean>();
	/**
	 * Starts at 1, is reset to 1 by the invite-again button, and moves forward only through
	 * incrementPage.
	 */
	private int page = 1;
	/**
	 * Set from outside through setSelectedCount. onClick writes it into the hint text after a
	 * reset.
	 */
	private int selectedCount = 0;
	/**
	 * Both listeners are built with this activity, so their callbacks can use the static accessors
	 * above.
	 */
	private JsonResponseListener<InviteListResponse> inviteListListener = new InviteListLoadCallback(this);
	private JsonResponseListener<InviteListResponse> inviteSentListener = new InviteSubmitCallback(this);

	/**
	 * Returns the value it stored, so a caller can assign and use the count in one expression.
	 */
	public static int setSelectedCount(InviteHBAccountActivity activity, int count) {
		activity.selectedCount = count;
		return count;
	}

	public static void requestInviteList(InviteHBAccountActivity activity) {
		activity.loadInviteList();
	}

	public static ArrayList<SimpleUserBean> getUsers(InviteHBAccountActivity activity) {
		return activity.users;
	}

	public static int getListCount(InviteHBAccountActivity activity) {
		return activity.users.size();
	}

	public static int getSelectedCount(InviteHBAccountActivity activity) {
		return activity.selectedCount;
	}

	public static InviteUserAdapter getAdapter(InviteHBAccountActivity activity) {
		return activity.adapter;
	}

	public static TextView getHintText(InviteHBAccountActivity activity) {
		return activity.hintText;
	}

	public static RelativeLayout getInviteOthersLayout(InviteHBAccountActivity activity) {
		return activity.inviteOthersLayout;
	}

	public static View getEmptyView(InviteHBAccountActivity activity) {
		return activity.emptyView;
	}

	public static PullToRefreshGridView getPullGridView(InviteHBAccountActivity activity) {
		return activity.pullGridView;
	}

	public static TextView getEmptyTextView(InviteHBAccountActivity activity) {
		return activity.emptyTextView;
	}

	/** Returns the current page and advances to the next one. */
	public static int incrementPage(InviteHBAccountActivity activity) {
		// With page at 2 this returns 2 and leaves 3.
		return activity.page++;
	}

	public static int getPage(InviteHBAccountActivity activity) {
		return activity.page;
	}

	public static TextView getInviteAgainButton(InviteHBAccountActivity activity) {
		return activity.inviteAgainButton;
	}

	public static TextView getInviteOthersButton(InviteHBAccountActivity activity) {
		return activity.inviteOthersButton;
	}

	public static TextView getDetailsButton(InviteHBAccountActivity activity) {
		return activity.detailsButton;
	}

	public static ProgressDialog getProgressDialog(InviteHBAccountActivity activity) {
		return activity.progressDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_hb_account);
		getSupportActionBar().setTitle(
				getResources().getString(R.string.invite_hb_title));
		activityId = getIntent().getStringExtra("activity_id");
		if (StringUtils.isEmpty(activityId)) {
			finish();
		}
		activityBean = (ActivityBean) getIntent().getSerializableExtra(
				"activity");
		// Inflated without a parent and set as the grid's empty view, both here and after a reset.
		emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
		// Kept as a field so the invite-again button can detach this exact view from pullGridView.
		emptyTextView = new TextView(this);
		emptyTextView.setText("empty");
		hintText = (TextView) findViewById(R.id.tv_invite_hint);
		inviteOthersLayout = (RelativeLayout) findViewById(R.id.rl_invite_others);
		inviteOthersButton = (TextView) findViewById(R.id.btn_invite_others);
		inviteAgainButton = (TextView) findViewById(R.id.btn_invite_others_again);
		detailsButton = (TextView) findViewById(R.id.btn_act_details);
		pullGridView = (PullToRefreshGridView) findViewById(R.id.gv_invite);
		gridView = pullGridView.getRefreshableView();
		pullGridView.setEmptyView(emptyView);
		inviteOthersButton.setOnClickListener(this);
		inviteAgainButton.setOnClickListener(this);
		detailsButton.setOnClickListener(this);
		pullGridView.setEmptyView(emptyView);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		// four items per row
		adapter = new InviteUserAdapter(this, users, screenWidth / 4);
		gridView.setAdapter(adapter);
		pullGridView.setOnRefreshListener(new InviteRefreshListener(this));
		loadInviteList();
		pullGridView.setOnItemClickListener(new InviteItemClickListener(this));
		gridView.setSelector(getResources().getDrawable(R.drawable.transparent));
	}

	/**
	 * Asks for 32 users on the current page for this user and activity. Pages after the first hide
	 * the invite-others row, so that row shows only while page 1 is the last page loaded.
	 */
	private void loadInviteList() {
		BallFriendsListRequest request = new BallFriendsListRequest(this, inviteListListener)
				.setUserId(String.valueOf(AppContext.getInstance().getUserId()))
				.setActivityId(activityId).setLimit("32")
				.setPage(String.valueOf(page));
		// Requests carry this activity's tag, the same one sendInvites uses.
		AppContext.getInstance().addRequestWithTag(request, "InviteHBAccountActivity");
		if (page > 1) {
			inviteOthersLayout.setVisibility(View.GONE);
		}
	}

	private void sendInvites() {
		// The dialog is stored in a field so it can be reached through getProgressDialog once the
		// request is answered.
		progressDialog = ProgressDialog.show(this, null, "正在上传数据...", true);
		ArrayList<String> userIds = new ArrayList<String>();
		// Sends every id still in users. The finish action has already removed the unselected
		// ones, so only the chosen users are invited.
		for (SimpleUserBean bean : users) {
			userIds.add(bean.getUser_id());
		}
		InviteFromHppRequest request;
		try {
			request = new InviteFromHppRequest(this, inviteSentListener)
					.setInviterUserId(String.valueOf(AppContext.getInstance().getUserId()))
					.setActivityId(activityId).setUserIds(userIds);
		} catch (JSONException e) {
			// If the id list cannot be built, a toast is shown and no request is queued.
			e.printStackTrace();
			Toast.makeText(this, "邀请失败", Toast.LENGTH_SHORT).show();
			return;
		}
		AppContext.getInstance().addRequestWithTag(request, "InviteHBAccountActivity");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_invite_others: {
			Intent intent = new Intent(this, ShareEventActivity.class);
			intent.putExtra("activity", activityBean);
			startActivity(intent);
			break;
		}
		case R.id.btn_invite_others_again:
			// reset the list and load it again from the first page
			pullGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			users.clear();
			selectedCount = 0;
			page = 1;
			adapter.notifyDataSetChanged();
			pullGridView.removeView(emptyTextView);
			pullGridView.setEmptyView(emptyView);
			loadInviteList();
			// After the reset this puts 0 between the two hint strings.
			hintText.setText(getResources().getString(R.string.invite_hb_hint1)
					+ selectedCount
					+ getResources().getString(R.string.invite_hb_hint2));
			inviteOthersButton.setVisibility(View.VISIBLE);
			detailsButton.setVisibility(View.GONE);
			inviteAgainButton.setVisibility(View.GONE);
			break;
		case R.id.btn_act_details: {
			Bundle bundle = new Bundle();
			NearbyActivityBean bean = new NearbyActivityBean();
			bean.setStadiumId(0);
			// activityId must parse as a decimal integer here, or Integer.valueOf throws
			// NumberFormatException. The stadium id is fixed at 0.
			bean.setUid(Integer.valueOf(activityId));
			bundle.putSerializable("activity", bean);
			Intent intent = new Intent(this, EventDeatilsActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.invite_hb, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
		case R.id.finish: {
			// keep only the selected users before sending the invites
			int i = 0;
			// i moves forward only when a user is kept, because a removal shifts the next user
			// into slot i. Example: for [A selected, B, C, D selected], A is kept, B and C are
			// removed at index 1, D is kept, and [A, D] is left.
			while (i < users.size()) {
				if (!users.get(i).isSelected()) {
					users.remove(users.get(i));
					continue;
				}
				i++;
			}
			// The grid is refreshed to show only the selected users before the send starts.
			adapter.notifyDataSetChanged();
			sendInvites();
			handled = true;
			break;
		}
		default:
			// Every other item goes to the base class, and its result is returned.
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	@Override
	protected void onPause() {
		AppContext.endPageAndPause(this, "InviteHBAccountActivity");
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppContext.startPageTracking(this, "InviteHBAccountActivity");
		super.onResume();
	}

}
