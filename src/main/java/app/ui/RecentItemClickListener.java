/*
 * Handles a tap on a recent-contact row. It reads the row's JID from the adapter cursor, then
 * either toggles the row's selection in edit mode or opens ChatActivity for that contact.
 */
package app.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.im.ChatActivity;

class RecentItemClickListener implements AdapterView.OnItemClickListener {
    final RecentContactFragment fragment;

    RecentItemClickListener(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        LogUtils.info("-----onItemClick");
        Cursor c = fragment.adapter.getCursor();
        // Moves the shared adapter cursor to the tapped row, so the jid column is read from that
        // row.
        c.moveToPosition(position);
        String jid = c.getString(c.getColumnIndex("jid"));
        if (fragment.editMode) {
            RelativeLayout front=(RelativeLayout)view.findViewById(R.id.front);
            // Tapping an already selected position restores the normal background and removes the
            // entry. Otherwise the pressed background is shown and the position is stored with its
            // JID.
            if(fragment.selectedJids.containsKey(position)){
                front.setBackgroundResource(R.drawable.list_item_recent_contact_background);
                fragment.selectedJids.remove(Integer.valueOf(position));
            }else{
                front.setBackgroundResource(R.drawable.skin_list_item_pressed);
                fragment.selectedJids.put(position,jid);
            }
            fragment.updateSelectionTitle();
        } else {
            // The JID itself becomes the intent's data URI. The username extra is the JID with its
            // at-suffix removed by SmileyUtils.
            Uri rowUri = Uri.parse(jid);
            Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
            intent.setData(rowUri);
            intent.putExtra(ChatActivity.EXTRA_USERNAME, SmileyUtils.removeAtSuffix(jid));

            fragment.startActivity(intent);
        }

    }
}
