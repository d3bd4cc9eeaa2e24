/*
 * Handles search close on pre-ICS versions by clearing the keyword and marking a reload, so the
 * next loaded page replaces the filtered list. It returns false so SearchView closes normally.
 */
package app.ui;

import android.support.v7.widget.SearchView;

final class SearchCloseListener implements SearchView.OnCloseListener {
    final NearbyActivityListFragment fragment;

    SearchCloseListener(NearbyActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClose() {
        fragment.keyword = null;
        fragment.keyword = null;
        fragment.reloading = true;
        return false;
    }
}
