/*
 * Runs ShareEventActivity's share steps on the handler's thread, chosen by the message code.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.event.ShareEventActivity;

public class ShareEventHandler extends Handler {
	
	final private ShareEventActivity activity;
	
	public ShareEventHandler(ShareEventActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Code 1 asks for a short URL and passes 2 as the code to post once it is ready.
		case 1:
			ShareEventActivity.requestShortUrl(activity, 2);
			break;
		// With the URL set, the progress dialog goes and the contact invite opens.
		case 2:
			if(ShareEventActivity.getProgressDialog(activity) != null){
				ShareEventActivity.getProgressDialog(activity).dismiss();
			}
			ShareEventActivity.openContactInvite(activity);
			break;
		// Code 3 dims the content behind the share panel.
		case 3:
			ShareEventActivity.getContentLayout(activity).setBackgroundColor(
					activity.getResources().getColor(R.color.half_transparent_black));
			break;
		default:
			break;
		}
	}

}
