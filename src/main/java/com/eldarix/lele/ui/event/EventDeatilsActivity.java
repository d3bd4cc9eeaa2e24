/*
 * Shows the details of one sports activity and offers actions on it: attending or cancelling,
 * editing it as its creator, inviting people and sharing a link to Weibo or WeChat. onCreate takes
 * the summary bean from the launch intent, fills the description and time, and queues a details
 * request answered by EventDetailsResponseHandler. Helper classes outside the activity reach its
 * private state through the static get, set and invoke methods, which is how activityBean,
 * isCreator, shareUrl and accessToken are filled in. Until activityBean is set, the guarded click
 * cases and the share menu do nothing.
 */
package com.eldarix.lele.ui.event;

import com.android.volley.Request;
import app.ui.ActivityDetailsRequest;
import app.ui.ActivityStack;
import app.ui.BeanRequest;
import app.ui.CancelResponseListener;
import app.ui.DateUtils;
import app.ui.EventDetailsHandler;
import app.ui.EventDetailsResponseHandler;
import app.ui.EventFollowerAdapter;
import app.ui.EventWeiboAuthListener;
import app.ui.ExternalApi;
import app.ui.AttendResponseListener;
import app.ui.FollowerClickListener;
import app.ui.JsonResponseListener;
import app.ui.LogUtils;
import com.loopj.android.http.RequestParams;
import app.ui.ShareMenuItemClickListener;
import app.ui.ShareTargetAdapter;
import app.ui.ShortUrlResponseHandler;
import app.ui.StringUtils;
import app.ui.WeiboShareListener;
import app.ui.WeiboTokenStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.ActivityDetailsResponse;
import com.eldarix.lele.bean.ActivityBean;
import com.eldarix.lele.bean.ExtUserBean;
import com.eldarix.lele.bean.Location;
import com.eldarix.lele.bean.NearbyActivityBean;
import com.eldarix.lele.bean.SportBean;
import com.eldarix.lele.ui.SimpleActivity;
import com.eldarix.lele.ui.contact.InvitePhoneContactActivity;
import com.eldarix.lele.ui.user.UserDetailsActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every view bound in bindClickListeners, and as the Weibo response
 * receiver that onNewIntent hands to handleWeiboResponse.
 */
