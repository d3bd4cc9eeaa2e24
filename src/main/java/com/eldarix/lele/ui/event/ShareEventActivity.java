/*
 * Shows a four-option share grid for the event passed in the intent's "activity" extra, and sends
 * that event's join link to Weibo, to WeChat chat or timeline, or to a phone-contact invite
 * screen. Grid clicks go to ShareOptionClickListener. Delayed work is posted to ShareEventHandler,
 * and Weibo results come back through the request, auth and response callbacks. Weibo sharing goes
 * through the installed client when there is one; otherwise it posts a status with a saved or
 * newly authorized access token. The public static accessors let outside code read and set private
 * state and start the private share steps.
 */
package com.eldarix.lele.ui.event;

import app.ui.ExternalApi;
import app.ui.ShareEventHandler;
import app.ui.ShareCloseClickListener;
import app.ui.WeiboShareRequestListener;
import app.ui.ShareEventShortUrlHandler;
import app.ui.ShareWeiboAuthListener;
import app.ui.ShareOptionClickListener;
import app.ui.LogUtils;
import app.ui.StringUtils;
import app.ui.DateUtils;
import app.ui.WeiboTokenStore;
import com.loopj.android.http.RequestParams;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.ActivityBean;
import com.eldarix.lele.bean.SportBean;
import com.eldarix.lele.ui.contact.InvitePhoneContactActivity;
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
import java.util.HashMap;

/**
 * Implements IWeiboHandler.Response so that onNewIntent can pass this activity to
 * handleWeiboResponse and get results in onResponse.
 */
public class ShareEventActivity extends Activity implements IWeiboHandler.Response {
	public static final String TAG = ShareEventActivity.class.getSimpleName();

	// wechat app id
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	/**
	 * Prefix for WeChat transaction ids built by buildTransaction.
	 */
	private static final String WEIXIN = "webpage";

	private TextView titleView;

	// 用来存储图标和文字
	private ArrayList<HashMap<String, Object>> shareItems = new ArrayList<HashMap<String, Object>>();
	private GridView shareGrid;

	private TextView cancelButton;

	private TextView detailsButton;

	private LinearLayout titleLayout;
	private RelativeLayout contentLayout;
	private TextView inviteOthersButton;

	/**
	 * Set by sendWeiboStatus and prepareShortUrl, and reachable through getProgressDialog.
	 */
	private ProgressDialog progressDialog;
	private IWXAPI wxApi;
	private IWeiboShareAPI weiboApi; // 新建微博分享接口实例
	private StatusesAPI statusesApi; // 微博接口对象

	private Oauth2AccessToken accessToken; // 微博授权对象
	private ActivityBean activityBean;
	/**
	 * Stays empty until setShortUrl stores a value; prepareShortUrl treats empty as not yet
	 * fetched and reuses the value once it is set.
	 */
	private String shortUrl;
	/**
	 * Receives the delayed message 3 posted in onCreate and the msgType codes from
	 * prepareShortUrl.
	 */
	private Handler handler = new ShareEventHandler(this);

	// 发布微博的回调
	private RequestListener requestListener = new WeiboShareRequestListener(this);

	public static ProgressDialog getProgressDialog(ShareEventActivity activity) {
		return activity.progressDialog;
	}

	public static Oauth2AccessToken setAccessToken(ShareEventActivity activity, Oauth2AccessToken token) {
		activity.accessToken = token;
		return token;
	}

	public static String setShortUrl(ShareEventActivity activity, String url) {
		activity.shortUrl = url;
		return url;
	}

	public static void requestShortUrl(ShareEventActivity activity, int msgType) {
		activity.prepareShortUrl(msgType);
	}

	public static void sendToWeixin(ShareEventActivity activity, boolean timeLine) {
		activity.shareWeixin(timeLine);
	}

	public static void openContactInvite(ShareEventActivity activity) {
		activity.inviteContacts();
	}

	public static RelativeLayout getContentLayout(ShareEventActivity activity) {
		return activity.contentLayout;
	}

	public static void startWeiboShare(ShareEventActivity activity) {
		activity.shareViaWeiboApp();
	}

	public static Handler getShareHandler(ShareEventActivity activity) {
		return activity.handler;
	}

	public static Oauth2AccessToken getAccessToken(ShareEventActivity activity) {
		return activity.accessToken;
	}

	public static void postWeiboStatus(ShareEventActivity activity) {
		activity.sendWeiboStatus();
	}

	public static String buildJoinUrl(ShareEventActivity activity) {
		return activity.getJoinUrl();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.share_event_layout);

		// Every share path dereferences activityBean, so callers must put the event under the
		// "activity" extra.
		activityBean = (ActivityBean) getIntent().getSerializableExtra("activity");

