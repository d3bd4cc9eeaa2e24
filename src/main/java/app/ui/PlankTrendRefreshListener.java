/*
 * Connects the pull-to-refresh list to the trend loader: pulling down calls
 * PlankTrendActivity.loadData with true, and pulling up calls it with false. The response callback
 * checks isRefreshing to decide whether to clear the list before adding new entries.
 */
package app.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.eldarix.lele.ui.plank.PlankTrendActivity;

public class PlankTrendRefreshListener implements OnRefreshListener2<ListView> {

	final PlankTrendActivity activity;
	
	public PlankTrendRefreshListener(PlankTrendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The true flag marks a full reload from the top of the feed.
		PlankTrendActivity.loadData(activity, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The false flag marks a load of more entries at the end of the list.
		PlankTrendActivity.loadData(activity, false);
	}

}
