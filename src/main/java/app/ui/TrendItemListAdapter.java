/*
 * Binds each trend to a full list row: avatar, name, distance from the current location, a
 * thumbnail fitted into an itemWidth square, a photo count, relative time, text, sport icon and a
 * praise (zan) control. Praise relies on shared state. The three zan views carry their row
 * position as a tag, a click copies that tag into the position field, and togglePraise reads it to
 * choose between praise and cancelPraise. Both of these update the row at once, disable its zan
 * views and queue a request whose callback receives the same views.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.Location;
import com.eldarix.lele.bean.SportBean;
import com.eldarix.lele.bean.TrendListItemBean;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TrendItemListAdapter extends BaseAdapter {
	/**
	 * Row of the most recent praise click. The zan click listeners set it just before calling
	 * togglePraise, and togglePraise, praise and cancelPraise all read it, so it must be set
	 * first.
	 */
	int position;
	final Activity activity;
	public final List<TrendListItemBean> items;
	private int itemWidth;

	public TrendItemListAdapter(Activity context, List<TrendListItemBean> trends,
			int itemWidth) {
		super();
		this.activity = context;
		this.items = trends;
		this.itemWidth = itemWidth;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrendViewHolder holder = null;
		if (convertView == null) {
			holder = new TrendViewHolder();
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.item_trends, null);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.rl_trend);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.img_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.txt_name);
			holder.distance = (TextView) convertView
					.findViewById(R.id.txt_distance);
			holder.thumb = (ImageView) convertView.findViewById(R.id.img_thumb);
			holder.content = (TextView) convertView
					.findViewById(R.id.txt_content);
			holder.sport = (ImageView) convertView.findViewById(R.id.img_sport);
			holder.zanCount = (TextView) convertView
					.findViewById(R.id.txt_zan_count);
			holder.imgCount = (TextView) convertView
					.findViewById(R.id.txt_img_count);
			holder.time = (TextView) convertView.findViewById(R.id.txt_time);
			holder.zanIcon = (ImageView) convertView.findViewById(R.id.img_zan);
			holder.zanLayout = (RelativeLayout) convertView
					.findViewById(R.id.ll_zan);
			holder.moreOption = (ImageView) convertView
					.findViewById(R.id.img_other_option);
			convertView.setTag(holder);
		} else {
			holder = (TrendViewHolder) convertView.getTag();
		}
		TrendListItemBean trend = items.get(position);
		AppContext.getInstance().loadAvatar(holder.avatar,
				trend.getUserAvatar());

		// A new listener is created on every bind, so a recycled avatar opens the author of the
		// trend bound now, not the earlier one.
		holder.avatar.setOnClickListener(new TrendUserClickListener(this, trend));
		// The distance is shown only when there is a location.
		if (!StringUtils.isEmpty(trend.getLocation())) {
			Location objectA = new Location(trend.getLocation());
			holder.distance.setText(AppContext.getInstance().getLocation()
					.getDistanceString(objectA));
		} else {
			holder.distance.setText("");
		}
		holder.name.setText(trend.getUserNickname());
		ArrayList<String> photos = new ArrayList<>();
		if (trend.getThumb() != null && trend.getThumb().size() > 0) {
			String firstKey = null;
			for (String key : trend.getThumb().keySet()) {
				if (firstKey == null)
					firstKey = key;
				photos.add(trend.getThumbUrl(key));
			}
			// A single photo needs no count badge; with two or more, the badge shows the count.
			if (photos.size() == 1) {
				holder.imgCount.setVisibility(View.GONE);
			} else {
				holder.imgCount.setVisibility(View.VISIBLE);
				holder.imgCount.setText(String.valueOf(photos.size()));
			}
			// The first photo is scaled so its width becomes itemWidth. If the height then exceeds
			// itemWidth, both sides shrink to fit an itemWidth square. Example with itemWidth 1080
			// and a 600x800 photo: 800*1080/600 = 1440, which is over 1080, so the width becomes
			// 1080*1080/1440 = 810 and the height 1080. Both maps must hold firstKey, and its
			// width must be non-zero.
			int columnHeight = trend.getHeight().get(firstKey) * itemWidth
					/ trend.getWidth().get(firstKey);
			int columnWidth = itemWidth;
			if (columnHeight > itemWidth) {
				columnWidth = itemWidth * itemWidth / columnHeight;
				columnHeight = itemWidth;
			}
			holder.thumb.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams layoutParams = holder.thumb
					.getLayoutParams();
			layoutParams.height = columnHeight;
			layoutParams.width = columnWidth;
			holder.thumb.setLayoutParams(layoutParams);
			// Unlike the grid, the list loads the first URL without resizing.
			AppContext.getInstance().loadEmptyPhoto(holder.thumb, photos.get(0));
			holder.thumb.setOnClickListener(new ListPhotosClickListener(this,
					photos));

		} else {
			// The badge is hidden too, so a recycled row does not show an old count.
			holder.thumb.setVisibility(View.GONE);
			holder.imgCount.setVisibility(View.GONE);
		}
		if (StringUtils.isEmpty(trend.getCreated())) {
			holder.time.setVisibility(View.GONE);
		} else {
			holder.time.setVisibility(View.VISIBLE);
			holder.time.setText(DateUtils.formatRelativeTime(trend.getCreated()));
		}
		if (StringUtils.isEmpty(trend.getContent())) {
			holder.content.setVisibility(View.GONE);
		} else {
			holder.content.setVisibility(View.VISIBLE);
			holder.content.setText(trend.getContent());
		}
		// Icon and count colour follow the stored praised flag; praise and cancelPraise flip them
		// before the server replies.
		if (trend.isHasPraised()) {
			holder.zanIcon.setImageResource(R.drawable.zan_color_icon);
			holder.zanCount.setTextColor(activity.getResources().getColor(
					R.color.titleOrangre));
		} else {
			holder.zanIcon.setImageResource(R.drawable.zan_icon);
			holder.zanCount.setTextColor(activity.getResources().getColor(
					R.color.gray));
		}
		// The tags are reset on every bind because rows are recycled; they are how the shared
		// listeners recover this row's position.
		holder.zanLayout.setTag(position);
		holder.zanCount.setTag(position);
		holder.zanIcon.setTag(position);
		// The layout gets a ZanLayoutClickListener, while the count and the icon get
		// ZanCountClickListeners; all of them pass the same three views to togglePraise.
		holder.zanLayout.setOnClickListener(new ZanLayoutClickListener(this,
				holder.zanIcon, holder.zanCount, holder.zanLayout));

		holder.zanCount.setOnClickListener(new ZanCountClickListener(this,
				holder.zanIcon, holder.zanCount, holder.zanLayout));

		holder.zanIcon.setOnClickListener(new ZanCountClickListener(this,
				holder.zanIcon, holder.zanCount, holder.zanLayout));

		// Zero praises show an empty count instead of 0.
		if (trend.getPraiseNum() == 0) {
			holder.zanCount.setText("");
		} else {

			holder.zanCount.setText(String.valueOf(trend.getPraiseNum()));
		}

		// A sport missing from SPORTS_STR (index -1) or past index 5 falls back to the first icon.
		int sport_index = SportBean.SPORTS_STR.indexOf(trend.getSport());
		if (sport_index < 0 || sport_index > 5) {
			sport_index = 0;
		}
		holder.sport.setImageResource(SportBean.sportsIcons[sport_index]);

		holder.moreOption.setOnClickListener(new MoreOptionClickListener(this,
				trend));

		return convertView;
	}

	/**
	 * Acts on the row in the position field rather than on a parameter, so it always targets the
	 * last clicked row.
	 */
	final void togglePraise(ImageView zanIcon, TextView zanCount,
			RelativeLayout zanLayout) {
		TrendListItemBean trend = items.get(position);
		boolean isPraised = trend.isHasPraised();
		if (isPraised) {
			cancelPraise(trend.getId(), zanIcon, zanCount, zanLayout);
		} else {
			praise(trend.getId(), zanIcon, zanCount, zanLayout);
		}
	}

	// 取消点赞
	private void cancelPraise(String id, ImageView zanIcon, TextView zanCount,
			RelativeLayout zanLayout) {
		AppContext.logEvent(activity, R.string.cancel_praise_show);
		zanIcon.setImageResource(R.drawable.zan_icon);
		zanCount.setTextColor(activity.getResources().getColor(R.color.gray));
		// Shows the stored count minus one without changing the bean, then disables all three zan
		// views so repeated taps cannot queue more requests while this one is pending.
		zanCount.setText(String.valueOf(items.get(position).getPraiseNum() - 1));
		zanCount.setClickable(false);
		zanIcon.setClickable(false);
		zanLayout.setClickable(false);
		// The callback gets the same views, and the request carries the current user id and the
		// trend id.
		CancelPraiseCallback cancelPraiseCallback = new CancelPraiseCallback(this, zanCount,
				zanIcon, zanLayout);
		CancelPraiseRequest cancelPraiseRequest = new CancelPraiseRequest(
				activity, cancelPraiseCallback).setUserId(
				String.valueOf(AppContext.getInstance().getUserId())).setShowId(id);
		AppContext.getInstance().addRequest(cancelPraiseRequest);
	}

	// 点赞
	private void praise(String id, ImageView zanIcon, TextView zanCount,
			RelativeLayout zanLayout) {
		AppContext.logEvent(activity, R.string.praise_crazy_show);
		zanIcon.setImageResource(R.drawable.zan_color_icon);
		zanCount.setTextColor(activity.getResources().getColor(
				R.color.titleOrangre));
		// The same update as cancelPraise, with the count shown one higher, so 0 praises displays
		// as 1.
		zanCount.setText(String.valueOf(items.get(position).getPraiseNum() + 1));
		zanCount.setClickable(false);
		zanIcon.setClickable(false);
		zanLayout.setClickable(false);
		PraiseCallback praiseCallback = new PraiseCallback(
				this, zanCount, zanIcon, zanLayout);
		PraiseShowRequest praiseShowRequest = new PraiseShowRequest(activity,
				praiseCallback).setUserId(
				String.valueOf(AppContext.getInstance().getUserId())).setShowId(id);
		AppContext.getInstance().addRequest(praiseShowRequest);
	}
}
