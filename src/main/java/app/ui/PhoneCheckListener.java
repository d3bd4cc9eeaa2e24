package app.ui;

import android.widget.CompoundButton;

/**
 * Unchecking a row drops its phone from the shared selection and refreshes both the list and the
 * activity.
 */
class PhoneCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final InvitePhoneAdapter adapter;
	final String phone;

	PhoneCheckListener(final InvitePhoneAdapter adapter2, final String phone2) {
		super();
		this.adapter = adapter2;
		this.phone = phone2;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, 
			final boolean isChecked) {
		ContactSelection.selectedPhones.remove(phone);
		// Disabled so the row cannot fire again before the list redraws.
		buttonView.setEnabled(false);
		adapter.notifyDataSetChanged();
		adapter.activity.refreshAll();
	}
	
	

}
