/*
 * Handles the checkbox of one number in a contact's nested phone list. It adds or removes that
 * number in ContactSelection.selectedPhones, then notifies the outer adapter so the count and
 * header boxes refresh.
 */
package app.ui;

import android.widget.CompoundButton;

import java.util.HashSet;

class PhoneNumberCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ContactPhoneListAdapter adapter;
    final String number;

    PhoneNumberCheckListener(ContactPhoneListAdapter adapter, String number) {
        this.adapter = adapter;
        this.number = number;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        if (check) {
            // The first number checked creates the contact's set and records its name, and later
            // numbers join the existing set.
            if (adapter.adapter.selectedPhones.containsKey(adapter.contactId)) {
                adapter.adapter.selectedPhones.get(adapter.contactId).add(number);
            } else {
                HashSet<String> selection = new HashSet<>();
                selection.add(number);
                adapter.adapter.selectedPhones.put(adapter.contactId, selection);
                adapter.adapter.selectedNames.put(adapter.contactId, adapter.name);
            }
        } else {

            if (adapter.adapter.selectedPhones.containsKey(adapter.contactId) && adapter.adapter.selectedPhones.get(adapter.contactId).contains(number)) {

                adapter.adapter.selectedPhones.get(adapter.contactId).remove(number);
                // An emptied set removes the contact, so its header box shows unchecked. For
                // example, with {a, b}, unchecking a leaves {b} and the contact stays selected.
                if (adapter.adapter.selectedPhones.get(adapter.contactId).size() == 0)
                    adapter.adapter.selectedPhones.remove(adapter.contactId);
            }
        }

        adapter.adapter.notifyDataSetChanged();
    }
}
