/*
 * Runnable that hides the pager's action bar, fetched through ViewPagerActivity's static
 * getPagerActionBar rather than through the stored activity.
 */
package app.ui;

import com.eldarix.lele.ui.widget.photos.ViewPagerActivity;

public class HideActionBarTask implements Runnable {
	final ViewPagerActivity activity;
	public HideActionBarTask(ViewPagerActivity act){
		activity = act;
	}
	
	@Override
	public void run() {
		ViewPagerActivity.getPagerActionBar().hide();
	}
}
