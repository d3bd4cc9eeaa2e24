/*
 * Caches the label and checkbox of one phone row, along with its ContactPhoneListAdapter.
 */
package app.ui;

import android.widget.CheckBox;
import android.widget.TextView;

class PhoneItemHolder {
	
	final ContactPhoneListAdapter adapter;

	PhoneItemHolder(final ContactPhoneListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	TextView label;
	CheckBox checkBox;

}
