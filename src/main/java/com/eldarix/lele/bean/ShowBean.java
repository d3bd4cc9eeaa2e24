package com.eldarix.lele.bean;

import app.ui.DateUtils;
import app.ui.ImageUtils;

import java.util.Map;

/**
 * A show (post). thumb maps a picture key to its path, width and height to its size in pixels.
 */
public class ShowBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String content;
	private String created;
	private int praiseNum;
	private boolean hasPraised;
	private String sport;
	private Map<String, String> thumb;
	private Map<String, Integer> width;
	private Map<String, Integer> height;

	public String getId() {
		return id;
	}

	public String getCreated() {
		return created;
	}

	public String getContent() {
		return content;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public boolean isHasPraised() {
		return hasPraised;
	}

	public void setHasPraised(boolean hasPraised) {
		this.hasPraised = hasPraised;
	}

	public String getSport() {
		return sport;
	}

	public Map<String, String> getThumb() {
		return thumb;
	}

	public Map<String, Integer> getWidth() {
		return width;
	}

	public Map<String, Integer> getHeight() {
		return height;
	}

	/**
	 * The day of created, as DateUtils.formatDate gives it.
	 */
	public String getNiceDate() {
		return DateUtils.formatDate(DateUtils.parseDateTime(created));
	}

	public String getThumbUrl(String key) {
		return ImageUtils.buildImageUrl(thumb.get(key), false);
	}
}
