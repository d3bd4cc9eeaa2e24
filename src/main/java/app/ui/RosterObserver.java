/*
 * Content observer that runs on the activity's handler and only writes a debug line with the
 * selfChange flag for each change it is notified of.
 */
package app.ui;

import android.database.ContentObserver;

import com.eldarix.lele.ui.NavigationDrawerActivity;

public class RosterObserver extends ContentObserver {

    final NavigationDrawerActivity activity;

    public RosterObserver(NavigationDrawerActivity activity) {
        super(activity.getHandler());
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        LogUtils.debugTagged("NavigationDrawerActivity", "RosterObserver.onChange: " + selfChange);
    }
}
