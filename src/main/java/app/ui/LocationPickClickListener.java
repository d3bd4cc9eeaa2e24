/*
 * Opens SelectLocationActivity on any tap of the creation screen's map, seeded with the activity's
 * current location under the "location" extra.
 */
package app.ui;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.eldarix.lele.ui.event.CreateActivityActivity;
import com.eldarix.lele.ui.event.SelectLocationActivity;

public class LocationPickClickListener implements BaiduMap.OnMapClickListener {
	
	final CreateActivityActivity activity;

	public LocationPickClickListener(final CreateActivityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onMapClick(final LatLng point) {
		// The tapped point is not used; the stored location is what gets passed on.
		Intent intent = new Intent(activity, 
				SelectLocationActivity.class);
		intent.putExtra("location", CreateActivityActivity.getLocation(activity));
		// The result comes back under SelectLocationActivity.LOCATION_REQUEST_CODE to the activity's result
		// handler.
		activity.startActivityForResult(intent, SelectLocationActivity.LOCATION_REQUEST_CODE);
	}

	@Override
	public boolean onMapPoiClick(final MapPoi mapPoi) {
		// Returning false leaves point-of-interest taps unconsumed.
		return false;
	}

}
