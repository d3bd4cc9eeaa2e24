/*
 * View holder for a sticky header's label, kept by ContactSelection as the header view's tag for
 * reuse.
 */
package app.ui;

import android.widget.TextView;

class StickyHeaderHolder {

    TextView label;

    final ContactSelection adapter;

    StickyHeaderHolder(ContactSelection adapter) {
        this.adapter = adapter;
    }

}
