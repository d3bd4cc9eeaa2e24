/*
 * Holds a grid cell's image and badge views along with its adapter.
 */
package app.ui;

import android.widget.ImageView;

class ThemeItemHolder {

    ImageView imageView;

    ImageView badgeView;

    final SelectBGAdapter adapter;

    ThemeItemHolder(SelectBGAdapter adapter) {
        this.adapter = adapter;
    }

}
