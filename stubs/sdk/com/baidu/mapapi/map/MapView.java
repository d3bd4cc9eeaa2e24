// Stand-in for the Baidu map SDK's MapView: a plain view group that draws no map; a tap on its map surface goes to the BaiduMap's click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds four children like the SDK's view: the map surface (0), the logo (1), the zoom
 * controls (2) and the scale (3). The surface fills the view and passes its clicks to {@link BaiduMap}.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new View(context);
        surface.setOnClickListener(v -> map.click());
        addView(surface);
        addView(new View(context), 0, 0);
        addView(new View(context), 0, 0);
        addView(new View(context), 0, 0);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
