/*
 * Content observer that delivers change notifications on the activity's handler and only writes a
 * debug line with the selfChange flag for each one.
 */
package app.ui;

import android.database.ContentObserver;

import com.eldarix.lele.ui.NavigationDrawerActivity;

public class ChatObserver extends ContentObserver {

    final NavigationDrawerActivity activity;

    public ChatObserver(NavigationDrawerActivity activity) {
        super(activity.getHandler());
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        LogUtils.debugTagged("NavigationDrawerActivity", "ChatObserver.onChange: " + selfChange);
    }
}
