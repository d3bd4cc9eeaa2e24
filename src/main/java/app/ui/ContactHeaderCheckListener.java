/*
 * Handles the checkbox of a contact row that has several numbers. It edits ContactSelection's
 * shared selection maps, then refreshes both the nested phone list and the outer list.
 */
package app.ui;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ListView;

import java.util.HashSet;

class ContactHeaderCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ContactSelection adapter;
    final String contactId;
    final Context context;
    final String name;
    final ListView listView;

    ContactHeaderCheckListener(ContactSelection adapter, String contactId, Context context, String name, ListView listView) {
        this.adapter = adapter;
        this.contactId = contactId;
        this.context = context;
        this.name = name;
        this.listView = listView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        if (check) {
            // Checking also expands the row so the chosen number is visible, and the contains test
            // keeps the id from being added twice.
            if (!adapter.expandedContacts.contains(contactId))
                adapter.expandedContacts.add(contactId);
            // A contact that already has numbers selected, for example through its nested list,
            // keeps that selection. Otherwise only its first number is picked, which is an empty
            // string if it has none.
            if (!adapter.selectedPhones.containsKey(contactId)) {
                HashSet<String> selection = new HashSet<>();
                selection.add(adapter.getFirstPhone(context, contactId));
                adapter.selectedPhones.put(contactId, selection);

                adapter.selectedNames.put(contactId, name);

                if (listView.getAdapter() != null)
                    ((ContactPhoneListAdapter) listView.getAdapter()).notifyDataSetChanged();
            }
        } else {
            // Unchecking drops every selected number of the contact at once, and the nested list
            // is redrawn so its boxes clear.
            adapter.selectedPhones.remove(contactId);
            if (listView.getAdapter() != null)
                ((ContactPhoneListAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }
}
