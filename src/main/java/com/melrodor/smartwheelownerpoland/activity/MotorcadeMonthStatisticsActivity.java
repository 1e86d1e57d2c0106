/*
 * Shows a fleet's mileage for one chosen month, either per day as a 31-column bar chart with a
 * list, or per vehicle as a list filtered by the typed plate text. initView wires views and
 * listeners, fills the year and month labels from the launching intent or from today's date, then
 * calls reqDatas. reqDatas turns the displayed year and month into a range from the first of that
 * month to the first of the next. According to tab, it then calls requestAccordanceDay or
 * requestAccordanceVehicle. Their async callbacks replace the shared result lists and refresh the
 * chart and adapters. Picking a year or month only changes the labels until the statistics button
 * calls reqDatas again.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.graphics.Color;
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
import com.melrodor.smartwheelownerpoland.adapter.MotorcadeStatisticsDayAdapter;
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
import com.melrodor.smartwheelownerpoland.model.param.MotorcadeMonthStatisticsVehicleParam;
import com.melrodor.smartwheelownerpoland.model.param.MotorcadeStatisticsDayParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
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
 * Serves as item-click listener for the year and month pickers and as text watcher of the plate
 * field; view clicks arrive through onClick, which runs BaseActivity's handler first.
 */
public class MotorcadeMonthStatisticsActivity extends BaseActivity implements AdapterView.OnItemClickListener,TextWatcher{
	private ColumnChartView chart;
	private ImageView iv_logo;
	ImageLoader imageLoader;
	private TextView tv_motorcade;
	private ListView  lv_day;
	private ListView  lv_month;
	private ListView  lv_vehicle;
	private ListView  lv_year;
	
	/**
	 * Read only by generateData; when false the chart gets no axes at all.
	 */
	private boolean hasAxes = true;  
	private boolean hasAxesNames = true;// 是否要显示坐标轴的名称
	
	private TextView  tv_accordance_day;
	private TextView  tv_year;
	private TextView  tv_accordance_vehicle;
	private TextView  tv_month;
	private Button btn_statistics;
	private EditText et_vehicle_number;
	
	private YearMonthAdapter yearAdapter ;
	private YearMonthAdapter monthAdapter;
	private MotorcadeStatisticsDayAdapter motorcadeStatisticsDayAdapter;
	private MotorcadeStatisticsVehicleAdapter motorcadeStatisticsVehicleAdapter;
	/**
	 * Selected view: 1 means by day, 2 means by vehicle. onClick sets it before switching panels,
	 * and reqDatas uses it to choose which request to send.
	 */
	private int tab = 1;
	/**
	 * Day records from the last successful by-day response; generateData and the day list both
	 * read this field.
	 */
	ArrayList<MotorcadeStatisticsMonth> motorcadeStatisticsDays = new ArrayList<MotorcadeStatisticsMonth>();
	/**
	 * Unfiltered vehicle records from the last by-vehicle response. onTextChanged filters it for
	 * display, and an empty list makes the by-vehicle tab fetch again.
	 */
	ArrayList<MotorcadeStatisticsVehicle> motorcadeStatisticsVehicles = new ArrayList<MotorcadeStatisticsVehicle>();
	ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<VehicleNumber>();
	
	private int currentYear;
	private int currentMonth;
	/**
	 * Month after currentMonth, wrapping so that 12 is followed by 1.
	 */
	private int currentNextMonth;
	/**
	 * True when the intent carries isLink; the labels then come from the intent's beginTime
	 * instead of today.
	 */
	private boolean isLink = false;
	/**
	 * A single dialog is kept: each request dismisses the previous one before showing its own, and
	 * callbacks dismiss whichever dialog the field holds when they run.
	 */
	private LoadingDialog loadingDialog;
	private View  tv_accordance_month_sel;
	private View tv_accordance_vehicle_sel;
	private ColumnChartData data;
	/**
	 * Passed to every column; while both flags are false no value labels are drawn on the bars.
	 */
	private boolean hasLabels = false;
	private boolean hasLabelForSelected=false;//是否需要显示选中的结果
	private TextView tv_total_mileage;
	private TextView tv_total_mileage2;

