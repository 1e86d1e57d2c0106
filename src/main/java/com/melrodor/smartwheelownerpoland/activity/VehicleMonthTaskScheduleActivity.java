/*
 * Shows one vehicle's per-day load totals for one month, as a column chart and a list. On start,
 * initView fills in the views, sets the year and month to today and calls requestVehicleNumber; if
 * that returns any vehicles, it picks the first one and fetches the current month. Three ListView
 * pickers (year, month, vehicle) open and close when their rows are clicked, and typing in the
 * vehicle field filters the vehicle picker. The statistics button turns the shown year, month and
 * vehicle text into a date range for request, whose success redraws the chart and refills the list
 * adapter. Both requests share one lazily created LoadingDialog.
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
import com.melrodor.smartwheelownerpoland.adapter.TaskScheduleVehicleMonthAdapter;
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
import com.melrodor.smartwheelownerpoland.model.param.TaskScheduleDayParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for item clicks on the three picker lists and for text changes in the vehicle field;
 * onClick handles the picker rows and the statistics button.
 */
public class VehicleMonthTaskScheduleActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, TextWatcher {

	private Button btn_statistics;// 按键
	private View ll_vehicle_number;// 车辆编号
	private View ll_month;// 月份
	private View ll_year;// 年份
	private EditText tv_vehicle_number;// 车辆编号
	private TextView tv_year;// 年份
	private TextView tv_month;// 月份
	private ListView lv_year;// 年份
	private ListView lv_vehicle_number;// 车辆
	private ListView lv_month;// 月份
	private ListView lv_vehicle;// 车辆
	private YearMonthAdapter yearAdapter;// 年份
	private YearMonthAdapter monthAdapter;// 月份
	private VehicleNumberAdapter vehicleNumberAdapter;// 车辆编号
	private ImageView iv_logo;// 车队标志
	private TextView tv_motorcade;// 车队名称
	private TextView tv_price;// 总价

	private TaskScheduleVehicleMonthAdapter taskScheduleVehicleMonthAdapter;
	ImageLoader imageLoader;
	
	// 图表
	private ColumnChartView chart;
	private ColumnChartData data;
        // 是否含有标签
	private boolean hasLabels = false;
	/**
	 * These flags are never reassigned, so generateData always draws axes with names and no value
	 * labels.
	 */
	private boolean hasLabelForSelected = false;
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	
	/**
	 * Month numbers are 1-based, and currentNextMonth wraps from 12 to 1. Only the automatic first
	 * request reads these fields; reqDatas parses its own locals from the text views.
	 */
	private int currentYear;// 当前年份
	private int currentMonth;// 当前月份
	private int currentNextMonth;// 当前下个月
	private LoadingDialog loadingDialog;// 等待对话框
	
	/**
	 * Replaced as a whole by each successful schedule response; generateData reads it to build the
	 * chart.
	 */
	ArrayList<TaskScheduleMonthDayVehicle> taskScheduleMonthDayVehicles = new ArrayList<TaskScheduleMonthDayVehicle>();	
	/**
	 * Full vehicle list from the server. onTextChanged filters from it, and the vehicle row
	 * fetches it again while it is empty.
	 */
	public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<VehicleNumber>();

	@Override
	public void initView() {
		setContentView(R.layout.activity_vehicle_month_task_schedule);
		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		imageLoader = ImageLoader.getInstance();
		lv_year = (ListView) findViewById(R.id.lv_year);
		tv_month = (TextView) findViewById(R.id.tv_month);
		tv_price = (TextView) findViewById(R.id.tv_price);
		// The Chinese label is used as it is; other languages get the currency unit appended in
		// parentheses.
		if (MyApplication.isChinese) {
			tv_price.setText(R.string.zongjia_danwei);
		} else {
			tv_price.setText(getString(R.string.zongjia_danwei) + "("
					+ UnitUtil.getCurrencyUnit(VehicleMonthTaskScheduleActivity.this)
					+ ")");
		}
		tv_motorcade.setText(MyApplication.groupName);
		ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
		ll_year = findViewById(R.id.ll_year);
		ll_month = findViewById(R.id.ll_month);
		tv_vehicle_number = (EditText) findViewById(R.id.tv_vehicle_number);
		tv_year = (TextView) findViewById(R.id.tv_year);
		btn_statistics = (Button) findViewById(R.id.btn_statistics);
		chart = (ColumnChartView) findViewById(R.id.chart);
		lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
		lv_month = (ListView) findViewById(R.id.lv_month);
		lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);

