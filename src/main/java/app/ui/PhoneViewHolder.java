/*
 * Caches the number text and checkbox of one InvitePhoneAdapter row, so recycled rows skip
 * findViewById.
 */
package app.ui;

import android.widget.CheckBox;
import android.widget.TextView;

class PhoneViewHolder {
	
	final InvitePhoneAdapter adapter;

	PhoneViewHolder(final InvitePhoneAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	TextView numberView;
	CheckBox checkBox;

}
