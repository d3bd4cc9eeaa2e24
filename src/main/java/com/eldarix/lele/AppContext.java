/*
 * Keeps the application singleton that starts the session and gives the rest of the app shared
 * services. These services are login state kept as JSON in a preference store, a Volley request
 * queue and image loader built on first use, the current location, analytics helpers and the chat
 * account settings. onCreate stores the instance first, because restoreSession and clearSession
 * reach the store and the saved credentials through the static instance. It then restores the
 * session, which either marks the user logged in or clears the stored login. saveUser and
 * getLoginUser, saveTrend and getTrend, and saveObject and getObject each write and read one key
 * with Gson using the same date pattern. logout runs clearSession, stops background work and push,
 * and returns to the guide screen.
 */
package com.eldarix.lele;

import app.ui.StringUtils;
import app.ui.PreferenceStore;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import app.ui.BackgroundWorker;
import com.android.volley.RequestQueue;
import app.ui.DiskBitmapCache;
import app.ui.LogUtils;
import app.ui.LocationUtils;
import app.ui.PreferenceUtils;
import app.ui.WeiboTokenStore;
import app.ui.ChatDatabaseHelper;
import app.ui.RosterDatabaseHelper;
import app.ui.AppPreferences;
import app.ui.SessionStore;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.baidu.android.pushservice.PushManager;
import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.eldarix.lele.bean.Location;
import com.eldarix.lele.bean.TrendBean;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.GuideActivity;
import com.eldarix.lele.yaxim.data.ChatProvider;
import com.eldarix.lele.yaxim.data.RosterProvider;
import com.eldarix.lele.yaxim.service.XMPPService;
import com.umeng.analytics.MobclickAgent;

import java.util.Properties;

import org.jxmpp.util.XmppStringUtils;

public class AppContext extends FrontiaApplication {
    /**
     * Longitude at index 0 and latitude at index 1, as refreshLocation reads them when no fix is
     * available.
     */
    public static final Double[] defaultLocation = {120.591557, 31.306657};
    /**
     * Base URL of the app's own server, read once; the system property lele.server points it
     * elsewhere.
     */
    public static final String serverUrl = System.getProperty("lele.server", "https://www.server.example/");
    /** The short-URL service that shared event links go through; the system property lele.shorturl points it elsewhere. */
    public static final String shortUrlService = System.getProperty("lele.shorturl", "https://dwz.cn/create.php");
    /**
     * Set first in onCreate; the static helpers and the session methods read it, so they need
     * onCreate to have run.
     */
    private static AppContext instance;
    /**
     * 50 * 1024 * 1024 = 52,428,800, the size limit handed to the disk bitmap cache in
     * getImageLoader.
     */
    private static int maxImageCacheSize = 50 * 1024 * 1024;
    /**
     * Stays null until the first getRequestQueue call; cancelRequests checks for that.
     */
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    /**
     * Starts as an empty Location, so getLocation only refreshes after setLocation(null).
     */
    private Location location = new Location();
    private boolean loggedIn = false;
    /**
     * 0 means no user; restoreSession treats any saved id of 0 or less as no login.
     */
    private int userId = 0;
    private AppPreferences preferences;
    /**
     * Read only in onCreate, so changing it later no longer switches logging or the analytics
     * debug mode.
     */
    public static boolean debugMode = false;
    /**
     * Gates all five analytics helpers below; when false they do nothing.
     */
    public static boolean analyticsEnabled = true;
    public boolean running = true;

    @Override
    public void onCreate() {
        super.onCreate();


        // Must come first: initSession can reach clearSession, which uses the static instance for
        // the token store and the saved credentials.
        instance = this;
        LogUtils.enabled = debugMode;
        MobclickAgent.setDebugMode(debugMode);
        LogUtils.infoTagged(AppContext.class.getName(), "onCreate");

        initSession();
        sessionStore = new SessionStore(this);

        // Built after the session is restored; getAppPreferences returns null until this line has
        // run.
        preferences = new AppPreferences(PreferenceManager.getDefaultSharedPreferences(instance));
    }

    /**
     * Looks up the string resource actionKey and sends its text as the analytics event id.
     */
    public static void logEvent(Context context, int actionKey) {
        if (analyticsEnabled) {
            String action = context.getResources().getString(actionKey);
            MobclickAgent.onEvent(context, action);
        }

    }

