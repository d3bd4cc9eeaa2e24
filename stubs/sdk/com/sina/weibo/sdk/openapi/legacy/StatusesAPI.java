// Stand-in for the Sina Weibo SDK's legacy StatusesAPI: keeps each status sent and answers it as status JSON with a new id.
package com.sina.weibo.sdk.openapi.legacy;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each status is kept in {@link #sent} as the JSON answered: created_at, id (its place in
 * {@link #sent}), text and, for an upload, the picture's size as "pic": "WxH". The answer
 * reaches the listener on the main thread, as a network reply would.
 */
public class StatusesAPI {

    public static final List<String> sent = new ArrayList<String>();

    public StatusesAPI(Oauth2AccessToken accessToken) {
    }

    public void update(String content, String lat, String lon, RequestListener listener) {
        send(content, null, listener);
    }

    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        send(content, bitmap, listener);
    }

    private void send(String content, Bitmap bitmap, RequestListener listener) {
        Map<String, Object> status = new LinkedHashMap<String, Object>();
        status.put("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date()));
        status.put("id", sent.size() + 1);
        status.put("text", content);
        if (bitmap != null) {
            status.put("pic", bitmap.getWidth() + "x" + bitmap.getHeight());
        }
        String reply = new JSONObject(status).toString();
        sent.add(reply);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(reply));
    }
}
