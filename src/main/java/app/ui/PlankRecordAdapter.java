/*
 * Adapts the fragment's nested records map to an ExpandableListView: each outer key is a group row
 * and each inner entry is a child row. Positions become keys by turning the key sets into arrays
 * on every call, so order follows the maps' own iteration order, and the data must not change
 * between calls. Group rows show a date, a count, and the longest and total durations; child rows
 * show an attempt number and a duration, with the longest one highlighted.
 */
package app.ui;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.eldarix.lele.R;
import com.eldarix.lele.bean.PlankRecordBean;

import java.util.Map;

public class PlankRecordAdapter extends BaseExpandableListAdapter {

    final PlankCountFragment fragment;

    /**
     * Maps a group position to the key of that group's longest record; getGroupView fills it and
     * getChildView reads it.
     */
    Map<Integer, String> checkedPositions = new ArrayMap<>();

    Activity activity;

    public PlankRecordAdapter(PlankCountFragment host, Activity activity) {
        super();
        this.fragment = host;
        this.activity = activity;

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Both lookups index keySet().toArray(), so the positions must stay below what
        // getGroupCount and getChildrenCount report.
        Map<String, PlankRecordBean> group = fragment.records.get(fragment.records.keySet().toArray()[groupPosition]);
        PlankRecordBean child = group.get(group.keySet().toArray()[childPosition]);
        return child;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return fragment.records.get(fragment.records.keySet().toArray()[groupPosition]).keySet().size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused.
        convertView = LayoutInflater.from(activity).inflate(
                R.layout.listview_item_plank_record, null);
        PlankRecordBean child = (PlankRecordBean) getChild(groupPosition, childPosition);
        TextView record1 = (TextView) convertView.findViewById(R.id.tv_record_1);
        TextView record2 = (TextView) convertView.findViewById(R.id.tv_record_2);
        TextView record3 = (TextView) convertView.findViewById(R.id.tv_record_3);
        TextView record4 = (TextView) convertView.findViewById(R.id.tv_record_4);
        record1.setText("");
        // Child labels count from 1, so the first child shows the plank_jici text followed by 1.
        record2.setText(fragment.getResources().getText(R.string.plank_jici).toString() + (childPosition + 1));
        record3.setText(fragment.formatDuration(Long.valueOf(child.getDuration())));
        record4.setText("");
        record1.setTextColor(activity.getResources().getColor(R.color.white));
        record2.setTextColor(activity.getResources().getColor(R.color.white));
        record3.setTextColor(activity.getResources().getColor(R.color.white));
        record4.setTextColor(activity.getResources().getColor(R.color.white));
        // If the group row has not been drawn yet, its entry is null and the child gets the
        // default background.
        if (checkedPositions.get(groupPosition) != null && checkedPositions.get(groupPosition).equals(fragment.records.get(fragment.records.keySet().toArray()[groupPosition]).keySet().toArray()[childPosition])) {
            convertView.setBackgroundColor(activity.getResources().getColor(R.color.leleorange));
        } else {
            convertView.setBackgroundColor(activity.getResources().getColor(R.color.drawer_bg));
        }
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fragment.records.get(fragment.records.keySet().toArray()[groupPosition]);
    }

    @Override
    public int getGroupCount() {
        return fragment.records.keySet().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(activity).inflate(
                R.layout.listview_item_plank_record, null);

        Map<String, PlankRecordBean> group = (Map<String, PlankRecordBean>) getGroup(groupPosition);

        // The date comes from the first entry's timestamp, read as seconds and multiplied by 1000
        // to give milliseconds.
        String time = DateUtils.formatRelativeDayShort(Long.valueOf(group.get(group.keySet().toArray()[0]).getTimestamp()) * 1000l);
        String times = group.keySet().size() + "";
        Long longestTime = 0L, totalTime = 0L;
        // key of the longest record in this group, highlighted in the child rows
        String tempKey = null;
        // Only a strictly larger duration replaces the longest, so on a tie the first key wins; if
        // every duration is 0, tempKey stays null and no child is highlighted.
        for (String key : group.keySet()) {
            long tempDuration = Long.valueOf(group.get(key).getDuration());
            totalTime += tempDuration;
            if (tempDuration > longestTime) {
                longestTime = tempDuration;
                tempKey = key;
            }
        }
        TextView record1 = (TextView) convertView.findViewById(R.id.tv_record_1);
        TextView record2 = (TextView) convertView.findViewById(R.id.tv_record_2);
        TextView record3 = (TextView) convertView.findViewById(R.id.tv_record_3);
        TextView record4 = (TextView) convertView.findViewById(R.id.tv_record_4);
        record1.setText(time);
        record2.setText(times);
        record3.setText(fragment.formatDuration(longestTime));
        record4.setText(fragment.formatDuration(totalTime));
        // Saved here so that the group's children, drawn after the group when it is expanded, know
        // which row to highlight.
        checkedPositions.put(groupPosition, tempKey);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
