/*
 * Handles month paging in the record calendar. Each handler builds the first day of the
 * neighbouring month, resets the fragment's range through prepareCalendarDate, redraws it from the
 * DAO, and asks the server for that month. The request is made only if the month has no history
 * tag and does not start after today. The tag key is the formatted month start, the same value
 * PlankRecordResponseCallback stores after fetching a past month.
 */
package app.ui;

import java.util.Calendar;

class PlankRecordMonthListener implements CalendarMonthListener {
	
	final PlankRecordCalendarFragment fragment;
	
	PlankRecordMonthListener(PlankRecordCalendarFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onPreviousMonth(final CalendarMonth month) {
        LogUtils.infoTagged("RecordCalendarFragment", "handlePreviousYear");
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set before the month changes. Otherwise, on the 31st, setting April would spill
        // over into May before the month is subtracted.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, month.getYear());
        calendar.set(Calendar.MONTH, month.getMonth());
        calendar.add(Calendar.MONTH, -1);
        // prepareCalendarDate has to run before refreshCalendar and the tag check, because both
        // read the new startDate.
        fragment.prepareCalendarDate(calendar);
        
        fragment.refreshCalendar();
        
        // fetch from the server only months not yet fetched and not in the future
        if(!fragment.recordDao.hasHistroyTag(DateUtils.formatDate(fragment.startDate.getTimeInMillis()))
        		&& fragment.startDate.getTimeInMillis() - fragment.today.getTimeInMillis() <= 0) {
        	fragment.requestRecords(fragment.startDate.getTimeInMillis());
        }
    }

    @Override
    public void onNextMonth(final CalendarMonth month) {
        LogUtils.infoTagged("RecordCalendarFragment", "handleNextYear");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, month.getYear());
        calendar.set(Calendar.MONTH, month.getMonth());
        // Same steps as onPreviousMonth, moving one month forward instead of back.
        calendar.add(Calendar.MONTH, 1);
        fragment.prepareCalendarDate(calendar);
        
        fragment.refreshCalendar();
        // A future month reached this way is drawn only from local data.
        if(!fragment.recordDao.hasHistroyTag(DateUtils.formatDate(fragment.startDate.getTimeInMillis()))
        		&& fragment.startDate.getTimeInMillis() - fragment.today.getTimeInMillis() <= 0) {
        	fragment.requestRecords(fragment.startDate.getTimeInMillis());
        }
    }
}
