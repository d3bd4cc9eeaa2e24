/*
 * Reads and writes string values in the app's default SharedPreferences. Single writes and the
 * batch methods put and removeKeys each commit once, so a batch lands as a whole.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Properties;

/**
 * String values kept for the session (user, trend, cached lists, filters, plank state) in the
 * app's default SharedPreferences.
 */
public class PreferenceStore {

    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        // Going through the application context gives the same default preferences file whichever
        // context is passed in.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static PreferenceStore getInstance(Context context) {
        // Each call builds a new instance, but every instance reads and writes the same default
        // file.
        return new PreferenceStore(context);
    }

    /** null when the key is not set. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // commit writes synchronously, so a getString right after it sees the new value.
        preferences.edit().putString(key, value).commit();
    }

    public void put(Properties props) {
        SharedPreferences.Editor editor = preferences.edit();
        // stringPropertyNames includes defaults and skips entries whose key or value is not a
        // String.
        for (String key : props.stringPropertyNames()) {
            editor.putString(key, props.getProperty(key));
        }
        editor.commit();
    }

    public void removeKeys(String... keys) {
        SharedPreferences.Editor editor = preferences.edit();
        // A key that is not set is simply ignored.
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
