/*
 * Configures a POST request, typed to ZanCancelResponse, for the cancel-praise endpoint. The
 * setters add parameters via addParam and return this. The wire keys are camelCase userId and
 * showId, not user_id.
 */
package app.ui;

import com.android.volley.Request;
import android.app.Activity;

import com.eldarix.lele.api.response.ZanCancelResponse;

public class CancelPraiseRequest extends ResultRequest<ZanCancelResponse> {
	public static String path	=	"external/shows/cancelPraise";
	public CancelPraiseRequest(Activity context,
			JsonResponseListener listener) {
		super(context,Request.Method.POST,path,listener);
	}
	public CancelPraiseRequest setUserId(String user_id){
		addParam("userId", user_id);
		return this;
	}
	public CancelPraiseRequest setShowId(String showId){
		addParam("showId", showId);
		return this;
	}
}
