/*
 * Turns a Weibo user-info response into a backend login. It parses the JSON into a WBUserBean,
 * sends its fields with type SINA to external/feeds/login with LoginUserCallback handling the
 * reply, and asks the login handler to show progress. A Weibo error posts the failure code
 * instead.
 */
package app.ui;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eldarix.lele.bean.WBUserBean;
import com.eldarix.lele.ui.login.LoginActivity;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class WeiboUserListener implements RequestListener {
    final LoginActivity activity;

    public WeiboUserListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String s) {
        LogUtils.infoTagged("LoginActivity", "-- UsersAPI RequestListener onComplete" + s);
        BeanRequest request = new BeanRequest(LoginActivity.getActivity(activity), Request.Method.POST, "external/feeds/login",
                new LoginUserCallback(activity), "user");

        request.addParam("type", "SINA");
        Gson gson = new Gson();
        WBUserBean ub = new WBUserBean();
        try {
            // If parsing throws, ub keeps the bean built above, and that bean's values are sent.
            ub = gson.fromJson(s, WBUserBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        request.addParam("id", ub.getId());
        request.addParam("name", ub.getName());
        request.addParam("screen_name", ub.getScreen_name());
        request.addParam("gender", ub.getGender());
        request.addParam("profile_image_url", ub.getProfile_image_url());
        request.addParam("avatar_large", ub.getAvatar_large());
        activity.getAppContext().addRequest(request);
        // Message 0 shows the progress dialog once the request has been queued.
        LoginActivity.getHandler(activity).sendEmptyMessage(0);
    }

    @Override
    public void onWeiboException(WeiboException e) {
        e.printStackTrace();
        // Message 2 makes LoginHandler show the failure toast.
        LoginActivity.getHandler(activity).sendEmptyMessage(2);
    }
}
