package com.quaderex.commons.util;

import android.content.Context;

/**
 * Looks up the app's translated strings.
 */
public class I18N {
	private final Context context;

	public I18N(Context context) {
		this.context = context;
	}

	/**
	 * resId must name a string resource. An unknown id throws Resources.NotFoundException.
	 */
	public String string(int resId) {
		return context.getString(resId);
	}
}
