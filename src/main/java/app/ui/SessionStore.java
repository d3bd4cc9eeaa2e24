package app.ui;

import android.content.Context;

/**
 * Created by AppContext at start; the session values themselves are kept by PreferenceStore.
 */
public class SessionStore {

    public SessionStore(Context context) {
    }
}
