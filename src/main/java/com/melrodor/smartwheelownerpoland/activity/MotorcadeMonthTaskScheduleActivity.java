/*
 * Shows a fleet's monthly task schedule for a chosen year and month in two views. The by-day view
 * has a column chart and a day list; the by-vehicle view has a list filtered by the plate text
 * typed in. initView wires the views, sets the year and month labels from the intent's beginTime
 * or from today, then calls reqDatas. reqDatas turns those labels into a first-of-month to
 * first-of-next-month range and sends an async request for the active tab. Results land in two
 * lists on the activity: the by-day list feeds generateData and the day adapter, and the
 * by-vehicle list is kept unfiltered and passed through onTextChanged before it reaches its
 * adapter.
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
import com.melrodor.smartwheelownerpoland.adapter.TaskScheduleDayAdapter;
import com.melrodor.smartwheelownerpoland.adapter.TaskScheduleMotorcadeVehicleAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TaskScheduleMonthDayVehicle;
import com.melrodor.smartwheelownerpoland.model.TaskScheduleMonthDayVehicleMode;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.param.TaskScheduleDayParam;
import com.melrodor.smartwheelownerpoland.model.param.TaskScheduleVehicleParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click, item-click and text listener, so onClick and onItemClick tell
 * their sources apart by view id.
 */
public class MotorcadeMonthTaskScheduleActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {
	
	@Override
	public void refreshData(){
		
	}
	ImageLoader imageLoader;
	private ListView lv_day, lv_month, lv_year,lv_vehicle;
	private TaskScheduleDayAdapter taskScheduleDayAdapter;
	private TaskScheduleMotorcadeVehicleAdapter taskScheduleMotorcadeVehicleAdapter;
	private YearMonthAdapter yearAdapter, monthAdapter;
	private TextView tv_accordance_day, tv_motorcade, tv_accordance_vehicle, tv_year, tv_month,tv_zongjia,tv_zongjia2;
	private View tv_accordance_month_sel,tv_accordance_vehicle_sel, ll_vehicle, ll_day, ll_month;
	private View ll_vehicle_number;
	private Button btn_statistics;
	private ImageView iv_logo;
	/**
	 * Chart flags read by generateData: with these values columns carry no value labels, and both
	 * axes are drawn with names.
	 */
	private boolean hasLabels = false;
	private boolean hasLabelForSelected = false;
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	private ColumnChartView chart;
	private ColumnChartData data;
	private View ll_only_year;
	private LoadingDialog loadingDialog;
	private EditText et_vehicle_number;
	private int currentYear;
	private int currentMonth;
	private int currentNextMonth;
	
	private String beginTime;
	private String endTime; 

	/**
	 * Active tab, 1 for by day and 2 for by vehicle; reqDatas uses it to choose which request to
	 * send, and it starts on 1.
	 */
	private int tab=1;
	/**
	 * Latest by-day result, one entry per day with a day number string and a weight total; a
	 * successful response replaces the whole list.
	 */
	public ArrayList<TaskScheduleMonthDayVehicle> taskScheduleMonthDayVehicles = new ArrayList<TaskScheduleMonthDayVehicle>();
	/**
	 * Unfiltered by-vehicle result. When it is empty, switching to the vehicle tab fetches it.
	 * reqDatas resets it on the day tab, and onTextChanged filters from it without changing it.
	 */
	public ArrayList<TaskScheduleMonthDayVehicle> taskScheduleMonthDayVehicles2 = new ArrayList<TaskScheduleMonthDayVehicle>();
	ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<VehicleNumber>();
	/**
	 * Read from the intent extra; when true the starting month comes from the passed beginTime
	 * instead of today.
	 */
	private boolean isLink = false;

