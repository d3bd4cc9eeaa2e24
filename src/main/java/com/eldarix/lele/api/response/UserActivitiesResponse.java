/*
 * Response whose data is an ArrayList of ActivityBean entries; both accessors use the concrete
 * ArrayList type.
 */
package com.eldarix.lele.api.response;

import com.eldarix.lele.bean.ActivityBean;

import java.util.ArrayList;

public class UserActivitiesResponse implements BaseResponse {

	private static final long serialVersionUID = 1L;
	private ArrayList<ActivityBean> data;
	public ArrayList<ActivityBean> getData() {
		return data;
	}
	public void setData(ArrayList<ActivityBean> data) {
		this.data = data;
	}
}
