/*
 * Handles the login API response. On success it clears cached entries for three listing fragments,
 * resets the stored sports filter, hands the user to the activity and switches the account to the
 * user's id. On failure it shows an error toast, and on finish it dismisses any progress dialog.
 */
package app.ui;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.api.response.LoginResponse;
import com.eldarix.lele.ui.login.LoginActivity;

public class LoginCallback extends JsonResponseListener<LoginResponse>{
    final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResponse data) {
        AppContext.getInstance().removeKeys(new String[]{"TrendsGridFragment"});
        AppContext.getInstance().removeKeys(new String[]{"NearbyActivityListFragment"});
        AppContext.getInstance().removeKeys(new String[]{"NearbyUserListFragment"});
        PreferenceStore.getInstance(activity).putString("SportsFilter", "");
        // onLoginSuccess runs before switchAccount, and the user's numeric id is passed to
        // switchAccount as a string.
        LoginActivity.onLoginSuccess(activity, data.getUser());
        AppContext.switchAccount(String.valueOf(data.getUser().getId()));
    }

    @Override
    public void onFinish() {
        if (LoginActivity.getProgressDialog(activity) != null) {
            LoginActivity.getProgressDialog(activity).dismiss();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        JsonResponseListener.showErrorToast(activity, errorCode, errorMsg);
    }
}
