package app.ui;

import android.view.View;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.contact.InvitePhoneContactActivity;

/**
 * Swaps the arrow icon when the panel opens or closes; other panel events are only logged.
 */
public class SlidingPanelListener implements PanelSlideCallback {

    final InvitePhoneContactActivity activity;

    public SlidingPanelListener(InvitePhoneContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        Logger.infoTagged("InvitePhoneContactActivity", "onPanelSlide, offset " + slideOffset);
    }

    @Override
    public void onPanelExpanded(View panel) {
        Logger.infoTagged("InvitePhoneContactActivity", "onPanelExpanded");
        // When expanded the arrow points down; when collapsed it points up.
        activity.getArrowView().setImageResource(R.drawable.down_icon);
    }

    @Override
    public void onPanelCollapsed(View panel) {
        Logger.infoTagged("InvitePhoneContactActivity", "onPanelCollapsed");
        activity.getArrowView().setImageResource(R.drawable.up_icon);
    }

    @Override
    public void onPanelAnchored(View panel) {
        Logger.infoTagged("InvitePhoneContactActivity", "onPanelAnchored");
    }

    @Override
    public void onPanelHidden(View panel) {
        Logger.infoTagged("InvitePhoneContactActivity", "onPanelHidden");
    }
}
