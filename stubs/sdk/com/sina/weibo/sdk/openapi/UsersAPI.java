// Stand-in for the Sina Weibo SDK's UsersAPI: show answers the stand-in account as Weibo user JSON.
package com.sina.weibo.sdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user is the uid asked for, named by the JVM system properties lele.weibo.name (default
 * "weibo" + uid), lele.weibo.screen_name (default the name) and lele.weibo.gender (default "n").
 * The answer reaches the listener on the main thread, as a network reply would.
 */
public class UsersAPI {

    public UsersAPI(Oauth2AccessToken accessToken) {
    }

    public void show(long uid, RequestListener listener) {
        String name = System.getProperty("lele.weibo.name", "weibo" + uid);
        Map<String, Object> user = new LinkedHashMap<String, Object>();
        user.put("id", uid);
        user.put("name", name);
        user.put("screen_name", System.getProperty("lele.weibo.screen_name", name));
        user.put("gender", System.getProperty("lele.weibo.gender", "n"));
        user.put("profile_image_url", "http://images.example/weibo/" + uid + "/50");
        user.put("avatar_large", "http://images.example/weibo/" + uid + "/180");
        String reply = new JSONObject(user).toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(reply));
    }
}
