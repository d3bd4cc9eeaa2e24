/*
 * Runnable posted for each roster state change; it invalidates the activity's options menu so the
 * menu is rebuilt.
 */
package app.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.eldarix.lele.yaxim.util.ConnectionState;

class ConnectionStateRunnable implements Runnable {

    final ConnectionStateCallback callback;
    final int stateIndex;

    ConnectionStateRunnable(ConnectionStateCallback callback, int stateIndex) {
        this.callback = callback;
        this.stateIndex = stateIndex;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void run() {
        // stateIndex is read as a ConnectionState ordinal, and an index outside values() throws
        // ArrayIndexOutOfBoundsException.
        ConnectionState cs = ConnectionState.values()[stateIndex];
        ActivityCompat.invalidateOptionsMenu(callback.activity);
    }
}
