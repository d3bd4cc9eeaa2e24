package app.ui;

/**
 * String checks and the distance text shown in the nearby lists.
 */
public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** True for null, "" or whitespace only. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** Metres below 1000 as "850米", otherwise kilometres with one decimal, e.g. "1.2公里". */
    public static String formatDistance(int metres) {
        if (metres < 1000) {
            return metres + "米";
        }
        return String.format("%.1f公里", metres / 1000.0);
    }
}
