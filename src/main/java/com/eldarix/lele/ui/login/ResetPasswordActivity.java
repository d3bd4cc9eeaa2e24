/*
 * Runs a two-step password reset in a ViewPager, with a phone page and a verification page, and
 * shared Back and Next buttons rebound to the current page's fragment. This class only reads the
 * public code, mobile, password and repassword fields, in submit, which sends a
 * ResetPasswordRequest answered by resetCallback. requestKey asks for a code for the given mobile
 * through getKeyCallback. Pager touches are consumed, so pages change only through setCurrentPage
 * or the back key.
 */
package com.eldarix.lele.ui.login;

import app.ui.JsonResponseListener;
import app.ui.LogUtils;
import app.ui.ResetKeyCallback;
import app.ui.ResetPagerAdapter;
import app.ui.ResetPassKeyRequest;
import app.ui.ResetPasswordCallback;
import app.ui.ResetPasswordRequest;
import app.ui.ResetPhoneFragment;
import app.ui.ResetVerifyFragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.ResetPDGetkeyReponse;
import com.eldarix.lele.api.response.SimpleResponse;
import com.eldarix.lele.ui.SimpleActivity;

import java.util.ArrayList;

public class ResetPasswordActivity extends SimpleActivity implements
    OnPageChangeListener, View.OnTouchListener {

  private ViewPager viewPager;
  private ResetPagerAdapter pagerAdapter;
  private ArrayList<Fragment> fragments;
  private ProgressDialog progressDialog;
  public TextView backButton;
  public TextView nextButton;
  public String code;
  public String mobile;
  public String password;
  public String repassword;

  private JsonResponseListener<ResetPDGetkeyReponse> getKeyCallback = new ResetKeyCallback(
      this);
  private JsonResponseListener<SimpleResponse> resetCallback = new ResetPasswordCallback(
      this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reset_password);
    sendsBroadcasts = false;
    getSupportActionBar().setTitle(R.string.reset_password);
    initViews();
    // Binds the buttons for page 0 at once instead of waiting for a page change.
    onPageSelected(0);
  }

  @Override
  protected void onPause() {
    AppContext.endPageAndPause(this, "ResetPasswordActivity");
    super.onPause();
  }

  @Override
  protected void onResume() {
    AppContext.startPageTracking(this, "ResetPasswordActivity");
    super.onResume();
  }

  private void initViews() {
    // Positions are fixed: 0 must be ResetPhoneFragment and 1 must be ResetVerifyFragment,
    // matching the casts in onPageSelected.
    fragments = new ArrayList<Fragment>();
    fragments.add(new ResetPhoneFragment());
    fragments.add(new ResetVerifyFragment());
    pagerAdapter = new ResetPagerAdapter(this, getSupportFragmentManager());
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnTouchListener(this);
    viewPager.setOnPageChangeListener(this);
    backButton = (TextView) findViewById(R.id.btn_login_back);
    nextButton = (TextView) findViewById(R.id.btn_login_next);
  }

  public void setCurrentPage(int position) {
    viewPager.setCurrentItem(position);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Consumes every touch, which disables swiping between the two pages.
    return true;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    LogUtils.info(ResetPasswordActivity.class, "onPageSelected");
    // Besides rebinding the buttons, the Next label changes between the two pages; any other
    // position changes nothing.
    if (position == 0) {
      getSupportActionBar().setTitle("重置密码（1/2）");
      nextButton.setText("下一步");
      nextButton
          .setOnClickListener((ResetPhoneFragment) fragments.get(position));
      backButton
          .setOnClickListener((ResetPhoneFragment) fragments.get(position));
    } else if (position == 1) {
      getSupportActionBar().setTitle("重置密码（2/2）");
      nextButton.setText("提交");
      nextButton
          .setOnClickListener((ResetVerifyFragment) fragments.get(position));
      backButton
          .setOnClickListener((ResetVerifyFragment) fragments.get(position));
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  public void requestKey(String mobile) {
    ResetPassKeyRequest request = new ResetPassKeyRequest(this, getKeyCallback)
        .setMobile(mobile);
    getAppContext().addRequest(request);
  }

  public void submit() {
    // Unlike the login and sign-up dialogs, this one is cancelable, so the user can dismiss it
    // while the request keeps running.
    progressDialog = ProgressDialog.show(this, null, getResources()
        .getString(R.string.requesting), true, true);
    // Whatever the fields hold at this moment is sent, including null for any field that was never
    // set.
    ResetPasswordRequest request = new ResetPasswordRequest(this,
        resetCallback)
        .setPassword(password).setRepassword(repassword)
        .setCode(code)
        .setMobile(mobile);
    getAppContext().addRequest(request);
  }

  @Override
  public void onBackPressed() {
    // Back on page 1 returns to page 0; on page 0 it closes the activity.
    if (viewPager.getCurrentItem() != 0) {
      setCurrentPage(viewPager.getCurrentItem() - 1);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Plain instance getters, unlike the static accessors of the other two activities.
   */
  public ArrayList<Fragment> getFragments() {
    return fragments;
  }

  public ProgressDialog getProgressDialog() {
    return progressDialog;
  }

}
