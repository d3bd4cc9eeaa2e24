package app.ui;

import android.view.Gravity;
import android.view.View;

import com.eldarix.lele.ui.NavigationDrawerActivity;

public class DrawerItemClickListener implements View.OnClickListener {

    final NavigationDrawerActivity activity;

    public DrawerItemClickListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Index 4 is the drawer entry this listener always opens; clear the old one before
        // selecting it, so it stays selected when it is already the current one.
        activity.getMenuItems().get(activity.getCurrentIndex()).setIsSelected(false);
        activity.getMenuItems().get(4).setIsSelected(true);
        activity.setCurrentIndex(4);
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
        activity.showFragmentAt(4);
        activity.getMenuAdapter().notifyDataSetChanged();

    }
}
