/*
 * Holds the child views of one nearby-activity row, so the adapter looks them up only once per
 * inflated view.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class NearbyActivityViewHolder {
    public RoundedImageView avatarImage;
    public ImageView sportTypeImage;
    public TextView nameText;
    public TextView distanceText;
    public TextView timeText;
    public TextView attendCountText;
    public ImageView inviteImage;
}
