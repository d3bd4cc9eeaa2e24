/*
 * Extends ListView with a pull-down header and a pull-up footer. Finger movement grows the
 * header's visible height or the footer's bottom margin by the drag divided by 1.8. On release, a
 * header taller than headerContentHeight triggers onRefresh, and a footer margin above 50 triggers
 * onLoadMore. A Scroller then animates either one back over 400 ms, which computeScroll applies.
 * The view registers itself as the real scroll listener and forwards events to any listener set by
 * callers.
 */
package com.eldarix.lele.ui.im.xlistview;

import app.ui.MsgListHeaderView;
import app.ui.MsgListLayoutListener;
import app.ui.MsgListClickListener;
import app.ui.XListViewListener;
import app.ui.FooterScrollListener;
import app.ui.MsgListFooterView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.eldarix.lele.R;

public class MsgListView extends ListView implements AbsListView.OnScrollListener {


	/**
	 * -1 marks that no touch position is recorded yet; onTouchEvent resets it on every release.
	 */
	private float lastY = -1;
	private Scroller scroller;
	private OnScrollListener scrollListener;
	private XListViewListener xListViewListener;
	private MsgListHeaderView headerView;
	private RelativeLayout headerContent;
	private int headerContentHeight;
	private MsgListFooterView footerView;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;
	private boolean loadingMore;
	private int totalItemCount;
	/**
	 * 0 means the running Scroller animation drives the header height, 1 means it drives the
	 * footer margin.
	 */
	private int scrollType;
	private boolean refreshing = false;
	private boolean footerAdded = false;

	public MsgListView(Context context) {
		super(context);
		initView(context);
	}

	public MsgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MsgListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The overridden setOnScrollListener only stores a listener, so super is called directly
		// to make this view receive scroll events.
		super.setOnScrollListener(this);

		// init header view
		headerView = new MsgListHeaderView(context);
		headerContent = (RelativeLayout) headerView
				.findViewById(R.id.msg_header_content);
		addHeaderView(headerView);

		// init footer view
		footerView = new MsgListFooterView(context);

		// init header height
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new MsgListLayoutListener(this));

	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added only once, so replacing the adapter does not stack duplicate
		// footers.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * enable or disable pull down refresh feature.
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * enable or disable pull up load more feature.
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			loadingMore = false;
			footerView.show();
			footerView.setState(0);
			footerView.setOnClickListener(new MsgListClickListener(this));
		}
	}

	private void notifyScrollListener() {
		if (scrollListener instanceof FooterScrollListener) {
			((FooterScrollListener) scrollListener).onFooterUpdate(this);
		}
	}

	/**
	 * Header state is 1 past the content height and 0 below it, unless a refresh is running.
	 * setSelection(0) keeps the growing header pinned in view.
	 */
	private void updateHeaderHeight(float delta) {
		headerView.setVisiableHeight((int) delta
				+ headerView.getVisiableHeight());
		if (pullRefreshEnabled && !refreshing) {
			if (headerView.getVisiableHeight() > headerContentHeight) {
				headerView.setState(1);
			} else {
				headerView.setState(0);
			}
		}
		setSelection(0);
	}

	/**
	 * reset header view's height.
	 */
	private void resetHeader() {
		// Nothing is animated if the header is already closed, or if a refresh is running and it
		// is no taller than its content.
		int height = headerView.getVisiableHeight();
		if (height == 0
				|| (refreshing && height <= headerContentHeight)) {
			return;
		}
		int finalHeight = 0;
		// While refreshing it settles at the content height instead of closing: from 150 with a
		// content height of 100, it scrolls by -50 to 100.
		if (refreshing && height > headerContentHeight) {
			finalHeight = headerContentHeight;
		}
		scrollType = 0;
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		invalidate();
	}

	private void updateFooterMargin(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loadingMore) {
			// 50 px of extra bottom margin is the release threshold that startLoadMore also uses
			// in onTouchEvent.
			if (height > 50) {
				footerView.setState(1);
			} else {
				footerView.setState(0);
			}
		}
		footerView.setBottomMargin(height);

	}

	private void resetFooter() {
		int height = footerView.getBottomMargin();
		if (height > 0) {
			scrollType = 1;
			scroller.startScroll(0, height, 0, -height, 400);
			invalidate();
		}
	}

	private void startLoadMore() {
		loadingMore = true;
		footerView.setState(2);
		if (xListViewListener != null) {
			xListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (lastY == -1) {
			lastY = e.getRawY();
		}
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = e.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen coordinates are used so the delta is unaffected by the list's own
			// scrolling.
			final float deltaY = e.getRawY() - lastY;
			lastY = e.getRawY();
			if (getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				// Dividing by 1.8 adds resistance: a 90 px drag grows the header by 50 px.
				updateHeaderHeight(deltaY / 1.8F);
				notifyScrollListener();
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// The delta is negated because dragging up, a negative delta, must increase the
				// footer margin.
				updateFooterMargin(-deltaY / 1.8F);
			}
			break;
		// Covers release, cancel and any other action: the gesture ends, and the header or footer
		// is checked against its threshold before being animated back.
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (pullRefreshEnabled
						&& headerView.getVisiableHeight() > headerContentHeight) {
					refreshing = true;
					headerView.setState(2);
					if (xListViewListener != null) {
						xListViewListener.onRefresh();
						// The header returns to state 0 right after onRefresh is called, and the
						// refresh ends with it, so the header closes.
						headerView.setState(0);
					}
					refreshing = false;
				}
				resetHeader();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				if (pullLoadEnabled
						&& footerView.getBottomMargin() > 50) {
					startLoadMore();
				}
				resetFooter();
			}
			break;
		}
		return super.onTouchEvent(e);
	}

	@Override
	public void computeScroll() {
		// Each frame applies the Scroller's current value to whichever target scrollType selects
		// and requests another frame until the animation ends.
		if (scroller.computeScrollOffset()) {
			if (scrollType == 0) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollListener();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Cached so onTouchEvent can tell when the last row is visible.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	public void setXListViewListener(
			XListViewListener l) {
		xListViewListener = l;
	}

	/**
	 * Static setter used by the layout listener registered in initView.
	 */
	public static int setHeaderContentHeight(MsgListView list, int headerContentHeight) {
		return list.headerContentHeight = headerContentHeight;
	}

	public static RelativeLayout getHeaderContent(MsgListView list) {
		return list.headerContent;
	}

	public static void startLoadMore(MsgListView list) {
		list.startLoadMore();
	}
}
