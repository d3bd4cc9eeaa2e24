/*
 * The close control just finishes PlankShareActivity.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.ui.plank.PlankShareActivity;

public class ShareCloseListener implements View.OnClickListener {
    final PlankShareActivity activity;

    public ShareCloseListener(final PlankShareActivity plankShareActivity) {
        this.activity = plankShareActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
