package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldarix.lele.R;
import com.eldarix.lele.api.response.ZanAddResponse;
import com.eldarix.lele.bean.TrendListItemBean;

/**
 * Reply to a praise from a TrendItemListAdapter row: stores the server count on the trend, or on
 * failure puts the row back as it was. The praise views are enabled again either way.
 */
class PraiseCallback extends JsonResponseListener<ZanAddResponse> {
    private final TextView countView;
    private final ImageView icon;
    private final View layout;
    private final TrendItemListAdapter adapter;
    private final int position;

    PraiseCallback(TrendItemListAdapter adapter, TextView countView, ImageView icon, View layout){
        this.adapter = adapter;
        this.countView = countView;
        this.icon = icon;
        this.layout = layout;
        this.position = adapter.position;
    }

    public void onSuccess(ZanAddResponse response) {
        TrendListItemBean trend = this.adapter.items.get(this.position);
        trend.setPraiseNum(response.getPraiseNum());
        this.countView.setText(String.valueOf(trend.getPraiseNum()));
        trend.setHasPraised(true);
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
        this.countView.setText(String.valueOf(this.adapter.items.get(this.position).getPraiseNum()));
    }
}
