package app.ui;

/**
 * Elapsed-time text.
 */
public class TimeUtils {

    /** Milliseconds as "mm:ss", whole minutes not wrapped at the hour; e.g. 125000 gives "02:05". */
    public static String formatDuration(long millis) {
        return String.format("%02d:%02d", millis / (60 * 1000), millis / 1000 % 60);
    }
}
