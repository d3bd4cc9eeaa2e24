/*
 * Opens ShowLocationActivity when the event's map preview is tapped, passing the event coordinates
 * as a Location extra under "location". It reaches the activity through the response handler's
 * field.
 */
package app.ui;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.eldarix.lele.bean.Location;
import com.eldarix.lele.ui.event.EventDeatilsActivity;
import com.eldarix.lele.ui.event.ShowLocationActivity;

class EventLocationClickListener implements BaiduMap.OnMapClickListener {
	
	final EventDetailsResponseHandler handler;

	EventLocationClickListener(final EventDetailsResponseHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onMapClick(final LatLng point) {
		// 启动地图
		LogUtils.info("---click map");
		Intent intent = new Intent(handler.activity,
				ShowLocationActivity.class);
		// Location takes longitude first, then latitude; the tapped point is ignored.
		intent.putExtra("location", new Location(EventDeatilsActivity.
				getActivityBean(handler.activity).getLongitude(), EventDeatilsActivity.
				getActivityBean(handler.activity).getLatitude()));
		handler.activity.startActivity(intent);
	}

	@Override
	public boolean onMapPoiClick(final MapPoi mapPoi) {
		// Returning false leaves point-of-interest taps unconsumed.
		return false;
	}

}
