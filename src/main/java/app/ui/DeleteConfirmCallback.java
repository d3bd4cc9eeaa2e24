/*
 * Resolves the delete confirmation for the fragment's selected contacts. Confirming deletes each
 * selected JID, and cancelling restores the row backgrounds and leaves edit mode; both end by
 * clearing the selection.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;

class DeleteConfirmCallback extends DialogCallback {
    final RecentItemLongClickListener owner;

    DeleteConfirmCallback(RecentItemLongClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        AppContext.logEvent(owner.fragment.getActivity(), R.string.delete_message_event);
        // Runs one delete per selected entry, in insertion order.
        for(int position:owner.fragment.selectedJids.keySet()){
            owner.fragment.deleteContact(owner.fragment.selectedJids.get(position));
        }
        owner.fragment.selectedJids.clear();
    }

    @Override
    public void onCancel() {
        for(int position:owner.fragment.selectedJids.keySet()){
            // child views are indexed from the first visible row, not by adapter position
            View v=owner.fragment.listView.getChildAt(position - owner.fragment.listView.getFirstVisiblePosition());
            // Rows scrolled off screen have no child view and are skipped.
            if (v == null) continue;
            RelativeLayout front=(RelativeLayout)v.findViewById(R.id.front);
            front.setBackgroundResource(R.drawable.list_item_recent_contact_background);
        }
        owner.fragment.selectedJids.clear();
        owner.fragment.updateSelectionTitle();
        owner.fragment.editMode=false;
    }
}