		contentLayout = (RelativeLayout) findViewById(R.id.all_share_content);
		shareGrid = (GridView) findViewById(R.id.dialog_sports);
		titleLayout = (LinearLayout) findViewById(R.id.ll_title);
		titleView = (TextView) findViewById(R.id.dialog_title);
		cancelButton = (TextView) findViewById(R.id.btn_invite_cancel);
		inviteOthersButton = (TextView) findViewById(R.id.btn_invite_others);
		detailsButton = (TextView) findViewById(R.id.btn_act_details);

		// 取消按钮
		cancelButton.setOnClickListener(new ShareCloseClickListener(this));

		{
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("ItemImage", R.drawable.share_weibo);
			item.put("ItemText", "新浪微博");
			shareItems.add(item);
		}
		{
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("ItemImage", R.drawable.share_weixin);
			item.put("ItemText", "微信");
			shareItems.add(item);
		}
		{
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("ItemImage", R.drawable.share_pengyq);
			item.put("ItemText", "朋友圈");
			shareItems.add(item);
		}
		{
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("ItemImage", R.drawable.share_mobile);
			item.put("ItemText", "手机通讯录");
			shareItems.add(item);
		}

		SimpleAdapter iconListAdapter = new SimpleAdapter(this, shareItems, R.layout.gridview_item_share,
				new String[] { "ItemImage", "ItemText" }, new int[] { R.id.ItemImage, R.id.ItemText });

		shareGrid.setAdapter(iconListAdapter);
		shareGrid.setOnItemClickListener(new ShareOptionClickListener(this));

		// The WeChat API is created and registered once here, and shareWeixin reuses it.
		wxApi = WXAPIFactory.createWXAPI(this, APP_ID);
		wxApi.registerApp(APP_ID);
		weiboApi = WeiboShareSDK.createWeiboAPI(ShareEventActivity.this, "YOUR_WEIBO_APP_KEY");

