package app.ui;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Boolean settings (lianhe_login and the message notice switches) in the default
 * SharedPreferences, the same file that holds the chat account.
 */
public class PreferenceUtils {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }
}
