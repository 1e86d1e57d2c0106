/*
 * Shows a fleet's yearly load-task schedule in two tabs: a by-month view with a twelve-column
 * chart and a month list, and a by-vehicle list filtered by plate text. Opening the screen
 * requests the current calendar year by month, and the statistics button requests the active tab
 * again for the year shown in tv_year. Month results go into taskScheduleMonthDayVehicles, which
 * feeds generateData and the month adapter. Vehicle results go into taskScheduleMonthDayVehicles2
 * and reach the vehicle adapter through onTextChanged. Both requests share one loading dialog,
 * created on first use, shown before each call and dismissed on every success and failure path.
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
import com.melrodor.smartwheelownerpoland.adapter.TaskScheduleMotorcadeVehicleAdapter;
import com.melrodor.smartwheelownerpoland.adapter.TaskScheduleYearMonthAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TaskScheduleMonthDayVehicle;
import com.melrodor.smartwheelownerpoland.model.TaskScheduleMonthDayVehicleMode;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.param.TaskScheduleMonthParam;
import com.melrodor.smartwheelownerpoland.model.param.TaskScheduleVehicleParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车队主页-年装载任务排班
 */
public class MotorcadeYearTaskScheduleActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {

	/**
	 * Column chart for the monthly totals; data holds the last ColumnChartData built by
	 * generateData.
	 */
	private ColumnChartView chart;
	private ColumnChartData data;
	private ListView lv_year, lv_month, lv_vehicle;
	private View ll_by_month, ll_by_vehicle, ll_month, ll_vehicle, ll_vehicle_number, ll_only_year;
	private Button btn_statistics;
	private EditText et_vehicle_number;
	/**
	 * tv_zongjia and tv_zongjia2 always receive the same header text, set once in initView.
	 */
	private TextView tv_accordance_month, tv_year, tv_accordance_vehicle, tv_motorcade  , tv_zongjia , tv_zongjia2;
	private View tv_accordance_month_sel, tv_accordance_vehicle_sel ;
	private YearMonthAdapter yearMonthAdapter;
	private TaskScheduleYearMonthAdapter taskScheduleYearMonthAdapter;
	private TaskScheduleMotorcadeVehicleAdapter taskScheduleMotorcadeVehicleAdapter;
	/**最后一次选中的年份*/
	private int currentYear;
	private LoadingDialog loadingDialog;
	   /**
	    * Display switches read only by generateData: value labels are off, while axes and axis
	    * names are on.
	    */
	   private boolean hasLabels = false;
	    private boolean hasLabelForSelected = false;
	    private boolean hasAxes = true;
	    private boolean hasAxesNames = true;
	private String benginTime ;
	private String endTime ;
	private ImageView iv_logo;
	
