/*
 * Caches one nearby-user row's name and avatar views.
 */
package app.ui;

import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

class NearbyUserHolder {
	public TextView nameView;
	public CircleImageView avatarView;
}
