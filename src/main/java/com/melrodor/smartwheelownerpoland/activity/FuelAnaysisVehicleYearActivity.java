/*
 * Shows one vehicle's fuel use for one calendar year as a twelve-column chart and a list. initView
 * binds the views, sets unit-aware labels, defaults the year to the current one and then calls
 * requestVehicleNumber. A successful plate response starts the yearly query through request. It
 * uses either the launching intent's extras or the first plate returned. A successful yearly
 * response replaces fuelAnaysisMonthDayVehicles, rebuilds the chart in generateData and hands the
 * same list to the list adapter. Both requests share one lazily created loading dialog, and the
 * text watcher filters the plate dropdown as the user types.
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
import com.melrodor.smartwheelownerpoland.adapter.FuelAnaysisVehicleYeardapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.FuelAnaysisMonthDayVehicle;
import com.melrodor.smartwheelownerpoland.model.FuelAnaysisMonthDayVehicleModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.FuelAnaysisMonthParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 按年车辆加油分析
 *
 */
public class FuelAnaysisVehicleYearActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, TextWatcher {

	private ColumnChartView chart;
	private ColumnChartData data;
	private TextView tv_year;
	/**
	 * Replaced as a whole by each successful yearly response; generateData and the list adapter
	 * both read it, so it must be assigned before either runs.
	 */
	ArrayList<FuelAnaysisMonthDayVehicle> fuelAnaysisMonthDayVehicles = new ArrayList<>();
	private ListView lv_vehicle, lv_vehicle_number,lv_year;
	private FuelAnaysisVehicleYeardapter fuelAnaysisVehicleYeaAdapter;
	/**
	 * Full plate list from the last successful plate request; the search filter builds new lists
	 * from it and never changes it.
	 */
	public  ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<>();
	private VehicleNumberAdapter vehicleNumberAdapter;
	private EditText tv_vehicle_number;
	private View ll_vehicle_number, ll_year;;
	private Button btn_statistics;
	private TextView tv_total_mileage, tv_fuel_per_hundred, tv_fuel_unit, tv_motorcade;										   
	private YearMonthAdapter yearMonthAdapter;
	ImageLoader imageLoader ;
	private ImageView iv_logo;
	/**
	 * When true, the first plate response queries the year and plate passed in the intent extras
	 * instead of the first plate in the list.
	 */
	private boolean isLink;
	private Intent linkIntent;
	/**
	 * Starts as the calendar year and changes when a year is picked from the dropdown; it feeds
	 * the automatic first query and the link-year default.
	 */
	private int currentYear;
	/**
	 * Created by whichever request runs first and then shared by both; each response path
	 * dismisses it.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * These four flags are read only by generateData; with these values, columns carry no value
	 * labels and both axes are drawn with names.
	 */
	private boolean hasLabels = false;
	private boolean hasLabelForSelected = false;
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	@Override
	public void initView() {
		setContentView(R.layout.activity_fuel_anaysis_vehicle_year);
		linkIntent = getIntent();
		isLink = linkIntent.getBooleanExtra("isLink", false);
		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		imageLoader = ImageLoader.getInstance();
		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		lv_year = (ListView) findViewById(R.id.lv_year);
		tv_motorcade.setText(MyApplication.groupName);
		ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
		ll_year = findViewById(R.id.ll_year);
		tv_total_mileage = (TextView) findViewById(R.id.tv_total_mileage);
		tv_fuel_unit = (TextView) findViewById(R.id.tv_fuel_unit);
		tv_fuel_per_hundred = (TextView) findViewById(R.id.tv_fuel_per_hundred);
		// In Chinese mode the labels come from fixed strings; otherwise the mileage, fuel-rate and
		// volume units from UnitUtil are appended in parentheses.
		if (MyApplication.isChinese) {
			tv_total_mileage.setText(R.string.total_mileage2);
			tv_fuel_per_hundred.setText(R.string.fuel_per_hundred);
			tv_fuel_unit.setText(R.string.fuel_consumption3);
		} else {
			tv_total_mileage.setText(getString(R.string.total_mileage3) + "("
					+ UnitUtil.getMileageUnit(this) + ")");
			tv_fuel_per_hundred.setText(getString(R.string.fuel_per_hundred)
					+ "(" + UnitUtil.getFuelComsumptionUnit(this) + ")");
			tv_fuel_unit.setText(getString(R.string.fuel_consumption2) + "("
					+ UnitUtil.getVolumeUnit(this) + ")");
		}
		btn_statistics = (Button) findViewById(R.id.btn_statistics);
		tv_vehicle_number = (EditText) findViewById(R.id.tv_vehicle_number);
		tv_year = (TextView) findViewById(R.id.tv_year);
		chart = (ColumnChartView) findViewById(R.id.chart);
		lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
		lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
		fuelAnaysisVehicleYeaAdapter = new FuelAnaysisVehicleYeardapter(this);
		lv_vehicle.setAdapter(fuelAnaysisVehicleYeaAdapter);
		yearMonthAdapter = new YearMonthAdapter(this);
		lv_year.setAdapter(yearMonthAdapter);
		vehicleNumberAdapter = new VehicleNumberAdapter(this);
		lv_vehicle_number.setAdapter(vehicleNumberAdapter);
		setListener();
		
		

		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		tv_year.setText("" + currentYear);
		if(MyApplication.commonMenu!=null &&!StringUtil.isEmpty(MyApplication.commonMenu.logo)){
			// The logo path from the menu is appended to the base URL after "groupapp" is removed
			// from it; without a logo a bundled drawable is used.
			String url = URLInterface.baseUrl.replace("groupapp", "") +  MyApplication.commonMenu.logo;
			imageLoader.displayImage(url, iv_logo);
		}else{
			iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
		}
		// The first yearly query is started from this request's success callback, not from here.
		requestVehicleNumber();
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.fuel_vehicle_year_s);
	}

	@Override
	public void refreshData() {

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
		case R.id.ll_vehicle_number:
			int lv_vehicle_number_visibility = lv_vehicle_number
					.getVisibility();
			// Re-requests plates when none are loaded, for example after a failed first request;
			// the dropdown toggles straight away, so it can show empty until the response arrives.
			if(vehicleNumbers.size()==0){
				  requestVehicleNumber();
			}
			if (lv_vehicle_number_visibility == View.VISIBLE) {
				lv_vehicle_number.setVisibility(View.GONE);
			} else {
				lv_vehicle_number.setVisibility(View.VISIBLE);

			}
			break;
		case R.id.ll_statistics:
		case R.id.btn_statistics:
			String year = tv_year.getText().toString().trim();
			String vehicle_number = tv_vehicle_number.getText().toString()
					.trim();
			if (!StringUtil.isEmpty(year)) {
				// Removes the localized year suffix that a picked year label may carry;
				// Integer.parseInt then needs the remaining text to be a plain integer.
				year = year.replaceAll(getString(R.string.year), "");
				int intYear = Integer.parseInt(year);
				String start_date = intYear + "-01-01";
				// Concatenation runs left to right, so for 2023 the int sum 2024 is formed first,
				// giving the range "2023-01-01" to "2024-01-01".
				String end_date = intYear + 1 + "-01-01";
				// The plate text is sent as typed, including when it is empty.
				request(start_date, end_date, vehicle_number);
			} else {
				Toast.makeText(this, R.string.year_no_null, Toast.LENGTH_LONG)
						.show();
			}
			break;
		case R.id.ll_year:
			int lv_year_visibility = lv_year.getVisibility();
			// The year options are reloaded from DateUtil.getYears(3) every time the selector is
			// tapped.
			yearMonthAdapter.setYearOrMonths(DateUtil.getYears(3));
			if (lv_year_visibility == View.VISIBLE) {
				lv_year.setVisibility(View.GONE);
			} else {
				lv_year.setVisibility(View.VISIBLE);

			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		VehicleNumber vehicleNumber;
		String year ;
		switch (parent.getId()) {
		case R.id.lv_vehicle_number:
			vehicleNumber  = (VehicleNumber) parent.getAdapter()
					.getItem(position);
		     
			tv_vehicle_number.setText(vehicleNumber.lpn);
			// Hiding comes after setText because setText fires onTextChanged, which makes the list
			// visible again while the field has focus.
			lv_vehicle_number.setVisibility(View.GONE);
			
			break;
		case R.id.lv_year:
			year = (String) parent.getAdapter().getItem(position);
			tv_year.setText(year);
			lv_year.setVisibility(View.GONE);
			// Keeps currentYear in step with the picked label.
			currentYear = Integer.parseInt(year);
			break;
		default:
			break;
		}
	}

	/**
	 * Queries fuel data for the plate over [start_date, end_date); dates are "yyyy-01-01" strings
	 * built by the callers.
	 */
	private void request(String start_date, String end_date, String lpn) {
		if (loadingDialog==null) {
			loadingDialog  = new LoadingDialog(this, R.string.data_loading, false);
		}
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(new FuelAnaysisMonthParam(
				MyApplication.classCode, start_date, end_date, lpn)
				.setHttpListener(new HttpListener<FuelAnaysisMonthDayVehicleModel>() {

					@Override
					public void onSuccess(
							FuelAnaysisMonthDayVehicleModel model,
							Response<FuelAnaysisMonthDayVehicleModel> response) {
						if (model != null) {
							// Only status 200 counts as success; any other status goes to
							// Global.messageTip with the 500 message type, and a null model shows
							// a data-error toast.
							if (model.status == 200) {
								fuelAnaysisMonthDayVehicles = model.result;
								// Must follow the assignment above, because generateData reads the
								// field rather than a parameter.
								generateData();
								fuelAnaysisVehicleYeaAdapter
										.setFuelAnaysisMonthDayVehicles(fuelAnaysisMonthDayVehicles);
							} else {
								Global.messageTip(FuelAnaysisVehicleYearActivity.this,model.status, Global.message500Type);
							}
						} else {
							Toast.makeText(FuelAnaysisVehicleYearActivity.this,
									R.string.service_data_exception,
									Toast.LENGTH_LONG).show();
						}
						// Reached on every success path, so the dialog closes whether or not the
						// data was usable.
						loadingDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException error,
							Response<FuelAnaysisMonthDayVehicleModel> response) {
						super.onFailure(error, response);
						new MyHttpExceptHandler(FuelAnaysisVehicleYearActivity.this)
								.handleException(error);
						Log.e("HttpException:", error.getMessage());
						
						loadingDialog.dismiss();
					}
				}));
	}
	

	private void requestVehicleNumber() {
		if (loadingDialog==null) {
			loadingDialog  = new LoadingDialog(this, R.string.data_loading, false);
		}
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(new VehicleNumberParam(
				MyApplication.classCode).setHttpListener(new HttpListener<VehicleNumberModel>() {

			@Override
			public void onSuccess(VehicleNumberModel model,
					Response<VehicleNumberModel> response) {
				if (model != null) {
					if (model.status == 200) {
						vehicleNumbers = model.result;
						vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
						if (isLink) {
							// If the extra is absent, the current calendar year is used.
							int intYear = linkIntent.getIntExtra("year", currentYear);
							String lpn = linkIntent.getStringExtra("vehicle_number");
							String start_date = intYear + "-01-01";
							String end_date = intYear + 1 + "-01-01";
							request(start_date, end_date, lpn);
							// The fields are filled after the request starts and only echo the
							// queried plate and year.
							tv_vehicle_number.setText(lpn);
							tv_year.setText(intYear+"");
						} else {
							if(vehicleNumbers.size()!=0){
								VehicleNumber vehicleNumber = vehicleNumbers.get(0);
								tv_vehicle_number.setText(vehicleNumber.lpn);
								tv_year.setText(currentYear+"");
								request(currentYear + "-01-01", currentYear + 1 + "-01-01", vehicleNumber.lpn);
							}else{
								// With no plates no yearly request is made, so the dialog opened
								// above would stay up unless it is closed here.
								if (loadingDialog!=null) {
									loadingDialog.dismiss();
								}
							}
							
						}
					} else {
						// The dialog is dismissed before the tip so that the message is not left
						// under a spinner.
						if (loadingDialog!=null) {
							loadingDialog.dismiss();
						}
						Global.messageTip(FuelAnaysisVehicleYearActivity.this,model.status, Global.message500Type);
					}
				} else {
					if (loadingDialog!=null) {
						loadingDialog.dismiss();
					}
					Toast.makeText(FuelAnaysisVehicleYearActivity.this,
							R.string.service_data_exception,
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(HttpException error,
					Response<VehicleNumberModel> response) {
				super.onFailure(error, response);
				if (loadingDialog!=null) {
					loadingDialog.dismiss();
				}
				new MyHttpExceptHandler(FuelAnaysisVehicleYearActivity.this)
						.handleException(error);
				Log.e("HttpException:", error.getMessage());
			}
		}));
	}

	/**
	 * Builds the chart from fuelAnaysisMonthDayVehicles. For example, one entry with month "3" and
	 * fuelTotal "120.5" gives a map {3: 120.5}, so column index 2 shows 120.5 and the other eleven
	 * columns show 0.
	 */
	private void generateData() {

		HashMap<Integer, Double> map = new HashMap<Integer, Double>();
		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;
		List<AxisValue> axisValues = new ArrayList<AxisValue>();



		for (int i = 0; i < fuelAnaysisMonthDayVehicles.size(); ++i) {
			FuelAnaysisMonthDayVehicle fmv = fuelAnaysisMonthDayVehicles.get(i);
			// Month strings are parsed to ints 1 to 12, so "03" and "3" give the same key, and a
			// later entry for the same month overwrites an earlier one.
			int key = Integer.parseInt(fmv.month);
			if (StringUtil.isEmpty(fmv.fuelTotal)) {
				map.put(key, 0.0);
			} else {
				// An empty total counts as 0. Outside Chinese mode the total is converted to the
				// user's volume unit before parsing.
				map.put(key, Double.parseDouble(MyApplication.isChinese ? fmv.fuelTotal : UnitUtil.getVolumeValue(fmv.fuelTotal, this)));

			}

		}

		// one column per month, months without data are shown as 0
		for (int i = 0; i <= 11; ++i) {

			values = new ArrayList<SubcolumnValue>();
			// This loop runs once, so each month gets exactly one subcolumn.
			for (int j = 0; j < 1; ++j) {
				if (!map.containsKey(i + 1)) {
					values.add(new SubcolumnValue(0, Global
							.getChartParseColor()));
				} else {
					// The Double is converted to the float SubcolumnValue needs by going through
					// its string form.
					values.add(new SubcolumnValue(Float.parseFloat(String
							.valueOf(map.get(i+1))), Global
							.getChartParseColor()));
				}

			}

			// Axis positions 0 to 11 are labelled 1 to 12 to match the month keys.
			axisValues.add(new AxisValue(i).setLabel((i+1) + ""));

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
				// Chinese mode shows the bare label. Other locales append the volume unit from
				// UnitUtil.
				if (MyApplication.isChinese) {
					axisY.setName(getString(R.string.fuel_unit));
				} else {
					axisY.setName(getString(R.string.fuel_unit) + "("
							+ UnitUtil.getVolumeUnit(this) + ")");
				}

			}

			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
			// Not reached while hasAxes stays true.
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
		// Filtering runs only when the field has focus, so text set from code while focus is
		// elsewhere leaves the dropdown as it is.
		if (tv_vehicle_number.hasFocus()  ) {
			ArrayList<VehicleNumber> searchVehicleNumbers = new ArrayList<>();
			// A blank key restores the full list; otherwise plates whose lpn contains the key are
			// kept, as a case-sensitive substring match.
			String key = s.toString().trim();
			if(StringUtil.isEmpty(key)){
				vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
			}else{
				for (int i = 0; i < vehicleNumbers.size(); i++) {
					VehicleNumber vehicleNumber = vehicleNumbers.get(i);
					if (vehicleNumber.lpn.contains(key)) {
						searchVehicleNumbers.add(vehicleNumber);
					}
				}
				vehicleNumberAdapter.setVehicleNumbers(searchVehicleNumbers);
			}
			// The dropdown is forced open on every focused edit, even when no plate matches.
			lv_vehicle_number.setVisibility(View.VISIBLE);
			
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
		

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the shared dialog if a request is still pending when the activity is destroyed.
		if (loadingDialog!=null) {
			loadingDialog.dismiss();
		}
	}
}
