/*
 * Groups the photo image view and its badge image view for one picked-photo grid cell.
 */
package app.ui;

import android.widget.ImageView;

class PhotoViewHolder {
	ImageView imageView;
	ImageView badgeView;
}
