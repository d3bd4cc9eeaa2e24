/*
 * Confirms the date and time dialog of the creation screen. It copies the picker values into the
 * activity's shared Calendar, shows them formatted in the time text, closes the dialog, then marks
 * the time as chosen and switches to the coloured time icon.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.event.CreateActivityActivity;

import java.text.SimpleDateFormat;

public class DateSetClickListener implements View.OnClickListener {

	final CreateActivityActivity activity;

	public DateSetClickListener(final CreateActivityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// DatePicker and Calendar both count months from 0, so March arrives as 2 and passes
		// through unchanged; seconds and milliseconds keep their earlier values.
		CreateActivityActivity.getCalendar(activity).set(
				CreateActivityActivity.getDatePicker(activity).getYear(),
				CreateActivityActivity.getDatePicker(activity).getMonth(),
				CreateActivityActivity.getDatePicker(activity).getDayOfMonth(),
				CreateActivityActivity.getTimePicker(activity).getCurrentHour(),
				CreateActivityActivity.getTimePicker(activity).getCurrentMinute());
		// The 24-hour pattern means 3 pm is shown as 15:00.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String dateStr = sdf.format(CreateActivityActivity.getCalendar(activity).getTime());
		CreateActivityActivity.getTimeTextView(activity).setText(dateStr);
		CreateActivityActivity.getTimeDialog(activity).dismiss();
		CreateActivityActivity.setTimeSelected(activity, true);
		CreateActivityActivity.getTimeIcon(activity).setImageResource(
				R.drawable.big_time_color_icon);
	}
	

}
