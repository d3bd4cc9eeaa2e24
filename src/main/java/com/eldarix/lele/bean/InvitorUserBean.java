package com.eldarix.lele.bean;

/**
 * The user who sent an invitation.
 */
public class InvitorUserBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String nickname;

	public String getNickname() {
		return nickname;
	}
}
