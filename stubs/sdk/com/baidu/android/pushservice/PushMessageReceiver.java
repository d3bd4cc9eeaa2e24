// Stand-in for the Baidu push SDK's PushMessageReceiver: turns the broadcasts PushManager sends into onBind/onUnbind.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int errorCode = intent.getIntExtra("error_code", 0);
        String requestId = intent.getStringExtra("request_id");
        // Any method other than method_bind, including none, goes to onUnbind in this stub, unlike
        // the Baidu SDK, which has further callbacks for messages, notifications and tags.
        if ("method_bind".equals(intent.getStringExtra("method"))) {
            onBind(context, errorCode, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
                    intent.getStringExtra("channel_id"), requestId);
        } else {
            onUnbind(context, errorCode, requestId);
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId,
            String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);
}
