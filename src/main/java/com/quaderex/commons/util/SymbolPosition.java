/*
 * Names three positions, none, front and after, with int codes 0, 1 and 2, and converts codes back
 * to constants and to localized labels through I18N.
 */
package com.quaderex.commons.util;

import com.info.observation.notebook.R;

public enum SymbolPosition {

	NONE(0), FRONT(1), AFTER(2), ;

	private final static SymbolPosition[] available = { NONE, FRONT, AFTER };

	int type;

	SymbolPosition(int type) {
		this.type = type;
	}
	
	public int getType() {
		return this.type;
	}

	public String getDisplay(I18N i18n) {
		return getDisplay(i18n, this.type);
	}

	/**
	 * Any code other than 1 or 2, including negatives, falls back to NONE; find(7) gives NONE.
	 */
	public static SymbolPosition find(int type) {
		switch (type) {
		case 1:
			return FRONT;
		case 2:
			return AFTER;
		}

		return NONE;
	}

	/**
	 * Goes through find, so an unknown code shows the none label.
	 */
	public static String getDisplay(I18N i18n, int type) {
		SymbolPosition pos = find(type);

		switch (pos) {
		case FRONT:
			return i18n.string(R.string.label_position_front);
		case AFTER:
			return i18n.string(R.string.label_position_after);
		}

		return i18n.string(R.string.label_position_none);
	}

	public static SymbolPosition[] getAvailable() {
		return available;
	}
}
