package app.ui;

import android.widget.CompoundButton;

/**
 * Unchecking a row drops its contact from the shared selection and refreshes both the list and the
 * activity.
 */
class PhoneCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final InvitePhoneAdapter adapter;
	final String contactId;

	PhoneCheckListener(final InvitePhoneAdapter adapter, final String contactId) {
		super();
		this.adapter = adapter;
		this.contactId = contactId;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, 
			final boolean isChecked) {
		ContactSelection.selectedPhones.remove(contactId);
		// Disabled so the row cannot fire again before the list redraws.
		buttonView.setEnabled(false);
		adapter.notifyDataSetChanged();
		adapter.activity.refreshAll();
	}
	
	

}
