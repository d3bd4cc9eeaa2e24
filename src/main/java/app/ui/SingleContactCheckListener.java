package app.ui;

import android.content.Context;
import android.widget.CompoundButton;

import java.util.HashSet;

/**
 * Checking a single-number contact selects its only phone; unchecking removes the entry.
 */
class SingleContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ContactSelection adapter;
    final String number;
    final Context context;
    final String name;

    SingleContactCheckListener(ContactSelection adapter, String number, Context context, String name) {
        this.adapter = adapter;
        this.number = number;
        this.context = context;
        this.name = name;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        if (check) {
            if (!adapter.selectedPhones.containsKey(number)) {
                HashSet<String> selection = new HashSet<>();
                selection.add(adapter.getFirstPhone(context, number));
                adapter.selectedPhones.put(number, selection);

                adapter.selectedNames.put(number, name);
            }
        } else {
            adapter.selectedPhones.remove(number);
        }

        adapter.notifyDataSetChanged();
    }
}
