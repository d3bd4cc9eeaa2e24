package com.eldarix.lele.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.login.LoginActivity;
import com.eldarix.lele.ui.login.RegistAccountActivity;

/**
 * Entry screen for a visitor with no stored user: leads to login or to registration.
 */
public class GuideActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_guide_login).setOnClickListener(this);
        findViewById(R.id.btn_guide_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_guide_login) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, RegistAccountActivity.class));
        }
    }
}
