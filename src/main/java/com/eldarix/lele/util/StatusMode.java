package com.eldarix.lele.util;

import com.eldarix.lele.R;

/**
 * Presence of a contact; the roster table stores the ordinal in status_mode.
 */
public enum StatusMode {
	offline(R.drawable.status_invisible),
	dnd(R.drawable.status_shield),
	xa(R.drawable.status_leave),
	away(R.drawable.status_leave),
	available(R.drawable.status_online),
	chat(R.drawable.status_qme);

	private final int iconRes;

	StatusMode(int iconRes) {
		this.iconRes = iconRes;
	}

	/** The icon for this status, or -1 for none. */
	public int getIconRes() {
		return iconRes;
	}
}
