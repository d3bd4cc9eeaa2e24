/*
 * Handles the answer to the cancel-save prompt shown by PlankLongClickListener, acting on the
 * PlankStartActivity that owns that listener.
 */
package app.ui;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.plank.PlankStartActivity;

class PlankSaveDialog extends DialogCallback {

    final PlankLongClickListener owner;

    PlankSaveDialog(PlankLongClickListener plankLongClickListener, boolean cancelable, boolean showCancel) {
        super(cancelable, showCancel);
        this.owner = plankLongClickListener;
    }

    @Override
    public void onConfirm() {
        // Clear started plank data
        AppContext.getInstance().removeKeys(new String[]{"PlankStartTime"});
        // Removing the timer runnable stops the tick updates. Without it, the elapsed time would
        // keep refreshing after the session is dropped.
        PlankStartActivity.getHandler(owner.activity).removeCallbacks(PlankStartActivity.getTimerRunnable(owner.activity));
        PlankStartActivity.setRunning(owner.activity, false);
        // Resetting the text also ends the long-press prompt, because PlankLongClickListener only
        // reacts to the plank_end text.
        PlankStartActivity.getStartButton(owner.activity).setText(owner.activity.getString(R.string.plank_start));
    }

    @Override
    public void onCancel() {
        // Declining the discard passes control back to the activity's start/stop toggle.
        PlankStartActivity.triggerToggle(owner.activity);
    }
}
