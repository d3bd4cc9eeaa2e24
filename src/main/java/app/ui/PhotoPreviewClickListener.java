package app.ui;

import android.content.Intent;
import android.view.View;

import com.eldarix.lele.ui.widget.photos.ViewPagerActivity;

/**
 * Opens the pager at this photo's index over the whole paths list.
 */
class PhotoPreviewClickListener implements View.OnClickListener {
	final PickedPhotoAdapter owner;
	final int i;

	PhotoPreviewClickListener(PickedPhotoAdapter owner, int i) {
		super();
		this.owner = owner;
		this.i = i;
	}

	@Override
	public void onClick(View v) {
		Intent viewpagerIntent = new Intent();
		viewpagerIntent.setClass(owner.activity, ViewPagerActivity.class);
		// The pager gets every path, so i must index into the same list.
		viewpagerIntent.putStringArrayListExtra("pics", owner.paths);
		viewpagerIntent.putExtra("position", i);
		owner.activity.startActivity(viewpagerIntent);
	}
}
