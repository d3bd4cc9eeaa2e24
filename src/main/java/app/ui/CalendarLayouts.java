/*
 * Names integer layout keys for the month, week and calendar layouts; all are reassignable.
 */
package app.ui;

public final class CalendarLayouts {
    public static int lele_month = 2130903163;
    public static int month = 2130903176;
    public static int lele_calendar = 2130903162;
    public static int week = 2130903201;
}
