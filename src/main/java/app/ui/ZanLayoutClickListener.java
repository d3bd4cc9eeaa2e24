/*
 * Used on a row's zan layout: it takes the row position from the tapped view's tag, writes it to
 * the adapter's position field before togglePraise reads it, and passes the row's three zan views
 * along.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ZanLayoutClickListener implements View.OnClickListener {
	final ImageView icon;
	final TextView count;
	final RelativeLayout layout;
	final TrendItemListAdapter adapter;

	ZanLayoutClickListener(TrendItemListAdapter adapter, ImageView icon,
			TextView count, RelativeLayout layout) {
		this.adapter = adapter;
		this.icon = icon;
		this.count = count;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		int current_position = (int) v.getTag();
		adapter.position = current_position;
		adapter.togglePraise(icon, count, layout);
	}
}
