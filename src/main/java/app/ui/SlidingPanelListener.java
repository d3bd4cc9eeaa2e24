/*
 * Panel listener that logs each panel event and keeps the activity's arrow icon in step with the
 * panel. Expanded shows down_icon and collapsed shows up_icon, while sliding, anchoring and hiding
 * leave the icon as it is.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.contact.InvitePhoneContactActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {

    final InvitePhoneContactActivity activity;

    public SlidingPanelListener(InvitePhoneContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // This is reported repeatedly while the panel is dragged, so it logs one line per offset.
        LogUtils.infoTagged("InvitePhoneContactActivity", "onPanelSlide, offset " + slideOffset);
    }

    @Override
    public void onPanelExpanded(View panel) {
        LogUtils.infoTagged("InvitePhoneContactActivity", "onPanelExpanded");
        activity.getArrowView().setImageResource(R.drawable.down_icon);
    }

    @Override
    public void onPanelCollapsed(View panel) {
        LogUtils.infoTagged("InvitePhoneContactActivity", "onPanelCollapsed");
        activity.getArrowView().setImageResource(R.drawable.up_icon);
    }

    @Override
    public void onPanelAnchored(View panel) {
        LogUtils.infoTagged("InvitePhoneContactActivity", "onPanelAnchored");
    }

    @Override
    public void onPanelHidden(View panel) {
        LogUtils.infoTagged("InvitePhoneContactActivity", "onPanelHidden");
    }
}
