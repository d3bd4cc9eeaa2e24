/*
 * Fills the member page once the TrendBean loads. It stores the trend on the activity, then fills
 * each section from it. A missing profile, show, activity or album leaves that section's layout
 * defaults or hides its image or grid. It then swaps the progress bar for the content and binds
 * the click listeners last, after the trend is in place.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.ActivityBean;
import com.eldarix.lele.bean.AlbumBean;
import com.eldarix.lele.bean.ProfileBean;
import com.eldarix.lele.bean.ShowBean;
import com.eldarix.lele.bean.SportBean;
import com.eldarix.lele.bean.TrendBean;
import com.eldarix.lele.ui.user.UserDetailsActivity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Fills the member page from the loaded TrendBean: age and gender badge, constellation, sports,
 * latest show, latest activity, usual place and album. Then it shows the content, hides the chat
 * button when the page was opened from a chat, and enables the clicks that need the trend.
 */
public class ProfileResponseListener implements ResultCallback<TrendBean> {

	final UserDetailsActivity activity;

	public ProfileResponseListener(UserDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(TrendBean trend) {
		// The trend is stored first, so the listeners bound at the end can read it.
		UserDetailsActivity.setTrend(activity, trend);

		ProfileBean profile = trend.getProfile();
		// With no profile, the title, badge, constellation and usual place keep what the layout
		// shows.
		if (profile != null) {
			activity.getSupportActionBar().setTitle(profile.getNickname());
			// Only "0" (female) changes the badge; any other value keeps the layout's default.
			if ("0".equals(profile.getGender())) {
				UserDetailsActivity.getGenderAndAgeText(activity).setBackgroundResource(
						R.drawable.women_but);
			}
			if (profile.getBirthday() != null) {
				Timestamp birthday = profile.getBirthday();
				// The birthday feeds both the age text on the gender badge and the constellation
				// text.
				UserDetailsActivity.getGenderAndAgeText(activity).setText(
						DateUtils.getAge(birthday));
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(birthday);
				// Calendar.MONTH is zero-based, hence the +1: a 15 March birthday gives month 3
				// and day 15.
				UserDetailsActivity.getConstellationText(activity).setText(
						DateUtils.getZodiacName(calendar.get(Calendar.MONTH) + 1,
								calendar.get(Calendar.DAY_OF_MONTH)));
			}
			// The literal string "null" counts as empty, so the layout's place text stays.
			if (!StringUtils.isEmpty(profile.getOftenAppear())
					&& !"null".equals(profile.getOftenAppear())) {
				UserDetailsActivity.getUsualPlaceText(activity).setText(
						profile.getOftenAppear());
			}
		}

		// sports
		LinearLayout sportsLayout = UserDetailsActivity.getSportsLayout(activity);
		// Icons from an earlier load are cleared so they are not added twice.
		sportsLayout.removeAllViews();
		if (trend.getUserSport() != null) {
			boolean[] sports = trend.getUserSport().getSportsArray();
			// Only the first six flags are read, one per icon in sportsIcons; flags set at 1 and 4
			// add two icons in that order.
			for (int i = 0; i < 6; i++) {
				if (sports[i]) {
					ImageView img = new ImageView(activity);
					img.setImageResource(SportBean.sportsIcons[i]);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER_VERTICAL;
					// The margin is in pixels, not dp.
					params.leftMargin = 12;
					sportsLayout.addView(img, params);
				}
			}
		}

		// latest show
		ShowBean show = trend.getShow();
		if (show != null) {
			// A show with blank text is shown as the picture label.
			if (StringUtils.isBlank(show.getContent())) {
				UserDetailsActivity.getTrendTitleText(activity).setText("[图片]");
			} else {
				UserDetailsActivity.getTrendTitleText(activity).setText(show.getContent());
			}
			UserDetailsActivity.getTrendTimeText(activity).setText(show.getNiceDate());
			if (show.getThumb() != null && show.getThumb().size() > 0) {
				// Only the first key's thumbnail is loaded, asked for at width 300.
				String firstKey = show.getThumb().keySet().iterator().next();
				AppContext.getInstance().loadEmptyPhoto(
						UserDetailsActivity.getTrendImage(activity),
						ImageUtils.buildResizedUrl(show.getThumbUrl(firstKey), 300));
			} else {
				UserDetailsActivity.getTrendImage(activity).setVisibility(View.GONE);
			}
		} else {
			UserDetailsActivity.getTrendImage(activity).setVisibility(View.GONE);
		}

		// latest activity
		ActivityBean latestActivity = trend.getActivity();
		if (latestActivity != null) {
			UserDetailsActivity.getActivityTitleText(activity).setText(
					latestActivity.getTitle());
			int sportIndex = SportBean.SPORTS_STR.indexOf(latestActivity
					.getSportTypeName());
			// An unknown sport name or an index above 5 leaves the layout's default activity
			// image.
			if (sportIndex >= 0 && sportIndex <= 5) {
				UserDetailsActivity.getActivityImage(activity).setImageResource(
						SportBean.trendSportIcon[sportIndex]);
			}
		}

		// album, read-only; a tap opens the photo viewer
		if (trend.getAlbum() == null || trend.getAlbum().size() == 0) {
			UserDetailsActivity.getPhotoGrid(activity).setVisibility(View.GONE);
		} else {
			PickedPhotoAdapter photoAdapter = UserDetailsActivity.getPhotoAdapter(activity);
			ArrayList<String> photoPaths = new ArrayList<String>();
			for (AlbumBean album : trend.getAlbum()) {
				// substring(1) drops the path's first character, so "/a.jpg" becomes serverUrl +
				// "a.jpg".
				photoPaths.add(AppContext.serverUrl
						+ album.getPath().substring(1));
				// Ids are appended in the same order as the paths, so index i pairs a photo with
				// its id.
				photoAdapter.getTypes().add(album.getId());
			}
			photoAdapter.setPaths(photoPaths);
			photoAdapter.notifyDataSetChanged();
		}

		// Opened from a chat, the chat button stays visible; otherwise it is hidden.
		if (!UserDetailsActivity.hasChat(activity)) {
			UserDetailsActivity.getChatButtonLayout(activity).setVisibility(View.GONE);
		}
		UserDetailsActivity.getProgressBar(activity).setVisibility(View.GONE);
		UserDetailsActivity.getContentScroll(activity).setVisibility(View.VISIBLE);
		UserDetailsActivity.bindClickListeners(activity);
	}

	@Override
	public void onFinish() {
		// Hides the progress bar also when no result came; the content stays hidden unless
		// onSuccess showed it.
		UserDetailsActivity.getProgressBar(activity).setVisibility(View.GONE);
	}
}
