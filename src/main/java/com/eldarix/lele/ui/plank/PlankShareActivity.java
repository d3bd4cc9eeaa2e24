/*
 * Shares a plank time as an image. onCreate shows the time passed in the "time" extra, builds a
 * three-item share grid and registers with the WeChat API. A Weibo share loads a stored token,
 * runs single sign-on when none is valid, and otherwise uploads a capture of the content layout
 * with a text status. A WeChat share sends the same capture to a chat or to the moments timeline.
 * Helper listener classes drive these paths through the static trigger methods and read or set the
 * token and progress dialog through the accessors.
 */
package com.eldarix.lele.ui.plank;

import app.ui.ImageUtils;
import app.ui.LogUtils;
import app.ui.ShareAuthListener;
import app.ui.ShareCloseListener;
import app.ui.ShareItemClickListener;
import app.ui.ShareRequestListener;
import app.ui.ViewCaptureUtils;
import app.ui.WeiboTokenStore;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.SimpleActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

import java.util.ArrayList;
import java.util.HashMap;

public class PlankShareActivity extends SimpleActivity {
	private ImageView backButton;
	private GridView shareGrid;
	private TextView timeText;
	private String recordTime;
	private String shareText;
	/**
	 * Each map holds an image resource id under "ItemImage" and a label under "ItemText", the keys
	 * the SimpleAdapter binds to the cell views. List order gives the grid positions.
	 */
	private ArrayList<HashMap<String, Object>> shareItems = new ArrayList<HashMap<String, Object>>();
	private RelativeLayout contentLayout;
	private ProgressDialog progressDialog;

	// weibo variables:
	private SsoHandler ssoHandler;
	private StatusesAPI statusesApi;
	private Oauth2AccessToken accessToken;

