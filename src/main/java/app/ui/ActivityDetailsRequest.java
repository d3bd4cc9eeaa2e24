/*
 * Configures a POST request, typed to ActivityDetailsResponse, for the activity details endpoint.
 * The constructor hands the fixed path and listener to ResultRequest. Each setter adds one named
 * parameter through addParam and returns this, so calls can be chained.
 */
package app.ui;

import com.android.volley.Request;
import android.app.Activity;

import com.eldarix.lele.api.response.ActivityDetailsResponse;

public class ActivityDetailsRequest extends
		ResultRequest<ActivityDetailsResponse> {
	/**
	 * Relative to the host prefix added by ResultRequest.buildUrl.
	 */
	public static String path	=	"external/Activities/details";

	public ActivityDetailsRequest(Activity context, JsonResponseListener listener) {
		super(context,Request.Method.POST,path,listener);

	}
	public ActivityDetailsRequest setUserId(String user_id){
		addParam("user_id", user_id);
		return this;
	}
	public ActivityDetailsRequest setStadiumId(String stadium_id){
		addParam("stadium_id", stadium_id);
		return this;
	}
	public ActivityDetailsRequest setActivityId(String activity_id){
		addParam("activity_id", activity_id);
		return this;
	}
}
