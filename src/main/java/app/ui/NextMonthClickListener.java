package app.ui;

import android.view.View;

import com.squareup.timessquare.LeleMonthView;

/**
 * The next-month arrow: forwards the month it was built with; the clicked view is ignored.
 */
public class NextMonthClickListener implements View.OnClickListener {

  final LeleMonthView monthView;
  final CalendarMonth monthDescriptor;

  public NextMonthClickListener(LeleMonthView monthView, CalendarMonth monthDescriptor) {
    this.monthView = monthView;
    this.monthDescriptor = monthDescriptor;
  }

  @Override
  public void onClick(View v) {
    // A null result means no listener is set, so the click is dropped.
    if (LeleMonthView.getDelegate(monthView) != null) {
      LeleMonthView.getDelegate(monthView).onNextMonth(monthDescriptor);
    }
  }
}
