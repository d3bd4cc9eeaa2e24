/*
 * Acts as a base activity that registers itself with AppManager, shows or hides the action bar
 * through usesActionBar, and makes taps on the action bar title and on home go back. It creates a
 * PhotoPicker the first time one is asked for. On resume and pause it broadcasts the app's moves
 * between foreground and background and updates the shared running flag, unless sendsBroadcasts is
 * false.
 */
package com.eldarix.lele.ui;

import app.ui.AppManager;
import app.ui.BackClickListener;
import app.ui.PhotoPicker;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.eldarix.lele.AppContext;

public class SimpleActivity extends ActionBarActivity {

    protected PhotoPicker loader;

    /**
     * Subclasses set this false to skip both the broadcasts and the running flag updates.
     */
    protected boolean sendsBroadcasts = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // App register
        AppManager.getInstance().register(this);
        // When usesActionBar returns false the bar is hidden; either way its icon is set to
        // transparent below.
        if (!usesActionBar())
            getSupportActionBar().hide();
        else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        getSupportActionBar().setIcon(android.R.color.transparent);

        // The platform title view is found by name and may be missing, so the back listener is
        // attached only when it exists.
        TextView mTitle = (TextView) findViewById(Resources.getSystem().getIdentifier(
                "action_bar_title", "id", "android"));
        if (mTitle != null) {
            mTitle.setOnClickListener(new BackClickListener(this));
        }

    }

    /**
     * An override to send the Up action to the same parent activity instead of resetting the entire
     * app stack.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {

            case android.R.id.title:
            case android.R.id.home:
                // Home and title run the parent's Back handling, then finish, and return true.
                SimpleActivity.super.onBackPressed();
                finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    public AppContext getAppContext() {
        return AppContext.getInstance();
    }

    /**
     * Returns true here; subclasses override it to hide the action bar.
     */
    protected boolean usesActionBar() {
        return true;
    }

    /**
     * Get the picker for this activity, created on first use.
     * 
     * @return the activity's PhotoPicker
     */
    public PhotoPicker getLoader() {
        if (loader == null)
            loader = new PhotoPicker();
        return loader;
    }

    @Override
    protected void onResume() {
        // The flag is shared through AppContext, so RUN_IN_FOREGROUND goes out only when the app
        // was not marked running.
        if (!AppContext.getInstance().running && sendsBroadcasts) {
            AppContext.getInstance().running = true;
            Intent i = new Intent("com.eldarix.lele.RUN_IN_FOREGROUND");
            sendBroadcast(i);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Checked after super.onPause; the app is marked in the background only when none of its
        // activities is in the foreground.
        if (!AppContext.getInstance().isAppForeground(this) && sendsBroadcasts) {
            AppContext.getInstance().running = false;
            Intent i = new Intent("com.eldarix.lele.RUN_IN_BACKGROUND");
            sendBroadcast(i);
        }
    }

    @Override
    protected void onDestroy() {
        // App unregister
        AppManager.getInstance().unregister(this);
        super.onDestroy();
    }

}
