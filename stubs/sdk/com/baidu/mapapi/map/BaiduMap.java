// Stand-in for the Baidu map SDK's BaiduMap: keeps the map status, overlays and my-location settings, and calls the map click listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(null);
    private OnMapClickListener clickListener;
    MyLocationConfiguration myLocationConfiguration;
    boolean myLocationEnabled;
    MyLocationData myLocationData;

    BaiduMap() {
    }

    public void clear() {
        overlays.clear();
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = new MapStatus(update.target);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    /** A tap on the map surface: with no projection, the tapped point is the map centre. */
    void click() {
        if (clickListener != null) {
            clickListener.onMapClick(status.target);
        }
    }
}
