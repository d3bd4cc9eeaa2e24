package app.ui;

import android.content.SharedPreferences;

/**
 * Chat connection settings read from the default SharedPreferences. A change of the chat
 * account asks for a reconnect once the service is online.
 */
public class AppPreferences implements SharedPreferences.OnSharedPreferenceChangeListener {

    /** Set when the account changed; whoever reconnects clears it. */
    public boolean refreshWhenOnline;
    /** The "connstartup" preference. */
    public boolean connectWhenReady;

    public AppPreferences(SharedPreferences preferences) {
        connectWhenReady = preferences.getBoolean("connstartup", false);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if ("account_jabberID".equals(key) || "account_jabberPW".equals(key)) {
            refreshWhenOnline = true;
        } else if ("connstartup".equals(key)) {
            connectWhenReady = preferences.getBoolean("connstartup", false);
        }
    }
}
