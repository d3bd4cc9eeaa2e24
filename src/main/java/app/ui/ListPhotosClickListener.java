/*
 * Opens ViewPagerActivity when a list row's thumbnail is tapped, handing it every photo URL of
 * that trend as the "pics" string-list extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.eldarix.lele.ui.widget.photos.ViewPagerActivity;

import java.util.ArrayList;

class ListPhotosClickListener implements View.OnClickListener{
    final ArrayList photos;
    final TrendItemListAdapter adapter;
    ListPhotosClickListener(TrendItemListAdapter adapter, ArrayList photos){
        this.adapter = adapter;
        this.photos = photos;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The adapter's Activity is both the Intent's context and the caller that starts it, so
        // the pager opens over the screen that hosts the list.
        intent.setClass(adapter.activity, ViewPagerActivity.class);
        intent.putStringArrayListExtra("pics", photos);
        adapter.activity.startActivity(intent);
    }
}
