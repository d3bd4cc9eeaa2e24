/*
 * Click handler that toggles the navigation drawer. When the start-edge drawer is closed it calls
 * the activity's openDrawer; otherwise it closes every open drawer in activity.drawerLayout.
 */
package app.ui;

import android.support.v4.view.GravityCompat;
import android.view.View;

import com.eldarix.lele.ui.NavigationDrawerActivity;

public class DrawerToggleClickListener implements View.OnClickListener {
	final NavigationDrawerActivity activity;
	
	public DrawerToggleClickListener( NavigationDrawerActivity mainActivity ) {
		activity=	mainActivity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
			activity.openDrawer();
		} else {
			activity.drawerLayout.closeDrawers();
		}
	}

}
