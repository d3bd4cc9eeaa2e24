/*
 * Adapts a list of ExtUserBean to listview_item_user rows, one per list entry, and getItemId
 * returns the position itself. getView inflates a row against the parent without attaching it and
 * keeps its two views in a ViewHolder tag. On every call it sets the nickname, resets the avatar
 * to a placeholder, and then asks AppContext to load the user's avatar into that view.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.ExtUserBean;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * One row per user with avatar and nickname; the list is held by reference, so changes to it show
 * after notifyDataSetChanged.
 */
public class UserListAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<ExtUserBean> users;

	public UserListAdapter(Activity activity, List<ExtUserBean> users) {
		this.activity = activity;
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.listview_item_user, parent, false);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.img_avatar);
			holder.nicknameView = (TextView) convertView
					.findViewById(R.id.tv_user_nickname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ExtUserBean user = users.get(position);
		holder.nicknameView.setText(user.getNickname());
		// The placeholder is set first so that a recycled row drops the previous user's picture
		// before loadAvatar is called.
		holder.avatarView.setImageResource(R.drawable.people_user_pic);
		AppContext.getInstance().loadAvatar(holder.avatarView, user.getAvatar());
		return convertView;
	}

	static class ViewHolder {
		CircleImageView avatarView;
		TextView nicknameView;
	}
}
