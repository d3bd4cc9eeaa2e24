package app.ui;

import com.eldarix.lele.ui.widget.RoundedImageView;

/**
 * Row view holder kept in the view tag so findViewById runs once per inflated row.
 */
class SelectedPhotoHolder {
	public RoundedImageView photo;
}
