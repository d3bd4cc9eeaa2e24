/*
 * Each row is inflated once from item_nearby_activity, and its views are cached through a
 * UserActivityViewHolder tag. Every bind then sets the title, the distance, the start time, a
 * formatted attendance count and a sport image chosen by comparing the sport name with
 * SportBean.SPORTS_STR entries. All state comes from the inherited context and list, and the
 * adapter only reads the beans, never changing them.
 */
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
 * Lists one user's activities, each with its distance from here; context and list come from
 * BaseListAdapter.
 */
public class UserActivityListAdapter extends BaseListAdapter<ActivityBean> {

	/**
	 * The list is handed to BaseListAdapter and read back here as this.list when rows are bound.
	 */
	public UserActivityListAdapter(Context context, List<ActivityBean> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View view, final ViewGroup parent) {
		UserActivityViewHolder holder;
		if (view == null) {
			holder = new UserActivityViewHolder();
			final LayoutInflater inflater = LayoutInflater.from(this.context);
			// Inflated with no parent, so the layout root's layout_ attributes are not applied.
			view = inflater.inflate(R.layout.item_nearby_activity, null);

			holder.avatarView = (RoundedImageView) view
					.findViewById(R.id.img_avatar);
			holder.sportIconView = (ImageView) view
					.findViewById(R.id.img_sport_type);
			holder.nameView = (TextView) view
					.findViewById(R.id.txt_name);
			holder.distanceView = (TextView) view
					.findViewById(R.id.txt_distance);
			holder.timeView = (TextView) view
					.findViewById(R.id.txt_time);
			holder.attendCountView = (TextView) view
					.findViewById(R.id.txt_attend_count);
			view.setTag(holder);
		} else {
			holder = (UserActivityViewHolder) view.getTag();
		}

		// The position indexes the inherited list directly; a position past its end throws.
		final ActivityBean bean = this.list.get(position);
		holder.nameView.setText(bean.getTitle());
		
		// Distance is recomputed on every bind against AppContext's current location, with
		// longitude passed before latitude.
		Location location = new Location(bean.getLongitude(), bean.getLatitude());
		holder.distanceView.setText(location.getDistanceString(AppContext.getInstance().getLocation()));
		
		holder.timeView.setText(bean.getStartTimeStr());
		// The user_activities_attend_number string is a format pattern whose single argument is
		// the followers' total, so a total of 12 fills it with 12.
		holder.attendCountView.setText(String.format(
				this.context.getResources().getString(
						R.string.user_activities_attend_number),
				bean.getFollowers().getTotal()));

		// Picks the avatar image by matching the sport name to SPORTS_STR entries 0 to 5; with no
		// match, the image is cleared as in a new row.
		if (bean.getSportTypeName() != null
				&& bean.getSportTypeName().equals(
						SportBean.SPORTS_STR.get(1)))
			holder.avatarView
					.setImageResource(R.drawable.selector_button_badminton);
		else if (bean.getSportTypeName() != null
				&& bean.getSportTypeName().equals(
						SportBean.SPORTS_STR.get(0)))
			holder.avatarView
					.setImageResource(R.drawable.selector_button_pingpong);
		else if (bean.getSportTypeName() != null
				&& bean.getSportTypeName().equals(
						SportBean.SPORTS_STR.get(2)))
			holder.avatarView
					.setImageResource(R.drawable.selector_button_walking);
		else if (bean.getSportTypeName() != null
				&& bean.getSportTypeName().equals(
						SportBean.SPORTS_STR.get(3)))
			holder.avatarView
					.setImageResource(R.drawable.selector_button_running);
		else if (bean.getSportTypeName() != null
				&& bean.getSportTypeName().equals(
						SportBean.SPORTS_STR.get(4)))
			holder.avatarView
					.setImageResource(R.drawable.selector_button_bicycle);
		else if (bean.getSportTypeName() != null
				&& bean.getSportTypeName().equals(
						SportBean.SPORTS_STR.get(5)))
			holder.avatarView
					.setImageResource(R.drawable.selector_button_jish);
		else
			holder.avatarView.setImageDrawable(null);
		return view;
	}
}
