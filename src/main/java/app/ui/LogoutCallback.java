/*
 * Runs when the user confirms logging out: it clears the session, stops push and the XMPP service,
 * broadcasts the app's custom action, then opens GuideActivity and finishes the hosting activity.
 */
package app.ui;

import android.content.Intent;

import com.baidu.android.pushservice.PushManager;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.ui.GuideActivity;
import com.eldarix.lele.ui.NavigationDrawerActivity;

class LogoutCallback extends DialogCallback {


    final SettingFragment fragment;
    LogoutCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onConfirm() {
        AppContext.getInstance().clearSession();
        PushManager.stopWork(AppContext.getInstance().getApplicationContext());
        ((NavigationDrawerActivity)fragment.getActivity()).stopXmppService();
        fragment.getActivity().sendBroadcast(new Intent("com.eldarix.lele.DESROTY"));
        Intent intent = new Intent(fragment.getActivity(), GuideActivity.class);
        // GuideActivity is started before finish, so a screen replaces the closing one.
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
