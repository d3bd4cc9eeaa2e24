/*
 * Configures a LeleCalendarView through chained calls that each return this builder: selection
 * mode, selected dates, highlighted and top dates, record count and month listener. Changing the
 * mode or the selected dates redraws the months, and selecting dates also scrolls to the selected
 * month. Set the mode before selecting, since the multi-date check reads the mode already stored
 * on the view.
 */
package app.ui;

import com.squareup.timessquare.LeleCalendarView;
import com.squareup.timessquare.LeleCalendarView.SelectionMode;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

public class CalendarBuilder {

  final LeleCalendarView calendarView;

  public CalendarBuilder(LeleCalendarView calendarView) {
    this.calendarView = calendarView;
  }

  public CalendarBuilder setSelectionMode(SelectionMode selectionMode) {
    calendarView.selectionMode = selectionMode;
    LeleCalendarView.redrawMonths(calendarView);
    return this;
  }

  public CalendarBuilder selectDate(Date date) {
    // Wraps the single date in a one-element list, so it always passes the SINGLE-mode size check.
    return selectDates(Arrays.asList(date));
  }

  public CalendarBuilder selectDates(Collection<Date> dates) {
    // The check runs before any date is selected, so a rejected call changes nothing; a null
    // collection skips selection but still scrolls and redraws.
    if (calendarView.selectionMode == SelectionMode.SINGLE && dates != null && dates.size() > 1) {
      throw new IllegalArgumentException("SINGLE mode can't be used with multiple selectedDates");
    }

    if (dates != null) {
      for (Date date : dates) {
        calendarView.selectDate(date);
      }
    }

    LeleCalendarView.scrollToSelectedMonth(calendarView);
    LeleCalendarView.redrawMonths(calendarView);
    return this;
  }

  public CalendarBuilder highlightDates(Collection<Date> dates) {
    calendarView.highlightDates(dates);
    return this;
  }

  /**
   * Marks the days on top of the record days (the best-record day); they stay selectable.
   */
  public CalendarBuilder highlightTopDates(Collection<Date> topDates) {
    calendarView.highlightTopDates(topDates);
    return this;
  }

  public CalendarBuilder setRecordCount(int recordCount) {
    LeleCalendarView.setRecordCount(calendarView, recordCount);
    return this;
  }

  public CalendarBuilder highlightTopDate(Date date) {
    return highlightTopDates(Arrays.asList(date));
  }

  public CalendarBuilder setMonthListener(CalendarMonthListener listener) {
    LeleCalendarView.setMonthListener(calendarView, listener);
    return this;
  }
}
