/*
 * Opens UserDetailsActivity for the trend entry at a fixed list position, passing its user id as
 * the int extra "userId".
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldarix.lele.ui.plank.PlankTrendActivity;
import com.eldarix.lele.ui.user.UserDetailsActivity;

class PlankTrendItemClickListener implements View.OnClickListener {
	
	final PlankTrendAdapter adapter;
	final int position;
	
	PlankTrendItemClickListener(PlankTrendAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				UserDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(
				"userId",
				Integer.valueOf(PlankTrendActivity.getTrendMap(adapter.activity).get(
						PlankTrendActivity.getTrendMap(adapter.activity).keySet()
								.toArray()[position]).getUser_id()));
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}

}
