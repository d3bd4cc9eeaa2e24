/*
 * Handles the checkbox of a contact row with exactly one number. Checking selects that first
 * number and records the name, and unchecking removes the contact. Each change notifies
 * ContactSelection so the selected count and rows refresh.
 */
package app.ui;

import android.content.Context;
import android.widget.CompoundButton;

import java.util.HashSet;

class SingleContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ContactSelection adapter;
    final String contactId;
    final Context context;
    final String name;

    SingleContactCheckListener(ContactSelection adapter, String contactId, Context context, String name) {
        this.adapter = adapter;
        this.contactId = contactId;
        this.context = context;
        this.name = name;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        if (check) {
            // A contact that is already present keeps its set, so getFirstPhone is queried only
            // for a new contact.
            if (!adapter.selectedPhones.containsKey(contactId)) {
                HashSet<String> selection = new HashSet<>();
                selection.add(adapter.getFirstPhone(context, contactId));
                adapter.selectedPhones.put(contactId, selection);

                adapter.selectedNames.put(contactId, name);
            }
        } else {
            adapter.selectedPhones.remove(contactId);
        }

        adapter.notifyDataSetChanged();
    }
}
