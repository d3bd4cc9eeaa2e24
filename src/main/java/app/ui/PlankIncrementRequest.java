/*
 * Configures a POST request, typed to PlankIncrementResponse, for the plank increFind endpoint.
 * setUserId and setTime add user_id and time via addParam and return this.
 */
package app.ui;

import android.app.Activity;

import com.eldarix.lele.api.response.PlankIncrementResponse;

public class PlankIncrementRequest extends ResultRequest<PlankIncrementResponse> {
	public static String path	=	"external/plank/increFind";

	public PlankIncrementRequest(Activity context, JsonResponseListener listener) {
		super(context,Method.POST,path,listener);

	}
	
	public PlankIncrementRequest setUserId(String user_id){
		addParam("user_id", user_id);
		return this;
	}
	public PlankIncrementRequest setTime(String time){
		addParam("time", time);
		return this;
	}


}
