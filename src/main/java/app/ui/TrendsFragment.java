/*
 * Shows a paged timeline of trends either in a pull-to-refresh list or in a grid of square
 * thumbnails, with the options menu switching between them. Both adapters share one trends list.
 * TrendsTimelineCallback fills that list, notifies the adapters and moves lastTime, the start
 * cursor for the next page. On creation the view shows any cached first page and then requests
 * fresh data. Pulling down reloads from the top, pulling up requests the page after lastTime, and
 * the refreshing flag tells the callback whether to replace and recache the list or append to it.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.ShowsTimelineResponse;
import com.eldarix.lele.bean.TrendListItemBean;
import com.eldarix.lele.ui.trend.activity.PostShowActivity;

import java.util.ArrayList;
import java.util.List;

public class TrendsFragment extends Fragment{

    TrendItemListAdapter listAdapter;
    private ListView listView;
    TrendGridAdapter gridAdapter;
    private GridView gridView;
    private MenuItem styleMenuItem;
    /**
     * Single list shared by both adapters and written by TrendsTimelineCallback; it is created in
     * onCreateView before either adapter.
     */
    List<TrendListItemBean> trends;
    PullToRefreshGridView gridRefresh;
    PullToRefreshListView listRefresh;
    /**
     * These flags are static, so every TrendsFragment instance shares them. Once a load succeeds,
     * dataLoaded stays true, and later loadCache calls that find a cache skip the network request.
     */
    static boolean dataLoaded = false;
    /**
     * Every loadTrends call sets this flag, and the callback reads it to choose between replacing
     * the list and appending to it.
     */
    static boolean refreshing = true;
    View emptyView ;
    private int screenWidth;
    private boolean gridStyle = false;
    /**
     * Start cursor in whole seconds sent with each request; loadTrends(true) resets it to 0.
     */
    long lastTime = 0;
    /**
     * Sent as the request size, and also compared with the list size in the callback's onFinish.
     */
    int pageSize = 15;
    private JsonResponseListener<ShowsTimelineResponse> responseCallback = new TrendsTimelineCallback(this);
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trends_grid, container, false);
        ((ActionBarActivity)getActivity()).getSupportActionBar().setTitle(R.string.user_details_trend);
        ((ActionBarActivity)getActivity()).getSupportActionBar().show();
        gridRefresh = (PullToRefreshGridView) view.findViewById(R.id.trend_grid);
        gridView = gridRefresh.getRefreshableView();
        // The grid starts hidden because list style is the default, matching gridStyle false.
        gridRefresh.setVisibility(View.GONE);
        listRefresh = (PullToRefreshListView) view.findViewById(R.id.trend_list);
        listView = listRefresh.getRefreshableView();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        int columnWidth = screenWidth / 2 - AppContext.dpToPx(getActivity(), 32.0F);
        trends = new ArrayList<>();
        // Both adapters exist before loadCache runs, so cached items reach both views at once.
        setupListView();
        setupGridView();
        // Inflated without a parent and attached only to the list; it stays hidden until
        // loadTrends finds nothing to show.
        emptyView = inflater.inflate(R.layout.empty_layout, null);
        listRefresh.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        setHasOptionsMenu(true);
        // Runs last because it may call loadTrends, which needs emptyView and the adapters.
        loadCache();
        return view;
    }

    /**
     * Each child starts its 500 ms animation 0.1 of that duration (50 ms) after the previous one,
     * in normal order.
     */
    public static LayoutAnimationController createLayoutAnimation() {
        Animation rotate = new Rotate3dAnimation(90, 0, 0.5f, 0.5f,
                0.5f, false);
        rotate.setDuration(500);
        LayoutAnimationController controller = new LayoutAnimationController(
                rotate, 0.1f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }
    private void setupGridView() {
        // Grid cells are square, each side a third of the screen width.
        gridAdapter = new TrendGridAdapter(getActivity(), trends, screenWidth / 3);
        gridView.setAdapter(gridAdapter);
        gridRefresh.setOnRefreshListener(new GridRefreshListener(this));
        gridView.setLayoutAnimation(createLayoutAnimation());
    }

    private void setupListView() {
        // List rows use the full screen width as the bound for thumbnail scaling.
        listAdapter = new TrendItemListAdapter(getActivity(), trends, screenWidth);
        listView.setAdapter(listAdapter);
        listRefresh.setOnRefreshListener(new ListRefreshListener(this));
        listView.setLayoutAnimation(createLayoutAnimation());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.trend_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        styleMenuItem = menu.findItem(R.id.btn_trend_style);
        // The menu item shows the style it switches to: list while the grid is visible, grid
        // otherwise.
        if(gridStyle){
            styleMenuItem.setTitle(getResources().getString(R.string.trend_menu_style_list));
            styleMenuItem.setIcon(R.drawable.row_single);
        }else{
            styleMenuItem.setTitle(getResources().getString(R.string.trend_menu_style_grid));
            styleMenuItem.setIcon(R.drawable.row_three);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_create) {
            Intent intent = new Intent(getActivity(), PostShowActivity.class);
            getActivity().startActivity(intent);
            AppContext.logEvent(getActivity(), R.string.create_show);
        } else if (item.getItemId() == R.id.btn_trend_style) {
            // Switching only changes which view is visible; both adapters already hold the same
            // trends, so nothing is reloaded.
            gridStyle = !gridStyle;
            if(gridStyle){
                styleMenuItem.setTitle(getResources().getString(R.string.trend_menu_style_list));
                styleMenuItem.setIcon(R.drawable.row_single);
                gridRefresh.setVisibility(View.VISIBLE);
                listRefresh.setVisibility(View.GONE);
                if(gridAdapter==null){
                    setupGridView();
                    gridAdapter.notifyDataSetChanged();
                    gridRefresh.invalidate();
                }
            }else{
                styleMenuItem.setTitle(getResources().getString(R.string.trend_menu_style_grid));
                styleMenuItem.setIcon(R.drawable.row_three);
                if(listAdapter==null){
                    setupListView();
                    listAdapter.notifyDataSetChanged();
                    listRefresh.invalidate();
                }
                gridRefresh.setVisibility(View.GONE);
                listRefresh.setVisibility(View.VISIBLE);
                
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Queues one timeline request. With refresh true it resets lastTime to 0 and marks the
     * response as a full replacement; with false the cursor stays and the response is appended.
     */
    final void loadTrends(boolean refresh) {
        refreshing = refresh;
        if (refresh) {
            lastTime = 0;
        }
        // The callback hides the empty view again after a successful load.
        if(trends == null || trends.size() == 0) emptyView.setVisibility(View.VISIBLE);

        ShowsTimelineRequest timelineRequest = new ShowsTimelineRequest(getActivity(), responseCallback)
                .setSize(String.valueOf(pageSize))
                .setUserId(String.valueOf(AppContext.getInstance().getUserId())).setStart(String.valueOf(lastTime));
        AppContext.getInstance().addRequest(timelineRequest);
    }

    private void loadCache() {
        // This key matches the one TrendsTimelineCallback saves under after a refreshing load.
        ShowsTimelineResponse showsTimelineCache = AppContext.getInstance().getObject("TrendsGridFragment",
                ShowsTimelineResponse.class);
        if (showsTimelineCache == null || showsTimelineCache.getData() == null || showsTimelineCache.getData().size() == 0) {
            // With no usable cache, both views show the refresh spinner while the first page
            // loads.
            listRefresh.setShowViewWhileRefreshing(true);
            gridRefresh.setShowViewWhileRefreshing(true);
            listRefresh.setRefreshing();
            gridRefresh.setRefreshing();
            loadTrends(true);
        } else {
            trends.addAll(showsTimelineCache.getData());
            if(gridAdapter!=null) gridAdapter.notifyDataSetChanged();
            if(listAdapter!=null) listAdapter.notifyDataSetChanged();
            // next page starts one second before the oldest loaded item
            lastTime = DateUtils.parseDateTime(trends.get(trends.size() - 1).getCreated()).getTime() / 1000 -1;
            // The cached items are shown, and a fresh load still runs until one succeeds.
            if (!dataLoaded) loadTrends(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppContext.startPageOnly(getActivity(), "TrendsGridFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppContext.endPageTracking(getActivity(), "TrendsGridFragment");
    }
}