	@Override
	public void initView() {

		// The layout must be set before any findViewById call, and every view field must be
		// assigned before setListener and the first request, which use them.
		setContentView(R.layout.activity_task_year_schedule);
		chart = (ColumnChartView) findViewById(R.id.chart);
		tv_zongjia2 = (TextView) findViewById(R.id.tv_zongjia2);
		tv_zongjia = (TextView) findViewById(R.id.tv_zongjia);
		iv_logo = (ImageView) findViewById(R.id.iv_logo);
      imageLoader = ImageLoader.getInstance();
      // In Chinese mode the headers show the plain string resource; otherwise the currency unit
      // from UnitUtil is appended in parentheses after it.
      if(MyApplication.isChinese){
  		tv_zongjia.setText(R.string.zongjia_danwei) ; 
  		tv_zongjia2.setText(R.string.zongjia_danwei) ;
      }else{
  		tv_zongjia.setText(this.getString(R.string.zongjia_danwei)+"("+UnitUtil.getCurrencyUnit(this)+")") ; 
  		tv_zongjia2.setText(this.getString(R.string.zongjia_danwei)+"("+UnitUtil.getCurrencyUnit(this)+")") ;
      }
		tv_accordance_month_sel = findViewById(R.id.tv_accordance_month_sel);
		tv_accordance_vehicle_sel= findViewById(R.id.tv_accordance_vehicle_sel);
		ll_by_month = findViewById(R.id.ll_by_month);
		ll_by_vehicle = findViewById(R.id.ll_by_vehicle);
		ll_only_year = findViewById(R.id.ll_only_year);
		ll_month = findViewById(R.id.ll_month);
		ll_vehicle = findViewById(R.id.ll_vehicle);
		ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
		lv_month = (ListView) findViewById(R.id.lv_month);
		lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
		lv_year = (ListView) findViewById(R.id.lv_year);
		tv_accordance_month = (TextView) findViewById(R.id.tv_accordance_month);
		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		tv_motorcade.setText(MyApplication.groupName);
		tv_year = (TextView) findViewById(R.id.tv_year);
		btn_statistics = (Button) findViewById(R.id.btn_statistics);
		tv_accordance_vehicle = (TextView) findViewById(R.id.tv_accordance_vehicle);
		et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
		taskScheduleYearMonthAdapter = new TaskScheduleYearMonthAdapter(this);
		taskScheduleMotorcadeVehicleAdapter = new TaskScheduleMotorcadeVehicleAdapter(this);
		yearMonthAdapter = new YearMonthAdapter(this);
		lv_month.setAdapter(taskScheduleYearMonthAdapter);
		lv_vehicle.setAdapter(taskScheduleMotorcadeVehicleAdapter);
		lv_year.setAdapter(yearMonthAdapter);
		setListener();
		// The logo path from the common menu is appended to the base URL with its "groupapp" text
		// removed; with no menu or an empty logo path, the bundled motorcade icon is set as the
		// background instead.
		if(MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.logo)){
			imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "")+MyApplication.commonMenu.logo, iv_logo);
		}else{
			iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
		}
		// The first load covers the whole current year, from Jan 1 of year Y to Jan 1 of Y+1.
		// Because + evaluates left to right, currentYear+1 is added as ints before it is joined to
		// the string.
		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		tv_year.setText(currentYear+"");
		requestAccordanceMonth(currentYear+"-01-01", currentYear+1+"-01-01");
	}

	/**
	 * Every clickable header and the statistics button go to onClick, all three lists go to
	 * onItemClick, and the plate field goes to this activity's TextWatcher methods.
	 */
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

		top_tv_mid.setText(R.string.motorcade_year_schedule);
	}

	/**按月请求-车队-任务排版求*/
	private void requestAccordanceMonth(String begin , String end){
		// The dialog is created once and shared by both request methods, so overlapping requests
		// show and dismiss the same dialog.
		if(loadingDialog == null)
		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();
		// Sends the fleet class code and the date range; the last two arguments are fixed here,
		// while the vehicle request passes a plate filter in the last position.
		TaskScheduleMonthParam taskScheduleMonthParam = new TaskScheduleMonthParam(MyApplication.classCode, begin, end,"-1","");
		MyApplication.liteHttp.executeAsync(taskScheduleMonthParam.setHttpListener(new HttpListener<TaskScheduleMonthDayVehicleMode>() {

			@Override
			public void onSuccess(TaskScheduleMonthDayVehicleMode taskScheduleMonthDayVehicleMode,
					Response<TaskScheduleMonthDayVehicleMode> response) {
				
				// Logging has its own try, so a logging failure cannot stop the result from being
				// applied.
				try {
					Logger.e("tony", "Fleet-YearTask Req:" + response.getRequest().createFullUri());
					Logger.e("tony", "Fleet-YearTask Result:" + response.getRawString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (taskScheduleMonthDayVehicleMode != null) {
					if (taskScheduleMonthDayVehicleMode.status == 200) {

						// The cached month list is replaced before generateData reads it, so the
						// chart and the month adapter show the same response.
						taskScheduleMonthDayVehicles = taskScheduleMonthDayVehicleMode.result;
						generateData();
						taskScheduleYearMonthAdapter.setTaskScheduleMonthDayVehicles(taskScheduleMonthDayVehicles);
					} else{
						Global.messageTip(MotorcadeYearTaskScheduleActivity.this, taskScheduleMonthDayVehicleMode.status, Global.message500Type);
					}
				} else
					Toast.makeText(MotorcadeYearTaskScheduleActivity.this, R.string.service_data_exception,
							Toast.LENGTH_LONG).show();
				// Reached on every success path, including an error status and a null body, so the
				// dialog is closed after any response.
				loadingDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException e, Response<TaskScheduleMonthDayVehicleMode> response) {
				super.onFailure(e, response);
				// Failures go to the shared exception handler, and the dialog is then dismissed
				// just as on success.
				new MyHttpExceptHandler(MotorcadeYearTaskScheduleActivity.this).handleException(e);
				Log.e("HttpException:", e.getMessage());
				loadingDialog.dismiss();
			}
		}));
	}
	
	/**按车辆请求-车队-任务排版求*/
	private void requestAccordanceVehicle(String begin , String end, String lpn){
		if(loadingDialog == null)
		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();
		// Same fields as the month request except lpn, which both callers in this class pass as an
		// empty string.
		TaskScheduleVehicleParam taskScheduleVehicleParam = new TaskScheduleVehicleParam(MyApplication.classCode, begin, end,"-1",lpn);
		MyApplication.liteHttp.executeAsync(taskScheduleVehicleParam.setHttpListener(new HttpListener<TaskScheduleMonthDayVehicleMode>() {
			
			@Override
			public void onSuccess(TaskScheduleMonthDayVehicleMode taskScheduleMonthDayVehicleMode,
					Response<TaskScheduleMonthDayVehicleMode> response) {
				
				try {
					Logger.e("tony", "Fleet-Vehicle-YearTask Req:" + response.getRequest().createFullUri());
					Logger.e("tony", "Fleet-Vehicle-YearTask Result:" + response.getRawString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (taskScheduleMonthDayVehicleMode != null) {
					if (taskScheduleMonthDayVehicleMode.status == 200) {
						
						// The new vehicle list reaches the adapter by running the plate filter
						// again with the field's current text; onTextChanged ignores the three
						// index arguments.
						taskScheduleMonthDayVehicles2 = taskScheduleMonthDayVehicleMode.result;
						onTextChanged(et_vehicle_number.getText(), 0, 0, 0);
					} else{
						Global.messageTip(MotorcadeYearTaskScheduleActivity.this, taskScheduleMonthDayVehicleMode.status, Global.message500Type);
					}
				} else
					Toast.makeText(MotorcadeYearTaskScheduleActivity.this, R.string.service_data_exception,
							Toast.LENGTH_LONG).show();
				loadingDialog.dismiss();
			}
			
			@Override
			public void onFailure(HttpException e, Response<TaskScheduleMonthDayVehicleMode> response) {
				super.onFailure(e, response);
				new MyHttpExceptHandler(MotorcadeYearTaskScheduleActivity.this).handleException(e);
				Log.e("HttpException:", e.getMessage());
				loadingDialog.dismiss();
			}
		}));
	}
	
	@Override
	public void onClick(View v) {

		super.onClick(v);
		// tab records the active view (1 by month, 2 by vehicle) so the statistics button knows
		// which request to repeat.
		switch (v.getId()) {
		case R.id.ll_by_month:
		case R.id.tv_accordance_month:
			tab = 1;
			accordanceMonth(true);
			break;
		case R.id.ll_by_vehicle:
		case R.id.tv_accordance_vehicle:
			tab = 2;
			accordanceMonth(false);
			// The vehicle data is fetched on first switch, while the last result was empty, or
			// after each by-month reload; other switches reuse the cached list.
			if(taskScheduleMonthDayVehicles2.size()==0){
				// The range uses currentYear, which is the year last picked from lv_year.
				requestAccordanceVehicle(currentYear+"-01-01", currentYear+1+"-01-01","");
			}
			break;
		case R.id.ll_only_year:
			// getVisibility returns View.VISIBLE, whose value is 0, while the list is showing, so
			// each tap toggles the list and refills it from DateUtil.getYears(3).
			int visibility = lv_year.getVisibility() ;
			yearMonthAdapter.setYearOrMonths(DateUtil.getYears(3));
			if(visibility==0){
				lv_year.setVisibility(View.GONE);
			}else{
				lv_year.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btn_statistics:
		case R.id.ll_only_year_statistics:
			String currentYearStr = tv_year.getText().toString().trim();
			if(!StringUtil.isEmpty(currentYearStr)){
				// Every occurrence of the R.string.year text is removed so that only digits
				// remain; parseInt throws NumberFormatException if anything else is left.
				int currentYear2 = Integer.parseInt(currentYearStr.replaceAll(this.getString(R.string.year), ""));
				int nextYear2 = currentYear2+1;
				if(tab ==1){
					// Only the cached vehicle list is reset here; the vehicle adapter gets new
					// rows only when a later vehicle request succeeds.
					taskScheduleMonthDayVehicles2 = new ArrayList<TaskScheduleMonthDayVehicle>();
					requestAccordanceMonth(currentYear2+"-01-01", nextYear2+"-01-01");
				}else{
					requestAccordanceVehicle(currentYear2+"-01-01", nextYear2+"-01-01", "");
				}
			}else{
				// With an empty year text, no request is made and only the toast appears.
				Toast.makeText(this, R.string.year_no_null, Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.lv_year:
			// Year items are Strings, and parseInt needs them to be plain digits. currentYear
			// changes as soon as a year is picked, before statistics is pressed, so a vehicle-tab
			// fetch right after that already uses the new year.
			String yearStr = (String) parent.getAdapter().getItem(position) ;
			tv_year.setText(yearStr);
			lv_year.setVisibility(View.GONE);
			currentYear = Integer.parseInt(yearStr);
			break;

		default:
			break;
		}

	}
	
	/**
	 * Hides both panels and dims both tab labels first, then shows and highlights only the chosen
	 * one; true selects the month view, false the vehicle view.
	 */
	private void accordanceMonth(boolean flag){
		ll_vehicle.setVisibility(View.GONE);
		ll_month.setVisibility(View.GONE);
		tv_accordance_month_sel.setVisibility(View.INVISIBLE);
		tv_accordance_vehicle_sel.setVisibility(View.INVISIBLE);
		tv_accordance_month.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
		tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
		if(flag){
			ll_month.setVisibility(View.VISIBLE);
			tv_accordance_month.setTextColor(getResources().getColor(R.color.white));
			tv_accordance_month_sel.setVisibility(View.VISIBLE);
		}else{
			ll_vehicle.setVisibility(View.VISIBLE);
			tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.white));
			tv_accordance_vehicle_sel.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Starts at 1 to match the by-month request made in initView.
	 */
	private int tab = 1 ;
	
	@Override
	public void refreshData() {
		
	}
	/**
	 * Latest by-month result; generateData and the month adapter read it.
	 */
	public ArrayList<TaskScheduleMonthDayVehicle> taskScheduleMonthDayVehicles = new ArrayList<TaskScheduleMonthDayVehicle>() ;
	/**
	 * Full, unfiltered vehicle result. onTextChanged derives the visible subset from it, and
	 * onClick fetches again while it is empty.
	 */
	public ArrayList<TaskScheduleMonthDayVehicle> taskScheduleMonthDayVehicles2 = new ArrayList<TaskScheduleMonthDayVehicle>() ;
	ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<VehicleNumber>() ;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		ArrayList<TaskScheduleMonthDayVehicle> taskScheduleMonthDayVehicles_ = new ArrayList<TaskScheduleMonthDayVehicle>() ;
		String vehicle = s.toString().trim() ;
		if(StringUtil.isEmpty(vehicle)){
			taskScheduleMotorcadeVehicleAdapter.setTaskScheduleMonthDayVehicles(taskScheduleMonthDayVehicles2);
		}else{
			for (int i = 0; i < taskScheduleMonthDayVehicles2.size(); i++) {
				TaskScheduleMonthDayVehicle taskScheduleMonthDayVehicle = taskScheduleMonthDayVehicles2.get(i) ;
				if(taskScheduleMonthDayVehicle.lpn.toLowerCase().contains(vehicle.toLowerCase())){
					taskScheduleMonthDayVehicles_.add(taskScheduleMonthDayVehicle) ;
				}
			}
			taskScheduleMotorcadeVehicleAdapter.setTaskScheduleMonthDayVehicles(taskScheduleMonthDayVehicles_);
		}
	}
	@Override
	public void afterTextChanged(Editable s) {}
	
	/**
	 * Builds the month chart from taskScheduleMonthDayVehicles by mapping each month number to its
	 * weightTotal and then drawing one column per month.
	 */
	private void generateData() {

        // Keyed by month number; a later row for the same month overwrites an earlier one, and a
        // blank weightTotal counts as 0.0.
        Map<Integer,Double> jines = new HashMap<Integer, Double>() ;
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
       
			for (int i = 0; i < taskScheduleMonthDayVehicles.size(); i++) {
				TaskScheduleMonthDayVehicle taskScheduleMonthDayVehicle = taskScheduleMonthDayVehicles.get(i) ;
				// month must parse as an integer or parseInt throws; numbers outside 1-12 are
				// stored but never drawn.
				int month = Integer.parseInt(taskScheduleMonthDayVehicle.month);
				if(StringUtil.isEmpty(taskScheduleMonthDayVehicle.weightTotal)){
					jines.put(month, 0.0) ;
				}else{
					jines.put(month, Double.parseDouble(taskScheduleMonthDayVehicle.weightTotal)) ;
				}
			}
			// Always twelve columns, index i for month i+1; a month missing from jines is drawn at
			// 0.
			for (int i = 0; i <= 11; i++) {
			
				values = new ArrayList<SubcolumnValue>();
				 // This loop runs once, so each column has a single subcolumn.
				 for (int k = 0; k < 1; ++k) {
					 int mont2  = i+1;
					 if(!jines.containsKey(mont2)){
						   values.add(new SubcolumnValue(0f, Global.getChartParseColor()));
					 }else{
						 // The Double is converted to float through its string form: 1234.5
						 // becomes "1234.5" and then 1234.5f. Large totals lose precision as
						 // float.
						 SubcolumnValue subcolumnValue = new SubcolumnValue(Float.parseFloat(String.valueOf(jines.get(mont2))), Global.getChartParseColor());
						   values.add(subcolumnValue);
					 }
				   
				  }
		        // X labels read 1 to 12 at positions 0 to 11.
		        axisValues.add(new AxisValue(i).setLabel((i+1) + ""));

		        Column column = new Column(values);
		        column.setHasLabels(hasLabels);
		        column.setHasLabelsOnlyForSelected(hasLabelForSelected);
		        columns.add(column);
		    }
		        data = new ColumnChartData(columns);

		    // hasAxes and hasAxesNames are both true as declared, so this branch runs and names
		    // the axes for month and load unit.
		    if (hasAxes) {
		        Axis axisX = new Axis(axisValues);
		        Axis axisY = new Axis().setHasLines(true);
		        if (hasAxesNames) {
		            axisX.setName(this.getString(R.string.yuefen));
		            axisY.setName(this.getString(R.string.load_unit));
		        }
		        data.setAxisXBottom(axisX);
		        data.setAxisYLeft(axisY);
		    } else {
		        data.setAxisXBottom(null);
		        data.setAxisYLeft(null);
		    }
		        // New data replaces whatever chart an earlier request drew.
		        chart.setColumnChartData(data);
	}
	
	/**
	 * Assigned in initView before the logo is loaded.
	 */
	ImageLoader imageLoader ;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the loading dialog from outliving the activity while a request is
		// still pending.
		if(loadingDialog != null )
			loadingDialog.dismiss();
	}
	
}
