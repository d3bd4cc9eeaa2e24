package app.ui;

import android.view.View;

import java.util.ArrayList;

/**
 * Asks for confirmation before deleting the photo at index i.
 */
class PhotoDeleteClickListener implements View.OnClickListener {
	final PickedPhotoAdapter owner;
	final int i;

	PhotoDeleteClickListener(PickedPhotoAdapter owner, int i) {
		super();
		this.owner = owner;
		this.i = i;
	}

	@Override
	public void onClick(View v) {
		// The action list holds only "删除", so it gets id 0.
		ArrayList<String> actions = new ArrayList<String>();
		actions.add("删除");
		DialogUtil.showActionDialog(owner.activity, new DeleteConfirmListener(this, false,
				true), actions);
	}
}
