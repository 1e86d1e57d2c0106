/*
 * Shows a fleet's mileage for one year in one of two views: monthly totals as a bar chart with a
 * list, or per-vehicle totals with a plate-number filter. initView builds the screen, wires the
 * listeners and loads the months of the current calendar year. onClick switches views and reruns
 * the query for the year shown in tv_year. The request callbacks store their results in list
 * fields, which generateData, the adapters and onTextChanged then read. The tab field records the
 * active view so the statistics button knows which request to send, and tapping a month or vehicle
 * row opens a detail screen for the year of the last successful query.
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
import com.melrodor.smartwheelownerpoland.adapter.MotorcadeStatisticsMonthAdapter;
import com.melrodor.smartwheelownerpoland.adapter.MotorcadeStatisticsVehicleAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsMonth;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsMonthModel;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsVehicle;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsVehicleModel;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.param.MotorcadeStatisticsMonthParam;
import com.melrodor.smartwheelownerpoland.model.param.MotorcadeYearStatisticsVehicleParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the item-click listener for all three lists and as the text watcher for the plate box;
 * view clicks arrive through BaseActivity's onClick, which is overridden below.
 */
public class MotorcadeYearStatisticsActivity extends BaseActivity implements AdapterView.OnItemClickListener,TextWatcher{
private ColumnChartView chart;
private ColumnChartData data;
/**
 * These chart flags are never changed in the code shown: values stay off the bars, and
 * generateData always attaches named axes.
 */
private boolean hasLabels = false;
private boolean hasLabelForSelected = false;
private boolean hasAxes = true;
private boolean hasAxesNames = true;
private View tv_accordance_month_sel;
private View tv_accordance_vehicle_sel;
private View ll_by_month;
private View ll_by_vehicle;
private View ll_month;
private View ll_vehicle;
private ListView lv_month,lv_vehicle,lv_year;
private MotorcadeStatisticsMonthAdapter motorcadeStatisticsMonthAdapter;
private MotorcadeStatisticsVehicleAdapter motorcadeStatisticsVehicleAdapter;
/**
 * Holds the month rows from the last successful month request; the response's list replaces it
 * outright.
 */
ArrayList<MotorcadeStatisticsMonth> motorcadeStatisticsMonths = new ArrayList<MotorcadeStatisticsMonth>();
/**
 * Unfiltered vehicle totals that onTextChanged filters from; the statistics button empties it on
 * the month tab so the next switch to the vehicle tab fetches again.
 */
ArrayList<MotorcadeStatisticsVehicle> motorcadeStatisticsVehicles = new ArrayList<MotorcadeStatisticsVehicle>();
ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<VehicleNumber>();
ImageLoader imageLoader;
private Button btn_statistics;
private TextView tv_year,tv_accordance_month,tv_accordance_vehicle,tv_motorcade;
private EditText et_vehicle_number;
private View ll_vehicle_number,ll_only_year;
private TextView tv_total_mileage;
private TextView tv_total_mileage2;
/**
 * 1 means the month view is active, 2 means the vehicle view.
 */
private int tab = 1;
private ImageView iv_logo;
private LoadingDialog loadingDialog;
/**
 * Starts as the calendar year and changes when a year is picked from lv_year; it is the year for
 * the vehicle tab's first fetch and the fallback year for row taps.
 */
private int currentYear;
/**
 * beginTime and vehicleBeginTime hold the start of the last successful month and vehicle query;
 * onItemClick reads the year part before the first '-'.
 */
private String beginTime,endTime,vehicleBeginTime;
private YearMonthAdapter yearMonthAdapter;

