/*
 * A click shows an action dialog with one entry, and choosing it builds a report request naming
 * the signed-in user, the show's author and the show id, then hands it to AppContext's request
 * queue. Success shows a toast, and failure goes to showErrorToast with the server's status and
 * message.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.SimpleResponse;
import com.eldarix.lele.bean.TrendListItemBean;

import java.util.ArrayList;

/**
 * The "more" icon of a trend row: offers to report the show, and sends the report when chosen.
 */
class MoreOptionClickListener implements View.OnClickListener {
	final TrendItemListAdapter adapter;
	final TrendListItemBean trend;

	MoreOptionClickListener(TrendItemListAdapter adapter, TrendListItemBean trend) {
		this.adapter = adapter;
		this.trend = trend;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> actions = new ArrayList<String>();
		actions.add("举报");
		DialogUtil.showActionDialog(adapter.activity, new DialogCallback() {
			@Override
			public void onAction(int index) {
				reportShow();
			}
		}, actions);
	}

	private void reportShow() {
		AppContext.logEvent(adapter.activity, R.string.report_show);
		ReportShowRequest request = new ReportShowRequest(adapter.activity,
				new JsonResponseListener<SimpleResponse>() {
					@Override
					public void onSuccess(SimpleResponse data) {
						Toast.makeText(adapter.activity, "举报成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(int status, String message) {
						showErrorToast(adapter.activity, status, message);
					}

					@Override
					public void onFinish() {
					}
				}).setUserId(String.valueOf(AppContext.getInstance().getUserId()))
				.setReportUserId(String.valueOf(trend.getUserId())).setShowId(trend.getId());
		// Added only after all setters ran, so the request carries every id.
		AppContext.getInstance().addRequest(request);
	}
}
