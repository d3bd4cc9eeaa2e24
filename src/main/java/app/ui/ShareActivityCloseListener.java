/*
 * Click handler that closes the share screen by finishing the ShareActivity it was built with.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.ui.widget.ShareActivity;

public class ShareActivityCloseListener implements View.OnClickListener {
	final ShareActivity activity;
	public ShareActivityCloseListener(ShareActivity act){
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
