// Stand-in for the Sina Weibo SDK's Status model: the id of a status JSON.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Status {

    public String id;

    public static Status parse(String json) {
        try {
            return parse(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    static Status parse(JSONObject json) {
        Status status = new Status();
        status.id = json.optString("id");
        return status;
    }
}
