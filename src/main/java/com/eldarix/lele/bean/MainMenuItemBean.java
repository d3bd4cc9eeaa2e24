/*
 * Describes one main-menu entry: a title, drawable resource names for the normal and selected
 * icon, and a selection flag that starts false. It also has an optional badge with its own text.
 * The class only stores these values and checks none of them.
 */
package com.eldarix.lele.bean;

public class MainMenuItemBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String title;// 标题
	private String iconResName;// 图标资源名称
	private String selectedIconResName;// 选择时图标资源名称
	private boolean isSelected = false;// 是否选择
	
	/**
	 * Set independently of badgeViewText, so badge text is kept even while this flag is false.
	 */
	private boolean hasBadgeView;// 是否有徽章提示
	private String badgeViewText;// 徽章提示文字

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIconResName() {
		return iconResName;
	}

	public void setIconResName(String iconResName) {
		this.iconResName = iconResName;
	}

	public String getSelectedIconResName() {
		return selectedIconResName;
	}

	public void setSelectedIconResName(String selectedIconResName) {
		this.selectedIconResName = selectedIconResName;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isHasBadgeView() {
		return hasBadgeView;
	}

	public void setHasBadgeView(boolean hasBadgeView) {
		this.hasBadgeView = hasBadgeView;
	}

	public String getBadgeViewText() {
		return badgeViewText;
	}

	public void setBadgeViewText(String badgeViewText) {
		this.badgeViewText = badgeViewText;
	}

}
