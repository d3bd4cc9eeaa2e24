/*
 * Roster callback that posts each state change, as an index, to the activity's handler in a
 * ConnectionStateRunnable, so the work runs on that handler's thread.
 */
package app.ui;

import com.eldarix.lele.ui.NavigationDrawerActivity;

public class ConnectionStateCallback extends IRosterCallbackStub {

    final NavigationDrawerActivity activity;

    public ConnectionStateCallback(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRosterChanged(int stateIndex) {
        activity.getHandler().post(new ConnectionStateRunnable(this, stateIndex));
    }
}
