package app.ui;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the child views of one contact row; the adapter reference ties it to its list.
 */
class ContactItemHolder {
	
	final ContactSelection adapter;

	ContactItemHolder(final ContactSelection adapter) {
		super();
		this.adapter = adapter;
	}
	
	RelativeLayout container;
	ImageButton moreButton;
	TextView titleView;
	TextView phoneView;
	CheckBox checkBox;
	ListView listView;

}
