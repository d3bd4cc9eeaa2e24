/*
 * Binds ActivityBean entries to rows showing the title, the distance from AppContext's location,
 * the start time, a sport icon and a logo. Row views are cached in a StadiumActivityHolder kept as
 * the view tag. Each bind sets or clears the texts and the icon and reloads the logo.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.ActivityBean;
import com.eldarix.lele.bean.Location;
import com.makeramen.RoundedImageView;

import java.util.List;

public class StadiumActivityAdapter extends BaseAdapter {
	private final Context context;
	private final List<ActivityBean> activities;

	public StadiumActivityAdapter(final Context context,
			final List<ActivityBean> activities) {
		this.context = context;
		this.activities = activities;

	}

	@Override
	public int getCount() {
		// The list is held by reference, not copied, so changes to it appear after
		// notifyDataSetChanged.
		return this.activities.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.activities.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view,
			final ViewGroup parent) {
		StadiumActivityHolder stadiumActivityHolder;
		if (view == null) {
			stadiumActivityHolder = new StadiumActivityHolder();
			final LayoutInflater inflater = LayoutInflater
					.from(this.context);
			// Inflated with no parent, so the layout root's layout_ attributes are not applied.
			view = inflater.inflate(R.layout.item_stadium_activity, null);

			stadiumActivityHolder.avatarView = (RoundedImageView) view
					.findViewById(R.id.img_avatar);
			stadiumActivityHolder.sportIconView = (ImageView) view
					.findViewById(R.id.img_sport_type);
			stadiumActivityHolder.nameView = (TextView) view
					.findViewById(R.id.txt_name);
			stadiumActivityHolder.distanceView = (TextView) view
					.findViewById(R.id.txt_distance);
			stadiumActivityHolder.timeView = (TextView) view
					.findViewById(R.id.txt_time);
			view.setTag(stadiumActivityHolder);
		} else {
			stadiumActivityHolder = (StadiumActivityHolder) view.getTag();
		}

		final ActivityBean activity = this.activities.get(position);
		stadiumActivityHolder.nameView.setText(activity.getTitle());
		// Distance is shown only when both coordinates exist; otherwise it is cleared.
		if(activity.getLatitude()!=null && activity.getLongitude()!=null){
			// Longitude is passed before latitude; the distance text comes from
			// Location.getDistanceString measured against AppContext's current location.
			Location location = new Location(activity.getLongitude(), activity.getLatitude());
			stadiumActivityHolder.distanceView.setText(location.getDistanceString(AppContext.getInstance().getLocation()));
		} else {
			stadiumActivityHolder.distanceView.setText("");
		}
		
		stadiumActivityHolder.timeView.setText(activity.getStartTimeStr());

		String sportType = activity.getSportTypeName();
		// A non-empty sport name is resolved at run time to the drawable named by the name plus
		// "_icon" in this package, e.g. "swim" looks up swim_icon. An empty name clears the icon,
		// so a recycled row does not keep the old one.
		if(!sportType.equals("")){
			int type_res = this.context.getResources().getIdentifier(sportType+"_icon", "drawable", this.context.getPackageName());
			stadiumActivityHolder.sportIconView.setImageResource(type_res);
		} else {
			stadiumActivityHolder.sportIconView.setImageDrawable(null);
		}
		
		
		AppContext.getInstance().loadPickIcon(stadiumActivityHolder.avatarView, activity.logoUrl(true));

		return view;
	}
}
