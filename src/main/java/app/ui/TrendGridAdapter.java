/*
 * Adapts the shared list of trends to a grid of square thumbnails. getView inflates a cell only
 * when none is recycled and caches its ImageView in a GridItemHolder tag. For each position it
 * collects every thumb URL of the trend, sizes the image to columnWidth on both sides, loads a
 * resized copy of the first URL, and attaches a GridPhotosClickListener that opens all of the
 * photos. Trends without thumbs hide the image.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.TrendListItemBean;

import java.util.ArrayList;
import java.util.List;

public class TrendGridAdapter extends BaseAdapter{
    final Activity activity;
    /**
     * This is the same list object the fragment and the list adapter use, so whoever changes it
     * must call notifyDataSetChanged.
     */
    public final List<TrendListItemBean> items;
    private int columnWidth;


    public TrendGridAdapter(Activity context, List<TrendListItemBean> trends,int columnWidth) {
        this.activity = context;
        this.items = trends;
        this.columnWidth = columnWidth;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder = null;
        if (convertView == null) {
            holder = new GridItemHolder();
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_trends_grid, null);
            holder.image = (ImageView)convertView.findViewById(R.id.img_thumb);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }
        TrendListItemBean trend = items.get(position);
        ArrayList<String> photos = new ArrayList<>();
        // Photos follow the key order of the thumb map, so the picture shown in the cell comes
        // from the map's first key.
        if (trend.getThumb() != null && trend.getThumb().size() > 0) {
            String firstKey = null;
            for (String key: trend.getThumb().keySet()) {
                if (firstKey == null) firstKey = key;
                photos.add(trend.getThumbUrl(key));
            }
            holder.image.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
            layoutParams.height = columnWidth;
            layoutParams.width = columnWidth;
            holder.image.setLayoutParams(layoutParams);
            AppContext.getInstance().loadEmptyPhoto(holder.image, ImageUtils.buildResizedUrl(photos.get(0), 300));
            holder.image.setOnClickListener(new GridPhotosClickListener(this, photos));

        } else {
            holder.image.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
        }

        return convertView;
    }


}