		// What message 3 does is defined in ShareEventHandler; it runs 400 ms after creation.
		handler.sendEmptyMessageDelayed(3, 400);
	}

	/**
	 * Recreates the Weibo API on each call, then picks the client-based share or the token-based
	 * status post.
	 */
	private void shareViaWeiboApp() {
		// 创建微博 SDK 接口实例
		weiboApi = WeiboShareSDK.createWeiboAPI(ShareEventActivity.this, "YOUR_WEIBO_APP_KEY");

		// weiboApi is also created in onCreate, since onNewIntent dereferences it when the Weibo
		// client returns.
		if (weiboApi.isWeiboAppInstalled()) {
			sendWeiboMessage();
		} else {
			authorizeWeibo();
		}
	}

	private void authorizeWeibo() {
		// 读取已保存的 AccessToken
		accessToken = WeiboTokenStore.loadToken(this);

		// A stored token that is still valid posts at once; otherwise an authorization dialog
		// starts, and its result goes to ShareWeiboAuthListener.
		if (accessToken != null && accessToken.isSessionValid()) {
			sendWeiboStatus();
		} else {
			WeiboAuth weiboAuth = new WeiboAuth(ShareEventActivity.this, "YOUR_WEIBO_APP_KEY",
					"http://www.sportsapp.example/",
					"email,direct_messages_read,direct_messages_write,invitation_write");
			weiboAuth.anthorize(new ShareWeiboAuthListener(this));
		}
	}

	/**
	 * Requires accessToken to be set. It posts getShareText, which carries the full join URL, with
	 * no image or position. The progress dialog appears after the asynchronous request is started,
	 * and requestListener receives the outcome.
	 */
	private void sendWeiboStatus() {
		// 对statusAPI实例化
		statusesApi = new StatusesAPI(accessToken);
		// 调用statuses/update API发布一条微博信息
		statusesApi.update(getShareText(), null, null, requestListener);
		progressDialog = ProgressDialog.show(this, null, "正在发送...", true, true);
	}

	/**
	 * @see {@link Activity#onNewIntent}
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// 接收微博客户端返回的数据
		weiboApi.handleWeiboResponse(intent, this);
	}

	/**
	 * 接收微博客户端返回的分享结果。
	 * 
	 * @param baseResp
	 *            微博响应数据对象
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Error codes other than these three show no toast.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			Toast.makeText(
					this,
					getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: "
							+ baseResp.errMsg, Toast.LENGTH_LONG)
					.show();
			break;
		}
	}

	private void sendWeiboMessage() {
		// 初始化分享消息并发送到微博客户端
		try {
			// Environment problems surface as WeiboShareException, which is caught below and shown
			// as a toast.
			if (weiboApi.checkEnvironment(true)) {
				weiboApi.registerApp(); // 注册到微博
				// Clients whose supported API level is 10351 or higher get text plus a webpage;
				// older ones get the webpage alone.
				if (weiboApi.getWeiboAppSupportAPI() >= 10351) {
					WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
					// 设置 TextObject 对象
					TextObject textObject = new TextObject();
					textObject.text = "乐乐活动" + activityBean.getTitle();
					weiboMultiMessage.textObject = textObject;
					// 设置 WebpageObject 对象
					weiboMultiMessage.mediaObject = buildWebpageObject();

					SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
					// The current time in milliseconds tags the request so its response can be
					// matched.
					request.transaction = String.valueOf(System.currentTimeMillis());
					request.multiMessage = weiboMultiMessage;

					weiboApi.sendRequest(request); // 发送请求消息到微博，唤起微博分享界面
				} else {
					WeiboMessage weiboMessage = new WeiboMessage();
					weiboMessage.mediaObject = buildWebpageObject(); // 设置网页对象
					// 用transaction唯一标识一个请求
					SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
					request.transaction = String.valueOf(System.currentTimeMillis());
					request.message = weiboMessage;
					weiboApi.sendRequest(request); // 发送请求消息到微博，唤起微博分享界面
				}
			}
		} catch (WeiboShareException e) {
			e.printStackTrace();
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds a new webpage card on each call, with a fresh GUID, the event title and description,
	 * the first share icon, and the join URL as the target.
	 */
	private WebpageObject buildWebpageObject() {
		WebpageObject webpage = new WebpageObject();
		webpage.identify = Utility.generateGUID();
		webpage.title = activityBean.getTitle();
		webpage.description = activityBean.getDescription();
		// 设置分享的网页封面图片
		webpage.setThumbImage(((BitmapDrawable) getResources().getDrawable(SportBean.shareIcon[0])).getBitmap());
		webpage.actionUrl = getJoinUrl();
		webpage.defaultText = "乐乐运动";
		return webpage;
	}

	private void shareWeixin(boolean timeLine) {

		WXWebpageObject wxWebpageObject = new WXWebpageObject();
		wxWebpageObject.webpageUrl = getJoinUrl();

		WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
		msg.title = activityBean.getTitle();
		msg.description = activityBean.getDescription();

		Bitmap thumb = BitmapFactory.decodeResource(getResources(), SportBean.shareIcon[0]);
		msg.thumbData = Util.bmpToByteArray(thumb, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction(WEIXIN);
		req.message = msg;
		// true posts to the WeChat timeline; false sends to a chat.
		req.scene = timeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		// false means the request was not handed to WeChat; the result is logged either way.
		boolean result = wxApi.sendReq(req);
		if (!result) {
			Toast.makeText(this, "分享微信失败", Toast.LENGTH_SHORT).show();
		}
		LogUtils.info("-----------sendtowx result:" + result);
	}

	/**
	 * A null type yields just the timestamp; "webpage" yields "webpage" followed by the
	 * milliseconds.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * The activity id is appended to the query, so an id of 42 gives a URL ending in
	 * activity_id=42.
	 */
	private String getJoinUrl() {
		return "http://www.sportsapp.example/external/activities/joinActivity?activity_id=" + activityBean.getId();
	}

	private void inviteContacts() {
		// An id of 0 opens nothing.
		if (activityBean.getId() != 0) {
			Intent contactIntent = new Intent(ShareEventActivity.this, InvitePhoneContactActivity.class);
			// The contact screen gets the short-URL text under "msg" and the event id under "id".
			contactIntent.putExtra("msg", getShareTextWithShortUrl());
			contactIntent.putExtra("id", activityBean.getId());
			startActivity(contactIntent);
		}
	}

	/**
	 * The short URL is cached in shortUrl after the first lookup. While it is empty, a dialog is
	 * shown and ShareEventShortUrlHandler receives msgType to continue. Once it is cached, msgType
	 * goes straight to the handler.
	 */
	private void prepareShortUrl(final int msgType) {
		if (StringUtils.isEmpty(shortUrl)) {
			progressDialog = ProgressDialog.show(this, null, "正在准备网址", true, true);
			RequestParams params = new RequestParams();
			params.put("url", getJoinUrl());
			ExternalApi.requestExternal(AppContext.shortUrlService, params,
					new ShareEventShortUrlHandler(this, msgType));
		} else {
			handler.sendEmptyMessage(msgType);
		}
	}

	/**
	 * Lines are the formatted start time, the title, an invitation line, the app tag and the full
	 * join URL. sendWeiboStatus posts this text.
	 */
	public String getShareText() {
		return DateUtils.formatDateTimeSeconds(activityBean.getStart_time())
				+ "\n" + activityBean.getTitle() 
				+ "\n快来参加\n[乐乐运动]\n" + getJoinUrl();
	}

	/**
	 * Same layout as getShareText, but ends with the cached shortUrl instead of the full join URL;
	 * inviteContacts uses it.
	 */
	public String getShareTextWithShortUrl() {
		return DateUtils.formatDateTimeSeconds(activityBean.getStart_time())
				+ "\n" + activityBean.getTitle() 
				+ "\n快来参加\n[乐乐运动]\n" + shortUrl;
	}
}
