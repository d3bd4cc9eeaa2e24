/*
 * Configures a POST request, typed to InviteListResponse, for the ball friends list endpoint. Each
 * setter adds one string parameter via addParam under the key shown and returns this for chaining.
 * page and limit are strings, so callers convert numbers themselves.
 */
package app.ui;

import com.android.volley.Request;
import android.app.Activity;

import com.eldarix.lele.api.response.InviteListResponse;

public class BallFriendsListRequest extends ResultRequest<InviteListResponse> {
	public static String path	=	"external/buddies/ballFriendsList";
	public BallFriendsListRequest(Activity context, JsonResponseListener listener) {
		super(context,Request.Method.POST,path,listener);

	}
	public BallFriendsListRequest setUserId(String user_id){
		addParam("user_id", user_id);
		return this;
	}
	public BallFriendsListRequest setActivityId(String activity_id){
		addParam("activity_id", activity_id);
		return this;
	}
	public BallFriendsListRequest setPage(String page){
		addParam("page", page);
		return this;
	}
	public BallFriendsListRequest setLimit(String limit){
		addParam("limit", limit);
		return this;
	}
}
