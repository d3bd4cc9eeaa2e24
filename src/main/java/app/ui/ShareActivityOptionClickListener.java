/*
 * Maps a tap on a share-menu row to a share call on ShareActivity, then records an event for that
 * row through AppContext.logEvent with a row-specific string resource.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.widget.ShareActivity;

public class ShareActivityOptionClickListener implements AdapterView.OnItemClickListener {
	final ShareActivity activity;
	public ShareActivityOptionClickListener(ShareActivity act){
		activity = act;
	}
	
	/**
	 * 选择分享内容
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only positions 0 to 2 act; any other row is ignored and logs nothing.
		switch (position) {
		case 0: // 新浪微博
			ShareActivity.startSinaShare(activity);
			AppContext.logEvent(activity, R.string.share_show_sina);
			break;
		// Rows 1 and 2 differ only in the first shareToWechat flag; the second flag is true only
		// when getShareUrl is non-empty, so row 2 with an empty URL calls shareToWechat(activity,
		// true, false).
		case 1: // wechat
			// 分享到 微箱 聊天
			if (StringUtils.isEmpty(ShareActivity.getShareUrl(activity))) {
				ShareActivity.shareToWechat(activity,false, false);
			} else {
				ShareActivity.shareToWechat(activity,false, true);
			}
			AppContext.logEvent(activity, R.string.share_show_session);
			break;
		case 2:
			// 分享到 微箱 朋友圈
			if (StringUtils.isEmpty(ShareActivity.getShareUrl(activity))) {
				ShareActivity.shareToWechat(activity,true, false);
			} else {
				ShareActivity.shareToWechat(activity,true, true);
			}
			AppContext.logEvent(activity, R.string.share_show_timeline);
			break;
		}
	}
}
