package app.ui;

import android.view.View;

import com.squareup.timessquare.LeleMonthView;

/**
 * Forwards a deselection of the month it was built with; the clicked view is ignored.
 */
public class MonthDeselectClickListener implements View.OnClickListener {

  final LeleMonthView monthView;
  final CalendarMonth monthDescriptor;

  public MonthDeselectClickListener(LeleMonthView monthView, CalendarMonth monthDescriptor) {
    this.monthView = monthView;
    this.monthDescriptor = monthDescriptor;
  }

  @Override
  public void onClick(View v) {
    // A null result means no listener is set, so the click is dropped.
    if (LeleMonthView.getDelegate(monthView) != null) {
      LeleMonthView.getDelegate(monthView).onMonthDeselected(monthDescriptor);
    }
  }
}
