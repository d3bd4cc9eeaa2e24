package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.ActivityBean;
import com.eldarix.lele.bean.Location;
import com.eldarix.lele.bean.SportBean;
import com.makeramen.RoundedImageView;

import java.util.List;

/**
 * Lists nearby activities; context and list come from BaseListAdapter.
 */
public class NearbyActivityAdapter extends BaseListAdapter<ActivityBean> {

	public NearbyActivityAdapter(Context context, List<ActivityBean> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View view, final ViewGroup parent) {
		NearbyActivityHolder nearbyActivityHolder;
		if (view == null) {
			nearbyActivityHolder = new NearbyActivityHolder();
			final LayoutInflater inflater = LayoutInflater.from(this.context);
			view = inflater.inflate(R.layout.item_nearby_activity, null);

			nearbyActivityHolder.avatarView = (RoundedImageView) view
					.findViewById(R.id.img_avatar);
			nearbyActivityHolder.sportIconView = (ImageView) view
					.findViewById(R.id.img_sport_type);
			nearbyActivityHolder.nameView = (TextView) view
					.findViewById(R.id.txt_name);
			nearbyActivityHolder.distanceView = (TextView) view
					.findViewById(R.id.txt_distance);
			nearbyActivityHolder.timeView = (TextView) view
					.findViewById(R.id.txt_time);
			nearbyActivityHolder.attendCountView = (TextView) view
					.findViewById(R.id.txt_attend_count);
			view.setTag(nearbyActivityHolder);
		} else {
			nearbyActivityHolder = (NearbyActivityHolder) view.getTag();
		}

		final ActivityBean bean = this.list.get(position);
		nearbyActivityHolder.nameView.setText(bean.getTitle());
		
		// Unlike StadiumActivityAdapter, coordinates are used without a null check.
		Location location = new Location(bean.getLongitude(), bean.getLatitude());
		nearbyActivityHolder.distanceView.setText(location.getDistanceString(AppContext.getInstance().getLocation()));
		
		nearbyActivityHolder.timeView.setText(bean.getStartTimeStr());
		// The attend-count string resource formats the follower total; getFollowers must not be
		// null.
		nearbyActivityHolder.attendCountView.setText(String.format(
				this.context.getResources().getString(
						R.string.user_activities_attend_number),
				bean.getFollowers().getTotal()));

		// Picks the avatar image by matching the sport name to SPORTS_STR entries 0 to 5; with no
		// match, the image is cleared as in a new row.
		if (bean.getSportTypeName() != null
				&& bean.getSportTypeName().equals(
						SportBean.SPORTS_STR.get(1)))
			nearbyActivityHolder.avatarView
					.setImageResource(R.drawable.selector_button_badminton);
		else if (bean.getSportTypeName() != null
				&& bean.getSportTypeName().equals(
						SportBean.SPORTS_STR.get(0)))
			nearbyActivityHolder.avatarView
					.setImageResource(R.drawable.selector_button_pingpong);
		else if (bean.getSportTypeName() != null
				&& bean.getSportTypeName().equals(
						SportBean.SPORTS_STR.get(2)))
			nearbyActivityHolder.avatarView
					.setImageResource(R.drawable.selector_button_walking);
		else if (bean.getSportTypeName() != null
				&& bean.getSportTypeName().equals(
						SportBean.SPORTS_STR.get(3)))
			nearbyActivityHolder.avatarView
					.setImageResource(R.drawable.selector_button_running);
		else if (bean.getSportTypeName() != null
				&& bean.getSportTypeName().equals(
						SportBean.SPORTS_STR.get(4)))
			nearbyActivityHolder.avatarView
					.setImageResource(R.drawable.selector_button_bicycle);
		else if (bean.getSportTypeName() != null
				&& bean.getSportTypeName().equals(
						SportBean.SPORTS_STR.get(5)))
			nearbyActivityHolder.avatarView
					.setImageResource(R.drawable.selector_button_jish);
		else
			nearbyActivityHolder.avatarView.setImageDrawable(null);
		return view;
	}
}
