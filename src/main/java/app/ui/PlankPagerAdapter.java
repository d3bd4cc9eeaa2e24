/*
 * Supplies the two pages of the plank record screen: a count page and a calendar page.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eldarix.lele.ui.plank.PlankRecordActivity;

public class PlankPagerAdapter extends FragmentStatePagerAdapter {

    final PlankRecordActivity activity;

    public PlankPagerAdapter(final PlankRecordActivity plankRecordActivity, FragmentManager fm) {
        super(fm);
        this.activity = plankRecordActivity;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the count page, and any other position gets the calendar page.
        if (position == 0) {
            return new PlankCountFragment();
        } else {
            return new PlankRecordCalendarFragment();
        }

    }

    @Override
    public int getCount() {
        // This count must match the branches in getItem and the two tab buttons used by
        // PlankTabClickListener.
        return 2;
    }
}
