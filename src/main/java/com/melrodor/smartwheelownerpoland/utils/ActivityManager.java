package com.melrodor.smartwheelownerpoland.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the open activities: the base activities push themselves in onCreate and pop in
 * onDestroy; finishAllActivity closes every one still open (language change, exit).
 */
public class ActivityManager {

	private static ActivityManager instance;

	private final Stack<Activity> activityStack = new Stack<Activity>();

	private ActivityManager() {
	}

	public static synchronized ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void pushOneActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void popOneActivity(Activity activity) {
		activityStack.remove(activity);
	}

	public void finishAllActivity() {
		while (!activityStack.isEmpty()) {
			Activity activity = activityStack.pop();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
