/*
 * Runs the main screen: a side drawer whose menu, built from parallel string-array resources,
 * picks which fragment fills the content frame, above a header that shows the logged-in user's
 * nickname and avatar. onCreate sets up the drawer toggle and the menu and shows the first
 * fragment. It also registers observers on the roster and chat providers, prepares the XMPP
 * service intent and connection, and starts a location client. The service is bound when the
 * window gains focus or the activity resumes, and unbound when focus is lost or it pauses. A
 * static pending flag makes Back need two presses before location, the chat service and all
 * registered activities are shut down. Public getters and setters expose menu state, the handler
 * and connection objects to the helper listeners built with this activity.
 */
package com.eldarix.lele.ui;

import app.ui.AppManager;
import app.ui.AppPreferences;
import app.ui.BaiduLocationListener;
import app.ui.BeanRequest;
import app.ui.ChatObserver;
import app.ui.ChatServiceConnection;
import app.ui.ConnectionStateCallback;
import app.ui.DelayedResetTask;
import app.ui.DateUtils;
import app.ui.DrawerItemClickListener;
import app.ui.DrawerToggleClickListener;
import app.ui.ForegroundRunnable;
import app.ui.IRosterCallbackStub;
import app.ui.LogUtils;
import app.ui.MainMenuAdapter;
import app.ui.NavDrawerToggle;
import app.ui.NearbyTabsFragment;
import app.ui.RecentContactFragment;
import app.ui.RosterObserver;
import app.ui.RosterServiceAdapter;
import app.ui.SettingFragment;
import app.ui.MemberSigninCallback;
import app.ui.SportMainFragment;
import app.ui.SystemUtils;
import app.ui.TrendsFragment;

