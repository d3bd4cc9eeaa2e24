/*
 * Reacts to the action-bar sports spinner. When the chosen position differs from the stored
 * preference, it saves the new filter, resets paging and reloads the list, then logs an analytics
 * event for that sport.
 */
package app.ui;

import android.support.v7.app.ActionBar;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.SportBean;

final class SportsNavigationListener implements ActionBar.OnNavigationListener {
    final NearbyActivityListFragment fragment;

    SportsNavigationListener(NearbyActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {

        String sports = PreferenceStore.getInstance(fragment.getActivity()).getString("SportsFilter");
        // Spinner positions are SPORTS_STR indexes plus one, and a stored value missing from
        // SPORTS_STR gives -1, which matches position 0. This check stops the selection made while
        // the spinner is set up from starting a second load. That includes
        // setSelectedNavigationItem in initData.
        int actionBarPos = SportBean.SPORTS_STR.indexOf(sports);
        if ((actionBarPos + 1) != itemPosition) {
            fragment.sportsFilter = fragment.sportsNames[itemPosition];
            PreferenceStore.getInstance(fragment.getActivity()).putString(
                    "SportsFilter", fragment.sportsFilter);
            // page is reset before requestData so that the request asks for the first page.
            fragment.page = 0;
            fragment.requestData(true);

            switch (itemPosition) {
            case 1:
                AppContext.logEvent(fragment.getActivity(),
                        R.string.filtrate_pingpong_activity);
                break;
            case 2:
                AppContext.logEvent(fragment.getActivity(),
                        R.string.filtrate_badminton_activity);
                break;
            case 3:
                AppContext.logEvent(fragment.getActivity(),
                        R.string.filtrate_walk_activity);
                break;
            case 4:
                AppContext.logEvent(fragment.getActivity(), R.string.filtrate_run_activity);
                break;
            case 5:
                AppContext.logEvent(fragment.getActivity(),
                        R.string.filtrate_bicycle_activity);
                break;
            case 6:
                AppContext.logEvent(fragment.getActivity(),
                        R.string.filtrate_fitness_activity);
                break;
            default:
                break;
            }
        }
        // Returning false reports the event as not handled.
        return false;
    }
}
