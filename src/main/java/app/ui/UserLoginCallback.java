/*
 * Login success handler. It saves the user and switches the account to the user's id as a string.
 * It then schedules message 1000 after 5000 ms, which WelcomeHandler maps to openMain, and sets
 * loggingIn.
 */
package app.ui;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.WelcomeActivity;

public class UserLoginCallback implements ResultCallback<UserBean> {

    final WelcomeActivity activity;

    public UserLoginCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(UserBean user) {
        activity.getAppContextFor().saveUser(user);

        AppContext.switchAccount(String.valueOf(user.getId()));

        activity.getHandler().sendEmptyMessageDelayed(1000, 5000L);

        activity.loggingIn = true;
    }

}
