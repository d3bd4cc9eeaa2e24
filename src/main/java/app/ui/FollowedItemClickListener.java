/*
 * Opens UserDetailsActivity for a tapped row of EventFollowedActivity and passes that follower's
 * id under the key "userId".
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.eldarix.lele.ui.event.EventFollowedActivity;
import com.eldarix.lele.ui.user.UserDetailsActivity;

public class FollowedItemClickListener implements AdapterView.OnItemClickListener  {
	
	final private EventFollowedActivity activity;
	
	public FollowedItemClickListener(EventFollowedActivity eventFollowedActivity) {
		this.activity = eventFollowedActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes the activity's followed-user list directly, so that list must stay
        // in the same order as the adapter's rows.
        bundle.putInt("userId", EventFollowedActivity.getFollowedUsers(activity).get(position).getUserId());
        Intent intent = new Intent(activity, UserDetailsActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
	}

}
