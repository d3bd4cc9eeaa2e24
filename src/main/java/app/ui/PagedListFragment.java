/*
 * Base fragment for a swipe-to-refresh list that loads more pages when its footer scrolls into
 * view. Pulling down calls requestData(true), and reaching the footer raises page and calls
 * loadNextPage. Subclasses must clear loading when a request ends, or no further pages are
 * requested. Footer visibility is controlled by attaching the footer to or detaching it from the
 * ListView.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.eldarix.lele.R;
import com.eldarix.lele.bean.Base;

public abstract class PagedListFragment<T extends Base> extends Fragment
		implements OnRefreshListener, OnScrollListener, OnItemClickListener {

	protected SwipeRefreshLayout refreshLayout;

	protected ListView listView;

	/**
	 * True while a next-page request is running. It blocks onEndReached until a subclass clears
	 * it.
	 */
	protected boolean loading;

	/**
	 * Zero-based page index sent with requests. Any refresh resets it to 0.
	 */
	protected int page = 0;

	protected int pageSize = 10;

	protected boolean reloading = false;

	protected RelativeLayout headerView;

	protected RelativeLayout footerView;

	protected int maxDistance = 50000;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_nearby_list, container,
				false);

		refreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.ptr_layout);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		listView = (ListView) view.findViewById(R.id.list_nearby);

		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);

		headerView = (RelativeLayout) view.findViewById(R.id.nearby_header);
		footerView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.pull_to_refresh_footer, null);

		// The footer must be added before the subclass sets an adapter, since it is what
		// onScrollStateChanged watches for the end of the list. It is not selectable, so a tap on
		// it never reaches onItemClick.
		listView.addFooterView(footerView, null, false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Runs after onCreateView, so listView, headerView and footerView already exist when the
		// subclass sets up data.
		initData();
	}

	protected abstract void initData();

	protected abstract void requestData(boolean refresh);

	protected abstract void loadNextPage();

	@Override
	public void onRefresh() {
		requestData(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A stop or fling counts only while the footer is attached. A detached footer means there
		// is nothing more to load.
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING)
				&& listView.getFooterViewsCount() > 0) {
			if (footerView.isShown()) {
				onEndReached();
			}
		}
	}

	private void onEndReached() {
		if (loading) {
			return;
		}

		loading = true;
		// page is increased before the subclass builds its request, so loadNextPage sees the new
		// index. For example, 0 becomes 1.
		page++;
		loadNextPage();

	}

	protected void showFooter() {
		// The count check keeps the footer from being added twice.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView, null, false);
		}
	}

	protected void hideFooter() {
		listView.removeFooterView(footerView);
	}

	protected void startRefresh(boolean refresh) {
		// A pull-down starts over from page 0, and the footer is hidden until the response shows
		// more pages exist.
		if (refresh) { // 下拉刷新,重置列表参数
			page = 0;
			hideFooter();
		}

		if (!refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(true);
		}
	}
}
