/*
 * Shows one month of plank records in a calendar and pops up the records of a tapped day. Dates
 * come from the local PlankRecordDAO of the host PlankRecordActivity. Months are fetched from the
 * server through requestRecords, and PlankRecordResponseCallback stores the results and posts
 * refreshCalendar back through the handler. startDate, endDate, today and requestCalendar are
 * shared with the month, date and response listeners. prepareCalendarDate must run before
 * refreshCalendar, because the refresh reads the range it sets.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.PlankIncrementResponse;
import com.eldarix.lele.bean.PlankRecordBean;
import com.eldarix.lele.db.PlankRecordDAO;
import com.eldarix.lele.ui.plank.PlankRecordActivity;
import com.squareup.timessquare.LeleCalendarView;
import com.squareup.timessquare.LeleCalendarView.SelectionMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PlankRecordCalendarFragment extends Fragment {
	

	private ListPopupWindow popupWindow;
	/**
	 * Taken from the host activity in onCreateView; the listeners read it directly, so none of
	 * them may fire before the view is created.
	 */
	PlankRecordDAO recordDao;
	
	public PlankRecordCalendarFragment() {
		
	}
	
	/**
	 * Created together with the fragment, so the refresh runnables posted to it run on the looper
	 * of the thread that built the fragment.
	 */
	Handler handler = new Handler();
	/**
	 * Holds the start of the month most recently requested, so the response callback can tell
	 * whether that month is already complete.
	 */
	Calendar requestCalendar = Calendar.getInstance();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host must be a PlankRecordActivity; any other activity makes this cast throw.
		recordDao = ((PlankRecordActivity)getActivity()).recordDao;
		View layout = inflater
				.inflate(R.layout.fragment_plank_calendar, null);
		
		calendarView =
                (LeleCalendarView) layout.findViewById(R.id.calendar_view2);
		today = Calendar.getInstance();
		// Sets startDate and endDate to the current month before the calendar is initialised with
		// them.
		prepareCalendarDate(today);
		
		calendarView.init(startDate.getTime(), endDate.getTime())
				.setSelectionMode(SelectionMode.SINGLE)
				.setMonthListener(monthChangeListener);
		calendarView.setOnDateSelectedListener(dateSelectListener);
		
		calendarView.addMonthViews(getActivity());
		// refreshCalendar initialises the calendar again, this time with the highlighted record
		// days and the month's count from the DAO.
		refreshCalendar();
		// The current month is always requested when the view is created, whatever history tags
		// the DAO holds.
		requestRecords(startDate.getTimeInMillis());
		
		return layout;
	}
	
	LeleCalendarView calendarView;
	Calendar startDate = Calendar.getInstance();
	private Calendar endDate = Calendar.getInstance();
	Calendar today = Calendar.getInstance();
	
    private CalendarDateListener dateSelectListener = new PlankRecordDateSelectListener(this);
	
	private PlankRecordMonthListener monthChangeListener = new PlankRecordMonthListener(this);
	
	// sets the displayed range: from the first day of the given month to the first day of the next
	void prepareCalendarDate(Calendar calendar) {
		startDate.setTimeInMillis(calendar.getTimeInMillis());
        // truncateToMonth changes startDate in place and returns that same instance, so the
        // assignment keeps the same object.
        startDate = truncateToMonth(startDate);
        endDate.setTimeInMillis(calendar.getTimeInMillis());
        // Adding the month before setting day 1 keeps month-end dates correct: 31 January plus one
        // month is clamped to the end of February, and then set to 1 February.
        endDate.add(Calendar.MONTH, 1);
        endDate.set(Calendar.DAY_OF_MONTH, 1);
        endDate.set(Calendar.HOUR_OF_DAY, 0);
        endDate.set(Calendar.SECOND, 0);
        endDate.set(Calendar.MINUTE, 0);
        endDate.set(Calendar.MILLISECOND, 0);
        LogUtils.infoTagged("RecordCalendarFragment", "prepareCalendarDate:" + 
        DateUtils.formatDateTimeMinute(startDate.getTimeInMillis())
        + "  -  " + DateUtils.formatDateTimeMinute(endDate.getTimeInMillis()));
	}
	
	void requestRecords(long startTime) {
		// The server and the DAO use seconds, so the milliseconds are divided by 1000; for
		// example, 1700000000123 ms becomes "1700000000".
		String timestamp = String.valueOf(startTime / 1000);
		requestCalendar.setTimeInMillis(startTime);
		PlankIncrementRequest request = new PlankIncrementRequest(getActivity(), recordsCallback)
		.setUserId(String.valueOf(AppContext.getInstance().getUserId()))
		.setTime(timestamp);
		AppContext.getInstance().addRequestWithTag(request, "PlankRecordActivity");
	}
	
	/**
	 * Clears the day, hour, minute, second and millisecond fields on the given Calendar itself,
	 * not on a copy.
	 */
	private Calendar truncateToMonth(Calendar startDate) {
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        return startDate;
    }
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	
	private JsonResponseListener<PlankIncrementResponse> recordsCallback = new PlankRecordResponseCallback(this);
	
	final void refreshCalendar() {
		
		// Drops the old month views first, because addMonthViews at the end builds them again from
		// the new settings.
		calendarView.removeAllViews();
		ArrayList<Date> dateList = recordDao.getRecordDate(
				String.valueOf(startDate.getTimeInMillis() / 1000),
				String.valueOf(endDate.getTimeInMillis() / 1000));
		int monthCount = recordDao.getRecordCount(
				String.valueOf(startDate.getTimeInMillis() / 1000),
				String.valueOf(endDate.getTimeInMillis() / 1000));
		Calendar selectedDate = null;
		// The activity's startTime is read as seconds in a string; a null or empty value means no
		// day is selected.
		String selectedPref = ((PlankRecordActivity)getActivity()).startTime;
		if (!StringUtils.isEmpty(selectedPref)) {
			selectedDate = Calendar.getInstance();
			selectedDate.setTimeInMillis(Long.valueOf(selectedPref) * 1000);
		}

		// the selected day is shown as selected, so drop it from the marked record days
		if (selectedDate != null) {
			if (selectedDate.getTimeInMillis() >= startDate.getTimeInMillis()
					&& selectedDate.getTimeInMillis() < endDate
							.getTimeInMillis()) {
				String day = DateUtils.formatDate(selectedDate
						.getTimeInMillis());
				LogUtils.infoTagged("RecordCalendarFragment", "");
				for (Date date : dateList) {
					if (day.equals(DateUtils.formatDate(date.getTime()))) {
						// Only the first matching date is removed, and breaking straight after the
						// removal keeps the for-each loop from calling next() on a changed
						// ArrayList, which would throw ConcurrentModificationException.
						dateList.remove(date);
						break;
					}
				}
			}
		}

		// The selected day is highlighted only when it falls in the half-open range [startDate,
		// endDate); otherwise only the record days are marked.
		if (selectedDate != null
				&& selectedDate.getTimeInMillis() >= startDate
						.getTimeInMillis()
				&& selectedDate.getTimeInMillis() < endDate.getTimeInMillis()) {
			calendarView
					.init(startDate.getTime(), endDate.getTime())
					.setSelectionMode(SelectionMode.SINGLE).setMonthListener(monthChangeListener)
					.highlightTopDate(selectedDate.getTime()).highlightDates(dateList)
					.setRecordCount(monthCount);
		} else {
			calendarView
					.init(startDate.getTime(), endDate.getTime())
					.setSelectionMode(SelectionMode.SINGLE).setMonthListener(monthChangeListener)
					.highlightDates(dateList).setRecordCount(monthCount);
		}
		// The date listener is attached again after init, and it has to be in place before the
		// month views are built.
		calendarView.setOnDateSelectedListener(dateSelectListener);

		
		calendarView.addMonthViews(getActivity());
	}
	
	public void showRecordPopup(ArrayList<PlankRecordBean> recordList,
			View view) {
		popupWindow = new ListPopupWindow(getActivity());
		// SimpleAdapter pairs from and to by position, so each key's value goes into the view at
		// the same index.
		String[] from = { "Day", "Count", "Time" };
		int[] to = { R.id.plank_pop_day, R.id.plank_pop_count, R.id.plank_pop_time };
		ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (int index = 0; index < recordList.size(); index++) {
			Map<String, String> dataItem = new HashMap<String, String>();
			dataItem.put("Day",
					DateUtils.formatDate((Long.valueOf(
							recordList.get(index).getTimestamp())) * 1000));
			// The count label is numbered from 1, in list order.
			dataItem.put("Count", "计次" + (index + 1));
			dataItem.put("Time",
					DateUtils.formatDurationString(recordList.get(index)
							.getDuration()));
			data.add(dataItem);
		}
		SimpleAdapter dataAdapter = new SimpleAdapter(
				getActivity(), data, R.layout.listview_item_plank_pop,
				from, to);
		popupWindow.setAdapter(dataAdapter);
		if (view != null) {
			popupWindow.setAnchorView(view);
		}
		// The width is 300 dp, turned into pixels for this device.
		popupWindow.setWidth(AppContext.dpToPx(getActivity(), 300));

		popupWindow.show();
		// The divider is set after show(), because the popup's list view exists only once the
		// popup is shown.
		popupWindow.getListView().setDivider(
				this.getResources().getDrawable(R.drawable.list_divider));

		popupWindow.getListView().setDividerHeight(
				AppContext.dpToPx(getActivity(), 0.5f));
		
		// Dismissal is handled by PlankRecordPopupDismissListener, which goes back to the
		// fragment's calendar view.
		popupWindow.setOnDismissListener(new PlankRecordPopupDismissListener(this));
    }
}
