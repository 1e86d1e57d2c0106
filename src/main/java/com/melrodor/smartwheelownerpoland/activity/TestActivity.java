/*
 * Shows an alert screen from three string extras on the launching intent: title and content are
 * logged, message fills the body, and content is also put into the top-bar title.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;

public class TestActivity extends BaseActivity {
	private TextView tv_message;
	private String title, content, message;

	@Override
	public void initView() {
		setContentView(R.layout.activity_test);
		tv_message = (TextView) findViewById(R.id.tv_message);
		title = "";
		content = "";
		message = "";
		if (getIntent() != null) {
			title = getIntent().getStringExtra("title");
			content = getIntent().getStringExtra("content");
			message = getIntent().getStringExtra("message");
		}
		Log.e("SmartWheel", "title:" + title + ">>>" + "content:" + content);
		// The leading newline puts one empty line above the message text.
		tv_message.setText("\n" + message);
	}

	@Override
	public void changeTopBarValue() {
		// Reads content, which is filled in initView, so it shows the intent's value only after
		// initView has run.
		top_tv_mid.setText("Alert!! " + content);

	}

	@Override
	public void refreshData() {

	}

}
