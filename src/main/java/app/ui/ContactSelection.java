/*
 * Cursor adapter for a contact list with sticky letter headers, fast-scroll sections and a
 * selection of phone numbers. Sections come from the upper-cased first character of each row's
 * sort_key. They are recomputed on construction and on every notifyDataSetChanged. Rows with more
 * than one number can expand into a nested ContactPhoneListAdapter. The check and click listeners
 * edit the selection maps or expandedContacts and then call notifyDataSetChanged, which updates
 * the activity's count and rebinds the rows.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.contact.InvitePhoneContactActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ContactSelection extends CursorAdapter implements SectionIndexer, StickyListHeadersAdapter {

    private final InvitePhoneContactActivity activity;
    private Cursor cursor;
    /**
     * Ids of contacts whose nested phone list is shown. Header clicks toggle an id here, and
     * header checks add one.
     */
    ArrayList<String> expandedContacts = new ArrayList<>();
    /**
     * Static maps keyed by contact id, holding each contact's selected numbers and its display
     * name. The constructor replaces both, so each new adapter starts with nothing selected. A key
     * in selectedPhones is what makes a row's checkbox show checked.
     */
    public static LinkedHashMap<String, HashSet<String>> selectedPhones;
    public static LinkedHashMap<String, String> selectedNames;

    /**
     * Parallel arrays: entry i holds the letter of section i and the position of that section's
     * first row.
     */
    private Character sectionLetters[];
    private int sectionPositions[];

    private LayoutInflater inflater;

    public ContactSelection(InvitePhoneContactActivity activity, Cursor cursor, boolean autoRequery) {
        super(activity, cursor, autoRequery);
        this.cursor = cursor;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);

        sectionPositions = computeSectionStarts();
        sectionLetters = computeSectionLetters();

        selectedPhones = new LinkedHashMap<>();
        selectedNames = new LinkedHashMap<>();

    }

    /**
     * Scans the cursor once and records each position whose upper-cased first sort_key letter
     * differs from the row before. For sort keys "an", "Bo", "bi", "Cy" the result is [0, 1, 3],
     * since case is folded. An empty cursor gives an empty array, and the cursor is left past its
     * last row.
     */
    private int[] computeSectionStarts() {
        // Collect the positions where a new first letter begins.
        ArrayList<Integer> sectionStartLetters = new ArrayList<>();
        int columnIndex = cursor.getColumnIndex("sort_key");
        if (cursor.moveToFirst()) {

            char prevLetter = Character.toUpperCase(cursor.getString(columnIndex).subSequence(0, 1).charAt(0));
            // The first row always starts a section.
            sectionStartLetters.add(0);

            do {
                char currentLetter = cursor.getString(columnIndex).charAt(0);
                currentLetter = Character.toUpperCase(currentLetter);

                if (currentLetter != prevLetter) {
                    prevLetter = currentLetter;
                    sectionStartLetters.add(cursor.getPosition());
                }

            } while (cursor.moveToNext());
        }

        // Convert to an array.
        int[] sectionStarts = new int[sectionStartLetters.size()];
        for (int i = 0; i < sectionStartLetters.size(); i++) {
            sectionStarts[i] = sectionStartLetters.get(i);
        }

        return sectionStarts;
    }

    /**
     * Reads the letter at each stored start, so sectionPositions must already be computed. The
     * starts [0, 1, 3] above give [A, B, C].
     */
    private Character[] computeSectionLetters() {
        final Character sectionLetters[] = new Character[sectionPositions.length];
        for (int i = 0; i < sectionPositions.length; i++) {
            cursor.moveToPosition(sectionPositions[i]);
            sectionLetters[i] = Character.toUpperCase(cursor.getString(cursor.getColumnIndex("sort_key")).subSequence(0, 1).charAt(0));
        }
        return sectionLetters;
    }

    @Override
    public void notifyDataSetChanged() {
        // The field is re-read because changeCursor swaps the adapter's cursor, and the sections
        // must come from the current rows.
        cursor = getCursor();
        sectionPositions = computeSectionStarts();
        sectionLetters = computeSectionLetters();
        // The activity's selected count is updated here, so every selection change that notifies
        // the adapter also refreshes the count.
        activity.updateSelectedCount();
        super.notifyDataSetChanged();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        StickyHeaderHolder holder;
        if (convertView == null) {
            holder = new StickyHeaderHolder(this);
            convertView = inflater.inflate(R.layout.listview_sticky_header, parent, false);
            holder.label = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (StickyHeaderHolder) convertView.getTag();
        }

        // set header text as upper-cased first char of the sort key
        cursor.moveToPosition(position);
        CharSequence headerChar = cursor.getString(cursor.getColumnIndex("sort_key")).subSequence(0, 1);
        holder.label.setText(String.valueOf(Character.toUpperCase(headerChar.charAt(0))));

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        cursor.moveToPosition(position);
        char headerChar = cursor.getString(cursor.getColumnIndex("sort_key")).subSequence(0, 1).charAt(0);
        return Character.toUpperCase(headerChar);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // With no sections this returns 0. Otherwise an out-of-range index is clamped, so with
        // starts [0, 1, 3] index 5 gives 3 and index -2 gives 0.
        if (sectionPositions.length == 0)
            return 0;

        if (sectionIndex >= sectionPositions.length)
            sectionIndex = sectionPositions.length - 1;
        else if (sectionIndex < 0)
            sectionIndex = 0;

        return sectionPositions[sectionIndex];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the last section whose start is not after the position. With starts [0, 1, 3],
        // position 2 gives 1, and position 7 falls through to 2.
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i])
                return i - 1;
        }
        return sectionPositions.length - 1;
    }

    @Override
    public Object[] getSections() {
        return sectionLetters;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ContactItemHolder holder = (ContactItemHolder) view.getTag();
        // The listener is cleared before setChecked, so binding a recycled row does not fire the
        // previous contact's listener and change the selection.
        holder.checkBox.setOnCheckedChangeListener(null);

        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
        holder.titleView.setText(name);

        // Column 2 of the contacts cursor is taken as the contact id used by every lookup below.
        String contactId = cursor.getString(2);

        // The number count is queried on each bind, and it decides the expand button, the nested
        // list and the listener below.
        int count = ContactQuery.countPhoneNumbers(context, contactId);
        holder.checkBox.setChecked(selectedPhones.containsKey(contactId));
        setViewVisible(holder.listView, false);
        if (count > 1) {
            boolean exist = expandedContacts.contains(contactId);
            setViewVisible(holder.listView, exist);
            holder.moreButton.setVisibility(View.VISIBLE);
            if (exist) {
                // The nested list is filled only while the row is expanded, then sized to its
                // children; the phone cursor of the list it replaces is closed.
                if (holder.listView.getAdapter() != null)
                    ((ContactPhoneListAdapter) holder.listView.getAdapter()).changeCursor(null);
                ContactPhoneListAdapter phoneListAdapter = new ContactPhoneListAdapter(this, context, ContactQuery.queryPhoneNumbers(context, contactId), contactId, name);
                holder.listView.setAdapter(phoneListAdapter);
                ListViewUtils.setListViewHeightBasedOnChildren(holder.listView);
            }
        } else {
            holder.moreButton.setVisibility(View.INVISIBLE);
        }

        // A contact with one number gets a plain check listener and no row click. A contact with
        // no numbers keeps the null listener set above, so toggling its box changes no selection.
        if (count > 1) {
            final ListView listView = holder.listView;
            holder.container.setOnClickListener(new ContactHeaderClickListener(this, contactId));
            holder.checkBox.setOnCheckedChangeListener(new ContactHeaderCheckListener(this, contactId, context, name, listView));
        } else if (count == 1) {
            holder.container.setOnClickListener(null);
            holder.checkBox.setOnCheckedChangeListener(new SingleContactCheckListener(this, contactId, context, name));
        }

    }

    /**
     * Opens a phone cursor for the contact, keeps column 1 of its first row and closes the cursor.
     * A contact without numbers yields an empty string.
     */
    String getFirstPhone(Context context, String contactId) {
        Cursor cursor = ContactQuery.queryPhoneNumbers(context, contactId);
        String phone = "";
        if (cursor.moveToFirst()) {
            phone += cursor.getString(1);
        }
        cursor.close();
        return phone;
    }

    public void setViewVisible(View v, boolean visible) {
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.listview_item_phone_share, parent, false);
        final ContactItemHolder holder = new ContactItemHolder(this);
        view.setTag(holder);
        holder.container = (RelativeLayout) view.findViewById(R.id.rl_texts);
        holder.checkBox = (CheckBox) view.findViewById(R.id.cb_phoneshare_check);
        holder.titleView = (TextView) view.findViewById(R.id.tv_phoneshare_title);
        holder.phoneView = (TextView) view.findViewById(R.id.tv_phoneshare_phone);
        holder.moreButton = (ImageButton) view.findViewById(R.id.ib_phoneshare_more);
        holder.listView = (ListView) view.findViewById(R.id.lv_phones);
        return view;
    }

}
