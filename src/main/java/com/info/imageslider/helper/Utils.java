package com.info.imageslider.helper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Screen facts for the image screens. */
public class Utils {

	private Context _context;

	public Utils(Context context) {
		this._context = context;
	}

	/** Width of the display in pixels. */
	public int getScreenWidth() {
		WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		// Metrics of the default display. The width follows the current orientation.
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
}
