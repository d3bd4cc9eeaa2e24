/*
 * Result callback for a sign-in request: success only logs the returned string under the
 * activity's tag, and onFinish does nothing.
 */
package app.ui;

import com.eldarix.lele.ui.NavigationDrawerActivity;

public class MemberSigninCallback implements ResultCallback<String> {

    final NavigationDrawerActivity activity;

    public MemberSigninCallback(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(String s) {
        LogUtils.infoTagged("NavigationDrawerActivity", "singin result:" + s);
    }

}
