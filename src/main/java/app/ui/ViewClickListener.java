package app.ui;

import android.view.View;

/**
 * Single-method callback; despite the parameter name, any View can be passed.
 */
public interface ViewClickListener {
    void onViewClicked(View button);
}
