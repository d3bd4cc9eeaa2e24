/*
 * Holds a Weibo user's fields, all read-only; the getters keep the snake_case names, such as
 * getScreen_name.
 */
package com.eldarix.lele.bean;

/**
 * A Weibo user, with the Weibo JSON names.
 */
public class WBUserBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String screen_name;
	private String gender;
	/**
	 * Kept as given; unlike ProfileBean.getAvatarUrl, no address is built here.
	 */
	private String profile_image_url;
	private String avatar_large;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getScreen_name() {
		return screen_name;
	}

	public String getGender() {
		return gender;
	}

	public String getProfile_image_url() {
		return profile_image_url;
	}

	public String getAvatar_large() {
		return avatar_large;
	}
}
