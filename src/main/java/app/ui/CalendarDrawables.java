/*
 * Names integer drawable keys for the background selector, the month arrows and the two
 * plank_month backgrounds; all are reassignable.
 */
package app.ui;

public final class CalendarDrawables {
    public static int calendar_bg_selector =2130837636;
    public static int plank_calendar_next = 2130837773;
    public static int plank_calendar_previous = 2130837774;
    public static int plank_month_recod_bg = 2130837776;
    public static int plank_month_top_bg = 2130837777;
}
