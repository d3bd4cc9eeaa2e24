/*
 * Lets the user pick a point on a Baidu map and returns it to the caller. The map opens on the
 * "location" extra, with that spot shown as the my-location dot. Compass, rotation and overlooking
 * are turned off. The finish action returns the map's current center as a new Location with
 * RESULT_OK. The map view's pause, resume and destroy calls follow the activity's own lifecycle.
 */
package com.eldarix.lele.ui.event;

import app.ui.LogUtils;
import app.ui.MapCenterClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.Location;
import com.eldarix.lele.ui.SimpleActivity;

public class SelectLocationActivity extends SimpleActivity {
	public static final int LOCATION_REQUEST_CODE = 1001;
	public BaiduMap map;
	private MapView mapView = null;
	/**
	 * Only onCreate reads this flag, and it is true there, so the map always animates to the start
	 * point once per creation.
	 */
	private boolean firstLocate = true;
	private ImageView centerMarker;
	private Location location;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_location);
		// The extra is required. Its latitude and longitude seed the start point, the location dot
		// and the center-marker listener.
		location = (Location) getIntent().getSerializableExtra("location");
		centerMarker = (ImageView) findViewById(R.id.iv_center_map);
		mapView = (MapView) findViewById(R.id.bmapsView);
		map = mapView.getMap();
		map.clear();
		LatLng point1 = new LatLng(location.getLatitude(),
				location.getLongitude());
		// Removes the map view's child at index 2; this throws if the view has fewer than three
		// children.
		mapView.removeViewAt(2);
		// 设置是否显示指南针[地图]
		map.getUiSettings().setCompassEnabled(false);
		map.getUiSettings().setRotateGesturesEnabled(false);
		map.getUiSettings().setOverlookingGesturesEnabled(false);
		// NORMAL mode, direction display off, and a null custom marker.
		map.setMyLocationConfigeration(new MyLocationConfiguration(
				LocationMode.NORMAL, false, null));
		
		centerMarker.setOnClickListener(new MapCenterClickListener(this,point1));

		map.setMyLocationEnabled(true);
		// The dot sits exactly on the passed-in location, with an accuracy of 500.
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(500)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		map.setMyLocationData(locData);
		if (firstLocate) {
			firstLocate = false;
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(point1);
			map.animateMapStatus(msu);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_location, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case R.id.finish:
			// The result is the map center under the fixed center marker. The Location constructor
			// is called with longitude first, then latitude.
			Location locationSelected = new Location(mapView.getMap().getMapStatus().target.longitude,mapView.getMap().getMapStatus().target.latitude);
			Intent intent = new Intent();
			intent.putExtra("location", locationSelected);
			setResult(RESULT_OK, intent);
			LogUtils.infoTagged("SelectLocationActivity", location.toString()+" selected: "+locationSelected.toString());
			finish();
			break;
		default:
			break;
		}
		// Still returns the base class result, even after finishing.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		map.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		AppContext.endPageAndPause(this, "SelectLocationActivity");
		// Forwards the pause to the map view after the page tracking call.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppContext.startPageTracking(this, "SelectLocationActivity");
		mapView.onResume();

		super.onResume();
	}
	
}
