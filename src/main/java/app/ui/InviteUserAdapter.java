/*
 * Binds a list of SimpleUserBean users to grid cells that show a round avatar, a nickname and a
 * selected mark. The list is held by reference in a public field, so changes made to that list
 * appear after notifyDataSetChanged. Each cell is sized from avatarSize and highlighted according
 * to its user's selected flag. Its views are cached in an InviteViewHolder tag.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.SimpleUserBean;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InviteUserAdapter extends BaseAdapter {

	public List<SimpleUserBean> users;
	private final Activity activity;
	private int avatarSize;

	public InviteUserAdapter(Activity activity, List<SimpleUserBean> users,
			int avatarSize) {
		super();
		this.activity = activity;
		this.users = users;
		this.avatarSize = avatarSize;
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
		// The row position doubles as the id, so ids do not stay fixed when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new InviteViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_invite_hpp, null);
			viewHolder.avatar = (CircleImageView) convertView
					.findViewById(R.id.iv_user_avatar);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.iv_is_selected);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.tv_user_nickname);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InviteViewHolder) convertView.getTag();
		}

		SimpleUserBean user = users.get(position);

		ViewGroup.LayoutParams layoutParams = viewHolder.avatar
				.getLayoutParams();
		// The avatar is scaled to 80% of avatarSize and kept square. For example, 120 gives 96 by
		// 96, and integer division rounds down.
		layoutParams.height = avatarSize * 8 / 10;
		layoutParams.width = layoutParams.height;
		viewHolder.avatar.setLayoutParams(layoutParams);
		// The default picture is set before loadAvatar, so a reused cell starts from it rather
		// than from the previous user's image.
		viewHolder.avatar.setImageResource(R.drawable.people_user_pic);
		AppContext.getInstance().loadAvatar(viewHolder.avatar, user.getAvatar());

		viewHolder.icon.setVisibility(user.isSelected() ? View.VISIBLE
				: View.GONE);
		viewHolder.avatar
				.setBorderColor(user.isSelected() ? activity.getResources()
						.getColor(R.color.leleorange) : activity.getResources()
						.getColor(R.color.white));
		viewHolder.title.setText(user.getNickname());

		return convertView;
	}
}
