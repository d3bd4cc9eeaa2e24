/*
 * Caches the rounded image view of one selected-photo row.
 */
package app.ui;

import com.makeramen.RoundedImageView;

class SelectedPhotoHolder {
	public RoundedImageView photo;
}
