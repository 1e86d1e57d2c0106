/*
 * Shows one vehicle's distance driven in each month of a chosen year, as a 12-column chart and a
 * list. Start-up first loads the fleet's plate numbers. It then starts a statistics request either
 * for the plate and year passed in the launching intent, or for the first plate and the current
 * year. Each statistics response replaces the stored monthly rows, redraws the chart through
 * generateData and refills the list adapter. Both requests share one lazily created loading
 * dialog, and typing in the plate field filters the drop-down of plates.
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
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleYearStatisticsAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsMonth;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsMonthModel;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleYearStatisticsParam;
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
 * Handles clicks on the year and plate selectors and the statistics button, item picks in both
 * drop-down lists, and text changes in the plate field.
 */
public class VehicleYearStatisticsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener ,TextWatcher {
	private ImageView iv_logo;
	ImageLoader imageLoader;
	private TextView tv_motorcade;
	private ListView lv_year;
	private View ll_vehicle_number;// 车牌号选择
	private TextView tv_total_mileage;
	private EditText tv_vehicle_number;
	private TextView tv_year;
	private ColumnChartView chart;
	private ListView lv_vehicle;
	private ListView lv_vehicle_number;
	private Button btn_statistics;
	/**
	 * Rebuilt on every statistics response; not reused between requests.
	 */
	private ColumnChartData data;
	/**
	 * Fixed chart options read by generateData: axes with names are drawn, and no value labels are
	 * drawn on columns.
	 */
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	private boolean hasLabels = false;
	private boolean hasLabelForSelected = false;

	private VehicleYearStatisticsAdapter vehicleYearStatisticsAdapter;
	private YearMonthAdapter yearMonthAdapter;
	private VehicleNumberAdapter vehicleNumberAdapter;
	/**
	 * Monthly rows from the latest successful statistics response; replaced, not merged, by each
	 * one.
	 */
	ArrayList<MotorcadeStatisticsMonth> vehicleYearstatisticses = new ArrayList<MotorcadeStatisticsMonth>();
	/**
	 * The unfiltered plate list from the server; the text filter builds new lists from it and
	 * resets the adapter to it when the field is cleared.
	 */
	public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<VehicleNumber>();
	/**
	 * Fallback year for the first automatic request and for a linked launch without a "year"
	 * extra.
	 */
	private int currentYear;
	private View ll_year;
	/**
	 * When true, the first successful plate load requests the year and plate taken from linkIntent
	 * instead of defaults.
	 */
	private boolean isLink;
	private Intent linkIntent;

