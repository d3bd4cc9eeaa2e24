/*
 * Toggles selection of a tapped user in InviteHBAccountActivity. It keeps the activity's selected
 * count, the grid, the hint text and the invite-others layout in step with that change.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.event.InviteHBAccountActivity;

public class InviteItemClickListener implements AdapterView.OnItemClickListener {

	final private InviteHBAccountActivity activity;

	public InviteItemClickListener(InviteHBAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		InviteHBAccountActivity.getUsers(activity).get(position)
				.setSelected(!InviteHBAccountActivity.getUsers(activity).get(position).isSelected());
		// The count follows the new state: selecting adds one and deselecting subtracts one. For
		// example, from 2, a select gives 3, and tapping the same user again returns it to 2.
		InviteHBAccountActivity.setSelectedCount(activity, InviteHBAccountActivity.getUsers(activity).get(position)
				.isSelected() ? InviteHBAccountActivity.getSelectedCount(activity) + 1 : InviteHBAccountActivity
				.getSelectedCount(activity) - 1);
		InviteHBAccountActivity.getAdapter(activity).notifyDataSetChanged();
		// The hint is built from the first string, then the count, then the second string.
		InviteHBAccountActivity.getHintText(activity).setText(
				activity.getResources().getString(R.string.invite_hb_hint1)
						+ InviteHBAccountActivity.getSelectedCount(activity)
						+ activity.getResources().getString(
								R.string.invite_hb_hint2));
		// The invite-others layout is shown only while no user is selected.
		if (InviteHBAccountActivity.getSelectedCount(activity) != 0) {
			InviteHBAccountActivity.getInviteOthersLayout(activity).setVisibility(View.GONE);
		} else {
			InviteHBAccountActivity.getInviteOthersLayout(activity).setVisibility(View.VISIBLE);
		}
	}

}
