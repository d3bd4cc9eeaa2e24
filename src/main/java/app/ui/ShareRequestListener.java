/*
 * Handles the Weibo API reply for a share. It closes the progress dialog in every case and reports
 * the result in a toast.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.eldarix.lele.ui.plank.PlankShareActivity;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.StatusList;

public class ShareRequestListener implements RequestListener {

    final PlankShareActivity activity;

    public ShareRequestListener(final PlankShareActivity plankShareActivity) {
        this.activity = plankShareActivity;
    }

    @Override
    public void onComplete(String response) {
        // The dialog is closed before any response check, so even an empty response clears it.
        if (PlankShareActivity.getProgressDialog(activity) != null) {
            PlankShareActivity.getProgressDialog(activity).dismiss();
        }
        // An empty or null response shows nothing further.
        if (!TextUtils.isEmpty(response)) {
            LogUtils.infoTagged("PlankShareActivity", response);
            // The reply type is chosen by its opening JSON key: "statuses" means a status list,
            // and "created_at" means the post just sent.
            if (response.startsWith("{\"statuses\"")) {
                // 调用 StatusList#parse 解析字符串成微博列表对象
                StatusList statuses = StatusList.parse(response);
                // A list toast appears only when total_number is above zero. The toast reports the
                // size of the parsed list.
                if (statuses != null && statuses.total_number > 0) {
                    Toast.makeText(activity,
                            "获取微博信息流成功, 条数: " + statuses.statusList.size(),
                            Toast.LENGTH_LONG).show();
                }
            } else if (response.startsWith("{\"created_at\"")) {
                // 调用 Status#parse 解析字符串成微博对象
                Status status = Status.parse(response);
                Toast.makeText(activity,
                        "发送微博成功", Toast.LENGTH_LONG).show();
                LogUtils.infoTagged("PlankShareActivity", "发送一送微博成功, id = " + status.id);
            } else {
                // Any other reply is shown to the user as it was received.
                Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        LogUtils.errorTagged("PlankShareActivity", e.getMessage());
        // The exception message is parsed as an ErrorInfo, and that text is what the toast shows.
        ErrorInfo info = ErrorInfo.parse(e.getMessage());
        Toast.makeText(activity, info.toString(), Toast.LENGTH_LONG).show();
        if (PlankShareActivity.getProgressDialog(activity) != null) {
            PlankShareActivity.getProgressDialog(activity).dismiss();
        }
    }
}
