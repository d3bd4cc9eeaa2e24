/*
 * Sends a tap on the share-option list to ShareEventActivity by position: 0 is Weibo, 1 is a
 * WeChat chat, 2 is the WeChat timeline and 3 is contacts.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.eldarix.lele.ui.event.ShareEventActivity;

public class ShareOptionClickListener implements AdapterView.OnItemClickListener {
	
	final private ShareEventActivity activity;
	
	public ShareOptionClickListener(ShareEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0: // 微博
			ShareEventActivity.startWeiboShare(activity);
			break;
		case 1: // 微信好友
			boolean timeLine = false;
			
			ShareEventActivity.sendToWeixin(activity, timeLine);
			break;
		case 2: // 微信朋友圈
			// timeLine was declared in case 1; because it shares the switch's scope, it is
			// assigned here without a new declaration.
			timeLine = true;
			
			ShareEventActivity.sendToWeixin(activity, timeLine);
			
			break;
		case 3: // 通讯录
			ShareEventActivity.getShareHandler(activity).sendEmptyMessage(1);
			break;
		default:
			break;
		}
	}

}