	// Wechat variables
	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_plank_share);
		getSupportActionBar().hide();
		recordTime = getIntent().getStringExtra("time");
		// The same text is sent as the status in uploadToWeibo.
		shareText = "我在乐乐运动挑战Plank坚持：" + recordTime;

		timeText = (TextView) findViewById(R.id.recored_time);
		backButton = (ImageView) findViewById(R.id.iv_back);
		shareGrid = (GridView) findViewById(R.id.dialog_plank_share);
		contentLayout = (RelativeLayout) findViewById(R.id.plank_share_content);

		timeText.setText(recordTime);

		backButton.setOnClickListener(new ShareCloseListener(this));

		HashMap<String, Object> weiboItem = new HashMap<String, Object>();
		weiboItem.put("ItemImage", R.drawable.share_weibo);
		weiboItem.put("ItemText", "新浪微博");
		shareItems.add(weiboItem);
		HashMap<String, Object> wechatItem = new HashMap<String, Object>();
		wechatItem.put("ItemImage", R.drawable.share_weixin);
		wechatItem.put("ItemText", "微信");
		shareItems.add(wechatItem);
		HashMap<String, Object> momentsItem = new HashMap<String, Object>();
		momentsItem.put("ItemImage", R.drawable.share_pengyq);
		momentsItem.put("ItemText", "朋友圈");
		shareItems.add(momentsItem);
		SimpleAdapter adapter = new SimpleAdapter(this, shareItems,
				R.layout.gridview_item_share, new String[] { "ItemImage",
						"ItemText" }, new int[] { R.id.ItemImage,
						R.id.ItemText });
		shareGrid.setAdapter(adapter);
		shareGrid.setOnItemClickListener(new ShareItemClickListener(this));

		// Created and registered once per activity, then used by shareToWeChat.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	/**
	 * A stored token that is still valid skips authorization and uploads at once. Otherwise single
	 * sign-on starts, ShareAuthListener receives the outcome, and the result is routed back
	 * through onActivityResult.
	 */
	private void authorizeWeibo() {
		accessToken = WeiboTokenStore.loadToken(this);

		if (accessToken == null || !accessToken.isSessionValid()) {
			String appKey = "YOUR_WEIBO_APP_KEY";
			String redirectUrl = "http://www.example-app.example/";

			// 授权所需要的所有权限
			String scope = "email," + "direct_messages_read,"
					+ "direct_messages_write," + "invitation_write";

			WeiboAuth weiboAuth = new WeiboAuth(this, appKey, redirectUrl,
					scope);

			ssoHandler = new SsoHandler(this, weiboAuth);
			if (ssoHandler != null) {
				ssoHandler.authorize(new ShareAuthListener(this));
			} else {
				weiboAuth.anthorize(new ShareAuthListener(this));
			}
		} else {
			uploadToWeibo();
		}
	}

	private RequestListener uploadListener = new ShareRequestListener(this);

	private void uploadToWeibo() {
		statusesApi = new StatusesAPI(accessToken);

		// The shared image is a capture of contentLayout, so it shows the time set in onCreate.
		final Bitmap bitmap = ImageUtils.scaleToMax(
				ViewCaptureUtils.captureView(this, contentLayout), 800);

		statusesApi.upload(shareText, bitmap, null, null, uploadListener);

		// Shown after the upload is requested, indeterminate and cancelable by the user;
		// getProgressDialog hands it to other classes.
		progressDialog = ProgressDialog.show(this, null, "正在发送...", true, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Single sign-on finishes in another activity and returns here. Passing the result to
		// ssoHandler completes the authorization started in authorizeWeibo.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		LogUtils.info(requestCode + ":" + resultCode + ":");
	}

	private void shareToWeChat(boolean toTimeline, boolean fresh) {
		Bitmap bitmap = ViewCaptureUtils.captureView(this, contentLayout);

		bitmap = ImageUtils.scaleToMax(bitmap, 800);

		WXImageObject imgObj = new WXImageObject(bitmap);
		// The thumbnail is made before recycle because it is derived from bitmap, whose pixels
		// cannot be read once recycled.
		Bitmap thumbBmp = ImageUtils.makeThumbnail(bitmap);
		bitmap.recycle();

		WXMediaMessage msg = new WXMediaMessage(imgObj);
		msg.thumbData = ImageUtils.toPngBytes(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = createTransactionId("img");
		req.message = msg;
		// toTimeline picks the moments timeline; otherwise the image goes to a chat session.
		req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;

		boolean result = wxApi.sendReq(req);
		// A false result means the request was not sent, and the user gets a short toast.
		if (!result) {
			Toast.makeText(this, "分享微信失败", Toast.LENGTH_SHORT).show();
		}
		LogUtils.info("---sendtowx result:" + result);
	}

	/**
	 * Prefixes the current time in milliseconds with type, so "img" at 1500 ms gives "img1500"; a
	 * null type gives the time alone.
	 */
	private String createTransactionId(String type) {
		if (type == null) {
			return String.valueOf(System.currentTimeMillis());
		}

		return type + System.currentTimeMillis();
	}

	@Override
	protected void onPause() {
		AppContext.endPageAndPause(this, "PlankShareActivity");
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppContext.startPageTracking(this, "PlankShareActivity");
		super.onResume();
	}

	/**
	 * These static accessors and triggers let listener classes read and replace the token, reach
	 * the progress dialog and start each share path.
	 */
	public static Oauth2AccessToken getAccessToken(PlankShareActivity activity) {
		return activity.accessToken;
	}

	public static void setAccessToken(PlankShareActivity activity,
			Oauth2AccessToken accessToken) {
		activity.accessToken = accessToken;
	}

	public static ProgressDialog getProgressDialog(PlankShareActivity activity) {
		return activity.progressDialog;
	}

	public static void triggerUpload(PlankShareActivity activity) {
		activity.uploadToWeibo();
	}

	public static void triggerWeiboAuth(PlankShareActivity activity) {
		activity.authorizeWeibo();
	}

	public static void triggerWeChatShare(PlankShareActivity activity,
			boolean toTimeline, boolean fresh) {
		activity.shareToWeChat(toTimeline, fresh);
	}
}
