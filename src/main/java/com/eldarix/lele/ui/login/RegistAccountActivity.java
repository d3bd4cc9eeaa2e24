/*
 * Runs a four-step sign-up wizard in a ViewPager, then registers the account and logs the new user
 * in. Each page is a fragment, and the activity owns only the shared Back and Next buttons, which
 * onPageSelected rebinds to the fragment of the current page. Nothing in this class writes the
 * public user, sport, profile, avatarPath or verificationCode fields after construction; register
 * reads them as the form data. requestKey asks for a code for a mobile number through
 * getKeyCallback. register sends the form with RegistResultHandler, and the private login and
 * onLoginSuccess steps, reachable through the static wrappers, store the user and open
 * MainActivity.
 */
package com.eldarix.lele.ui.login;

import app.ui.DateUtils;
import app.ui.ExternalApi;
import app.ui.JsonResponseListener;
import app.ui.LogUtils;
import app.ui.LoginRequest;
import app.ui.Refreshable;
import app.ui.RegistGetKeyCallback;
import app.ui.RegistInfoFragment;
import app.ui.RegistKeyRequest;
import app.ui.RegistLoginCallback;
import app.ui.RegistNameFragment;
import app.ui.RegistPagerAdapter;
import app.ui.RegistPasswordFragment;
import app.ui.RegistResultHandler;
import app.ui.RegistVerifyFragment;
import com.loopj.android.http.RequestParams;
import app.ui.StringUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.LoginResponse;
import com.eldarix.lele.api.response.RegistGetkeyReponse;
import com.eldarix.lele.bean.ProfileBean;
import com.eldarix.lele.bean.SportBean;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.SimpleActivity;
import com.eldarix.lele.ui.sport.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RegistAccountActivity extends SimpleActivity implements
    OnPageChangeListener, View.OnTouchListener {

  private ViewPager viewPager;
  private RegistPagerAdapter pagerAdapter;
  private ArrayList<Fragment> fragments;
  private ProgressDialog progressDialog;
  public TextView backButton;
  public TextView nextButton;

  public UserBean user = new UserBean();
  public SportBean sport = new SportBean();
  public ProfileBean profile = new ProfileBean();

  public Uri avatarUri;
  public String avatarPath;
  public String verificationCode;

  private JsonResponseListener<RegistGetkeyReponse> getKeyCallback = new RegistGetKeyCallback(
      this);
  private JsonResponseListener<LoginResponse> loginCallback = new RegistLoginCallback(
      this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sendsBroadcasts = false;
    // Shares the activity_reset_password layout with the reset screen, so that layout must provide
    // the viewpager and both button ids used in initViews.
    setContentView(R.layout.activity_reset_password);
    getSupportActionBar().setTitle(R.string.register);
    initViews();
    // Called by hand so the buttons get their page 0 listeners at once; otherwise they would have
    // none until the first page change.
    onPageSelected(0);

  }

  @Override
  protected void onPause() {
    AppContext.endPageAndPause(this, "RegistAccountActivity");
    super.onPause();
  }

  @Override
  protected void onResume() {
    AppContext.startPageTracking(this, "RegistAccountActivity");
    super.onResume();
  }

  private void initViews() {
    // The order must match positions 0 to 3, because onPageSelected casts fragments.get(position)
    // to the type fixed for each position, and reordering would throw ClassCastException.
    fragments = new ArrayList<Fragment>();
    fragments.add(new RegistNameFragment());
    fragments.add(new RegistInfoFragment());
    fragments.add(new RegistPasswordFragment());
    fragments.add(new RegistVerifyFragment());
    // The adapter receives the activity, not the list; the list remains reachable through the
    // static getFragments.
    pagerAdapter = new RegistPagerAdapter(this, getSupportFragmentManager());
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

  /**
   * Takes the page from the adapter and casts it to Refreshable. A bad position or a page that is
   * not Refreshable throws, and the exception is printed and ignored, so the caller sees no error.
   */
  public void refreshFragment(int position) {
    try {
      RegistPagerAdapter fragmentPagerAdapter = (RegistPagerAdapter) viewPager
          .getAdapter();
      Refreshable refreshable = (Refreshable) fragmentPagerAdapter.getItem(position);
      refreshable.refresh();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Returning true consumes every touch on the pager, so the user cannot swipe, and pages change
    // only through setCurrentPage or the back key.
    return true;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    LogUtils.info(RegistAccountActivity.class, "onPageSelected");
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Each case binds both buttons to the same fragment, which must therefore implement
    // View.OnClickListener; any other position leaves the old bindings in place.
    switch (position) {
      case 0:
        getSupportActionBar().setTitle("用户名（1/4）");
        nextButton
            .setOnClickListener((RegistNameFragment) fragments.get(position));
        backButton
            .setOnClickListener((RegistNameFragment) fragments.get(position));
        // This call toggles the keyboard rather than forcing it hidden, so the result depends on
        // whether it was showing. The last page skips the call.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        break;
      case 1:
        getSupportActionBar().setTitle("个人资料（2/4）");
        nextButton
            .setOnClickListener((RegistInfoFragment) fragments.get(position));
        backButton
            .setOnClickListener((RegistInfoFragment) fragments.get(position));
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        break;
      case 2:
        getSupportActionBar().setTitle("登录信息（3/4）");
        nextButton
            .setOnClickListener((RegistPasswordFragment) fragments.get(position));
        backButton
            .setOnClickListener((RegistPasswordFragment) fragments
                .get(position));
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        break;
      case 3:
        getSupportActionBar().setTitle("手机验证（4/4）");
        nextButton
            .setOnClickListener((RegistVerifyFragment) fragments.get(position));
        backButton
            .setOnClickListener((RegistVerifyFragment) fragments.get(position));
        break;
      default:
        break;
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  /**
   * Only queues the request; getKeyCallback handles the reply.
   */
  public void requestKey(String mobile) {
    RegistKeyRequest request = new RegistKeyRequest(this, getKeyCallback)
        .setMobile(mobile);
    getAppContext().addRequest(request);
  }

  public void register() {
    progressDialog = ProgressDialog.show(this, null, "正在注册...", true);
    RequestParams requestParams = new RequestParams();
    // Sent as bracketed form keys, with the birthday formatted through DateUtils before sending.
    requestParams.put("User[username]", user.getUsername());
    requestParams.put("User[password]", user.getPassword());
    requestParams.put("User[repassword]", user.getRepassword());
    requestParams.put("Profile[mobile]", profile.getMobile());
    requestParams.put("Profile[gender]", profile.getGender());
    requestParams.put("Profile[birthday]",
        DateUtils.formatDate(profile.getBirthday()));
    // A sport is sent only when its value is exactly "1": pingpong "1" adds UserSport[pingpong],
    // while "0" or null omits the key, and "1".equals keeps null from throwing.
    if ("1".equals(sport.getPingpong())) {
      requestParams.put("UserSport[pingpong]", sport.getPingpong());
    }
    if ("1".equals(sport.getBadminton())) {
      requestParams.put("UserSport[badminton]", sport.getBadminton());
    }
    if ("1".equals(sport.getWalk())) {
      requestParams.put("UserSport[walk]", sport.getWalk());
    }
    if ("1".equals(sport.getRunning())) {
      requestParams.put("UserSport[running]", sport.getRunning());
    }
    if ("1".equals(sport.getBicycle())) {
      requestParams.put("UserSport[bicycle]", sport.getBicycle());
    }
    if ("1".equals(sport.getFitness())) {
      requestParams.put("UserSport[fitness]", sport.getFitness());
    }
    // The avatar is attached only for a non-empty path. If the file is missing, the exception is
    // printed and registration continues without an avatar.
    if (!StringUtils.isEmpty(avatarPath)) {
      try {
        requestParams.put("avatar", new File(avatarPath), "image/png");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    requestParams.put("code", verificationCode);
    // The progress dialog opened above is not dismissed here; the outcome goes to
    // RegistResultHandler.
    ExternalApi.getExternal(
        "users/regist",
        requestParams, new RegistResultHandler(this));
  }

  @Override
  public void onBackPressed() {
    // Back moves one page back, so page 2 goes to page 1; only on page 0 does it leave the
    // activity.
    if (viewPager.getCurrentItem() != 0) {
      setCurrentPage(viewPager.getCurrentItem() - 1);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Passes the result to every fragment held by the fragment manager. Each call has its own try,
    // so one fragment that throws does not stop the rest.
    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    for (Fragment fragment : fragments) {
      try {
        fragment.onActivityResult(requestCode, resultCode, data);
      } catch (Exception e) {
      }

    }
   
  }

  /**
   * Logs in with the username and password gathered by the wizard; it is reached only through the
   * static login wrapper.
   */
  private void login() {
    progressDialog = ProgressDialog.show(this, null, "正在登录...", true);
    String username = user.getUsername();
    String password = user.getPassword();
    LoginRequest request;

    request = new LoginRequest(this, this.loginCallback)
        .setUsername(username)
        .setPassword(password)
        .setFull(true);
    getAppContext().addRequest(request);

    // Stored as soon as the request is queued, before any response.
    AppContext.saveLoginCredentials(username, password, false);
  }


  /**
   * Saves the user, opens MainActivity and finishes, so back cannot return to the wizard.
   */
  private void onLoginSuccess(UserBean user) {
    AppContext app = getAppContext();
    app.saveUser(user);
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  /**
   * Static wrappers take the instance and expose private state and steps to code outside the
   * class.
   */
  public static ArrayList<Fragment> getFragments(RegistAccountActivity activity) {
    return activity.fragments;
  }

  public static ProgressDialog getProgressDialog(RegistAccountActivity activity) {
    return activity.progressDialog;
  }

  public static void login(RegistAccountActivity activity) {
    activity.login();
  }

  public static void onLoginSuccess(RegistAccountActivity activity, UserBean user) {
    activity.onLoginSuccess(user);
  }
}
