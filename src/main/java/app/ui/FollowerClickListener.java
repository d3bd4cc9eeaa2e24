/*
 * Opens the profile of the follower at a fixed list position; one listener is made for each row,
 * holding that row's position.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldarix.lele.bean.ExtUserBean;
import com.eldarix.lele.ui.event.EventDeatilsActivity;
import com.eldarix.lele.ui.user.UserDetailsActivity;

public class FollowerClickListener implements View.OnClickListener {
	
	final EventDeatilsActivity activity;
	final int position;

	public FollowerClickListener(final EventDeatilsActivity activity, 
			final int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent(EventDeatilsActivity.getActivity(activity),
				UserDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The position is looked up at click time in whichever bean the activity holds then, not
		// in the list that existed when the listener was built.
		ExtUserBean user = EventDeatilsActivity.getActivityBean(activity).
				getFollowers().getData().get(position);
		// Only the user id is passed, under the key "userId".
		bundle.putInt("userId", user.getUserId());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	

}
