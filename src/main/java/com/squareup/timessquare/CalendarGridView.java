package com.squareup.timessquare;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The rows of a month, one under another: child 0 is the header of weekday names, children 1 to 6
 * are the week rows. Lines in the divider colour separate the shown rows and the days.
 */
public class CalendarGridView extends LinearLayout {

  private final Paint dividerPaint = new Paint();
  private int numRows = 6;

  public CalendarGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void setDividerColor(int color) {
    dividerPaint.setColor(color);
    invalidate();
  }

  public void setDayBackground(int resId) {
    for (int i = 1; i < getChildCount(); i++) {
      CalendarRowView row = (CalendarRowView) getChildAt(i);
      for (int c = 0; c < row.getChildCount(); c++) {
        row.getChildAt(c).setBackgroundResource(resId);
      }
    }
  }

  public void setDayTextColor(int resId) {
    ColorStateList colors = getResources().getColorStateList(resId);
    for (int i = 1; i < getChildCount(); i++) {
      CalendarRowView row = (CalendarRowView) getChildAt(i);
      for (int c = 0; c < row.getChildCount(); c++) {
        ((TextView) row.getChildAt(c)).setTextColor(colors);
      }
    }
  }

  public void setHeaderTextColor(int color) {
    CalendarRowView header = (CalendarRowView) getChildAt(0);
    for (int c = 0; c < header.getChildCount(); c++) {
      ((TextView) header.getChildAt(c)).setTextColor(color);
    }
  }

  /** The number of week rows shown, below the header. */
  public void setNumRows(int numRows) {
    this.numRows = numRows;
    invalidate();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    int lastRow = Math.min(numRows, getChildCount() - 1);
    if (lastRow < 1) {
      return;
    }
    View firstWeek = getChildAt(1);
    int top = firstWeek.getTop();
    int bottom = getChildAt(lastRow).getBottom();
    // A line above every week row and one under the last.
    for (int i = 1; i <= lastRow; i++) {
      int y = getChildAt(i).getTop();
      canvas.drawLine(0, y, getWidth(), y, dividerPaint);
    }
    canvas.drawLine(0, bottom - 1, getWidth(), bottom - 1, dividerPaint);
    // A line between each two days, at the cell edges of the first week row.
    CalendarRowView row = (CalendarRowView) firstWeek;
    for (int c = 1; c < row.getChildCount(); c++) {
      int x = row.getLeft() + row.getChildAt(c).getLeft();
      canvas.drawLine(x, top, x, bottom, dividerPaint);
    }
  }
}
