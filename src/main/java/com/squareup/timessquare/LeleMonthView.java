/*
 * Renders one calendar month as a header with month, year and record count, a weekday header row
 * and up to six week rows of day cells. The static factory inflates the layout, applies colors and
 * fills weekday names. init must run afterwards to bind the cell descriptors, visibility and
 * previous/next listeners for a given month. The click listener and month delegate are stored per
 * view, and the delegate is read back through a static accessor.
 */
package com.squareup.timessquare;

import app.ui.CalendarIds;
import app.ui.CalendarLayouts;
import app.ui.CalendarMonth;
import app.ui.CalendarMonthListener;
import app.ui.CalendarLog;
import app.ui.NextMonthClickListener;
import app.ui.PreviousMonthClickListener;
import app.ui.ViewClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

/** A single month of cells. */
public class LeleMonthView extends LinearLayout {
  CalendarGridView calendarGrid;

  private CalendarMonthListener delegate;
  private ViewClickListener listener;
/**
 * Twelve labels indexed directly by month.getMonth() in init.
 */
String[] monthNames = 
{
		      "一月","二月","三月","四月","五月",
		      "六月","七月","八月","九月","十月","十一月",
		      "十二月" };

  public LeleMonthView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  TextView titleView;
  TextView titleMonthView;
  TextView yearView;
  TextView recordCountView;
  ImageView prevButton;
  ImageView nextButton;
  

  /**
   * Caches child views once inflation finishes; the style setters and init dereference these
   * fields, so they fail if called before inflation completes.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
   
    titleView = (TextView) findViewById(CalendarIds.title);
    titleMonthView =(TextView) findViewById(CalendarIds.title_month);
    yearView =(TextView) findViewById(CalendarIds.year);
    recordCountView =(TextView) findViewById(CalendarIds.recordcount);
    
    prevButton = (ImageView) findViewById(CalendarIds.cal_previous);
    nextButton = (ImageView) findViewById(CalendarIds.cal_next);
    calendarGrid = (CalendarGridView) findViewById(CalendarIds.calendar_grid);
  }

  public static LeleMonthView create(ViewGroup parent, LayoutInflater inflater,
      DateFormat weekdayNameFormat, ViewClickListener listener, Calendar today, int dividerColor,
      int dayBackgroundResId, int dayTextColorResId, int titleTextColor, int headerTextColor,
      CalendarMonthListener delegate) {
    // attachToRoot is false, so the caller must add the returned view to its parent.
    // onFinishInflate has already run here, which the setters below rely on.
    final LeleMonthView view = (LeleMonthView) inflater.inflate(CalendarLayouts.lele_month, parent, false);

    view.setDividerColor(dividerColor);
    view.setDayTextColor(dayTextColorResId);
    view.setTitleTextColor(titleTextColor);
    view.setHeaderTextColor(headerTextColor);
    // Zero means no custom background, leaving the layout's default in place.
    if (dayBackgroundResId != 0) {
      view.setDayBackground(dayBackgroundResId);
      
    }

      // Fill the header row with weekday names, starting at the calendar's first day of week.
      final int originalDayOfWeek = today.get(Calendar.DAY_OF_WEEK);
      final int firstDayOfWeek = today.getFirstDayOfWeek();
      
      final CalendarRowView headerRow = (CalendarRowView) view.calendarGrid.getChildAt(0);
      for (int offset = 0; offset < 7; offset++) {
        // With a lenient Calendar, values past SATURDAY (7) roll into the next week. For example,
        // MONDAY (2) plus offset 6 gives 8, which resolves to a Sunday, and only the weekday name
        // is used.
        today.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + offset);
        final TextView textView = (TextView) headerRow.getChildAt(offset);
        textView.setText(weekdayNameFormat.format(today.getTime()));
      }
      // today belongs to the caller and was mutated by the loop, so its day of week is put back.
      today.set(Calendar.DAY_OF_WEEK, originalDayOfWeek);

    view.listener = listener;
    view.delegate = delegate;
    return view;
  }

  public void init(CalendarMonth month, List<List<MonthCellDescriptor>> cells,
      boolean displayOnly, int recordCount) {
    CalendarLog.logFormat("Initializing MonthView (%d) for %s", System.identityHashCode(this), month);
    long start = System.currentTimeMillis();

    titleMonthView.setText(monthNames[month.getMonth()]);
    // Integer addition happens before string concatenation, so getMonth() 0 yields "1" while
    // monthNames[0] is used for the text label.
    titleView.setText(month.getMonth()+1+"");
    yearView.setText(month.getYear() + "年");
    recordCountView.setText(recordCount + "条记录");

    final int numRows = cells.size();
    calendarGrid.setNumRows(numRows);
    // Grid child 0 is the weekday header, so week i lives at child i+1. With five weeks of cells,
    // children 1 to 5 are shown and child 6 is hidden.
    for (int i = 0; i < 6; i++) {
      CalendarRowView weekRow = (CalendarRowView) calendarGrid.getChildAt(i + 1);
      // Every row gets the listener, including rows hidden below.
      weekRow.setListener(this.listener);
      if (i < numRows) {
        weekRow.setVisibility(VISIBLE);
        List<MonthCellDescriptor> week = cells.get(i);
        for (int c = 0; c < week.size(); c++) {
          MonthCellDescriptor cellDescriptor = week.get(c);
          CalendarCellView cellView = (CalendarCellView) weekRow.getChildAt(c);
          cellView.setText(Integer.toString(cellDescriptor.getValue()));

          boolean selectable = cellDescriptor.isCurrentMonth();
          // Enabled state follows month membership only, while clickability depends solely on
          // displayOnly, so an out-of-month cell can still be clickable.
          cellView.setEnabled(selectable);
          
          cellView.setClickable(!displayOnly);
        
          cellView.setSelectable(cellDescriptor.isSelectable());
          cellView.setSelected(cellDescriptor.isSelected());
      
          cellView.setCurrentMonth(cellDescriptor.isCurrentMonth());
          cellView.setToday(cellDescriptor.isToday());
          cellView.setRangeState(cellDescriptor.getRangeState());
          cellView.setHighlighted(cellDescriptor.isHighlighted());

          cellView.setHighlightedTop(cellDescriptor.isHighlightedTop());
          // Lets any code holding the cell view recover its descriptor.
          cellView.setTag(cellDescriptor);
        }
      } else {
        weekRow.setVisibility(GONE);
      }
    }
    // New listeners bound to this month replace those from any earlier init call on a reused view.
    nextButton.setOnClickListener(new NextMonthClickListener(LeleMonthView.this, month));
    prevButton.setOnClickListener(new PreviousMonthClickListener(LeleMonthView.this, month));
    long end = System.currentTimeMillis();


    CalendarLog.logFormat("MonthView.init took %d ms", end-start);
  }

  public void setDividerColor(int color) {
    calendarGrid.setDividerColor(color);
  }

  public void setDayBackground(int resId) {
    calendarGrid.setDayBackground(resId);
  }

  public void setDayTextColor(int resId) {
    calendarGrid.setDayTextColor(resId);
  }
  
  /**
   * Only titleView is recolored; the month name, year and record count views keep their layout
   * colors.
   */
  public void setTitleTextColor(int color) {
    titleView.setTextColor(color);
  }
  
  public void setHeaderTextColor(int color) {
    calendarGrid.setHeaderTextColor(color);
  }
  
  /**
   * Static accessor for the private delegate field, which has no instance getter.
   */
  public static CalendarMonthListener getDelegate(LeleMonthView leleMonthView) {
    return leleMonthView.delegate;
  } 

}
