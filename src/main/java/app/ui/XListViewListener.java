/*
 * A pair of callbacks for refresh and load-more requests.
 */
package app.ui;

public interface XListViewListener {

	public void onRefresh();

	public void onLoadMore();
}
