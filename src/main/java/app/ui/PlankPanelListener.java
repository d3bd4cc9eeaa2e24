/*
 * Follows the sliding panel on the plank record screen, logging each event. It also swaps the pull
 * tag icon so it points the way the panel can next move.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.plank.PlankRecordActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PlankPanelListener implements SlidingUpPanelLayout.PanelSlideListener {

    final PlankRecordActivity activity;

    public PlankPanelListener(final PlankRecordActivity plankRecordActivity) {
        this.activity = plankRecordActivity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        LogUtils.infoTagged("PlankRecordActivity", "onPanelSlide, offset " + slideOffset);
    }

    @Override
    public void onPanelExpanded(View panel) {
        LogUtils.infoTagged("PlankRecordActivity", "onPanelExpanded");
        // While the panel is open, the icon points down.
        PlankRecordActivity.getPullTagView(activity).setImageResource(R.drawable.plank_down_icon);
    }

    @Override
    public void onPanelCollapsed(View panel) {
        LogUtils.infoTagged("PlankRecordActivity", "onPanelCollapsed");
        // While the panel is collapsed, the icon points up.
        PlankRecordActivity.getPullTagView(activity).setImageResource(R.drawable.plank_up_icon);
    }

    @Override
    public void onPanelAnchored(View panel) {
        LogUtils.infoTagged("PlankRecordActivity", "onPanelAnchored");
        // An anchored panel is partly open, so it gets the same down icon as an expanded one.
        PlankRecordActivity.getPullTagView(activity).setImageResource(R.drawable.plank_down_icon);
    }

    @Override
    public void onPanelHidden(View panel) {
        // Hiding only logs and leaves the icon as it was.
        LogUtils.infoTagged("PlankRecordActivity", "onPanelHidden");
    }
}
