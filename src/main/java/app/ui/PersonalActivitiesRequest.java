/*
 * Configures a POST request, typed to UserActivitiesResponse, for the personal activities
 * endpoint. The setters add userId, page and limit via addParam and return this.
 */
package app.ui;

import com.android.volley.Request;
import android.app.Activity;

import com.eldarix.lele.api.response.UserActivitiesResponse;

public class PersonalActivitiesRequest extends ResultRequest<UserActivitiesResponse> {
	public static String path	=	"external/Activities/personalActivites";

	public PersonalActivitiesRequest(Activity context,
			JsonResponseListener listener) {
		super(context,Request.Method.POST,path,listener);

	}
	public PersonalActivitiesRequest setUserId(String user_id){
		// Sent under userId, not user_id.
		addParam("userId", user_id);
		return this;
	}
	public PersonalActivitiesRequest setPage(String page){
		addParam("page", page);
		return this;
	}
	public PersonalActivitiesRequest setLimit(String limit){
		addParam("limit", limit);
		return this;
	}
}
