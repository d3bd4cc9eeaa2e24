/*
 * Runs login UI steps that arrive as message codes. Code 0 shows an indeterminate progress dialog
 * and stores it on the activity, 1 dismisses any stored dialog, and 2 shows a failure toast; other
 * codes are ignored.
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.eldarix.lele.ui.login.LoginActivity;

public class LoginHandler extends Handler{
    final LoginActivity activity;

    public LoginHandler(LoginActivity activity) {
        // The no-argument Handler constructor binds to the looper of the thread that builds it,
        // and messages are handled on that thread.
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0:
                LoginActivity.setProgressDialog(activity,ProgressDialog.show(LoginActivity.getActivity(activity),null,"正在登录...",true));
                break;
            case 1:
                if(LoginActivity.getProgressDialog(activity)!=null) LoginActivity.getProgressDialog(activity).dismiss();
                break;
            case 2:
                ToastUtils.showToast(LoginActivity.getActivity(activity),"登录失败！");
                break;
        }
    }
}
