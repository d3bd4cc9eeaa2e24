/*
 * Shows a pull-to-refresh list of plank entries. Any cached response is shown at once, and a fresh
 * request is always sent from onCreate through loadCachedTrend. Entries are kept in trendMap,
 * which the adapter and response callback reach through the static accessors. requestTrend builds
 * a PlankShowsRequest, adds a start value when a timestamp is set and queues it on the app
 * context. The callback can store a new timestamp through setTimestamp for later calls with init
 * false.
 */
package com.eldarix.lele.ui.plank;

import app.ui.JsonResponseListener;
import app.ui.PlankShowsRequest;
import app.ui.PlankTrendStartClickListener;
import app.ui.PlankTrendRefreshListener;
import app.ui.PlankTrendResponseCallback;
import app.ui.PlankTrendAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.PlankShowsResponse;
import com.eldarix.lele.bean.PlankShowBean;
import com.eldarix.lele.ui.SimpleActivity;

import java.util.Map;

public class PlankTrendActivity extends SimpleActivity {
    private static boolean loaded = false;

    private TextView startButton;
    private PullToRefreshListView refreshList;
    private ListView listView;
    private PlankTrendAdapter adapter;
    /**
     * Gson's LinkedTreeMap iterates in insertion order, so the first key is the first entry taken
     * from the cached data.
     */
    private Map<String, PlankShowBean> trendMap = new LinkedTreeMap<String, PlankShowBean>();
    private View emptyView;
    private String timestamp;
    private boolean refreshing = false;
    private JsonResponseListener<PlankShowsResponse> responseCallback = new PlankTrendResponseCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plank_trend);

        getSupportActionBar().setTitle(getResources().getString(R.string.plank_trend));

        startButton = (TextView) findViewById(R.id.btn_plank_start);
        refreshList = (PullToRefreshListView) findViewById(R.id.lv_plank_list);
        listView = refreshList.getRefreshableView();
        setupList();
        loadCachedTrend();
        startButton.setOnClickListener(new PlankTrendStartClickListener(this));
    }

    private void setupList() {
        emptyView = LayoutInflater.from(this).inflate(
                R.layout.empty_layout, null);
        refreshList.setEmptyView(emptyView);
        adapter = new PlankTrendAdapter(this, this);
        listView.setAdapter(adapter);
        refreshList.setOnRefreshListener(new PlankTrendRefreshListener(this));
        listView.setLayoutAnimation(createLayoutAnimation());
    }

    /**
     * Each row fades in over 300 ms while sliding down from one row height above its place over
     * 500 ms. With a delay factor of 0.5 on the 500 ms set, each row starts about 250 ms after the
     * previous one.
     */
    private LayoutAnimationController createLayoutAnimation() {
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        set.addAnimation(animation);

        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        set.addAnimation(animation);

        LayoutAnimationController controller = new LayoutAnimationController(
                set, 0.5f);
        return controller;
    }

    /**
     * With init true the stored timestamp is cleared, so no start value is sent and the list is
     * fetched from its beginning. With init false the last stored timestamp is sent as the start.
     * The empty view is shown only while the adapter has no rows.
     */
    private void requestTrend(final boolean init) {
        refreshing = init;
        if (init) {
            timestamp = null;
        }
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        PlankShowsRequest request = new PlankShowsRequest(this,
                responseCallback);
        if (timestamp != null) {
            request.setStart(timestamp + "");
        }
        AppContext.getInstance().addRequest(request);
    }

    private void loadCachedTrend() {
        PlankShowsResponse response = AppContext.getInstance().getObject(
                "PlankTrendActivity", PlankShowsResponse.class);
        // An empty or missing cache shows the refreshing header and fetches from scratch.
        // Otherwise the cached entries fill the list first and a fresh request follows.
        if (response == null || response.getData() == null
                || response.getData().size() == 0) {
            refreshList.setShowViewWhileRefreshing(true);
            refreshList.setRefreshing();
            requestTrend(true);
        } else {
            trendMap.putAll(response.getData());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            timestamp = trendMap.get(trendMap.keySet().toArray()[0])
                    .getTimestamp();
            requestTrend(true);
            // Placed after requestTrend, so it overrides the empty view that requestTrend shows
            // while the adapter still reports no rows.
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        AppContext.endPageAndPause(this, "PlankTrendActivity");
        super.onPause();
    }

    @Override
    protected void onResume() {
        AppContext.startPageTracking(this, "PlankTrendActivity");
        super.onResume();
    }

    public static Map<String, PlankShowBean> getTrendMap(PlankTrendActivity activity) {
        return activity.trendMap;
    }

    public static PlankTrendAdapter getAdapter(PlankTrendActivity activity) {
        return activity.adapter;
    }

    public static View getEmptyView(PlankTrendActivity activity) {
        return activity.emptyView;
    }

    public static PullToRefreshListView getRefreshList(PlankTrendActivity activity) {
        return activity.refreshList;
    }

    public static boolean isRefreshing(PlankTrendActivity activity) {
        return activity.refreshing;
    }

    public static void setTimestamp(PlankTrendActivity activity, String timestamp) {
        activity.timestamp = timestamp;
    }

    public static void setLoaded(boolean loaded) {
        PlankTrendActivity.loaded = loaded;
    }

    public static void loadData(PlankTrendActivity activity, boolean init) {
        activity.requestTrend(init);
    }
}
