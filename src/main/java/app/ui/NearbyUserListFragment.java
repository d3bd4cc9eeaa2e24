/*
 * Shows users near the current location in a paged list, sorted by distance within maxDistance. On
 * start it shows a cached first page if there is one, and otherwise requests page 0. Responses go
 * through NearbyResponseCallback, which updates items, totalCount, noMoreData and selfCount here.
 * selfCount tracks how many returned users were the current user, so the footer test still matches
 * the server total.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.api.response.NearbyUsersResponse;
import com.eldarix.lele.bean.NearbyUserBean;
import com.eldarix.lele.ui.user.UserDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class NearbyUserListFragment extends PagedListFragment<NearbyUserBean>
		 {
	private NearbyUserListAdapter adapter;
	List<NearbyUserBean> items;
	int totalCount;
	boolean noMoreData;
	/**
	 * Number of returned entries that were the current user and so were left out of items.
	 */
	int selfCount = 0;

	private JsonResponseListener<NearbyUsersResponse> responseCallback = new NearbyResponseCallback(
			this);

	@Override
	protected void initData() {
		headerView.setVisibility(View.GONE);
		items = new ArrayList<NearbyUserBean>();
		adapter = new NearbyUserListAdapter(getActivity(), items);
		listView.setAdapter(adapter);

		((ActionBarActivity) getActivity()).getSupportActionBar()
				.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

		// This runs after listView has its adapter, because loadCachedData may add rows and change
		// the footer at once.
		loadCachedData();
	}

	protected void addItems(List<NearbyUserBean> newItems) {
		for (NearbyUserBean user : newItems) {
			// The current user is dropped from the list but counted, so that items plus selfCount
			// can be compared with the server's total.
			if (user.getUserId() != AppContext.getInstance().getUserId()) {
				items.add(user);
			} else {
				selfCount++;
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void loadNextPage() {
		requestData(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// Position indexes items directly: the list has no header views, and the footer is not
		// selectable.
		bundle.putInt("userId", items.get(position).getUserId());
		Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
		intent.putExtras(bundle);
		getActivity().startActivity(intent);
	}

	protected List getItems() {
		return items;
	}

	@Override
	protected void requestData(boolean refresh) {
		// Once set, a reload stays pending until NearbyResponseCallback.onFinish clears it, even
		// if a later call passes false.
		reloading = refresh || reloading;

		if (reloading) {
			selfCount = 0;
			totalCount = 0;
		}

		startRefresh(refresh);

		// Reset before each request so that only an empty response can mark the end.
		noMoreData = false;

		NearbyUsersRequest request = new NearbyUsersRequest(getActivity(),
				responseCallback);
		request.setLocation(AppContext.getInstance().getLocation().toString());
		request.setSortBy("distance:1");
		request.setRadius(String.valueOf(maxDistance));
		request.setPageIndex(String.valueOf(page));
		request.setPageSize(String.valueOf(pageSize));

		((AppContext) getActivity().getApplicationContext())
				.addRequest(request);
	}

	private void loadCachedData() {
		NearbyUsersResponse response = AppContext.getInstance().getObject(
				"NearbyUserListFragment", NearbyUsersResponse.class);
		if (response == null || response.getContents() == null
				|| response.getContents().size() == 0) {
			requestData(true);
		} else {
			addItems(response.getContents());
			// Estimates how many cached entries were the current user. For example, pageSize 10
			// with 9 shown users gives selfCount 1.
			selfCount = pageSize - getItems().size();
			if (getItems().size() < 9) {
				hideFooter();
			} else {
				showFooter();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AppContext.startPageOnly(getActivity(), "NearbyUserListFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		AppContext.endPageTracking(getActivity(), "NearbyUserListFragment");
	}
}
