package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

/**
 * Views of one row of a user's activities; sportIconView is found but not set by the adapter.
 */
class UserActivityViewHolder {
	public RoundedImageView avatarView;
	public ImageView sportIconView;
	public TextView nameView;
	public TextView distanceView;
	public TextView timeView;
	public TextView attendCountView;
}
