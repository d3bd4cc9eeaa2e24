/*
 * Configures a POST request, typed to ShowsUserResponse, for the userPosted shows endpoint. The
 * setters add user_id, start and size through addParam and return this, with paging values passed
 * as strings.
 */
package app.ui;

import com.android.volley.Request;
import android.app.Activity;

import com.eldarix.lele.api.response.ShowsUserResponse;

public class UserShowsRequest extends ResultRequest<ShowsUserResponse> {
	public static String path	=	"external/shows/userPosted";

	public UserShowsRequest(Activity context,
			JsonResponseListener listener) {
		super(context,Request.Method.POST,path,listener);

	}
	public UserShowsRequest setUserId(String user_id){
		addParam("user_id", user_id);
		return this;
	}
	public UserShowsRequest setStart(String start){
		addParam("start", start);
		return this;
	}
	public UserShowsRequest setSize(String size){
		addParam("size", size);
		return this;
	}
}
