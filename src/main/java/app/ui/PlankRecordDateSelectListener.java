/*
 * Answers a tap on a calendar day by loading that day's records from the fragment's DAO and
 * showing them in the fragment's popup, anchored on the tapped view. The day is the half-open
 * range from its midnight to the next midnight, passed as seconds. For example, a tap on 31 May
 * covers 31 May 00:00 up to 1 June 00:00.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.bean.PlankRecordBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

class PlankRecordDateSelectListener implements CalendarDateListener {
    
	final PlankRecordCalendarFragment fragment;
	
    PlankRecordDateSelectListener(PlankRecordCalendarFragment fragment) {
    	this.fragment = fragment;
    }

	@Override
	public void onDateSelected(Date dateTime, View anchorView) {
		Calendar startDate = Calendar.getInstance();
		startDate.setTime(dateTime);
		startDate.set(Calendar.HOUR_OF_DAY, 0);
		startDate.set(Calendar.SECOND, 0);
		startDate.set(Calendar.MINUTE, 0);
		startDate.set(Calendar.MILLISECOND, 0);
		Calendar endDate = Calendar.getInstance();
		endDate.setTime(dateTime);
		// Adding one DATE rolls across month and year ends, so the end of the range is always the
		// following midnight.
		endDate.add(Calendar.DATE, 1);
		endDate.set(Calendar.HOUR_OF_DAY, 0);
		endDate.set(Calendar.SECOND, 0);
		endDate.set(Calendar.MINUTE, 0);
		endDate.set(Calendar.MILLISECOND, 0);
		
		ArrayList<PlankRecordBean> recordList = fragment.recordDao
				.getRecords(String.valueOf(startDate
				.getTimeInMillis() / 1000),
				String.valueOf(endDate.getTimeInMillis() / 1000));
		// An empty list still opens the popup, which then has no rows.
		fragment.showRecordPopup(recordList, anchorView);
	}

	@Override
	public void onDateUnselected(Date dateTime, View anchorView) {
		
	}
}
