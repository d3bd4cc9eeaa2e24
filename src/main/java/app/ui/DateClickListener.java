/*
 * Callback that receives the Date of a click.
 */
package app.ui;

import java.util.Date;

public interface DateClickListener {

  void onDateClicked(Date date);
}
