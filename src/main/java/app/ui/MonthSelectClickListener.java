package app.ui;

import android.view.View;

import com.squareup.timessquare.LeleMonthView;

/**
 * Forwards a selection of the month it was built with; the clicked view is ignored.
 */
public class MonthSelectClickListener implements View.OnClickListener {

  final LeleMonthView monthView;
  final CalendarMonth monthDescriptor;

  public MonthSelectClickListener(LeleMonthView monthView, CalendarMonth monthDescriptor) {
    this.monthView = monthView;
    this.monthDescriptor = monthDescriptor;
  }

  @Override
  public void onClick(View v) {
    // A null result means no listener is set, so the click is dropped.
    if (LeleMonthView.getDelegate(monthView) != null) {
      LeleMonthView.getDelegate(monthView).onMonthSelected(monthDescriptor);
    }
  }
}
