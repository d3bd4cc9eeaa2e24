/*
 * Keeps a day cell's calendar flags and turns them into extra drawable states, so background and
 * text selectors can react to them. Each setter stores one flag and calls refreshDrawableState,
 * which rebuilds the state set through onCreateDrawableState.
 */
package com.squareup.timessquare;

import app.ui.CalendarAttrs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.squareup.timessquare.MonthCellDescriptor.RangeState;

/** A day cell. Its states are drawable states, so the selectors for background and text use them. */
public class CalendarCellView extends TextView {

  /**
   * All flags start false and the range state starts at NONE, so a new cell adds no states of its
   * own until a setter runs.
   */
  private boolean isSelectable = false;
  private boolean isCurrentMonth = false;
  private boolean isToday = false;
  private boolean isHighlighted = false;
  private boolean isHighlightedTop = false;
  private RangeState rangeState = RangeState.NONE;

  public CalendarCellView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setSelectable(boolean isSelectable) {
    this.isSelectable = isSelectable;
    refreshDrawableState();
  }

  public void setCurrentMonth(boolean isCurrentMonth) {
    this.isCurrentMonth = isCurrentMonth;
    refreshDrawableState();
  }

  public void setToday(boolean isToday) {
    this.isToday = isToday;
    refreshDrawableState();
  }

  public void setRangeState(RangeState rangeState) {
    this.rangeState = rangeState;
    refreshDrawableState();
  }

  public void setHighlighted(boolean highlighted) {
    this.isHighlighted = highlighted;
    refreshDrawableState();
  }

  public void setHighlightedTop(boolean highlightedTop) {
    this.isHighlightedTop = highlightedTop;
    refreshDrawableState();
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    // At most six states of this view are added: the five flags and one range state.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 6);
    // Flags are packed from index 0 and count tracks how many are set. For example, a selectable,
    // current-month cell that is today ends with count 3 and holds those three states.
    int[] states = new int[6];
    int count = 0;
    if (isSelectable) {
      states[count++] = CalendarAttrs.state_selectable;
    }
    if (isCurrentMonth) {
      states[count++] = CalendarAttrs.state_current_month;
    }
    if (isToday) {
      states[count++] = CalendarAttrs.state_today;
    }
    if (isHighlighted) {
      states[count++] = CalendarAttrs.state_highlighted;
    }
    if (isHighlightedTop) {
      states[count++] = CalendarAttrs.state_highlighted_top;
    }
    // Only one of the three range states can be added; NONE adds nothing.
    if (rangeState == RangeState.FIRST) {
      states[count++] = CalendarAttrs.state_range_first;
    } else if (rangeState == RangeState.MIDDLE) {
      states[count++] = CalendarAttrs.state_range_middle;
    } else if (rangeState == RangeState.LAST) {
      states[count++] = CalendarAttrs.state_range_last;
    }
    // Only the set entries are merged, so the unused zero slots of states never reach the drawable
    // state.
    int[] added = new int[count];
    System.arraycopy(states, 0, added, 0, count);
    mergeDrawableStates(drawableState, added);
    return drawableState;
  }
}
