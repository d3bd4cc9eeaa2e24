/*
 * Wraps android.util.Log at info, debug and error levels behind one static switch. Untagged calls
 * log under the shared TAG, and the Tagged variants pass the caller's tag straight through.
 */
package app.ui;

import android.util.Log;

/**
 * Log helper; nothing is written unless enabled is set (AppContext sets it from its debug flag).
 */
public class LogUtils {

    private static final String TAG = "Lele";

    public static boolean enabled;

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    /**
     * Tags the entry with the class's simple name instead of TAG, so cls must be non-null whenever
     * logging is on.
     */
    public static void info(Class<?> cls, String msg) {
        if (enabled) {
            Log.i(cls.getSimpleName(), msg);
        }
    }

    public static void infoTagged(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void debugTagged(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }

    public static void errorTagged(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
