/*
 * Routes the list's pull-to-refresh gestures to TrendsFragment.loadTrends: pulling down reloads
 * from the top with refresh true, pulling up appends the next page with refresh false.
 */
package app.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final TrendsFragment fragment;

	ListRefreshListener(TrendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadTrends(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadTrends(false);
	}
}
