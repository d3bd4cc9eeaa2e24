/*
 * Keeps ViewPagerActivity in step with the pager: when a page becomes selected it records the new
 * position and retitles the activity, while the scroll callbacks do nothing.
 */
package app.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.eldarix.lele.ui.widget.photos.ViewPagerActivity;

public class PhotoPageChangeListener implements OnPageChangeListener {
	final ViewPagerActivity activity;
	
	public PhotoPageChangeListener(ViewPagerActivity act) {
		super();
		this.activity = act;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}
	
	@Override
	public void onPageSelected(int position) {
		ViewPagerActivity.setCurrentPosition(activity,position);
		// setTitle receives the raw zero-based page index, the same value just stored.
		activity.setTitle(position);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
