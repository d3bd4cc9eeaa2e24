/*
 * Refreshes the recent-contact list whenever the chats content changes. Callbacks are posted
 * through the fragment's handler, so the refresh runs on that handler's thread.
 */
package app.ui;

import android.database.ContentObserver;

class RecentContactObserver extends ContentObserver {
    final RecentContactFragment fragment;

    public RecentContactObserver(RecentContactFragment fragment) {
        super(fragment.handler);
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        fragment.refresh();
        LogUtils.info(RecentContactObserver.class, "selfChange" + selfChange);
    }
}
