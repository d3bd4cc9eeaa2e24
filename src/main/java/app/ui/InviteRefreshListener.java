/*
 * Lets the user page the invite grid: a pull-up asks InviteHBAccountActivity to request the invite
 * list again, while a pull-down does nothing.
 */
package app.ui;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.eldarix.lele.ui.event.InviteHBAccountActivity;

public class InviteRefreshListener implements OnRefreshListener2<GridView> {
	
	final private InviteHBAccountActivity activity;
	
	public InviteRefreshListener(InviteHBAccountActivity activity) {
		this.activity = activity;
	}

	/**
	 * The pull-down handler is empty; only a pull-up loads data.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		InviteHBAccountActivity.requestInviteList(activity);
		
	}

}
