/*
 * Toggles the sliding panel on the plank record screen.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.ui.plank.PlankRecordActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

public class PlankToggleClickListener implements View.OnClickListener {

    final PlankRecordActivity activity;

    public PlankToggleClickListener(final PlankRecordActivity plankRecordActivity) {
        this.activity = plankRecordActivity;
    }

    @Override
    public void onClick(View v) {
        // An expanded or anchored panel collapses. Any other state, such as collapsed, expands.
        if (PlankRecordActivity.getSlidingLayout(activity).getPanelState() == PanelState.EXPANDED || PlankRecordActivity.getSlidingLayout(activity).getPanelState() == PanelState.ANCHORED) {
            PlankRecordActivity.getSlidingLayout(activity).setPanelState(PanelState.COLLAPSED);
        } else {
            PlankRecordActivity.getSlidingLayout(activity).setPanelState(PanelState.EXPANDED);
        }
    }
}
