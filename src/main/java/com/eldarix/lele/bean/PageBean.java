package com.eldarix.lele.bean;

import java.util.List;

/**
 * One page of a list: total is the full count, data the items sent.
 */
public class PageBean<T> implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private int total;
	private List<T> data;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<T> getData() {
		return data;
	}
}
