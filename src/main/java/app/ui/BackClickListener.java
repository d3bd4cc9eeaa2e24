/*
 * Click listener that forwards every click on its view to the activity's onBackPressed, so the
 * view acts like the back key.
 */
package app.ui;

import android.view.View;

import com.eldarix.lele.ui.SimpleActivity;

public class BackClickListener implements View.OnClickListener {

    final SimpleActivity activity;

    public BackClickListener(SimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
