// Stand-in for the Sina Weibo SDK's WeiboShareSDK: a share API for a stand-in Weibo client that records the requests sent to it.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.constant.WBConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The Weibo client counts as installed only when the JVM system property lele.weibo.client is set;
 * its value is the share API level the client supports. Requests sent are kept in {@link #sent}.
 * A client's answer comes back as an intent with the extras {@link #RESPONSE_ERRCODE}
 * and {@link #RESPONSE_ERRMSG}, which handleWeiboResponse hands to the app.
 */
public class WeiboShareSDK {

    public static final String RESPONSE_ERRCODE = "_weibo_resp_errcode";
    public static final String RESPONSE_ERRMSG = "_weibo_resp_errstr";

    public static final List<BaseRequest> sent = new ArrayList<BaseRequest>();

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            public boolean isWeiboAppInstalled() {
                return System.getProperty("lele.weibo.client") != null;
            }

            public boolean checkEnvironment(boolean showDownloadDialog) {
                return isWeiboAppInstalled();
            }

            public boolean registerApp() {
                return isWeiboAppInstalled();
            }

            public int getWeiboAppSupportAPI() {
                return Integer.parseInt(System.getProperty("lele.weibo.client", "-1"));
            }

            public boolean sendRequest(BaseRequest request) {
                sent.add(request);
                return true;
            }

            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (!intent.hasExtra(RESPONSE_ERRCODE)) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra(RESPONSE_ERRCODE, WBConstants.ErrorCode.ERR_FAIL);
                response.errMsg = intent.getStringExtra(RESPONSE_ERRMSG);
                handler.onResponse(response);
                return true;
            }
        };
    }
}
