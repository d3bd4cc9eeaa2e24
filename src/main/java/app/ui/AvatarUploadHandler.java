/*
 * Handles the server reply to an avatar upload started by SettingFragment. When the reply's result
 * flag is true, it stores the returned path in the cached login user, saves that user, redraws the
 * fragment's avatar and asks the drawer activity to refresh its header. The upload progress dialog
 * is dismissed in onFinish whether the request succeeded or failed.
 */
package app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.NavigationDrawerActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadHandler extends JsonHttpResponseHandler {

    /**
     * Gives access to the fragment's avatar view, its uploadDialog and its hosting activity.
     */
    final SettingFragment fragment;

    AvatarUploadHandler(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        LogUtils.info("upload avatar:"+responseBody.toString());
        try {
            if (responseBody.getBoolean("result")) {
                // A reply missing result, data or path throws JSONException, which is only printed
                // and leaves the saved user unchanged.
                String newAvatar = responseBody.getJSONObject("data").getString("path");

                UserBean user = AppContext.getInstance().getLoginUser();

                user.getProfile().setAvatar(newAvatar);

                AppContext.getInstance().saveUser(user);
                AppContext.getInstance().loadAvatar(fragment.avatar, user.getProfile().getAvatarUrl());
                ((NavigationDrawerActivity)fragment.getActivity()).refreshUserHeader();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        LogUtils.info("upload avatar fail:");

    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.uploadDialog.dismiss();
    }
}
