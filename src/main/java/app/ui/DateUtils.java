package app.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting and parsing. formatDate is the date key of the plank records ("yyyy-MM-dd"),
 * so it must stay date-only.
 */
public class DateUtils {

    private static final String[] ZODIAC_NAMES = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座",
            "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    // First day of the sign that begins in each month, January to December.
    private static final int[] ZODIAC_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String formatDateTimeMinute(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** seconds is a Unix time in seconds, as the server sends start_time. */
    public static String formatDateTimeSeconds(long seconds) {
        return formatDateTimeMinute(seconds * 1000);
    }

    public static String formatDateTimeSeconds(String seconds) {
        return formatDateTimeSeconds(Long.valueOf(seconds));
    }

    /** "今天", "昨天", or "MM-dd" for older days. */
    public static String formatRelativeDayShort(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        if (isSameDay(day, today)) {
            return "今天";
        }
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(day, today)) {
            return "昨天";
        }
        return new SimpleDateFormat("MM-dd").format(new Date(millis));
    }

    /** time is "yyyy-MM-dd HH:mm:ss". */
    public static String formatRelativeTime(String time) {
        return formatRelativeTime(parseDateTime(time));
    }

    /** "刚刚", "N分钟前", "N小时前", "N天前" within 30 days, else the date. */
    public static String formatRelativeTime(Date time) {
        long diff = System.currentTimeMillis() - time.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 3600 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 3600 * 1000L) {
            return diff / (3600 * 1000L) + "小时前";
        } else if (diff < 30 * 24 * 3600 * 1000L) {
            return diff / (24 * 3600 * 1000L) + "天前";
        }
        return formatDate(time);
    }

    /** duration in milliseconds, shown as "mm分ss秒". */
    public static String formatDurationString(String duration) {
        long millis = Long.valueOf(duration);
        long minutes = millis / (60 * 1000);
        long seconds = millis % (60 * 1000) / 1000;
        return String.format("%02d分%02d秒", minutes, seconds);
    }

    /** Parses "yyyy-MM-dd HH:mm:ss"; null if the text does not match. */
    public static Date parseDateTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Full years from birthday to today. */
    public static String getAge(Date birthday) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(age);
    }

    /** month is 1-12. */
    public static String getZodiacName(int month, int day) {
        return day < ZODIAC_START_DAYS[month - 1] ? ZODIAC_NAMES[month - 1] : ZODIAC_NAMES[month];
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
