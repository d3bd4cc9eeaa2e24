/*
 * Switches the ViewPager to the tapped tab's page and opens the sliding panel.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.ui.plank.PlankRecordActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

public class PlankTabClickListener implements View.OnClickListener {

    final PlankRecordActivity activity;

    public PlankTabClickListener(final PlankRecordActivity plankRecordActivity) {
        this.activity = plankRecordActivity;
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the two tab buttons. Any other view changes no
        // page.
        if (v == PlankRecordActivity.getTabButtons(activity)[0]) {
            PlankRecordActivity.getViewPager(activity).setCurrentItem(0);
        } else if (v == PlankRecordActivity.getTabButtons(activity)[1]) {
            PlankRecordActivity.getViewPager(activity).setCurrentItem(1);
        }
        // Every click expands the panel, including clicks that matched neither tab.
        PlankRecordActivity.getSlidingLayout(activity).setPanelState(PanelState.EXPANDED);
    }
}
