/*
 * Shows a column chart of fuel totals for the last ten days and links to other fuel statistics
 * screens. initView binds the views, shows a loading dialog, fills ten zero-valued day slots
 * through initDate, then starts an asynchronous request. The success callback copies server
 * per-day totals into the matching slots by comparing date strings, then generateData rebuilds the
 * chart. The shared list fuelAnalysisSons ties these steps together, so initDate must run before
 * the response arrives.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.FuelAnalysis;
import com.melrodor.smartwheelownerpoland.model.FuelAnalysisModel;
import com.melrodor.smartwheelownerpoland.model.FuelAnalysisSon;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.param.FuelAnalysisParam;
import com.melrodor.smartwheelownerpoland.utils.Bimp;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 油耗分析
 */
public class FuelAnalysisActivityBackup extends BaseActivity {

	private ColumnChartView chart;
	/**
	 * Replaced with a new instance on every generateData call rather than updated.
	 */
	private ColumnChartData data;

	/**
	 * These four flags are read only by generateData and never changed here, so they fix the
	 * chart's label and axis setup.
	 */
	private boolean hasLabels = false; 
	private boolean hasLabelForSelected = false;
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;

	private ImageView iv_logo;
	// 车队
	private TextView tv_motorcade;

	// 今日总油量
	private TextView tv_today_total_fuel;

	private Button btn_motorcade_year_statistics, btn_vehicle_year_statistics,
			btn_motorcade_month_statistics, btn_vehicle_month_statistics,
			btn_added_fuel_monitor, btn_subtract_fuel_monitor;

	private LoadingDialog loadingDialog;

	// fuel_unit
	private TextView tv_fuel_unit;

	ImageLoader imageLoader;

	public int maxY;

	/**
	 * Ten day slots, oldest first, created by initDate and updated in place by the request
	 * callback.
	 */
	ArrayList<FuelAnalysisSon> fuelAnalysisSons = new ArrayList<>();

