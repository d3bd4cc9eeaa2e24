/*
 * Callback told when a date is selected or unselected, along with the view.
 */
package app.ui;

import android.view.View;

import java.util.Date;

public interface CalendarDateListener {

  public void onDateUnselected(Date date, View view);

  public void onDateSelected(Date date, View view);
}
