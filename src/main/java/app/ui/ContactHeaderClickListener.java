package app.ui;

import android.view.View;

/**
 * Toggles the expanded state of a multi-number contact row.
 */
class ContactHeaderClickListener implements View.OnClickListener {

    final ContactSelection adapter;
    final String number;

    ContactHeaderClickListener(ContactSelection adapter, String number) {
        this.adapter = adapter;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        if (adapter.expandedNumbers.contains(number))
            adapter.expandedNumbers.remove(number);
        else
            adapter.expandedNumbers.add(number);
        adapter.notifyDataSetChanged();
    }
}
