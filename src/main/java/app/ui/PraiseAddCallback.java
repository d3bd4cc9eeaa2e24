/*
 * Handles the reply to adding a praise for one row of the adapter's beans. The row index is copied
 * from adapter.currentPosition when the callback is built, so later clicks on other rows do not
 * move it. Success stores the server's count and marks the bean praised. Failure shows an error
 * toast, restores the zan_icon image and gray text, and redisplays the count still held in the
 * bean. onFinish makes the three views clickable again.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldarix.lele.R;
import com.eldarix.lele.api.response.ZanAddResponse;

class PraiseAddCallback extends JsonResponseListener<ZanAddResponse> {
    private final TextView countView;
    private final ImageView icon;
    private final View layout;
    private final UserTrendListAdapter adapter;
    private final int position;

    PraiseAddCallback(UserTrendListAdapter adapter, TextView countView, ImageView icon, View layout){
        this.adapter = adapter;
        this.countView = countView;
        this.icon = icon;
        this.layout = layout;
        this.position = adapter.currentPosition;
    }

    public void onSuccess(ZanAddResponse response) {
        this.adapter.beans.get(this.position).setPraiseNum(response.getPraiseNum());
        this.countView.setText(String.valueOf(this.adapter.beans.get(this.position).getPraiseNum()));
        this.adapter.beans.get(this.position).setHasPraised(true);
    }

    public void onFinish() {
        this.countView.setClickable(true);
        this.icon.setClickable(true);
        this.layout.setClickable(true);
    }

    public void onFailure(int status, String errorMessage) {
        JsonResponseListener.showErrorToast(this.adapter.activity, status, errorMessage);
        this.icon.setImageResource(R.drawable.zan_icon);
        this.countView.setTextColor(this.adapter.activity.getResources().getColor(R.color.gray));
        this.countView.setText(String.valueOf(this.adapter.beans.get(this.position).getPraiseNum()));
    }
}
