package com.info.quickaction;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickAction popup: id passed back on tap, title, icon, and whether the popup
 * stays open after the tap (sticky).
 */
public class ActionItem {
	/**
	 * The -1 default never survives: the only constructor sets the id.
	 */
	private int actionId = -1;
	private String title;
	private Drawable icon;
	/**
	 * False unless setSticky(true); a sticky item keeps the popup open after a tap.
	 */
	private boolean sticky;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public boolean isSticky() {
		return sticky;
	}

	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}
}
