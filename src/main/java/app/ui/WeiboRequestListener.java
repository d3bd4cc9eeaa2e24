/*
 * Handles replies to Weibo API requests made from ShareActivity: it dismisses the activity's
 * progress dialog, then sorts a timeline result, a posted status and any other reply by the JSON
 * text the reply starts with, showing a toast for each. Errors are parsed into ErrorInfo and shown
 * in a long toast.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.eldarix.lele.ui.widget.ShareActivity;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.StatusList;

public class WeiboRequestListener implements RequestListener {
	final ShareActivity activity;
	public WeiboRequestListener(ShareActivity act){
		activity = act;
	}
	
	@Override
	public void onComplete(String response) {
		// The dialog may be absent, so it is checked first; dismissing before the empty check
		// closes it even for an empty reply.
		if (ShareActivity.getProgressDialog(activity) != null)
			ShareActivity.getProgressDialog(activity).dismiss();
		
		if (!TextUtils.isEmpty(response)) {
			LogUtils.infoTagged("ShareActivity", response);
			// Matching is on the exact leading text, e.g. a body beginning with {"created_at" is
			// read as one posted status.
			if (response.startsWith("{\"statuses\"")) {
				StatusList statuses = StatusList
						.parse(response);
				// A list with total_number 0 shows no toast; the toast reports statusList.size(),
				// the entries actually parsed, not total_number.
				if (statuses != null
						&& statuses.total_number > 0) {
					Toast.makeText(
							activity,
							"获取微博信息流成功, 条数: "
									+ statuses.statusList
											.size(),
							Toast.LENGTH_LONG).show();
				}
			} else if (response.startsWith("{\"created_at\"")) {
				Status status = Status.parse(response);
				Toast.makeText(
						activity,
						"发送微博成功",
						Toast.LENGTH_LONG).show();
				LogUtils.infoTagged("ShareActivity",
						"发送一送微博成功, id = "
								+ status.id);
			} else {
				// Any other non-empty body is shown verbatim in a long toast.
				Toast.makeText(
						activity,
						response,
						Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	@Override
	public void onWeiboException(
			WeiboException e) {
		LogUtils.errorTagged("ShareActivity",
				e.getMessage());
		ErrorInfo info = ErrorInfo.parse(e
				.getMessage());
		Toast.makeText(activity, info.toString(),
				Toast.LENGTH_LONG).show();
		// Here the dialog is dismissed after the toast, the reverse of the order in onComplete.
		if (ShareActivity.getProgressDialog(activity) != null)
			ShareActivity.getProgressDialog(activity).dismiss();
	}
	
}