	@Override
	public void initView() {
		setContentView(R.layout.activity_fuel_analysis);

		imageLoader = ImageLoader.getInstance();

		chart = (ColumnChartView) findViewById(R.id.chart);

		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		tv_today_total_fuel = (TextView) findViewById(R.id.tv_today_total_fuel);
		tv_fuel_unit = (TextView) findViewById(R.id.tv_fuel_unit);

		// The group name is taken from application-wide state and not from the server response.
		tv_motorcade.setText(MyApplication.groupName);

		// Chinese mode uses a fixed litre string; otherwise the volume unit comes from UnitUtil.
		if (MyApplication.isChinese) {
			tv_fuel_unit.setText(R.string.sheng);
		} else {
			tv_fuel_unit.setText(com.melrodor.smartwheelownerpoland.utils.UnitUtil
					.getVolumeUnit(this));
		}

		// 车队 年统计
		btn_motorcade_year_statistics = (Button) findViewById(R.id.btn_motorcade_year_statistics);
		// 车队 月统计
		btn_motorcade_month_statistics = (Button) findViewById(R.id.btn_motorcade_month_statistics);
		// 车辆 年统计
		btn_vehicle_year_statistics = (Button) findViewById(R.id.btn_vehicle_year_statistics);
		// 车辆 月统计
		btn_vehicle_month_statistics = (Button) findViewById(R.id.btn_vehicle_month_statistics);
		// 加油监控
		btn_added_fuel_monitor = (Button) findViewById(R.id.btn_added_fuel_monitor);
		// 减油监控
		btn_subtract_fuel_monitor = (Button) findViewById(R.id.btn_subtract_fuel_monitor);

		setListener();

		// The logo URL is the base URL with every "groupapp" substring removed, followed by the
		// logo path. Without a logo the local fleet icon is used.
		if (MyApplication.commonMenu != null
				&& !StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
			imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp",
					"") + MyApplication.commonMenu.logo, iv_logo);
		} else {
			iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
		}

		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();

		// initDate must run before request, because the callback can only fill slots that already
		// exist.
		initDate();
		request();
	}

	private void setListener() {
		chart.setOnValueTouchListener(new ValueTouchListener());

		btn_motorcade_year_statistics.setOnClickListener(this);
		btn_motorcade_month_statistics.setOnClickListener(this);
		btn_vehicle_year_statistics.setOnClickListener(this);
		btn_vehicle_month_statistics.setOnClickListener(this);
		btn_added_fuel_monitor.setOnClickListener(this);
		btn_subtract_fuel_monitor.setOnClickListener(this);
	}

	// 初始化日期
	public void initDate() {

		// Collected newest first: today, then nine earlier days.
		ArrayList<FuelAnalysisSon> sonTime = new ArrayList<>();

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		String now = sf.format(new Date());

		FuelAnalysisSon son = new FuelAnalysisSon();
		// A "0" total makes days with no server data draw as zero-height columns instead of being
		// skipped.
		son.fuelTotal = "0";
		son.day = now;

		sonTime.add(son);

		// Each pass feeds the previous day string back into getSpecifiedDayBefore, so nine passes
		// plus today give ten consecutive yyyy-MM-dd dates.
		for (int i = 0; i < 9; i++) {
			String day = DateUtil.getSpecifiedDayBefore(now);
			now = day;

			FuelAnalysisSon son1 = new FuelAnalysisSon();
			son1.fuelTotal = "0";
			son1.day = now;

			sonTime.add(son1);
		}

		// 逆序
		for (int i = sonTime.size() - 1; i >= 0; i--) {
			// Reversed so index 0 is the oldest day and the chart reads left to right. Entries are
			// appended, so a second call would leave twenty slots.
			fuelAnalysisSons.add(sonTime.get(i));
		}
	}

	/**
	 * Shows the value of a tapped column in a short toast after a localized prefix.
	 */
	private class ValueTouchListener implements ColumnChartOnValueSelectListener {

		@Override
		public void onValueSelected(int columnIndex, int subcolumnIndex,
				SubcolumnValue value) {
			Toast.makeText(FuelAnalysisActivityBackup.this, getString(R.string.today_fuel2) + value.getValue(),
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onValueDeselected() {

		}

	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.fuel_consumption_anaysis);
		// Clicks on the right top-bar area reach onClick through the ll_top_right case.
		top_tv_right.setBackgroundResource(R.drawable.add_x);
		ll_top_right.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so the statistics service can track this page.
		StatService.onPageStart(this, getString(R.string.fuel_consumption_anaysis));
	}

	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, getString(R.string.fuel_consumption_anaysis));
	}

	@Override
	public void refreshData() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		// Each button opens its own screen. Ids with no case leave intent null, so nothing is
		// started.
		switch (v.getId()) {
		case R.id.btn_motorcade_year_statistics:
			intent = new Intent(this, FuelAnalysisMotorcadeYearActivity.class);
			break;

		case R.id.btn_motorcade_month_statistics:
			intent = new Intent(this, FuelAnaysisMotorcadeMonthActivity.class);
			break;

		case R.id.btn_vehicle_year_statistics:
			intent = new Intent(this, FuelAnaysisVehicleYearActivity.class);
			break;

		case R.id.btn_vehicle_month_statistics:
			intent = new Intent(this, FuelAnaysisVehicleMonthActivity.class);
			break;

		case R.id.btn_added_fuel_monitor:
			intent = new Intent(this, AddedFuelMonitorActivity.class);
			break;

		case R.id.btn_subtract_fuel_monitor:
			intent = new Intent(this, ReduceFuelMonitorActivity.class);
			break;

		case R.id.ll_top_right:
			// Clears the shared Bimp selection and count, and broadcasts "data.broadcast.action"
			// before the fuel input screen opens.
			Bimp.tempSelectBitmap.clear();
			Bimp.max = 0;
			Intent intent2 = new Intent("data.broadcast.action");
			sendBroadcast(intent2);

			intent = new Intent(this, FuelInputActivity.class);
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}

	}

	private void generateData() {

		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;

		List<AxisValue> axisInfos = new ArrayList<>();

		List<String> keys = new ArrayList<>();

		// Builds one column per day slot. The inner loop runs only for j = 0, so each column has
		// exactly one subcolumn.
		for (int i = 0; i < fuelAnalysisSons.size(); ++i) {

			values = new ArrayList<SubcolumnValue>();
			for (int j = 0; j < 1; ++j) {
				// An empty total draws as 0. Any other value goes to Float.parseFloat, so the
				// string must be numeric.
				if (StringUtil.isEmpty(fuelAnalysisSons.get(i).fuelTotal)) {
					values.add(new SubcolumnValue(0, Color.parseColor("#238ffe")));
				} else {
					values.add(new SubcolumnValue(Float
							.parseFloat(fuelAnalysisSons.get(i).fuelTotal), Color
							.parseColor("#238ffe")));
				}
			}

			String day = fuelAnalysisSons.get(i).day;

			// The day strings use the yyyy-MM-dd pattern that initDate also writes.
			Date date = null;
			try {
				date = new SimpleDateFormat("yyyy-MM-dd").parse(day);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);

			// The x label is only the day of the month, without a leading zero, so a day ending in
			// "-07" is labelled "7".
			axisInfos.add(new AxisValue(i).setLabel(cal.get(Calendar.DAY_OF_MONTH) + ""));

			Column column = new Column(values);
			column.setHasLabels(hasLabels);
			column.setHasLabelsOnlyForSelected(hasLabelForSelected);
			columns.add(column);

		}
		data = new ColumnChartData(columns);

		if (hasAxes) {
			Axis axisX = new Axis(axisInfos);
			Axis axisY = new Axis().setHasLines(true);
			// In non-Chinese mode the y-axis name gets the volume unit in brackets, matching the
			// unit shown beside today's total.
			if (hasAxesNames) {
				axisX.setName(getString(R.string.date2));
				if (MyApplication.isChinese) {
					axisY.setName(getString(R.string.fuel_unit));
				} else {
					axisY.setName(getString(R.string.fuel_unit) + "("
							+ UnitUtil.getVolumeUnit(this) + ")");
				}

			}
			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}

		chart.setColumnChartData(data);

	}

	/**
	 * 网络连接
	 */
	private void request() {

		// The request is keyed by the class code held in application state, and the listener runs
		// when the asynchronous call completes.
		MyApplication.liteHttp.executeAsync(new FuelAnalysisParam(
				MyApplication.classCode)
				.setHttpListener(new HttpListener<FuelAnalysisModel>() {

					@Override
					public void onSuccess(FuelAnalysisModel t,
							Response<FuelAnalysisModel> response) {

						ArrayList<FuelAnalysisSon> detail = new ArrayList<>();

						// A null model shows a data-exception toast. A non-200 status is passed to
						// Global.messageTip. Only status 200 updates the chart.
						if (t != null) {
							if (t.status == 200) {
								FuelAnalysis result = t.result;

								if (result != null) {
									// The headline total comes straight from the server result and
									// is not summed from the per-day details.
									tv_today_total_fuel.setText(result.fuelTotal);

									detail = result.details;

									// For each server detail, finds the slot with the same day
									// string and overwrites its total. A detail whose day is
									// outside the ten-day window matches no slot and is dropped.
									for (int j = 0; j < detail.size(); j++) {

										FuelAnalysisSon detailSon = detail.get(j);
										String date1 = detailSon.day;

										String fuelTotal = detailSon.fuelTotal;

										for (int i = 0; i < fuelAnalysisSons.size(); i++) {

											FuelAnalysisSon son = fuelAnalysisSons.get(i);
											String date0 = son.day;
											if (date1.equals(date0)) {
												son.fuelTotal = fuelTotal;
												break;
											}
										}
									}

									// Runs only when result is non-null. With a null result the
									// chart is never given data.
									generateData();
								}

							} else {
								Global.messageTip(
										FuelAnalysisActivityBackup.this, t.status,
										Global.message500Type);

							}
						} else {
							Toast.makeText(FuelAnalysisActivityBackup.this,
									R.string.service_data_exception,
									Toast.LENGTH_LONG).show();
						}

						// Dismissed after every branch above, so the dialog also closes on error
						// statuses.
						loadingDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException e,
							Response<FuelAnalysisModel> response) {
						super.onFailure(e, response);
						// The exception handler shows the user-facing error, and the message is
						// also written to the log.
						new MyHttpExceptHandler(FuelAnalysisActivityBackup.this)
								.handleException(e);
						 Log.e("HttpException:", e.getMessage());
						

						// Closes the dialog opened in initView on the failure path as well.
						loadingDialog.dismiss();
					}
				}));
	}

}
