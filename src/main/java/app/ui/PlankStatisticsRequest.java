/*
 * Configures a POST request for the plankStatistics endpoint whose response type is
 * PlankStatisticsBean. setUserId adds user_id and returns this.
 */
package app.ui;

import android.app.Activity;

import com.eldarix.lele.bean.PlankStatisticsBean;

public class PlankStatisticsRequest extends ResultRequest<PlankStatisticsBean> {
	public static String path	=	"external/plank/plankStatistics";

	public PlankStatisticsRequest(Activity context,
			JsonResponseListener listener) {
		super(context,Method.POST,path,listener);

	}
	public PlankStatisticsRequest setUserId(String user_id){
		addParam("user_id", user_id);
		return this;
	}

}
