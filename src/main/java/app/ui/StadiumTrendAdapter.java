/*
 * Binds SigninBean posts to rows showing the poster's avatar or a default picture, an optional
 * attached photo, the nickname, the text, a relative creation time and the praise count. Views are
 * found once per inflate, kept in a StadiumTrendHolder as the view tag, and rebound on every call.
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
import com.eldarix.lele.bean.SigninBean;
import com.makeramen.RoundedImageView;

import java.util.List;

public class StadiumTrendAdapter extends BaseAdapter {
	private final Context context;
	private final List<SigninBean> signins;

	public StadiumTrendAdapter(final Context context,
			final List<SigninBean> signins) {
		this.context = context;
		this.signins = signins;

	}

	@Override
	public int getCount() {
		return this.signins.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.signins.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view,
			final ViewGroup parent) {
		StadiumTrendHolder stadiumTrendHolder;
		if (view == null) {
			stadiumTrendHolder = new StadiumTrendHolder();
			final LayoutInflater inflater = LayoutInflater
					.from(this.context);
			// Inflated with no parent, so the layout root's layout_ attributes are not applied.
			view = inflater.inflate(R.layout.item_stadium_trend, null);

			stadiumTrendHolder.avatarView = (RoundedImageView) view
					.findViewById(R.id.img_avatar);
			stadiumTrendHolder.nameView = (TextView) view
					.findViewById(R.id.txt_name);
			stadiumTrendHolder.contentView = (TextView) view
					.findViewById(R.id.txt_content);
			stadiumTrendHolder.timeView = (TextView) view
					.findViewById(R.id.txt_time);
			stadiumTrendHolder.zanCountView = (TextView) view
					.findViewById(R.id.txt_zan_count);
			stadiumTrendHolder.photoView = (ImageView) view
					.findViewById(R.id.img_photo);
			view.setTag(stadiumTrendHolder);
		} else {
			stadiumTrendHolder = (StadiumTrendHolder) view.getTag();
		}

		final SigninBean signin = this.signins.get(position);
		// An empty avatar field shows the bundled people_user_pic rather than loading
		// getAvatarUrl.
		if(!signin.getAvatar().equals(""))
			AppContext.getInstance().loadAvatar(stadiumTrendHolder.avatarView, signin.getAvatarUrl());
		else
			stadiumTrendHolder.avatarView.setImageResource(R.drawable.people_user_pic);
		// The photo view is hidden first and shown only for a photo with a path, so a recycled row
		// never shows the previous post's photo.
		stadiumTrendHolder.photoView.setVisibility(View.GONE);
		if(signin.getPhoto()!=null && signin.getPhoto().getPath()!=null){
			stadiumTrendHolder.photoView.setVisibility(View.VISIBLE);
			// The stored path is turned into the image URL by ImageUtils.buildImageUrl before
			// loadHeadPic fetches it.
			AppContext.getInstance().loadHeadPic(stadiumTrendHolder.photoView, ImageUtils.buildImageUrl(signin.getPhoto().getPath(), true));
		}
		stadiumTrendHolder.nameView.setText(signin.getNickname());
		stadiumTrendHolder.contentView.setText(signin.getContent());
		stadiumTrendHolder.timeView.setText(DateUtils.formatRelativeTime(signin.getCreated()));
		// The count goes through String.valueOf because setText with a bare int would be read as a
		// string resource id.
		stadiumTrendHolder.zanCountView.setText(String.valueOf(signin.getPraiseNum()));

		return view;
	}

}
