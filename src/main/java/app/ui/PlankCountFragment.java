/*
 * Shows recent plank records in an expandable list and reports duration totals to the hosting
 * PlankRecordActivity. When the view is created, it sends a network request for recent records and
 * at once binds an adapter over the records the activity's DAO holds; RecentRecordsCallback later
 * replaces that data and rebinds. The records map is state shared with PlankRecordAdapter, which
 * reads it by position.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.PlankRecentResponse;
import com.eldarix.lele.bean.PlankRecordBean;
import com.eldarix.lele.db.PlankRecordDAO;
import com.eldarix.lele.ui.plank.PlankRecordActivity;

import java.util.Map;
import java.util.Set;

public class PlankCountFragment extends Fragment {
    private PlankRecordDAO recordDao;
    private JsonResponseListener<PlankRecentResponse> recentCallback = new RecentRecordsCallback(this);
    Map<String, Map<String, PlankRecordBean>> records;
    ExpandableListView expandableList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a PlankRecordActivity; any other activity fails this cast.
        recordDao = ((PlankRecordActivity) getActivity()).recordDao;
        View view = inflater.inflate(R.layout.fragment_plank_recent, null);
        expandableList = (ExpandableListView) view.findViewById(R.id.lv_plank_recent);
        expandableList.setGroupIndicator(null);
        // The request goes out before local data is bound, so the list first shows stored records
        // and is rebuilt when the response arrives.
        requestRecords();
        bindAdapter();
        return view;
    }

    private void bindAdapter() {
        records = recordDao.getRecentRecords();
        expandableList.setAdapter(new PlankRecordAdapter(this, getActivity()));

    }

    private void requestRecords() {

        RecentPlankRecordRequest request = new RecentPlankRecordRequest(getActivity(), recentCallback).setUserId(String.valueOf(AppContext.getInstance().getUserId()));

        AppContext.getInstance().addRequestWithTag(request, "PlankRecordActivity");
    }

    /**
     * Adds every record's duration to the total and keeps the largest single one as today's time;
     * null reports a total of 0 and leaves today's time untouched. A non-numeric duration makes
     * Long.valueOf throw, which is only printed.
     */
    void reportDurations(Map<String, PlankRecordBean> latestInfo) {
        try {
            long todayTime = 0L;
            long timeLength = 0L;
            if (latestInfo == null) {
                ((PlankRecordActivity) getActivity()).updateRecordTime(0L);
            } else {
                Set<String> latestTimestamp = latestInfo.keySet();
                for (String key : latestTimestamp) {
                    long tempDuration = Long.valueOf((latestInfo.get(key)).getDuration());
                    timeLength += tempDuration;
                    if (tempDuration > todayTime) {
                        todayTime = tempDuration;
                    }
                }
                ((PlankRecordActivity) getActivity()).updateRecordTime(timeLength);
                ((PlankRecordActivity) getActivity()).updateTodayTime(todayTime);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Splits milliseconds into hours, minutes, seconds and hundredths, padding each to two digits
     * by keeping the last two characters; the returned text is minutes:seconds.hundredths.
     * Example: 125430 gives 2 min, 5 s and 43 hundredths, so "02:05.43".
     */
    public String formatDuration(long inputTime) {
        if (inputTime >= 100 * 3600 * 1000) { //大于等于100小时
            return "00:00.00";
        }
        long hourTmp = inputTime / (3600 * 1000);
        String hour = "0" + hourTmp;
        hour = hour.substring(hour.length() - 2, hour.length());
        long minTmp = (inputTime - hourTmp * 3600 * 1000) / (60 * 1000);
        String min = "0" + minTmp;
        min = min.substring(min.length() - 2, min.length());
        String ss = "0" + (inputTime - hourTmp * 3600 * 1000 - minTmp * 60 * 1000) / 1000;
        ss = ss.substring(ss.length() - 2, ss.length());
        String ms = "0" + inputTime % 1000 / 10;
        ms = ms.substring(ms.length() - 2, ms.length());
        return min + ":" + ss + "." + ms;
    }
}
