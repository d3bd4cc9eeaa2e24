/*
 * Binds the activity to the chat service. On connection it wraps the binder, registers the
 * activity's connection listener, refreshes the options menu, and then refreshes or connects
 * depending on the preferences. handleJabberIntent runs after that choice in every case, and a
 * disconnection is only logged.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;

import com.eldarix.lele.ui.NavigationDrawerActivity;
import com.eldarix.lele.yaxim.util.ConnectionState;

public class ChatServiceConnection implements ServiceConnection {

    final NavigationDrawerActivity activity;

    public ChatServiceConnection(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onServiceConnected(ComponentName className, IBinder service) {
        LogUtils.infoTagged("NavigationDrawerActivity", "called onServiceConnected()");
        // The adapter is stored on the activity before any call below, because each later step
        // reads it through activity.connection.
        activity.connection = new RosterServiceAdapter(IRosterServiceStub.asInterface(service));
        activity.connection.registerCallback(activity.getConnectionListener());
        LogUtils.infoTagged("NavigationDrawerActivity", "getConnectionState(): " + activity.connection.getConnectionState());
        ActivityCompat.invalidateOptionsMenu(activity);

        ConnectionState cs = activity.connection.getConnectionState();
        // A refresh happens only when it is requested and the state is already ONLINE, and it
        // disconnects first. Otherwise a connect happens only if connectWhenReady is set and the
        // activity reports itself connected.
        if (activity.getAppPreferences().refreshWhenOnline && cs == ConnectionState.ONLINE) {
            // refresh requested and we are online
            activity.connection.disconnect();
            activity.connection.refresh();
        } else if (activity.getAppPreferences().connectWhenReady &&
                activity.isActivityConnected()) {
            activity.connection.connect();
        }
        activity.handleJabberIntent();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        LogUtils.infoTagged("NavigationDrawerActivity", "called onServiceDisconnected()");
    }

}
