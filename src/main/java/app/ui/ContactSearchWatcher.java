/*
 * Text watcher on the contact search field that replaces the contact list's cursor on every edit.
 * Empty text brings back the full contact list, and other text picks a query as noted below. The
 * before and after hooks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.eldarix.lele.ui.contact.InvitePhoneContactActivity;

public class ContactSearchWatcher implements TextWatcher {

    final InvitePhoneContactActivity activity;

    public ContactSearchWatcher(InvitePhoneContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Digits-only input searches phone numbers; any other text searches names. The cursor
        // replaced is closed.
        if (charSequence.length() == 0)
            activity.getContactAdapter().changeCursor(ContactQuery.queryContacts(activity));
        else if (InvitePhoneContactActivity.isNumeric(charSequence.toString())) {
            activity.getContactAdapter().changeCursor(ContactQuery.queryPhonesByKeyword(activity, charSequence.toString()));
        } else {
            activity.getContactAdapter().changeCursor(ContactQuery.queryContactsByName(activity, charSequence.toString()));
        }
        // ContactSelection overrides notifyDataSetChanged, so this call recomputes its sections
        // from the new cursor and updates the activity's selected count.
        activity.getContactAdapter().notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }



}
