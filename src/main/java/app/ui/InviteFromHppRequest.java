/*
 * Configures a POST request to the inviteFromHpp endpoint that sends its fields as one JSON object
 * instead of separate addParam parameters. Each setter stores its value in jsonBody and then
 * passes the whole serialized object to setBody. The text from the latest call therefore holds
 * every field set so far.
 */
package app.ui;

import com.android.volley.Request;
import android.app.Activity;

import com.eldarix.lele.api.response.SimpleResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteFromHppRequest extends ResultRequest<SimpleResponse> {
	public static String path	=	"external/activities/inviteFromHpp";
	private JSONObject jsonBody	=	new JSONObject();
	public InviteFromHppRequest(Activity context, JsonResponseListener listener) {
		super(context,Request.Method.POST,path,listener);

	}
	public InviteFromHppRequest setInviterUserId(String inviter_user_id) throws JSONException{
		jsonBody.put("inviter_user_id",inviter_user_id);
		setBody(jsonBody.toString());
		return this;
	}
	public InviteFromHppRequest setActivityId(String activity_id) throws JSONException{
		jsonBody.put("activity_id",activity_id);
		setBody(jsonBody.toString());
		return this;
		
	}
	public InviteFromHppRequest setUserIds(List<String> user_ids) throws JSONException{
		JSONArray user_id_array = new JSONArray();
		// Copies the ids into a JSON array in list order; an empty list sends an empty array.
		for (int i=0;i<user_ids.size();i++){
			user_id_array.put(user_ids.get(i));
		}
		jsonBody.put("user_ids", user_id_array);
		setBody(jsonBody.toString());
		return this;
		
	}
}
