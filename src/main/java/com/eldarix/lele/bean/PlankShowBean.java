package com.eldarix.lele.bean;

/**
 * One entry of the plank feed. timestamp is in epoch seconds, as text.
 */
public class PlankShowBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String user_id;
	private String avatar;
	private String content;
	private String timestamp;

	public String getUser_id() {
		return user_id;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getContent() {
		return content;
	}

	public String getTimestamp() {
		return timestamp;
	}
}