	@Override
	public void initView() {
		setContentView(R.layout.activity_motorcade_year_statistics);
		chart = (ColumnChartView) findViewById(R.id.chart);
		tv_accordance_month_sel = findViewById(R.id.tv_accordance_month_sel);
		tv_accordance_vehicle_sel = findViewById(R.id.tv_accordance_vehicle_sel);
		ll_by_month = findViewById(R.id.ll_by_month);
		ll_by_vehicle = findViewById(R.id.ll_by_vehicle);
		ll_only_year = findViewById(R.id.ll_only_year);
		ll_month = findViewById(R.id.ll_month);
		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		imageLoader = ImageLoader.getInstance();
		ll_vehicle = findViewById(R.id.ll_vehicle);
		tv_total_mileage = (TextView) findViewById(R.id.tv_total_mileage);
		tv_total_mileage2 = (TextView) findViewById(R.id.tv_total_mileage2);
		// Chinese shows the plain label; other languages append the unit from UnitUtil, which
		// matches the converted values that generateData draws.
		if(MyApplication.isChinese){
			tv_total_mileage.setText(R.string.total_mileage2);
			tv_total_mileage2.setText(R.string.total_mileage2);
		}else{
			tv_total_mileage.setText(getString(R.string.total_mileage2)+"("+UnitUtil.getMileageUnit(MotorcadeYearStatisticsActivity.this)+")");
			tv_total_mileage2.setText(getString(R.string.total_mileage2)+"("+UnitUtil.getMileageUnit(MotorcadeYearStatisticsActivity.this)+")");
		}
		ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
		lv_month = (ListView) findViewById(R.id.lv_month);
		lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
		lv_year = (ListView) findViewById(R.id.lv_year);
		tv_accordance_month = (TextView) findViewById(R.id.tv_accordance_month);
		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		tv_motorcade.setText(MyApplication.groupName);
		btn_statistics = (Button) findViewById(R.id.btn_statistics);
		tv_year = (TextView) findViewById(R.id.tv_year);
		tv_accordance_vehicle = (TextView) findViewById(R.id.tv_accordance_vehicle);
		et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
		motorcadeStatisticsMonthAdapter = new MotorcadeStatisticsMonthAdapter(this);
		motorcadeStatisticsVehicleAdapter = new MotorcadeStatisticsVehicleAdapter(this);
		yearMonthAdapter = new YearMonthAdapter(this);
		lv_month.setAdapter(motorcadeStatisticsMonthAdapter);
		lv_vehicle.setAdapter(motorcadeStatisticsVehicleAdapter);
		lv_year.setAdapter(yearMonthAdapter);
		setListener();
		// The logo URL is the base URL with "groupapp" removed, followed by the menu's logo path;
		// without a menu or logo the bundled icon is used.
		if(MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.logo)){	
			imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "")+MyApplication.commonMenu.logo,iv_logo);
		}else{
			iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
		}
		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		tv_year.setText(currentYear+"");
		// Queries the whole year as Jan 1 of this year to Jan 1 of the next, the same form the
		// statistics button builds.
		requestAccordanceMonth(currentYear+"-01-01",(currentYear+1)+"-01-01");
	}
	
	private void setListener() {
		ll_by_month.setOnClickListener(this);
		ll_by_vehicle.setOnClickListener(this);
		ll_only_year.setOnClickListener(this);
		tv_accordance_month.setOnClickListener(this);
		tv_accordance_vehicle.setOnClickListener(this);
		ll_vehicle_number.setOnClickListener(this);
		btn_statistics.setOnClickListener(this);
		lv_year.setOnItemClickListener(this);
		lv_month.setOnItemClickListener(this);
		et_vehicle_number.addTextChangedListener(this);
		lv_vehicle.setOnItemClickListener(this);
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.motorcade_year_statistics);
	}

	@Override
	public void refreshData() {
		
	}
	
	/**
	 * Replaces any showing dialog, then runs the request async; status 200 stores the list and
	 * begin time, other statuses go to Global.messageTip, and a null model shows a toast. The
	 * dialog is dismissed on every outcome.
	 */
	private void requestAccordanceMonth(final String beginTime,final String endTime) {
		if (loadingDialog != null) loadingDialog.dismiss();
		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(new MotorcadeStatisticsMonthParam(MyApplication.classCode,beginTime,endTime).setHttpListener(new HttpListener<MotorcadeStatisticsMonthModel>() {
			@Override
			public void onSuccess(MotorcadeStatisticsMonthModel motorcadeStatisticsMonthModel,
					Response<MotorcadeStatisticsMonthModel> response) {
				if (motorcadeStatisticsMonthModel != null) {
					if (motorcadeStatisticsMonthModel.status == 200) {
						MotorcadeYearStatisticsActivity.this.motorcadeStatisticsMonths = motorcadeStatisticsMonthModel.result;
						MotorcadeYearStatisticsActivity.this.beginTime = beginTime;
						// Must come after the list assignment above, since generateData reads the
						// field rather than a parameter.
						generateData();
						motorcadeStatisticsMonthAdapter.setVehicleStatisticsMonths(motorcadeStatisticsMonths);
					}else{
						Global.messageTip(MotorcadeYearStatisticsActivity.this, motorcadeStatisticsMonthModel.status,Global.message500Type);
					}
				}else{
					Toast.makeText(MotorcadeYearStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
				}
				loadingDialog.dismiss();
			}
			
			@Override
			public void onFailure(HttpException e,
					Response<MotorcadeStatisticsMonthModel> response) {
				super.onFailure(e, response);
				new MyHttpExceptHandler(MotorcadeYearStatisticsActivity.this).handleException(e);
				Log.e("HttpException:", e.getMessage());
				loadingDialog.dismiss();
			}
		}));
	}
	
	/**
	 * Mirrors requestAccordanceMonth for per-vehicle totals; on success it reruns the local filter
	 * with the box's current text, so a filter typed earlier still applies to fresh data.
	 */
	private void requestAccordanceVehicle(final String beginTime,String endTime,String vehicleNumber) {
		if (loadingDialog != null) loadingDialog.dismiss();
		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(new MotorcadeYearStatisticsVehicleParam(MyApplication.classCode,beginTime,endTime,vehicleNumber).setHttpListener(new HttpListener<MotorcadeStatisticsVehicleModel>() {
			@Override
			public void onSuccess(MotorcadeStatisticsVehicleModel motorcadeStatisticsVehicleModel,
					Response<MotorcadeStatisticsVehicleModel> response) {
				if (motorcadeStatisticsVehicleModel != null) {
					if (motorcadeStatisticsVehicleModel.status == 200) {
						MotorcadeYearStatisticsActivity.this.motorcadeStatisticsVehicles = motorcadeStatisticsVehicleModel.result;
						vehicleBeginTime = beginTime;
						// onTextChanged ignores its numeric arguments, so zeros are enough here.
						onTextChanged(et_vehicle_number.getText(), 0, 0, 0);
					}else{
						Global.messageTip(MotorcadeYearStatisticsActivity.this, motorcadeStatisticsVehicleModel.status,Global.message500Type);
					}
				}else{
					Toast.makeText(MotorcadeYearStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
				}
				loadingDialog.dismiss();
			}
			
			@Override
			public void onFailure(HttpException e,
					Response<MotorcadeStatisticsVehicleModel> response) {
				super.onFailure(e, response);
				new MyHttpExceptHandler(MotorcadeYearStatisticsActivity.this).handleException(e);
				Log.e("HttpException:", e.getMessage());
				loadingDialog.dismiss();
			}
		}));
	}

	@Override public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_only_year_statistics:
		case R.id.btn_statistics:
			// The label may carry the localized year word, which is stripped before parsing;
			// parseInt throws if any other text remains.
			String year = tv_year.getText().toString().trim();
			int year2 = 0;
			if(!StringUtil.isEmpty(year)){
				year = year.replaceAll(getString(R.string.year),"");
				year2 = Integer.parseInt(year);
				if(tab == 1){
					// Clearing the vehicle cache makes the next switch to the vehicle tab fetch
					// again instead of showing another year's totals.
					motorcadeStatisticsVehicles = new ArrayList<MotorcadeStatisticsVehicle>();
					requestAccordanceMonth(year2+"-01-01",(year2+1)+"-01-01");
				}else{
					// Passes an empty vehicle number; narrowing by plate happens locally in
					// onTextChanged.
					requestAccordanceVehicle(year2+"-01-01",(year2+1)+"-01-01","");
				}
			}else{
				Toast.makeText(this, R.string.year_no_null, Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.ll_only_year:
			// Toggles the year dropdown and refills it from DateUtil.getYears(3) on every tap.
			int visible = lv_year.getVisibility();
			yearMonthAdapter.setYearOrMonths(DateUtil.getYears(3));
			if(visible == View.VISIBLE){
				lv_year.setVisibility(View.GONE);
			}else{
				lv_year.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_accordance_month:
		case R.id.ll_by_month:
			tab = 1;
			accordanceMonth(true);
			break;
		case R.id.tv_accordance_vehicle:
		case R.id.ll_by_vehicle:
			tab = 2;
			accordanceMonth(false);
			// Fetches only when nothing is cached, using currentYear, which the year picker may
			// have changed.
			if(motorcadeStatisticsVehicles.size() == 0){
				requestAccordanceVehicle(currentYear+"-01-01",(currentYear+1)+"-01-01","");
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int p_id = parent.getId();
		switch (p_id) {
		case R.id.lv_month:
			MotorcadeStatisticsMonth month = (MotorcadeStatisticsMonth) parent.getAdapter().getItem(position);
			// Takes the year from the last successful month query; with no such query it falls
			// back to currentYear.
			String year3 = beginTime == null ? "" : beginTime.split("-")[0];
			String monthValue = month.month;
			int year4 = 0;
			if(!StringUtil.isEmpty(year3)){
				year3 = year3.replaceAll(getString(R.string.year),"");
				year4 = Integer.parseInt(year3);
			}else{
				year4 = currentYear;
			}
			int tmpYear = 0,tmpMonth = 0;
			// The end is the first day of the following month, so December rolls over: with year Y
			// and month "12", tmpYear is Y+1 and tmpMonth is 1; with month "5" they are Y and 6.
			if(!StringUtil.isEmpty(monthValue)){
				int month2 = Integer.parseInt(monthValue);
				if(month2 == 12){
					tmpYear = year4+1;
					tmpMonth = 1;
				}else{
					tmpYear = year4;
					tmpMonth = month2+1;
				}
			}
			Intent monthStatisticsIntent = new Intent(MotorcadeYearStatisticsActivity.this,MotorcadeMonthStatisticsActivity.class);
			monthStatisticsIntent.putExtra("isLink",true);
			// The begin month is passed exactly as the server sent it, while the end month is the
			// computed number, so a value of "05" gives begin Y-05-01 and end Y-6-01.
			monthStatisticsIntent.putExtra("beginTime",year4+"-"+monthValue+"-01");
			monthStatisticsIntent.putExtra("endTime",tmpYear+"-"+tmpMonth+"-01");
			startActivity(monthStatisticsIntent);
			break;
		case R.id.lv_year:
			// Picking a year only updates the label and currentYear; no request is sent until the
			// statistics button is pressed.
			String year = (String) parent.getAdapter().getItem(position);
			tv_year.setText(year);
			lv_year.setVisibility(View.GONE);
			currentYear = Integer.parseInt(year);
			break;
		case R.id.lv_vehicle:
			MotorcadeStatisticsVehicle vehicle = (MotorcadeStatisticsVehicle) parent.getAdapter().getItem(position);
			String year5 = vehicleBeginTime == null ? "" : vehicleBeginTime.split("-")[0];
			// Falls back to the picked or current year when no list has loaded.
			int year6 = currentYear;
			if(!StringUtil.isEmpty(year5)){
				year5 = year5.replaceAll(getString(R.string.year),"");
				year6 = Integer.parseInt(year5);
			}
			Intent vehicleStatisticsIntent = new Intent(MotorcadeYearStatisticsActivity.this,VehicleYearStatisticsActivity.class);
			vehicleStatisticsIntent.putExtra("isLink",true);
			vehicleStatisticsIntent.putExtra("year",year6);
			// The tapped row's plate number is passed on, together with the year found above.
			vehicleStatisticsIntent.putExtra("vehicle_number",vehicle.lpn);
			startActivity(vehicleStatisticsIntent);
			break;
		}
	}
	
	/**
	 * Resets both panels and both tab headers to the unselected state, then highlights one, so
	 * exactly one panel is visible afterwards.
	 */
	private void accordanceMonth(boolean isMonth){
		ll_vehicle.setVisibility(View.GONE);
		ll_month.setVisibility(View.GONE);
		tv_accordance_month_sel.setVisibility(View.INVISIBLE);
		tv_accordance_vehicle_sel.setVisibility(View.INVISIBLE);
		tv_accordance_month.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
		tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
		if(isMonth){
			ll_month.setVisibility(View.VISIBLE);
			tv_accordance_month.setTextColor(getResources().getColor(R.color.white));
			tv_accordance_month_sel.setVisibility(View.VISIBLE);
		}else{
			ll_vehicle.setVisibility(View.VISIBLE);
			tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.white));
			tv_accordance_vehicle_sel.setVisibility(View.VISIBLE);
		}
	}
	
	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A new list is built on each call, so motorcadeStatisticsVehicles itself is never changed
		// by filtering.
		ArrayList<MotorcadeStatisticsVehicle> vehicles = new ArrayList<MotorcadeStatisticsVehicle>();
		String vehicleNumber = s.toString().trim();
		// Empty or blank text shows the full list; otherwise the match is a case-insensitive
		// substring test on lpn, so "ab" keeps a plate such as "XAB12".
		if(StringUtil.isEmpty(vehicleNumber)){
			motorcadeStatisticsVehicleAdapter.setMotorcadeStatisticsVehicles(motorcadeStatisticsVehicles);
		}else{
			for (int i = 0; i <motorcadeStatisticsVehicles.size(); i++) {
				MotorcadeStatisticsVehicle vehicle = motorcadeStatisticsVehicles.get(i);
				if(vehicle.lpn.toLowerCase().contains(vehicleNumber.toLowerCase())){
					vehicles.add(vehicle);
				}
			}
			motorcadeStatisticsVehicleAdapter.setMotorcadeStatisticsVehicles(vehicles);
		}
	}

	@Override public void afterTextChanged(Editable s) {
	}
	
	/**生成按月里程柱状图数据*/
	private void generateData() {
		// Maps month number to mileage: an empty mileTotal counts as 0, a repeated month keeps the
		// later row, and non-Chinese builds convert each value through UnitUtil first.
		HashMap<Integer,Double> map = new HashMap<Integer, Double>();
		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;
		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		ArrayList<Integer> months = new ArrayList<Integer>();
		for (int i = 0; i < motorcadeStatisticsMonths.size(); i++) {
			MotorcadeStatisticsMonth month = motorcadeStatisticsMonths.get(i);
			int monthValue = Integer.parseInt(month.month);
			if(StringUtil.isEmpty(month.mileTotal)){
				map.put(monthValue, 0d);
			}else{
				if(MyApplication.isChinese){
					map.put(monthValue, Double.parseDouble(month.mileTotal));
				}else{
					map.put(monthValue, Double.parseDouble(UnitUtil.getMileageValue(month.mileTotal, MotorcadeYearStatisticsActivity.this)));
				}
			}
		}
		// Always draws 12 columns, with index i standing for month i+1; for example, with data
		// only for month "3" at 120.5, column 2 is 120.5, the others are 0, and the axis labels
		// run 1 to 12.
		for (int i = 0; i <= 11; ++i) {
			values = new ArrayList<SubcolumnValue>();
			// Runs once, so each column holds a single bar coloured by Global.getChartParseColor.
			for (int j = 0; j < 1; ++j) {
				if(!map.containsKey(i+1)){
					values.add(new SubcolumnValue(0, Global.getChartParseColor()));
				}else{
					// The Double passes through its string form to become the float the chart
					// value takes.
					String number2 = String.valueOf(map.get(i+1));
					values.add(new SubcolumnValue(Float.parseFloat(number2), Global.getChartParseColor()));
				}
			}
			axisValues.add(new AxisValue(i).setLabel((i + 1) + ""));
			Column column = new Column(values);
			column.setHasLabels(hasLabels);
			column.setHasLabelsOnlyForSelected(hasLabelForSelected);
			columns.add(column);
		}
		data = new ColumnChartData(columns);
		// Named axes are attached because the flags are fixed; the Y name gets a unit suffix in
		// non-Chinese builds, matching the converted values.
		if (hasAxes) {
			Axis axisX = new Axis(axisValues);
			Axis axisY = new Axis().setHasLines(true);
			if (hasAxesNames) {
				axisX.setName(getString(R.string.yuefen));
				if(MyApplication.isChinese){
					axisY.setName(getString(R.string.mileage_unit));
				}else{
					axisY.setName(getString(R.string.mileage_unit)+"("+UnitUtil.getMileageUnit(MotorcadeYearStatisticsActivity.this)+")");
				}
			}
			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}
		// Hands the freshly built data to the view, replacing whatever chart it showed before.
		chart.setColumnChartData(data);
	}

}
