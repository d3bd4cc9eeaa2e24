/*
 * Configures a POST request, typed to ZanAddResponse, for the praise endpoint. setUserId and
 * setShowId add userId and showId via addParam and return this for chaining.
 */
package app.ui;

import com.android.volley.Request;
import android.app.Activity;

import com.eldarix.lele.api.response.ZanAddResponse;

public class PraiseShowRequest extends ResultRequest<ZanAddResponse> {
	public static String path	=	"external/shows/praise";
	public PraiseShowRequest(Activity context,
			JsonResponseListener listener) {
		super(context,Request.Method.POST,path,listener);
	}
	public PraiseShowRequest setUserId(String user_id){
		addParam("userId", user_id);
		return this;
	}
	public PraiseShowRequest setShowId(String showId){
		addParam("showId", showId);
		return this;
	}
}
