/*
 * Caches a follower row's avatar view and is kept in the row's tag.
 */
package app.ui;

import android.widget.ImageView;

class FollowerViewHolder {
	public ImageView avatarView;
}
