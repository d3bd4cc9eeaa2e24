/*
 * Close button for the photo pager: it stores the string 0 under the ViewPagerActivity key in
 * PreferenceStore, then finishes the activity.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.ui.widget.photos.ViewPagerActivity;

public class ViewPagerCloseListener implements View.OnClickListener {
	final ViewPagerActivity activity;
	public ViewPagerCloseListener(ViewPagerActivity act){
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		/*
		 * 浏览图片关闭
		 */
		PreferenceStore.getInstance(AppContext.getInstance())
				.putString("ViewPagerActivity", "0");
		activity.finish();
	}
}
