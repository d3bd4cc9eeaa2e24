/*
 * Shows a span of months as a vertical stack of month views, with a grid of day cells behind each
 * month. init builds the months list and the matching cells list, addMonthViews then creates one
 * view per month in the same order, and index i in both lists belongs to child view i. Selecting,
 * highlighting and clearing change the cell descriptors; redrawMonths pushes those changes to the
 * views. Call init before addMonthViews. The record count and month listener are read when
 * addMonthViews runs, so set them first.
 */
package com.squareup.timessquare;

import app.ui.CalendarAttrs;
import app.ui.CalendarBuilder;
import app.ui.CalendarColors;
import app.ui.CalendarDateListener;
import app.ui.CalendarDrawables;
import app.ui.CalendarMonth;
import app.ui.CalendarMonthListener;
import app.ui.CalendarStrings;
import app.ui.MonthCellHolder;
import app.ui.ViewClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.squareup.timessquare.MonthCellDescriptor.RangeState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The months from a start date up to an end date, one LeleMonthView each, one under another. Days
 * with records are highlighted, the best-record day is highlighted on top, and a tapped day is
 * selected and reported with its cell view.
 */
public class LeleCalendarView extends LinearLayout implements ViewClickListener {

  /**
   * SINGLE is the only mode, so selectCell always drops the previous selection.
   */
  public enum SelectionMode {
    SINGLE
  }

  /** The selection mode; set through CalendarBuilder. */
  public SelectionMode selectionMode;

  /**
   * months and cells stay the same length and are index-aligned: cells.get(i) holds the weeks of
   * months.get(i).
   */
  private final List<CalendarMonth> months = new ArrayList<CalendarMonth>();
  private final List<List<List<MonthCellDescriptor>>> cells =
      new ArrayList<List<List<MonthCellDescriptor>>>();
  /**
   * In SINGLE mode this holds at most one cell.
   */
  private final List<MonthCellDescriptor> selectedCells = new ArrayList<MonthCellDescriptor>();
  private final Calendar minCal = Calendar.getInstance();
  private final Calendar maxCal = Calendar.getInstance();
  /**
   * Taken when init runs; cells are marked as today against it, and it is handed to each month
   * view.
   */
  private Calendar today;
  private final DateFormat monthNameFormat;
  private final DateFormat weekdayNameFormat;
  private final int dividerColor;
  private final int dayBackgroundResId;
  private final int dayTextColorResId;
  private final int titleTextColor;
  private final int headerTextColor;
  private int recordCount;
  private CalendarMonthListener monthListener;
  private CalendarDateListener dateListener;

  public LeleCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    // Sorted by attribute id, as obtainStyledAttributes needs.
    TypedArray a = context.obtainStyledAttributes(attrs, new int[] {
        android.R.attr.background, CalendarAttrs.dividerColor, CalendarAttrs.dayBackground,
        CalendarAttrs.dayTextColor, CalendarAttrs.titleTextColor, CalendarAttrs.headerTextColor });
    // The indices 0 to 5 follow the order of the attribute array above, and each value falls back
    // to a calendar resource when the attribute is missing.
    setBackgroundColor(a.getColor(0, getResources().getColor(CalendarColors.calendar_bg)));
    dividerColor = a.getColor(1, getResources().getColor(CalendarColors.calendar_divider));
    dayBackgroundResId = a.getResourceId(2, CalendarDrawables.calendar_bg_selector);
    dayTextColorResId = a.getResourceId(3, CalendarColors.calendar_text_selector);
    titleTextColor = a.getColor(4, getResources().getColor(CalendarColors.calendar_text_active));
    headerTextColor = a.getColor(5, getResources().getColor(CalendarColors.calendar_text_active));
    // The TypedArray must be recycled, and only after every value has been read from it.
    a.recycle();