	@Override
	public void initView() {
		setContentView(R.layout.activity_vehicle_year_statistics);
		linkIntent = getIntent();
		isLink = linkIntent.getBooleanExtra("isLink", false);
		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		imageLoader = ImageLoader.getInstance();
		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		lv_year = (ListView) findViewById(R.id.lv_year);
		tv_motorcade.setText(MyApplication.groupName);
		ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
		ll_year=findViewById(R.id.ll_year);
		tv_total_mileage = (TextView) findViewById(R.id.tv_total_mileage);
		// Outside Chinese mode the header gets the mileage unit appended, matching the converted
		// values generateData plots.
		if(MyApplication.isChinese){tv_total_mileage.setText(R.string.total_mileage2);
		}else{
			tv_total_mileage.setText(getString(R.string.total_mileage2)+"("+UnitUtil.getMileageUnit(this)+")");
		}
		tv_vehicle_number = (EditText) findViewById(R.id.tv_vehicle_number);
		tv_year = (TextView) findViewById(R.id.tv_year);
		chart = (ColumnChartView) findViewById(R.id.chart);
		lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
		lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
		btn_statistics = (Button) findViewById(R.id.btn_statistics);
		vehicleYearStatisticsAdapter = new VehicleYearStatisticsAdapter(this);
		lv_vehicle.setAdapter(vehicleYearStatisticsAdapter);
		yearMonthAdapter = new YearMonthAdapter(this);
		lv_year.setAdapter(yearMonthAdapter);
		vehicleNumberAdapter=new VehicleNumberAdapter(this);
		lv_vehicle_number.setAdapter(vehicleNumberAdapter);
		setListener();
		// The logo URL is the base URL with "groupapp" removed, followed by the menu's logo path;
		// without a logo path the default motorcade icon is used as background.
		if(MyApplication.commonMenu!=null&&!StringUtil.isEmpty(MyApplication.commonMenu.logo)){
			imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "")+MyApplication.commonMenu.logo, iv_logo);
		}else {
			iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
		}
		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		tv_year.setText("" + currentYear);
		// Starts the load chain; the first statistics request is only issued from this call's
		// success callback.
		requestVehicleNumber();
	}

	/**
	 * Left empty, so nothing is reloaded through this hook.
	 */
	@Override
	public void refreshData() {

	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.vehicle_year_statistics);
	}

	/**
	 * The activity itself is the click, item-click and text listener, so onClick and onItemClick
	 * branch on view ids.
	 */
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
			int visibily2 = lv_year.getVisibility();
			// The year list is rebuilt from DateUtil.getYears(3) on every tap, before the list is
			// shown or hidden.
			yearMonthAdapter.setYearOrMonths(DateUtil.getYears(3));
			if (visibily2 == View.VISIBLE) {
				lv_year.setVisibility(View.GONE);
			} else {
				lv_year.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.ll_vehicle_number:
			int visibily = lv_vehicle_number.getVisibility();
			// Retries the plate load if an earlier one failed or returned nothing; the list still
			// toggles at once, possibly empty.
			if(vehicleNumbers.size()==0){
				requestVehicleNumber();
			}
			if (visibily == View.VISIBLE) {
				lv_vehicle_number.setVisibility(View.GONE);
			} else {
				lv_vehicle_number.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.ll_statistics:
		case R.id.btn_statistics:
			String yearStr = tv_year.getText().toString().trim();
			String vehicle_number = tv_vehicle_number.getText().toString()
					.trim();
			if (!StringUtil.isEmpty(yearStr)) {
				// The localized year word is stripped from the label before parsing, so a label
				// with that word still parses; any other non-digit text makes parseInt throw.
				int year = Integer.parseInt(yearStr.replaceAll(
						getString(R.string.year), ""));
				// A year Y becomes the range Y-01-01 to (Y+1)-01-01. The plate is sent as typed,
				// even when empty.
				request(year + "-01-01", (year + 1) + "-01-01", vehicle_number);
			} else {
				Toast.makeText(this, R.string.year_no_null, Toast.LENGTH_LONG)
						.show();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.lv_year:
			String year = (String) parent.getAdapter().getItem(position);
			tv_year.setText(year);
			lv_year.setVisibility(View.GONE);
			// Keeps currentYear in step with the picked list item; parseInt expects the item text
			// to be digits only.
			currentYear = Integer.parseInt(year);
			break;
		case R.id.lv_vehicle_number:
			VehicleNumber vehicleNumbermodel = (VehicleNumber) parent
					.getAdapter().getItem(position);
			tv_vehicle_number.setText(vehicleNumbermodel.lpn);
			lv_vehicle_number.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Created on first use by either request and shared by both, so a show from one call and a
	 * dismiss from another act on the same dialog.
	 */
	private LoadingDialog loadingDialog;

	/**
	 * Shows the dialog and posts an async statistics query for the class code, date range and
	 * plate. The dialog is dismissed on every success or failure path.
	 */
	private void request(String startDate, String endDate, String vehicleNumber) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(VehicleYearStatisticsActivity.this,
					R.string.data_loading, false);
		}
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(new VehicleYearStatisticsParam(
				MyApplication.classCode, startDate, endDate, vehicleNumber)
				.setHttpListener(new HttpListener<MotorcadeStatisticsMonthModel>() {
					@Override
					public void onSuccess(
							MotorcadeStatisticsMonthModel Jsonmodel,
							Response<MotorcadeStatisticsMonthModel> response) {
						if (Jsonmodel != null) {
							if(Jsonmodel.status==200){
								// Only a status of 200 updates the data; generateData must run
								// after this assignment because it reads the field.
								vehicleYearstatisticses = Jsonmodel.result;
								generateData();
								vehicleYearStatisticsAdapter
										.setVehicleYearstatisticses(vehicleYearstatisticses);
							}else{
								Global.messageTip(VehicleYearStatisticsActivity.this,Jsonmodel.status,Global.message500Type);
							}
						}else{
							Toast.makeText(VehicleYearStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
						}
						loadingDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException e,
							Response<MotorcadeStatisticsMonthModel> response) {
						// The shared exception handler reports the error to the user before the
						// dialog is closed.
						super.onFailure(e, response);
						new MyHttpExceptHandler(VehicleYearStatisticsActivity.this).handleException(e);
						Log.e("HttpException:",e.getMessage());
						loadingDialog.dismiss();
					}
				}));
	}

	/**
	 * Loads the plate list for the class code. On success it chains into request, leaving the
	 * dialog up so the statistics call can reuse it and close it.
	 */
	private void requestVehicleNumber() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(VehicleYearStatisticsActivity.this,
					R.string.data_loading, false);
		}
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(new VehicleNumberParam(
				MyApplication.classCode).setHttpListener(
				new HttpListener<VehicleNumberModel>() {
					@Override
					public void onSuccess(VehicleNumberModel Jsonmodel,
							Response<VehicleNumberModel> response) {
						if (Jsonmodel != null) {
							if(Jsonmodel.status==200){
								vehicleNumbers = Jsonmodel.result;
								vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
								// 判断是否带参数过来
								if (isLink) {
									// Extras override the defaults: a missing "year" falls back to
									// currentYear. The plate label shows the linked plate even if
									// it is not in the loaded list.
									int year = linkIntent.getIntExtra("year", currentYear);
									String vehicleNumber = linkIntent
											.getStringExtra("vehicle_number");
									request(year + "-01-01", (year + 1)
											+ "-01-01", vehicleNumber);
									tv_vehicle_number.setText(vehicleNumber);
									tv_year.setText(year + "");
								} else if (vehicleNumbers.size() != 0) {
									// With no link, the first plate from the server is
									// pre-selected and charted for the current year.
									VehicleNumber vehicleNumbermodel = vehicleNumbers.get(0);
									tv_vehicle_number
											.setText(vehicleNumbermodel.lpn);
									tv_year.setText(currentYear + "");
									request(currentYear + "-01-01", (currentYear + 1) + "-01-01",
											vehicleNumbermodel.lpn);
								}else{
									// No plates means no follow-up request, so the dialog has to
									// be closed here.
									loadingDialog.dismiss();
								}
							}else{
								loadingDialog.dismiss();
								Global.messageTip(VehicleYearStatisticsActivity.this,Jsonmodel.status,Global.message500Type);
							}
						}else{
							loadingDialog.dismiss();
							Toast.makeText(VehicleYearStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
						}

					}

					@Override
					public void onFailure(HttpException e,
							Response<VehicleNumberModel> response) {
						super.onFailure(e, response);
						new MyHttpExceptHandler(VehicleYearStatisticsActivity.this).handleException(e);
						Log.e("HttpException:",e.getMessage());
						loadingDialog.dismiss();
					}
				}));
	}

	/**
	 * Generates columns data.
	 */
	private void generateData() {
		// Month number to distance; a later row with the same month overwrites an earlier one.
		Map<Integer, Double> distanceMap = new HashMap<Integer,Double> ();// 存放月和月里程;
		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;
		List<AxisValue> axisValues = new ArrayList<AxisValue>();// X轴刻度值
		List<AxisValue> yAxisValue = new ArrayList<AxisValue>();// Y轴刻度线
		for (int i = 0; i < vehicleYearstatisticses.size(); i++) {
			MotorcadeStatisticsMonth yearstatisticsModel = vehicleYearstatisticses
					.get(i);
			// The month string must parse as an integer, or parseInt throws and no chart is drawn.
			int month = Integer.parseInt(yearstatisticsModel.month);

			// An empty total plots as zero. Otherwise the value is used as is in Chinese mode and
			// passed through UnitUtil.getMileageValue in other locales.
			if(StringUtil.isEmpty(yearstatisticsModel.mileTotal)){
				distanceMap.put(month, 0.00);
			}else if(MyApplication.isChinese){
				distanceMap.put(month, Double.parseDouble(yearstatisticsModel.mileTotal));
			}else{
				distanceMap.put(month, Double.parseDouble(UnitUtil.getMileageValue(yearstatisticsModel.mileTotal, this)));
			}
		}
		// Always twelve columns. Index i is month i+1, so rows for months 3 and 7 fill columns 2
		// and 6 and the other ten columns are zero-height.
		for (int i = 0; i <= 11; ++i) {
			values = new ArrayList<SubcolumnValue>();
			// Runs once, so each column holds a single subcolumn value.
			for (int j = 0; j < 1; ++j) {
				int month = i + 1;
				if (!distanceMap.containsKey(month)) {
					values.add(new SubcolumnValue((float) 0,
							Global.getChartParseColor()));
				} else {
					// Float.parseFloat of String.valueOf turns the stored double into the float
					// the chart needs.
					values.add(new SubcolumnValue(Float.parseFloat(String
							.valueOf(distanceMap.get(month))), Global.getChartParseColor()));
				}
			}

			// X positions 0 to 11 are labelled 1 to 12.
			axisValues.add(new AxisValue(i).setLabel((i + 1) + ""));

			Column column = new Column(values);
			column.setHasLabels(hasLabels);
			column.setHasLabelsOnlyForSelected(hasLabelForSelected);
			columns.add(column);
		}

		data = new ColumnChartData(columns);

		if (hasAxes) {
			Axis axisX = new Axis(axisValues);
			Axis axisY = new Axis().setHasLines(true);
			if (hasAxesNames) {
				axisX.setName(getString(R.string.yuefen));
				if(MyApplication.isChinese){axisY.setName(getString(R.string.mileage_unit));
				}else{
					axisY.setName(getString(R.string.mileage_unit)+"("+UnitUtil.getMileageUnit(this)+")");
				}
			}
			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}

		// Replaces whatever chart data was shown before.
		chart.setColumnChartData(data);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a dialog still showing when the activity is destroyed, such as while a request is
		// in flight.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Filtering runs only while the field has focus, so setText calls made while it is
		// unfocused do not open the drop-down.
		if(tv_vehicle_number.hasFocus()){
			ArrayList<VehicleNumber> list=new ArrayList<VehicleNumber>();
			String temp=s.toString().trim();
			if(StringUtil.isEmpty(temp)){
				vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
			}else{
				for(int i=0;i<vehicleNumbers.size();i++){
					VehicleNumber vehicleNumber=vehicleNumbers.get(i);
					// Keeps plates containing the trimmed text as a case-sensitive substring; "12"
					// matches any plate with "12" anywhere in it.
					if(vehicleNumber.lpn.contains(temp)){
						list.add(vehicleNumber);
					}
				}
				vehicleNumberAdapter.setVehicleNumbers(list);
			}
			// The drop-down opens on each focused edit, even when the filter leaves it empty.
			lv_vehicle_number.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Required by TextWatcher; both this and afterTextChanged do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
}
