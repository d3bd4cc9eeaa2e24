/*
 * Tapping a multi-number contact row toggles its id in expandedContacts. The following
 * notifyDataSetChanged rebinds the rows, and bindView shows the nested phone list only for
 * expanded ids.
 */
package app.ui;

import android.view.View;

class ContactHeaderClickListener implements View.OnClickListener {

    final ContactSelection adapter;
    final String contactId;

    ContactHeaderClickListener(ContactSelection adapter, String contactId) {
        this.adapter = adapter;
        this.contactId = contactId;
    }

    @Override
    public void onClick(View view) {
        if (adapter.expandedContacts.contains(contactId))
            adapter.expandedContacts.remove(contactId);
        else
            adapter.expandedContacts.add(contactId);
        adapter.notifyDataSetChanged();
    }
}
