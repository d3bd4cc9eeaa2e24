/*
 * Reads the row position stored in the tapped view's tag, copies it into the adapter's position
 * field, then calls togglePraise with this row's zan views; the tag must hold an Integer or the
 * unboxing cast throws.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ZanCountClickListener implements View.OnClickListener {
	final ImageView icon;
	final TextView count;
	final RelativeLayout layout;
	final TrendItemListAdapter adapter;

	ZanCountClickListener(TrendItemListAdapter adapter, ImageView icon,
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
