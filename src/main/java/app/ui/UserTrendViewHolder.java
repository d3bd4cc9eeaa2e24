/*
 * Keeps the eight views of one user-trend row, stored as the row's tag, so UserTrendListAdapter
 * looks them up only when inflating.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class UserTrendViewHolder{
	public TextView contentView;
    public TextView praiseCountView;
    public TextView dateView;
    public ImageView trendImage;
    public ImageView sportTypeIcon;
    public ImageView praiseIcon;
    public View dividerView;
    public RelativeLayout praiseLayout;
}