	@Override
	public void initView() {
		setContentView(R.layout.activity_motorcade_month_task_schedule);
		
		isLink = getIntent().getBooleanExtra("isLink", false);
		
		tv_accordance_month_sel = findViewById(R.id.tv_accordance_month_sel);
		tv_accordance_vehicle_sel = findViewById(R.id.tv_accordance_vehicle_sel);
		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		imageLoader = ImageLoader.getInstance();
		chart = (ColumnChartView) findViewById(R.id.chart);
		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		tv_zongjia = (TextView) findViewById(R.id.tv_zongjia);
		tv_zongjia2 = (TextView) findViewById(R.id.tv_zongjia2);
		tv_motorcade.setText(MyApplication.groupName);
		ll_only_year = findViewById(R.id.ll_only_year);
		ll_month = findViewById(R.id.ll_month);
		ll_day = findViewById(R.id.ll_day);
		btn_statistics = (Button) findViewById(R.id.btn_statistics);
		ll_vehicle = findViewById(R.id.ll_vehicle);
		ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
		lv_day = (ListView) findViewById(R.id.lv_day);
		lv_month = (ListView) findViewById(R.id.lv_month);
		lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
		lv_year = (ListView) findViewById(R.id.lv_year);
		tv_accordance_day = (TextView) findViewById(R.id.tv_accordance_day);
		tv_year = (TextView) findViewById(R.id.tv_year);
		tv_accordance_vehicle = (TextView) findViewById(R.id.tv_accordance_vehicle);
		tv_month = (TextView) findViewById(R.id.tv_month);
		et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
		taskScheduleDayAdapter = new TaskScheduleDayAdapter(this);
		taskScheduleMotorcadeVehicleAdapter = new TaskScheduleMotorcadeVehicleAdapter(this);
		yearAdapter = new YearMonthAdapter(this);
		monthAdapter = new YearMonthAdapter(this);
		lv_day.setAdapter(taskScheduleDayAdapter);
		lv_vehicle.setAdapter(taskScheduleMotorcadeVehicleAdapter);
		lv_year.setAdapter(yearAdapter);
		lv_month.setAdapter(monthAdapter);
		// For Chinese the unit label is the bare string; otherwise the currency unit from UnitUtil
		// is appended in parentheses.
		if(MyApplication.isChinese){
			tv_zongjia.setText(R.string.zongjia_danwei);
			tv_zongjia2.setText(R.string.zongjia_danwei);
		}else{
			tv_zongjia.setText(getString(R.string.zongjia_danwei)+"("+UnitUtil.getCurrencyUnit(this)+")");
			tv_zongjia2.setText(getString(R.string.zongjia_danwei)+"("+UnitUtil.getCurrencyUnit(this)+")");
		}
		// The logo URL is the base URL with "groupapp" removed, followed by the menu's logo path;
		// with no menu or an empty path a bundled icon is shown.
		if(MyApplication.commonMenu!=null&&!StringUtil.isEmpty(MyApplication.commonMenu.logo))
			imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "")+MyApplication.commonMenu.logo, iv_logo);
		else
			iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
		setListener();
		// With a link, only beginTime sets the shown year and month, and reqDatas later rebuilds
		// the request range from those labels. If beginTime is empty or fails to parse, the labels
		// keep whatever the layout gives them.
		if(isLink){
			beginTime = getIntent().getStringExtra("beginTime");
			endTime = getIntent().getStringExtra("endTime");
			if(!StringUtil.isEmpty(beginTime)){
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date d = sf.parse(beginTime);
					// Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1; a
					// beginTime in month 03 yields the label for month 3.
					tv_year.setText(""+(d.getYear()+1900));
					tv_month.setText(DateUtil.getMonth(d.getMonth()+1, this));
				} catch (ParseException e) {
					e.printStackTrace();
					Log.e("ParseException", e.getMessage());
				}
			}
		}else{
			// Calendar.MONTH is zero-based, so the +1 gives 1..12, and the following month wraps
			// 12 to 1.
			Calendar instance = Calendar.getInstance();
			currentYear = instance.get(Calendar.YEAR);
			currentMonth = instance.get(Calendar.MONTH)+1;
			if(currentMonth==12)
				currentNextMonth = 1;
			else
				currentNextMonth = currentMonth+1;
			tv_year.setText(currentYear+"");
			tv_month.setText(DateUtil.getMonth(currentMonth, this));
			
			beginTime = currentYear+"-"+DateUtil.fillNumber(currentMonth)+"-1";
			endTime = currentYear+"-"+DateUtil.fillNumber(currentNextMonth)+"-1";
		}
		// The first load uses the labels just set and the default tab 1, so the by-day chart and
		// list fill first.
		reqDatas();
	}

	private void setListener() {
		ll_only_year.setOnClickListener(this);
		
		tv_accordance_day.setOnClickListener(this);
		tv_accordance_vehicle.setOnClickListener(this);
		ll_vehicle_number.setOnClickListener(this);
		
		lv_year.setOnItemClickListener(this);
		lv_month.setOnItemClickListener(this);
		
		et_vehicle_number.addTextChangedListener(this);
		ll_month.setOnClickListener(this);
		
		btn_statistics.setOnClickListener(this);
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.motorcade_month_schedule);
	}

	/**
	 * Builds the by-day chart from taskScheduleMonthDayVehicles. Each entry's day string becomes a
	 * map key and its weightTotal the value, with an empty total counted as 0. A day repeated
	 * later in the list overwrites the earlier value, and a day string that is not an integer
	 * throws NumberFormatException. Days outside 1..31 never reach a column.
	 */
	private void generateData() {
		HashMap<Integer, Double> daybox=new HashMap<Integer, Double>();

		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;
		List<AxisValue> axisXValues = new ArrayList<AxisValue>();
		
		for (int i = 0; i < taskScheduleMonthDayVehicles.size(); i++) {
			TaskScheduleMonthDayVehicle taskScheduleMonthDayVehicle = taskScheduleMonthDayVehicles.get(i);
			int key = Integer.parseInt(taskScheduleMonthDayVehicle.day);
			if(StringUtil.isEmpty(taskScheduleMonthDayVehicle.weightTotal))
				daybox.put(key,0.0);
			else
				daybox.put(key,Double.parseDouble(taskScheduleMonthDayVehicle.weightTotal));
		}
		// one column per day of the month (1..31), days without data show 0
		for (int i = 0; i <=30; ++i) {

			values = new ArrayList<SubcolumnValue>();
			// The inner loop runs once, so each column has a single subcolumn in the chart colour.
			for (int j = 0; j < 1; ++j) {
				if(!daybox.containsKey(i+1))
					values.add(new SubcolumnValue(0,
							Global.getChartParseColor()));
				else
					values.add(new SubcolumnValue(Float.parseFloat(String.valueOf(daybox.get(i+1))),
							Global.getChartParseColor()));
			}

			// X positions run 0..30 while labels read 1..31, so column i shows day i+1.
			axisXValues.add(new AxisValue(i).setLabel((i + 1) + ""));

			Column column = new Column(values);
			column.setHasLabels(hasLabels);
			column.setHasLabelsOnlyForSelected(hasLabelForSelected);
			columns.add(column);
		}

		data = new ColumnChartData(columns);

		// The bottom axis takes the day labels and the left axis draws grid lines; names come from
		// resources only when hasAxesNames is set.
		if (hasAxes) {
			Axis axisX = new Axis(axisXValues);
			Axis axisY = new Axis().setHasLines(true);
			if (hasAxesNames) {
				axisX.setName(getString(R.string.date2));
				axisY.setName(getString(R.string.load_unit));
			}
			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}

		// Each call builds a new ColumnChartData and hands it to the chart instead of editing the
		// previous one.
		chart.setColumnChartData(data);

	}
	
	/**
	 * Sends the by-day request for the given begin and end strings. The loading dialog is created
	 * once and then reused by both request methods.
	 */
	private void requestAccordanceDay(String beginTime,String endTime) {
		if(loadingDialog==null)
			loadingDialog = new LoadingDialog(this,R.string.data_loading,false);
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(new TaskScheduleDayParam(MyApplication.classCode, beginTime,endTime,"-1","")
				.setHttpListener(new HttpListener<TaskScheduleMonthDayVehicleMode>() {

					@Override
					public void onSuccess(TaskScheduleMonthDayVehicleMode taskScheduleMonthDayVehicleMode, Response<TaskScheduleMonthDayVehicleMode> response) {
						try {
							// The logging is wrapped in try so a failure while building the URI or
							// reading the raw body cannot stop the result handling below.
							Logger.e("dev", "TaskScheduleDayParam Req:" + response.getRequest().createFullUri());
							Logger.e("dev", "TaskScheduleDayParam Result:" + response.getRawString());
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (taskScheduleMonthDayVehicleMode != null) {
							// Only status 200 updates anything; on other statuses the list and
							// chart keep their previous contents and Global.messageTip reports the
							// status.
							if (taskScheduleMonthDayVehicleMode.status == 200) {
								taskScheduleMonthDayVehicles = taskScheduleMonthDayVehicleMode.result;
								// generateData reads the field, so the field is assigned before it
								// runs.
								generateData();
								taskScheduleDayAdapter.setTaskScheduleMonthDayVehicles(taskScheduleMonthDayVehicles);
							} else {
								Global.messageTip(MotorcadeMonthTaskScheduleActivity.this, taskScheduleMonthDayVehicleMode.status, Global.message500Type);
							}
						} else {
							Toast.makeText(MotorcadeMonthTaskScheduleActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
						}
						// The dialog is dismissed on every success path, including error statuses
						// and a null body.
						loadingDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException error, Response<TaskScheduleMonthDayVehicleMode> response) {
						super.onFailure(error, response);
						// On a transport failure the handler reports the error and the previous
						// data stays on screen.
						new MyHttpExceptHandler(MotorcadeMonthTaskScheduleActivity.this).handleException(error);
						Log.e("HttpException:", error.getMessage());
						loadingDialog.dismiss();
					}
				}));
	}
	
	/**
	 * Same request pattern as requestAccordanceDay but for per-vehicle totals; the callers here
	 * pass an empty lpn, so plate filtering happens on the device.
	 */
	private void requestAccordanceVehicle(String beginTime,String endTime,String lpn) {
		if(loadingDialog==null)
			loadingDialog = new LoadingDialog(this,R.string.data_loading,false);
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(new TaskScheduleVehicleParam(MyApplication.classCode, beginTime,endTime,"-1",lpn)
				.setHttpListener(new HttpListener<TaskScheduleMonthDayVehicleMode>() {

					@Override
					public void onSuccess(TaskScheduleMonthDayVehicleMode taskScheduleMonthDayVehicleMode, Response<TaskScheduleMonthDayVehicleMode> response) {
						try {
							Logger.e("dev", "TaskScheduleVehicleParam Req:" + response.getRequest().createFullUri());
							Logger.e("dev", "TaskScheduleVehicleParam Result:" + response.getRawString());
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (taskScheduleMonthDayVehicleMode != null) {
							if (taskScheduleMonthDayVehicleMode.status == 200) {
								taskScheduleMonthDayVehicles2 = taskScheduleMonthDayVehicleMode.result;
								// Reapplying the current filter text makes the freshly loaded list
								// respect a plate already typed in; onTextChanged ignores the
								// three numeric arguments.
								onTextChanged(et_vehicle_number.getText(), 0, 0, 0);
							} else {
								Global.messageTip(MotorcadeMonthTaskScheduleActivity.this, taskScheduleMonthDayVehicleMode.status, Global.message500Type);
							}
						} else {
							Toast.makeText(MotorcadeMonthTaskScheduleActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
						}
						loadingDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException error, Response<TaskScheduleMonthDayVehicleMode> response) {
						super.onFailure(error, response);
						new MyHttpExceptHandler(MotorcadeMonthTaskScheduleActivity.this).handleException(error);
						Log.e("HttpException:", error.getMessage());
						loadingDialog.dismiss();
					}
				}));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_statistics:
			// The statistics button reloads whichever tab is active, using the labels as they
			// stand.
			reqDatas();
			break;
		case R.id.ll_only_year:
			boolean isVisilable = lv_year.getVisibility() == View.VISIBLE;
			// The year list is refilled from DateUtil.getYears(3) on every toggle, then hidden if
			// it was showing and shown otherwise.
			yearAdapter.setYearOrMonths(DateUtil.getYears(3));
			if (isVisilable) {
				lv_year.setVisibility(View.GONE);
			} else {
				lv_year.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_accordance_day:
		case R.id.ll_by_day:
			tab = 1;
			accordanceMonth(true);
			break;
		case R.id.tv_accordance_vehicle:
		case R.id.ll_by_vehicle:
			tab = 2;
			accordanceMonth(false);
			// Vehicle data is fetched when the cache is empty, which it is at start and after each
			// by-day reload; the statistics button also reloads it for the selected month.
			if(taskScheduleMonthDayVehicles2.size() == 0){
				// This range is built without zero padding: year Y with month 3 gives "Y-3-01" to
				// "Y-4-01", and month 12 gives "Y-12-01" to "(Y+1)-1-01".
				String yearStr = tv_year.getText().toString().trim();
				String monthStr = tv_month.getText().toString().trim();
				if (!StringUtil.isEmpty(yearStr)) {
					yearStr = yearStr.replaceAll(getString(R.string.year), "");
					int year = Integer.parseInt(yearStr);
					// 得到设置的年份
					if (!StringUtil.isEmpty(monthStr)) {
						int month = DateUtil.parseMonth(this, monthStr); // 得到设置的月份
						int m3;
						String y3;
						if (month == 12) {
							m3 = 1;
							y3 = (year + 1) + "";
						} else {
							m3 = month + 1;
							y3 = year + "";
						}
						requestAccordanceVehicle(year+"-"+month+"-01", y3+"-"+m3+"-01","");
					} else {
						Toast.makeText(this, R.string.month_no_null, Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, R.string.year_no_null, Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.ll_month:
			boolean isVisilable2 = lv_month.getVisibility() == View.VISIBLE;
			// Like the year list, the month list is refilled from DateUtil.getMonths on each
			// toggle before its visibility flips.
			monthAdapter.setYearOrMonths(DateUtil.getMonths());
			if (isVisilable2) {
				lv_month.setVisibility(View.GONE);
			} else {
				lv_month.setVisibility(View.VISIBLE);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Reads the year and month back from the labels, so whatever was last picked or set in
	 * initView decides the range. The localized year suffix is removed before parsing, and an
	 * empty label shows a toast and sends nothing.
	 */
	private void reqDatas() {
		String yearStr = tv_year.getText().toString().trim();
		String monthStr = tv_month.getText().toString().trim();
		if (!StringUtil.isEmpty(yearStr)) {
			yearStr = yearStr.replaceAll(getString(R.string.year), "");
			int year = Integer.parseInt(yearStr); // 得到设置的年份
			if (!StringUtil.isEmpty(monthStr)) {
				int month;
				// Chinese month labels carry a month suffix that is stripped before parsing;
				// otherwise DateUtil maps the English month name to its number.
				if(MyApplication.isChinese || "com.melrodor.smartwheelowner".contains("taiwan")){
					month = Integer.parseInt(monthStr.replaceAll(getString(R.string.month), "")); // 获取中文的月份
				}else{
					month = DateUtil.getMonthFromEnglishMonth(monthStr); // 获取英文的月份
				}
				String m3;
				String y3;
				// December rolls over into the next year: year Y with month 12 gives end year Y+1
				// and end month 1, while month 4 gives end year Y and end month 5.
				if (month == 12) {
					m3 = 1+"";
					y3 = (year + 1) + "";
				} else {
					m3 = (month + 1) + "";
					y3 = year + "";
				}
				m3 = DateUtil.fillZero(m3);
				if(tab == 1) {
					// The cached vehicles belong to the previous query, so the next switch to the
					// by-vehicle view fetches them again for this month.
					taskScheduleMonthDayVehicles2 = new ArrayList<TaskScheduleMonthDayVehicle>();
					requestAccordanceDay(year+"-"+DateUtil.fillNumber(month)+"-01", y3+"-"+m3+"-01");
				} else {
					// The vehicle callback replaces the cache and reapplies the filter text, so
					// nothing more is needed here.
					requestAccordanceVehicle(year+"-"+DateUtil.fillNumber(month)+"-01", y3+"-"+m3+"-01","");
				}
			} else {
				Toast.makeText(this, R.string.month_no_null, Toast.LENGTH_LONG).show();
				return;
			}
		} else {
			Toast.makeText(this, R.string.year_no_null, Toast.LENGTH_LONG).show();
			return;
		}
	}

	/**
	 * Hides both panels and markers and resets both tab colours, then shows only the chosen panel,
	 * so exactly one is visible afterwards; true selects the by-day panel.
	 */
	private void accordanceMonth(boolean isMonth) {
		ll_vehicle.setVisibility(View.GONE);
		ll_day.setVisibility(View.GONE);
		tv_accordance_month_sel.setVisibility(View.INVISIBLE);
		tv_accordance_vehicle_sel.setVisibility(View.INVISIBLE);
		tv_accordance_day.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
		tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
		if (isMonth) {
			ll_day.setVisibility(View.VISIBLE);
			tv_accordance_day.setTextColor(getResources().getColor(R.color.white));
			tv_accordance_month_sel.setVisibility(View.VISIBLE);
		} else {
			ll_vehicle.setVisibility(View.VISIBLE);
			tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.white));
			tv_accordance_vehicle_sel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.lv_year:
			// Adapter items are strings; the label takes the item as it is, and parseInt needs the
			// item to be plain digits.
			String year = (String) parent.getAdapter().getItem(position);
			tv_year.setText(year);
			lv_year.setVisibility(View.GONE);
			currentYear = Integer.parseInt(year);
			break;
		case R.id.lv_month:
			String month = (String) parent.getAdapter().getItem(position);
			tv_month.setText(month);
			lv_month.setVisibility(View.GONE);
			// The month comes from the list position, so the month list must be in calendar order
			// from January: position 0 maps to 1.
			currentMonth = position+1;
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		ArrayList<TaskScheduleMonthDayVehicle> tempTaskScheduleMonthDayVehicles = new ArrayList<TaskScheduleMonthDayVehicle>();
		
		String VehicleNumber = s.toString().trim();
		// Empty or whitespace-only text shows the whole cached list.
		if(StringUtil.isEmpty(VehicleNumber))
			taskScheduleMotorcadeVehicleAdapter.setTaskScheduleMonthDayVehicles(taskScheduleMonthDayVehicles2);
		else{
			for (int i=0;i<taskScheduleMonthDayVehicles2.size();i++) {
				TaskScheduleMonthDayVehicle taskScheduleMonthDayVehicle = taskScheduleMonthDayVehicles2.get(i);
				
				// Matching is a case-insensitive substring test on the plate, e.g. "ab1" matches
				// "XAB123".
				if(taskScheduleMonthDayVehicle.lpn.toLowerCase().contains(VehicleNumber.toLowerCase())){
					tempTaskScheduleMonthDayVehicles.add(taskScheduleMonthDayVehicle);
				}
				
			}
			// Each edit builds a new filtered list, so the cache keeps every vehicle for later
			// changes of text.
			taskScheduleMotorcadeVehicleAdapter.setTaskScheduleMonthDayVehicles(tempTaskScheduleMonthDayVehicles);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a dialog still showing from a pending request when the activity is destroyed; the
		// dialog is null if no request was ever made.
		if(loadingDialog!=null)
			loadingDialog.dismiss();
	}
}
