/*
 * Shows one vehicle's figures for a single calendar day and lets the user move between days and
 * open event lists. initView reads the MyMotorcade extra, wires the views, sets the day to today
 * and calls request. request clears the figures, asks the server for the window from beginTime to
 * endTime, and fills the views and the mileage timeline from the reply. The arrow buttons, the
 * date list and onItemClick each move beginTime and endTime, then call setArrow before request.
 * onClick opens trace lists for that same window, using the shared date fields and the texts that
 * request wrote.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.dialog.MessagePhoneDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MyMotorcade;
import com.melrodor.smartwheelownerpoland.model.Time;
import com.melrodor.smartwheelownerpoland.model.VehicleInfo;
import com.melrodor.smartwheelownerpoland.model.VehicleInfoModel;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.model.param.VehicleInfoParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.melrodor.smartwheelownerpoland.view.AllListView;
import com.melrodor.smartwheelownerpoland.view.TimeView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 车辆信息 页面
 */
public class VehicleInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Parses the full timestamps of each mileDetails entry in request; used together with hFormat
	 * to reduce them to hours.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Day-only format used for tv_date, beginTime, endTime and the date arithmetic in initView,
	 * onClick and onItemClick.
	 */
	SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat hmFormat = new SimpleDateFormat("HH:mm");
	/**
	 * Yields the hour of a parsed timestamp as a two-digit string, which request turns into an int
	 * for the timeline.
	 */
	SimpleDateFormat hFormat = new SimpleDateFormat("HH");
	/**
	 * Last successful server result; null until a 200 reply with a result arrives, and read later
	 * by the trace playback click.
	 */
	private VehicleInfo vehicleInfo;
	/**
	 * One Calendar reused by every date change; each use calls setTime first, so no earlier value
	 * carries over.
	 */
	private Calendar calendar;
	private TextView tv_mile_unit;						// 油耗里程 > 总里程单位
	private String beginTime;							// 开始时间
	/**
	 * Reassigned to the day after beginTime wherever beginTime changes, so each request covers one
	 * whole day.
	 */
	private String endTime;								// 结束时间
	private String currentTime;							// 当前时间
	private TimeView timeview_mile,timeview_time;		// 自定义时间轴
	/**
	 * Hours of day with recorded mileage, gathered in request and passed to timeview_mile;
	 * initValue clears it so days do not mix.
	 */
	ArrayList<Integer> hours = new ArrayList<>();
	private AllListView lv_date;						// 时间列表
	private ImageView iv_date;							// 时间列表箭头
	private YearMonthAdapter dateAdapter;				// 时间适配器
	private LoadingDialog loadingDialog;				// 等待
	private MyMotorcade myMotorcade;					// 车辆信息
	private TextView tv_date,tv_in_out_tuogua,tv_bind_lpn;
	private TextView tv_subtract_date;					// 日期前面一天
	private TextView tv_added_date;						// 日期后面一天
	private TextView tv_today_fuel;						// 当日油耗
	private TextView tv_hundred_fuel;					// 百公里油耗
	private TextView tv_today_driver_time_length;		// 当日驾驶时长
	private TextView tv_today_task;						// 当日任务
	private TextView tv_added_fuel;						// 加油
	private TextView tv_in_area;						// 进出区域
	private TextView tv_subtract_fuel;					// 减油
	private TextView tv_overspeed;						// 超速
	private TextView tv_leakage;						// 紧急漏气事件
	private TextView tv_high_temperature;				// 高温
	private TextView tv_hight_pressure;					// 高压
	private TextView tv_low_pressure;					// 低压
	private TextView tv_phone;							// 电话
	private TextView tv_driver_info;					// 司机信息
	private TextView tv_mile;							// 里程
	private TextView tv_fuel_unit,tv_today_driver_time_length_unit,tv_hundred_fuel_unit;
	private View ll_add_fuel,ll_in_out_area,ll_subtract_fuel,ll_overspeed,ll_leakage,ll_high_temperature,ll_hight_pressure,ll_low_pressure;
	private View ll_vehicle_data,ll_trace_play_back,ll_vehicle_event;
	private View ll_in_out_tuogua;
	private View v_add_fuel_line,v_subtract_fuel_line;
	private View ll_tuogua_event;

	/**
	 * Order matters here: the views must exist before setListener, and myMotorcade must be read
	 * before init and request use it.
	 */
	@Override
	public void initView() {
		setContentView(R.layout.activity_vehicle_info);
		// The rest of the activity reads the id, plate and headFlag of this object, so the caller
		// must supply the extra.
		myMotorcade = (MyMotorcade) this.getIntent().getSerializableExtra("MyMotorcade");		// 获取车辆信息
		ll_vehicle_data = findViewById(R.id.ll_vehicle_data);
		ll_trace_play_back = findViewById(R.id.ll_trace_play_back);
		ll_vehicle_event = findViewById(R.id.ll_vehicle_event);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_in_out_tuogua = (TextView) findViewById(R.id.tv_in_out_tuogua);
		tv_mile_unit = (TextView) findViewById(R.id.tv_mile_unit);
		ll_in_out_tuogua = findViewById(R.id.ll_in_out_tuogua);
		v_add_fuel_line = findViewById(R.id.v_add_fuel_line);
		v_subtract_fuel_line = findViewById(R.id.v_subtract_fuel_line);
		ll_tuogua_event = findViewById(R.id.ll_tuogua_event);
		tv_subtract_date = (TextView) findViewById(R.id.tv_subtract_date);
		tv_added_date = (TextView) findViewById(R.id.tv_added_date);
		tv_today_fuel = (TextView) findViewById(R.id.tv_today_fuel);
		tv_hundred_fuel = (TextView) findViewById(R.id.tv_hundred_fuel);
		tv_today_driver_time_length = (TextView) findViewById(R.id.tv_today_driver_time_length);
		tv_today_task = (TextView) findViewById(R.id.tv_today_task);
		tv_added_fuel = (TextView) findViewById(R.id.tv_added_fuel);
		tv_in_area = (TextView) findViewById(R.id.tv_in_out_area);
		tv_subtract_fuel = (TextView) findViewById(R.id.tv_subtract_fuel);
		tv_overspeed = (TextView) findViewById(R.id.tv_overspeed);
		tv_leakage = (TextView) findViewById(R.id.tv_leakage);
		tv_high_temperature = (TextView) findViewById(R.id.tv_high_temperature);
		tv_hight_pressure = (TextView) findViewById(R.id.tv_hight_pressure);
		tv_low_pressure = (TextView) findViewById(R.id.tv_low_pressure);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_driver_info = (TextView) findViewById(R.id.tv_driver_info);
		tv_mile = (TextView) findViewById(R.id.tv_mile);
		ll_add_fuel = findViewById(R.id.ll_add_fuel);			// 加油事件
		ll_in_out_area = findViewById(R.id.ll_in_out_area);		// 进出区域事件
		ll_subtract_fuel = findViewById(R.id.ll_subtract_fuel);	// 减油事件
		ll_overspeed = findViewById(R.id.ll_overspeed);			// 超速事件
		ll_leakage = findViewById(R.id.ll_leakage);				// 紧急漏气事件
		ll_high_temperature = findViewById(R.id.ll_high_temperature);	// 高温事件
		ll_hight_pressure = findViewById(R.id.ll_hight_pressure);		// 高压事件
		ll_low_pressure = findViewById(R.id.ll_low_pressure);			// 低压事件
		tv_today_driver_time_length_unit = (TextView) findViewById(R.id.tv_today_driver_time_length_unit);
		tv_hundred_fuel_unit = (TextView) findViewById(R.id.tv_hundred_fuel_unit);
		tv_fuel_unit = (TextView) findViewById(R.id.tv_fuel_unit);
		lv_date = (AllListView) findViewById(R.id.lv_date);								// 时间列表控件
		dateAdapter = new YearMonthAdapter(this);
		lv_date.setAdapter(dateAdapter);
		// Fills the drop-down date list from the current timestamp, formatted with sdf.
		dateAdapter.setYearOrMonths(DateUtil.getDate(sdf.format(new Date())));	// 设置时间列表数据
		timeview_mile = (TimeView) findViewById(R.id.timeview_mile);		// 时间轴控件
		timeview_time = (TimeView) findViewById(R.id.timeview_time);		// 时间轴控件
		tv_bind_lpn = (TextView) findViewById(R.id.tv_bind_lpn);
		// 初始化时间轴控件
		timeview_mile.initData(null);		// 初始化时间轴控件
		// Together with initData(null) on the mileage view, this resets both timelines to an empty
		// state before any data arrives.
		timeview_time.setText(null);		// 初始化驾驶时长文字显示
		// 获取系统时间
		calendar = Calendar.getInstance();
		// Today's date is formatted and parsed back, so the calendar sits at midnight; adding one
		// day then gives endTime, e.g. day D at 00:00 to day D+1.
		try {
			currentTime = ymdFormat.format(new Date());
			beginTime = currentTime;
			calendar.setTime(ymdFormat.parse(beginTime));
			calendar.add(Calendar.DATE, 1);
			endTime = ymdFormat.format(calendar.getTime());
		} catch (Exception e) {}
		// isRightArrowOnclick still has its default false here, so the "next day" button refuses
		// to move past today until setArrow sets it.
		tv_date.setText(currentTime);
		setListener();		// 设置监听器
		// 设置司机名称【手机号】
		if (StringUtil.isEmpty(myMotorcade.driverName) || StringUtil.isEmpty(myMotorcade.driverPhone)) {
			// The driver line stays blank unless both name and phone are present; when both are
			// present they are joined with no separator.
			tv_driver_info.setText("");
		}else {
			tv_driver_info.setText(myMotorcade.driverName + myMotorcade.driverPhone);
		}
		// Chinese mode uses the fixed kilometre label; other locales ask UnitUtil for the user's
		// mileage unit.
		if(MyApplication.isChinese){
			tv_mile_unit.setText(R.string.gongli);
		}else {
			tv_mile_unit.setText(UnitUtil.getMileageUnit(this));
		}
		// init adjusts which sections are visible, the permission check may show the system
		// dialog, and request starts loading the data.
		init();
		checkSelfPermission();
		request();		// 加载(列表、车辆事件数据)
	}

	/**
	 * Picks the sections to show from headFlag: 2 hides the data and event sections, 0 hides only
	 * the trailer event row, and any other value shows it.
	 */
	private void init() {
		if(myMotorcade!=null&&myMotorcade.headFlag==2){
			ll_vehicle_data.setVisibility(View.GONE);
			ll_vehicle_event.setVisibility(View.GONE);
		}else {
			//隐藏拖挂事件
			if(myMotorcade.headFlag == 0){
				// The trailer event row is hidden for headFlag 0.
				ll_tuogua_event.setVisibility(View.GONE);
			}else {
				ll_tuogua_event.setVisibility(View.VISIBLE);
			}
			ll_vehicle_data.setVisibility(View.VISIBLE);
			ll_add_fuel.setVisibility(View.VISIBLE);
			ll_subtract_fuel.setVisibility(View.VISIBLE);
			v_subtract_fuel_line.setVisibility(View.VISIBLE);
			v_add_fuel_line.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Asks for CALL_PHONE up front, which the call dialog opened from the driver line relies on;
	 * before API 23 the permission is granted at install time, so no request is made.
	 */
	private void checkSelfPermission() {
		int hasCallPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);  //检验是否有电话权限
		if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {    //没有电话权限
			if (Build.VERSION.SDK_INT >= 23) {    //需要动态获取电话权限
				// Request code 111; the result is not handled in this class.
				requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
			}
		}
	}

	/**
	 * Every tappable view routes to onClick, and the date list routes to onItemClick.
	 */
	private void setListener() {
		tv_subtract_date.setOnClickListener(this);
		tv_added_date.setOnClickListener(this);
		ll_add_fuel.setOnClickListener(this);
		ll_in_out_area.setOnClickListener(this);
		ll_subtract_fuel.setOnClickListener(this);
		ll_overspeed.setOnClickListener(this);
		ll_leakage.setOnClickListener(this);
		ll_high_temperature.setOnClickListener(this);
		ll_hight_pressure.setOnClickListener(this);
		tv_driver_info.setOnClickListener(this);
		tv_phone.setOnClickListener(this);
		ll_low_pressure.setOnClickListener(this);
		tv_date.setOnClickListener(this);
		lv_date.setOnItemClickListener(this);
		tv_phone.setOnClickListener(this);
		ll_in_out_tuogua.setOnClickListener(this);
		ll_trace_play_back.setOnClickListener(this);
	}

	/**
	 * Shows the plate number as the title when one is known, otherwise the generic vehicle-info
	 * title.
	 */
	@Override
	public void changeTopBarValue() {
		if(myMotorcade!=null&&!StringUtil.isEmpty(myMotorcade.lpn)){
			top_tv_mid.setText(myMotorcade.lpn);
		}else {
			top_tv_mid.setText(R.string.vehicle_info);
		}
	}

	/**
	 * 	根据车辆id，开始、结束时间，请求车辆信息相关数据
	 */
	private void request() {
		// Clears the old values first, so the screen shows placeholders rather than the previous
		// day's figures while the call runs.
		initValue();
		// A new dialog is made on each call; the callbacks dismiss it at each early return, at the
		// end of success, and on failure.
		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();
		// The server gets the class code, vehicle id, the day window and headFlag; the reply is
		// parsed into a VehicleInfoModel.
		MyApplication.liteHttp.executeAsync(new VehicleInfoParam(MyApplication.classCode,myMotorcade.vid,beginTime,endTime
				,myMotorcade.headFlag).setHttpListener(new HttpListener<VehicleInfoModel>() {
			@Override
			public void onSuccess(VehicleInfoModel data,Response<VehicleInfoModel> response) {
				VehicleInfoModel vehicleInfoModel = data;
				ArrayList<Time> timeList = new ArrayList<Time>();
				// A null body leaves the placeholders written by initValue in place.
				if (vehicleInfoModel == null) {
					loadingDialog.dismiss();
					return;
				}
				// Only status 200 carries data; any other status goes to Global.messageTip further
				// down.
				if (vehicleInfoModel.status == 200) {
					vehicleInfo = vehicleInfoModel.result;
					if (vehicleInfo == null) {
						loadingDialog.dismiss();
						return;
					}
					// Total mileage is rounded by StringUtil.retainTwo, then converted to the
					// user's unit outside Chinese mode.
					if (StringUtil.isEmpty(vehicleInfo.mileTotal)) {
						tv_mile.setText("");
					}else{
						if(MyApplication.isChinese){
							tv_mile.setText(StringUtil.retainTwo(vehicleInfo.mileTotal));
						}else {
							tv_mile.setText(UnitUtil.getMileageValue(StringUtil.retainTwo(vehicleInfo.mileTotal),VehicleInfoActivity.this));
						}
					}
					if (MyApplication.isChinese){
						tv_fuel_unit.setText(R.string.sheng);
					}else {
						tv_fuel_unit.setText(UnitUtil.getVolumeUnit(VehicleInfoActivity.this));
					}
					// With no fuel total, the unit label is hidden so that no unit stands alone
					// next to an empty value.
					if (StringUtil.isEmpty(vehicleInfo.fuelTotal)) {
						tv_today_fuel.setText("");
						tv_fuel_unit.setVisibility(View.GONE);
					}else{
						if(MyApplication.isChinese){
							tv_today_fuel.setText(vehicleInfo.fuelTotal);
						}else {
							tv_today_fuel.setText(UnitUtil.getVolumeValue(vehicleInfo.fuelTotal,VehicleInfoActivity.this));
						}
						tv_fuel_unit.setVisibility(View.VISIBLE);
					}
					// Per-hundred consumption gets its unit label from the same language check,
					// e.g. L/100km in Chinese mode.
					if (StringUtil.isEmpty(vehicleInfo.fuelPerHundred)) {
						tv_hundred_fuel.setText("");
						tv_hundred_fuel_unit.setVisibility(View.GONE);
					}else{
						if(MyApplication.isChinese){
							tv_hundred_fuel.setText(vehicleInfo.fuelPerHundred);
							tv_hundred_fuel_unit.setText(R.string.L100km);
						}else {
							tv_hundred_fuel.setText(UnitUtil.getFuelComsumptionValue(vehicleInfo.fuelPerHundred,VehicleInfoActivity.this));
							tv_hundred_fuel_unit.setText(UnitUtil.getFuelComsumptionUnit(VehicleInfoActivity.this));
						}
						tv_hundred_fuel_unit.setVisibility(View.VISIBLE);
					}
					// timeTotal arrives as whole seconds, so a non-numeric value would make
					// parseInt throw.
					if (StringUtil.isEmpty(vehicleInfo.timeTotal)) {
						tv_today_driver_time_length.setText("");
						tv_today_driver_time_length_unit.setVisibility(View.GONE);
					} else {
						// Example: 5400 seconds gives 5400/3600 = 1.5, formatted as "1.50" with a
						// '.' separator, then handed to DateUtil.hourToHourMin for display.
						int timeTotal = Integer.parseInt(vehicleInfo.timeTotal);
						// The format takes its symbols from Locale.UK so that the decimal
						// separator is '.'; the default locale of the process is left as it is.
						DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK));
						//将原来的秒转化成小时
						String timeTotalStr = decimalFormat.format((float)timeTotal/3600);
						tv_today_driver_time_length.setText(DateUtil.hourToHourMin(timeTotalStr,VehicleInfoActivity.this));
						tv_today_driver_time_length_unit.setVisibility(View.VISIBLE);
					}
					// Shown as completed/total, e.g. "3/5"; the row is blank only when both parts
					// are empty.
					if (StringUtil.isEmpty(vehicleInfo.taskCompleted)&&StringUtil.isEmpty(vehicleInfo.taskVehicleCount)) {
						tv_today_task.setText("");
					}else{
						tv_today_task.setText(vehicleInfo.taskCompleted+"/"+vehicleInfo.taskVehicleCount);
					}
					if (StringUtil.isEmpty(vehicleInfo.monitFuel)) {
						tv_added_fuel.setText("");
					}else{
						if(MyApplication.isChinese){
							tv_added_fuel.setText(vehicleInfo.monitFuel + getString(R.string.sheng));
						}else {
							tv_added_fuel.setText(UnitUtil.getVolumeValue(vehicleInfo.monitFuel,VehicleInfoActivity.this) + UnitUtil.getVolumeUnit(VehicleInfoActivity.this));
						}
					}
					// Outside Chinese mode, a count above 1 takes the ge string after a space and
					// any other count uses the literal " area"; Integer.valueOf needs a numeric
					// string.
					if (StringUtil.isEmpty(vehicleInfo.areaTimes)) {
						tv_in_area.setText("");
					}else{
						if(MyApplication.isChinese){
							tv_in_area.setText(vehicleInfo.areaTimes + getString(R.string.ge));
						}else if (Integer.valueOf(vehicleInfo.areaTimes)>1) {
							tv_in_area.setText(vehicleInfo.areaTimes + " " + getString(R.string.ge));
						}else {
							tv_in_area.setText(vehicleInfo.areaTimes + " area");
						}
					}
					// Same singular/plural choice as the area count, with the ci string or the
					// literal " time".
					if (StringUtil.isEmpty(vehicleInfo.reduceFuelTimes)) {
						tv_subtract_fuel.setText("");
					}else{
						if(MyApplication.isChinese){
							tv_subtract_fuel.setText(vehicleInfo.reduceFuelTimes + getString(R.string.ci));
						}else if (Integer.valueOf(vehicleInfo.reduceFuelTimes)>1) {
							tv_subtract_fuel.setText(vehicleInfo.reduceFuelTimes + " " + getString(R.string.ci));
						}else {
							tv_subtract_fuel.setText(vehicleInfo.reduceFuelTimes + " time");
						}
					}
					// Chinese mode appends a fixed " km"; the ll_overspeed click compares against
					// "0 km" to detect no events.
					if (StringUtil.isEmpty(vehicleInfo.speedingMile)) {
						tv_overspeed.setText("");
					}else{
						if(MyApplication.isChinese){
							tv_overspeed.setText(vehicleInfo.speedingMile + " km");
						}else {
							tv_overspeed.setText(UnitUtil.getMileageValue(vehicleInfo.speedingMile,VehicleInfoActivity.this) + " " + UnitUtil.getMileageUnit(VehicleInfoActivity.this));
						}
					}
					// These four counts are shown as the server sent them; an empty text makes the
					// matching click show the no-event toast.
					tv_leakage.setText(vehicleInfo.emergencyLeakage);
					tv_high_temperature.setText(vehicleInfo.highTemperature);
					tv_hight_pressure.setText(vehicleInfo.highPressure);
					tv_low_pressure.setText(vehicleInfo.lowPressure);
					tv_in_out_tuogua.setText(vehicleInfo.liftTrailer + vehicleInfo.accessTrailer +"");
					tv_bind_lpn.setText(vehicleInfo.bindLpn);
					// mileDetails is a list of intervals with full beginTime and endTime
					// timestamps in sdf form.
					timeList = vehicleInfo.mileDetails;
					int sHour;
					int eHour;
					// 给时间列表显示数据【时间轴】
					for (int i=0;i<timeList.size();i++) {
						// An entry whose timestamps fail to parse is skipped, and the other
						// entries are still processed.
						try {
							Time time = timeList.get(i);
							// 获取开始时间、结束时间，只显示到小时
							sHour = Integer.parseInt(hFormat.format(sdf.parse(time.beginTime)));
							eHour = Integer.parseInt(hFormat.format(sdf.parse(time.endTime)));
							// 时间间隔存入数组中【含区间】
							for (int j=sHour;j<=eHour;j++) {
								// Overlapping intervals would repeat hours, so each hour is added
								// only once; an interval whose end hour is below its start hour
								// adds nothing.
								if(!hours.contains(j)){
									hours.add(j);
								}
							}
						} catch (Exception e) { }
					}
					// 给时间适配器设置数据
					timeview_mile.initData(hours);
				}else{
					// Non-200 statuses are shown as a message of type message500Type.
					Global.messageTip(VehicleInfoActivity.this,vehicleInfoModel.status,Global.message500Type);
				}
				// Reached after both the filled branch and the non-200 branch.
				loadingDialog.dismiss();
			}
			@Override
			public void onFailure(HttpException e, Response<VehicleInfoModel> response) {
				// Besides the base handling, MyHttpExceptHandler reports the error to the user and
				// the message is logged; the dialog is then closed.
				super.onFailure(e, response);
				new MyHttpExceptHandler(VehicleInfoActivity.this).handleException(e);
				Log.e("HttpException:",String.valueOf(e.getMessage()));
				loadingDialog.dismiss();
			}
		}));
	}

	/**
	 * 	初始化数据
	 */
	private void initValue() {
		// Clearing hours here is what stops the timeline from keeping hours from a previously
		// viewed day.
		hours.clear();
		tv_mile.setText("--");
		tv_today_fuel.setText("--");
		tv_hundred_fuel.setText("--");
		tv_today_driver_time_length.setText("--");
		tv_today_task.setText("--");
		// Event texts start empty, so tapping an event row before the reply arrives shows the
		// no-event toast.
		tv_added_fuel.setText("");
		tv_in_area.setText("");
		tv_subtract_fuel.setText("");
		tv_overspeed.setText("");
		tv_leakage.setText("");
		tv_high_temperature.setText("");
		tv_hight_pressure.setText("");
		tv_low_pressure.setText("");
	}

	/**
	 * Left empty; this screen reloads only through request.
	 */
	@Override
	public void refreshData() {
	}

	/**
	 * Each branch either changes the day and reloads, or builds an intent that is started at the
	 * end; branches that leave intent null start nothing.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		Intent intent = null;
		switch (view.getId()) {
		// Steps back one day from the date shown, not from today, then sets endTime to the day
		// after the new beginTime.
		case R.id.tv_subtract_date:	// 前一天
			try {
				Date d = ymdFormat.parse(tv_date.getText().toString());
				calendar.setTime(d);
				calendar.add(Calendar.DATE, -1);
				Date dateNew = calendar.getTime();
				currentTime = ymdFormat.format(dateNew);
				beginTime = currentTime;
				calendar.setTime(ymdFormat.parse(beginTime));
				calendar.add(Calendar.DATE, 1);
				endTime = ymdFormat.format(calendar.getTime());
				tv_date.setText(currentTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// setArrow runs after tv_date is updated, because it compares the newly shown date
			// with today.
			setArrow();
			request();
			break;
		case R.id.tv_added_date:	// 后一天
			// This flag is set only by setArrow; when it is false the day does not change and a
			// toast explains why.
			if (isRightArrowOnclick) {
				try {
					Date d = ymdFormat.parse(tv_date.getText().toString());
					calendar.setTime(d);
					calendar.add(Calendar.DATE, 1);
					Date dateNew = calendar.getTime();
					currentTime = ymdFormat.format(dateNew);
					beginTime = currentTime;
					calendar.setTime(ymdFormat.parse(beginTime));
					calendar.add(Calendar.DATE, 1);
					endTime = ymdFormat.format(calendar.getTime());
					tv_date.setText(currentTime);
				} catch (Exception e) {
					e.printStackTrace();
				}
				setArrow();
				request();
			}else{
				Toast.makeText(this, R.string.time_not_cannot, Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_date:
			// Toggles the drop-down date list; a choice there is handled in onItemClick.
			if (lv_date.getVisibility()==View.VISIBLE) {
				lv_date.setVisibility(View.GONE);
			}else{
				lv_date.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_phone:	// 打电话
		case R.id.tv_driver_info:
			// The dialog gets the driver's phone number; the same dialog serves both the phone
			// icon and the driver line.
			MessagePhoneDialog messagePhoneDialog = new MessagePhoneDialog(this, myMotorcade.driverPhone);
			messagePhoneDialog.show();
			break;
		case R.id.ll_trace_play_back:	// 轨迹回放
			// Opens trace playback for this vehicle; when the loaded day has mileage intervals,
			// the window runs from the first interval's begin to the last interval's end.
			VehicleRollCall vehicleRollCall = new VehicleRollCall();
			vehicleRollCall.vehicleId = myMotorcade.vid;
			vehicleRollCall.vehiclePlantNo = myMotorcade.lpn;
			intent = Global.GoToTracePlayBack(this);
			intent.putExtra("VehicleRollCall", vehicleRollCall);
			// Without a loaded result or intervals, no time extras are added.
			if(vehicleInfo != null) {
				ArrayList<Time> timeList = vehicleInfo.mileDetails;
				if (timeList.size() > 0) {
					String modBeginTime = timeList.get(0).beginTime;
					String modEndTime = timeList.get(timeList.size() - 1).endTime;
					intent.putExtra("beginTime", modBeginTime);
					intent.putExtra("endTime", modEndTime);
				}
			}
			break;
		case R.id.ll_in_out_tuogua:	// 进出拖挂事件
			// The trailer event screen gets the day window in day-only form, without the time
			// suffix the trace lists use.
			intent = new Intent(this,TrailerEventActivity.class);
			intent.putExtra("wheelId",myMotorcade.vid);
			intent.putExtra("headFlag",myMotorcade.headFlag);
			intent.putExtra("beginTime",beginTime);
			intent.putExtra("endTime",endTime);
			intent.putExtra("pidValue",myMotorcade.lpn);
			break;
		case R.id.ll_add_fuel:	// 加油
			String addStr = tv_added_fuel.getText().toString();
			// The zero check matches the Chinese-mode text "0L"; an empty text means no data has
			// been loaded.
			if (StringUtil.isEmpty(addStr)||"0L".equals(addStr)) {
				Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
			}else {
				intent = new Intent(this, TraceListActivity.class);
				intent.putExtra("vehicleId", myMotorcade.vid);
				// Trace lists take full timestamps, so midnight is appended, e.g. D 00:00:00 to
				// D+1 00:00:00.
				intent.putExtra("beginTime", beginTime+ " 00:00:00");
				intent.putExtra("endTime", endTime+ " 00:00:00");
				intent.putExtra("pidValue", myMotorcade.lpn);
				intent.putExtra("status", "5");	// 调度事件ID，逗号分割，2:进区域，3:出区域，5:加油，6:减油，7:紧急漏气，8:超温，9:超压，10:欠压，4：超速
				break;
			}
			break;
		case R.id.ll_in_out_area:	// 进出区域
			String inOutAreaStr = tv_in_area.getText().toString();
			// "No events" is detected by comparing the shown text with "0" followed by the ge
			// string, the Chinese-mode form for zero.
			if (StringUtil.isEmpty(inOutAreaStr)||("0"+getString(R.string.ge)).equals(inOutAreaStr)) {
				Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
			}else {
				intent = new Intent(this, TraceListActivity.class);
				intent.putExtra("vehicleId", myMotorcade.vid);
				intent.putExtra("beginTime", beginTime+ " 00:00:00");
				intent.putExtra("endTime", endTime+ " 00:00:00");
				intent.putExtra("pidValue", myMotorcade.lpn);
				intent.putExtra("status", "2,3");
			}
			break;
		case R.id.ll_subtract_fuel:	// 减油
			String subStr = tv_subtract_fuel.getText().toString();
			// Same test as the area row, using the ci suffix; this branch passes the vehicle id as
			// a string.
			if (StringUtil.isEmpty(subStr)||("0"+getString(R.string.ci)).equals(subStr)) {
				Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
			}else {
				intent = new Intent(this, TraceListActivity.class);
				intent.putExtra("vehicleId", "" + myMotorcade.vid);
				intent.putExtra("beginTime", beginTime+ " 00:00:00");
				intent.putExtra("endTime", endTime+ " 00:00:00");
				intent.putExtra("pidValue",myMotorcade.lpn);
				intent.putExtra("status", "6");
			}
			break;
		case R.id.ll_overspeed:	// 超速
			String speedStr = tv_overspeed.getText().toString();
			// Matches the Chinese-mode zero text; other locales render the unit from UnitUtil.
			if (StringUtil.isEmpty(speedStr)||"0 km".equals(speedStr)) {
				Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
			}else {
				intent = new Intent(this, TraceListActivity.class);
				intent.putExtra("vehicleId", myMotorcade.vid);
				intent.putExtra("beginTime", beginTime+ " 00:00:00");
				intent.putExtra("endTime", endTime+ " 00:00:00");
				intent.putExtra("pidValue", myMotorcade.lpn);
				intent.putExtra("status", "4");
			}
			break;
		case R.id.ll_leakage:	// 紧急漏气
			// This row and the next two only check for empty text; the value itself is not
			// compared with zero.
			if (StringUtil.isEmpty(tv_leakage.getText().toString())) {
				Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
			}else {
				intent = new Intent(this, TraceListActivity.class);
				intent.putExtra("vehicleId", myMotorcade.vid);
				intent.putExtra("beginTime", beginTime+ " 00:00:00");
				intent.putExtra("endTime", endTime+ " 00:00:00");
				intent.putExtra("pidValue", myMotorcade.lpn);
				intent.putExtra("status", "7");
			}
			break;
		case R.id.ll_high_temperature:	// 高温
			if (StringUtil.isEmpty(tv_high_temperature.getText().toString())) {
				Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
			}else {
				intent = new Intent(this, TraceListActivity.class);
				intent.putExtra("vehicleId", myMotorcade.vid);
				intent.putExtra("beginTime", beginTime+ " 00:00:00");
				intent.putExtra("endTime", endTime+ " 00:00:00");
				intent.putExtra("pidValue", myMotorcade.lpn);
				intent.putExtra("status", "8");
			}
			break;
		case R.id.ll_hight_pressure:	// 高压
			if (StringUtil.isEmpty(tv_hight_pressure.getText().toString())) {
				Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
			}else {
				intent = new Intent(this, TraceListActivity.class);
				intent.putExtra("vehicleId", myMotorcade.vid);
				intent.putExtra("beginTime", beginTime+ " 00:00:00");
				intent.putExtra("endTime", endTime+ " 00:00:00");
				intent.putExtra("pidValue", myMotorcade.lpn);
				intent.putExtra("status", "9");
			}
			break;
		case R.id.ll_low_pressure:	// 低压
			if (StringUtil.isEmpty(tv_low_pressure.getText().toString())) {
				Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
			}else {
				intent = new Intent(this, TraceListActivity.class);
				intent.putExtra("vehicleId", myMotorcade.vid);
				intent.putExtra("beginTime", beginTime+ " 00:00:00");
				intent.putExtra("endTime", endTime+ " 00:00:00");
				intent.putExtra("pidValue", myMotorcade.lpn);
				intent.putExtra("status", "10");
			}
			break;
		}
		// Shared exit, so each case only has to set intent for navigation to happen.
		if (intent!=null) {
			startActivity(intent);
		}
	}

	/**
	 * Starts false and changes only in setArrow, after a date change, so the "next day" button
	 * works only for dates that DateUtil.compareDate4 accepts against today.
	 */
	private boolean isRightArrowOnclick = false;
	/**
	 * Swaps the right arrow's drawable and flag depending on what DateUtil.compareDate4 returns
	 * for the shown date and today's date.
	 */
	private void setArrow(){
		// 系统当前时间
		String nowDateStr = ymdFormat.format(new Date());
		if(DateUtil.compareDate4(tv_date.getText().toString(),nowDateStr)){
			tv_added_date.setBackgroundResource(R.drawable.date_arrow_right_on);
			isRightArrowOnclick = true;
		}else{
			tv_added_date.setBackgroundResource(R.drawable.date_arrow_right);
			isRightArrowOnclick = false;
		}
	}

	/**
	 * Runs when a date is picked from the drop-down list; the list is closed first.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		lv_date.setVisibility(View.GONE);
		// The adapter items are strings in day-only form, which the parsing below depends on.
		tv_date.setText((String) adapterView.getAdapter().getItem(position));
		// 刷新时间轴控件
		timeview_mile.initData(null);
		// The mileage timeline is emptied first so the old hours do not stay on screen while the
		// new day loads.
		try {
			// Only beginTime and endTime are recomputed here; currentTime keeps its old value.
			beginTime = tv_date.getText().toString();
			calendar.setTime(ymdFormat.parse(beginTime));
			calendar.add(Calendar.DATE, 1);
			endTime = ymdFormat.format(calendar.getTime());
		} catch (Exception e) {
			Log.e("VehicleInfoActivity", e.getMessage());
		}
		// As with the arrow buttons, the arrow state is refreshed before the reload for the new
		// day.
		setArrow();
		request();
	}

}
