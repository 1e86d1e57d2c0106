/*
 * Plain Activity base that registers each new instance with the ActivityManager singleton in
 * onCreate, after the framework's own setup; onDestroy adds nothing beyond the superclass call.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melrodor.smartwheelownerpoland.utils.ActivityManager;

/**
 * 作为所有Activity的Base类
 * 
 */
public class BaseComActivity extends Activity
{
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().pushOneActivity(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
