/*
 * Opens PlankStartActivity from the trend screen when the bound view is clicked.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.eldarix.lele.ui.plank.PlankStartActivity;
import com.eldarix.lele.ui.plank.PlankTrendActivity;

public class PlankTrendStartClickListener implements View.OnClickListener {

	final PlankTrendActivity activity;
	
	public PlankTrendStartClickListener(PlankTrendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PlankStartActivity.class);
		activity.startActivity(intent);
	}

}
