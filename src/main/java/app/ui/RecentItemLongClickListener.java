/*
 * Starts a delete from a long press outside edit mode. It marks the row selected, records its
 * position and JID in the fragment's selection, and opens a confirmation dialog whose
 * DeleteConfirmCallback acts on that selection.
 */
package app.ui;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class RecentItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final RecentContactFragment fragment;

    RecentItemLongClickListener(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        LogUtils.info("-----onItemLongClick");
        Cursor c = fragment.adapter.getCursor();
        c.moveToPosition(position);
        String jid = c.getString(c.getColumnIndex("jid"));
        if (!fragment.editMode) {
            view.setSelected(true);
            fragment.selectedJids.put(position,jid);
            fragment.updateSelectionTitle();
            DialogUtil.showDialog(fragment.getActivity(),new DeleteConfirmCallback(this));
            // Consumed, so the release does not also open the chat.
            return true;
        }

        // In edit mode the long press is not consumed.
        return false;
    }


}
