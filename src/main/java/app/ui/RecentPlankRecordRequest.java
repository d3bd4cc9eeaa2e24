/*
 * Configures a POST request to the recentRecord endpoint, using PlankIncrementResponse as its
 * response type. setUserId adds user_id and returns this.
 */
package app.ui;

import android.app.Activity;

import com.eldarix.lele.api.response.PlankIncrementResponse;

public class RecentPlankRecordRequest extends
		ResultRequest<PlankIncrementResponse> {
	public static String path	=	"external/plank/recentRecord";

	public RecentPlankRecordRequest(Activity context,
			JsonResponseListener listener) {
		super(context,Method.POST,path,listener);

	}
	public RecentPlankRecordRequest setUserId(String user_id){
		addParam("user_id", user_id);
		return this;
	}

}
