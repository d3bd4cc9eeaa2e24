/*
 * Holds the screen that owns the header and uses it both to launch the creation screen and as the
 * context for logging the event.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.event.CreateActivityActivity;
import com.eldarix.lele.ui.user.UserActivitysActivity;

/**
 * Opens activity creation at the current location from the header of one's own activity list.
 */
public class NearbyHeaderClickListener implements View.OnClickListener {
	final UserActivitysActivity activity;

	public NearbyHeaderClickListener(UserActivitysActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CreateActivityActivity.class);
		// Read at click time, so the extra carries the location AppContext holds at that moment.
		intent.putExtra("location", AppContext.getInstance().getLocation());
		activity.startActivity(intent);
		AppContext.logEvent(activity, R.string.create_activity_from_my_activity);
	}
}
