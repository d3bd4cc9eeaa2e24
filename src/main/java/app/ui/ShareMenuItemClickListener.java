/*
 * Maps share-popup positions to share actions: 0 Weibo, 1 WeChat session, 2 WeChat timeline, 3
 * contacts. Each action logs an analytics event whose key depends on whether the viewer created
 * the event, and every branch dismisses the popup.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.event.EventDeatilsActivity;

public class ShareMenuItemClickListener implements AdapterView.OnItemClickListener {
	
	final EventDeatilsActivity activity;

	public ShareMenuItemClickListener(final EventDeatilsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, 
			final View view, 
			final int position,
			final long id) {
		// These positions must stay in step with the order of the popup's menu items.
		switch (position) {
			case 0: // sina weibo
				EventDeatilsActivity.invokeShareToWeibo(activity);
				if (EventDeatilsActivity.isCreator(activity)) {
					AppContext.logEvent(activity, R.string.share_my_activity_sina);
				} else {
					AppContext.logEvent(activity, R.string.share_activity_sina);
				}
				EventDeatilsActivity.getSharePopup(activity).dismiss();
				break;
			case 1: // weixin session
				// false selects a chat session share and true a timeline share, as the case labels
				// show.
				EventDeatilsActivity.invokeShareToWeixin(activity, false);
				if (EventDeatilsActivity.isCreator(activity)) {
					AppContext.logEvent(activity, R.string.share_my_activity_session);
				} else {
					AppContext.logEvent(activity, R.string.share_activity_session);
				}
				EventDeatilsActivity.getSharePopup(activity).dismiss();
				break;
			case 2: // weixin timeline
				EventDeatilsActivity.invokeShareToWeixin(activity, true);
				if (EventDeatilsActivity.isCreator(activity)) {
					AppContext.logEvent(activity, R.string.share_my_activity_timeline);
				} else {
					AppContext.logEvent(activity, R.string.share_activity_timeline);
				}
				EventDeatilsActivity.getSharePopup(activity).dismiss();
				break;
			case 3:// contacts
				// The contacts item shares nothing directly here.
				if (EventDeatilsActivity.isCreator(activity)) {
					AppContext.logEvent(activity, R.string.share_my_activity_addressbook);
				} else {
					AppContext.logEvent(activity, R.string.share_activity_addressBook);
				}
				// Sends message 1 to EventDetailsHandler, which shortens the share URL and then
				// starts the contact invitation.
				EventDeatilsActivity.getHandler(activity).sendEmptyMessage(1);
				EventDeatilsActivity.getSharePopup(activity).dismiss();
				break;
			// Any other position only closes the popup.
			default:
				EventDeatilsActivity.getSharePopup(activity).dismiss();
				break;
		}
	}
	

}
