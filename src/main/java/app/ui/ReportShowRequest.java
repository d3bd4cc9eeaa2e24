/*
 * Configures a POST request, typed to SimpleResponse, for the shows report endpoint. The setters
 * add userId, reportUserId and showId via addParam and return this. setShowId's argument shows_id
 * is sent under the key showId.
 */
package app.ui;

import android.app.Activity;

import com.android.volley.Request;
import com.eldarix.lele.api.response.SimpleResponse;

public class ReportShowRequest extends ResultRequest<SimpleResponse> {
	public static String path	=	"external/shows/report";
	public ReportShowRequest(Activity context, JsonResponseListener listener) {
		super(context,Request.Method.POST,path,listener);
	}
	public ReportShowRequest setUserId(String user_id){
		addParam("userId", user_id);
		return this;
	}
	public ReportShowRequest setReportUserId(String reportUserId){
		addParam("reportUserId", reportUserId);
		return this;
	}
	public ReportShowRequest setShowId(String shows_id){
		addParam("showId", shows_id);
		return this;
	}
}
