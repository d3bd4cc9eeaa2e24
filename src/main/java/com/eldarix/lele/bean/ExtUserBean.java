/*
 * Plain data for one user: an id, nickname, avatar path and gender flag. getAvatarUrl builds the
 * full avatar URL with ImageUtils.buildImageUrl, passing false where ActivityBean.logoUrl passes
 * its thumb flag.
 */
package com.eldarix.lele.bean;

import app.ui.ImageUtils;

/**
 * A user as shown in follower and member lists.
 */
public class ExtUserBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private int userId;
	private String nickname;
	private String avatar;
	private boolean gender;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public boolean isGender() {
		return gender;
	}

	public String getAvatarUrl() {
		return ImageUtils.buildImageUrl(avatar, false);
	}
}
