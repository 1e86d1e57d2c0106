/*
 * Android screen where the user picks a year, a month and a vehicle plate, then fetches per-day
 * fuel figures for that month and shows them as a column chart and a list. On start, initView
 * wires the views and listeners, sets the current year and month, and requests the plate list.
 * When that list arrives, the first plate is filled in and its current-month data is requested at
 * once. The statistics button builds a range from the first of the chosen month to the first of
 * the following month. Each successful result replaces the shared day list, which generateData
 * turns into chart columns and the list adapter displays, while a single lazily created loading
 * dialog covers both requests.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.FuelAnaysisVehicleMonthdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.FuelAnaysisMonthDayVehicle;
import com.melrodor.smartwheelownerpoland.model.FuelAnaysisMonthDayVehicleModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.FuelAnaysisDayParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/***
 * 车辆月度燃油统计
 */
public class FuelAnaysisVehicleMonthActivity extends BaseActivity implements AdapterView.OnItemClickListener,TextWatcher {
	ImageLoader imageLoader ;
	private ColumnChartView chart;
	private TextView tv_motorcade, tv_year, tv_month, tv_total_mileage,
			tv_fuel_per_hundred, tv_fuel_unit;
	private Button btn_statistics;
	private ImageView iv_logo;
	private ListView lv_vehicle, lv_month, lv_year, lv_vehicle_number;
	/**
	 * Year and 1-based month taken when initView runs; picking a year from lv_year overwrites
	 * currentYear, but picking a month does not touch currentMonth, so these values only drive the
	 * automatic request made after the plate list loads.
	 */
	private int currentYear;
	private int currentMonth;
	/**
	 * Month after currentMonth, wrapping 12 to 1; the matching year roll-over is worked out where
	 * the automatic request is built.
	 */
	private int currentNextMonth;
	private View ll_vehicle_number, ll_month, ll_year;
	private EditText tv_vehicle_number;
	private VehicleNumberAdapter vehicleNumberAdapter;
	/**
	 * Shared by request and requestVehicleNumber and created on first use, so one dialog instance
	 * spans the chained plate-list and fuel requests.
	 */
	private LoadingDialog loadingDialog;
	private ColumnChartData data; //要显示的数据
	/** 是否要显示标签 */
	private boolean hasLabels = false;
	/**
	 * Passed to every column in generateData; when true a column's value shows only while it is
	 * selected.
	 */
	private boolean hasLabelForSelected = false;
	/** 是否有XY坐标 以及坐标名称 */
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	private FuelAnaysisVehicleMonthdapter fuelAnaysisVehicleMonthdapter;
	private YearMonthAdapter yearAdapter, monthAdapter;
	/**
	 * Day rows from the last successful fuel request; replaced, not appended, on each success and
	 * read by both generateData and the list adapter.
	 */
	ArrayList<FuelAnaysisMonthDayVehicle> fuelAnaysisMonthDayVehicles=new ArrayList<FuelAnaysisMonthDayVehicle>();
	/**
	 * Full plate list from the server; onTextChanged filters into a new list, so this one stays
	 * unfiltered, and an empty list makes opening the dropdown ask the server again.
	 */
	public ArrayList<VehicleNumber> vehicleNumbers=new ArrayList<VehicleNumber>();
	@Override
	public void initView() {
		// The layout must be set before any findViewById call, or every lookup returns null.
		setContentView(R.layout.activity_fuel_anaysis_vehicle_month);
		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		iv_logo= (ImageView)findViewById(R.id.iv_logo);
		imageLoader=ImageLoader.getInstance();
		lv_year = (ListView) findViewById(R.id.lv_year);
		tv_month = (TextView) findViewById(R.id.tv_month);
		tv_motorcade.setText(MyApplication.groupName);
		ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
		tv_total_mileage = (TextView) findViewById(R.id.tv_total_mileage); // 总里程
		tv_fuel_unit = (TextView) findViewById(R.id.tv_fuel_unit); // 油耗
		tv_fuel_per_hundred = (TextView) findViewById(R.id.tv_fuel_per_hundred);// 百公里油耗
		// Chinese locale uses fixed label resources; other locales append the unit from UnitUtil,
		// giving a header of the form label + "(" + unit + ")".
		if(MyApplication.isChinese){
			tv_total_mileage.setText(R.string.total_mileage2);
			tv_fuel_per_hundred.setText(R.string.fuel_per_hundred);
			tv_fuel_unit.setText(R.string.fuel_consumption3);
		}else{
			tv_total_mileage.setText(getString(R.string.total_mileage3) + "(" + UnitUtil.getMileageUnit(this) + ")");
			tv_fuel_per_hundred.setText(getString(R.string.fuel_per_hundred) + "(" + UnitUtil.getFuelComsumptionUnit(this) + ")");
			tv_fuel_unit.setText(getString(R.string.fuel_consumption2) + "(" + UnitUtil.getVolumeUnit(this) + ")");	    	
		}
		ll_year = findViewById(R.id.ll_year);
		ll_month = findViewById(R.id.ll_month);
		btn_statistics = (Button) findViewById(R.id.btn_statistics);
		tv_vehicle_number = (EditText) findViewById(R.id.tv_vehicle_number);
		tv_year = (TextView) findViewById(R.id.tv_year);
		chart=(ColumnChartView) findViewById(R.id.chart);
		lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
		lv_month = (ListView) findViewById(R.id.lv_month);
		lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
		fuelAnaysisVehicleMonthdapter=new FuelAnaysisVehicleMonthdapter(this);
		lv_vehicle.setAdapter(fuelAnaysisVehicleMonthdapter);
		yearAdapter = new YearMonthAdapter(this);
		monthAdapter = new YearMonthAdapter(this);
		lv_year.setAdapter(yearAdapter);
		lv_month.setAdapter(monthAdapter);
		vehicleNumberAdapter = new VehicleNumberAdapter(this);
		lv_vehicle_number.setAdapter(vehicleNumberAdapter);
		// Listeners are registered only after every clickable view and list has been looked up,
		// since setListener dereferences them.
		setListener();
		// The logo URL is baseUrl with every "groupapp" removed plus the logo path; with no menu
		// or an empty logo the bundled icon is used instead.
		if (MyApplication.commonMenu!=null&&!StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
			imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "")+MyApplication.commonMenu.logo,iv_logo);
		}else {
			iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
		}
		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so December reads 11 and becomes 12, which then wraps
		// currentNextMonth to 1.
		currentMonth = 1 + calendar.get(Calendar.MONTH);
		if (currentMonth == 12) {
			currentNextMonth = 1;
		} else {
			currentNextMonth = currentMonth + 1;
		}
		tv_year.setText(currentYear + "");
		tv_month.setText(DateUtil.getMonth(currentMonth, this));
		// Starts the chain that fills the plate field and loads the first chart without any user
		// action.
		requestVehicleNumber();
	}
	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.fuel_vehicle_month_s);
	}

	private void setListener() {
		ll_year.setOnClickListener(this);
		lv_year.setOnItemClickListener(this);
		lv_month.setOnItemClickListener(this);
		ll_vehicle_number.setOnClickListener(this);
		lv_vehicle_number.setOnItemClickListener(this);
		ll_month.setOnClickListener(this);
		btn_statistics.setOnClickListener(this);
		tv_vehicle_number.addTextChangedListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 起始年月
		case R.id.ll_year:
			// 用于实现toggle效果
			int yearvi = lv_year.getVisibility();
			// The year list is rebuilt from DateUtil.getYears(3) on every tap, before the
			// visibility toggle.
			yearAdapter.setYearOrMonths(DateUtil.getYears(3));
			if (yearvi == View.VISIBLE) {
				lv_year.setVisibility(View.GONE);
			} else {
				lv_year.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.ll_month:
			// 用于实现toggle效果
			int monthVis = lv_month.getVisibility();
			monthAdapter.setYearOrMonths(DateUtil.getMonths());
			if (monthVis == View.VISIBLE) {
				lv_month.setVisibility(View.GONE);
			} else {
				lv_month.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.ll_vehicle_number:
			int carVis = lv_vehicle_number.getVisibility();
			// When the plate list is empty, tapping retries the fetch; the dropdown still toggles
			// right away and shows whatever the adapter holds until the response lands.
			if (vehicleNumbers.size() == 0) {
				requestVehicleNumber();
			}
			if (carVis == View.VISIBLE) {
				lv_vehicle_number.setVisibility(View.GONE);
			} else {
				lv_vehicle_number.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btn_statistics:
			String yearText = tv_year.getText().toString().trim();
			String monthText = tv_month.getText().toString().trim();
			String vehicleNumber = tv_vehicle_number.getText().toString()
					.trim();
			int year;
			int month;
			String startTime;
			String endTime;
			String endMonth;
			String endYear;
			if (!StringUtil.isEmpty(yearText)) {
				// The year label may carry the localized year suffix, which is stripped before
				// parsing to an int.
				year = Integer.parseInt(yearText.replaceAll(getString(R.string.year), ""));
			} else {
				Toast.makeText(FuelAnaysisVehicleMonthActivity.this, R.string.year_no_null, Toast.LENGTH_LONG).show();
				return;
			}
			if (!StringUtil.isEmpty(monthText)) {
				// The month label holds the localized name written by DateUtil.getMonth, so
				// parseMonth maps it back to a number.
				month = DateUtil.parseMonth(
						FuelAnaysisVehicleMonthActivity.this, monthText);
			} else {
				Toast.makeText(FuelAnaysisVehicleMonthActivity.this, R.string.month_no_null,
						Toast.LENGTH_LONG).show();
				return;
			}
			// December rolls over: for year Y and month 12 the range is Y-12-01 to (Y+1)-1-01; for
			// month 3 it is Y-3-01 to Y-4-01, months not zero-padded.
			if (month == 12) {
				endMonth = "1";
				endYear = (year + 1) + "";
			} else {
				endMonth = (month + 1) + "";
				endYear = year + "";
			}
			startTime = year + "-" + month + "-01";
			endTime = endYear + "-" + endMonth + "-01";
			// The plate text is sent as typed and may be empty.
			request(startTime, endTime, vehicleNumber);
			break;
		default:
			break;
		}
	}

	/** 选中 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each branch writes the pick into its field and hides the list it came from.
		switch (parent.getId()) {
		case R.id.lv_vehicle_number:
			VehicleNumber vehicleNumber = (VehicleNumber) parent.getAdapter()
					.getItem(position);
			tv_vehicle_number.setText(vehicleNumber.lpn);
			// Must follow setText: setText calls onTextChanged synchronously, which reopens the
			// dropdown if the field has focus, so hiding it afterwards keeps it closed.
			lv_vehicle_number.setVisibility(View.GONE);
			break;
		case R.id.lv_year:
			String year = (String) parent.getAdapter().getItem(position);
			tv_year.setText(year);
			lv_year.setVisibility(View.GONE);
			currentYear = Integer.parseInt(year);
			break;
		case R.id.lv_month:
			String month = (String) parent.getAdapter().getItem(position);
			// Only the label changes; the statistics button re-reads and parses it.
			tv_month.setText(month);
			lv_month.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Posts an async fuel query for classCode, date range and plate; status 200 refreshes chart
	 * and list, another status goes to Global.messageTip, and a null model shows a toast.
	 */
	private void request(String start_time, String end_time, String lpn) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, R.string.data_loading,
					false);
		}
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(new FuelAnaysisDayParam(
				MyApplication.classCode, start_time, end_time, lpn)
				.setHttpListener(new HttpListener<FuelAnaysisMonthDayVehicleModel>() {
					@Override
					public void onSuccess(
							FuelAnaysisMonthDayVehicleModel fuelAnaysisMonthDayVehicleModel,
							Response<FuelAnaysisMonthDayVehicleModel> response) {
						if (fuelAnaysisMonthDayVehicleModel != null) {
							if (fuelAnaysisMonthDayVehicleModel.status == 200) {
								// generateData reads this field, so the assignment must come
								// first.
								fuelAnaysisMonthDayVehicles=fuelAnaysisMonthDayVehicleModel.result;
								generateData();// 生成图形数据
								fuelAnaysisVehicleMonthdapter.setFuelAnaysisMonthDayVehicles(fuelAnaysisMonthDayVehicles);
							} else {
								Global.messageTip(
										FuelAnaysisVehicleMonthActivity.this,
										fuelAnaysisMonthDayVehicleModel.status,
										Global.message500Type);
							}
						} else {
							Toast.makeText(
									FuelAnaysisVehicleMonthActivity.this,
									R.string.service_data_exception,
									Toast.LENGTH_LONG).show();
						}
						// Reached on every success branch, closing the dialog shown above or left
						// open by requestVehicleNumber.
						loadingDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException e,
							Response<FuelAnaysisMonthDayVehicleModel> response) {
						super.onFailure(e, response);
						new MyHttpExceptHandler(
								FuelAnaysisVehicleMonthActivity.this)
								.handleException(e);
						Log.e("HttpException:", e.getMessage());
						loadingDialog.dismiss();
					}
				}));
	}

	/**
	 * Loads the plate list for classCode into the dropdown adapter and, when it is not empty,
	 * immediately requests fuel data for its first plate.
	 */
	private void requestVehicleNumber() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, R.string.data_loading,
					false);
		}
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(new VehicleNumberParam(
				MyApplication.classCode)
				.setHttpListener(new HttpListener<VehicleNumberModel>() {
					@Override
					public void onSuccess(
							VehicleNumberModel vehicleNumberModel,
							Response<VehicleNumberModel> response) {
						if (vehicleNumberModel != null) {
							if (vehicleNumberModel.status == 200) {
								vehicleNumbers = vehicleNumberModel.result;
								vehicleNumberAdapter
										.setVehicleNumbers(vehicleNumbers);
								// On a non-empty list the dialog stays open because request shows
								// the same instance and dismisses it when the fuel data arrives;
								// the other branches dismiss it here.
								if (vehicleNumbers.size() != 0) {
									VehicleNumber v = vehicleNumbers.get(0);
									tv_vehicle_number.setText(v.lpn);
									// 12月的下一个月属于下一年
									int nextYear = currentNextMonth == 1 ? currentYear + 1 : currentYear;
									request(currentYear + "-" + currentMonth
											+ "-1", nextYear + "-"
											+ currentNextMonth + "-1", v.lpn);
								}else {
									if (loadingDialog != null) {
										loadingDialog.dismiss();
									}
								}
							} else {
								if (loadingDialog != null) {
									loadingDialog.dismiss();
								}
								Global.messageTip(
										FuelAnaysisVehicleMonthActivity.this,
										vehicleNumberModel.status,
										Global.message500Type);
							}
						} else {
							if (loadingDialog != null) {
								loadingDialog.dismiss();
							}
							Toast.makeText(
									FuelAnaysisVehicleMonthActivity.this,
									R.string.service_data_exception,
									Toast.LENGTH_LONG).show();
						}
						
					}

					@Override
					public void onFailure(HttpException e,
							Response<VehicleNumberModel> response) {
						super.onFailure(e, response);
						new MyHttpExceptHandler(
								FuelAnaysisVehicleMonthActivity.this)
								.handleException(e);
						Log.e("HttpException:", e.getMessage());
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
					}
				}));
	}
	/** 生成数据 */
	private void generateData() {
		// Keyed by day number; if the result repeats a day, the later row overwrites the earlier
		// one.
		HashMap<Integer, Double> dayFuelOilMap = new HashMap<Integer, Double>();

		List<Column> columns=new ArrayList<Column>();
		List<AxisValue> axisValues=new ArrayList<AxisValue>();
		Column column;
		for (int i = 0; i < fuelAnaysisMonthDayVehicles.size(); i++) {
			FuelAnaysisMonthDayVehicle  f= fuelAnaysisMonthDayVehicles.get(i);
			int day = Integer.parseInt(f.day);
			if (StringUtil.isEmpty(f.fuelTotal)) {
				dayFuelOilMap.put(day, 0.0);
			}else {
				// Chinese locale plots the raw fuelTotal; others convert it with
				// UnitUtil.getVolumeValue, whose string result is then parsed to a double.
				dayFuelOilMap.put(day, Double.parseDouble(MyApplication.isChinese ? f.fuelTotal : UnitUtil.getVolumeValue(f.fuelTotal, this)));
			}
		}
		// Always builds 31 columns, for days 1 to 31, whatever the month's length; days missing
		// from the map get height 0, e.g. a result holding only day 5 at 12.5 gives column index 4
		// a height of 12.5 and 0 everywhere else.
		for (int i = 0; i <= 30; ++i) {
			// 每天一条竖线
			List<SubcolumnValue> subcolumnValues = new ArrayList<SubcolumnValue>();
			// 每条竖线的数据
			for (int j = 0; j < 1; ++j) {
				int day=i+1;
				if (!dayFuelOilMap.containsKey(day)) {
					subcolumnValues.add(new SubcolumnValue(0,Global.getChartParseColor()));
				}else {
					// The Double goes through its string form to reach the float SubcolumnValue
					// needs.
					subcolumnValues.add(new SubcolumnValue(Float.parseFloat(String.valueOf(dayFuelOilMap.get(day))),Global.getChartParseColor()));
				}

			}
			// X positions 0 to 30 are labelled 1 to 31 so they read as days of the month.
			axisValues.add(new AxisValue(i).setLabel(i + 1 + ""));
			// 创建一条竖线
			column = new Column(subcolumnValues);
			// 是否显示竖线上的数值
			column.setHasLabels(hasLabels);
			// 是否当选中竖线时显示数值
			column.setHasLabelsOnlyForSelected(hasLabelForSelected);
			// 把一条竖线加进去
			columns.add(column);
		}
		// 新建一个columnchartdata对象
		data = new ColumnChartData(columns);
		//X Y坐标是否显示
		if (hasAxes) {
			// 创建X轴
			Axis axisX = new Axis(axisValues);
			// 创建Y轴
			Axis axisY = new Axis().setHasLines(true);
			// 是否显示坐标名称
			if (hasAxesNames) {
				// 设置X轴名称
				axisX.setName(getString(R.string.date2));
				if (MyApplication.isChinese) {
					axisY.setName(getString(R.string.fuel_unit));
				} else {
					axisY.setName(getString(R.string.fuel_unit)+ "("+UnitUtil.getVolumeUnit(this)+")");
				}
			}
			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}
		// Replaces the chart data wholesale, so no columns from the previous month remain.
		chart.setColumnChartData(data);

	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Filters only while the field has focus, so text set from code while it is unfocused
		// leaves the dropdown as it is.
		if (tv_vehicle_number.hasFocus()) {
			ArrayList<VehicleNumber> vNumbers = new ArrayList<VehicleNumber>();
			String text = s.toString().trim();
			// Empty text restores the full list to the adapter.
			if (StringUtil.isEmpty(text)) {
				vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
			} else {
				for (int i = 0; i < vehicleNumbers.size(); i++) {
					VehicleNumber vehicleNumber = vehicleNumbers.get(i);
					// Plain case-sensitive substring match; matches go into a new list so
					// vehicleNumbers itself is never narrowed.
					if (vehicleNumber.lpn.contains(text)) {
						vNumbers.add(vehicleNumber);
					}
				}
				vehicleNumberAdapter.setVehicleNumbers(vNumbers);
			}
			// Every focused edit opens the dropdown, even when no plate matches.
			lv_vehicle_number.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Required by TextWatcher; only onTextChanged does any work.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	protected void onDestroy() {
		// A request may still be running when the screen closes, so the shared dialog is dismissed
		// here if it was ever created.
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void refreshData() {

	}

}
