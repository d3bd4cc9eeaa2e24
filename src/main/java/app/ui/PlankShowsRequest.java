/*
 * Configures a POST request, typed to PlankShowsResponse, for the plankShows endpoint. setStart
 * adds the start parameter and returns this.
 */
package app.ui;

import android.app.Activity;

import com.eldarix.lele.api.response.PlankShowsResponse;

public class PlankShowsRequest extends ResultRequest<PlankShowsResponse> {
	public static String path	=	"external/plank/plankShows";

	public PlankShowsRequest(Activity context, JsonResponseListener listener) {
		super(context,Method.POST,path,listener);

	}
	public PlankShowsRequest setStart(String start){
		addParam("start", start);
		return this;
	}	

}
