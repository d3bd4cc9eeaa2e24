/*
 * Carries summary plank statistics: days of use, total sessions, consecutive days, and the longest
 * duration with its timestamp. Every value is a String stored and returned without parsing or
 * checking. Callers must convert the values themselves and handle null for any field never set.
 */
package com.eldarix.lele.bean;

/**
 * 平板支撑统计数据
 * 
 */
public class PlankStatisticsBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String plankDay;// 使用天数
	private String plankCount;// 总计平板支撑次数
	private String plankContinious;// 连续天数
	private String highestDuration;// 最大持续时间(单位：秒)
	private String highestTime;// 时间戳

	public String getPlankDay() {
		return plankDay;
	}

	public void setPlankDay(String plankDay) {
		this.plankDay = plankDay;
	}

	public String getPlankCount() {
		return plankCount;
	}

	public void setPlankCount(String plankCount) {
		this.plankCount = plankCount;
	}

	public String getPlankContinious() {
		return plankContinious;
	}

	public void setPlankContinious(String plankContinious) {
		this.plankContinious = plankContinious;
	}

	public String getHighestDuration() {
		return highestDuration;
	}

	public void setHighestDuration(String highestDuration) {
		this.highestDuration = highestDuration;
	}

	public String getHighestTime() {
		return highestTime;
	}

	public void setHighestTime(String highestTime) {
		this.highestTime = highestTime;
	}

}
