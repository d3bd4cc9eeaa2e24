/*
 * Opens ViewPagerActivity at the tapped picked photo, passing the adapter's whole path list as the
 * pics extra and the photo's index as the position extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.eldarix.lele.ui.widget.photos.ViewPagerActivity;

class PhotoPreviewClickListener implements View.OnClickListener {
	final PickedPhotoAdapter owner;
	final int position;

	PhotoPreviewClickListener(PickedPhotoAdapter owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Built fresh on each click, so it carries whatever paths holds at click time, while
		// position stays the index captured when getView made this listener.
		Intent viewpagerIntent = new Intent();
		viewpagerIntent.setClass(owner.activity, ViewPagerActivity.class);
		// The pager gets every path, so position must index into the same list.
		viewpagerIntent.putStringArrayListExtra("pics", owner.paths);
		viewpagerIntent.putExtra("position", position);
		owner.activity.startActivity(viewpagerIntent);
	}
}
