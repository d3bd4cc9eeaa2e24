/*
 * Routes the grid's pull-to-refresh gestures to TrendsFragment.loadTrends: pulling down reloads
 * from the top (refresh true), pulling up appends the next page (refresh false).
 */
package app.ui;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GridRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<GridView> {

	final TrendsFragment fragment;

	GridRefreshListener(TrendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.loadTrends(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.loadTrends(false);
	}
}
