package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.widget.SelectSportsActivity;

/**
 * A tap on a sport plays a short bounce on its icon; the animation's listener then picks the sport
 * (single mode) or toggles it.
 */
public class SportItemClickListener implements AdapterView.OnItemClickListener {
	final SelectSportsActivity activity;

	public SportItemClickListener(SelectSportsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageView img = (ImageView) view.findViewById(R.id.ItemImage);
		Animation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(150);
		animation.setRepeatCount(1);
		animation.setRepeatMode(Animation.REVERSE);
		if (activity.singleMode) {
			animation.setAnimationListener(new SportSelectAnimationListener(this, img, position));
		} else {
			animation.setAnimationListener(new SportToggleAnimationListener(this, position, img));
		}
		img.startAnimation(animation);
	}
}
