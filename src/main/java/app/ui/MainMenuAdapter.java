/*
 * Binds MainMenuItemBean rows of the drawer menu. getView inflates item_main_menu once per new row
 * and caches its views in a MainMenuViewHolder tag. It then styles the row from the bean: the
 * title, the selected state, an icon looked up by drawable name, and an optional badge.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarix.lele.R;
import com.eldarix.lele.bean.MainMenuItemBean;

import java.util.List;

/**
 * Drawer menu adapter. Rows are recycled through MainMenuViewHolder, so every branch must reset every
 * view it touches.
 */
public class MainMenuAdapter extends ArrayAdapter<MainMenuItemBean>{
	private Context context;
	
	public MainMenuAdapter(Context context, int resource,
			List<MainMenuItemBean> menuItems) {
		super(context, resource, menuItems);
		this.context=context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MainMenuViewHolder holder;
		// A null convertView means there is no row to reuse; otherwise the holder stored in its
		// tag is reused.
		if (convertView == null) {
			holder = new MainMenuViewHolder();

			convertView = LayoutInflater.from(this.getContext())
					.inflate(R.layout.item_main_menu, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.container=(RelativeLayout) convertView.findViewById(R.id.rl_menu_item);
			holder.badge=(TextView)convertView.findViewById(R.id.txt_notice);
			convertView.setTag(holder);
		} else {
			holder = (MainMenuViewHolder) convertView.getTag();
		}
		MainMenuItemBean menuItem=	getItem(position);
		// A row with a title shows both icon and title; a null title hides both.
		if(menuItem.getTitle()!=null){
			holder.icon.setVisibility(View.VISIBLE);
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(menuItem.getTitle());
			if(menuItem.isSelected()){
				holder.title.setTextColor(getContext().getResources().getColor(R.color.white));
				// Icons are resolved by drawable name at bind time, so a bean's icon names must
				// match drawables in this app's package.
				int id=getContext().getResources().getIdentifier(menuItem.getSelectedIconResName(), "drawable", getContext().getPackageName());
				holder.icon.setImageResource(id);
				holder.container.setBackgroundColor(getContext().getResources().getColor(R.color.drawer_bg_click));
			}else{
				holder.title.setTextColor(getContext().getResources().getColor(R.color.main_menu_bg));
				int id=getContext().getResources().getIdentifier(menuItem.getIconResName(), "drawable", getContext().getPackageName());
				holder.icon.setImageResource(id);
				holder.container.setBackgroundColor(getContext().getResources().getColor(R.color.drawer_bg));
			}
		}else{
			// The title colour and icon image are not reset here because both views are hidden;
			// the other branch sets them again when they are shown.
			holder.icon.setVisibility(View.GONE);
			holder.title.setVisibility(View.GONE);
			holder.container.setBackgroundColor(getContext().getResources().getColor(R.color.drawer_bg));

		}
		// The badge shows only when isHasBadgeView is true and StringUtils.isEmpty rejects the
		// text. NavDrawerToggle sets null for zero unread so that the badge hides.
		if(menuItem.isHasBadgeView() && !StringUtils.isEmpty(menuItem.getBadgeViewText())){
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setText(menuItem.getBadgeViewText());
		}else{
			holder.badge.setVisibility(View.GONE);
		}
		return convertView;
	}
}
