/*
 * Handles the result of Weibo authorization started from PlankShareActivity. A valid token is
 * stored and the upload starts, and an invalid one restarts authorization.
 */
package app.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.eldarix.lele.ui.plank.PlankShareActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class ShareAuthListener implements WeiboAuthListener {

    final PlankShareActivity activity;

    public ShareAuthListener(final PlankShareActivity plankShareActivity) {
        this.activity = plankShareActivity;
    }

    @Override
    public void onComplete(Bundle values) {
        // 从 Bundle 中解析 Token
        PlankShareActivity.setAccessToken(activity, Oauth2AccessToken.parseAccessToken(values));
        // The token is null or has no valid session when parsing the Bundle does not yield a
        // usable token.
        if (PlankShareActivity.getAccessToken(activity) != null && PlankShareActivity.getAccessToken(activity).isSessionValid()) {
            LogUtils.infoTagged("PlankShareActivity", "-- WeiboAuthListener onComplete");
            // The token is stored before the upload starts.
            WeiboTokenStore.saveToken(activity.getApplicationContext(), PlankShareActivity.getAccessToken(activity));
            PlankShareActivity.triggerUpload(activity);
        } else {
            // An invalid token starts authorization again rather than uploading.
            PlankShareActivity.triggerWeiboAuth(activity);
        }
    }

    @Override
    public void onCancel() {
        // Cancelling only logs. Nothing is uploaded, and the share screen stays open.
        LogUtils.infoTagged("LoginActivity", "-- WeiboAuthListener onCancel");
    }

    @Override
    public void onWeiboException(WeiboException e) {
        LogUtils.infoTagged("PlankShareActivity", "-- WeiboAuthListener onWeiboException");
        e.printStackTrace();
        Toast.makeText(activity,
                "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
