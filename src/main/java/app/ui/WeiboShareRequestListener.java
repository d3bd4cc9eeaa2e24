/*
 * Handles the Weibo API reply after ShareEventActivity posts a status. In both callbacks the
 * progress dialog is dismissed if present. A reply is told apart by its opening JSON key: it is a
 * status list, a single created status, or anything else, which is shown as raw text. An
 * exception's message is parsed into error info and shown in a long toast.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.eldarix.lele.ui.event.ShareEventActivity;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.StatusList;

/**
 *  微博请求监听器，请求结果通过该接口回调。
 */
public class WeiboShareRequestListener implements RequestListener {
	
	final private ShareEventActivity activity;
	
	public WeiboShareRequestListener(ShareEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response) {
		//取消等待提示
		if(ShareEventActivity.getProgressDialog(activity) != null){
			ShareEventActivity.getProgressDialog(activity).dismiss();
		}
		// 调用成功，返回JSON串结果
		if (!TextUtils.isEmpty(response) ) {
			LogUtils.infoTagged("ShareActivity", response);
			
			// Matching uses startsWith on the raw text, so a reply whose first key differs falls
			// through to the raw-text branch.
			if (response.startsWith("{\"statuses\"")) {
				// 调用 StatusList#parse 解析字符串成微博列表对象
				StatusList statuses = StatusList.parse(response);
				// A list whose total_number is 0 shows nothing.
				if (statuses != null && statuses.total_number > 0) {
					Toast.makeText(activity, "获取微博信息流成功, 条数: " + statuses.statusList.size(), 
							Toast.LENGTH_LONG).show();
				}
			} 
			else if (response.startsWith("{\"created_at\"")) {
				// 调用 Status#parse 解析字符串成微博对象
				Status status = Status.parse(response);
				Toast.makeText(activity,
						"发送微博成功", Toast.LENGTH_LONG).show();
				LogUtils.infoTagged("ShareActivity", "发送一送微博成功, id = " + status.id);
			}
			else {
				Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		LogUtils.errorTagged("ShareActivity", e.getMessage());
		ErrorInfo info = ErrorInfo.parse(e.getMessage());
		Toast.makeText(activity, info.toString(), Toast.LENGTH_LONG).show();
		//取消等待提示
		if(ShareEventActivity.getProgressDialog(activity) != null){
			ShareEventActivity.getProgressDialog(activity).dismiss();
		}
	}

}
