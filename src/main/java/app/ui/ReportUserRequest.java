/*
 * Configures a POST request, typed to SimpleResponse, for the reportUser endpoint. The setters add
 * userId, reportUserId and reason via addParam and return this, so one call chain can set all
 * three before sending.
 */
package app.ui;

import com.android.volley.Request;
import android.app.Activity;

import com.eldarix.lele.api.response.SimpleResponse;

public class ReportUserRequest  extends ResultRequest<SimpleResponse>{
	public static String path	=	"external/users/reportUser";
	public ReportUserRequest(Activity context, JsonResponseListener listener) {
		super(context,Request.Method.POST,path,listener);
	}
	public ReportUserRequest setUserId(String user_id){
		addParam("userId", user_id);
		return this;
	}
	public ReportUserRequest setReportUserId(String reportUserId){
		addParam("reportUserId", reportUserId);
		return this;
	}
	public ReportUserRequest setReason(String reason){
		addParam("reason", reason);
		return this;
	}

}
