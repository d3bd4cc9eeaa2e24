/*
 * Click handler for one background-grid cell: it opens SetBackgroundActivity with the cell
 * position as the "themeInt" extra, started for a result with request code 100.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.eldarix.lele.ui.setting.activity.SetBackgroundActivity;

class ThemeItemClickListener implements View.OnClickListener {

    final SelectBGAdapter adapter;

    final int position;

    ThemeItemClickListener(SelectBGAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LogUtils.info("**** grid item click");
        Intent intent = new Intent(adapter.context, SetBackgroundActivity.class);
        intent.putExtra("themeInt",position);
        adapter.activity.startActivityForResult(intent,100);
    }
}
