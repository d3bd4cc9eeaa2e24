package app.ui;

/**
 * Notified when a whole month is selected or deselected, with that month's descriptor.
 */
public interface CalendarMonthListener {

  void onMonthSelected(CalendarMonth calendarMonth);

  void onMonthDeselected(CalendarMonth calendarMonth);
}