    /**
     * Pairs with endPageAndPause: this starts the page and resumes the session, that ends the page
     * and pauses it.
     */
    public static void startPageTracking(Context context, String page) {
        if (analyticsEnabled) {
            MobclickAgent.onPageStart(page); //统计页面
            MobclickAgent.onResume(context);
        }
    }

    public static void endPageTracking(Context context, String page) {
        if (analyticsEnabled) {
            MobclickAgent.onPageEnd(page);
        }
    }

    /**
     * Pairs with endPageTracking, for pages that mark only page start and end without the resume
     * and pause calls.
     */
    public static void startPageOnly(Context context, String page) {
        if (analyticsEnabled) {
            MobclickAgent.onPageStart(page); //统计页面
        }
    }

    public static void endPageAndPause(Context context, String page) {
        if (analyticsEnabled) {
            MobclickAgent.onPageEnd(page);
            MobclickAgent.onPause(context);
        }
    }

    /**
     * Ignores context and returns the preferences built in onCreate.
     */
    public static AppPreferences getAppPreferences(Context context) {
        return instance.preferences;
    }

    public SessionStore sessionStore;

    @Override
    public void onTerminate() {
        // Same broadcast action that logout sends.
        Intent intent = new Intent("com.eldarix.lele.DESROTY");
        sendBroadcast(intent);
        super.onTerminate();
    }

    /**
     * reconfigure the DB layer to access the global database of the new account.
     */

    public static void switchAccount(String mXmppID) {
        // Each helper is closed before its static field is replaced, so the providers use the
        // databases opened for mXmppID from then on.
        ChatProvider.dbHelper.close();
        ChatProvider.dbHelper = new ChatDatabaseHelper(AppContext.getInstance(), mXmppID);
        RosterProvider.dbHelper.close();
        // Create new instances of the database with the accountname added.
        RosterProvider.dbHelper = new RosterDatabaseHelper(AppContext.getInstance(),mXmppID);
    }

    // 初始化session
    private void initSession() {
        restoreSession();
    }

    // 获取单例的AppContext
    public static AppContext getInstance() {
        return instance;
    }

    // 加载用户头像
    public void loadAvatar(ImageView imageView, String avatarUrl) {
        // Empty URLs and the three placeholder image names show the local default picture with no
        // network request.
        if (StringUtils.isEmpty(avatarUrl) || avatarUrl.endsWith("unknown-gender.png")
                || avatarUrl.endsWith("boy.gif") || avatarUrl.endsWith("girl.gif")) {

            imageView.setImageResource(R.drawable.people_user_pic);

        } else {
            // Non-placeholder avatars are fetched through the server proxy, with the original URL
            // appended encoded.
            avatarUrl = serverUrl + "external/profiles/proxyAvatar?url="
                    + Uri.encode(avatarUrl);
            ImageLoader.ImageListener callback = ImageLoader.getImageListener(imageView, R.drawable.people_user_pic, R.drawable.people_user_pic);

            LogUtils.info("load avatar:" + avatarUrl);
            getImageLoader().get(avatarUrl, callback);
        }

    }

    public void loadHeadPic(ImageView imageView, String picUrl) {

        LogUtils.info("load img:" + picUrl);
        // The URL goes to the loader unchanged, with head_pic shown while loading and on error.
        ImageLoader.ImageListener callback = ImageLoader.getImageListener(imageView, R.drawable.head_pic, R.drawable.head_pic);

        getImageLoader().get(picUrl, callback);


    }

    public void loadEmptyPhoto(ImageView imageView, String photoUrl) {

        LogUtils.info("load img:" + photoUrl);
        ImageLoader.ImageListener callback = ImageLoader.getImageListener(imageView, R.drawable.empty_photo, R.drawable.empty_photo);

        getImageLoader().get(photoUrl, callback);

    }

    public void loadPickIcon(ImageView imageView, String picUrl) {
        LogUtils.info("load img:" + picUrl);
        // picUrl must not be null; a blank or whitespace-only URL shows the default icon without a
        // request.
        if (picUrl.trim().equals("")) {
            imageView.setImageResource(R.drawable.pick_pingpang_icon);
        } else {
            ImageLoader.ImageListener callback = ImageLoader.getImageListener(imageView, R.drawable.pick_pingpang_icon, R.drawable.pick_pingpang_icon);

            getImageLoader().get(picUrl, callback);
        }


    }


