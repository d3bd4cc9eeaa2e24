/*
 * Drives the single-choice sport picker: when the tapped icon's animation starts, every grid entry
 * is reset to its normal icon, and when it ends the tapped icon shows its selected image and the
 * activity returns that position to its caller. The icon arrays and the grid's item list are
 * shared with SelectSportsActivity through SportItemClickListener's activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.eldarix.lele.ui.widget.SelectSportsActivity;

import java.util.HashMap;

class SportSelectAnimationListener implements Animation.AnimationListener {
	final SportItemClickListener listener;
	final ImageView imgView ;
	final int position;
	
	SportSelectAnimationListener(SportItemClickListener listener , ImageView imgView , int position){
		this.listener = listener;
		this.imgView = imgView;
		this.position = position;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		// 重置图标
		SelectSportsActivity.getSportItems(listener.activity).clear();
		// Rebuilds exactly six entries, labelled NO.0 to NO.5, so normalIcons needs at least six
		// icons.
		for (int i = 0; i < 6; i++) {
			HashMap map = new HashMap();
			// 绑定图片
			map.put("ItemImage", listener.activity.normalIcons[i]);
			// 绑定文本
			map.put("ItemText", "NO." + String.valueOf(i));
			// After the list is refilled, the grid's adapter, which must be a SimpleAdapter for
			// the cast, is told to redraw.
			SelectSportsActivity.getSportItems(listener.activity)
					.add(map);
		}
		((SimpleAdapter) SelectSportsActivity.getGridView(listener.activity).getAdapter())
				.notifyDataSetChanged();
		
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// 改为选中的图标
		imgView.setImageResource(listener.activity.selectedIcons[position]);
		// 返回
		Intent data = new Intent();
		// The caller reads the chosen index from the selectsport extra; setResult comes before
		// finish so that the result is delivered.
		data.putExtra("selectsport", position);
		listener.activity.setResult(Activity.RESULT_OK, data);
		listener.activity.finish();
	}
}
