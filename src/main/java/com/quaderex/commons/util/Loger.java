/*
 * Forwards error-level messages to Android's log only while isdebug is true.
 */
package com.quaderex.commons.util;

import android.util.Log;

public class Loger {
	public static boolean isdebug = true;
	public static void e(String tag, String msg) {
		if(isdebug){
			Log.e(tag, msg);
		}
	}
}
