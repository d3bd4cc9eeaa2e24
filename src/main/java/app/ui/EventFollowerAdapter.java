/*
 * Fills list cells with event followers' avatars, reusing row views through a FollowerViewHolder
 * kept in each view's tag.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.ExtUserBean;

public class EventFollowerAdapter extends ArrayAdapter<ExtUserBean> {

	public EventFollowerAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FollowerViewHolder viewHolder;
		// On a row's first use the layout is inflated and its avatar ImageView is cached in the
		// tag, so later bindings skip findViewById.
		if (convertView == null) {
			viewHolder = new FollowerViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_event_follower, null);
			viewHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.img_avatar);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FollowerViewHolder) convertView.getTag();
		}
		ExtUserBean simpleUserBean = getItem(position);
		// A reused row may hold another follower, so the avatar is loaded again on every call.
		AppContext.getInstance().loadAvatar(viewHolder.avatarView, simpleUserBean.getAvatar());
        return convertView;
	}

}
