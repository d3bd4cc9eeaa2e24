/*
 * Cursor adapter for the nested list of one contact's phone numbers. Each number has a checkbox
 * whose state is read from ContactSelection.selectedPhones and whose changes go through
 * PhoneNumberCheckListener.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldarix.lele.R;

public class ContactPhoneListAdapter extends CursorAdapter {

    private Context context = null;

    /**
     * These identify the parent contact, and PhoneNumberCheckListener uses them to key and name
     * the selection.
     */
    String contactId;
    String name;
    final ContactSelection adapter;

    public ContactPhoneListAdapter(ContactSelection adapter, Context context, Cursor c, String contactId, String name) {
        // Auto-requery is off. The parent adapter closes this cursor with changeCursor(null)
        // before it builds a new list.
        super(context, c, false);
        this.adapter = adapter;
        this.context = context;
        this.contactId = contactId;
        this.name = name;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final PhoneItemHolder holder = new PhoneItemHolder(this);
        View view = LayoutInflater.from(context).inflate(R.layout.listview_item_phone_number, parent, false);
        view.setTag(holder);
        holder.checkBox = (CheckBox) view.findViewById(R.id.cb_check_phone);
        holder.label = (TextView) view.findViewById(R.id.tc_phone_number);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        PhoneItemHolder holder = (PhoneItemHolder) view.getTag();
        // The listener is cleared before setChecked, so restoring state on a recycled row does not
        // fire the previous number's listener and change the selection.
        holder.checkBox.setOnCheckedChangeListener(null);

        // Column 1 of the phone cursor holds the number that is shown and stored.
        String phone = cursor.getString(1);
        holder.label.setText(phone);
        holder.checkBox.setChecked(adapter.selectedPhones.containsKey(contactId) && adapter.selectedPhones.get(contactId).contains(phone));
        holder.checkBox.setOnCheckedChangeListener(new PhoneNumberCheckListener(this, phone));
    }


}
