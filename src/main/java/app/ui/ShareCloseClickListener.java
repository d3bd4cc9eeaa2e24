/*
 * Closes ShareEventActivity when the bound view is clicked.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.ui.event.ShareEventActivity;

public class ShareCloseClickListener implements View.OnClickListener {
	
	final private ShareEventActivity activity;
	
	public ShareCloseClickListener(ShareEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The dimmed backdrop that ShareEventHandler sets for code 3 is cleared before the
		// activity finishes.
		ShareEventActivity.getContentLayout(activity).setBackgroundColor(0); 
		activity.finish();
		
	}

}
