/*
 * Click handler that makes the set-background screen submit its background choice.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.ui.setting.activity.SetBackgroundActivity;

public class ResetBackgroundListener implements View.OnClickListener {

    final SetBackgroundActivity activity;

    public ResetBackgroundListener(SetBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitBackground();

    }
}
