/*
 * Shows a paged list of nearby sports activities, with a sports-type spinner in the action bar, a
 * keyword search view and a create-activity header. initData builds the list and spinner, then
 * restoreActivities either reuses the response cached by NearbyActivitiesCallback or calls
 * requestData. requestData sends one tagged network request, and its callback fills activities.
 * Listeners in this package set keyword, sportsFilter, page and reloading directly before calling
 * requestData.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.NearbyActivitiesResponse;
import com.eldarix.lele.bean.NearbyActivityBean;
import com.eldarix.lele.bean.SportBean;
import com.eldarix.lele.ui.event.EventDeatilsActivity;

import java.util.ArrayList;
import java.util.List;

public class NearbyActivityListFragment extends PagedListFragment<NearbyActivityBean> {
    /**
     * This backing list is shared with the adapter. The callback clears it on a reload, and
     * appendActivities adds to it.
     */
    List<NearbyActivityBean> activities;
    /**
     * Holds the server total from the last response and is reset to 0 when a reload starts.
     * onFinish compares the list size against it.
     */
    int totalCount;
    String keyword;
    String[] sportsNames;
    String sportsFilter;
    /**
     * The callback sets this when a page comes back empty, and every requestData call clears it at
     * the start.
     */
    boolean noMoreData;

    private NearbyActivityListAdapter adapter;
    private RelativeLayout listHeaderView;
    private JsonResponseListener<NearbyActivitiesResponse> activitiesCallback = new NearbyActivitiesCallback(
            this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        keyword = null;
        listHeaderView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.listview_header_for_activities, null);
        // The header takes list position 0, which is why onItemClick subtracts one.
        listView.addHeaderView(listHeaderView);
        listHeaderView.setVisibility(View.INVISIBLE);
        headerView.setVisibility(View.VISIBLE);
        headerView.setOnClickListener(new CreateActivityClickListener(this));
        activities = new ArrayList<NearbyActivityBean>();
        adapter = new NearbyActivityListAdapter(getActivity(), activities);
        listView.setAdapter(adapter);

        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.support_sports_names, R.layout.spinner_select_sports_item);
        ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        sportsNames = getResources().getStringArray(R.array.support_sports);
        // The default filter is the first spinner entry, used when no filter preference is stored.
        sportsFilter = sportsNames[0];
        actionBar.setListNavigationCallbacks(spinnerAdapter, new SportsNavigationListener(this));
        
        String sport = PreferenceStore.getInstance(getActivity()).getString("SportsFilter");
        if (!StringUtils.isEmpty(sport)) {
            // Spinner positions are SPORTS_STR indexes plus one. A stored value that SPORTS_STR
            // lacks gives -1, which falls back to position 0.
            int pos = SportBean.SPORTS_STR.indexOf(sport);
            sportsFilter = sportsNames[pos+1];
            actionBar.setSelectedNavigationItem(pos+1);
        }
        restoreActivities();
    }

    @Override
    @TargetApi(14)
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.nearby_avtivities, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        // ICS and later report search collapse through the menu item's expand listener, while
        // older versions use the SearchView's close listener. On collapse or close, both clear the
        // keyword and mark a reload.
        if (SystemUtils.isIceCreamSandwichOrLater()) {
            MenuItemCompat.setOnActionExpandListener(searchItem, new SearchExpandListener(this));
        } else {
            searchView.setOnCloseListener(new SearchCloseListener(this));
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        // Puts the host activity's action bar back in standard mode, so the sports spinner does
        // not remain after this fragment is destroyed.
        super.onDestroy();
        ((ActionBarActivity) getActivity()).getSupportActionBar()
                .setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    }

    @Override
    protected void loadNextPage() {
        requestData(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The click position counts the header row, so position 1 is activities index 0.
        bundle.putSerializable("activity", activities.get(position - 1));
        Intent intent = new Intent(getActivity(), EventDeatilsActivity.class);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    protected void appendActivities(List<NearbyActivityBean> list) {
        activities.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void requestData(boolean update) {
        noMoreData = false;
        // A reload flagged earlier by a search listener stays in force even when this call only
        // asks for the next page.
        reloading = update || reloading;
        if (reloading) {
            totalCount = 0;
        }
        // Earlier requests under this class's tag are cancelled, so a slower stale response cannot
        // be appended after the new one.
        AppContext.getInstance().cancelRequests(NearbyActivityListFragment.class.getName());
        startRefresh(update);

        NearbyActivitiesRequest request = new NearbyActivitiesRequest(getActivity(),
                activitiesCallback);

        request.setLocation(AppContext.getInstance().getLocation().toString());
        request.setSortBy("distance:1|start_time:-1");
        request.setRadius(String.valueOf(maxDistance));
        request.setPageIndex(String.valueOf(page));
        request.setPageSize(String.valueOf(pageSize));
        request.setUserId(String.valueOf(AppContext.getInstance().getUserId()));
        if (!StringUtils.isEmpty(keyword)) {
            request.setQuery(keyword);
        }

        if (!sportsFilter.equals("")) {
            request.setFilter(sportsFilter + ":[1]");
        }

        AppContext.getInstance().addRequestWithTag(request,
                NearbyActivityListFragment.class.getName());
    }

    /**
     * Returns the live list, which the callback uses to count the loaded items.
     */
    protected List onEndReached() {
        return activities;
    }

    private void restoreActivities() {

        String savedSportsFilter = AppContext.getInstance().getSessionValue(
                "NearbyActivityListFragmentSportsFilter");
        // The cached response is reused only when it was fetched under the sports filter now
        // selected. Otherwise the list is loaded fresh.
        if (!sportsFilter.equals(savedSportsFilter)) {

            requestData(true);
        } else {
            NearbyActivitiesResponse response = AppContext.getInstance()
                    .getObject("NearbyActivityListFragment", NearbyActivitiesResponse.class);

            if (response != null && response.getContents() != null
                    && response.getContents().size() != 0) {
                appendActivities(response.getContents());
                // A cached page shorter than pageSize is the last page, so no load-more footer is
                // shown.
                if (response.getContents().size() < pageSize) {
                    hideFooter();
                }
            } else {
                requestData(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppContext.startPageOnly(getActivity(), "NearbyActivityListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppContext.endPageTracking(getActivity(), "NearbyActivityListFragment");
    }
}
