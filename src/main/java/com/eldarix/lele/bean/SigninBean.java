/*
 * Holds one sign-in's values; there are no setters, so nothing here changes them after they are
 * filled. getAvatarUrl builds the avatar address through ImageUtils on each call.
 */
package com.eldarix.lele.bean;

import app.ui.ImageUtils;

/**
 * A sign-in at a stadium, with an optional photo.
 */
public class SigninBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String avatar;
	private String nickname;
	private String content;
	/**
	 * Kept as text; nothing here parses it.
	 */
	private String created;
	private AlbumBean photo;
	private int praiseNum;

	public String getAvatar() {
		return avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public String getContent() {
		return content;
	}

	public String getCreated() {
		return created;
	}

	public AlbumBean getPhoto() {
		return photo;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public String getAvatarUrl() {
		return ImageUtils.buildImageUrl(avatar, false);
	}
}
