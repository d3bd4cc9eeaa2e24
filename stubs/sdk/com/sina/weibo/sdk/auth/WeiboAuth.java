// Stand-in for the Sina Weibo SDK's WeiboAuth: no Weibo sign-in; authorizing hands back a new token for a stand-in account.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

/**
 * The account's uid is the JVM system property lele.weibo.uid (default "1"); UsersAPI answers its
 * name. The token is new for each authorization and lasts {@link #EXPIRES_IN} seconds.
 */
public class WeiboAuth {

    static final long EXPIRES_IN = 30L * 24 * 60 * 60;

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
    }

    public void anthorize(WeiboAuthListener listener) {
        Bundle values = new Bundle();
        values.putString("uid", System.getProperty("lele.weibo.uid", "1"));
        values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", String.valueOf(EXPIRES_IN));
        listener.onComplete(values);
    }
}
