/*
 * Handles the server reply to a profile upload from the edit-profile screen. When "result" is
 * true, it copies sports, usual place, birthday and nickname from the screen into both the stored
 * login user and the stored trend, marks the profile as edited, shows a toast and closes the
 * screen; a false result or a failure shows a failure toast. onFinish then restores the screen
 * whatever the outcome.
 */
package app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import android.view.View;
import android.widget.Toast;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.bean.SportBean;
import com.eldarix.lele.bean.TrendBean;
import com.eldarix.lele.bean.UserBean;
import com.eldarix.lele.ui.setting.activity.EditProfileActivity;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileUpdateHandler extends JsonHttpResponseHandler {

    final EditProfileActivity activity;

    public ProfileUpdateHandler(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            // A reply without a boolean "result" throws JSONException, which is only printed, so
            // no toast appears.
            Boolean result = response.getBoolean("result");
            if (result) {
                LogUtils.infoTagged(EditProfileActivity.class.getName(), "update success!" + response.toString());
                // 保存详细信息
                UserBean user = AppContext.getInstance().getLoginUser();
                user.setSport(new SportBean(activity.selectedSports));
                user.getProfile().setOftenAppear(EditProfileActivity.getUsualPlaceView(activity).getText().toString());
                // The time part is literal zeros, so formatting gives text such as "1990-05-09
                // 00:00:00", the form Timestamp.valueOf parses; the birthday is stored at
                // midnight.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                user.getProfile().setBirthday(Timestamp.valueOf(sdf.format(EditProfileActivity.getBirthdayCalendar(activity).getTime())));
                user.getProfile().setNickname(EditProfileActivity.getNameView(activity).getText().toString());
                AppContext.getInstance().saveUser(user);

                // save useful data to trend
                TrendBean trend = AppContext.getInstance().getTrend();
                // The same values go into the trend so that both stored copies agree after the
                // update.
                trend.setUserSport(new SportBean(activity.selectedSports));
                trend.getProfile().setOftenAppear(EditProfileActivity.getUsualPlaceView(activity).getText().toString());
                trend.getProfile().setBirthday(Timestamp.valueOf(sdf.format(EditProfileActivity.getBirthdayCalendar(activity).getTime())));
                trend.getProfile().setNickname(EditProfileActivity.getNameView(activity).getText().toString());
                AppContext.getInstance().saveTrend(trend);

                // Flips the editing flag instead of setting a fixed value.
                EditProfileActivity.setEditing(activity, !EditProfileActivity.isEditing(activity));
                // 设置状态已编辑
                PreferenceStore.getInstance(activity.getContext()).putString("editinfo", "edited");
                // 通知用户
                Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                // Static flag; it is cleared here, while TrendSaveCallback sets it true after
                // loading a trend.
                EditProfileActivity.needRefresh = false;
                activity.finish();
            } else {
                Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload gets a plain-text failure body and the next one gets a JSON error body; each
     * logs and shows the failure toast.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        LogUtils.info("#onFailure");
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        LogUtils.info("##onFailure");
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        EditProfileActivity.getProgressDialog(activity).dismiss();
        EditProfileActivity.callRefreshEditMode(activity);
        EditProfileActivity.callBindClickListeners(activity);

        // The photo grid is hidden when the adapter holds no photos.
        if (EditProfileActivity.getPhotoAdapter(activity).getCount() == 0) {
            EditProfileActivity.getPhotoGrid(activity).setVisibility(View.GONE);
        } else {
            EditProfileActivity.getPhotoGrid(activity).setVisibility(View.VISIBLE);
        }
    }
}
