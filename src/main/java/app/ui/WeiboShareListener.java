/*
 * Reports the result of a Weibo API request made from the event details screen. onComplete
 * dismisses the progress dialog, logs the reply and picks a toast by the reply's shape;
 * onWeiboException parses the exception message into error info and shows it.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.eldarix.lele.ui.event.EventDeatilsActivity;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.StatusList;

public class WeiboShareListener implements RequestListener {
	
	final EventDeatilsActivity activity;

	public WeiboShareListener(final EventDeatilsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onComplete(final String response) {
		if (EventDeatilsActivity.getProgressDialog(activity) != null) 
			EventDeatilsActivity.getProgressDialog(activity).dismiss();
		// An empty or null reply only closes the dialog and shows no toast.
		if (!TextUtils.isEmpty(response)) {
			LogUtils.infoTagged(
					"EventDeatilsActivity", response);
			// The shape is told apart by the opening JSON key: a post list starts with "statuses",
			// a single post with "created_at", and anything else is shown raw.
			if (response.startsWith("{\"statuses\"")) {
				// 调用 StatusList#parse 解析字符串成微博列表对象
				StatusList statuses = StatusList.parse(response);
				// A list reply shows a toast only when total_number is above 0.
				if (statuses != null && statuses.total_number > 0) {
					Toast.makeText(
							activity,
							"获取微博信息流成功, 条数: "
									+ statuses.statusList.size(),
							Toast.LENGTH_LONG).show();
				}
			} else if (response.startsWith("{\"created_at\"")) {
				// 调用 Status#parse 解析字符串成微博对象
				Status status = Status.parse(response);
				Toast.makeText(activity,
						"发送微博成功",
						Toast.LENGTH_LONG).show();
				LogUtils.infoTagged(
						"EventDeatilsActivity", "发送一送微博成功, id = " + status.id);
			} else {
				Toast.makeText(
						activity,
						response,
						Toast.LENGTH_LONG).show();
			}
		}		
	}

	@Override
	public void onWeiboException(final WeiboException e) {
		LogUtils.errorTagged(
				"EventDeatilsActivity", e.getMessage());
		// The error info is parsed from the exception message, and the dialog is closed after the
		// toast.
		ErrorInfo info = ErrorInfo.parse(e.getMessage());
		Toast.makeText(activity, info.toString(),
				Toast.LENGTH_LONG).show();
		if (EventDeatilsActivity.getProgressDialog(activity) != null) 
			EventDeatilsActivity.getProgressDialog(activity).dismiss();
	}

}
