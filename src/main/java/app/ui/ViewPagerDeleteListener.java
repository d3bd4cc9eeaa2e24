/*
 * Delete button for the photo pager; it hands the work to ViewPagerActivity's static
 * deleteCurrentPhoto for the stored activity.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.ui.widget.photos.ViewPagerActivity;

public class ViewPagerDeleteListener implements View.OnClickListener {
	final ViewPagerActivity activity;
	public ViewPagerDeleteListener(ViewPagerActivity act){
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		ViewPagerActivity.deleteCurrentPhoto(activity);
	}
}
