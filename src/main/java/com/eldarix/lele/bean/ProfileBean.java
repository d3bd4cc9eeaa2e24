/*
 * Holds a user's profile as plain fields with getters; every field but name also has a setter, so
 * the profile can be edited in place. getAvatarUrl derives the image address from the avatar field
 * on each call, so it follows any later setAvatar.
 */
package com.eldarix.lele.bean;

import app.ui.ImageUtils;

import java.sql.Timestamp;

/**
 * Profile of a user. gender is "0" for female and "1" for male.
 */
public class ProfileBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String nickname;
	private String name;
	private String avatar;
	private String gender;
	/**
	 * Kept as java.sql.Timestamp, a Date subclass that also carries nanoseconds.
	 */
	private Timestamp birthday;
	private String mobile;
	private String oftenAppear;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public Timestamp getBirthday() {
		return birthday;
	}

	public void setBirthday(Timestamp birthday) {
		this.birthday = birthday;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOftenAppear() {
		return oftenAppear;
	}

	public void setOftenAppear(String oftenAppear) {
		this.oftenAppear = oftenAppear;
	}

	/**
	 * Passes the stored avatar to ImageUtils.buildImageUrl with false; the avatar field itself
	 * stays as given.
	 */
	public String getAvatarUrl() {
		return ImageUtils.buildImageUrl(avatar, false);
	}
}
