/*
 * Read-only data for one nearby activity, apart from the uid and stadiumId setters. Its one
 * derived value, getStartTimeStr, formats start_time with DateUtils.formatDateTimeSeconds, as
 * ActivityBean does.
 */
package com.eldarix.lele.bean;

import app.ui.DateUtils;

/**
 * An activity in the nearby list. distance is in metres, followers a count.
 */
public class NearbyActivityBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * uid is a boxed Integer and may be null, unlike stadiumId.
	 */
	private Integer uid;
	private int stadiumId;
	private String title;
	private String description;
	private String start_time;
	private int distance;
	private int followers;
	private String sportType;
	/**
	 * is_invited has no setter and is read through isIs_invited.
	 */
	private boolean is_invited;

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public int getStadiumId() {
		return stadiumId;
	}

	public void setStadiumId(int stadiumId) {
		this.stadiumId = stadiumId;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getDistance() {
		return distance;
	}

	public int getFollowers() {
		return followers;
	}

	public String getSportType() {
		return sportType;
	}

	public boolean isIs_invited() {
		return is_invited;
	}

	public String getStartTimeStr() {
		return DateUtils.formatDateTimeSeconds(start_time);
	}
}
