/*
 * Runs the contact-invite flow of the event details screen as a two-message chain on the handler's
 * thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.eldarix.lele.ui.event.EventDeatilsActivity;

public class EventDetailsHandler extends Handler {
	
	final EventDeatilsActivity activity;

	public EventDetailsHandler(final EventDeatilsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		// Message 1 comes from the share menu's contacts item.
		case 1:
			// shortens the share url, then posts message 2
			EventDeatilsActivity.invokeShortenShareUrl(activity, 2);
			break;
		case 2:
			// Message 2 is posted by ShortUrlResponseHandler once a share URL is set, whether
			// shortened or the fallback.
			if (EventDeatilsActivity.getProgressDialog(activity) != null) EventDeatilsActivity.getProgressDialog(activity).dismiss();
			EventDeatilsActivity.invokeStartInviteContacts(activity);
			break;
		default:
			break;
		}
	}

	
}
