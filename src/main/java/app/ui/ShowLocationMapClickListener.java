/*
 * Recenters ShowLocationActivity's map view on the coordinate given at construction, each time the
 * bound view is clicked.
 */
package app.ui;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.eldarix.lele.ui.event.ShowLocationActivity;

public class ShowLocationMapClickListener implements View.OnClickListener {
	
	final private ShowLocationActivity activity;
	final private LatLng location;
	
	public ShowLocationMapClickListener(ShowLocationActivity activity,
			LatLng location) {
		this.activity = activity;
		this.location = location;
	}

	@Override
	public void onClick(View view) {
		// The map is reached through the activity's MapView at click time rather than being held
		// here.
		ShowLocationActivity.getMapView(activity).getMap()
				.setMapStatus(MapStatusUpdateFactory.newLatLng(location));
		
	}

}
