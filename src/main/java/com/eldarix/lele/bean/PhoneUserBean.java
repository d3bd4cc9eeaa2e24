package com.eldarix.lele.bean;

/**
 * A phone contact in an invite list.
 */
public class PhoneUserBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
}
