// Stand-in for the Tencent QQ SDK's Tencent: no QQ sign-in; login answers an openid and a new access token for a stand-in account.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The account's openid is the JVM system property lele.qq.openid (default "1"); UserInfo answers
 * its profile. login calls the listener at once with the JSON the SDK gives: openid, access_token
 * and expires_in (seconds).
 */
public class Tencent {

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        token.setOpenId(System.getProperty("lele.qq.openid", "1"));
        token.setAccessToken(UUID.randomUUID().toString().replace("-", ""));
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("openid", token.getOpenId());
        reply.put("access_token", token.getAccessToken());
        reply.put("expires_in", 90L * 24 * 60 * 60);
        listener.onComplete(new JSONObject(reply));
        return 0;
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }
}
