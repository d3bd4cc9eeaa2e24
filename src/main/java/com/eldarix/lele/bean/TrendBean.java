/*
 * Groups what is shown for one user: the username, profile, latest show and activity, album list
 * and theme number. Only themeInt and userSport have setters, so callers can change the theme and
 * sport after the rest is loaded.
 */
package com.eldarix.lele.bean;

import java.util.List;

/**
 * The latest show, activity, album, profile and theme of a user.
 */
public class TrendBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String username;
	private ProfileBean profile;
	private ShowBean show;
	private ActivityBean activity;
	/**
	 * A list, where show and activity are single items.
	 */
	private List<AlbumBean> album;
	private int themeInt;
	private SportBean userSport;

	public String getUsername() {
		return username;
	}

	public ProfileBean getProfile() {
		return profile;
	}

	public ShowBean getShow() {
		return show;
	}

	public ActivityBean getActivity() {
		return activity;
	}

	public List<AlbumBean> getAlbum() {
		return album;
	}

	public int getThemeInt() {
		return themeInt;
	}

	public void setThemeInt(int themeInt) {
		this.themeInt = themeInt;
	}

	public SportBean getUserSport() {
		return userSport;
	}

	public void setUserSport(SportBean userSport) {
		this.userSport = userSport;
	}
}
