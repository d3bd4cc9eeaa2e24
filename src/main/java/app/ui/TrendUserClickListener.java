/*
 * Opens UserDetailsActivity for the author of the trend bound to a row's avatar, passing that
 * trend's user id as the int extra "userId" in a Bundle and starting it from the adapter's
 * Activity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldarix.lele.bean.TrendListItemBean;
import com.eldarix.lele.ui.user.UserDetailsActivity;

class TrendUserClickListener implements View.OnClickListener{
    final TrendListItemBean trend;
    final TrendItemListAdapter adapter;
    TrendUserClickListener(TrendItemListAdapter adapter, TrendListItemBean trend){
        this.adapter = adapter;
        this.trend = trend;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, UserDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userId", trend.getUserId());
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
