/*
 * Screen that shows the activity_calendar_view layout when created, with no further logic of its
 * own.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.os.Bundle;

import com.melrodor.smartwheelownerpoland.R;

public class CalendarViewActivity extends BaseComActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar_view);
		
	}
	
	
}