		taskScheduleVehicleMonthAdapter = new TaskScheduleVehicleMonthAdapter(
				this);
		lv_vehicle.setAdapter(taskScheduleVehicleMonthAdapter);
		yearAdapter = new YearMonthAdapter(this);
		monthAdapter = new YearMonthAdapter(this);
		lv_year.setAdapter(yearAdapter);
		lv_month.setAdapter(monthAdapter);
		vehicleNumberAdapter = new VehicleNumberAdapter(this);
		lv_vehicle_number.setAdapter(vehicleNumberAdapter);
		setListener();

		// 初始化年份月份为现在月份
		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added; for December currentMonth is 12 and
		// currentNextMonth wraps to 1.
		currentMonth = calendar.get(Calendar.MONTH) + 1;
		if (currentMonth == 12) {
			currentNextMonth = 1;
		} else {
			currentNextMonth = currentMonth + 1;
		}
		tv_year.setText(currentYear + "");
		tv_month.setText(DateUtil.getMonth(currentMonth,
				VehicleMonthTaskScheduleActivity.this));

		// Uses the default icon when there is no menu or its logo is empty; otherwise the logo
		// path is appended to the base URL with "groupapp" removed.
		if (MyApplication.commonMenu == null || StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
			iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
		} else {
			String logoUrl = URLInterface.baseUrl.replace("groupapp", "")
					+ MyApplication.commonMenu.logo;
			imageLoader.displayImage(logoUrl, iv_logo);
		}
		// Its success handler chains the first schedule request for the first vehicle.
		requestVehicleNumber();
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.vehicle_month_schedule);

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
		// BaseActivity gets every click first; the switch then handles only this screen's views.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_year:
			int yearVisibility =lv_year.getVisibility();
			// The adapter is refilled on every click, whether the list is opening or closing.
			yearAdapter.setYearOrMonths(DateUtil.getYears(3));
			if(yearVisibility==View.VISIBLE){
				lv_year.setVisibility(View.GONE);
			}else{
				lv_year.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.ll_month:
			int monthVisibility =lv_month.getVisibility();
			monthAdapter.setYearOrMonths(DateUtil.getMonths());
			if(monthVisibility==View.VISIBLE){
				lv_month.setVisibility(View.GONE);
			}else{
				lv_month.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btn_statistics:
			reqDatas();
			break;
		case R.id.ll_vehicle_number:
			int vehicleNumberVisibility =lv_vehicle_number.getVisibility();
			// If the list is still empty (for example after a failed load), it is fetched again,
			// but the picker toggles at once and fills in only when the response arrives.
			if (vehicleNumbers.size() == 0) {
				requestVehicleNumber();
			}
			if(vehicleNumberVisibility==View.VISIBLE){
				lv_vehicle_number.setVisibility(View.GONE);
			}else{
				lv_vehicle_number.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 实际请求数据
	 */
	private void reqDatas() {
		String year=tv_year.getText().toString().trim();
		String month=tv_month.getText().toString().trim();
		String vehicleNumber =tv_vehicle_number.getText().toString().trim();
		if(StringUtil.isEmpty(year)){
			Toast.makeText(VehicleMonthTaskScheduleActivity.this, R.string.year_no_null, Toast.LENGTH_LONG).show();
			return;
		}
		// Removes the localized year suffix before parsing. Anything else non-numeric left in the
		// text makes parseInt throw NumberFormatException.
		int currentYear =Integer.parseInt(year.replaceAll(getString(R.string.year), ""));
		
		if(StringUtil.isEmpty(month)){
			Toast.makeText(VehicleMonthTaskScheduleActivity.this, R.string.month_no_null, Toast.LENGTH_LONG).show();
			return;
		}
		// The month view holds a localized month name, and DateUtil maps it back to its number.
		int currentMonth= DateUtil.parseMonth(VehicleMonthTaskScheduleActivity.this, month);
		String startTime =currentYear+"-"+currentMonth+"-01";
		String endMonth="";
		String endYear="";
		// The range runs from the first of the chosen month to the first of the next one; for
		// month 12 of year Y the end is (Y+1)-1-01, for month 5 it is Y-6-01.
		if(currentMonth==12){
			endMonth=1+"";
			endYear=(currentYear+1)+"";
		}else{
			endMonth=(currentMonth+1)+"";
			endYear=currentYear+"";
		}
		String endTime =endYear+"-"+endMonth+"-01";
		// The vehicle text goes through as typed, even when it is empty.
		request(startTime, endTime, vehicleNumber);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.lv_year:
			String year= (String) parent.getAdapter().getItem(position);
			tv_year.setText(year);
			lv_year.setVisibility(View.GONE);
			// Picker items are parsed as plain numbers here, with no suffix stripped.
			currentYear=Integer.parseInt(year);
			break;
		case R.id.lv_month:
			String month = (String) parent.getAdapter().getItem(position);
			tv_month.setText(month);
			lv_month.setVisibility(View.GONE);
			// The list position sets the month, so position 0 is month 1; the next month wraps the
			// same way as in initView.
			currentMonth=position+1;
			currentNextMonth = currentMonth == 12 ? 1 : currentMonth + 1;
			break;
		case R.id.lv_vehicle_number:
			VehicleNumber  vehicle= (VehicleNumber) parent.getAdapter().getItem(position);
			// Setting the text fires onTextChanged, which filters only while the field has focus.
			tv_vehicle_number.setText(vehicle.lpn);
			lv_vehicle_number.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * 请求数据
	 * @param startTime
	 * @param endTime
	 * @param vehicleNumber
	 */
	private void request(String startTime,String endTime,String vehicleNumber){
		// The dialog is created once and shared with requestVehicleNumber, so whichever request
		// finishes first can dismiss it.
		if(loadingDialog==null){
			loadingDialog =new LoadingDialog(VehicleMonthTaskScheduleActivity.this,R.string.data_loading, false);
		}
		loadingDialog.show();
		// Sends the application's class code, the date range and the vehicle number; the response
		// is delivered to the listener below.
		MyApplication.liteHttp.executeAsync(new TaskScheduleDayParam(MyApplication.classCode,startTime,endTime,"-1",vehicleNumber).setHttpListener(new HttpListener<TaskScheduleMonthDayVehicleMode>() {

			@Override
			public void onSuccess(TaskScheduleMonthDayVehicleMode data,
					Response<TaskScheduleMonthDayVehicleMode> response) {
				if(data!=null){
					if (data.status == 200) {
						// The list is stored before generateData runs, because generateData reads
						// this field.
						taskScheduleMonthDayVehicles =data.result;
						generateData();
						taskScheduleVehicleMonthAdapter.setTaskScheduleMonthDayVehicles(taskScheduleMonthDayVehicles);
					}else{
						Global.messageTip(VehicleMonthTaskScheduleActivity.this, data.status,Global.message500Type);
					}
				}else{
					Toast.makeText(VehicleMonthTaskScheduleActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
				}
				// Every success branch reaches this dismiss, including a null body or a non-200
				// status.
				loadingDialog.dismiss();
			}
			
			@Override
			public void onFailure(HttpException e,
					Response<TaskScheduleMonthDayVehicleMode> response) {
				super.onFailure(e, response);
				// Hands the error to the shared handler before logging it and closing the dialog.
				new MyHttpExceptHandler(VehicleMonthTaskScheduleActivity.this).handleException(e);
				Log.e("HttpException:", e.getMessage());
				loadingDialog.dismiss();
			}
		}));
	}
	/**
	 * 请求车辆编号数据
	 */
	private void requestVehicleNumber(){
		if(loadingDialog==null){
			loadingDialog =new LoadingDialog(VehicleMonthTaskScheduleActivity.this,R.string.data_loading, false);
		}
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(new VehicleNumberParam(MyApplication.classCode).setHttpListener(new HttpListener<VehicleNumberModel>() {

			@Override
			public void onSuccess(VehicleNumberModel data,
					Response<VehicleNumberModel> response) {
				if(data!=null){
					if (data.status == 200) {
						// The adapter receives this same list object, and it also becomes the base
						// list for text filtering.
						vehicleNumbers =data.result;
						vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
						// With at least one vehicle, the dialog is left open because request shows
						// it again and its own callbacks dismiss it.
						if(vehicleNumbers.size()!=0){
							VehicleNumber vehicleNumber=vehicleNumbers.get(0);
							tv_vehicle_number.setText(vehicleNumber.lpn);
							// 十二月的下个月属于下一年
							int nextYear = currentMonth == 12 ? currentYear + 1 : currentYear;
							// Builds days as "-1" rather than "-01"; for currentMonth 12 in year Y
							// the range is Y-12-1 to (Y+1)-1-1.
							request(currentYear+"-"+currentMonth+"-1", nextYear+"-"+currentNextMonth+"-1", vehicleNumber.lpn);
						}else{
							if(loadingDialog!=null)
								loadingDialog.dismiss();
						}
						
					}else{
						if(loadingDialog!=null)
							loadingDialog.dismiss();
						Global.messageTip(VehicleMonthTaskScheduleActivity.this, data.status,Global.message500Type);
					}
				}else{
					if(loadingDialog!=null)
						loadingDialog.dismiss();
					Toast.makeText(VehicleMonthTaskScheduleActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void onFailure(HttpException e,
					Response<VehicleNumberModel> response) {
				super.onFailure(e, response);
				if(loadingDialog!=null)
					loadingDialog.dismiss();
				new MyHttpExceptHandler(VehicleMonthTaskScheduleActivity.this).handleException(e);
				Log.e("HttpException:", e.getMessage());
			}
		}));
	}
	
	/**
     * 生成图表数据
     */
    private void generateData() {
    	// Maps day number to total weight. A day listed twice keeps the later entry, and an empty
    	// weight counts as 0.
    	Map<Integer, Double> taskMonthDay=new HashMap<Integer, Double>();
    	List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<String> strXs =new ArrayList<String>();
        for (int i = 0; i < taskScheduleMonthDayVehicles.size(); i++) {
        	TaskScheduleMonthDayVehicle taskScheduleMonthDayVehicle =taskScheduleMonthDayVehicles.get(i);
        	// A non-numeric day string makes parseInt throw.
        	int day=Integer.parseInt(taskScheduleMonthDayVehicle.day);
        	if(StringUtil.isEmpty(taskScheduleMonthDayVehicle.weightTotal)){
        		taskMonthDay.put(day,0d); 
        	}else{
        		taskMonthDay.put(day, Double.parseDouble(taskScheduleMonthDayVehicle.weightTotal)); 
        	}
		}

        // Always builds 31 columns, x from 0 to 30, labelled 1 to 31, whatever the month's length;
        // days with no entry get a zero-height bar.
        for (int x = 0; x <= 30; ++x) {
            values = new ArrayList<SubcolumnValue>();
            // Runs once, giving each column a single subcolumn.
            for (int y = 0; y < 1; ++y) {
            	int day=x+1;
            	if(!taskMonthDay.containsKey(day)){
            		values.add(new SubcolumnValue(0, Global.getChartParseColor()));
            	}else{
            		// The Double is turned into a float by way of its string form.
            		values.add(new SubcolumnValue(Float.parseFloat(taskMonthDay.get(day)+""), Global.getChartParseColor()));
            	}
            }
            axisValues.add(new AxisValue(x).setLabel((x+1)+""));
            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }
        data = new ColumnChartData(columns);
        // hasAxes is always true, so the else branch never runs; the axis names come from the
        // yuefen and load_unit strings.
        if (hasAxes) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);;
            if (hasAxesNames) {
                axisX.setName(this.getString(R.string.yuefen));
                axisY.setName(this.getString(R.string.load_unit));
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        }else{
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        // Replaces whatever the chart showed before with the new data.
        chart.setColumnChartData(data);
    }

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only filters when the field has focus, so text set while it lacks focus does not open
		// the picker.
		if(tv_vehicle_number.hasFocus()){
			ArrayList<VehicleNumber> filterNumbers =new ArrayList<VehicleNumber>();
			String keyStr =s.toString().trim();
			if(StringUtil.isEmpty(keyStr)){
				vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
			}else{
				for (int i = 0; i < vehicleNumbers.size(); i++) {
					VehicleNumber vehicle =vehicleNumbers.get(i);
					// Substring match on the plate number; an empty key restores the full list
					// instead.
					if(vehicle.lpn.contains(keyStr)){
						filterNumbers.add(vehicle);
					}
				}
				vehicleNumberAdapter.setVehicleNumbers(filterNumbers);
			}
			// The picker is shown after every focused edit, even when no vehicle matches.
			lv_vehicle_number.setVisibility(View.VISIBLE);
		}
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The shared dialog may still be showing if a request is pending, so it is closed with the
		// activity.
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}

	@Override
	public void refreshData() {

	}

}
