/*
 * A list scroll listener that is also told when the footer view updates.
 */
package app.ui;

import android.view.View;
import android.widget.AbsListView;

public interface FooterScrollListener extends AbsListView.OnScrollListener {
    void onFooterUpdate(View footer);
}
