/*
 * Opens the create-activity screen when the list header is tapped, pre-filling it with the app's
 * current location and the fragment's selected sports filter. It then logs an analytics event for
 * creation started from the nearby list.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.event.CreateActivityActivity;

final class CreateActivityClickListener implements View.OnClickListener {
    final NearbyActivityListFragment fragment;

    CreateActivityClickListener(NearbyActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CreateActivityActivity.class);
        intent.putExtra("location", AppContext.getInstance().getLocation());
        intent.putExtra("sportstype", fragment.sportsFilter);
        fragment.getActivity().startActivity(intent);
        AppContext.logEvent(fragment.getActivity(), R.string.create_activity_from_nearby);
    }
}
