package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

/**
 * Views of one sign-in row, found once when the row is inflated.
 */
class StadiumTrendHolder {
	public RoundedImageView avatarView;
	public TextView nameView;
	public TextView timeView;
	public TextView contentView;
	public TextView zanCountView;
	public ImageView photoView;
}
