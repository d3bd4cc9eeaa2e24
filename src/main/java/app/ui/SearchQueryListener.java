/*
 * Runs a keyword search on submit by storing the query and reloading the first page. Returning
 * false keeps SearchView's default submit handling, and typing alone sends no request.
 */
package app.ui;

import android.support.v7.widget.SearchView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final NearbyActivityListFragment fragment;

    SearchQueryListener(NearbyActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.keyword = query;
        fragment.requestData(true);
        AppContext.logEvent(fragment.getActivity(), R.string.keyword_filtrating_activity);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
