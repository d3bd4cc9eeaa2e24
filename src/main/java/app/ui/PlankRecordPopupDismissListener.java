package app.ui;

import android.widget.PopupWindow;

/**
 * Closing the record popup clears the selected day of the fragment's calendar.
 */
class PlankRecordPopupDismissListener implements PopupWindow.OnDismissListener {

	final PlankRecordCalendarFragment fragment;
	
	PlankRecordPopupDismissListener(PlankRecordCalendarFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDismiss() {
		fragment.calendarView.clearSelection();
	}
}
