/*
 * Continues a QQ login once its JSON response completes. It posts message 0 to show progress,
 * creates a UserInfo from the activity's Tencent QQ token and stores it on the activity. It then
 * requests the user's info through a QqLoginListener built around this object.
 */
package app.ui;

import com.eldarix.lele.ui.login.LoginActivity;
import com.tencent.connect.UserInfo;

import org.json.JSONObject;

public class QqAuthListener extends BaseQqUiListener {
    public QqAuthListener(LoginActivity activity) {
        super(activity);
    }

    @Override
    protected void onJsonComplete(JSONObject response) {
        LogUtils.info("----qqlogin:" + response.toString());
        LogUtils.infoTagged("LoginActivity", "-- BaseUiListener onCancel");
        LoginActivity.getHandler(activity).sendEmptyMessage(0);
        QqLoginListener listener = new QqLoginListener(this);

        LoginActivity.setQqUserInfo(activity, new UserInfo(LoginActivity.getActivity(activity), LoginActivity.getTencent(activity).getQQToken()));
        LoginActivity.getQqUserInfo(activity).getUserInfo(listener);
    }
}
