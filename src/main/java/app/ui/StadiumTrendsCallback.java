/*
 * Appends the sign-in beans from a stadium trends request to the activity's list and refreshes its
 * adapter; a null result adds nothing. onFinish dismisses the activity's progress dialog.
 */
package app.ui;

import com.eldarix.lele.bean.SigninBean;
import com.eldarix.lele.ui.stadium.StadiumTrendsActivity;

import java.util.ArrayList;

public class StadiumTrendsCallback implements ResultCallback<ArrayList<SigninBean>> {

	final StadiumTrendsActivity activity;

	public StadiumTrendsCallback(StadiumTrendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ArrayList<SigninBean> beans) {
		if (beans != null) {
			StadiumTrendsActivity.getSignins(activity).addAll(beans);
			StadiumTrendsActivity.getSigninAdapter(activity).notifyDataSetChanged();
		}
	}

	@Override
	public void onFinish() {
		StadiumTrendsActivity.getProgressDialog(activity).dismiss();
	}
}
