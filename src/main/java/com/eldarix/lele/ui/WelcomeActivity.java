/*
 * Shows a splash layout and then routes the user. If the lianhe_login preference is true, or if
 * there is no stored user, it posts a handler message for five seconds later; otherwise it sends a
 * login request with the stored credentials. openMain and openMainFromStatic start the next screen
 * and finish this one, so the splash leaves the back stack. Resume and pause report page tracking
 * and an app start event.
 */
package com.eldarix.lele.ui;

import app.ui.BeanRequest;
import app.ui.DelayedStartCallback;
import app.ui.LogUtils;
import app.ui.NetworkErrorListener;
import app.ui.PreferenceUtils;
import app.ui.UserLoginCallback;
import app.ui.WelcomeHandler;
import app.ui.WelcomeLoadCallback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.android.volley.Request;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.sport.activity.MainActivity;

public class WelcomeActivity extends FragmentActivity {

    public boolean loggingIn = false;

    /**
     * WelcomeHandler gets this activity and receives the delayed messages sent from routeOnStart.
     */
    private Handler handler = new WelcomeHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        routeOnStart();
    }

    @Override
    protected void onPause() {
        AppContext.endPageAndPause(this, "WelcomeActivity");
        super.onPause();
    }

    @Override
    protected void onResume() {
    	AppContext.logEvent(this, R.string.app_start);
        AppContext.startPageTracking(this, "WelcomeActivity");
        super.onResume();
    }

    private void routeOnStart() {
    	LogUtils.infoTagged("DEVICE_INFO", AppContext.getDeviceInfo(getAppContext()));
        UserBean user = getAppContext().getLoginUser();
        // The preference takes precedence over a stored user; a true value posts message 1000
        // after 5000 ms, and with no user message 1001 is posted after the same delay.
        if (PreferenceUtils.getBoolean(getApplicationContext(), "lianhe_login", false)) {
            handler.sendEmptyMessageDelayed(1000, 5000L);
        } else {
            if (user != null) {
                loginWith(user);
            } else {
                handler.sendEmptyMessageDelayed(1001, 5000L);
            }
        }
    }

    /**
     * Posts the stored username and password to external/users/login through AppContext's request
     * queue; the callbacks each get this activity.
     */
    private void loginWith(UserBean user) {
        String username = user.getUsername();
        String password = user.getPassword();
        BeanRequest request = new BeanRequest<>(this, Request.Method.POST,
                "external/users/login", new UserLoginCallback(this), "user", new NetworkErrorListener(this));
        
        request.setResponseListener(new DelayedStartCallback(this));
        request.addParam("username", username);
        request.addParam("password", password);
        
        request.setResponseListener(new WelcomeLoadCallback(this));
        getAppContext().addRequest(request);
    }

    public void openMain() {
        Intent main = new Intent(this, MainActivity.class);
        startActivity(main);
        finish();
    }

    /**
     * Starts GuideActivity, not MainActivity, then finishes.
     */
    public void openMainFromStatic() {
        Intent guide = new Intent(this, GuideActivity.class);
        startActivity(guide);
        finish();
    }

    private AppContext getAppContext() {
        return AppContext.getInstance();
    }

    public Handler getHandler() {
        return handler;
    }

    public AppContext getAppContextFor() {
        return getAppContext();
    }
}
