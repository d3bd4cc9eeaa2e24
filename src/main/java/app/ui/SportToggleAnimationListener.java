/*
 * Multi-choice counterpart to SportSelectAnimationListener: when the tapped icon's animation ends,
 * it flips that sport's selected flag in SelectSportsActivity and shows the matching icon.
 */
package app.ui;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.eldarix.lele.ui.widget.SelectSportsActivity;

class SportToggleAnimationListener implements Animation.AnimationListener {
	final SportItemClickListener listener;
	final int position;
	final ImageView imgView;
	SportToggleAnimationListener(SportItemClickListener listener, int position , ImageView imgView) {
		super();
		this.listener = listener;
		this.position = position;
		this.imgView = imgView;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	/**
	 * Works at the end so the icon changes only after the animation plays; e.g. a false flag
	 * becomes true and shows selectedIcons[position], and a second run flips it back to
	 * normalIcons[position].
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		// 取反
		SelectSportsActivity.getSelectedFlags(listener.activity)[position] = !SelectSportsActivity.getSelectedFlags(listener.activity)[position];
		// 改变图标
		if (SelectSportsActivity.getSelectedFlags(listener.activity)[position]) {
			imgView.setImageResource(listener.activity.selectedIcons[position]);
		} else {
			imgView.setImageResource(listener.activity.normalIcons[position]);
		}
	}
}
