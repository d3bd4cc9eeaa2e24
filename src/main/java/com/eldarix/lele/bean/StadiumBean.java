package com.eldarix.lele.bean;

/**
 * Details of a stadium: its newest activity and sign-in, and the members who signed in.
 */
public class StadiumBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private ActivityBean newestActivity;
	private SigninBean newestSignin;
	private PageBean<ExtUserBean> signedMembers;

	public ActivityBean getNewestActivity() {
		return newestActivity;
	}

	public SigninBean getNewestSignin() {
		return newestSignin;
	}

	public PageBean<ExtUserBean> getSignedMembers() {
		return signedMembers;
	}
}
