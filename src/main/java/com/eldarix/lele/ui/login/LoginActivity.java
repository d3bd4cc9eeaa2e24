/*
 * Runs a login screen that accepts a username and password, or signs in through the Weibo or QQ
 * SDKs, and moves to the main screen once a user is obtained. onCreate registers this activity as
 * the click and text listener for its views, so onClick routes each button and afterTextChanged
 * enables the login button only while both fields hold text. A password login queues a
 * LoginRequest whose answer goes to loginCallback. The Weibo and QQ logins hand listener objects
 * built around this activity to the SDKs. The static accessors at the end expose private fields,
 * plus the private login and onLoginSuccess steps, to code outside the class.
 */
package com.eldarix.lele.ui.login;

import app.ui.JsonResponseListener;
import app.ui.LogUtils;
import app.ui.LoginHandler;
import app.ui.QqAuthListener;
import app.ui.LoginRequest;
import app.ui.LoginCallback;
import app.ui.SubmitEditorListener;
import app.ui.FocusNextListener;
import app.ui.WeiboLoginListener;
import app.ui.WeiboUserListener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.LoginResponse;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.SimpleActivity;
import com.eldarix.lele.ui.sport.activity.MainActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

public class LoginActivity extends SimpleActivity implements TextWatcher,
    View.OnClickListener {

  private EditText usernameInput;
  private EditText passwordInput;
  private TextView loginButton;

  private ProgressDialog progressDialog;
  private TextView registerView;
  private TextView forgetPasswordView;
  private TextView sinaLoginButton;
  /**
   * Never read or written directly inside the class; it changes only through setAccessToken and is
   * read through getAccessToken.
   */
  private Oauth2AccessToken accessToken;

  private WeiboLoginListener weiboAuthListener = new WeiboLoginListener(this);
  /**
   * Used nowhere in this class except getWeiboRequestListener, which hands it out.
   */
  private RequestListener weiboRequestListener = new WeiboUserListener(this);

  private Tencent tencent;
  private UserInfo qqUserInfo;
  private SsoHandler ssoHandler;
  /**
   * Built with this activity as its argument; it is reached only through getHandler.
   */
  private Handler handler = new LoginHandler(this);

  /**
   * One instance serves every request that login() builds, so repeated taps all report back to the
   * same callback.
   */
  private JsonResponseListener<LoginResponse> loginCallback = new LoginCallback(
      this);
  /**
   * Refers to this same instance and is null until onCreate assigns it; openResetPassword and
   * getActivity read it.
   */
  private Activity activity;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    activity = this;
    sendsBroadcasts = false;
    usernameInput = (EditText) findViewById(R.id.txt_username);
    passwordInput = (EditText) findViewById(R.id.txt_password);
    loginButton = (TextView) findViewById(R.id.btn_login);
    forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);
    registerView = (TextView) findViewById(R.id.tv_register);

    sinaLoginButton = (TextView) findViewById(R.id.btn_sina_login);
    sinaLoginButton.setBackgroundResource(R.drawable.btn_login_forget_passwd_bg);
    sinaLoginButton.setOnClickListener(this);
    findViewById(R.id.btn_qq_login).setOnClickListener(this);
    // Created once per onCreate and reused by loginWithQq and getTencent, so a QQ login before
    // onCreate would meet a null field.
    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    loginButton.requestFocus();
    loginButton.setOnClickListener(this);
    forgetPasswordView.setOnClickListener(this);
    registerView.setOnClickListener(this);
    // Both fields share one watcher, so an edit to either re-runs the check in afterTextChanged.
    // The button keeps whatever state the layout gives it until the first edit.
    usernameInput.addTextChangedListener(this);
    passwordInput.addTextChangedListener(this);
    usernameInput.setOnEditorActionListener(new FocusNextListener(
        this));
    passwordInput.setOnEditorActionListener(new SubmitEditorListener(
        this));
  }

  @Override
  protected void onPause() {
    // Paired with startPageTracking in onResume under the same page name, so each visible period
    // is closed with a matching name.
    AppContext.endPageAndPause(this, "LoginActivity");
    super.onPause();
  }

  @Override
  protected void onResume() {
    AppContext.startPageTracking(this, "LoginActivity");
    super.onResume();
  }

  @Override
  protected boolean usesActionBar() {
    return false;
  }

  @Override
  public void onClick(View v) {
    // Every branch except the QQ one logs an event through AppContext before it acts; ids not
    // listed fall to default and do nothing.
    switch (v.getId()) {
      case R.id.btn_login:
        AppContext.logEvent(this, R.string.login_event);
        login();
        break;
      case R.id.tv_register:
        AppContext.logEvent(this, R.string.register_event);
        openRegister();
        break;
      case R.id.tv_forget_password:
        AppContext.logEvent(this, R.string.retrieve_password);
        openResetPassword();
        break;
      case R.id.btn_sina_login:
        AppContext.logEvent(this, R.string.sina_login);
        loginWithWeibo();
        break;
      case R.id.btn_qq_login:
        loginWithQq();
        break;
      default:
        break;
    }
  }

  private void openRegister() {
    Intent intent = new Intent(this, RegistAccountActivity.class);
    startActivity(intent);
  }

  private void login() {
    // Indeterminate and not dismissed anywhere in this class; other code reaches it through
    // getProgressDialog and setProgressDialog.
    progressDialog = ProgressDialog.show(this, null, "正在登录...", true);
    String username = usernameInput.getText().toString();
    String password = passwordInput.getText().toString();
    LoginRequest request;

    request = new LoginRequest(this, this.loginCallback)
        .setUsername(username)
        .setPassword(password)
        .setFull(true);
    // Only queues the request, and the result arrives later at loginCallback, so this method
    // returns before the login is known.
    getAppContext().addRequest(request);

    // Runs right after queueing, without waiting for the response, so the values are stored
    // whatever the server answers.
    AppContext.saveLoginCredentials(username, password, false);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    String username = usernameInput.getText().toString();
    String password = passwordInput.getText().toString();

    // Length checks only: username "a" with an empty password disables the button, and a password
    // of two spaces counts as filled and enables it.
    if (username.length() > 0 && password.length() > 0) {
      loginButton.setEnabled(true);
    } else {
      loginButton.setEnabled(false);
    }
  }

  private void onLoginSuccess(UserBean user) {
    AppContext app = getAppContext();
    app.saveUser(user);
    startActivity(new Intent(this, MainActivity.class));
    // Finishing removes the login screen, so pressing back in MainActivity does not return to the
    // form.
    finish();
  }


  /**
   * 忘记密码
   */
  private void openResetPassword() {
    Intent intent = new Intent(activity, ResetPasswordActivity.class);
    startActivity(intent);
  }


  /**
   * sina weibo login
   **/
  private void loginWithWeibo() {
    // 创建授权认证信息

    WeiboAuth mWeiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY",
        "http://www.sportsapp.example/",
        "email,direct_messages_read,direct_messages_write,invitation_write");
    // Kept in a field rather than a local because onActivityResult must pass the SSO result back
    // to this same handler; each tap replaces the previous one.
    ssoHandler = new SsoHandler(this, mWeiboAuth);
    if (ssoHandler != null) {
      ssoHandler.authorize(new WeiboLoginListener(this));
    } else {
      mWeiboAuth.anthorize(new WeiboLoginListener(this));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // SSO 授权回调
    if (ssoHandler != null) {
      ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }
    LogUtils.infoTagged("LoginActivity", "-- WeiboAuthListener onActivityResult"
        + requestCode + "--" + resultCode + "--" + data);
  }

  /**
   * ****************Qq login*******************
   */
  private void loginWithQq() {
    QqAuthListener listener = new QqAuthListener(this);

    // QqAuthListener receives the outcome; the scope string is passed to the SDK unchanged.
    tencent.login(this, "get_simple_userinfo", listener);
  }

  /**
   * The static accessors below take the instance as a parameter and read or write its private
   * fields.
   */
  public static Oauth2AccessToken getAccessToken(LoginActivity activity) {
    return activity.accessToken;
  }

  public static void setAccessToken(LoginActivity activity, Oauth2AccessToken accessToken) {
    activity.accessToken = accessToken;
  }

  public static Activity getActivity(LoginActivity activity) {
    return activity.activity;
  }

  public static Handler getHandler(LoginActivity activity) {
    return activity.handler;
  }

  public static EditText getPasswordInput(LoginActivity activity) {
    return activity.passwordInput;
  }

  public static ProgressDialog getProgressDialog(LoginActivity activity) {
    return activity.progressDialog;
  }

  public static void setProgressDialog(LoginActivity activity, ProgressDialog progressDialog) {
    activity.progressDialog = progressDialog;
  }

  public static UserInfo getQqUserInfo(LoginActivity activity) {
    return activity.qqUserInfo;
  }

  public static void setQqUserInfo(LoginActivity activity, UserInfo qqUserInfo) {
    activity.qqUserInfo = qqUserInfo;
  }

  public static Tencent getTencent(LoginActivity activity) {
    return activity.tencent;
  }

  public static RequestListener getWeiboRequestListener(LoginActivity activity) {
    return activity.weiboRequestListener;
  }

  public static void login(LoginActivity activity) {
    activity.login();
  }

  public static void onLoginSuccess(LoginActivity activity, UserBean user) {
    activity.onLoginSuccess(user);
  }

}
