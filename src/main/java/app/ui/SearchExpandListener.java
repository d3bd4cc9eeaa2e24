/*
 * Tracks the search action view on ICS and later. Both methods return true so that the item
 * actually expands and collapses.
 */
package app.ui;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

final class SearchExpandListener implements MenuItemCompat.OnActionExpandListener {
    final NearbyActivityListFragment fragment;

    SearchExpandListener(NearbyActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        fragment.keyword = null;
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        fragment.keyword = null;
        // No request is sent here. Because reloading stays set, the next loaded page replaces the
        // filtered list.
        fragment.reloading = true;
        return true;
    }
}
