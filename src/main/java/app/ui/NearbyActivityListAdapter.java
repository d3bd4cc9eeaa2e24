/*
 * Binds NearbyActivityBean rows for the nearby list, reusing recycled row views through a
 * NearbyActivityViewHolder stored in each view's tag. Each call rewrites every field it shows.
 * Otherwise a recycled view would still show the previous row's title, invite badge and sport
 * image.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldarix.lele.R;
import com.eldarix.lele.bean.NearbyActivityBean;
import com.eldarix.lele.bean.SportBean;
import com.makeramen.RoundedImageView;

import java.util.List;

public class NearbyActivityListAdapter extends BaseListAdapter<NearbyActivityBean> {

    /**
     * The list passed here is the fragment's activities list. The fragment appends to it before
     * calling notifyDataSetChanged.
     */
    public NearbyActivityListAdapter(Context context, List<NearbyActivityBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertV, ViewGroup parent) {

        NearbyActivityViewHolder holder;
        // On a row's first use, the layout is inflated once and its child views are looked up once
        // and cached in the tag. Later binds of that view skip findViewById.
        if (convertV == null) {
            holder = new NearbyActivityViewHolder();
            // The row is inflated without a parent, so the layout parameters on the XML root are
            // not applied.
            convertV = LayoutInflater.from(context)
                    .inflate(R.layout.item_nearby_activity, null);
            holder.avatarImage = (RoundedImageView) convertV.findViewById(R.id.img_avatar);
            holder.sportTypeImage = (ImageView) convertV.findViewById(R.id.img_sport_type);
            holder.nameText = (TextView) convertV.findViewById(R.id.txt_name);
            holder.distanceText = (TextView) convertV.findViewById(R.id.txt_distance);
            holder.timeText = (TextView) convertV.findViewById(R.id.txt_time);
            holder.attendCountText = (TextView) convertV.findViewById(R.id.txt_attend_count);
            holder.inviteImage = (ImageView) convertV.findViewById(R.id.iv_intite);
            convertV.setTag(holder);
        } else {
            holder = (NearbyActivityViewHolder) convertV.getTag();
        }
        // Here position indexes the adapter list directly, and the fragment's list header is not
        // counted, unlike in onItemClick.
        NearbyActivityBean activity = list.get(position);
        holder.nameText.setText(activity.getTitle());
        holder.distanceText.setText(StringUtils.formatDistance(activity.getDistance()));
        holder.timeText.setText(activity.getStartTimeStr());
        // The user_activities_attend_number resource serves as a format string, with the follower
        // count as its only argument.
        holder.attendCountText.setText(String.format(context.getResources().getString(
                R.string.user_activities_attend_number),
                        activity.getFollowers()));
        // Visibility is set in both branches, so a recycled row that showed the badge does not
        // keep it.
        if (activity.isIs_invited()) {
            holder.inviteImage.setVisibility(View.VISIBLE);

        } else {
            holder.inviteImage.setVisibility(View.GONE);
        }
        // SPORTS_STR indexes map to drawables: 0 pingpong, 1 badminton, 2 walking, 3 running, 4
        // bicycle, 5 jish. A null or unmatched type clears the image, as in a new row.
        if (activity.getSportType() != null
                && activity.getSportType().equals(SportBean.SPORTS_STR.get(1))) {
            holder.avatarImage.setImageResource(R.drawable.selector_button_badminton);
        } else if (activity.getSportType() != null
                && activity.getSportType().equals(SportBean.SPORTS_STR.get(0))) {
            holder.avatarImage.setImageResource(R.drawable.selector_button_pingpong);
        } else if (activity.getSportType() != null
                && activity.getSportType().equals(SportBean.SPORTS_STR.get(2))) {
            holder.avatarImage.setImageResource(R.drawable.selector_button_walking);
        } else if (activity.getSportType() != null
                && activity.getSportType().equals(SportBean.SPORTS_STR.get(3))) {
            holder.avatarImage.setImageResource(R.drawable.selector_button_running);
        } else if (activity.getSportType() != null
                && activity.getSportType().equals(SportBean.SPORTS_STR.get(4))) {
            holder.avatarImage.setImageResource(R.drawable.selector_button_bicycle);
        } else if (activity.getSportType() != null
                && activity.getSportType().equals(SportBean.SPORTS_STR.get(5))) {
            holder.avatarImage.setImageResource(R.drawable.selector_button_jish);
        } else {
            holder.avatarImage.setImageDrawable(null);
        }
        return convertV;
    }

}
