package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.contact.InvitePhoneContactActivity;

/**
 * Lists the phones currently held in ContactSelection.selectedPhones, each shown checked so
 * unchecking removes it.
 */
public class InvitePhoneAdapter extends BaseAdapter {
	
	InvitePhoneContactActivity activity = null;
	public InvitePhoneAdapter(final InvitePhoneContactActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public int getCount() {
		// A null map is treated as an empty list.
		return ContactSelection.selectedPhones == null ? 0 :
			ContactSelection.selectedPhones.size();
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		PhoneViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new PhoneViewHolder(this);
			// Inflate a new view
            view = LayoutInflater.from(activity).inflate(
                    R.layout.listview_item_phone_number, parent, false);
            view.setTag(holder);

			// Creates a ViewHolder and stores references to the two children
            holder.checkBox = 
					(CheckBox) view.findViewById(R.id.cb_check_phone);
            holder.numberView = 
            		(TextView) view.findViewById(R.id.tc_phone_number);

			// Tag the view as an ViewHolder for future use
			view.setTag(holder);
            
		} else {

			view = convertView;
			holder = (PhoneViewHolder) view.getTag();

		}
		// Binds data to the view
		holder.checkBox.setOnCheckedChangeListener(null);
		// Position indexes the map's key order; this relies on the same order in every call while
		// the map is unchanged.
		String contactId = (String) ContactSelection.selectedPhones.keySet()
				.toArray()[position];
		String name = ContactSelection.selectedNames.get(contactId);
		holder.numberView.setTextSize(18);
		holder.numberView.setText(name);
		// Rows are re-enabled because the check listener disables them after removal.
		holder.checkBox.setEnabled(true);
		holder.checkBox.setChecked(true);
		holder.checkBox.setOnCheckedChangeListener(new PhoneCheckListener(
				this, contactId));
		return view;
	}

}
