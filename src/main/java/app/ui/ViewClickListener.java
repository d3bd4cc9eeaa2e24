package app.ui;

import android.view.View;

/**
 * Single-method callback for a tapped view.
 */
public interface ViewClickListener {
    void onViewClicked(View view);
}
