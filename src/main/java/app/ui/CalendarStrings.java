/*
 * Names integer string keys for the day-name and month-name formats and for an invalid-date
 * message.
 */
package app.ui;

public final class CalendarStrings {
    public static int day_name_format = 2131427360;
    public static int invalid_date = 2131427361;
    public static int month_name_format = 2131427362;
    public static int month_name_format1 = 2131427363;
}
