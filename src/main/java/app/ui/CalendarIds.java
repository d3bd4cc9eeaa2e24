/*
 * Names integer view keys for the title, the month arrows, the year, the month title, the record
 * count and the grid; all are reassignable.
 */
package app.ui;

public final class CalendarIds {
    public static int title=2131361895;
    public static int cal_previous = 2131362277;
    public static int cal_next = 2131362281;
    public static int year = 2131362278;
    public static int title_month = 2131362279;
    public static int recordcount = 2131362280;
    public static int calendar_grid = 2131362282;
}
