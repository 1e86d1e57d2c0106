/*
 * Wraps android.util.Log with one static method per log level; each passes tag and message on only
 * when the fixed LOG_ENABLE switch is true, so with it false every call does nothing.
 */
package com.melrodor.smartwheelownerpoland.utils;

public class Logger {
	/**
	 * Setting this to true turns on all five methods at once.
	 */
	private static final boolean LOG_ENABLE = false;

	
	public static  final String TAG_TONY = "dev";


	public static void e( final String tag, final String msg) {
		if (LOG_ENABLE) {
			android.util.Log.e( tag, msg);
		}
	}

	public static void v( final String tag, final String msg) {
		if (LOG_ENABLE) {
			android.util.Log.v( tag, msg);
		}
	}

	public static void d( final String tag, final String msg) {
		if (LOG_ENABLE) {
			android.util.Log.d( tag, msg);
		}
	}

	public static void i( final String tag, final String msg) {
		if (LOG_ENABLE) {
			android.util.Log.i( tag, msg);
		}
	}

	public static void w( final String tag, final String msg) {
		if (LOG_ENABLE) {
			android.util.Log.w( tag, msg);
		}
	}
}