	@Override
	public void initView() {
		setContentView(R.layout.activity_motorcade_month_statistics);
		isLink = getIntent().getBooleanExtra("isLink", false);
		tv_accordance_month_sel = findViewById(R.id.tv_accordance_month_sel);
		tv_accordance_vehicle_sel = findViewById(R.id.tv_accordance_vehicle_sel);
		chart = (ColumnChartView) findViewById(R.id.chart);
		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		imageLoader=ImageLoader.getInstance();
		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		tv_motorcade.setText(MyApplication.groupName);
		ll_only_year = findViewById(R.id.ll_only_year);
		ll_month = findViewById(R.id.ll_month);
		tv_total_mileage = (TextView) findViewById(R.id.tv_total_mileage);
		tv_total_mileage2 = (TextView) findViewById(R.id.tv_total_mileage2);
		// Chinese locale shows the label without a unit; other locales append the unit from
		// UnitUtil, matching the converted values in generateData.
		if (MyApplication.isChinese) {
			tv_total_mileage.setText(R.string.total_mileage2);
			tv_total_mileage2.setText(R.string.total_mileage2);
		}else {
			tv_total_mileage.setText(getString(R.string.total_mileage2) +"(" + UnitUtil.getMileageUnit(this) + ")");
			tv_total_mileage2.setText(getString(R.string.total_mileage2) +"(" + UnitUtil.getMileageUnit(this) + ")");
		}
		btn_statistics = (Button) findViewById(R.id.btn_statistics);
		
		ll_day = findViewById(R.id.ll_day);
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
		
		motorcadeStatisticsDayAdapter = new MotorcadeStatisticsDayAdapter(this);
		motorcadeStatisticsVehicleAdapter = new MotorcadeStatisticsVehicleAdapter(this);
		yearAdapter = new YearMonthAdapter(this);
		monthAdapter = new YearMonthAdapter(this);
		lv_day.setAdapter(motorcadeStatisticsDayAdapter);
		lv_vehicle.setAdapter(motorcadeStatisticsVehicleAdapter);
		lv_year.setAdapter(yearAdapter);
		lv_month.setAdapter(monthAdapter);
		setListener();
		// Logo URL is the base URL with "groupapp" removed plus the menu's logo path; without a
		// menu or logo the bundled icon is shown.
		if(MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.logo))
		{
			imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp","")+MyApplication.commonMenu.logo, iv_logo);
		}else
		{
			iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
		}

		// Linked launch: only the year and month of beginTime set the labels. An unparsable date
		// is logged and leaves the labels unchanged.
		if(isLink){
			beginTime = getIntent().getStringExtra("beginTime");
			endTime = getIntent().getStringExtra("endTime");
			if(!StringUtil.isEmpty(beginTime)){
    			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    			try {
					Date beginDate = df.parse(beginTime);
					// Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1.
					tv_year.setText(""+(beginDate.getYear()+1900));
					tv_month.setText(DateUtil.getMonth(beginDate.getMonth()+1,this));
				} catch (ParseException e) {
					e.printStackTrace();
					Log.e("ParseException", e.getMessage());
				}
			}
		}else{
        	Calendar ca = Calendar.getInstance();
        	currentYear = ca.get(Calendar.YEAR);
         
        	// Calendar months are zero-based, so +1 gives 1 to 12 as DateUtil.getMonth expects.
        	currentMonth = ca.get(Calendar.MONTH)+1;
        	if(currentMonth == 12){
        		currentNextMonth = 1;
        	}else{
        		currentNextMonth = currentMonth+1;
        	}
        	tv_year.setText(""+currentYear);
        	tv_month.setText(DateUtil.getMonth(currentMonth,this));
        	
        	// Only stores the fields; reqDatas recomputes its own range from the year and month
        	// labels.
        	beginTime = currentYear+"-"+currentNextMonth+"-"+"1";
        	endTime = currentYear+"-"+currentMonth+"-"+"1";
		}
    	
