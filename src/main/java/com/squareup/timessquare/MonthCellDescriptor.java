/*
 * Holds one day of a month grid: its date, its day-of-month number and the flags a cell view
 * draws. Date, number, month, today, selectable and range state are fixed at construction. Only
 * the selected and highlight flags change afterwards, and LeleCalendarView changes them.
 */
package com.squareup.timessquare;

import java.util.Date;

/** One day cell of a month: its date, number and the states the cell view shows. */
public class MonthCellDescriptor {

  public enum RangeState {
    NONE, FIRST, MIDDLE, LAST
  }

  /**
   * As LeleCalendarView builds them, this is the day's midnight.
   */
  private final Date date;
  /**
   * The day of month shown in the cell, from 1 to 31.
   */
  private final int value;
  private final boolean isCurrentMonth;
  private boolean isSelected;
  private final boolean isToday;
  private final boolean isSelectable;
  private boolean isHighlighted;
  /** Marks the best-record day. */
  private boolean highlightedTop;
  private final RangeState rangeState;

  /**
   * The constructor is package-private, so descriptors are made inside this package.
   * LeleCalendarView always passes RangeState.NONE.
   */
  MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable, boolean selected,
      boolean today, boolean highlighted, boolean highlightedTop, int value,
      RangeState rangeState) {
    this.date = date;
    this.isCurrentMonth = currentMonth;
    this.isSelectable = selectable;
    this.isSelected = selected;
    this.isToday = today;
    this.isHighlighted = highlighted;
    this.highlightedTop = highlightedTop;
    this.value = value;
    this.rangeState = rangeState;
  }

  public Date getDate() {
    return date;
  }

  public boolean isCurrentMonth() {
    return isCurrentMonth;
  }

  public boolean isSelectable() {
    return isSelectable;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  boolean isHighlighted() {
    return isHighlighted;
  }

  /**
   * Package-private, so only this package can change the highlight marks; they stay set until the
   * cells are rebuilt.
   */
  void setHighlighted(boolean highlighted) {
    isHighlighted = highlighted;
  }

  /** Whether this is the best-record day. */
  boolean isHighlightedTop() {
    return highlightedTop;
  }

  void setHighlightedTop(boolean highlightedTop) {
    this.highlightedTop = highlightedTop;
  }

  public boolean isToday() {
    return isToday;
  }

  public RangeState getRangeState() {
    return rangeState;
  }

  public int getValue() {
    return value;
  }
}
