/*
 * Holds the views of one nearby-user row so the adapter can refill a recycled row without looking
 * them up again.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 周边用户标签
 * 
 */
class NearbyUserViewHolder {
	public CircleImageView avatarView;
	public TextView nameView;
	public TextView distanceView;
	public TextView timeView;
	public LinearLayout sportsLayout;

}
