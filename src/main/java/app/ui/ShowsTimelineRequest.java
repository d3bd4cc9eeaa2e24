/*
 * Configures a POST request, typed to ShowsTimelineResponse, for the shows timeline endpoint. The
 * setters add user_id, start and size through addParam and return this. start and size are
 * strings, so the caller converts the paging numbers.
 */
package app.ui;

import android.app.Activity;

import com.android.volley.Request;
import com.eldarix.lele.api.response.ShowsTimelineResponse;

public class ShowsTimelineRequest extends ResultRequest<ShowsTimelineResponse> {
	public static String path	=	"external/shows/timeline";

	public ShowsTimelineRequest(Activity context,
			JsonResponseListener listener) {
		super(context,Request.Method.POST,path,listener);

	}
	public ShowsTimelineRequest setUserId(String user_id){
		addParam("user_id", user_id);
		return this;
	}
	public ShowsTimelineRequest setStart(String start){
		addParam("start", start);
		return this;
	}
	public ShowsTimelineRequest setSize(String size){
		addParam("size", size);
		return this;
	}
}
