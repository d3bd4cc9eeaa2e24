/*
 * Stores server records for one requested month in the local DAO and then redraws the calendar.
 * Each entry of the response map becomes one ContentValues row with the entry's key, duration,
 * formatted date and timestamp, and the rows are bulk inserted together. A month that ended before
 * the current month is also given a history tag, so the month listener stops requesting it. The
 * redraw is posted to the fragment's handler, not called directly.
 */
package app.ui;

import android.content.ContentValues;

import com.eldarix.lele.api.response.PlankIncrementResponse;

import java.util.Calendar;

class PlankRecordResponseCallback extends JsonResponseListener<PlankIncrementResponse> {
		
		final PlankRecordCalendarFragment fragment;
		
		PlankRecordResponseCallback(PlankRecordCalendarFragment fragment) {
			this.fragment = fragment;
		}
		
		@Override
		public void onSuccess(PlankIncrementResponse result) {
			
			// The array is sized from the key set before the loop, so every slot is filled exactly
			// once; an empty response inserts an empty array.
			ContentValues[] valueArray = new ContentValues[result.getData().keySet().size()];
			int index = 0;
			
			String startTime = null;
			for (String key : result.getData().keySet()) {
				ContentValues values = new ContentValues();
				values.put("key", key);
				values.put("duration", result.getData().get(key).getDuration());
				// The timestamp is in seconds, so it is multiplied by 1000 before formatting; the
				// raw seconds are stored next to it.
				values.put("date", DateUtils.formatDate((Long.valueOf(result.getData().get(key).getTimestamp())) * 1000));
				values.put("timestamp", result.getData().get(key).getTimestamp());
				valueArray[index] = values;
				index++;
				
				if (startTime == null) {
					startTime = result.getData().get(key).getTimestamp();
				}
			}
			
			fragment.recordDao.bulkInsertHistroy(valueArray);
			
			// months before the current one are complete, so mark them as fetched
			if(fragment.requestCalendar.get(Calendar.YEAR) < fragment.today.get(Calendar.YEAR)
				|| (fragment.requestCalendar.get(Calendar.YEAR) == fragment.today.get(Calendar.YEAR) 
						&& fragment.requestCalendar.get(Calendar.MONTH) < fragment.today.get(Calendar.MONTH))) {
				ContentValues tagValues = new ContentValues();
				// The month key is the formatted start of the requested month, the same value the
				// month listener checks with hasHistroyTag.
				tagValues.put("month", DateUtils.formatDate(fragment.requestCalendar.getTimeInMillis()));
				tagValues.put("timestamp", fragment.requestCalendar.getTimeInMillis());
				tagValues.put("rquest_time", System.currentTimeMillis());
				fragment.recordDao.insertHistroyTag(tagValues);
			}
			
			fragment.handler.post(new PlankRecordRefreshRunnable(this));
		}

		@Override
		public void onFailure(int errorCode, String errorMessage) {
			// On failure only a toast is shown: nothing is inserted and the calendar is not
			// redrawn.
			JsonResponseListener.showErrorToast(fragment.getActivity(), errorCode, errorMessage);
		}

		@Override
		public void onFinish() {
			
		}
	}
