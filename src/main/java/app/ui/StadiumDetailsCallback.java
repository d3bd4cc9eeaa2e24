/*
 * Fills StadiumDetailsActivity once its stadium details arrive, reaching its views and state
 * through the activity's static accessors. The content layout is revealed first. Then the newest
 * activity, newest sign-in and signed-member list each update their own part, and a part whose
 * data is null keeps its old content. The activity's progress dialog is dismissed in onFinish.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.bean.SigninBean;
import com.eldarix.lele.bean.StadiumBean;
import com.eldarix.lele.ui.stadium.StadiumDetailsActivity;

public class StadiumDetailsCallback implements ResultCallback<StadiumBean> {

    final StadiumDetailsActivity activity;
    public StadiumDetailsCallback(StadiumDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StadiumBean data) {

        StadiumDetailsActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
        if(data.getNewestActivity()!=null){
            // The activity bean is stored before its title and sport type are read back through
            // getActivityBean.
            StadiumDetailsActivity.setActivityBean(activity, data.getNewestActivity());
            StadiumDetailsActivity.getActivityTitleText(activity).setText(StadiumDetailsActivity.getActivityBean(activity).getTitle());
            String sportTypeName = StadiumDetailsActivity.getActivityBean(activity).getSportTypeName();
            // An empty sport type name leaves the icon unchanged. Otherwise the drawable named
            // after it plus _icon is looked up, and getIdentifier returns 0 when no such drawable
            // exists.
            if(!sportTypeName.equals("")){
                int imgId = activity.getResources().getIdentifier(sportTypeName + "_icon", "drawable", activity.getPackageName());
                StadiumDetailsActivity.getSportTypeIcon(activity).setImageResource(imgId);
            }
        }
        if(data.getNewestSignin()!=null){
            SigninBean signin = data.getNewestSignin();
            // The distance shown comes from the stadium, not the sign-in, and the creation time is
            // shown as String.valueOf renders it.
            StadiumDetailsActivity.getTrendDistanceText(activity).setText(StringUtils.formatDistance(StadiumDetailsActivity.getStadium(activity).getDistance()));
            StadiumDetailsActivity.getTrendTitleText(activity).setText(signin.getContent());
            StadiumDetailsActivity.getTrendTimeText(activity).setText(String.valueOf(signin.getCreated()));

            if(signin.getPhoto()!=null && signin.getPhoto().getPath()!=null && !signin.getPhoto().getPath().equals("")){
                AppContext.getInstance().loadHeadPic(StadiumDetailsActivity.getTrendImage(activity), ImageUtils.buildImageUrl(signin.getPhoto().getPath(), false));
            }else
            {
                // A 1x1 bitmap replaces any previous photo when the sign-in has no photo or no photo path.
                Bitmap blankBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                StadiumDetailsActivity.getTrendImage(activity).setImageBitmap(blankBitmap);
            }
        }
        if(data.getSignedMembers()!=null){
            // A total of 12 is shown as ( 12 ).
            StadiumDetailsActivity.getAttendTitleText(activity).setText("( "+String.valueOf(data.getSignedMembers().getTotal())+" )");
            // The adapter's clear and addAll each notify the grid.
            StadiumDetailsActivity.getFollowerAdapter(activity).clear();
            StadiumDetailsActivity.getFollowerAdapter(activity).addAll(data.getSignedMembers().getData());
        }

    }

    @Override
    public void onFinish() {
        StadiumDetailsActivity.getProgressDialog(activity).dismiss();
    }
}
