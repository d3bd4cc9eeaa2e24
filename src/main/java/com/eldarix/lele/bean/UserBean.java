/*
 * Holds a user's account values together with the nested profile and sport. Only username,
 * password, repassword and sport have setters; the rest are read-only. Because id is an Integer it
 * stays null until filled, and toString on it then throws.
 */
package com.eldarix.lele.bean;

import java.util.Date;

/**
 * A user as the server sends it at login; id is an Integer because callers call toString on it.
 */
public class UserBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String username;
	private String password;
	private String repassword;
	private String lastHsSessionId;
	private String lbsId;
	/**
	 * Defaults to 0 when not filled.
	 */
	private int points;
	private Date created;
	private ProfileBean profile;
	/**
	 * setSport replaces the whole SportBean reference.
	 */
	private SportBean sport;

	public Integer getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRepassword() {
		return repassword;
	}

	public void setRepassword(String repassword) {
		this.repassword = repassword;
	}

	public String getLastHsSessionId() {
		return lastHsSessionId;
	}

	public String getLbsId() {
		return lbsId;
	}

	public int getPoints() {
		return points;
	}

	public Date getCreated() {
		return created;
	}

	public ProfileBean getProfile() {
		return profile;
	}

	public SportBean getSport() {
		return sport;
	}

	public void setSport(SportBean sport) {
		this.sport = sport;
	}
}
