/*
 * Caches one recent-chat row's name, time, message, unread and icon views.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

class RecentContactHolder {
	TextView nameView;
	TextView timeView;
	TextView messageView;
	TextView unreadView;
	ImageView iconView;

}
