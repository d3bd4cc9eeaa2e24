package app.ui;

import android.view.View;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.plank.PlankRecordActivity;

/**
 * Switches the pull tab icon: the down arrow while the panel is open or anchored, the up arrow
 * when collapsed.
 */
public class PlankPanelListener implements SlidingPanelLayout.PanelSlideListener {

    final PlankRecordActivity activity;

    public PlankPanelListener(final PlankRecordActivity plankRecordActivity) {
        this.activity = plankRecordActivity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        Logger.infoTagged("PlankRecordActivity", "onPanelSlide, offset " + slideOffset);
    }

    @Override
    public void onPanelExpanded(View panel) {
        Logger.infoTagged("PlankRecordActivity", "onPanelExpanded");
        PlankRecordActivity.getPullTagView(activity).setImageResource(R.drawable.plank_down_icon);
    }

    @Override
    public void onPanelCollapsed(View panel) {
        Logger.infoTagged("PlankRecordActivity", "onPanelCollapsed");
        PlankRecordActivity.getPullTagView(activity).setImageResource(R.drawable.plank_up_icon);
    }

    @Override
    public void onPanelAnchored(View panel) {
        Logger.infoTagged("PlankRecordActivity", "onPanelAnchored");
        PlankRecordActivity.getPullTagView(activity).setImageResource(R.drawable.plank_down_icon);
    }

    @Override
    public void onPanelHidden(View panel) {
        Logger.infoTagged("PlankRecordActivity", "onPanelHidden");
    }
}
