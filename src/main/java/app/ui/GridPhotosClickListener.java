/*
 * Opens ViewPagerActivity when a grid cell is tapped, passing that trend's photo URLs as the
 * "pics" string-list extra; the adapter's Activity serves both as the Intent's context and as the
 * caller that starts it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.eldarix.lele.ui.widget.photos.ViewPagerActivity;

import java.util.ArrayList;

class GridPhotosClickListener implements View.OnClickListener {
	final ArrayList photos;
	final TrendGridAdapter adapter;

	GridPhotosClickListener(TrendGridAdapter adapter, ArrayList photos) {
		this.adapter = adapter;
		this.photos = photos;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, ViewPagerActivity.class);
		intent.putStringArrayListExtra("pics", photos);
		adapter.activity.startActivity(intent);
	}
}
