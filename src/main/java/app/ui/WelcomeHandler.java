/*
 * Message handler for the welcome screen: code 1000 calls openMain, code 1001 calls
 * openMainFromStatic, and any other code only reaches the base handler.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.eldarix.lele.ui.WelcomeActivity;

public class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    public WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                activity.openMain();
                break;
            case 1001:
                activity.openMainFromStatic();
                break;
        }
        super.handleMessage(msg);
    }
}
