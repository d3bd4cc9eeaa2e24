/*
 * Copies the date picked in the birthday dialog into the info page's fields and label, and marks
 * the birthday as chosen so Next can pass its check.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	final RegistInfoFragment fragment;

	BirthdayDateSetListener(RegistInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		fragment.dateChosen = true;
		fragment.day = dayOfMonth;
		// The picker counts months from zero, so a monthOfYear of 4 is stored and shown as 5.
		fragment.month = monthOfYear + 1;
		fragment.year = year;
		LogUtils.debugTagged("test", year + "年" + (monthOfYear + 1) + "月"
				+ dayOfMonth + "日");
		fragment.birthdayView.setText(year + "年" + (monthOfYear + 1) + "月"
				+ dayOfMonth + "日");
	}
}
