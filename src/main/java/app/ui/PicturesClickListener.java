/*
 * When the view it is attached to is clicked, opens ViewPagerActivity from the adapter's activity
 * and passes the picture URL list given at construction as the string-list extra "pics".
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.eldarix.lele.ui.widget.photos.ViewPagerActivity;

import java.util.ArrayList;

class PicturesClickListener implements View.OnClickListener {
    private final UserTrendListAdapter adapter;
    private final ArrayList pictureUrls;

    PicturesClickListener(UserTrendListAdapter adapter, ArrayList list){
        this.adapter = adapter;
        this.pictureUrls = list;
    }

    public void onClick(View v) {
        Intent it = new Intent();
        it.setClass(this.adapter.activity, ViewPagerActivity.class);
        it.putStringArrayListExtra("pics", this.pictureUrls);
        this.adapter.activity.startActivity(it);
    }
}
