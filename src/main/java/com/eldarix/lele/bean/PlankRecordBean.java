/*
 * Holds one plank session: its duration and timestamp as strings, plus a flag for the best record.
 */
package com.eldarix.lele.bean;

import app.ui.StringUtils;

/**
 * 平板支撑记录
 * 
 */
public class PlankRecordBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String duration;// 持续时间（单位：秒）
	private String timestamp;// 时间戳
	/**
	 * Has no setter here; getTimestamp returns it only when timestamp is empty according to
	 * StringUtils.isEmpty.
	 */
	private String timeStamp;// 时间戳
	private boolean highest;// 是否为最高记录

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getTimestamp() {
		if(!StringUtils.isEmpty(timestamp)){
			return timestamp;
		} else{
			return timeStamp;
		}
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public boolean isHighest() {
		return highest;
	}

	public void setHighest(boolean highest) {
		this.highest = highest;
	}
	
}
