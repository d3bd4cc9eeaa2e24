/*
 * Reads the app's own manifest meta-data and compares the running Android API level with fixed
 * releases.
 */
package app.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

public class SystemUtils {

    /** A meta-data value of the application in the manifest; null when it is not there. */
    public static String getMetaData(Context context, String key) {
        try {
            // Without GET_META_DATA the metaData bundle comes back null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A missing key gives null, as does a value stored as a number rather than a string.
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            // Only reached if the app's own package cannot be found.
            return null;
        }
    }

    public static boolean isHoneycombOrLater() {
        // HONEYCOMB is API level 11; ICE_CREAM_SANDWICH below is API level 14.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isIceCreamSandwichOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
