/*
 * Shows a trailer's details in two steps: initView fills the trip fields from the TrailerAlarm
 * passed in the intent, then request fetches the remaining fields for the current classCode. On a
 * 200 response with a result, the page shows either the detail block or the no-trailer text,
 * chosen by accessVehicle. It then fills in the head plate, driver and last communication time.
 * Each optional value that is empty is shown as an empty string, not left at the layout default.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TrailerAlarm;
import com.melrodor.smartwheelownerpoland.model.TrailerInfo;
import com.melrodor.smartwheelownerpoland.model.TrailerInfoModel;
import com.melrodor.smartwheelownerpoland.model.param.TrailerInfoParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

/**
 * 挂车详细信息
 *
 */
public class TrailerInfoActivity extends BaseActivity {
	/**
	 * Read from the TrailerAlarm serializable extra; initView uses its fields right away, so the
	 * launching intent must supply it.
	 */
	private TrailerAlarm trailerAlarm;
	private TextView tv_last_communication_time;
	private TextView tv_status;
	private TextView tv_duration_time;
	private TextView tv_max_speed;
	private TextView tv_begin_time;
	private TextView tv_end_time;
	private TextView tv_vehicle_number;
	private TextView tv_number;
	private TextView tv_motorcade;
	private TextView tv_begin_address;
	private TextView tv_end_address;
	private TextView tv_head_vehicle_number;
	private TextView tv_driver;
	private TextView tv_not_trailer_info;// 无挂车信息提示
	private View ll_trailer_info;// 有挂车信息
	private View ll_begin_address;
	private View ll_end_address;
	private TextView tv_duration_mileage;

	@Override
	public void initView() {
		setContentView(R.layout.activity_trailer_info);
		trailerAlarm = (TrailerAlarm) getIntent().getSerializableExtra("TrailerAlarm");
		tv_last_communication_time = (TextView) findViewById(R.id.tv_last_communication_time);
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_duration_time = (TextView) findViewById(R.id.tv_duration_time);
		tv_max_speed = (TextView) findViewById(R.id.tv_max_speed);
		tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);
		tv_vehicle_number = (TextView) findViewById(R.id.tv_vehicle_number);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		tv_begin_address = (TextView) findViewById(R.id.tv_begin_address);
		tv_end_address = (TextView) findViewById(R.id.tv_end_address);
		tv_head_vehicle_number = (TextView) findViewById(R.id.tv_head_vehicle_number);
		tv_driver = (TextView) findViewById(R.id.tv_driver);
		tv_not_trailer_info = (TextView) findViewById(R.id.tv_not_trailer_info);
		tv_duration_mileage = (TextView) findViewById(R.id.tv_duration_mileage);
		ll_begin_address = findViewById(R.id.ll_begin_address);
		ll_end_address = findViewById(R.id.ll_end_address);
		ll_trailer_info = findViewById(R.id.ll_trailer_info);

		tv_vehicle_number.setText(trailerAlarm.lpn);
		tv_number.setText(trailerAlarm.vehicleNo);
		// The fleet name comes from the application-wide groupName, not from the alarm.
		tv_motorcade.setText(MyApplication.groupName);
		// runTimelong goes through StringUtil.secondTohour only when it is non-empty, so the
		// conversion never receives an empty value.
		if (!StringUtil.isEmpty(trailerAlarm.runTimelong)) {
			tv_duration_time.setText(StringUtil.secondTohour(trailerAlarm.runTimelong));
		} else {
			tv_duration_time.setText("");
		}

		tv_begin_time.setText(trailerAlarm.beginTime);
		tv_end_time.setText(trailerAlarm.endTime);
		if (!StringUtil.isEmpty(trailerAlarm.runMileage)) {
			// Units are appended as plain text, so a runMileage of 12 shows as 12km; the speed
			// below likewise gets km/h.
			tv_duration_mileage.setText(trailerAlarm.runMileage + "km");
		} else {
			tv_duration_mileage.setText("");
		}
		if (!StringUtil.isEmpty(trailerAlarm.speed)) {
			tv_max_speed.setText(trailerAlarm.speed + "km/h");
		} else {
			tv_max_speed.setText("");
		}
		setListener();
		request();
	}

	private void setListener() {
		ll_begin_address.setOnClickListener(this);
		ll_end_address.setOnClickListener(this);
	}

	@Override
	public void refreshData() {

	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.vehicle_info);
	}

	private void request() {
		// The request carries only classCode and none of the fields of trailerAlarm.
		TrailerInfoParam infoParam = new TrailerInfoParam(MyApplication.classCode);
		MyApplication.liteHttp.executeAsync(infoParam.setHttpListener(new HttpListener<TrailerInfoModel>() {
			@Override
			public void onSuccess(TrailerInfoModel trailerInfoModel, Response<TrailerInfoModel> response) {
				if (trailerInfoModel != null) {
					if (trailerInfoModel.status == 200) {
						TrailerInfo trailerInfo = trailerInfoModel.result;
						// A null result with a 200 status leaves every view unchanged.
						if (trailerInfo != null) {
							// An accessVehicle of 0 hides the detail block and shows the
							// no-trailer text; any other value does the reverse.
							if (trailerInfo.accessVehicle == 0) {
								tv_not_trailer_info.setVisibility(View.VISIBLE);
								ll_trailer_info.setVisibility(View.GONE);
							} else {
								tv_not_trailer_info.setVisibility(View.GONE);
								ll_trailer_info.setVisibility(View.VISIBLE);
							}
							if (!StringUtil.isEmpty(trailerInfo.bindLpn)) {
								tv_head_vehicle_number.setText(trailerInfo.bindLpn);
							} else {
								tv_head_vehicle_number.setText("");
							}
							if (!StringUtil.isEmpty(trailerInfo.driverName)) {
								tv_driver.setText(trailerInfo.driverName);
							} else {
								tv_driver.setText("");
							}
							if (!StringUtil.isEmpty(trailerInfo.gpsTime)) {
								tv_last_communication_time.setText(trailerInfo.gpsTime);
							} else {
								tv_last_communication_time.setText("");
							}
						}
					} else {
						// Any status other than 200 goes to Global.messageTip with the 500 message
						// type, and no fields are updated.
						Global.messageTip(TrailerInfoActivity.this,trailerInfoModel.status, Global.message500Type);
					}
				} else {
					Toast.makeText(TrailerInfoActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(HttpException e, Response<TrailerInfoModel> response) {
				super.onFailure(e, response);
				// No loading dialog is used here, so a failure only reports the error and logs it.
				new MyHttpExceptHandler(TrailerInfoActivity.this).handleException(e);
				Log.e("HttpException:", e.getMessage());
			}
		}));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The switch has no cases, so taps on the two address rows reach only the base class
		// handling.
		switch (v.getId()) {

		}
	}
}
