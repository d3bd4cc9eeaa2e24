/*
 * Forwards a click on the praise count to the adapter's onPraiseClicked with the row's icon, count
 * and layout. The row index comes from the clicked view's tag, which must be an Integer, and is
 * stored in currentPosition first so that call sees it.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PraiseCountClickListener implements View.OnClickListener {
    private final UserTrendListAdapter adapter;
    private final ImageView icon;
    private final TextView countView;
    private final RelativeLayout layout;

    PraiseCountClickListener(UserTrendListAdapter adapter, ImageView icon, TextView countView, RelativeLayout layout){
        this.adapter = adapter;
        this.icon = icon;
        this.countView = countView;
        this.layout = layout;
    }

    public void onClick(View v) {
        int position = (Integer) v.getTag();
        this.adapter.currentPosition = position;
        this.adapter.onPraiseClicked(this.icon, this.countView, this.layout);
    }
}
