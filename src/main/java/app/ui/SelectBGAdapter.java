/*
 * Grid adapter for the background picker, with one cell per entry in
 * SelectBGActivity.backgroundResIds and a badge on the selected index. Clicking a cell's image
 * starts SetBackgroundActivity for that position through ThemeItemClickListener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.setting.activity.SelectBGActivity;

public class SelectBGAdapter extends BaseAdapter {
    Context context;

    final SelectBGActivity activity;

    public SelectBGAdapter(SelectBGActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public Object getItem(int i) {
        return getItemTitle(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // parent is gridview
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new holder and a new view are made on every call; convertView is ignored.
        ThemeItemHolder holder = new ThemeItemHolder(this);
        view = LayoutInflater.from(context).inflate(R.layout.gridview_item_select_bg, null);
        holder.imageView = (ImageView) view.findViewById(R.id.grid_image);
        holder.badgeView = (ImageView) view.findViewById(R.id.grid_badge);
        holder.imageView.setImageResource(SelectBGActivity.backgroundResIds[i]);

        if (SelectBGActivity.getSelectedIndex(activity) == i) {
            holder.badgeView.setImageResource(R.drawable.bg_wxuzhong_color_icon);
        }
        holder.imageView.setOnClickListener(new ThemeItemClickListener(this, i));
        // each cell's height is a third of the grid width
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, SelectBGActivity.getGridView(activity).getWidth() / 3);

        view.setLayoutParams(params);
        return view;

    }

    /**
     * Always returns null, so getItem yields null for every position.
     */
    public String getItemTitle(int index) {
        return null;
    }

    @Override
    public int getCount() {
        return SelectBGActivity.backgroundResIds.length;
    }
}
