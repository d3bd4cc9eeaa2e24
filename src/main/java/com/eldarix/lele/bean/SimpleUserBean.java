package com.eldarix.lele.bean;

/**
 * A user that can be picked in the invite list.
 */
public class SimpleUserBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String user_id;
	private String nickname;
	private String avatar;
	private boolean selected;

	public String getUser_id() {
		return user_id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
