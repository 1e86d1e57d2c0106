/*
 * Shows the details of a sudden exception. initView inflates the layout, binds its nine detail
 * text views and calls initData, which reads the "sud_detail" extra as a SuddenExceptionBean into
 * a local variable. initTop runs the base top-bar setup before setListener, and changeTopBarValue
 * puts the details title in the top bar.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.view.View;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.SuddenExceptionBean;

public class SuddenExceptionDetailActivity extends BaseActivity {

	private TextView tv_sud_vin;
	private TextView tv_sud_fleet;
	private TextView tv_sud_driver;
	private TextView tv_sud_time;
	private TextView tv_sud_remark;
	private TextView tv_sud_report_position;
	private TextView tv_sud_terminal_report_position;
	private TextView tv_sud_processed_time;
	private TextView tv_sud_processed_remark;


	@Override
	public void initView() {
		setContentView(R.layout.activity_tw_sud_detail);
		tv_sud_vin = (TextView) findViewById(R.id.tv_sud_vin);
		tv_sud_fleet = (TextView) findViewById(R.id.tv_sud_fleet);
		tv_sud_driver = (TextView) findViewById(R.id.tv_sud_driver);
		tv_sud_time = (TextView) findViewById(R.id.tv_sud_time);
		tv_sud_remark = (TextView) findViewById(R.id.tv_sud_remark);
		tv_sud_report_position = (TextView) findViewById(R.id.tv_sud_report_position);
		tv_sud_terminal_report_position = (TextView) findViewById(R.id.tv_sud_terminal_report_position);
		tv_sud_processed_time = (TextView) findViewById(R.id.tv_sud_processed_time);
		tv_sud_processed_remark = (TextView) findViewById(R.id.tv_sud_processed_remark);

		// Runs only after all views are found.
		initData();
	}
	
	private void initData() {
		if (getIntent() != null) {
			// getSerializableExtra returns null when the extra is missing; an extra of another
			// type fails the cast with ClassCastException.
			SuddenExceptionBean suddenExceptionBean = (SuddenExceptionBean) getIntent().getSerializableExtra("sud_detail");
			
			
			
		}
	}

	@Override
	public void initTop() {
		// setListener runs only after the base top-bar setup.
		super.initTop();
		setListener();
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(getString(R.string.tw_sudden_exception_details));
	}

	@Override
	public void onClick(View v) {
		// BaseActivity handles the click first.
		super.onClick(v);
		
		v.getId();
		
	}
	
	@Override
	public void refreshData() {
		
	}
	
	private void setListener() {
		
	}

	


	
}
