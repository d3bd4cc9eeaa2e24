/*
 * Holds the thumbnail ImageView of one grid cell so TrendGridAdapter can reuse an inflated cell.
 */
package app.ui;

import android.widget.ImageView;

class GridItemHolder {
	public ImageView image;
}
