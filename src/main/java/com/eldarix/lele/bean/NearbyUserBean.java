/*
 * Read-only data for one nearby user. getAvatarUrl builds the avatar URL as ExtUserBean does, and
 * lastshortTime turns lastTime into relative text through DateUtils.formatRelativeTime.
 */
package com.eldarix.lele.bean;

import app.ui.DateUtils;
import app.ui.ImageUtils;

import java.util.List;

/**
 * A user in the nearby list. distance is in metres; lastTime is "yyyy-MM-dd HH:mm:ss".
 */
public class NearbyUserBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private int userId;
	private String nickname;
	/**
	 * avatar has no getter of its own; only getAvatarUrl exposes it, as a full URL.
	 */
	private String avatar;
	private int distance;
	private List<String> sportTypes;
	private String lastTime;

	public int getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}

	public int getDistance() {
		return distance;
	}

	public List<String> getSportTypes() {
		return sportTypes;
	}

	public String getAvatarUrl() {
		return ImageUtils.buildImageUrl(avatar, false);
	}

	public String lastshortTime() {
		return DateUtils.formatRelativeTime(lastTime);
	}
}
