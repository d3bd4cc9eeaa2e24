/*
 * Handles the server's answer to a request to leave the event shown in EventDeatilsActivity,
 * working as the mirror of AttendResponseListener. On a true result it clears the followed flag,
 * restores the join text and icon, and hides the invite buttons. It then drops the current user's
 * entry from the follower list, lowers the total by one and asks the activity to redraw its
 * followers. onFinish closes the progress dialog.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.ExtUserBean;
import com.eldarix.lele.ui.event.EventDeatilsActivity;

//取消活动回调处理
public class CancelResponseListener implements ResultCallback<Boolean>{
	final private EventDeatilsActivity  activity;
	public CancelResponseListener(EventDeatilsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(Boolean data) {
		if(data){
			  Toast.makeText(activity.getApplicationContext(),
					  "取消参加活动成功", Toast.LENGTH_SHORT).show();
			  EventDeatilsActivity.getActivityBean(activity).setFollowed(false);
			  EventDeatilsActivity.getAttendTextView(activity).setText(activity.getResources()
						.getString(R.string.event_detail_join));
			  EventDeatilsActivity.getInviteButtonLayout(activity).setVisibility(View.GONE);
			  EventDeatilsActivity.getActionIcon(activity).setImageResource(R.drawable.act_join_icon);
				LogUtils.info("CancelResponseListener true");
				// 从参加者列表中移除当前用户
				ExtUserBean ownEntry = null;
				// Only the first entry whose id equals the logged-in user's id is taken; the loop
				// stops there, so any later entry with the same id stays in the list.
				for(ExtUserBean followUser:EventDeatilsActivity.getActivityBean(activity).getFollowers().getData()){
					if(followUser.getUserId() == AppContext.getInstance().getUserId()){
							ownEntry = followUser;
							break;
					}
				}
				// If no entry matched, ownEntry is null and nothing is removed, but the total
				// below still goes down by one.
				EventDeatilsActivity.getActivityBean(activity).getFollowers().getData().remove(ownEntry);
				EventDeatilsActivity.getActivityBean(activity).getFollowers().setTotal(EventDeatilsActivity.getActivityBean(activity).getFollowers().getTotal()-1);
				EventDeatilsActivity.invokeUpdateFollowers(activity);
			}
	}

	@Override
	public void onFinish() {
		EventDeatilsActivity.getProgressDialog(activity).dismiss();
	}

}
