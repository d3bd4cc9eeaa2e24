/*
 * Handles one location result: a good fix is stored and starts sign-in, and a failed one asks for
 * a fresh location. Either way, each callback ends by unregistering this listener from the
 * activity's client, stopping the client, clearing the field and calling initPushService.
 */
package app.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.bean.Location;
import com.eldarix.lele.ui.NavigationDrawerActivity;

public class BaiduLocationListener implements BDLocationListener {

    final NavigationDrawerActivity activity;

    public BaiduLocationListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null result, or a longitude equal to Double.MIN_VALUE, counts as a failed fix, so the
        // app-wide location is refreshed instead of stored.
        if (location == null || location.getLongitude() == Double.MIN_VALUE) {
            AppContext.getInstance().refreshLocation();
            LogUtils.infoTagged("NavigationDrawerActivity", "baidulocation fail!!!!!");
        } else {
            // Receive Location
            new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            // The bean takes longitude first, then latitude.
            com.eldarix.lele.bean.Location l = new Location(location.getLongitude(), location.getLatitude());
            AppContext.getInstance().setLocation(l);

            LogUtils.errorTagged("NavigationDrawerActivity", "baidulocation:" + l.toString());

            activity.submitSigninRequest();
        }
        // Unregistering and stopping go through the client before the next lines clear the field,
        // so this order is required.
        activity.locationClient.unRegisterLocationListener(activity.locationListener);
        activity.locationClient.stop();
        activity.locationClient = null;
        activity.initPushService();
    }

}
