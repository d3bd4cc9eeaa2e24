// Stand-in for the Tencent QQ SDK's UserInfo: getUserInfo answers the stand-in account's nickname, gender and pictures as JSON.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The profile is that of the token's openid, named by the JVM system properties lele.qq.nickname
 * (default "qq" + openid) and lele.qq.gender (default "男"); picture URLs are made from the openid.
 */
public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        String picture = "http://images.example/qq/" + token.getOpenId() + "/";
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("nickname", System.getProperty("lele.qq.nickname", "qq" + token.getOpenId()));
        info.put("gender", System.getProperty("lele.qq.gender", "男"));
        info.put("figureurl", picture + "30");
        info.put("figureurl_1", picture + "50");
        info.put("figureurl_2", picture + "100");
        listener.onComplete(new JSONObject(info));
    }
}
