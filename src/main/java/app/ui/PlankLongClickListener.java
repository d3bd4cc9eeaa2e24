/*
 * On a long press of the start button during a running plank session, asks the user whether to
 * discard it.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.plank.PlankStartActivity;

public class PlankLongClickListener implements View.OnLongClickListener {

    final PlankStartActivity activity;

    public PlankLongClickListener(final PlankStartActivity plankStartActivity) {
        this.activity = plankStartActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        String text = PlankStartActivity.getStartButton(activity).getText().toString();
        // The button text equal to plank_end is taken as the sign that a session is running. Any
        // other text leaves the long press unhandled.
        if (text.equals(activity.getResources().getString(R.string.plank_end))) {
            String cancelSaveMsg = activity.getResources().getString(
                    R.string.plank_save_cancel);
            DialogUtil.showDialog(activity, new PlankSaveDialog(this, true, true), cancelSaveMsg);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
        return false;
    }
}
