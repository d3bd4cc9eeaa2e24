/*
 * Drawer toggle that refreshes the unread chat badge each time the drawer opens. It counts
 * ChatProvider rows with read = 0 and writes the count to the fourth menu item's badge text. It
 * then redraws the menu through the activity's adapter. Closing the drawer does nothing.
 */
package app.ui;

import android.app.Activity;
import android.database.Cursor;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.eldarix.lele.ui.NavigationDrawerActivity;
import com.eldarix.lele.yaxim.data.ChatProvider;

public class NavDrawerToggle  extends ActionBarDrawerToggle{
	final NavigationDrawerActivity activity;

	public NavDrawerToggle(NavigationDrawerActivity mainActivity,
			Activity activity, DrawerLayout drawerLayout, int imageRes,
			int openDrawerRes, int closeDrawerRes) {
		super(activity, drawerLayout, imageRes, openDrawerRes, closeDrawerRes);
		this.activity=mainActivity;
	}
	
	@Override
	public void onDrawerOpened(View drawerView) {
		Cursor cursor = this.activity.getContentResolver().query(ChatProvider.CONTENT_URI,
				new String[]{"COUNT(*)"},
				"read= 0 ", null, null);
		String unreadCount=null;
		if(cursor!=null){
			if(cursor.moveToNext()){
				unreadCount=cursor.getString(0);
				// A zero count becomes null, so MainMenuAdapter hides the badge.
				if(unreadCount.equals("0")){
					unreadCount=null;
				}
				LogUtils.infoTagged("NavigationDrawerActivity", "---- unread msg count: " + unreadCount);
				// Index 3 requires the menu list to hold at least four items.
				NavigationDrawerActivity.getMenuItems(this.activity).get(3).setBadgeViewText(unreadCount);
			}
			cursor.close();
		}
		// This runs even when the query returns no cursor.
		NavigationDrawerActivity.getMenuAdapter(this.activity).notifyDataSetChanged();
	}
	
	@Override
	public void onDrawerClosed(View drawerView) {
	}	

}
