/*
 * Shows every toast through one private show method on the application context, keeping the last
 * one in a static field.
 */
package com.melrodor.smartwheelownerpoland.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.melrodor.smartwheelownerpoland.activity.MyApplication;

/**
 * Toasts on the application context. The forms with a boolean cancel the toast still showing
 * before showing the new one when it is true.
 */
public class ToastUtil {

	/**
	 * The last toast shown; with cancelLast false it is replaced without being cancelled, so
	 * toasts may queue.
	 */
	private static Toast toast;

	private static void show(String msg, int duration, int gravity, boolean cancelLast) {
		if (cancelLast && toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(MyApplication.getAppContext(), msg, duration);
		// NO_GRAVITY leaves the system's default position; the other forms center it or pin it to
		// the top with no offset.
		if (gravity != Gravity.NO_GRAVITY) {
			toast.setGravity(gravity, 0, 0);
		}
		toast.show();
	}

	public static void showShortToast(String msg) {
		show(msg, Toast.LENGTH_SHORT, Gravity.NO_GRAVITY, false);
	}

	public static void showShortToastCenter(String msg) {
		show(msg, Toast.LENGTH_SHORT, Gravity.CENTER, false);
	}

	public static void showShortToastCenter(String msg, boolean cancelLast) {
		show(msg, Toast.LENGTH_SHORT, Gravity.CENTER, cancelLast);
	}

	public static void showShortToastTop(String msg, boolean cancelLast) {
		show(msg, Toast.LENGTH_SHORT, Gravity.TOP, cancelLast);
	}

	public static void showLongToastCenter(String msg) {
		show(msg, Toast.LENGTH_LONG, Gravity.CENTER, false);
	}

	public static void showLongToastTop(String msg) {
		show(msg, Toast.LENGTH_LONG, Gravity.TOP, false);
	}
}
