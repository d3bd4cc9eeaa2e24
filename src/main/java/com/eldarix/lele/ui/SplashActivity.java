package com.eldarix.lele.ui;

import app.ui.SplashRunnable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.sport.activity.MainActivity;

/**
 * Splash screen that shows the welcome layout, then leaves for the main screen.
 */
public class SplashActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        new Handler().postDelayed(new SplashRunnable(this), 2000L);
    }

    public void startMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
