/*
 * Holds the four views of one drawer menu row, stored in the row's tag by MainMenuAdapter.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MainMenuViewHolder {
	public ImageView icon;
	public TextView title;
	public RelativeLayout container;
	public TextView badge;
}