public class EventDeatilsActivity extends SimpleActivity implements
		OnClickListener, IWeiboHandler.Response {
	/**
	 * Holds this instance from onCreate onward, so getActivity can give helper classes a plain
	 * Activity, and shareToWeixin uses it for its toast.
	 */
	private Activity activity;

	private MapView mapView = null;
	private List<ExtUserBean> followers;
	/**
	 * Summary bean from the launch intent, available before details load; its uid and stadium id
	 * drive the details, attend and cancel requests.
	 */
	private NearbyActivityBean nearbyActivity;
	private Location location;
	/**
	 * Full details, null until set through setActivityBean; most click cases, the share menu and
	 * the share builders depend on it.
	 */
	private ActivityBean activityBean;

	private TextView titleView, contentView, timeView, attendView,
			inviteHintView, inviteView, attendCountView, inviteCountView;
	/**
	 * Five slots per array, matching the five avatar ids looked up in initViews; updateFollowers
	 * shows at most five followers.
	 */
	private CircleImageView[] followerAvatars = new CircleImageView[5],
			followerInnerAvatars = new CircleImageView[5];
	private CircleImageView creatorAvatar;
	private TextView creatorNameView;
	private TextView attendButtonText;
	private RelativeLayout attendButtonLayout;
	private RelativeLayout creatorLayout;
	private RelativeLayout attendLayout;
	private RelativeLayout inviteLayout;
	private RelativeLayout locationLayout;
	private RelativeLayout inviteButtonLayout;
	private ImageView sportTypeIcon;
	private ImageView actionIcon;
	private ListView shareList;
	private EventFollowerAdapter  followerAdapter;
	private ProgressBar progressBar;
	private ScrollView scrollContent;
	private PopupWindow sharePopup;
	private ProgressDialog progressDialog;

	/**
	 * Set through setCreator; makes the attend button open the editor instead of toggling
	 * attendance, and adds the invite flag in startInviteContacts.
	 */
	private boolean isCreator = false;

	/**
	 * Receives the targetId that shortenShareUrl posts as an empty message when a short URL is
	 * already cached; getHandler exposes it to other classes.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new EventDetailsHandler(this);

	/**
	 * Passed to every ActivityDetailsRequest built by loadActivityDetail, including the reload
	 * after a successful edit.
	 */
	private JsonResponseListener<ActivityDetailsResponse> detailsListener = new EventDetailsResponseHandler(
			this);

	/**
	 * These static accessors take the instance explicitly so that classes outside it can read and
	 * write its private fields; each setter returns the value it stored.
	 */
	public static ActivityBean getActivityBean(EventDeatilsActivity activity) {
		return activity.activityBean;
	}

	public static TextView getTitleView(EventDeatilsActivity activity) {
		return activity.titleView;
	}

	public static TextView getContentView(EventDeatilsActivity activity) {
		return activity.contentView;
	}

	public static TextView getTimeView(EventDeatilsActivity activity) {
		return activity.timeView;
	}

	public static TextView getCreatorNameView(EventDeatilsActivity activity) {
		return activity.creatorNameView;
	}

	public static CircleImageView getCreatorAvatar(EventDeatilsActivity activity) {
		return activity.creatorAvatar;
	}

	public static TextView getAttendTextView(EventDeatilsActivity activity) {
		return activity.attendButtonText;
	}

	public static ImageView getActionIcon(EventDeatilsActivity activity) {
		return activity.actionIcon;
	}

	public static RelativeLayout getInviteButtonLayout(EventDeatilsActivity activity) {
		return activity.inviteButtonLayout;
	}

	public static MapView getMapView(EventDeatilsActivity activity) {
		return activity.mapView;
	}

	public static ImageView getSportTypeIcon(EventDeatilsActivity activity) {
		return activity.sportTypeIcon;
	}

	public static ScrollView getScrollContent(EventDeatilsActivity activity) {
		return activity.scrollContent;
	}

	public static RelativeLayout getAttendButtonLayout(EventDeatilsActivity activity) {
		return activity.attendButtonLayout;
	}

	public static TextView getInviteHintView(EventDeatilsActivity activity) {
		return activity.inviteHintView;
	}

	public static ProgressDialog getProgressDialog(EventDeatilsActivity activity) {
		return activity.progressDialog;
	}

	public static PopupWindow getSharePopup(EventDeatilsActivity activity) {
		return activity.sharePopup;
	}

	public static Handler getHandler(EventDeatilsActivity activity) {
		return activity.handler;
	}

	public static Oauth2AccessToken getAccessToken(EventDeatilsActivity activity) {
		return activity.accessToken;
	}

	public static Activity getActivity(EventDeatilsActivity activity) {
		return activity.activity;
	}

	/**
	 * Delegates to buildActivityUrl, so it needs activityBean to be set.
	 */
	public static String getActivityUrl(EventDeatilsActivity activity) {
		return activity.buildActivityUrl();
	}

	public static ActivityBean setActivityBean(EventDeatilsActivity activity, ActivityBean bean) {
		activity.activityBean = bean;
		return bean;
	}

	public static boolean setCreator(EventDeatilsActivity activity, boolean creator) {
		activity.isCreator = creator;
		return creator;
	}

	public static boolean isCreator(EventDeatilsActivity activity) {
		return activity.isCreator;
	}

	public static String setShareUrl(EventDeatilsActivity activity, String url) {
		activity.shareUrl = url;
		return url;
	}

	public static Oauth2AccessToken setAccessToken(EventDeatilsActivity activity, Oauth2AccessToken token) {
		activity.accessToken = token;
		return token;
	}

	/**
	 * The invoke wrappers below expose private methods to outside classes without changing their
	 * visibility.
	 */
	public static void invokeUpdateFollowers(EventDeatilsActivity activity) {
		activity.updateFollowers();
	}

	public static void invokeHideInviteLayout(EventDeatilsActivity activity) {
		activity.hideInviteLayout();
	}

	public static void invokeShortenShareUrl(EventDeatilsActivity activity, int targetId) {
		activity.shortenShareUrl(targetId);
	}

	public static void invokeStartInviteContacts(EventDeatilsActivity activity) {
		activity.startInviteContacts();
	}

	public static void invokeShareToWeibo(EventDeatilsActivity activity) {
		activity.shareToWeibo();
	}

	public static void invokeShareToWeixin(EventDeatilsActivity activity, boolean timeLine) {
		activity.shareToWeixin(timeLine);
	}

	public static void invokeSendWeiboStatus(EventDeatilsActivity activity) {
		activity.sendWeiboStatus();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registers the class in ActivityStack before super.onCreate runs.
		ActivityStack.getInstance().add(EventDeatilsActivity.class);
		super.onCreate(savedInstanceState);
		// The Baidu map SDK has to be initialized before a layout containing a MapView is
		// inflated, so this precedes setContentView.
		SDKInitializer.initialize(getApplicationContext());
		activity = this;
		setContentView(R.layout.activity_event_detail);
		// The launching intent must carry extras holding a serializable NearbyActivityBean under
		// "activity".
		nearbyActivity = (NearbyActivityBean) getIntent().getExtras()
				.getSerializable("activity");
		location = AppContext.getInstance().getLocation();
		// Order matters: views must exist before listeners are bound and before initTitleAndText
		// writes to them, and the details request goes out last.
		initViews();
		bindClickListeners();
		initTitleAndText();
		loadActivityDetail();

		// The WeChat API is created and registered with the same app id that later sendReq calls
		// rely on.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		wxApi.registerApp("YOUR_WX_APP_ID");
		// Created here so that onNewIntent can pass Weibo client responses to it even if no share
		// has been started yet.
		weiboShareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
	}

	/**
	 * Casts each view found by id to its expected widget type, so the layout must use those types
	 * for these ids.
	 */
	private void initViews() {
		contentView = (TextView) findViewById(R.id.txt_content);
		titleView = (TextView) findViewById(R.id.txt_title);
		timeView = (TextView) findViewById(R.id.txt_time);
		attendView = (TextView) findViewById(R.id.txt_attend);
		inviteView = (TextView) findViewById(R.id.txt_invite);
		attendCountView = (TextView) findViewById(R.id.txt_attend_count);
		inviteCountView = (TextView) findViewById(R.id.txt_invite_count);
		inviteHintView = (TextView) findViewById(R.id.tv_invite_hint);
		creatorAvatar = (CircleImageView) findViewById(R.id.img_avatar);
		creatorNameView = (TextView) findViewById(R.id.txt_creator_nickname);
		creatorLayout = (RelativeLayout) findViewById(R.id.rl_creator);
		attendLayout = (RelativeLayout) findViewById(R.id.rl_attend);
		inviteLayout = (RelativeLayout) findViewById(R.id.rl_invite);
		inviteButtonLayout = (RelativeLayout) findViewById(R.id.rl_btn_invite);
		attendButtonLayout = (RelativeLayout) findViewById(R.id.rl_btn_attend);
		locationLayout = (RelativeLayout) findViewById(R.id.rl_location);
		sportTypeIcon = (ImageView) findViewById(R.id.iv_sport_type);
		actionIcon = (ImageView) findViewById(R.id.iv_action);
		attendButtonText = (TextView) findViewById(R.id.tv_btn_attend);

		// Index order here fixes which avatar a follower at list position i fills in
		// updateFollowers.
		followerAvatars[0] = (CircleImageView) findViewById(R.id.img_avatar1);
		followerAvatars[1] = (CircleImageView) findViewById(R.id.img_avatar2);
		followerAvatars[2] = (CircleImageView) findViewById(R.id.img_avatar3);
		followerAvatars[3] = (CircleImageView) findViewById(R.id.img_avatar4);
		followerAvatars[4] = (CircleImageView) findViewById(R.id.img_avatar5);

		mapView = (MapView) findViewById(R.id.bmapsView);

		followerInnerAvatars[0] = (CircleImageView) findViewById(R.id.img_avatar1_i);
		followerInnerAvatars[1] = (CircleImageView) findViewById(R.id.img_avatar2_i);
		followerInnerAvatars[2] = (CircleImageView) findViewById(R.id.img_avatar3_i);
		followerInnerAvatars[3] = (CircleImageView) findViewById(R.id.img_avatar4_i);
		followerInnerAvatars[4] = (CircleImageView) findViewById(R.id.img_avatar5_i);

		progressBar = (ProgressBar) findViewById(R.id.pg_progressbar);

		scrollContent = (ScrollView) findViewById(R.id.sv_content);
	}

	/**
	 * Each bound view is dispatched by id in onClick; follower avatars get their own listeners in
	 * updateFollowers instead.
	 */
	private void bindClickListeners() {
		creatorLayout.setOnClickListener(this);
		attendLayout.setOnClickListener(this);
		inviteButtonLayout.setOnClickListener(this);
		attendButtonLayout.setOnClickListener(this);
		mapView.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		inviteHintView.setOnClickListener(this);
	}

	/**
	 * Creates the follower list and adapter, sets the action bar title, then copies the
	 * description and start time from the summary bean.
	 */
	private void initTitleAndText() {
		followers = new ArrayList<ExtUserBean>();
		followerAdapter = new EventFollowerAdapter (this,R.layout.item_event_follower);
		getSupportActionBar().setTitle(
				getResources().getString(R.string.event_detail));
		// Any exception while reading nearbyActivity is printed and swallowed, leaving both views
		// with their layout text.
		try {
			contentView.setText(nearbyActivity.getDescription());
			timeView.setText(nearbyActivity.getStartTimeStr());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the user id, activity uid and stadium id as strings and queues the request; the answer
	 * arrives in detailsListener. It needs a logged-in user and runs from onCreate and after an
	 * edit.
	 */
	private void loadActivityDetail() {
		ActivityDetailsRequest request = new ActivityDetailsRequest(this,
				detailsListener);
		request.setUserId(String.valueOf(AppContext.getInstance().getLoginUser()
				.getId()));
		request.setActivityId(String.valueOf(nearbyActivity.getUid()));
		request.setStadiumId(String.valueOf(nearbyActivity.getStadiumId()));
		getAppContext().addRequest(request);
	}

	/**
	 * Dereferences activityBean, so it must only run after the details are set. For example, a
	 * total of 12 with 3 returned entries shows "（12人）", fills slots 0 to 2 and hides slots 3 and
	 * 4.
	 */
	private void updateFollowers() {
		if (activityBean.getFollowers() != null) {
			// The server total can be larger than the list it returns, so only the entries that
			// came back get an avatar.
			int count = activityBean.getFollowers().getTotal();
			attendCountView.setText("（" + count + "人）");
			for (int i = 0; i < 5; i++) {
				if (i < activityBean.getFollowers().getData().size()) {
					AppContext.getInstance().loadAvatar(
							followerAvatars[i], activityBean.getFollowers()
									.getData().get(i).getAvatarUrl());
					followerAvatars[i]
							.setOnClickListener(new FollowerClickListener(this, i));
					followerAvatars[i].setVisibility(View.VISIBLE);
				} else {
					followerAvatars[i].setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 * Hides only the invite row; outside classes call it through invokeHideInviteLayout.
	 */
	private void hideInviteLayout() {
		inviteLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Every case except the invite hint returns early while activityBean is null.
		switch (v.getId()) {
		// Both the location row and the map open the location screen using coordinates from
		// activityBean, so a tap before the details load does nothing.
		case R.id.rl_location:
		case R.id.bmapsView:
			if (activityBean == null)
				break;
			Intent showLocationIntent = new Intent(EventDeatilsActivity.this,
					ShowLocationActivity.class);
			showLocationIntent.putExtra(
					"location",
					new Location(activityBean.getLongitude(), activityBean
							.getLatitude()));
			startActivity(showLocationIntent);
			break;
		case R.id.rl_creator:
			// Also needs a creator, because its user id identifies the profile to open.
			if (activityBean == null || activityBean.getCreator() == null)
				break;
			Intent detailsIntent = new Intent(this, UserDetailsActivity.class);
			Bundle bundle = new Bundle();
			// Passes the location AppContext held at onCreate, not one read at tap time.
			bundle.putSerializable("location", location);
			bundle.putInt("userId", activityBean.getCreator().getUserId());
			detailsIntent.putExtras(bundle);
			startActivity(detailsIntent);
			AppContext.logEvent(EventDeatilsActivity.this,
					R.string.check_activity_creator);
			break;
		case R.id.rl_attend:
			if (activityBean == null)
				break;
			// Hands the whole bean to the followers screen.
			Intent followedIntent = new Intent(this,
					EventFollowedActivity.class);
			followedIntent.putExtra("eventBean", activityBean);
			startActivity(followedIntent);
			break;
		// Three outcomes: the creator opens the editor, a follower cancels, anyone else attends.
		// The followed state is not changed here, so a response listener has to refresh it.
		case R.id.rl_btn_attend:
			if (null != activityBean) {
				if (isCreator) {
					LogUtils.info("rl_btn_attend creater");
					Intent editintent = new Intent(this,
							CreateActivityActivity.class);
					Bundle b = new Bundle();
					b.putBoolean("edit", true);
					b.putSerializable("activity", activityBean);
					editintent.putExtras(b);
					// Request code 9090 is matched in onActivityResult to reload the details after
					// an edit.
					startActivityForResult(editintent, 9090);
					AppContext.logEvent(EventDeatilsActivity.this,
							R.string.change_activity_details);
				} else {
					if (activityBean.isFollowed()) {
						// cancel
						LogUtils.info("requestCancel");
						requestCancelAttend();
						AppContext.logEvent(EventDeatilsActivity.this,
								R.string.cancel_takePartIn_activity);
					} else {
						// attend
						LogUtils.info("requestAttend");
						AppContext.logEvent(EventDeatilsActivity.this,
								R.string.takePartIn_activity);
						requestAttend();
					}
				}
			}
			break;
		case R.id.rl_btn_invite:
			if (activityBean == null)
				break;
			Intent it = new Intent(EventDeatilsActivity.this,
					InviteHBAccountActivity.class);
			// The id is sent as a string next to the full bean.
			it.putExtra("activity_id", String.valueOf(activityBean.getId()));
			it.putExtra("activity", activityBean);
			startActivity(it);
			break;
		case R.id.tv_invite_hint:
			inviteHintView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.event_details, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		// Before details load, every item returns false without reaching super, so no menu item
		// acts.
		if (activityBean != null) {
			switch (item.getItemId()) {
			case R.id.btn_share:
				// Must run before showAtLocation, since it builds a new sharePopup on every call.
				showSharePopup();
				View rootview = getWindow().findViewById(android.R.id.content);
				Rect frame = new Rect();
				getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
				// Places the popup below the action bar at the right edge; for example, a status
				// bar of 48 px plus an action bar of 112 px gives a y offset of 160 px.
				int statusBarHeight = frame.top;
				sharePopup.showAtLocation(rootview, Gravity.TOP | Gravity.RIGHT,
						0, statusBarHeight + getSupportActionBar().getHeight());
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
			}
		}
		return result;
	}

	/**
	 * Stores a cancelable, indeterminate dialog in progressDialog so the response listener can
	 * reach it through getProgressDialog. The activity id comes from nearbyActivity, so this does
	 * not depend on the details bean.
	 */
	private void requestAttend() {
		progressDialog = ProgressDialog.show(this, null, "正在请求...", true,
				true);
		BeanRequest request = new BeanRequest<>(
				this, Request.Method.POST, "external/Activities/follow",
				new AttendResponseListener(this), "result");
		request.addIntParam("activity_id", Integer.valueOf(nearbyActivity.getUid()));
		request.addIntParam("user_id", AppContext.getInstance().getLoginUser()
				.getId());
		AppContext.getInstance().addRequest(request);
		LogUtils.info(EventDeatilsActivity.class, request.getRequestInfo());
	}

	/**
	 * Mirrors requestAttend, but posts to the cancel endpoint with CancelResponseListener; each
	 * call replaces the stored dialog.
	 */
	private void requestCancelAttend() {
		progressDialog = ProgressDialog.show(this, null, "正在请求...", true,
				true);
		BeanRequest request = new BeanRequest<>(
				this, Request.Method.POST, "external/Activities/cancelFollow",
				new CancelResponseListener(this), "result");
		request.addIntParam("activity_id", Integer.valueOf(nearbyActivity.getUid()));
		request.addIntParam("user_id", AppContext.getInstance().getLoginUser()
				.getId());
		AppContext.getInstance().addRequest(request);
		LogUtils.info(EventDeatilsActivity.class, request.getRequestInfo());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful edit reloads the details; other codes and results skip the reload.
		switch (requestCode) {
		case 9090:
			if (resultCode == RESULT_OK) {
				loadActivityDetail();
			}
			break;
		}
		// Every result, including 9090, is also offered to ssoHandler when one is set.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// MapView needs the activity's destroy, pause and resume forwarded to it.
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		// Page tracking is ended on pause and restarted on resume, so each visible stretch is
		// counted once.
		AppContext.endPageAndPause(EventDeatilsActivity.this,
				"EventDeatilsActivity");
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		AppContext.startPageTracking(EventDeatilsActivity.this,
				"EventDeatilsActivity");
		super.onResume();
	}

	/**
	 * Builds a 180 dp wide popup listing the strings from the share array; item taps go to
	 * ShareMenuItemClickListener.
	 */
	private void showSharePopup() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.popview_share, null);
		sharePopup = new PopupWindow(contentView,
				AppContext.dpToPx(EventDeatilsActivity.this, 180.0F),
				LayoutParams.WRAP_CONTENT);

		shareList = (ListView) contentView.findViewById(R.id.pop_listview);

		shareList.setBackgroundColor(getResources().getColor(R.color.skyblue));
		shareList.setDivider(getResources().getDrawable(R.color.divGray));
		shareList.setDividerHeight(1);
		List<String> shareItems = new ArrayList<String>();
		String[] items = getResources().getStringArray(R.array.share);
		// Copies the array into a list for the adapter.
		for (String str : items) {
			shareItems.add(str);
		}
		ShareTargetAdapter adapter = new ShareTargetAdapter(this, this,
				R.layout.listview_item_share, shareItems);
		shareList.setAdapter(adapter);
		shareList.setOnItemClickListener(new ShareMenuItemClickListener (this));

		// Focusable and outside-touchable let a tap elsewhere close the popup.
		sharePopup.setFocusable(true);
		sharePopup.setOutsideTouchable(true);
		sharePopup.update();
		// A background drawable (here a blank 1 by 1 bitmap) lets the popup dismiss on outside
		// touches.
		sharePopup.setBackgroundDrawable(new BitmapDrawable(getResources(),
				Bitmap.createBitmap(1, 1, Config.ARGB_8888)));
	}

	/**
	 * Joins the formatted start time, the shown title text, fixed slogan lines and the activity
	 * URL with newlines. It reads the title view, not the bean, so it uses whatever title is
	 * displayed.
	 */
	public String buildShareText() {
		StringBuilder sb = new StringBuilder();
		sb.append(DateUtils.formatDateTimeSeconds(activityBean.getStart_time()));
		sb.append("\n");
		sb.append(titleView.getText());
		sb.append("\n");
		sb.append("快来参加\n[乐乐运动]\n");
		sb.append(buildActivityUrl());
		return sb.toString();
	}

	/**
	 * Same layout as buildShareText but ends with shareUrl, so it depends on a short URL having
	 * been stored through setShareUrl.
	 */
	public String buildInviteText() {
		StringBuilder sb = new StringBuilder();
		sb.append(DateUtils.formatDateTimeSeconds(activityBean.getStart_time()));
		sb.append("\n");
		sb.append(titleView.getText());
		sb.append("\n");
		sb.append("快来参加\n[乐乐运动]\n");
		sb.append(shareUrl);
		return sb.toString();
	}

	private void shareToWeibo() {
		// Recreates the API on each share, then uses the installed client when there is one and
		// otherwise the web authorization path that posts a status.
		weiboShareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		boolean hasWeiboInstalled = weiboShareApi.isWeiboAppInstalled();
		if (hasWeiboInstalled) {
			sendWeiboMessage();
		} else {
			authorizeWeibo();
		}
	}

	private Oauth2AccessToken accessToken;

	private void authorizeWeibo() {
		// A stored, still valid token posts at once. Otherwise the authorization dialog runs with
		// EventWeiboAuthListener, and the token has to reach accessToken through setAccessToken
		// before sendWeiboStatus, which reads that field.
		accessToken = WeiboTokenStore.loadToken(this);
		if (accessToken != null && accessToken.isSessionValid()) {
			sendWeiboStatus();
		} else {
			WeiboAuth weiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY",
					"http://www.activity-share.example/",
					"email,direct_messages_read,direct_messages_write,invitation_write");
			weiboAuth.anthorize(new EventWeiboAuthListener (this));
		}
	}

	private SsoHandler ssoHandler;

	private void sendWeiboStatus() {
		// Posts buildShareText with the current token and two null arguments; the result goes to
		// weiboRequestListener. The dialog is shown after the request is issued.
		statusesApi = new StatusesAPI(accessToken);
		statusesApi.update(buildShareText(), null, null, weiboRequestListener);
		progressDialog = ProgressDialog.show(this, null, "正在发送...", true, true);
	}

	private StatusesAPI statusesApi;

	private void sendWeiboMessage() {
		try {
			// 检查微博客户端环境是否正常，如果未安装微博，弹出对话框询问用户下载微博客户端
			if (weiboShareApi.checkEnvironment(true)) {

				weiboShareApi.registerApp();

				int supportApi = weiboShareApi.getWeiboAppSupportAPI();
				// Clients reporting a support level of 10351 or more get a text plus webpage
				// multi-message; lower levels get a webpage-only message.
				if (supportApi >= 10351) {
					WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

					TextObject textObject = new TextObject();
					textObject.text = "乐乐活动" + activityBean.getTitle();
					weiboMessage.textObject = textObject;

					WebpageObject webpageObject = buildWeiboWebpage();
					weiboMessage.mediaObject = webpageObject;
					
					// 初始化从第三方到微博的消息请求
					SendMultiMessageToWeiboRequest multiMessageRequest = new SendMultiMessageToWeiboRequest();
					// 用transaction唯一标识一个请求
					multiMessageRequest.transaction = String
							.valueOf(System.currentTimeMillis());
					multiMessageRequest.multiMessage = weiboMessage;

					// 发送请求消息到微博，唤起微博分享界面
					weiboShareApi.sendRequest(multiMessageRequest);
				} else {
					WeiboMessage weiboMessage = new WeiboMessage();
					weiboMessage.mediaObject = buildWeiboWebpage();

					// 初始化从第三方到微博的消息请求
					SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
					// 用transaction唯一标识一个请求
					request.transaction = String.valueOf(System
							.currentTimeMillis());
					request.message = weiboMessage;

					// 发送请求消息到微博，唤起微博分享界面
					weiboShareApi.sendRequest(request);
				}
			}
		} catch (WeiboShareException e) {
			e.printStackTrace();
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	private WebpageObject buildWeiboWebpage() {
		// Fills the webpage card from activityBean and links it to buildActivityUrl.
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = activityBean.getTitle();
		mediaObject.description = activityBean.getDescription();

		// The cast requires the first share icon resource to be a bitmap drawable.
		Bitmap bitmap = ((BitmapDrawable) getResources()
				.getDrawable(SportBean.shareIcon[0])).getBitmap();
		mediaObject.setThumbImage(bitmap);
		mediaObject.actionUrl = buildActivityUrl();
		mediaObject.defaultText = "乐乐运动";
		return mediaObject;
	}

	private IWeiboShareAPI weiboShareApi;

	private RequestListener weiboRequestListener = new WeiboShareListener (this);

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// weiboShareApi is set in onCreate, so the Weibo client's answer reaches a recreated screen.
		weiboShareApi.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Only OK, cancel and fail produce a toast; any other code is ignored. A failure appends
		// the SDK's errMsg.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_success,
					Toast.LENGTH_LONG).show();
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled,
					Toast.LENGTH_LONG).show();
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			Toast.makeText(
					this,
					getString(R.string.weibosdk_demo_toast_share_failed)
							+ "Error Message: " + baseResp.errMsg,
					Toast.LENGTH_LONG).show();
			break;
		}
	}

	private IWXAPI wxApi;

	private void shareToWeixin(boolean timeLine) {
		// Shares the activity URL as a webpage with the title, description and the first share
		// icon as thumbnail.
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = buildActivityUrl();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = activityBean.getTitle();
		msg.description = activityBean.getDescription();
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				SportBean.shareIcon[0]);
		msg.thumbData = Util.bmpToByteArray(thumb, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("webpage");
		req.message = msg;
		// True targets the WeChat timeline; false targets a chat session.
		req.scene = timeLine ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		// A false return from sendReq shows a short failure toast; the result is logged either
		// way.
		boolean result = wxApi.sendReq(req);
		if (!result) {
			Toast.makeText(activity, "分享微信失败", Toast.LENGTH_SHORT).show();
		}
		LogUtils.info("-----------sendtowx result:" + result);
	}

	private String buildTransactionId(String type) {
		// Appends the current milliseconds to the type; for example, type "webpage" at 123456 ms
		// gives "webpage123456", and a null type gives just "123456".
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	private String buildActivityUrl() {
		// Appends the bean id as the activity_id query value; id 42 ends the URL with
		// activity_id=42.
		return "http://www.activity-share.example/external/activities/joinActivity?activity_id="
				+ activityBean.getId();
	}

	private void startInviteContacts() {
		// Only runs for loaded details with a nonzero id; the invite extra is added for the
		// creator and left out otherwise.
		if (activityBean != null && activityBean.getId() != 0) {
			Intent contactIntent = new Intent(this,
					InvitePhoneContactActivity.class);
			contactIntent.putExtra("msg", buildInviteText());
			contactIntent.putExtra("id", activityBean.getId());
			if (isCreator) {
				contactIntent.putExtra("invite", true);
			}
			startActivity(contactIntent);
		}
	}

	/**
	 * Short URL cached for the life of this screen; set through setShareUrl and read by
	 * shortenShareUrl and buildInviteText.
	 */
	private String shareUrl;

	/**
	 * Requests a short URL only when none is cached. The response handler receives targetId so it
	 * can resume the chosen share once it has the URL; a cached URL sends targetId at once.
	 */
	private void shortenShareUrl(int targetId) {
		if (StringUtils.isEmpty(shareUrl)) {
			// The dialog is stored in progressDialog so the short URL handler can reach it through
			// getProgressDialog.
			progressDialog = ProgressDialog.show(this, null, "正在准备网址", true, true);
			RequestParams params = new RequestParams();
			params.put("url", buildActivityUrl());
			ExternalApi.requestExternal(AppContext.shortUrlService, params,
					new ShortUrlResponseHandler (this,targetId));
		} else {
			// targetId becomes the message code, so the handler must recognise the same ids the
			// share menu passes in.
			handler.sendEmptyMessage(targetId);
		}
	}
}
