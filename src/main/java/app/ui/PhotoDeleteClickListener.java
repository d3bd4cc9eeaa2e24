/*
 * Handles a tap on a picked photo in edit mode by opening a one-entry action dialog;
 * DeleteConfirmListener handles the choice and edits the adapter.
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;

/**
 * Asks for confirmation before deleting the photo at index position.
 */
class PhotoDeleteClickListener implements View.OnClickListener {
	final PickedPhotoAdapter owner;
	final int position;

	PhotoDeleteClickListener(PickedPhotoAdapter owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> actions = new ArrayList<String>();
		// Index 0 of this list is the id that DeleteConfirmListener treats as delete.
		actions.add("删除");
		DialogUtil.showActionDialog(owner.activity, new DeleteConfirmListener(this, false,
				true), actions);
	}
}
