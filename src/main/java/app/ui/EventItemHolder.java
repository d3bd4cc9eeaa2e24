package app.ui;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the child views of one event row; the adapter reference ties it to its list.
 */
class EventItemHolder {
	
	final ContactSelection outer;

	EventItemHolder(final ContactSelection adapter) {
		super();
		this.outer = adapter;
	}
	
	RelativeLayout container;
	ImageButton moreButton;
	TextView titleView;
	TextView timeView;
	CheckBox checkBox;
	ListView listView;

}
