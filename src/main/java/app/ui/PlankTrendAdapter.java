/*
 * List adapter for the plank trend feed, backed by the activity's trend map. Row positions are
 * matched to map entries through the key set's array order, so the rows follow the map's key
 * iteration order. Each row shows an avatar and a content text. Tapping the avatar opens that
 * entry's user through PlankTrendItemClickListener, and rows are reused through
 * PlankTrendViewHolder.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.plank.PlankTrendActivity;
import de.hdodenhof.circleimageview.CircleImageView;

public class PlankTrendAdapter extends BaseAdapter{

	final PlankTrendActivity activity;
	private Context context;
	
	public PlankTrendAdapter(PlankTrendActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The size is read from the live map each time, so it changes as soon as the response
		// callback adds or clears entries.
		return PlankTrendActivity.getTrendMap(activity).size();
	}

	@Override
	public Object getItem(int position) {
		// The item is the position itself, not the map entry; callers look the entry up again by
		// key order.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PlankTrendViewHolder plankTrendViewHolder;
		// A new row is inflated only when there is no row to reuse; a reused row keeps its holder
		// in its tag, so findViewById runs once per inflated row.
		if (convertView == null) {
			plankTrendViewHolder = new PlankTrendViewHolder(activity);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.listview_item_plank_trend, null);
			plankTrendViewHolder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.item_plank_trend_avatar);
			plankTrendViewHolder.valueView = (TextView) convertView
					.findViewById(R.id.item_plank_trend_value);
			convertView.setTag(plankTrendViewHolder);
		} else {
			plankTrendViewHolder = (PlankTrendViewHolder) convertView
					.getTag();
		}

		AppContext.getInstance().loadAvatar(plankTrendViewHolder.avatarView,
				PlankTrendActivity.getTrendMap(activity).get(
						PlankTrendActivity.getTrendMap(activity).keySet()
								.toArray()[position]).getAvatar());

		plankTrendViewHolder.valueView
				.setText(PlankTrendActivity.getTrendMap(activity).get(
						PlankTrendActivity.getTrendMap(activity).keySet()
								.toArray()[position]).getContent());
		// A new listener is set on every bind, so a reused row never keeps the position of the
		// entry it showed before.
		plankTrendViewHolder.avatarView.setOnClickListener(
				new PlankTrendItemClickListener(this, position));

		return convertView;
	}
	
	
}
