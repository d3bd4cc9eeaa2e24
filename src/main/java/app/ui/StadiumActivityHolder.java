/*
 * Caches one activity row's logo, sport icon, name, distance and time views, found once per
 * inflate.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class StadiumActivityHolder {
	public RoundedImageView avatarView;
	public ImageView sportIconView;
	public TextView nameView;
	public TextView distanceView;
	public TextView timeView;
}
