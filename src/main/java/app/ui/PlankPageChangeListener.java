/*
 * Keeps the record screen's tab widget in step with its ViewPager. PlankTabClickListener does the
 * reverse.
 */
package app.ui;

import android.support.v4.view.ViewPager;

import com.eldarix.lele.ui.plank.PlankRecordActivity;

public class PlankPageChangeListener implements ViewPager.OnPageChangeListener {

    final PlankRecordActivity activity;

    public PlankPageChangeListener(final PlankRecordActivity plankRecordActivity) {
        this.activity = plankRecordActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page index is used directly as the tab index.
        PlankRecordActivity.getTabWidget(activity).setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
