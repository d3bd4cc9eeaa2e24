/*
 * Starts a photo pick from the grid's add tile: each click stores a new PhotoPicker on the
 * adapter, then shows the picker dialog for that same picker.
 */
package app.ui;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
	final PickedPhotoAdapter owner;

	AddPhotoClickListener(PickedPhotoAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.pickRequest = new PhotoPicker();
		DialogUtil.showPhotoPicker(owner.activity, owner.pickRequest);
	}
}
