/*
 * Names integer color keys for the calendar background and divider, the active and inactive month
 * backgrounds, the selected, highlighted and top-day backgrounds, the range fill and the text
 * states. The fields are public, static and not final, so any code can reassign them.
 */
package app.ui;

public final class CalendarColors {
    public static int calendar_bg =  2131165194;
    public static int calendar_divider = 2131165195;
    public static int calendar_inactive_month_bg = 2131165196;
    public static int calendar_active_month_bg = 2131165193;
    public static int calendar_selected_day_bg = 2131165197;
    public static int calendar_highlighted_day_bg = 2131165198;
    public static int calendar_highlighted_top_day_bg = 2131165199;
    public static int calendar_selected_range_bg = 2131165200;
    public static int calendar_text_inactive = 2131165201;
    public static int calendar_text_active = 2131165202;
    public static int calendar_text_selected = 2131165203;
    public static int calendar_text_unselectable = 2131165204;
    public static int calendar_text_selector = 2131165380;
}
