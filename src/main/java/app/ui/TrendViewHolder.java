/*
 * Carries thirteen public view fields and no logic of its own; a row that reads this holder back
 * from its tag reuses these references instead of searching its layout again.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of one trend row, kept in the row's tag.
 */
class TrendViewHolder {
	public RelativeLayout layout;
	public CircleImageView avatar;
	public TextView name;
	public TextView distance;
	public ImageView thumb;
	public TextView content;
	public ImageView sport;
	public TextView zanCount;
	public TextView imgCount;
	public TextView time;
	public ImageView zanIcon;
	public RelativeLayout zanLayout;
	public ImageView moreOption;
}
