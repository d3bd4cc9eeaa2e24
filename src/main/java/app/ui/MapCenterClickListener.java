/*
 * Recenters SelectLocationActivity's map on a coordinate fixed when the listener is created, each
 * time the bound view is clicked.
 */
package app.ui;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.eldarix.lele.ui.event.SelectLocationActivity;

public class MapCenterClickListener implements View.OnClickListener {
	
	final private SelectLocationActivity activity;
	final private LatLng location;
	
	public MapCenterClickListener(SelectLocationActivity activity, LatLng location) {
		this.activity = activity;
		// The location is final, so each listener always returns the map to the same point.
		this.location = location;
	}

	@Override
	public void onClick(View view) {
		activity.map
		.setMapStatus(MapStatusUpdateFactory.newLatLng(location));
		
	}

}
