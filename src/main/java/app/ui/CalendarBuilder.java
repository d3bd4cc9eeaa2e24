package app.ui;

import com.squareup.timessquare.LeleCalendarView;
import com.squareup.timessquare.LeleCalendarView.SelectionMode;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

/**
 * Each setter changes the wrapped view and returns this for chaining.
 */
public class CalendarBuilder {

  final LeleCalendarView calendarView;

  public CalendarBuilder(LeleCalendarView calendarView) {
    this.calendarView = calendarView;
  }

  /**
   * Set the mode before selectDates, which checks the date count against the current mode.
   */
  public CalendarBuilder setSelectionMode(SelectionMode selectionMode) {
    calendarView.i = selectionMode;
    LeleCalendarView.a(calendarView);
    return this;
  }

  public CalendarBuilder selectDate(Date date) {
    return selectDates(Arrays.asList(date));
  }

  public CalendarBuilder selectDates(Collection<Date> dates) {
    // Thrown before any date is applied. A null or empty collection selects nothing but still
    // reaches the two calls below.
    if (calendarView.i == SelectionMode.SINGLE && dates != null && dates.size() > 1) {
      throw new IllegalArgumentException("SINGLE mode can't be used with multiple selectedDates");
    }

    if (dates != null) {
      for (Date date : dates) {
        calendarView.a(date);
      }
    }

    LeleCalendarView.b(calendarView);
    LeleCalendarView.a(calendarView);
    return this;
  }

  public CalendarBuilder highlightDates(Collection<Date> dates) {
    calendarView.a(dates);
    return this;
  }

  /**
   * Marks the days on top of the record days (the selected day); they stay selectable, whatever
   * the name says.
   */
  public CalendarBuilder disableDates(Collection<Date> disabledDates) {
    calendarView.b(disabledDates);
    return this;
  }

  public CalendarBuilder setMonthCount(int monthCount) {
    LeleCalendarView.a(calendarView, monthCount);
    return this;
  }

  public CalendarBuilder highlightDate(Date date) {
    return disableDates(Arrays.asList(date));
  }

  public CalendarBuilder setCellListener(CalendarMonthListener listener) {
    LeleCalendarView.a(calendarView, listener);
    return this;
  }
}
