package com.eldarix.lele.push;

import android.content.Context;

import app.ui.BeanRequest;
import app.ui.LogUtils;
import app.ui.PushTokenCallback;

import com.android.volley.Request;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.eldarix.lele.AppContext;

/**
 * Receives the push service's bind result and sends the push ids of this device, with the signed-in
 * user's id, to external/Pushs/saveToken, so the server can push to this user.
 */
public class MyPushMessageReceiver extends PushMessageReceiver {

    public static String logTag = MyPushMessageReceiver.class.getSimpleName();

    /**
     * errorCode 0 means the bind succeeded; only then are the ids sent. The request has no
     * activity, so its errors are only logged.
     */
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId,
            String channelId, String requestId) {
        LogUtils.infoTagged(logTag, "onBind errorCode=" + errorCode + " appid=" + appid
                + " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId);
        if (errorCode == 0) {
            BeanRequest<String> request = new BeanRequest<String>(null, Request.Method.POST, "external/Pushs/saveToken",
                    new PushTokenCallback(this), "data");
            request.addIntParam("userId", AppContext.getInstance().getUserId());
            request.addParam("pushUserId", userId);
            request.addParam("channelId", channelId);
            AppContext.getInstance().addRequest(request);
        }
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        LogUtils.infoTagged(logTag, "onUnbind errorCode=" + errorCode + " requestId=" + requestId);
    }
}
