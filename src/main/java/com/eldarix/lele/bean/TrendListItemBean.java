/*
 * Holds one timeline row. Only praiseNum and hasPraised have setters: when a praise request
 * succeeds, PraiseCallback writes the server's count and marks the item praised, so a redrawn row
 * shows both. Every other field is read-only.
 */
package com.eldarix.lele.bean;

import app.ui.ImageUtils;

import java.util.Map;

/**
 * A show in the timeline with its poster. location is "longitude,latitude"; created is "yyyy-MM-dd HH:mm:ss".
 */
public class TrendListItemBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private int userId;
	private String userNickname;
	private String userAvatar;
	private String location;
	private String created;
	private String content;
	private int praiseNum;
	private boolean hasPraised;
	private String sport;
	/**
	 * Maps a picture key to its path; getThumbUrl looks pictures up by that key.
	 */
	private Map<String, String> thumb;
	private Map<String, Integer> width;
	private Map<String, Integer> height;

	public String getId() {
		return id;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public String getLocation() {
		return location;
	}

	public String getCreated() {
		return created;
	}

	public String getContent() {
		return content;
	}

	public int getPraiseNum() {
		return praiseNum;
	}
	/**
	 * PraiseCallback.onSuccess stores the count the server returned here, not a local increment.
	 */
	public void setPraiseNum(int praiseNum) { this.praiseNum = praiseNum; }

	public boolean isHasPraised() {
		return hasPraised;
	}
	public void setHasPraised(boolean hasPraised) { this.hasPraised = hasPraised; }

	public String getSport() {
		return sport;
	}

	public Map<String, String> getThumb() {
		return thumb;
	}

	public Map<String, Integer> getWidth() {
		return width;
	}

	public Map<String, Integer> getHeight() {
		return height;
	}

	/**
	 * Looks the key up in thumb and hands the path to ImageUtils.buildImageUrl; a key not in thumb
	 * hands on null, and a null thumb throws NullPointerException.
	 */
	public String getThumbUrl(String key) {
		return ImageUtils.buildImageUrl(thumb.get(key), false);
	}
}
