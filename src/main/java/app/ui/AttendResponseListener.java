/*
 * Handles the server's answer to a request to join the event shown in EventDeatilsActivity. On a
 * true result it marks the event bean as followed, switches the attend control to its quit text
 * and icon, and shows the invite buttons. It then appends the current user to the follower list,
 * raises the follower total by one and asks the activity to redraw its followers. onFinish closes
 * the activity's progress dialog.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.ExtUserBean;
import com.eldarix.lele.ui.event.EventDeatilsActivity;

//加入活动回调处理
public class AttendResponseListener implements ResultCallback<Boolean>{
	final private EventDeatilsActivity activity;
	public AttendResponseListener(EventDeatilsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(Boolean data) {
		// A false result changes nothing on screen here.
		if(data){
			  Toast.makeText(activity.getApplicationContext(),
					  "参加活动成功", Toast.LENGTH_SHORT).show();
			  EventDeatilsActivity.getActivityBean(activity).setFollowed(true);
			  EventDeatilsActivity.getAttendTextView(activity).setText(activity.getResources()
						.getString(R.string.event_detail_quit));
			  EventDeatilsActivity.getInviteButtonLayout(activity).setVisibility(View.VISIBLE);
			  EventDeatilsActivity.getActionIcon(activity).setImageResource(R.drawable.act_quit_icon);
				LogUtils.info("AttendResponseListener true");
				// 把当前用户加入参加者列表
				ExtUserBean followUser = new ExtUserBean();
				// The entry gets only an id and an avatar; CancelResponseListener later finds it
				// again by this id.
				followUser.setUserId(AppContext.getInstance().getUserId());
				followUser.setAvatar(AppContext.getInstance().getLoginUser().getProfile().getAvatar());
				EventDeatilsActivity.getActivityBean(activity).getFollowers().getData().add(followUser);
				EventDeatilsActivity.getActivityBean(activity).getFollowers().setTotal(EventDeatilsActivity.getActivityBean(activity).getFollowers().getTotal()+1);
				EventDeatilsActivity.invokeUpdateFollowers(activity);
			}
	}

	@Override
	public void onFinish() {
		EventDeatilsActivity.getProgressDialog(activity).dismiss();
	}

}
