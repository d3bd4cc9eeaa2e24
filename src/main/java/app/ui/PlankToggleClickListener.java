package app.ui;

import android.view.View;

import com.eldarix.lele.ui.plank.PlankRecordActivity;

public class PlankToggleClickListener implements View.OnClickListener {

    final PlankRecordActivity activity;

    public PlankToggleClickListener(final PlankRecordActivity plankRecordActivity) {
        this.activity = plankRecordActivity;
    }

    @Override
    public void onClick(View v) {
        // An anchored panel counts as open, so a tap closes it rather than expanding further.
        if (PlankRecordActivity.getSlidingLayout(activity).isPanelExpanded() || PlankRecordActivity.getSlidingLayout(activity).isPanelAnchored()) {
            PlankRecordActivity.getSlidingLayout(activity).collapsePanel();
        } else {
            PlankRecordActivity.getSlidingLayout(activity).expandPanel();
        }
    }
}
