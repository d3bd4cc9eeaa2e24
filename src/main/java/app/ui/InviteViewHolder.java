/*
 * Holds one row's icon, title and circular avatar views so they can be reused.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

class InviteViewHolder {
    public ImageView icon;
    public TextView title;
    public CircleImageView avatar;
}
