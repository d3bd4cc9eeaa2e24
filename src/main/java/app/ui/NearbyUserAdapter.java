/*
 * Binds a list of nearby users to rows. A row is inflated from item_sports_nearby_user only when
 * no view is recycled, and its name and avatar views are cached in a NearbyUserHolder kept as the
 * view tag. Every bind then sets the nickname and asks AppContext to load the avatar URL into the
 * cached image view.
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
import com.eldarix.lele.bean.NearbyUserBean;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NearbyUserAdapter extends BaseAdapter {
	private List<NearbyUserBean> beans;
	private Context context;

	public NearbyUserAdapter(Context context, List<NearbyUserBean> beans) {
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return this.beans.size();
	}

	@Override
	public Object getItem(int position) {
		return getBean(position);
	}

	/**
	 * Typed counterpart of getItem; a position outside the list throws IndexOutOfBoundsException.
	 */
	public NearbyUserBean getBean(int position) {
		return this.beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids do not follow a bean if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		NearbyUserHolder nearbyUserHolder;
		if (view == null) {
			nearbyUserHolder = new NearbyUserHolder();
			final LayoutInflater inflater = LayoutInflater.from(this.context);
			view = inflater.inflate(R.layout.item_sports_nearby_user, null);
						
			nearbyUserHolder.nameView = (TextView) view.findViewById(R.id.nearby_name);
			nearbyUserHolder.avatarView = (CircleImageView) view.findViewById(R.id.nearby_image);
			view.setTag(nearbyUserHolder);
		} else {
			nearbyUserHolder = (NearbyUserHolder) view.getTag();
		}

		final NearbyUserBean bean = this.beans.get(position);
		String userName = bean.getNickname();
		nearbyUserHolder.nameView.setText(userName);
		AppContext.getInstance().loadAvatar(nearbyUserHolder.avatarView, bean.getAvatarUrl());

		return view;
	}

}
