/*
 * Shows a ten-day column chart of fees ending today, the group name, a logo and the total fee,
 * with buttons that open four further fee-statistics screens. initView fills feeSons with
 * zero-cost placeholders for the last ten days, then request fetches fee data asynchronously. On
 * success, the returned daily details overwrite the matching placeholder costs, and generateData
 * turns feeSons into chart columns. The loading dialog is shown before the request and dismissed
 * in each outcome callback. getMaxY is a separate helper that rounds up the largest mileage in a
 * list.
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
import com.melrodor.smartwheelownerpoland.model.Fee;
import com.melrodor.smartwheelownerpoland.model.FeeModel;
import com.melrodor.smartwheelownerpoland.model.FeeSon;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MileageStatisticsSon;
import com.melrodor.smartwheelownerpoland.model.param.FeeParam;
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

/** 费用统计 */
public class FeeActivity extends BaseActivity {
	/**
	 * Created anew on every request call, shown before the async call, and dismissed in onSuccess
	 * or onFailure.
	 */
	private LoadingDialog loadingDialog;

	private ColumnChartView chart;// 定义ColumnChartView
	private ColumnChartData data;// 定义ColumnChartData 对象，可以理解成一个完整的图表对象，它可以封装坐标轴的值,列颜色等等华丽的属性

	private boolean hasLabels = false;// 是否在每一个柱子上面方一个标签，展示它的掉点值
	private boolean hasLabelForSelected = false;// 是否显示被选中的柱子上面的数据
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	/**
	 * Holds the result of the latest getMaxY call, rounded up to a whole number.
	 */
	public  int   maxY ;
	private ImageView iv_logo;
	ImageLoader imageLoader;

	private TextView tv_motorcade,tv_total_fee,tv_fee_unit;
	private Button btn_motorcade_year_statistics, btn_motorcade_month_statistics, btn_vehicle_year_statistics, btn_vehicle_month_statistics;

	/**
	 * Ten-day window ordered oldest to newest. initDate fills it, onSuccess overwrites its costs,
	 * and generateData reads it to build one column per entry.
	 */
	ArrayList<FeeSon> feeSons = new ArrayList<FeeSon>();

	@Override
	public void initView() {
		this.setContentView(R.layout.activity_fee);

		chart = (ColumnChartView) this.findViewById(R.id.chart);
		iv_logo = (ImageView) this.findViewById(R.id.iv_logo);
		imageLoader = ImageLoader.getInstance ();
		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		tv_total_fee = (TextView) findViewById(R.id.tv_total_fee);//车库名的总费用
		tv_fee_unit = (TextView) findViewById(R.id.tv_fee_unit);//费用统计的单位
		// The unit label uses the yuan string for Chinese; otherwise it uses the currency unit
		// from UnitUtil.
		if (MyApplication.isChinese) {
			tv_fee_unit.setText("(" + this.getString(R.string.yuan) + ")");
		}else{
			tv_fee_unit.setText("(" + UnitUtil.getCurrencyUnit(this) + ")");
		}

		tv_motorcade.setText(MyApplication.groupName);
		btn_motorcade_year_statistics = (Button) this.findViewById(R.id.btn_motorcade_year_statistics);
		btn_motorcade_month_statistics = (Button) this.findViewById(R.id.btn_motorcade_month_statistics);
		btn_vehicle_year_statistics = (Button) this.findViewById(R.id.btn_vehicle_year_statistics);
		btn_vehicle_month_statistics = (Button) this.findViewById(R.id.btn_vehicle_month_statistics);
		setListener();

		// The logo URL is the base URL with "groupapp" removed, followed by the menu's logo path.
		// Without a menu or logo, a bundled icon is shown instead.
		if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
			imageLoader.displayImage (URLInterface.baseUrl.replace ("groupapp", "") + MyApplication.commonMenu.logo,iv_logo);
		}else{
			iv_logo.setBackgroundResource (R.drawable.motorcade_small_icon);
		}