		// tab is still 1 here, so the first load requests the by-day data.
		reqDatas();
	}
	
	/**
	 * Each listener is the activity itself; onClick and onItemClick then dispatch on the view id.
	 */
	private void setListener() {
		ll_only_year.setOnClickListener(this);
		tv_accordance_day.setOnClickListener(this);
		tv_accordance_vehicle.setOnClickListener(this);
		ll_vehicle_number.setOnClickListener(this);
		btn_statistics.setOnClickListener(this);
		lv_year.setOnItemClickListener(this);
		lv_month.setOnItemClickListener(this);
		et_vehicle_number.addTextChangedListener(this);
		ll_month.setOnClickListener(this);
	}

	@Override
	public void refreshData() {
		
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.motorcade_Month_statistics);
	}
	
	
	/**
	 * 生成数据
	 */
	private void generateData() {
		// Maps day of month to mileage. An empty mileage counts as 0, a repeated day keeps its
		// last record, and non-Chinese locales convert the value through UnitUtil.
		HashMap<Integer, Double> lineValueMap = new HashMap<Integer, Double>();
		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;
		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		List<Float> valueMax = new ArrayList<Float>();
		for(int i=0;i<motorcadeStatisticsDays.size();i++)
		{
			MotorcadeStatisticsMonth m = motorcadeStatisticsDays.get(i);
			// Integer.parseInt throws on a non-numeric day, which stops the chart from being
			// built.
			int day = Integer.parseInt(m.day);
			if (StringUtil.isEmpty(m.mileTotal)) {
				lineValueMap.put(day, 0d);
			}else {
				if (MyApplication.isChinese) {
					lineValueMap.put(day, Double.parseDouble(m.mileTotal));
				}else {
					lineValueMap.put(day, Double.parseDouble(UnitUtil.getMileageValue(m.mileTotal, this)));
				}
			}
		}
		// Always builds 31 columns, index i for day i+1, so shorter months show trailing zero bars
		// and days above 31 are dropped. For example, records for day 1 with 12.5 and day 3 with 4
		// give bars 12.5, 0, 4, then zeros.
		for (int i = 0; i <= 30; ++i) {
			values = new ArrayList<SubcolumnValue>();
			// Runs once, so each column holds exactly one subcolumn.
			for (int j = 0; j < 1; ++j) {
				if (!lineValueMap.containsKey(i+1)) {
					values.add(new SubcolumnValue(0, Color.parseColor("#238ffe")));
				}else{
					// Converts the Double to float through its string form; 12.5 becomes 12.5f.
					values.add(new SubcolumnValue(Float.parseFloat(String.valueOf(lineValueMap.get(i+1))), Color.parseColor("#238ffe")));
				}
			}
		
			// Axis value i is labelled with the day number i+1, so the labels match the columns.
			axisValues.add(new AxisValue(i).setLabel(""+(i+1)));
			Column column = new Column(values);
			column.setHasLabels(hasLabels);
			column.setHasLabelsOnlyForSelected(hasLabelForSelected);
			columns.add(column);
		}
		
		// Replaces the previous chart data entirely on every call.
		data = new ColumnChartData(columns);
		
		if (hasAxes) {
			Axis axisX = new Axis(axisValues);
			Axis axisY = new Axis().setHasLines(true);
			if (hasAxesNames) {
				axisX.setName(getString(R.string.date2));
				if (MyApplication.isChinese) {
					axisY.setName(getString(R.string.mileage_unit));
				}else {
					axisY.setName(getString(R.string.mileage_unit)+"(" + UnitUtil.getMileageUnit(this) + ")");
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
	
	private String beginTime;
	private String endTime;
	/**
	 * 
	 * @Title: requestAccordanceDay 
	 * @Description: 按日统计月里程数据
	 */
	private void requestAccordanceDay(String beginTime,String endTime)
	{
		// Closes any dialog still open from an earlier request so only one shows.
		if (loadingDialog != null) loadingDialog.dismiss();
		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(
			new MotorcadeStatisticsDayParam(MyApplication.classCode,beginTime,endTime).setHttpListener(new HttpListener<MotorcadeStatisticsMonthModel>() {

				@Override
				public void onSuccess(MotorcadeStatisticsMonthModel t, Response<MotorcadeStatisticsMonthModel> response) {
					// A null body and a non-200 status are reported differently; in both cases the
					// previous chart and list stay as they were.
					if(t != null)
					{
						if(t.status == 200)
						{
							// generateData reads the field, so it must run after this assignment.
							motorcadeStatisticsDays = t.result;
							generateData();
							motorcadeStatisticsDayAdapter.setVehicleStatisticsMonths(motorcadeStatisticsDays);
						}
						else
						{
							Global.messageTip(MotorcadeMonthStatisticsActivity.this, t.status, Global.message500Type);
						}
					}
					else
					{
						Toast.makeText(MotorcadeMonthStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
					}
					// Reached on every success path, including error statuses.
					loadingDialog.dismiss();
				}

				@Override
  				public void onFailure(HttpException e, Response<MotorcadeStatisticsMonthModel> response) {
  					super.onFailure(e, response);
  					new MyHttpExceptHandler(MotorcadeMonthStatisticsActivity.this).handleException(e);
  					Log.e("HttpException:", e.getMessage());
  					loadingDialog.dismiss();
  				}
  				
			})
		);
	}
	
	/**
	 * 
	 * @Title: requestAccordanceVehicle 
	 * @param beginTime
	 * @param endTime
	 * @param lpn
	 */
	private void requestAccordanceVehicle(String beginTime,String endTime,String lpn)
	{
		// Same dialog handling as the by-day request.
		if (loadingDialog != null) loadingDialog.dismiss();
		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(
			new MotorcadeMonthStatisticsVehicleParam(MyApplication.classCode,beginTime,endTime,lpn)
			.setHttpListener(new HttpListener<MotorcadeStatisticsVehicleModel>() {

				@Override
				public void onSuccess(MotorcadeStatisticsVehicleModel t, Response<MotorcadeStatisticsVehicleModel> response) {
					if(t != null)
					{
						if(t.status == 200)
						{
							motorcadeStatisticsVehicles = t.result;
							// Reapplies the current plate filter to the new results, so text typed
							// before the response arrived is respected.
							onTextChanged(et_vehicle_number.getText(), 0, 0, 0);
						}
						else
						{
							Global.messageTip(MotorcadeMonthStatisticsActivity.this, t.status, Global.message500Type);
						}
					}
					else
					{
						Toast.makeText(MotorcadeMonthStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
					}
					loadingDialog.dismiss();
				}

				@Override
  				public void onFailure(HttpException e, Response<MotorcadeStatisticsVehicleModel> response) {
  					super.onFailure(e, response);
  					new MyHttpExceptHandler(MotorcadeMonthStatisticsActivity.this).handleException(e);
  					Log.e("HttpException:", e.getMessage());
  					loadingDialog.dismiss();
  				}
  				
			})
		);
	}

	
	private View ll_day,ll_vehicle;
	private View ll_vehicle_number,ll_only_year,ll_month;
	@Override
	public void onClick(View v) {
		super.onClick(v);
		String beginTime;
		String endTime;
		switch (v.getId()) {
		case R.id.ll_only_year:
			// Toggles the year list and refills it each time from DateUtil.getYears(3).
			int visibility = lv_year.getVisibility();
			yearAdapter.setYearOrMonths(DateUtil.getYears(3));
			if (visibility==View.VISIBLE) {
				lv_year.setVisibility(View.GONE);
			}else {
				lv_year.setVisibility(View.VISIBLE);
			}
			break;
			
		// Only switches panels; data already loaded for the day tab stays.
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
			// by-day reload. Later switches show the cached list until the statistics button
			// triggers reqDatas.
			if(motorcadeStatisticsVehicles.size()==0){
				String yearStr = tv_year.getText().toString().trim();
				String monthStr = tv_month.getText().toString().trim();
				if (!StringUtil.isEmpty(yearStr)) {
					// Same range derivation as reqDatas; the localized year word is stripped from
					// the label before parsing.
					int year = Integer.parseInt(yearStr.replaceAll(getString(R.string.year),""));
					if (!StringUtil.isEmpty(monthStr)) {
						int month = DateUtil.parseMonth(this, monthStr);
						String nextMonth;
						String nextYear;
						if (month==12) {
							nextMonth = "1";
							nextYear = (year+1)+"";
						}else {
							nextMonth = (month+1)+"";
							nextYear = year+"";
						}
						beginTime = year+"-"+month+"-01";
						endTime = nextYear+"-"+nextMonth+"-01";
						requestAccordanceVehicle(beginTime, endTime,"");
					}else {
						Toast.makeText(this, R.string.month_no_null, Toast.LENGTH_LONG).show();
					}
				}else {
					Toast.makeText(this, R.string.year_no_null, Toast.LENGTH_LONG).show();
				}
			}
			
			
			break;
		// Reloads data for whichever tab is currently selected.
		case R.id.btn_statistics:
		case R.id.ll_only_year_statistics:
			reqDatas();
			break;
			
		case R.id.ll_month:
			// Toggles the month list and refills it each time from DateUtil.getMonths.
			int visibility2 = lv_month.getVisibility();
			monthAdapter.setYearOrMonths(DateUtil.getMonths());
			if (visibility2==View.VISIBLE) {
				lv_month.setVisibility(View.GONE);
			}else {
				lv_month.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * @Title: reqDatas 请求里程数据
	 */
	private void reqDatas() {
		// Takes the range from the labels, so a year or month picked in the lists takes effect
		// here.
		String yearStr = tv_year.getText().toString().trim();
		String monthStr = tv_month.getText().toString().trim();
		String beginTime ;
		String endTime;
		if (!StringUtil.isEmpty(yearStr)) {
			// Removes the localized year word first; any other non-digit text makes parseInt
			// throw.
			int year = Integer.parseInt(yearStr.replaceAll(getString(R.string.year),""));
			if (!StringUtil.isEmpty(monthStr)) {
				int month = DateUtil.parseMonth(this, monthStr);
				String nextMonth;
				String nextYear;
				// December rolls to January of the next year: for year Y, month 12 gives Y-12-01
				// to (Y+1)-1-01, while month 3 gives Y-3-01 to Y-4-01, without zero padding.
				if (month==12) {
					nextMonth = "1";
					nextYear = (year+1)+"";
				}else {
					nextMonth = (month+1)+"";
					nextYear = year+"";
				}
				beginTime = year+"-"+month+"-01";
				endTime = nextYear+"-"+nextMonth+"-01";
				if(tab == 1){
					// The cached vehicles belong to the previous query, so the next switch to the
					// by-vehicle view fetches them again for this month.
					motorcadeStatisticsVehicles = new ArrayList<MotorcadeStatisticsVehicle>();
					requestAccordanceDay(beginTime,endTime);
				}else{
					// An empty plate requests all vehicles; narrowing by plate happens locally in
					// onTextChanged.
					requestAccordanceVehicle(beginTime, endTime,"");
				}
			}else {
				Toast.makeText(this, R.string.month_no_null, Toast.LENGTH_LONG).show();
			}
		}else {
			Toast.makeText(this, R.string.year_no_null, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Switches between the by-day and by-vehicle views.
	 */
	private void accordanceMonth(boolean b) {
		// Resets both tabs first, so after the branch exactly one panel, indicator and white title
		// remain.
		ll_vehicle.setVisibility(View.GONE);
		ll_day.setVisibility(View.GONE);
		tv_accordance_month_sel.setVisibility(View.INVISIBLE);
		tv_accordance_vehicle_sel.setVisibility(View.INVISIBLE);
		tv_accordance_day.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
		tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
		if (b) {
			ll_day.setVisibility(View.VISIBLE); 
			tv_accordance_day.setTextColor(getResources().getColor(R.color.white));
			tv_accordance_month_sel.setVisibility(View.VISIBLE);
		}else {
			ll_vehicle.setVisibility(View.VISIBLE); 
			tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.white));
			tv_accordance_vehicle_sel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 选择年份和月份
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		switch (parent.getId()) {
		case R.id.lv_year:
			// Picking only updates the label and hides the list; no request is sent until reqDatas
			// runs.
			String year = (String) parent.getAdapter().getItem(position);
			tv_year.setText(year);
			lv_year.setVisibility(View.GONE);
			// parseInt needs the picked item to be digits only.
			currentYear = Integer.parseInt(year);
			break;

		case R.id.lv_month:
			String month = (String) parent.getAdapter().getItem(position);
			tv_month.setText(month);
			lv_month.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}
	/**
	 * 搜索车辆信息
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		ArrayList< MotorcadeStatisticsVehicle> vS = new ArrayList< MotorcadeStatisticsVehicle>();
		// Called both while typing and after each vehicle response. A blank or whitespace-only
		// text shows the full cached list; otherwise plates match by case-insensitive substring,
		// so "ab" matches "XAB12".
		String lpn = s.toString().trim();
		if(StringUtil.isEmpty(lpn))
		{
			motorcadeStatisticsVehicleAdapter.setMotorcadeStatisticsVehicles(motorcadeStatisticsVehicles);
		}
		else
		{
			for(int i=0;i<motorcadeStatisticsVehicles.size();i++)
			{
				MotorcadeStatisticsVehicle vM = motorcadeStatisticsVehicles.get(i);
				if(vM.lpn.toLowerCase().contains(lpn.toLowerCase()))
				{
					vS.add(vM);
				}
			}
			motorcadeStatisticsVehicleAdapter.setMotorcadeStatisticsVehicles(vS);
		}
	}
	
	
	
	/**
	 * Required by TextWatcher; all filtering happens in onTextChanged.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	
	}

	/**
	 * Required by TextWatcher; left empty for the same reason.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
