/*
 * Fills EventDeatilsActivity from the fetched event details. onSuccess stores the response bean on
 * the activity first, and every later step reads it back through getActivityBean. It then sets the
 * title, description, start time, creator, the join, quit or edit action, the map marker, the
 * sport icon, the followers and the invite hint. Failures go to showErrorToast, and onFinish
 * dismisses the progress dialog if one exists.
 */
package app.ui;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.api.response.ActivityDetailsResponse;
import com.eldarix.lele.bean.InvitorUserBean;
import com.eldarix.lele.bean.SportBean;
import com.eldarix.lele.ui.event.EventDeatilsActivity;

public class EventDetailsResponseHandler extends
		JsonResponseListener<ActivityDetailsResponse> {

	final EventDeatilsActivity activity;

	public EventDetailsResponseHandler(final EventDeatilsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(final ActivityDetailsResponse response) {
		// put data into view
		EventDeatilsActivity.setActivityBean(activity, response.getData());
		// The title view is only overwritten when the reply carries a title, so an empty title
		// leaves whatever text it already shows.
		if (!StringUtils.isEmpty(EventDeatilsActivity.getActivityBean(activity).getTitle())) {
			EventDeatilsActivity.getTitleView(activity).setText(EventDeatilsActivity.getActivityBean(activity).getTitle());
		}
		if (StringUtils.isEmpty(EventDeatilsActivity.getActivityBean(activity).getDescription())) {
			EventDeatilsActivity.getContentView(activity).setVisibility(View.GONE);
		} else {
			EventDeatilsActivity.getContentView(activity).setVisibility(
					View.VISIBLE);
			EventDeatilsActivity.getContentView(activity).setText(EventDeatilsActivity
					.getActivityBean(activity).getDescription());
		}
		// start_time arrives as a numeric string and is parsed to a long before formatting; text
		// that is not a number throws NumberFormatException here.
		if (!StringUtils.isEmpty(EventDeatilsActivity.getActivityBean(activity).getStart_time())) {
			EventDeatilsActivity.getTimeView(activity).setText(
					DateUtils.formatDateTimeSeconds(Long
							.valueOf(EventDeatilsActivity.getActivityBean(activity).getStart_time())));
		}
		if (EventDeatilsActivity.getActivityBean(activity).getCreator() != null) {
			EventDeatilsActivity.getCreatorNameView(activity).setText(EventDeatilsActivity
					.getActivityBean(activity).getCreator().getNickname());
			AppContext.getInstance().loadAvatar(
					EventDeatilsActivity.getCreatorAvatar(activity),
					EventDeatilsActivity.getActivityBean(activity).getCreator().getAvatar());
		}
		// set text and image after got infomation
		if (EventDeatilsActivity.getActivityBean(activity).isFollowed()) {
			// A joined user gets the quit action and sees the invite buttons; otherwise the join
			// action shows and the invite buttons are hidden.
			EventDeatilsActivity.getAttendTextView(activity).setText(
					activity.getResources().getString(
							R.string.event_detail_quit));
			EventDeatilsActivity.getActionIcon(activity).setImageResource(
					R.drawable.act_quit_icon);
			EventDeatilsActivity.getInviteButtonLayout(activity).setVisibility(View.VISIBLE);
		} else {
			EventDeatilsActivity.getAttendTextView(activity).setText(
					activity.getResources().getString(
							R.string.event_detail_join));
			EventDeatilsActivity.getActionIcon(activity).setImageResource(
					R.drawable.act_join_icon);
			EventDeatilsActivity.getInviteButtonLayout(activity).setVisibility(View.GONE);
		}
		// The flag is reset before the check so that a value from an earlier load does not carry
		// over.
		EventDeatilsActivity.setCreator(activity, false);
		// Without a creator in the reply the viewer is not taken for the creator.
		if (EventDeatilsActivity.getActivityBean(activity).getCreator() != null
				&& AppContext.getInstance().getUserId() == Integer
				.valueOf(EventDeatilsActivity.getActivityBean(activity).getCreator()
						.getUserId())) {
			// For the creator the edit label and icon replace quit or join, while the invite
			// button visibility set above stays as it was.
			EventDeatilsActivity.setCreator(activity, true);
			EventDeatilsActivity.getAttendTextView(activity).setText(
					activity.getResources().getString(
							R.string.event_detail_edit));
			EventDeatilsActivity.getActionIcon(activity).setImageResource(
					R.drawable.act_edit_icon);
		}
		// The map is only touched when a latitude is present, and the longitude is then read
		// without a check.
		if (EventDeatilsActivity.getActivityBean(activity).getLatitude() != null) {
			BaiduMap mapview = EventDeatilsActivity.getMapView(activity).getMap();
			// Clearing first keeps a reload from stacking a second marker.
			mapview.clear();
			final LatLng p1 = new LatLng(EventDeatilsActivity.getActivityBean(activity)
					.getLatitude(), 
					EventDeatilsActivity.getActivityBean(activity).getLongitude());
			MapStatusUpdate u;
			u = MapStatusUpdateFactory.newLatLng(p1);
			mapview.setMapStatus(u);
			// With gestures off the map stays a fixed preview, and taps go to
			// EventLocationClickListener instead.
			mapview.getUiSettings().setAllGesturesEnabled(false);
			// Removes the MapView's child at index 2 on every successful load.
			EventDeatilsActivity.getMapView(activity).removeViewAt(2);
			mapview.setOnMapClickListener(new EventLocationClickListener(this));
			BitmapDescriptor bd = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_gcoding);
			OverlayOptions option = new MarkerOptions().position(p1).icon(bd)
					.zIndex(9);
			mapview.addOverlay(option);
		}
		// An unknown sport name gives -1 and, like any index above 5, leaves the icon unchanged;
		// only indexes 0 to 5 pick from sportsIcons.
		int sportIndex = SportBean.SPORTS_STR.indexOf(EventDeatilsActivity.getActivityBean(activity)
				.getSportTypeName());
		if ((sportIndex >= 0) && (sportIndex <= 5)) {
			EventDeatilsActivity.getSportTypeIcon(activity).setImageResource(
					SportBean.sportsIcons[sportIndex]);
		}
		EventDeatilsActivity.invokeUpdateFollowers(activity);
		EventDeatilsActivity.invokeHideInviteLayout(activity);
		// The scroll content and attend button only become visible once the data has been bound.
		EventDeatilsActivity.getScrollContent(activity).setVisibility(View.VISIBLE);
		
		EventDeatilsActivity.getAttendButtonLayout(activity).setVisibility(View.VISIBLE);
		// The hint shows only when someone invited the user and the user has not joined, e.g.
		// first inviter "A" with a total of 3 gives "A等3人邀我参加！".
		if ((EventDeatilsActivity.getActivityBean(activity).getInviteMe()
				.getTotal() != 0)
				&& (!EventDeatilsActivity.getActivityBean(activity)
						.isFollowed())) {
			EventDeatilsActivity.getInviteHintView(activity).setVisibility(View.VISIBLE);
			 // Takes whichever inviter comes first in the collection's iteration order.
			 InvitorUserBean inviterObject = 
					 (InvitorUserBean) EventDeatilsActivity.getActivityBean(activity)
					 .getInviteMe().getData().toArray()[0];
			EventDeatilsActivity.getInviteHintView(activity).setText(
					inviterObject.getNickname() + "等"
							+ EventDeatilsActivity.getActivityBean(activity)
									.getInviteMe().getTotal()
							+ "人邀我参加！");
		} else {
			EventDeatilsActivity.getInviteHintView(activity).setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailure(final int errorCode, final String content) {
		showErrorToast(activity, errorCode, content);
	}

	@Override
	public void onFinish() {
		if (EventDeatilsActivity.getProgressDialog(activity) != null)
			EventDeatilsActivity.getProgressDialog(activity).dismiss();
	}

}
