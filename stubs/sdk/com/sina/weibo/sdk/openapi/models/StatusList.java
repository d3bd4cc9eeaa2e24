// Stand-in for the Sina Weibo SDK's StatusList model: the statuses and total_number of a timeline JSON.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Only total_number and statuses are read; the SDK's StatusList also keeps the timeline's cursors.
 */
public class StatusList {

    public int total_number;
    public List<Status> statusList = new ArrayList<Status>();

    public static StatusList parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            StatusList list = new StatusList();
            list.total_number = object.optInt("total_number");
            JSONArray statuses = object.optJSONArray("statuses");
            for (int i = 0; statuses != null && i < statuses.length(); i++) {
                list.statusList.add(Status.parse(statuses.getJSONObject(i)));
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }
}
