package com.info.observation.data.model;

/**
 * One entry of the data-entry navigation list: a title and the drawable id of its icon.
 */
public class SpinnerNavItem {
	private String title;
	/**
	 * A drawable resource id, passed to setImageResource by TitleNavigationAdapter.
	 */
	private int icon;

	public SpinnerNavItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
