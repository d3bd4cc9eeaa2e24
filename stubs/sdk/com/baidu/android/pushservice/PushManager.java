// Stand-in for the Baidu push SDK's PushManager: no push server; startWork/stopWork broadcast a bind/unbind result to the app's PushMessageReceiver.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.Random;

/**
 * The result goes out as a broadcast with {@link #ACTION} to the app's own package, so a receiver
 * extending PushMessageReceiver that the manifest registers for that action gets it. The user id
 * is made from the API key and the package; the channel id is new for each startWork.
 */
public class PushManager {

    public static final String ACTION = "com.baidu.android.pushservice.action.RECEIVE";

    private static CustomPushNotificationBuilder notificationBuilder;

    public static void startWork(Context context, int loginType, String apiKey) {
        String userId = String.valueOf((apiKey + "/" + context.getPackageName()).hashCode() & Integer.MAX_VALUE);
        String channelId = String.valueOf(new Random().nextLong() & Long.MAX_VALUE);
        context.sendBroadcast(result(context, "method_bind")
                .putExtra("app_id", apiKey)
                .putExtra("user_id", userId)
                .putExtra("channel_id", channelId));
    }

    public static void stopWork(Context context) {
        context.sendBroadcast(result(context, "method_unbind"));
    }

    public static void setDefaultNotificationBuilder(Context context, CustomPushNotificationBuilder builder) {
        notificationBuilder = builder;
    }

    private static Intent result(Context context, String method) {
        return new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("method", method)
                .putExtra("error_code", 0)
                .putExtra("request_id", String.valueOf(System.currentTimeMillis()));
    }
}
