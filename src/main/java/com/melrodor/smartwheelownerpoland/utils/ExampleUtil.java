package com.melrodor.smartwheelownerpoland.utils;

/**
 * Helper of the JPush example code that the push receiver and the main screens use.
 */
public class ExampleUtil {

	/**
	 * True for null, empty or blank text.
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
