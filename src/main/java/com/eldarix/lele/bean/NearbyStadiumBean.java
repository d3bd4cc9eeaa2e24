package com.eldarix.lele.bean;

import java.util.List;

/**
 * A stadium near the user. distance is in metres; sportTypes holds SportBean.SPORTS_STR names.
 */
public class NearbyStadiumBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private int uid;
	private String title;
	private String address;
	private int distance;
	private List<String> sportTypes;

	public int getUid() {
		return uid;
	}

	public String getTitle() {
		return title;
	}

	public String getAddress() {
		return address;
	}

	public int getDistance() {
		return distance;
	}

	public List<String> getSportTypes() {
		return sportTypes;
	}

	/**
	 * The drawable name "<sport>_icon", the same rule the stadium screens use for an activity's sport.
	 */
	public String getSportIconName(String sport) {
		return sport + "_icon";
	}
}