import android.app.Notification;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.MainMenuItemBean;
import com.eldarix.lele.bean.SportBean;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.yaxim.data.ChatProvider;
import com.eldarix.lele.yaxim.data.RosterProvider;
import com.eldarix.lele.yaxim.service.XMPPService;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class NavigationDrawerActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {

    /**
     * Created in onCreate; onPostCreate syncs it, and it receives configuration changes and action
     * bar item events before any other handling.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Public; openDrawer, selectItem and onBackPressed all open or close its start/left drawer.
     */
    public DrawerLayout drawerLayout;
    private CircleImageView avatarView;
    private TextView nicknameView;

    private ListView menuListView;
    private MainMenuAdapter menuAdapter;
    /**
     * One entry per title in main_menu_titles, filled by loadMenuItems and shared with
     * menuAdapter.
     */
    private List<MainMenuItemBean> menuItems;
    /**
     * Index of the entry marked selected; starts at 0, and selectItem keeps it and the selected
     * flags in step.
     */
    private int currentIndex;

    private AppPreferences appPreferences;

    public LocationClient locationClient;
    /**
     * Built at field initialisation with this activity; onCreate registers it with locationClient,
     * and both onDestroy and the exiting Back press unregister it.
     */
    public BaiduLocationListener locationListener = new BaiduLocationListener(this);

    /**
     * Static, so the value is shared by every instance; the first Back press sets it, and it is
     * cleared only through setExitPending.
     */
    private static Boolean exitPending = false;

    private Intent serviceIntent;
    /**
     * Null until assigned outside this class; onPause and isConnected check for null before using
     * it.
     */
    public RosterServiceAdapter connection;
    private ServiceConnection serviceConnection;
    /**
     * Created by createConnectionListener during onCreate; onPause unregisters it from connection.
     */
    private IRosterCallbackStub connectionListener;
    /**
     * Created while the activity is constructed, so posted runnables such as the delayed
     * ForegroundRunnable run on that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Both observers are registered in initServices and unregistered in onDestroy.
     */
    public ContentObserver rosterObserver = new RosterObserver(this);
    public ContentObserver chatObserver = new ChatObserver(this);

    private HashMap<String, Integer> badgeCounts = new HashMap<String, Integer>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // App register
        AppManager.getInstance().register(this);

        // 在使用地图SDK各组件之前初始化context信息，传入ApplicationContext

        SDKInitializer.initialize(getApplicationContext());

        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.navigation_drawer_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawerToggle = new NavDrawerToggle(this, this, drawerLayout, R.drawable.icon_left_menu, R.string.app_name,
                R.string.app_name);

        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(drawerToggle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(
                new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        // Looks up the platform's action bar title view by resource name; the lookup can find
        // nothing, so the click listener is attached only when a view is returned.
        TextView mTitle = (TextView) findViewById(Resources.getSystem().getIdentifier(
                "action_bar_title", "id", "android"));
        if (mTitle != null) {
            mTitle.setOnClickListener(new DrawerToggleClickListener(this));
        }
        avatarView = (CircleImageView) findViewById(R.id.img_avatar);
        nicknameView = (TextView) findViewById(R.id.txt_nickname);
        menuListView = (ListView) findViewById(R.id.lv_main_menu);
        menuItems = new ArrayList<MainMenuItemBean>();
        // Must run before the adapter is built, because the adapter is given this same list.
        loadMenuItems();
        menuAdapter = new MainMenuAdapter(this, R.layout.item_main_menu, menuItems);
        menuListView.setAdapter(menuAdapter);
        menuListView.setOnItemClickListener(this);

        // Matches currentIndex 0, which loadMenuItems set, so the first entry is both marked and
        // shown.
        showFragment(0);

        refreshUserHeader();

        // Sets serviceIntent and serviceConnection here, before onResume and the focus callback
        // try to bind with them.
        initServices();

        // LBS发布定位位置
        locationClient = new LocationClient(AppContext.getInstance());
        locationClient.registerLocationListener(locationListener); // 注册监听函数
        // GPS off, bd09ll coordinates, a 1000 ms scan span, battery-saving mode and no address
        // lookup.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(false);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setLocationMode(LocationMode.Battery_Saving);
        option.setIsNeedAddress(false);

        locationClient.setLocOption(option);
        locationClient.start();

    }

    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Reads the arrays by the titles index, so icons, selectedIcons and hasBadgeViews must each be
     * at least as long as titles, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private void loadMenuItems() {
        String[] titles = getResources().getStringArray(R.array.main_menu_titles);
        String[] icons = getResources().getStringArray(R.array.main_menu_icons);
        String[] selectedIcons = getResources().getStringArray(R.array.main_menu_selected_icons);
        String[] hasBadgeViews = getResources()
                .getStringArray(R.array.main_menu_hasbadgeview);
        String[] hasTipView = getResources()
                .getStringArray(R.array.main_menu_hasbadgeview);
        for (int i = 0; i < titles.length; i++) {
            MainMenuItemBean menuBean = new MainMenuItemBean();
            menuBean.setTitle(titles[i]);
            menuBean.setIconResName(icons[i]);
            menuBean.setSelectedIconResName(selectedIcons[i]);
            if (i == 0) {
                menuBean.setIsSelected(true);
                currentIndex = 0;
            }
            // Only the exact string "1" enables a badge; for example "0", "true" or "" all give
            // false.
            if (hasBadgeViews[i].equals("1"))
                menuBean.setHasBadgeView(true);
            else
                menuBean.setHasBadgeView(false);
            menuItems.add(menuBean);
        }
    }

    /**
     * Needs a logged-in user with a profile, or it throws NullPointerException; onCreate and every
     * onResume call it, so profile edits show on return.
     */
    public void refreshUserHeader() {
        UserBean logonUser = getAppContext().getLoginUser();
        nicknameView.setText(logonUser.getProfile().getNickname());
        getAppContext().loadAvatar(avatarView, logonUser.getProfile().getAvatarUrl());
        avatarView.setOnClickListener(new DrawerItemClickListener(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Binds on focus gain and unbinds on focus loss; an unbind when nothing is bound only
        // logs, through unbindXmppService.
        if (hasFocus) {
            bindXmppService();
        } else {
            unbindXmppService();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations from initServices; the location client is stopped only if
        // onCreate got far enough to create it.
        getContentResolver().unregisterContentObserver(rosterObserver);
        getContentResolver().unregisterContentObserver(chatObserver);

        // stop location manager
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }

        // App unregister
        AppManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {

        bindXmppService();

        refreshUserHeader();

        // The running flag lives on the shared AppContext, so RUN_IN_FOREGROUND goes out only on
        // the change from not running to running, not on every resume.
        if (!AppContext.getInstance().running) {
            AppContext.getInstance().running = true;
            Intent i = new Intent("com.eldarix.lele.RUN_IN_FOREGROUND");
            sendBroadcast(i);
        }

        if (AppContext.analyticsEnabled) {
            MobclickAgent.onResume(this); // 统计时长
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        // Removes the callback before unbinding, since the connection may go away once the service
        // is unbound.
        if (connection != null) {
            connection.unregisterCallback(connectionListener);
        }
        unbindXmppService();

        super.onPause();
        if (AppContext.analyticsEnabled) {
            MobclickAgent.onPause(this); // 统计时长
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs after super.onStop; if no activity of the app is in the foreground, it clears the
        // shared flag and broadcasts RUN_IN_BACKGROUND, pairing with onResume.
        if (!AppContext.getInstance().isAppForeground(this)) {
            AppContext.getInstance().running = false;
            Intent i = new Intent("com.eldarix.lele.RUN_IN_BACKGROUND");
            sendBroadcast(i);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectItem(position);
    }

    /**
     * Does nothing when position is already current, so tapping the open entry leaves the drawer
     * open and the fragment as it is. For example, from 0 a tap on 3 selects item 3, deselects
     * item 0, sets currentIndex to 3, closes the drawer, shows RecentContactFragment and refreshes
     * the list. position must be a valid index of menuItems.
     */
    public void selectItem(int position) {
        // update selected item, then close the drawer
        if (currentIndex != position) {
            menuItems.get(position).setIsSelected(true);
            menuItems.get(currentIndex).setIsSelected(false);
            currentIndex = position;
            drawerLayout.closeDrawer(Gravity.LEFT);
            showFragment(position);
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Positions 0 to 4 each build a new fragment, so the old fragment's state is dropped; any
     * other position leaves the content frame unchanged.
     */
    private void showFragment(int position) {
        Fragment newFragment = null;
        switch (position) {
            case 0:
                newFragment = new SportMainFragment();
                break;
            case 1:
                newFragment = new NearbyTabsFragment();
                break;
            case 2:
                newFragment = new TrendsFragment();
                break;
            case 3:
                newFragment = new RecentContactFragment();
                break;
            case 4:
                newFragment = new SettingFragment();
                break;
        }
        if (newFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, newFragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Handle your other action bar items...
        switch (item.getItemId()) {
            // A tap on the title item is consumed without any other action.
            case android.R.id.title:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public AppContext getAppContext() {
        return AppContext.getInstance();
    }

    @Override
    public void onBackPressed() {
        // go back or finish
        if (!drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            // press again
            if (!exitPending) {
                // The first press sets the shared flag and shows a toast; DelayedResetTask runs
                // 2000 ms later on the Timer's own thread.
                exitPending = true;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                new Timer().schedule(new DelayedResetTask(this), 2000L);
                return;
            } else {
                // stop location manager
                if (locationClient != null) {
                    // A second press while the flag is still set shuts down location, the XMPP
                    // service and analytics, finishes and calls AppManager exit, then falls
                    // through to super.onBackPressed.
                    locationClient.unRegisterLocationListener(locationListener);
                    locationClient.stop();
                }

                // stop Chat service
                stopXmppService();

                // Memory&Crash analyze
                MobclickAgent.onKillProcess(getAppContext());// 退出程序时结束统计

                // remove all activities
                finish();
                AppManager.getInstance().exit(this);
            }
        } else {
            drawerLayout.closeDrawer(Gravity.LEFT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Forwards every result to all fragments in the support manager so nested screens
            // receive it, skipping null slots.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            // An exception ends the loop, so later fragments do not get the result, but it is only
            // printed and does not reach the activity.
            e.printStackTrace();
        }
    }

    /**
     * Posts the user's profile and position to external/Members/signin, with MemberSigninCallback
     * handling the reply. It needs a logged-in user, a profile, sport data and a non-null current
     * location, or it throws NullPointerException.
     */
    public void submitSigninRequest() {
        BeanRequest request = new BeanRequest<>(this, Request.Method.POST,
                "external/Members/signin", new MemberSigninCallback(this), "id");

        request.addParam("id", AppContext.getInstance().getLoginUser().getLbsId());
        LogUtils.info("-----------lbs:" + AppContext.getInstance().getLoginUser().getLbsId());
        request.addIntParam("user_id", AppContext.getInstance().getUserId());
        request.addParam("longitude", String.valueOf(AppContext.getInstance().getLocation()
                .getLongitude()));
        request.addParam("latitude",
                String.valueOf(AppContext.getInstance().getLocation().getLatitude()));

        request.addParam("avatar", AppContext.getInstance().getLoginUser().getProfile().getAvatar());
        // Birthday is sent only when set; the other profile fields are added as they are, and
        // title repeats the nickname.
        if (AppContext.getInstance().getLoginUser().getProfile().getBirthday() != null) {
            request.addParam("birthday", DateUtils.formatRelativeTime(AppContext.getInstance()
                    .getLoginUser().getProfile().getBirthday()));
        }
        request.addParam("gender", AppContext.getInstance().getLoginUser().getProfile().getGender());
        request.addParam("nickname", AppContext.getInstance().getLoginUser().getProfile()
                .getNickname());
        request.addParam("realname", AppContext.getInstance().getLoginUser().getProfile().getName());

        request.addParam("title", AppContext.getInstance().getLoginUser().getProfile()
                .getNickname());
        boolean[] temp = AppContext.getInstance().getLoginUser().getSport().getSportsArray();
        // Adds one int parameter with value 1 for each true slot, named from SPORTS_STR at the
        // same index. For example, [false, true, true] adds the names at indexes 1 and 2 and
        // nothing for index 0.
        for (int i = 0; i < temp.length; i++) {
            if (temp[i]) {
                request.addIntParam(SportBean.SPORTS_STR.get(i), 1);
            }
        }

        getAppContext().addRequest(request);
    }

    public void initPushService() {
        LogUtils.infoTagged(NavigationDrawerActivity.class.getSimpleName(), "---initpush");
        LogUtils.infoTagged(NavigationDrawerActivity.class.getSimpleName(),
                "---initpush startwork");

        // Starts push with the API key read from the application's com.baidu.lbsapi.API_KEY
        // meta-data entry.
        PushManager.startWork(getApplicationContext(),
                0,
                // API_KEY
                SystemUtils.getMetaData(AppContext.getInstance(), "com.baidu.lbsapi.API_KEY"));

        Resources resource = this.getResources();
        String pkgName = this.getPackageName();

        // 自定义Notification
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
                this.getApplicationContext(),
                resource.getIdentifier("notification_custom_builder", "layout", pkgName),
                resource.getIdentifier("notification_icon", "id", pkgName),
                resource.getIdentifier("notification_title", "id", pkgName),
                resource.getIdentifier("notification_text", "id", pkgName));

        // Notifications cancel themselves when tapped and use the default sound and vibration.
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE);
        cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
        cBuilder.setLayoutDrawable(resource.getIdentifier("ic_launcher", "drawable", pkgName));
        PushManager.setDefaultNotificationBuilder(this, cBuilder);
    }

    private void initServices() {
        // init preference
        appPreferences = AppContext.getAppPreferences(this);

        // init observers
        getContentResolver().registerContentObserver(RosterProvider.CONTENT_URI, true, rosterObserver);
        getContentResolver().registerContentObserver(ChatProvider.CONTENT_URI, true, chatObserver);

        startXmppService();
        createConnectionListener();
        handler.postDelayed(new ForegroundRunnable(this), 2000);

    }

    /** prepare the intent and the connection used to bind the XMPP service */
    private void startXmppService() {
        LogUtils.infoTagged("NavigationDrawerActivity", "called startXMPPService()");
        // Uses both the explicit XMPPService class and an action string; this method only prepares
        // binding and does not start the service.
        serviceIntent = new Intent(this, XMPPService.class);
        serviceIntent.setAction("com.eldarix.lele.yaxim.XMPPSERVICE");
        serviceConnection = new ChatServiceConnection(this);
    }

    private void unbindXmppService() {
        // unbindService throws IllegalArgumentException when the connection is not bound, which
        // here is only logged, so extra unbind calls do nothing else.
        try {
            unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            LogUtils.errorTagged("NavigationDrawerActivity", "Service wasn't bound!");
        }
    }

    private void bindXmppService() {
        // BIND_AUTO_CREATE creates the service if it is not running; ChatServiceConnection
        // receives the connect and disconnect callbacks.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    private boolean isConnected() {
        return connection != null && connection.isOnline();
    }

    /**
     * logs the JID of a "jabber" SENDTO intent
     */
    public void handleJabberIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri uri = intent.getData();
        // Returns early unless the launching intent is a SENDTO action with data whose host is
        // "jabber".
        if (action == null || !action.equals(Intent.ACTION_SENDTO) || uri == null
                || !uri.getHost().equals("jabber"))
            return;
        // The JID is the first path segment; for example, a jabber URI with path /a@b gives a@b.
        String jid = uri.getPathSegments().get(0);
        LogUtils.debugTagged("NavigationDrawerActivity", "handleJabberIntent: " + jid);
    }

    private void createConnectionListener() {
        connectionListener = new ConnectionStateCallback(this);
    }

    public void stopXmppService() {

        // Writes connstartup as false with a synchronous commit before stopping the service.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("connstartup", false).commit();
        stopService(serviceIntent);
    }

    public List<MainMenuItemBean> getMenuItems() {
        return menuItems;
    }

    /**
     * Static form of getMenuItems; it returns the same list for the given instance.
     */
    public static List<MainMenuItemBean> getMenuItems(NavigationDrawerActivity activity) {
        return activity.menuItems;
    }

    public MainMenuAdapter getMenuAdapter() {
        return menuAdapter;
    }

    public static MainMenuAdapter getMenuAdapter(NavigationDrawerActivity activity) {
        return activity.menuAdapter;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Changes only the index; the selected flags on menuItems are left as they are.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * Replaces the content without changing currentIndex, the selected flags or the drawer state.
     */
    public void showFragmentAt(int position) {
        showFragment(position);
    }

    /**
     * Changes the static flag that every instance shares.
     */
    public static void setExitPending(boolean pending) {
        exitPending = pending;
    }

    public Handler getHandler() {
        return handler;
    }

    public IRosterCallbackStub getConnectionListener() {
        return connectionListener;
    }

    public AppPreferences getAppPreferences() {
        return appPreferences;
    }

    public boolean isActivityConnected() {
        return isConnected();
    }

}
