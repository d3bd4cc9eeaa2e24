/*
 * Builds each row of the nearby-user list from a NearbyUserBean, reusing inflated rows through a
 * NearbyUserViewHolder stored as the view's tag. Each row shows the avatar, name, formatted
 * distance, last-seen text and a strip of sport icons.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.NearbyUserBean;
import com.eldarix.lele.bean.SportBean;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NearbyUserListAdapter extends BaseListAdapter<NearbyUserBean> {

	public NearbyUserListAdapter(Context context,
			List<NearbyUserBean> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		NearbyUserViewHolder holder;
		if (view == null) {
			holder = new NearbyUserViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_nearby_user, null);

			holder.avatarView = (CircleImageView) view
					.findViewById(R.id.img_avatar);
			holder.nameView = (TextView) view.findViewById(R.id.txt_name);
			holder.distanceView = (TextView) view
					.findViewById(R.id.txt_distance);
			holder.timeView = (TextView) view.findViewById(R.id.txt_time);
			holder.sportsLayout = (LinearLayout) view
					.findViewById(R.id.layout_sports);
			view.setTag(holder);
		} else {
			holder = (NearbyUserViewHolder) view.getTag();
			// A recycled row still holds the previous user's sport icons, and without this they
			// would pile up with the new ones.
			holder.sportsLayout.removeAllViews();
		}

		NearbyUserBean data = list.get(position);

		// The placeholder is set first so a recycled row shows it rather than the earlier user's
		// picture until loadAvatar sets one.
		holder.avatarView.setImageResource(R.drawable.people_user_pic);
		AppContext.getInstance().loadAvatar(holder.avatarView,
				data.getAvatarUrl());
		holder.nameView.setText(data.getNickname());
		holder.distanceView.setText(StringUtils.formatDistance(data
				.getDistance()));
		holder.timeView.setText(data.lastshortTime());

		List<String> sports = data.getSportTypes();
		for (String sport : sports) {
			// Only sport names found at positions 0 to 5 get an icon. A name that is not found
			// gives -1 and is skipped, as is any position of 6 or more.
			int index = SportBean.SPORTS_STR.indexOf(sport);
			if (index < 6 && index >= 0) {
				ImageView iView = new ImageView(context);
				iView.setImageResource(SportBean.sportsIcons[index]);
				holder.sportsLayout.addView(iView);
			}
		}

		return view;

	}
}