		// initDate must run before request, because onSuccess matches server days against the
		// entries initDate puts into feeSons.
		initDate();
		request();
	}

	private void setListener() {
		chart.setOnValueTouchListener(new ValueTouchListener());

		btn_motorcade_year_statistics.setOnClickListener(this);
		btn_motorcade_month_statistics.setOnClickListener(this);
		btn_vehicle_year_statistics.setOnClickListener(this);
		btn_vehicle_month_statistics.setOnClickListener(this);
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.fee);
	}

	// 柱形图监听
	private class ValueTouchListener implements ColumnChartOnValueSelectListener {

		@Override
		public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
			// Shows the fee_out text followed by the tapped column's value.
			Toast.makeText(FeeActivity.this, getString(R.string.fee_out) + value.getValue(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onValueDeselected() {

		}

	}

	@Override
	public void refreshData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts Baidu page statistics under the fee title; onPause ends the same page name, so
		// the two calls stay paired.
		StatService.onPageStart(this, getString(R.string.fee));
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, getString(R.string.fee));
	}

	/**
	 * Builds placeholders with cost "0" from today back nine days, in yyyy-MM-dd form so they can
	 * equal the server's day strings. Each earlier day comes from DateUtil.getSpecifiedDayBefore
	 * on the previous string. It appends to feeSons without clearing it first.
	 */
	public void initDate() {
		ArrayList<FeeSon> date = new ArrayList<FeeSon>();
		String  backTime = null;


		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		backTime = format.format(new Date());      //当前日期
		FeeSon feeSon =new FeeSon ();
		feeSon.costTotal="0";
		feeSon.day=backTime;
		date.add(feeSon);

		// Nine iterations plus today's entry give ten entries, newest first in the local list.
		for(int j=0;j<9;j++){
			backTime = DateUtil.getSpecifiedDayBefore(backTime);
			FeeSon feeSon2 =new FeeSon ();
			feeSon2.costTotal="0";
			feeSon2.day=backTime;
			date.add(feeSon2);
		}


		// Copies in reverse order so feeSons runs from oldest (today minus nine) to today, which
		// puts today in the rightmost column.
		for(int i=date.size()-1;i>=0 ;i--){
			feeSons.add(date.get(i));
		}


	}

	// 处理button点击事件
	@Override
	public void onClick(View v) {
		// The base class handles its own views first. Unmatched ids leave intent null, so nothing
		// starts.
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_motorcade_year_statistics://车库年度统计
			intent = new Intent(this, FeeMotorcadeYearActivity.class);
			break;
		case R.id.btn_motorcade_month_statistics://车库月度统计
			intent = new Intent(this, FeeMotorcadeMonthActivity.class);
			break;
		case R.id.btn_vehicle_year_statistics://车辆年度统计
			intent = new Intent(this, FeeVehicleYearActivity.class);
			break;
		case R.id.btn_vehicle_month_statistics://车辆月度统计
			intent = new Intent(this, FeeVehicleMonthActivity.class);
			break;
		default:
			break;
		}
		if (intent != null) {
			this.startActivity(intent);
		}
	}

	/**
	 * Builds one column per feeSons entry, in list order. The column's X label is the entry's day
	 * of month, and its height is the parsed cost. The result is stored in the data field and
	 * handed to the chart view.
	 */
	private void generateData() {
		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;
		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		List<AxisValue> axisYValues = new ArrayList<AxisValue>();

		for (int csn = 0; csn < feeSons.size(); csn++) {
			values = new ArrayList<SubcolumnValue>();
			// Runs once, so each column has exactly one bar.
			for (int i = 0; i < 1; i++) {
					// An empty cost draws a zero-height bar. Any other cost is parsed with
					// Float.parseFloat.
					if (StringUtil.isEmpty(feeSons.get(csn).costTotal))
						values.add(new SubcolumnValue(0, Color.parseColor("#238ffe")));
					else
						values.add(new SubcolumnValue(Float.parseFloat(feeSons.get(csn).costTotal), Color.parseColor("#238ffe")));
			}

			String date = feeSons.get(csn).day;//时间str
			Date parsedDate = null;//时间类型

			try {
				parsedDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(parsedDate);

			// Calendar.DATE yields the day of month with no leading zero, and the AxisValue index
			// ties the label to column csn.
			axisValues.add(new AxisValue(csn).setLabel(calendar.get(Calendar.DATE) + ""));// 设置X坐标轴的显示
			Column column = new Column(values);
			column.setHasLabels(hasLabels);
			column.setHasLabelsOnlyForSelected(hasLabelForSelected);
			columns.add(column);
		}

		data = new ColumnChartData(columns);
		// 设置X轴说明
		if (hasAxes) {
			// With hasAxes and hasAxesNames as initialised (true), both axes are attached and
			// named.
			Axis axisX = new Axis(axisValues);
			Axis axisY = new Axis().setHasLines(true);
			if (hasAxesNames) {
				axisX.setName(this.getString(R.string.date2));
				// In Chinese, the Y name is the plain fee_out_unit text; otherwise the currency
				// unit is appended in parentheses.
				if (MyApplication.isChinese) {
					axisY.setName(getString(R.string.fee_out_unit));
				}else{
					axisY.setName(getString(R.string.fee_out_unit)+ "(" + UnitUtil.getCurrencyUnit(FeeActivity.this) + ")");
				}
			}
			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}

		// 将图表加载到ColumnChartView组件当中
		chart.setColumnChartData(data);
	}

	/**
	 * Fetches fee data for MyApplication.classCode. onEnd logs the request URI and raw response,
	 * while onSuccess and onFailure update the screen and close the dialog.
	 */
	private void request() {
		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();

		MyApplication.liteHttp.executeAsync(new FeeParam(MyApplication.classCode).setHttpListener(new HttpListener<FeeModel>() {
			@Override
			public void onEnd(Response<FeeModel> response) {
				super.onEnd(response);
				// Logging sits in its own try so that a failure while building the URI or reading
				// the raw string cannot affect the response handling.
				try{
					Logger.e("devlog", "FeeParam Req:"+ response.getRequest().createFullUri());//请求地址
					Logger.e("devlog", "FeeParam Result:"+ response.getRawString());//服务端
				}catch (Exception e){e.printStackTrace();}			}

			@Override
			public void onSuccess(FeeModel data, Response<FeeModel> response) {
				ArrayList<FeeSon> feeListAll = new ArrayList<FeeSon>();
				// A null body or null result shows a service-data toast. Any status other than 200
				// goes to Global.messageTip. Only status 200 updates the screen.
				if (data != null && data.result != null) {
					if (data.status == 200) {
						Fee fee = data.result;

						if (StringUtil.isEmpty(fee.costTotal)) {
							tv_total_fee.setText("--");
						}else {
							tv_total_fee.setText(fee.costTotal);
						}

						if (fee != null) {
							ArrayList<FeeSon> details = fee.details;

							// For each server detail, the first feeSons entry with an equal day
							// receives its cost. Details with a null day or a day outside the
							// window change nothing. If two details share a day, the later one
							// wins.
							for(int i = 0;i<details.size();i++){
								FeeSon detailSon =details.get(i);
								String day = detailSon.day;
								String cost = detailSon.costTotal;
								for(int csn = 0;csn<feeSons.size();csn++){//循环排列之后的数据

									FeeSon feeSon = feeSons.get(csn);
									if(day != null){
										if(day.equals(feeSon.day)){
											feeSon.costTotal = cost;
											break;
										}
									}
								}

							}
							// Rebuilds the chart only after all details have been merged, so the
							// columns reflect every returned cost.
							generateData();
						}
					} else {
						Global.messageTip(FeeActivity.this, data.status, Global.message500Type);
					}
				} else {
					Toast.makeText(FeeActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
				}
				// Runs on every onSuccess path, including error statuses, so the dialog never
				// stays open after a response.
				loadingDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException e, Response<FeeModel> response) {
				super.onFailure(e, response);
				// MyHttpExceptHandler reports the error to the user before the dialog is
				// dismissed.
				new MyHttpExceptHandler(FeeActivity.this).handleException(e);
				Log.e("HttpException:", e.getMessage());
				loadingDialog.dismiss();
			}
		}));
	}
	/**
	 * Scans mileTotal across the list and stores the ceiling of the largest value in maxY. For
	 * example, 12.3, 40.1 and 7 give 40.1, so the result is 41. An empty list returns 0.
	 */
	public  int  getMaxY (ArrayList <MileageStatisticsSon> mileSons){
		double value = 0;
		for ( int i = 0  ;  i < mileSons . size (); i++) {
			double mileageTotal = mileSons.get(i).mileTotal;
			// The i == 0 test seeds the maximum from the first element, so the result comes from
			// the list's own values.
			if (i == 0 || value < mileageTotal) {
				value = mileageTotal;
			}
		}
		maxY =(int) Math.ceil(value);
		return  maxY;
	}
}