    monthNameFormat = new SimpleDateFormat(context.getString(CalendarStrings.month_name_format1));
    weekdayNameFormat = new SimpleDateFormat(context.getString(CalendarStrings.day_name_format));
  }

  /**
   * Sets the months shown: from the month of minDate to the month before maxDate, which is
   * exclusive. Clears the selection and all marks.
   */
  public CalendarBuilder init(Date minDate, Date maxDate) {
    // init resets the mode and throws away all descriptors, so earlier selections and highlights
    // are gone.
    selectionMode = SelectionMode.SINGLE;
    selectedCells.clear();
    months.clear();
    cells.clear();
    today = Calendar.getInstance();
    minCal.setTime(minDate);
    maxCal.setTime(maxDate);
    // Both bounds are moved to midnight so that getMonthCells compares day starts. Otherwise a
    // minDate at 15:00 would make its own day unselectable, because that day's midnight is before
    // it.
    setMidnight(minCal);
    setMidnight(maxCal);

    Calendar lastDay = Calendar.getInstance();
    lastDay.setTime(maxCal.getTime());
    // lastDay is one millisecond before maxDate's midnight, which is the last moment of the day
    // before. If maxDate is the first of a month, lastDay falls in the previous month, so
    // maxDate's month is not shown.
    lastDay.add(Calendar.MILLISECOND, -1);
    Calendar monthCounter = Calendar.getInstance();
    monthCounter.setTime(minCal.getTime());
    // Moving to day 1 makes the date handed to each CalendarMonth the first of its month.
    monthCounter.set(Calendar.DAY_OF_MONTH, 1);
    // The loop compares year first, then month, and includes lastDay's month. If lastDay comes
    // before minDate's month, no months are built.
    while (monthCounter.get(Calendar.YEAR) < lastDay.get(Calendar.YEAR)
        || (monthCounter.get(Calendar.YEAR) == lastDay.get(Calendar.YEAR)
            && monthCounter.get(Calendar.MONTH) <= lastDay.get(Calendar.MONTH))) {
      Date date = monthCounter.getTime();
      CalendarMonth month = new CalendarMonth(monthCounter.get(Calendar.MONTH),
          monthCounter.get(Calendar.YEAR), date, monthNameFormat.format(date));
      months.add(month);
      cells.add(getMonthCells(monthCounter));
      monthCounter.add(Calendar.MONTH, 1);
    }
    return new CalendarBuilder(this);
  }

  /** Redraws the month views already shown. */
  public static void redrawMonths(LeleCalendarView view) {
    // The loop is bounded by both the child count and the month count. Before addMonthViews runs
    // there are no children, so nothing is redrawn.
    for (int i = 0; i < view.getChildCount() && i < view.months.size(); i++) {
      ((LeleMonthView) view.getChildAt(i)).init(view.months.get(i), view.cells.get(i), false,
          view.recordCount);
    }
  }

  /** Asks the scrolling parent, if any, to show the month of the first selected day. */
  public static void scrollToSelectedMonth(LeleCalendarView view) {
    // With no selection there is nothing to scroll to.
    if (view.selectedCells.isEmpty()) {
      return;
    }
    MonthCellHolder holder = view.getMonthCellByDate(view.selectedCells.get(0).getDate());
    // holder is null when the date is not a shown current-month day. The index check covers month
    // views that have not been added yet.
    if (holder != null && holder.index < view.getChildCount()) {
      View monthView = view.getChildAt(holder.index);
      // The rectangle is in the month view's own coordinates and covers the whole view.
      monthView.requestRectangleOnScreen(new Rect(0, 0, monthView.getWidth(),
          monthView.getHeight()));
    }
  }

  /** The record count shown in each month's header. */
  public static void setRecordCount(LeleCalendarView view, int recordCount) {
    // Nothing is redrawn here; the count appears at the next redrawMonths or addMonthViews.
    view.recordCount = recordCount;
  }

  /** Gets the clicks on the month arrows. */
  public static void setMonthListener(LeleCalendarView view, CalendarMonthListener listener) {
    // The listener is handed to each month view when addMonthViews creates it; setting it later
    // does not reach views that already exist.
    view.monthListener = listener;
  }

  /** Selects the day of date, if it is in range. */
  public void selectDate(Date date) {
    // Unlike a tap, this neither redraws nor calls the date listener; the views show the selection
    // at the next redraw.
    MonthCellHolder holder = getMonthCellByDate(date);
    if (holder == null || !holder.descriptor.isSelectable()) {
      return;
    }
    selectCell(holder.descriptor);
  }

  /** Highlights the days of dates: the days with records. */
  public void highlightDates(Collection<Date> dates) {
    // Highlights are only added here, never removed. Dates outside the shown months are skipped.
    for (Date date : dates) {
      MonthCellHolder holder = getMonthCellByDate(date);
      if (holder != null) {
        holder.descriptor.setHighlighted(true);
      }
    }
    redrawMonths(this);
  }

  /** Highlights the days of dates on top: the best-record day. */
  public void highlightTopDates(Collection<Date> dates) {
    for (Date date : dates) {
      MonthCellHolder holder = getMonthCellByDate(date);
      if (holder != null) {
        // Works like highlightDates but sets the top flag, which is cleared only when init
        // rebuilds the cells.
        holder.descriptor.setHighlightedTop(true);
      }
    }
    redrawMonths(this);
  }

  public void setOnDateSelectedListener(CalendarDateListener listener) {
    dateListener = listener;
  }

  /** Adds a month view for each month, drawn with the current marks. */
  public void addMonthViews(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    for (int i = 0; i < months.size(); i++) {
      // Each view receives the values these fields hold at this point, including monthListener.
      LeleMonthView monthView = LeleMonthView.create(this, inflater, weekdayNameFormat, this,
          today, dividerColor, dayBackgroundResId, dayTextColorResId, titleTextColor,
          headerTextColor, monthListener);
      // Views start from the current descriptors, so marks made between init and this call show up
      // at once.
      monthView.init(months.get(i), cells.get(i), false, recordCount);
      addView(monthView);
    }
  }

  /** Clears the selected day and redraws. */
  public void clearSelection() {
    // Each descriptor's flag is reset as well as the list being emptied, so the next redraw draws
    // these cells as unselected.
    for (MonthCellDescriptor cell : selectedCells) {
      cell.setSelected(false);
    }
    selectedCells.clear();
    redrawMonths(this);
  }

  @Override
  public void onViewClicked(View cellView) {
    // The cast expects each cell view's tag to be its MonthCellDescriptor.
    MonthCellDescriptor cell = (MonthCellDescriptor) cellView.getTag();
    // Cells outside the month or outside minDate to maxDate ignore taps, with no selection and no
    // callback.
    if (!cell.isSelectable()) {
      return;
    }
    selectCell(cell);
    // The redraw happens before the callback, so the listener sees the tapped cell already drawn
    // as selected.
    redrawMonths(this);
    if (dateListener != null) {
      dateListener.onDateSelected(cell.getDate(), cellView);
    }
  }

  private void selectCell(MonthCellDescriptor cell) {
    // The previous selection is dropped first. Tapping the selected cell again leaves it selected.
    if (selectionMode == SelectionMode.SINGLE) {
      for (MonthCellDescriptor selected : selectedCells) {
        selected.setSelected(false);
      }
      selectedCells.clear();
    }
    cell.setSelected(true);
    selectedCells.add(cell);
  }

  /** The current-month cell of date and the index of its month, or null if it is not shown. */
  private MonthCellHolder getMonthCellByDate(Date date) {
    // This is a linear search over every cell of every month. It returns the first current-month
    // match together with that month's index.
    Calendar searchCal = Calendar.getInstance();
    searchCal.setTime(date);
    Calendar actCal = Calendar.getInstance();
    for (int index = 0; index < cells.size(); index++) {
      for (List<MonthCellDescriptor> week : cells.get(index)) {
        for (MonthCellDescriptor cell : week) {
          actCal.setTime(cell.getDate());
          // The current-month check matters because a month's leading and trailing days also
          // appear in the grids of its neighbours. The last day of one month can sit in the first
          // row of the next month's grid, and only its own month's cell matches.
          if (cell.isCurrentMonth() && sameDate(actCal, searchCal)) {
            return new MonthCellHolder(cell, index);
          }
        }
      }
    }
    return null;
  }

  /** The weeks of the month of startCal, each from the calendar's first day of week, at most 6. */
  private List<List<MonthCellDescriptor>> getMonthCells(Calendar startCal) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(startCal.getTime());
    setMidnight(cal);
    List<List<MonthCellDescriptor>> weeks = new ArrayList<List<MonthCellDescriptor>>();
    cal.set(Calendar.DAY_OF_MONTH, 1);
    // This is how many days of the previous month fill the first row. Example: the week starts on
    // Sunday (1) and the month starts on Wednesday (4), so offset is 3. If the week starts on
    // Monday (2) and the month starts on Sunday (1), offset is -1, which becomes 6.
    int offset = cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek();
    if (offset < 0) {
      offset += 7;
    }
    cal.add(Calendar.DATE, -offset);
    int month = startCal.get(Calendar.MONTH);
    int year = startCal.get(Calendar.YEAR);
    // A new week is started while its first day is not past the month, up to six weeks. The year
    // test lets a January grid begin in the previous December.
    while (weeks.size() < 6 && (cal.get(Calendar.YEAR) < year
        || (cal.get(Calendar.YEAR) == year && cal.get(Calendar.MONTH) <= month))) {
      List<MonthCellDescriptor> week = new ArrayList<MonthCellDescriptor>();
      weeks.add(week);
      for (int c = 0; c < 7; c++) {
        Date date = cal.getTime();
        boolean isCurrentMonth = cal.get(Calendar.MONTH) == month;
        // A day is selectable when it belongs to this month and lies in the half-open range from
        // minCal (included) to maxCal (excluded).
        boolean isSelectable = isCurrentMonth && !cal.before(minCal) && cal.before(maxCal);
        boolean isToday = sameDate(cal, today);
        // Each cell starts unselected, unhighlighted and with range state NONE; only the selection
        // and highlight flags are changed later.
        week.add(new MonthCellDescriptor(date, isCurrentMonth, isSelectable, false, isToday,
            false, false, cal.get(Calendar.DAY_OF_MONTH), RangeState.NONE));
        cal.add(Calendar.DATE, 1);
      }
    }
    return weeks;
  }

  /**
   * Only the time of day is cleared; the date stays the same.
   */
  private static void setMidnight(Calendar cal) {
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
  }

  /**
   * Comparing year and day of year ignores the time, so two moments of the same day match.
   */
  private static boolean sameDate(Calendar cal, Calendar other) {
    return cal.get(Calendar.YEAR) == other.get(Calendar.YEAR)
        && cal.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
  }
}
