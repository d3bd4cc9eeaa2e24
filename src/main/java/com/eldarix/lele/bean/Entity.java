package com.eldarix.lele.bean;

/**
 * Superclass of beans that carry no shared members.
 */
public abstract class Entity implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
}
