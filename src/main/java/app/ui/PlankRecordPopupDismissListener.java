package app.ui;

import android.widget.PopupWindow;

/**
 * Closing the record popup calls the calendar's a() on the fragment's view.
 */
class PlankRecordPopupDismissListener implements PopupWindow.OnDismissListener {

	final PlankRecordCalendarFragment fragment;
	
	PlankRecordPopupDismissListener(PlankRecordCalendarFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDismiss() {
		fragment.calendarView.a();
	}
}
