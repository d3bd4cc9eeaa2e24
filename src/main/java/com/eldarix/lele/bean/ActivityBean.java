/*
 * Plain data for one activity, with three derived values. getStartTimeStr formats start_time
 * through DateUtils, getSportTypeName turns the sports flags into a SportBean.SPORTS_STR name, and
 * logoUrl builds the logo's URL through ImageUtils.
 */
package com.eldarix.lele.bean;

import app.ui.DateUtils;
import app.ui.ImageUtils;

/**
 * An activity (event). start_time is in epoch seconds, as text; sports holds the chosen sport as "1".
 */
public class ActivityBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String title;
	private String description;
	private String start_time;
	/**
	 * Latitude and longitude are boxed Doubles, so a missing coordinate stays null instead of
	 * becoming 0.
	 */
	private Double latitude;
	private Double longitude;
	private int stadiumId;
	private boolean followed;
	private ExtUserBean creator;
	/**
	 * A page of followers; its getTotal supplies the attend count that UserActivityListAdapter
	 * shows.
	 */
	private PageBean<ExtUserBean> followers;
	private PageBean<InvitorUserBean> inviteMe;
	private SportBean sports;
	private String logo;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public int getStadiumId() {
		return stadiumId;
	}

	public void setStadiumId(int stadiumId) {
		this.stadiumId = stadiumId;
	}

	public boolean isFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

	public ExtUserBean getCreator() {
		return creator;
	}

	public PageBean<ExtUserBean> getFollowers() {
		return followers;
	}

	public PageBean<InvitorUserBean> getInviteMe() {
		return inviteMe;
	}

	public String getStartTimeStr() {
		return DateUtils.formatDateTimeSeconds(start_time);
	}

	/**
	 * The name in SportBean.SPORTS_STR of the first sport set in sports, or "" when none is set.
	 */
	public String getSportTypeName() {
		// sports must not be null. The first true flag wins, so flags false, true, true give
		// SPORTS_STR entry 1, because index i is used directly as the list index.
		boolean[] sportsArray = sports.getSportsArray();
		for (int i = 0; i < sportsArray.length; i++) {
			if (sportsArray[i]) {
				return SportBean.SPORTS_STR.get(i);
			}
		}
		// Returns an empty string, not null, when no flag is set.
		return "";
	}

	public String logoUrl(boolean thumb) {
		return ImageUtils.buildImageUrl(logo, thumb);
	}
}
