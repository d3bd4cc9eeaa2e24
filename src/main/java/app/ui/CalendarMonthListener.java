package app.ui;

/**
 * Notified when the previous- or next-month arrow is tapped, with the descriptor of the month shown.
 */
public interface CalendarMonthListener {

  void onPreviousMonth(CalendarMonth calendarMonth);

  void onNextMonth(CalendarMonth calendarMonth);
}