    // 设置用户登录状态，已登录或者未登录
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;

    }


    public int getUserId() {
        return userId;
    }

    private void setUserId(int userId) {
        this.userId = userId;
    }

    /***
     * Restore the login state from the saved user; clears the session
     * when no valid user is saved.

     */
    public void restoreSession() {
        UserBean user = getLoginUser();
        // getLoginUser returns null for malformed JSON, so a corrupt saved user is handled like no
        // login.
        if (user == null || user.getId() <= 0) {
            // 清除登录信息
            clearSession();

        } else {
            userId = user.getId();// 绑定userid

            loggedIn = true;// 设置登录状态
        }
    }

    /**
     * Clear the stored login information
     */
    public void clearSession() {
        WeiboTokenStore.clearToken(instance);

        // 清楚用户信息
        removeKeys(appconfigkey_user);
        // 清除趋势信息
        removeKeys(appconfigkey_trend);
        // 设置登陆状态
        loggedIn = false;
        // Reset in memory as well as in the store, so getUserId returns 0 right away.
        userId = 0;
        // Overwrites the saved chat account ID and password and resets the lianhe_login flag to
        // false.
        saveLoginCredentials("", "", false);
        // Stops the chat service too, so startup without a saved user also stops it.
        stopXmppService();
    }

    public void stopXmppService() {
        // Stop the service
        Intent xmppServiceIntent = new Intent(this, XMPPService.class);
        xmppServiceIntent
                .setAction("com.eldarix.lele.yaxim.XMPPSERVICE");
        this.stopService(xmppServiceIntent);
    }

    /***
     * Clear session information on exit
     */
    public void logout() {

        // 清除用户登录信息
        clearSession();
        // clearSession above has already stopped the chat service; the background worker and push
        // are stopped after it.
        BackgroundWorker.getInstance().stop();

        // 停止baidu推送
        PushManager.stopWork(getInstance().getApplicationContext());

        getInstance().running = false;
        // 发送清楚信息的广播
        Intent intent = new Intent("com.eldarix.lele.DESROTY");
        sendBroadcast(intent);

        // 退出登录跳转到登录界面
        Intent login = new Intent(getApplicationContext(), GuideActivity.class);
        // Needed because the activity is started from the application context, which has no task
        // of its own.
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        login.putExtra("smack", true);
        startActivity(login);
    }

    private static final String appconfigkey_user = "user";

    public void saveUser(UserBean user) {

        // The in-memory id and login flag are set before the JSON is saved.
        setUserId(user.getId());
        setLoggedIn(true);

        // The date pattern must match the one in getLoginUser so that dates read back as written.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        putSessionValue(appconfigkey_user, gson.toJson(user));
    }

    public UserBean getLoginUser() {

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        UserBean userBean = null;
        try {
            // A parse error is swallowed below and yields null, which restoreSession treats as
            // logged out.
            userBean = gson.fromJson(getSessionValue(appconfigkey_user),
                    UserBean.class);
        } catch (JsonSyntaxException e) {

        }
        return userBean;
    }

    private static final String appconfigkey_trend = "trend";

    public void saveTrend(TrendBean trend) {

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        putSessionValue(appconfigkey_trend, gson.toJson(trend));

    }

    public TrendBean getTrend() {

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        TrendBean trendBean = null;
        try {
            // As in getLoginUser, a parse error gives null.
            trendBean = gson.fromJson(getSessionValue(appconfigkey_trend),
                    TrendBean.class);
        } catch (JsonSyntaxException e) {

        }
        return trendBean;

    }

    // 保存对象
    public void saveObject(Object ser, String file) {

        // The file argument is only the preference key; the object is stored as JSON under it.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        putSessionValue(file, gson.toJson(ser));

    }

    // 读取对象
    public <T> T getObject(String file, Class<T> clazz) {

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        T ser = null;
        try {
            // clazz must match the type saved under this key; malformed JSON gives null.
            ser = gson.fromJson(getSessionValue(file), clazz);
        } catch (JsonSyntaxException e) {

        }
        return ser;

    }


    public String getSessionValue(String key) {
        return PreferenceStore.getInstance(this).getString(key);
    }

    public void saveProperties(Properties props) {
        PreferenceStore.getInstance(this).put(props);
    }


    public void removeKeys(String... vars) {
        PreferenceStore.getInstance(this).removeKeys(vars);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built once, then reused for every request and by the image loader.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    // 添加tag请求
    public <T> void addRequestWithTag(Request<T> request, String tags) {
        // Empty tags fall back to the default tag that addRequest also uses, so
        // cancelRequests("VolleyPatterns") cancels requests from both methods.
        tags = StringUtils.isEmpty(tags) ? "VolleyPatterns" : tags;
        request.setTag(tags);
        getRequestQueue().add(request);

    }

    public <T> void addRequest(Request<T> req) {
        req.setTag("VolleyPatterns");
        getRequestQueue().add(req);
    }

    // 取消请求
    public void cancelRequests(Object tag) {
        // Without a queue nothing can have been queued, since requests only go through
        // getRequestQueue, which creates it.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    // 取得图片加载对象
    public ImageLoader getImageLoader() {

        if (imageLoader == null) {
            // Built once on the shared queue, with a disk cache given the package code path, the
            // 50 MiB limit, PNG format and quality 90.
            imageLoader = new ImageLoader(this.getRequestQueue(), new DiskBitmapCache(
                    instance, getPackageCodePath(), maxImageCacheSize,
                    Bitmap.CompressFormat.PNG, 90));
        }

        return imageLoader;
    }

    public void putSessionValue(String key, String value) {
        PreferenceStore.getInstance(this).putString(key, value);
    }

    public Location getLocation() {
        if (location == null) {// 如果位置信息为空
            refreshLocation();
        }
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    // 刷新位置信息
    public void refreshLocation() {

        // 判断定位功能是否打开
        if (!LocationUtils.isLocationEnabled(instance)) {
        }

        // 获取当前位置信息
        android.location.Location androidLocaion = getAndroidLocation();
        // With no fix, the location (a new one when there is none) is set to the default and a toast
        // is shown.
        if (androidLocaion == null) {
            // Only this branch changes the current object in place; the branch with a fix below
            // replaces it with a new one.
            if (location == null) {
                location = new Location();
            }
            location.setLongitude(AppContext.defaultLocation[0]);
            location.setLatitude(AppContext.defaultLocation[1]);

            Toast.makeText(AppContext.getInstance(), "获取位置信息失败", Toast.LENGTH_SHORT).show();

            LogUtils.infoTagged("getLocationNow",
                    "set Default location :" + location.toString());

            return;
        }

        // Converts the GPS fix into the map library's coordinate system before it is stored.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordType.GPS);
        converter.coord(new LatLng(androidLocaion.getLatitude(),
                androidLocaion.getLongitude()));
        LatLng desLatLng = converter.convert();
        // Location takes longitude first, then latitude.
        location = new Location(desLatLng.longitude, desLatLng.latitude);
        LogUtils.infoTagged("getLocationNow", location.toString());
    }

    /**
     * 判断App处于前台还是后台
     *
     * @param context
     */
    public boolean isAppForeground(Context context) {
        // Since Android 5 the running tasks are only the app's own, so the importance of the app's
        // process tells instead whether one of its screens (the crop screen too) is in front.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // Fills info with the state of the calling process.
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.0, so 5 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, r.getDisplayMetrics()) + 0.5f);
    }

    public static String getDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            // The MAC goes into the JSON as read, while device_id falls back to it and then to
            // ANDROID_ID when empty.
            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(
                        context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception above, so callers get null.
        return null;

    }

    // 获取android位置
    public android.location.Location getAndroidLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);// 获得LocationManager对象

        // Takes the last known GPS fix, then the network provider's; returns null when neither has
        // one and never asks for a new fix.
        android.location.Location currentLocation = locationManager
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (currentLocation == null) {
            currentLocation = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // Logged whenever GPS has no fix, whether or not the network gives one.
            LogUtils.infoTagged("getAndroidLocation",
                    "LocationManager.NETWORK_PROVIDER");
        }
        return currentLocation;
    }

    public static String toJabberId(String user) {
        return XmppStringUtils.escapeLocalpart(user).toLowerCase() + "@openfire.appserver.example";
    }

    /**
     * Save server-side account-id and password
     */
    public static void saveLoginCredentials(String userid, String token, boolean isLianHe) {
        // Two separate edits, each committed synchronously; the ID is stored in Jabber form and
        // the token as the password.
        PreferenceManager.getDefaultSharedPreferences(instance).edit()
                .putString("account_jabberID", toJabberId(userid)).commit();
        PreferenceManager.getDefaultSharedPreferences(instance).edit()
                .putString("account_jabberPW", token).commit();
        PreferenceUtils.saveBoolean(instance, "lianhe_login", isLianHe);
    }
}
