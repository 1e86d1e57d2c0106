/*
 * Shows today's total mileage and a column chart of mileage for the last ten days, for the group
 * in MyApplication. initView binds the views and sets the listeners. It then shows a loading
 * dialog, fills mileageStatisticsSons with ten zero-mileage days via initDate, and sends an async
 * request. onSuccess copies each returned day's mileage into the placeholder with the same date
 * string, then calls generateData to rebuild the chart from that shared list. Because of this,
 * initDate must run before the response arrives. The four buttons open separate month and year
 * statistics screens.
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
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MileageStatistics;
import com.melrodor.smartwheelownerpoland.model.MileageStatisticsModel;
import com.melrodor.smartwheelownerpoland.model.MileageStatisticsSon;
import com.melrodor.smartwheelownerpoland.model.param.MileageStatisticsParam;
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
import java.util.List;

public class MileageStatisticsActivityBackup extends BaseActivity {
	
	private LoadingDialog loadingDialog;
	// 车队-月统计 ,车队-年统计 ,车辆-月统计 ,车辆-年统计
	private Button btn_motorcade_month_statistics,btn_motorcade_year_statistics,btn_vehicle_month_statistics,btn_vehicle_year_statistics;
	private TextView tv_motorcade;//车队名称
	
	private ColumnChartView chart;

	private ColumnChartData data;

	/**
	 * These display flags are never changed in this class and are only read by generateData. As
	 * set, columns show no value labels, while both axes and their names are drawn.
	 */
	private boolean hasLabels = false;

	private boolean hasLabelForSelected = false;

	private boolean hasAxes = true;

	private boolean hasAxesNames = true;

	private TextView tv_total_mileage;//里程总数

	ImageLoader imageLoader;
	private ImageView iv_logo;
	private TextView tv_mileage_unit;
	
	/**
	 * Written only by getMaxY, which stores the rounded-up largest mileage here as well as
	 * returning it.
	 */
	public int maxY;
	/** 里程统计 */
	ArrayList<MileageStatisticsSon> mileageStatisticsSons = new ArrayList<MileageStatisticsSon>();
	
	/**
	 * 里程统计请覆盖此方法完成相应的视图加载，可实现以下功能：<br/>
	 * 加载视图、加载视图监听器、加载相关数据逻辑<br/>
	 */
	@Override
	public void initView() {
		setContentView(R.layout.activity_mileage_statistics);
		imageLoader = ImageLoader.getInstance();
		
		chart = (ColumnChartView) findViewById(R.id.chart);
		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		tv_total_mileage = (TextView) findViewById(R.id.tv_total_mileage);
		tv_mileage_unit = (TextView) findViewById(R.id.tv_mileage_unit);
		tv_motorcade.setText(MyApplication.groupName);
		
		btn_motorcade_year_statistics = (Button) findViewById(R.id.btn_motorcade_year_statistics);
		btn_motorcade_month_statistics = (Button) findViewById(R.id.btn_motorcade_month_statistics);
		btn_vehicle_year_statistics = (Button) findViewById(R.id.btn_vehicle_year_statistics);
		btn_vehicle_month_statistics = (Button) findViewById(R.id.btn_vehicle_month_statistics);
		
		setListener();
		
		if(MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.logo)){
			// The logo URL is the base URL with "groupapp" removed, followed by the menu's logo
			// path. If there is no menu or the logo is empty, a bundled drawable is shown instead.
			imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.commonMenu.logo, iv_logo);
		}else{
			iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
		}
		
		// 显示加载框
		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		// The dialog is dismissed at the end of both onSuccess and onFailure, so every finished
		// request closes it.
		loadingDialog.show();

		// The placeholders must exist before request runs, because the response only updates days
		// already in the list.
		initDate();
		request();
	}

	/**
	 * The activity itself is the click listener for the four buttons; onClick routes them by view
	 * id.
	 */
	private void setListener() {
		// 设置选中监听器事件
		chart.setOnValueTouchListener(new ValueTouchListener());
		btn_motorcade_year_statistics.setOnClickListener(this);
		btn_motorcade_month_statistics.setOnClickListener(this);
		btn_vehicle_year_statistics.setOnClickListener(this);
		btn_vehicle_month_statistics.setOnClickListener(this);
		
	}
	/**
	 * X轴默认显示最近10个日期。里程默认为0.0<br/>
	 */
	public void initDate() {
		// Builds today and the nine days before it in newest-first order. The loop further down
		// reverses them, so the field ends oldest-first.
		ArrayList<MileageStatisticsSon> list = new ArrayList<MileageStatisticsSon>();
		
		// This yyyy-MM-dd text must equal the server's day strings exactly, since onSuccess
		// matches days with String.equals.
		String dateDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		
		MileageStatisticsSon mileageStatisticsSon = new MileageStatisticsSon();
		mileageStatisticsSon.mileTotal = 0.0;
		mileageStatisticsSon.day = dateDay;
		list.add(mileageStatisticsSon);
		
		// Nine further steps plus today give ten entries.
		for(int i=0;i<9;i++){
			dateDay = DateUtil.getSpecifiedDayBefore(dateDay);
			mileageStatisticsSon = new MileageStatisticsSon();
			mileageStatisticsSon.mileTotal = 0.0;
			mileageStatisticsSon.day = dateDay;
			list.add(mileageStatisticsSon);
		}
		
		// After reversing, index 0 holds today minus nine days and index 9 holds today. The
		// entries are appended to the field, so a second call would double the list.
		for(int i=list.size()-1;i>=0;i--){
			mileageStatisticsSons.add(list.get(i));
		}
		
	}
	
	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.mileage_statistics);
	}

	@Override
	public void refreshData() {
		
	}

	protected void onResume() {
		super.onResume();
		// The same page name is passed to onPageStart here and onPageEnd in onPause, so the visit
		// start and end pair up.
		StatService.onPageStart(this, getString(R.string.mileage_statistics));// 百度移动统计-保存页面访问路径
	}

	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, getString(R.string.mileage_statistics));// 百度移动统计
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		Intent intent = null;
		// Only the four statistics buttons set an intent. Any other id leaves intent null, so
		// nothing is launched after super.onClick.
		switch(view.getId()){
		//车队-年统计
		case R.id.btn_motorcade_year_statistics:
			intent = new Intent(this,MotorcadeYearStatisticsActivity.class);
			break;
			
		//车队-月统计
		case R.id.btn_motorcade_month_statistics:
			intent = new Intent(this,MotorcadeMonthStatisticsActivity.class);
			break;
			
		//车辆-年统计
		case R.id.btn_vehicle_year_statistics:
			intent = new Intent(this,VehicleYearStatisticsActivity.class);
			break;
			
		//车辆-月统计
		case R.id.btn_vehicle_month_statistics:
			intent = new Intent(this,VehicleMonthStatisticsActivity.class);
			break;
		}
		if(intent != null){
			startActivity(intent);
		}
	}

	private class ValueTouchListener implements ColumnChartOnValueSelectListener {

		@Override
		public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
			// Shows the value of the touched column, which is already unit-converted when the app
			// is not in Chinese.
			Toast.makeText(MileageStatisticsActivityBackup.this, getString(R.string.today_mileage) + value.getValue(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onValueDeselected() {

		}

	}
	// 构造图表信息
	private void generateData() {

		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;

		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		
		List<SubcolumnValue> lhvalues = new ArrayList<SubcolumnValue>();
		
		// Builds one column per stored day; the x position is the list index.
		for (int i = 0; i < mileageStatisticsSons.size(); ++i) {

			values = new ArrayList<SubcolumnValue>();
			// This loop runs once, so each column has a single subcolumn.
			for (int j = 0; j < 1; ++j) {
				if(mileageStatisticsSons.get(i).mileTotal < 0.0){
					// Negative mileage is clamped to 0 in the stored entry itself, not only in the
					// chart.
					mileageStatisticsSons.get(i).mileTotal = 0.0;
				}
				
				// In Chinese mode the raw value is charted as is. Otherwise it is converted with
				// UnitUtil.getMileageValue and parsed back with Float.valueOf.
				if(MyApplication.isChinese){
					values.add(new SubcolumnValue((float) mileageStatisticsSons.get(i).mileTotal, Color
							.parseColor("#238ffe")));
				}else{
					if(!StringUtil.isEmpty(mileageStatisticsSons.get(i).mileTotal + "")){
						values.add(new SubcolumnValue(Float.valueOf(UnitUtil.getMileageValue(mileageStatisticsSons.get(i).mileTotal + "", this)), Color
								.parseColor("#238ffe")));
					}else{
						values.add(new SubcolumnValue(0.0f, Color
								.parseColor("#238ffe")));
					}
				}
			}
			String sonDay = mileageStatisticsSons.get(i).day;
			
			Date date = null;
			try {
				date = new SimpleDateFormat("yyyy-MM-dd")
						.parse(sonDay);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// The x label is only the day of the month, so a day string ending in "-07" gives the
			// label "7".
			axisValues.add(new AxisValue(i).setLabel(""
					+ calendar.get(Calendar.DAY_OF_MONTH)));
			
			Column column = new Column(values);
			column.setHasLabels(hasLabels);
			column.setHasLabelsOnlyForSelected(hasLabelForSelected);
			columns.add(column);
			
		}

		// A new ColumnChartData replaces the previous one on every call.
		data = new ColumnChartData(columns);
		
		if (hasAxes) {
			Axis axisX = new Axis(axisValues);
			Axis axisY = new Axis().setHasLines(true);
			if (hasAxesNames) {
				axisX.setName(getString(R.string.date2));
				/** 适配 里程单位 */
				if(MyApplication.isChinese){
					axisY.setName(getString(R.string.mileage_unit));
				}else{
					// Outside Chinese mode, the y-axis name gets the converted unit appended in
					// parentheses.
					axisY.setName(getString(R.string.mileage_unit) + "(" + UnitUtil.getMileageUnit(this) + ")");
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
	 * 向服务器发送请求获取数据
	 */
	private void request() {
		MyApplication.liteHttp.executeAsync(new MileageStatisticsParam(MyApplication.classCode).setHttpListener(new HttpListener<MileageStatisticsModel>() {

			@Override
			public void onEnd(Response<MileageStatisticsModel> response) {
				super.onEnd(response);
				try {
					// Logs the full request URI and the raw body. Exceptions thrown while logging
					// are caught so they cannot escape the callback.
					Logger.e("tony", "MileageStatisticsParam Req:" + response.getRequest().createFullUri());
					Logger.e("tony", "MileageStatisticsParam Result:" + response.getRawString());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onSuccess(MileageStatisticsModel data, Response<MileageStatisticsModel> response) {
				// This local list shadows the field; the field is reached through the qualified
				// MileageStatisticsActivityBackup.this.
				ArrayList<MileageStatisticsSon> mileageStatisticsSons = new ArrayList<MileageStatisticsSon>();
				if (data != null) {
					if (data.status == 200) {
						MileageStatistics result = data.result;
						if(result != null){
							// 里程总数
							if(StringUtil.isEmpty(result.mileTodayTotal)){
								tv_total_mileage.setText("");
								tv_mileage_unit.setText("");
							}else{
								if(MyApplication.isChinese){
									tv_total_mileage.setText(result.mileTodayTotal);
									
									// 适配 里程单位和币种
									tv_mileage_unit.setText(R.string.gongli);
								}else{
									tv_total_mileage.setText(UnitUtil.getMileageValue(result.mileTodayTotal, MileageStatisticsActivityBackup.this));
									
									// 适配 里程单位和币种
									tv_mileage_unit.setText(UnitUtil.getMileageUnit(MileageStatisticsActivityBackup.this));
								}
							}
							
							mileageStatisticsSons = result.details;
							for(int i=0;i<mileageStatisticsSons.size();i++){
								MileageStatisticsSon son = mileageStatisticsSons.get(i);
								String d = son.day;
								double mileTotal = son.mileTotal;
								// Only days already among the ten placeholders are updated;
								// returned days outside that window are ignored. The search stops
								// at the first matching date.
								for(int j=0;j<MileageStatisticsActivityBackup.this.mileageStatisticsSons.size();j++){
									MileageStatisticsSon alreadyDataSon = MileageStatisticsActivityBackup.this.mileageStatisticsSons.get(j);
									if(d.equals(alreadyDataSon.day)){
										alreadyDataSon.mileTotal = mileTotal;
										break;
									}
								}
							}
							
							// The chart is drawn only when status is 200 and result is non-null.
							// On other paths this method sets no chart data.
							generateData();
						}
					}else {
						// Any status other than 200 is passed to Global.messageTip with the 500
						// message type.
						Global.messageTip(MileageStatisticsActivityBackup.this,
								data.status, Global.message500Type);
					}
				} else {
					Toast.makeText(MileageStatisticsActivityBackup.this, R.string.service_data_exception,
							Toast.LENGTH_LONG).show();
				}

				loadingDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException e, Response<MileageStatisticsModel> response) {
				super.onFailure(e, response);
				// The shared handler reports the exception; the loading dialog is then dismissed.
				MyHttpExceptHandler myex = new MyHttpExceptHandler(MileageStatisticsActivityBackup.this);
				myex.handleException(e);
				Log.e("HttpException:", e.getMessage());
				loadingDialog.dismiss();
			}
		}));
	}

	/**
	 * 获取里程的最大值（向上取整）
	 * 
	 * @param mileageStatisticsSons
	 */
	public int getMaxY(ArrayList<MileageStatisticsSon> mileageStatisticsSons) {

		// The first element seeds max, and an empty list leaves it 0. Rounding up turns 12.3 into
		// 13.
		double max = 0;
		for (int i = 0; i < mileageStatisticsSons.size(); i++) {

			double temp = mileageStatisticsSons.get(i).mileTotal;
			if (i == 0) {
				max = temp;
			} else if (max < temp) {
				max = temp;
			}
		}
		maxY = (int) Math.ceil(max);

		return maxY;
	}

}
