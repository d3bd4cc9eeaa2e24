/*
 * Keeps named integer keys for the calendar's divider, background and text colors, and for day
 * states such as today, first, middle and last of a range, and highlighted. Every field is public,
 * static and not final, so any code can reassign it.
 */
package app.ui;

public final class CalendarAttrs {
    public static int dividerColor =  2130772215;
    public static int dayBackground = 2130772216;
    public static int dayTextColor = 2130772217;
    public static int titleTextColor = 2130772218;
    public static int headerTextColor = 2130772219;
    public static int state_selectable = 2130772220;
    public static int state_current_month = 2130772221;
    public static int state_today = 2130772222;
    public static int state_range_first = 2130772223;
    public static int state_range_middle = 2130772224;
    public static int state_range_last = 2130772225;
    public static int state_highlighted = 2130772226;
    public static int state_highlighted_top = 2130772227;
}
