/*
 * Shows one vehicle's task statistics for one calendar year as a twelve-column monthly chart and a
 * list. initView wires the views and at once requests the group's vehicle numbers. When that
 * request answers, request is started with the year and vehicle from the launching intent if
 * "isLink" is true, or otherwise with the current year and the first vehicle returned. Users can
 * then pick a year, pick or type a vehicle number (typing filters the cached vehicle list) and
 * press the statistics button to reload. Both requests share one loading dialog, which the last
 * callback in each chain dismisses.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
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
import com.melrodor.smartwheelownerpoland.adapter.TaskScheduleVehicleYearAdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TaskScheduleMonthDayVehicle;
import com.melrodor.smartwheelownerpoland.model.TaskScheduleMonthDayVehicleMode;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.TaskScheduleMonthParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class VehicleYearTaskScheduleActivity extends BaseActivity implements AdapterView.OnItemClickListener,TextWatcher{
	private TextView tv_motorcade;
	private View ll_vehicle_number,ll_year;
	private EditText tv_vehicle_number;
	private ListView lv_vehicle_number;
	private VehicleNumberAdapter vehicleNumberAdapter;
	private Button btn_statistics;
	private TextView tv_year;
	private ListView lv_year,lv_vehicle;
	private YearMonthAdapter yearMonthAdapter;
	private TaskScheduleVehicleYearAdapter taskScheduleVehicleYearAdapter;
	
	private ColumnChartView chart;
	private ColumnChartData data;
	/**
	 * Chart display switches read by generateData. Nothing in this class changes them, so every
	 * chart gets axes and axis names but no value labels.
	 */
	private boolean hasLabels = false;
	private boolean hasLabelForSelected = false;
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	
	/**
	 * Monthly rows from the last successful statistics response. generateData builds the chart
	 * from this field, so the field must be assigned first.
	 */
	ArrayList<TaskScheduleMonthDayVehicle> taskScheduleMonthDayVehicles = new ArrayList<>();

	/**
	 * Full vehicle list from the server, kept unfiltered so onTextChanged can filter it again on
	 * each edit and restore it when the text is cleared.
	 */
	public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<>();
	
	private LoadingDialog loadingDialog;
	
	/**
	 * Year used for default queries. It starts as the calendar year and is overwritten when a year
	 * is picked from lv_year.
	 */
	private int currentYear;
	private ImageView iv_logo;
	ImageLoader imageLoader;
	private Intent linkIntent;
	/**
	 * True when the launching intent carried "isLink". The first query then uses the intent's
	 * "year" and "vehicle_number" extras instead of the defaults.
	 */
	private boolean isLink;
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_vehicle_year_task_schedule);
		
		linkIntent = getIntent();
		isLink = linkIntent.getBooleanExtra("isLink", false);
		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		imageLoader = ImageLoader.getInstance();
		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		
		lv_year = (ListView) findViewById(R.id.lv_year);
		String motorcadeName = MyApplication.groupName;
		
		tv_motorcade.setText(motorcadeName);
		ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
		btn_statistics = (Button) findViewById(R.id.btn_statistics);
		ll_year = findViewById(R.id.ll_year);
		tv_vehicle_number = (EditText) findViewById(R.id.tv_vehicle_number);
		tv_year = (TextView) findViewById(R.id.tv_year);
		chart = (ColumnChartView) findViewById(R.id.chart);
		lv_vehicle= (ListView) findViewById(R.id.lv_vehicle);
		lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
		taskScheduleVehicleYearAdapter = new TaskScheduleVehicleYearAdapter(this);
		lv_vehicle.setAdapter(taskScheduleVehicleYearAdapter);
		
		yearMonthAdapter = new YearMonthAdapter(this);
		lv_year.setAdapter(yearMonthAdapter);
		vehicleNumberAdapter = new VehicleNumberAdapter(this);
		lv_vehicle_number.setAdapter(vehicleNumberAdapter);
		setListener();
		
		Calendar c = Calendar.getInstance();
		currentYear = c.get(Calendar.YEAR);
		tv_year.setText(currentYear+"");
		
		// The logo path is appended to the base URL with "groupapp" removed; without a logo the
		// bundled icon is shown.
		if(MyApplication.commonMenu!=null&&!StringUtil.isEmpty(MyApplication.commonMenu.logo)){
			imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "")+MyApplication.commonMenu.logo, iv_logo);
		}else{
			iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
		}
		
		// The vehicle list request also starts the first statistics query, so data loads without
		// any click.
		requestVehicleNumber();
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.vehicle_year_schedule);
	}

	private void setListener() {
		ll_year.setOnClickListener(this);
		lv_year.setOnItemClickListener(this);
		ll_vehicle_number.setOnClickListener(this);
		btn_statistics.setOnClickListener(this);
		lv_vehicle_number.setOnItemClickListener(this);
		tv_vehicle_number.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_year:
				// The year list is refilled on every toggle, whether the list is being opened or
				// closed.
				yearMonthAdapter.setYearOrMonths(DateUtil.getYears(3));
				if (lv_year.getVisibility() == View.VISIBLE) {
					lv_year.setVisibility(View.GONE);
				}else {
					lv_year.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.ll_vehicle_number:
				// Loads the vehicles again when the earlier request gave none, for example after a
				// failure. The dropdown is toggled at once, before that answer arrives.
				if (vehicleNumbers.size() == 0) {
					requestVehicleNumber();
				}
				if (lv_vehicle_number.getVisibility() == View.VISIBLE) {
					lv_vehicle_number.setVisibility(View.GONE);
				}else {
					lv_vehicle_number.setVisibility(View.VISIBLE);
				}
				break;
				
			case R.id.ll_statistics:
			case R.id.btn_statistics:
				String year = tv_year.getText().toString().trim();
				String vehicle_number = tv_vehicle_number.getText().toString().trim();
				// An empty year stops here with a toast, and no request is sent.
				if (StringUtil.isEmpty(year)) {
					Toast.makeText(this, R.string.year_no_null, Toast.LENGTH_LONG).show();
					break;
				}
				// Strips the localized year suffix before parsing, then queries the whole year as
				// a half-open range. For "2024" this gives "2024-01-01" to "2025-01-01", because
				// yearInt+1 is added as ints before the string is appended. The typed vehicle
				// number is sent as it is, even if it is empty or not in the list.
				int yearInt = Integer.parseInt(year.replaceAll(getString(R.string.year), ""));
				request(yearInt+"-01-01", yearInt+1+"-01-01", vehicle_number);
				break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.lv_year:
			// Year items are strings. The picked year also becomes currentYear, which
			// requestVehicleNumber uses for default queries.
			String year = (String) parent.getAdapter().getItem(position);
			tv_year.setText(year);
			lv_year.setVisibility(View.GONE);
			currentYear = Integer.parseInt(year);
			break;
		case R.id.lv_vehicle_number:
			VehicleNumber vehicleNumber = (VehicleNumber) parent.getAdapter().getItem(position);
			// setText fires onTextChanged. If the field has focus, the dropdown is refiltered to
			// this number and made visible, and the next line hides it again.
			tv_vehicle_number.setText(vehicleNumber.lpn);
			lv_vehicle_number.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Loads the monthly task statistics of one vehicle for the given date range.
	 * @param startDate first day of the range (yyyy-MM-dd)
	 * @param endDate day after the range (yyyy-MM-dd)
	 * @param vehicle_number vehicle number (lpn)
	 */
	private void request(String startDate,String endDate,String vehicle_number){
		// The dialog is created once and reused by both requests.
		if (loadingDialog==null) {
			loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		}
		loadingDialog.show();
		TaskScheduleMonthParam taskScheduleQueryParam = new TaskScheduleMonthParam(MyApplication.classCode, startDate, endDate, "-1",vehicle_number);
		MyApplication.liteHttp.executeAsync(taskScheduleQueryParam.setHttpListener(new HttpListener<TaskScheduleMonthDayVehicleMode>() {
			
			@Override
			public void onSuccess(TaskScheduleMonthDayVehicleMode dataModel, Response<TaskScheduleMonthDayVehicleMode> response) {
				
				// Only status 200 replaces the data. Other statuses and a null body leave the
				// previous chart and list showing, and every branch closes the dialog.
				if (dataModel!=null) {
					if (dataModel.status == 200) {
						// Assigned before generateData because that method reads this field.
						taskScheduleMonthDayVehicles = dataModel.result;
						generateData();
						taskScheduleVehicleYearAdapter.setTaskScheduleMonthDayVehicles(taskScheduleMonthDayVehicles);
					}else {
						Global.messageTip(VehicleYearTaskScheduleActivity.this, dataModel.status, Global.message500Type);
					}
				}else
				{
					Toast.makeText(VehicleYearTaskScheduleActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
				}
				loadingDialog.dismiss();
				
			}
			@Override
			public void onFailure(HttpException e, Response<TaskScheduleMonthDayVehicleMode> response) {
				super.onFailure(e, response);
				// The exception handler reports the failure, then the dialog closes.
				MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(VehicleYearTaskScheduleActivity.this);
				myHttpExceptHandler.handleException(e);
				Log.e("HttpException:", e.getMessage());
				loadingDialog.dismiss();
			}
		}));
	}
	
	/**
	 * Fetches the group's vehicle numbers, fills the dropdown, then starts the first statistics
	 * query. When request is chained the dialog stays open, because request's callbacks close it;
	 * every other branch closes it here.
	 */
	private void requestVehicleNumber(){
    	if (loadingDialog==null) {
			loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		}
		loadingDialog.show();
		VehicleNumberParam vehicleNumberParam = new VehicleNumberParam(MyApplication.classCode);
		MyApplication.liteHttp.executeAsync(vehicleNumberParam.setHttpListener(new HttpListener<VehicleNumberModel>() {

			@Override
			public void onSuccess(VehicleNumberModel t, Response<VehicleNumberModel> response) {
				if (t!=null) {
					if (t.status == 200) {
						vehicleNumbers = t.result;
						vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
						
						if (isLink) {
							// The year extra falls back to currentYear, while the vehicle extra is
							// used as given and may be null.
							int year = linkIntent.getIntExtra("year", currentYear);
							String vehicle_number = linkIntent.getStringExtra("vehicle_number");
							request(year+"-01-01", (year+1)+"-01-01", vehicle_number);
							tv_vehicle_number.setText(vehicle_number);
							tv_year.setText(year+"");
						}else {
							// Without link data, the first vehicle in the list is queried with
							// currentYear. With an empty list nothing is queried.
							if (vehicleNumbers.size()!=0) {
								VehicleNumber vehicleNumber = vehicleNumbers.get(0);
								tv_vehicle_number.setText(vehicleNumber.lpn);
								tv_year.setText(currentYear+"");
								request(currentYear+"-01-01", (currentYear+1)+"-01-01", vehicleNumber.lpn);
							}else {
								if (loadingDialog!=null) {
									loadingDialog.dismiss();
								}
							}
						}
						
					}else {
						if (loadingDialog!=null) {
							loadingDialog.dismiss();
						}
						Global.messageTip(VehicleYearTaskScheduleActivity.this, t.status, Global.message500Type);
					}
				}else {
					if (loadingDialog!=null) {
						loadingDialog.dismiss();
					}
					Toast.makeText(VehicleYearTaskScheduleActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
				}
			}
			@Override
			public void onFailure(HttpException e, Response<VehicleNumberModel> response) {
				super.onFailure(e, response);
				if (loadingDialog!=null) {
					loadingDialog.dismiss();
				}
				MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(VehicleYearTaskScheduleActivity.this);
				myHttpExceptHandler.handleException(e);
				Log.e("HttpException:", e.getMessage());
			}
		}));
    }
	
	/**
	 * Turns the monthly rows into twelve one-value columns for months 1 to 12. Each row's month
	 * string is parsed to an int and its weightTotal to a double, with empty counting as 0. A
	 * repeated month keeps the last row's value, and a month with no row gets a zero column. For
	 * example, a single row with month "3" and weightTotal "12.5" gives a 12.5 column at index 2
	 * labelled "3" and zeros elsewhere; months outside 1..12 are parsed but never drawn.
	 */
	private void generateData() {
		HashMap<Integer, Double> datas = new HashMap<>();
		List<Column> columns = new ArrayList<Column>();
		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		
		List<Axis> axisYes = new ArrayList<Axis>();
		for (int i = 0; i < taskScheduleMonthDayVehicles.size(); i++) {
			TaskScheduleMonthDayVehicle taskScheduleMonthDayVehicle = taskScheduleMonthDayVehicles.get(i);
			int month = Integer.parseInt(taskScheduleMonthDayVehicle.month);
			if (StringUtil.isEmpty(taskScheduleMonthDayVehicle.weightTotal)) {
				datas.put(month,0.0);
			}else {
				datas.put(month,Double.parseDouble(taskScheduleMonthDayVehicle.weightTotal));
			}
		}
		
		// Column index i stands for month i+1, and the x-axis label shows that month number.
		for (int i = 0; i <= 11; ++i) {
			List<SubcolumnValue> subcolumnValues = new ArrayList<SubcolumnValue>();
			for (int j = 0; j < 1; ++j) {
				int mouth = i+1;
				if (!datas.containsKey(mouth)) {
					subcolumnValues.add(new SubcolumnValue(0, Global.getChartParseColor()));
				}else {
					// The stored double passes through its string form to become the float the
					// chart needs.
					subcolumnValues.add(new SubcolumnValue(Float.parseFloat(String.valueOf(datas.get(mouth))), Global.getChartParseColor()));
				}
			}
			axisValues.add(new AxisValue(i).setLabel((i+1)+""));

			Column column = new Column(subcolumnValues);
			column.setHasLabels(hasLabels);
			column.setHasLabelsOnlyForSelected(hasLabelForSelected);
			columns.add(column);
		}

		// A new chart data object is built on each response and replaces the old one in the chart
		// below.
		data = new ColumnChartData(columns);

		// With hasAxes fixed to true only this branch runs: month labels on the bottom axis and a
		// gridded value axis on the left, named with the month and load-unit strings.
		if (hasAxes) {
			Axis axisX = new Axis(axisValues);
			Axis axisY = new Axis().setHasLines(true);
			if (hasAxesNames) {
				axisX.setName(getString(R.string.yuefen));
				axisY.setName(getString(R.string.load_unit));
			}
			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}
		chart.setColumnChartData(data);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Filtering runs only while the field has focus, so text set while it lacks focus, as by a
		// default or linked query, does not open the dropdown.
		if (tv_vehicle_number.hasFocus()) {
			ArrayList<VehicleNumber> tempVehicleNumbers = new ArrayList<>();
        	String searchContent = s.toString().trim();
        	if (StringUtil.isEmpty(searchContent)) {
        		vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
			}else {
				for (int i = 0; i < vehicleNumbers.size(); i++) {
					VehicleNumber vehicleNumber = vehicleNumbers.get(i);
					// Case-sensitive substring match on lpn. An empty or blank search restores the
					// full list instead.
					if (vehicleNumber.lpn.contains(searchContent)) {
						tempVehicleNumbers.add(vehicleNumber);
					}
				}
	        	vehicleNumberAdapter.setVehicleNumbers(tempVehicleNumbers);
			}
        	// Any focused edit, including clearing the text, reopens the dropdown.
        	lv_vehicle_number.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void refreshData() {
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a dialog that is still showing if the activity ends while a request is pending.
		if (loadingDialog!=null) {
			loadingDialog.dismiss();
		}
	}

}
