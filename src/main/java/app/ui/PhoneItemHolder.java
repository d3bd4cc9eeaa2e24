package app.ui;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Holds the row views for a phone entry so getView can reuse them without repeated lookups.
 */
class PhoneItemHolder {
	
	final ContactListAdapter adapter;

	PhoneItemHolder(final ContactListAdapter adapter2) {
		super();
		this.adapter = adapter2;
	}
	
	TextView label;
	CheckBox checkBox;

}
