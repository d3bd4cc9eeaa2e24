/*
 * Share sheet shown after a show is posted: Sina Weibo, WeChat chat and WeChat Moments, plus a
 * close button. The "message" extra is the text to share and "photo" the local path of the picture
 * that goes with it. Weibo uses a stored token, or authorizes first (WeiboAuthCallback), then
 * uploads the text with the picture; replies go to WeiboRequestListener. WeChat sends the picture,
 * or a web page when a share URL ("url" extra) is given.
 */
package com.eldarix.lele.ui.widget;

import app.ui.ImageUtils;
import app.ui.LogUtils;
import app.ui.ShareActivityCloseListener;
import app.ui.ShareActivityOptionClickListener;
import app.ui.WeiboAuthCallback;
import app.ui.WeiboRequestListener;
import app.ui.WeiboTokenStore;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.GridView;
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
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each public static method below takes the activity as an argument and reads or sets one of its
 * private fields, or runs one of its private steps, so code outside this class can drive the share
 * flow.
 */
public class ShareActivity extends SimpleActivity {

	/**
	 * The same id is passed to createWXAPI and to registerApp in onCreate.
	 */
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	private GridView shareGrid;
	private TextView closeButton;
	/**
	 * This list backs the grid's SimpleAdapter; the keys "ItemImage" and "ItemText" must match the
	 * from-array given to the adapter.
	 */
	private ArrayList<HashMap<String, Object>> shareItems = new ArrayList<HashMap<String, Object>>();
	/**
	 * Stays null until sendWeiboShare shows the dialog, so getProgressDialog returns null before
	 * any Weibo upload has started.
	 */
	private ProgressDialog progressDialog;

	private String message;
	private String photo;
	private String shareUrl;

	// weibo variables:
	private SsoHandler ssoHandler;
	private StatusesAPI statusesApi;
	private Oauth2AccessToken accessToken;
	/**
	 * One listener, created with the activity, receives the reply to every upload it sends.
	 */
	private RequestListener requestListener = new WeiboRequestListener(this);

	// Wechat variables
	private IWXAPI wxApi;

	public static void startSinaShare(ShareActivity activity) {
		activity.startSinaShare();
	}

	public static String getShareUrl(ShareActivity activity) {
		return activity.shareUrl;
	}

	public static void shareToWechat(ShareActivity activity, boolean timeline, boolean hasUrl) {
		activity.shareToWechat(timeline, hasUrl);
	}

	public static ProgressDialog getProgressDialog(ShareActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * Returns the token it stores, so a caller can assign and use it in one expression.
	 */
	public static Oauth2AccessToken setAccessToken(ShareActivity activity, Oauth2AccessToken token) {
		activity.accessToken = token;
		return token;
	}

	public static Oauth2AccessToken getAccessToken(ShareActivity activity) {
		return activity.accessToken;
	}

	public static void sendWeiboShare(ShareActivity activity) {
		activity.sendWeiboShare();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		// A missing extra reads as null. The photo path is used on every share path, because
		// loadPhoto runs both for Weibo and for WeChat.
		message = getIntent().getStringExtra("message");
		photo = getIntent().getStringExtra("photo");
		shareUrl = getIntent().getStringExtra("url");

		shareGrid = (GridView) findViewById(R.id.gv_share);
		closeButton = (TextView) findViewById(R.id.btn_share_close);
		closeButton.setOnClickListener(new ShareActivityCloseListener(this));

		// Grid order is Weibo, WeChat, Moments, as ShareActivityOptionClickListener expects.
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
		shareGrid.setOnItemClickListener(new ShareActivityOptionClickListener(this));

		// The API object is created and registered once per onCreate, before any grid click can
		// reach shareToWechat.
		wxApi = WXAPIFactory.createWXAPI(this, APP_ID);
		wxApi.registerApp(APP_ID);
	}

	@Override
	protected boolean usesActionBar() {
		return false;
	}

	private void startSinaShare() {
		// The field is overwritten by the stored token on every Weibo tap, so a token set earlier
		// through setAccessToken does not survive to here.
		accessToken = WeiboTokenStore.loadToken(this);

		// A stored token that is still valid skips authorization.
		if (accessToken != null && accessToken.isSessionValid()) {
			sendWeiboShare();
		} else {
			// ssoHandler is kept in a field because the login reply comes back through
			// onActivityResult, which can only forward it while the handler exists.
			WeiboAuth weiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY",
					"http://www.sportsapp.example/",
					"email,direct_messages_read,direct_messages_write,invitation_write");
			ssoHandler = new SsoHandler(this, weiboAuth);
			ssoHandler.authorize(new WeiboAuthCallback(this));
		}
	}

	private void sendWeiboShare() {
		// The API is built from whatever accessToken holds at this moment, so either the
		// valid-token branch or the authorization callback must set it before this runs.
		statusesApi = new StatusesAPI(accessToken);
		statusesApi.upload(message, loadPhoto(), null, null, requestListener);
		// The dialog is indeterminate and cancelable (the last two arguments), and it is shown
		// only after the upload has been started.
		progressDialog = ProgressDialog.show(this, null, "正在发送...", true, true);
	}

	/**
	 * The picture decoded to at most 800 px on its longer side and turned upright.
	 */
	private Bitmap loadPhoto() {
		// The decode step asks for 800 by 800, and scaleToMax then caps the longer side. Rotation
		// comes last, so it works on a bitmap that is at most 800 px on either side.
		Bitmap bitmap = ImageUtils.decodeSampledFile(photo, 800, 800);
		bitmap = ImageUtils.scaleToMax(bitmap, 800);
		return ImageUtils.rotateByExif(photo, bitmap);
	}

	private void shareToWechat(boolean timeline, boolean hasUrl) {
		// The photo is loaded even for a web page share, because it supplies the thumbnail in both
		// cases.
		Bitmap bitmap = loadPhoto();

		WXMediaMessage msg;
		if (hasUrl) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareUrl;
			msg = new WXMediaMessage(webpage);
			msg.title = message;
			msg.description = message;
		} else {
			msg = new WXMediaMessage(new WXImageObject(bitmap));
		}
		// The thumbnail is made before the full bitmap is recycled.
		Bitmap thumbBmp = ImageUtils.makeThumbnail(bitmap);
		bitmap.recycle();
		msg.thumbData = ImageUtils.toPngBytes(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The id joins the kind with the current milliseconds; an image share at 12345 ms gives
		// "img12345".
		req.transaction = (hasUrl ? "webpage" : "img") + System.currentTimeMillis();
		req.message = msg;
		// Timeline sends the message to Moments; otherwise it goes to a single chat.
		req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;

		boolean result = wxApi.sendReq(req);
		// A toast appears only when sendReq returns false; the result is logged either way.
		if (!result) {
			Toast.makeText(this, "分享微信失败", Toast.LENGTH_SHORT).show();
		}
		LogUtils.info("---sendtowx result:" + result);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The SSO login answers through this activity's result.
		if (ssoHandler != null) {
			// ssoHandler is set only after a Weibo authorization has started, so results that come
			// before that are not forwarded.
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onPause() {
		// Page tracking ends here and starts again in onResume, so each visible period counts as
		// one page view.
		AppContext.endPageAndPause(this, "ShareActivity");
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppContext.startPageTracking(this, "ShareActivity");
		super.onResume();
	}
}
