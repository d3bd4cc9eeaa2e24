/*
 * Centers a Baidu map on the Location from the "location" extra and marks it with a pin. It
 * forwards lifecycle calls to the MapView and brackets them with AppContext page tracking. Tapping
 * the center image gives the same coordinates to ShowLocationMapClickListener.
 */
package com.eldarix.lele.ui.event;

import app.ui.ShowLocationMapClickListener;

import android.os.Bundle;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.Location;
import com.eldarix.lele.ui.SimpleActivity;

public class ShowLocationActivity extends SimpleActivity {
	/**
	 * Public, static and mutable; this class never reads it.
	 */
	public static int requestCode = 1001;

	private MapView mapView = null;
	private ImageView centerImage;

	public static MapView getMapView(ShowLocationActivity activity) {
		return activity.mapView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_location);
		getSupportActionBar().setTitle(getResources().getString(R.string.event_location));

		Location location = (Location) getIntent().getSerializableExtra("location");

		centerImage = (ImageView) findViewById(R.id.iv_center_map);
		mapView = (MapView) findViewById(R.id.bmapsView);

		BaiduMap mapSite = mapView.getMap();
		// Removes any existing overlays before the single marker is added.
		mapSite.clear();

		// Requires a Location under the "location" extra; its latitude and longitude set both the
		// map center and the marker.
		LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		mapSite.setMapStatus(u);

		BitmapDescriptor addIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
		// zIndex 9 draws the marker above overlays with a lower index.
		MarkerOptions option = new MarkerOptions().position(ll).icon(addIcon).zIndex(9);
		mapSite.addOverlay(option);

		centerImage.setOnClickListener(new ShowLocationMapClickListener(this, ll));
	}

	@Override
	protected void onDestroy() {
		// The MapView is destroyed before the activity's own teardown.
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Page tracking ends before the map pauses; onResume does the reverse, starting tracking
		// and then resuming the map.
		AppContext.endPageAndPause(this, "ShowLocationActivity");
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppContext.startPageTracking(this, "ShowLocationActivity");
		mapView.onResume();
		super.onResume();
	}
}
