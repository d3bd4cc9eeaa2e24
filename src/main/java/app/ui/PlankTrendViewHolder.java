/*
 * Holds the avatar and text views of one trend row, looked up once when the row is inflated, so
 * later binds by PlankTrendAdapter can skip findViewById.
 */
package app.ui;

import android.widget.TextView;

import com.eldarix.lele.ui.plank.PlankTrendActivity;
import de.hdodenhof.circleimageview.CircleImageView;

public class PlankTrendViewHolder {
	
	final PlankTrendActivity activity;
	
	public CircleImageView avatarView;
	public TextView valueView;
	
	PlankTrendViewHolder(PlankTrendActivity activity) {
		this.activity = activity;
	}
	
}
