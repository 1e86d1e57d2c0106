/*
 * Shows one vehicle's trade totals for a calendar year, as a twelve-column chart by month and as a
 * list. Startup first fetches the fleet's plate numbers. It then either uses the year and plate
 * from the launching intent (when the "isLink" extra is true) or falls back to the first plate and
 * the current year. Each statistics query covers January 1 of the year up to, but not including,
 * January 1 of the next year. Both requests share one lazily built LoadingDialog. The plate
 * request leaves it showing while it chains into the statistics request, whose callbacks dismiss
 * it.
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
import com.melrodor.smartwheelownerpoland.adapter.TradeStatisticsVehicleYearAdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsMonthDayVehicle;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsMonthDayVehicleModel;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.TradeStatisticsMonthParam;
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
 * Acts as its own item-click listener for both dropdown lists, telling them apart by the parent
 * view id, and as the text watcher for the plate field.
 */
public class TradeVehicleYearStatisticsActivity extends BaseActivity implements AdapterView.OnItemClickListener,TextWatcher {
    private View ll_year,ll_vehicle_number;
	private Button btn_statistics;

	/** 底部图表参数 */
	private boolean hasLabels = false;
	private boolean hasLabelForSelected = false;
	/**
	 * When false, generateData removes both axes instead of building them; hasAxesNames only
	 * matters while this is true.
	 */
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;

	private ColumnChartView chart;
	/**
	 * Replaced by a new object on every generateData call and handed to the chart.
	 */
	private ColumnChartData data;
	private ListView lv_vehicle,lv_year,lv_vehicle_number;
	private TradeStatisticsVehicleYearAdapter tradeStatisticsVehicleYearAdapter;
	private YearMonthAdapter yearMonthAdapter;
	private VehicleNumberAdapter vehicleNumberAdapter;
	private TextView tv_year,tv_motorcade,tv_trade,tv_profit,tv_fee;
	private EditText tv_vehicle_number;
	private LoadingDialog loadingDialog;
	/**
	 * Replaced wholesale by each successful statistics response; generateData and the list adapter
	 * both read it.
	 */
	ArrayList<TradeStatisticsMonthDayVehicle> tradeStatisticsMonthDayVehicles = new ArrayList<TradeStatisticsMonthDayVehicle>();
	/**
	 * Full, unfiltered plate list from the server; onTextChanged builds filtered copies, so this
	 * stays complete for resetting the dropdown.
	 */
	public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<VehicleNumber>();

	/**
	 * Starts as the device's calendar year and changes when a year is picked; it is the default
	 * for the link-intent year and the startup query.
	 */
	private int currentYear;

	private Intent linkIntent;
	private boolean isLink;
	private ImageView iv_logo;
	ImageLoader imageLoader;

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.trade_vehicle_year_statistics);
	}

	/**
	 * Must run after initView has found every view, because each view is dereferenced here.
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
	public void refreshData() {

	}
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_trade_vehicle_year_statistics);

		linkIntent = getIntent();

		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		imageLoader = ImageLoader.getInstance();

		// False unless the launching intent sets it; it selects the startup path in
		// requestVehicleNumber.
		isLink = linkIntent.getBooleanExtra("isLink",false);

		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		lv_year = (ListView) findViewById(R.id.lv_year);
		tv_motorcade.setText(MyApplication.groupName);
		tv_trade = (TextView) findViewById(R.id.tv_trade);
		tv_fee = (TextView) findViewById(R.id.tv_fee);
		tv_profit = (TextView) findViewById(R.id.tv_profit);
		// Chinese labels omit the unit; otherwise each header gets the currency unit in
		// parentheses, e.g. the trade label followed by "(unit)".
		if(MyApplication.isChinese){
			tv_trade.setText(getString(R.string.trade));
			tv_fee.setText(getString(R.string.fee));
			tv_profit.setText(getString(R.string.profit));
		} else {
			tv_trade.setText(getString(R.string.trade)+ "("+ UnitUtil.getCurrencyUnit(this)+ ")");
			tv_fee.setText(getString(R.string.fee)+ "("+ UnitUtil.getCurrencyUnit(this)+ ")");
			tv_profit.setText(getString(R.string.profit)+ "("+ UnitUtil.getCurrencyUnit(this)+ ")");
		}
		ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
		btn_statistics = (Button) findViewById(R.id.btn_statistics);
		ll_year = findViewById(R.id.ll_year);
		tv_vehicle_number = (EditText) findViewById(R.id.tv_vehicle_number);
		tv_year = (TextView) findViewById(R.id.tv_year);
		chart = (ColumnChartView) findViewById(R.id.chart);
		lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
		lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
		tradeStatisticsVehicleYearAdapter = new TradeStatisticsVehicleYearAdapter(this);
		lv_vehicle.setAdapter(tradeStatisticsVehicleYearAdapter);
		yearMonthAdapter = new YearMonthAdapter(this);
		lv_year.setAdapter(yearMonthAdapter);
		vehicleNumberAdapter = new VehicleNumberAdapter(this);
		lv_vehicle_number.setAdapter(vehicleNumberAdapter);
		setListener();
		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		tv_year.setText(currentYear + "");

		// Logo URL is the base URL with "groupapp" removed plus the menu's logo path; without a
		// menu or logo a bundled drawable is used.
		if(MyApplication.commonMenu != null&&!StringUtil.isEmpty(MyApplication.commonMenu.logo)){
			imageLoader.displayImage(
					URLInterface.baseUrl.replace("groupapp", "")
							+ MyApplication.commonMenu.logo, iv_logo);
		} else {
			iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
		}

		// Starts the load chain: plates first, then statistics from inside that request's success
		// callback.
		requestVehicleNumber();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()){
			case R.id.ll_year:
				int visibility = lv_year.getVisibility();

				// The year list is refilled from DateUtil.getYears(3) on every tap, before its
				// visibility is toggled.
				yearMonthAdapter.setYearOrMonths(DateUtil.getYears(3));
				if(visibility == View.VISIBLE){
					lv_year.setVisibility(View.GONE);
				} else {
					lv_year.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.ll_vehicle_number:
				int vis = lv_vehicle_number.getVisibility();

				// Re-fetches plates if none were loaded; the dropdown still opens at once, empty
				// until the response arrives.
				if(vehicleNumbers.size() == 0){
					requestVehicleNumber();
				}
				if(vis == View.VISIBLE){
					lv_vehicle_number.setVisibility(View.GONE);
				} else {
					lv_vehicle_number.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.btn_statistics:
				String year = tv_year.getText().toString().trim();
				String vehicleNumber = tv_vehicle_number.getText().toString().trim();

				if(StringUtil.isEmpty(year)){
					Toast.makeText(this,getString(R.string.year_no_null),Toast.LENGTH_LONG).show();

					return;
				}
				// The year text has the localized "year" string stripped before parsing; for 2023
				// the query runs from "2023-01-01" to "2024-01-01".
				int yearInt = Integer.parseInt(year.replaceAll(getString(R.string.year),""));

				// The plate is passed as typed, including an empty string, with no check.
				request(yearInt+"-01-01",(yearInt+1)+"-01-01",vehicleNumber);
				break;
		}
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		int parentId = parent.getId();

		switch (parentId){
			case R.id.lv_year:
				// Year list items are Strings; parsing the chosen one keeps currentYear in step
				// with the shown text.
				String year = (String)parent.getAdapter().getItem(position);

				tv_year.setText(year);
				lv_year.setVisibility(View.GONE);
				currentYear = Integer.parseInt(year);
				break;
			case R.id.lv_vehicle_number:
				VehicleNumber vehicleNumber = (VehicleNumber) parent.getAdapter().getItem(position);

				// Setting the plate text fires onTextChanged, which only filters while the field
				// has focus.
				tv_vehicle_number.setText(vehicleNumber.lpn);
				lv_vehicle_number.setVisibility(View.GONE);
				break;
		}
	}

	private void request(String beginTime,String endTime,String vehicleNumber) {
		// Created once and reused by both requests.
		if(loadingDialog == null){
			loadingDialog = new LoadingDialog(this, R.string.data_loading,false);
		}
		// Only shown if not already up, since requestVehicleNumber calls this while its dialog is
		// still showing.
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}

		TradeStatisticsMonthParam param = new TradeStatisticsMonthParam(MyApplication.classCode,beginTime,endTime,vehicleNumber);
		param.setHttpListener(new HttpListener<TradeStatisticsMonthDayVehicleModel>() {

					@Override
					public void onSuccess(
							TradeStatisticsMonthDayVehicleModel tradeStatisticsMonthDayVehicleModel,
							Response<TradeStatisticsMonthDayVehicleModel> response) {
						if(tradeStatisticsMonthDayVehicleModel != null){
							// Only status 200 updates the data; any other status is reported
							// through Global.messageTip and leaves the previous chart and list
							// unchanged.
							if(tradeStatisticsMonthDayVehicleModel.status == 200){
								tradeStatisticsMonthDayVehicles = tradeStatisticsMonthDayVehicleModel.result;
								// Chart and list are both rebuilt from the same new list.
								generateData();

								tradeStatisticsVehicleYearAdapter.setTradeStatisticsMonthDayVehicles(tradeStatisticsMonthDayVehicles);

							} else {
								Global.messageTip(TradeVehicleYearStatisticsActivity.this,tradeStatisticsMonthDayVehicleModel.status,Global.message500Type);
							}
						} else {
							Toast.makeText(TradeVehicleYearStatisticsActivity.this,R.string.service_data_exception,Toast.LENGTH_LONG).show();
						}
						// Dismisses after the success, bad-status and null-body branches alike.
						loadingDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException e,
							Response<TradeStatisticsMonthDayVehicleModel> response) {
						super.onFailure(e, response);
						loadingDialog.dismiss();

						new MyHttpExceptHandler(TradeVehicleYearStatisticsActivity.this).handleException(e);
						Log.e("HttpException:", e.getMessage());
					}

		});

		// Runs asynchronously; results arrive only through the listener set above.
		MyApplication.liteHttp.executeAsync(param);
	}

	private void requestVehicleNumber() {
		if(loadingDialog == null){
			loadingDialog = new LoadingDialog(this, R.string.data_loading,false);
		}
		// Shown unconditionally; every path below either dismisses it or hands it on to request().
		loadingDialog.show();
		VehicleNumberParam param = new VehicleNumberParam(MyApplication.classCode);

		param.setHttpListener(new HttpListener<VehicleNumberModel>() {

			@Override
			public void onSuccess(VehicleNumberModel vehicleNumberModel,
								  Response<VehicleNumberModel> response) {
				if(vehicleNumberModel != null){
					if(vehicleNumberModel.status == 200){
						vehicleNumbers = vehicleNumberModel.result;

						vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);

						// Link path: the year extra defaults to currentYear, and the statistics
						// request is sent before the fields show the linked values.
						if(isLink){
                            int year = linkIntent.getIntExtra("year",currentYear);
                            String vehicle_number = linkIntent.getStringExtra("vehicle_number");

                            request(year + "-01-01",(year+1)+"-01-01",vehicle_number);
                            tv_vehicle_number.setText(vehicle_number);
                            tv_year.setText(year + "");
                        } else {
                            // Defaults to the first plate in server order with the current year.
                            if(vehicleNumbers.size() != 0){
                                VehicleNumber vehicleNumber = vehicleNumbers.get(0);
                                tv_vehicle_number.setText(vehicleNumber.lpn);
                                tv_year.setText(currentYear + "");

                                request(currentYear + "-01-01",(currentYear+1)+"-01-01",vehicleNumber.lpn);
                            } else {
                                // With no plates there is no follow-up request to dismiss the
                                // dialog, so it is closed here.
                                loadingDialog.dismiss();
                            }
                        }
					} else {
						Global.messageTip(TradeVehicleYearStatisticsActivity.this,vehicleNumberModel.status,Global.message500Type);
						loadingDialog.dismiss();
					}
				} else {
					Toast.makeText(TradeVehicleYearStatisticsActivity.this,R.string.service_data_exception,Toast.LENGTH_LONG).show();
					loadingDialog.dismiss();
				}

			}

			@Override
			public void onFailure(HttpException e,
								  Response<VehicleNumberModel> response) {
				super.onFailure(e, response);
				loadingDialog.dismiss();

				new MyHttpExceptHandler(TradeVehicleYearStatisticsActivity.this).handleException(e);
				Log.e("HttpException:", e.getMessage());
			}
		});

		MyApplication.liteHttp.executeAsync(param);
	}

	/**
	 * Builds the month chart in two passes: first it maps month number to trade total, then it
	 * makes one column per month from 1 to 12. Entries with an empty priceTotal count as 0, and a
	 * later entry for the same month overwrites an earlier one. For example, a single entry with
	 * month "3" and priceTotal "1500.5" gives column index 2 a height of 1500.5, and every other
	 * column 0.
	 */
	private void generateData() {
		List<AxisValue> axisValues = new ArrayList<AxisValue>();

		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;

		List<AxisValue> axisValuesX = new ArrayList<AxisValue>();
		HashMap<Integer,Double> tradeValues = new HashMap<Integer,Double>();

        for(int i=0;i<tradeStatisticsMonthDayVehicles.size();i++){
            TradeStatisticsMonthDayVehicle tradeStatisticsMonthDayVehicle = tradeStatisticsMonthDayVehicles.get(i);

            // Months are parsed as integers, so "03" and "3" both map to 3.
            int month = Integer.parseInt(tradeStatisticsMonthDayVehicle.month);

            if(StringUtil.isEmpty(tradeStatisticsMonthDayVehicle.priceTotal)){
                tradeValues.put(month,0.0);
            } else {
                tradeValues.put(month,Double.parseDouble(tradeStatisticsMonthDayVehicle.priceTotal));
            }
        }

		for (int i = 0; i <= 11; ++i) {

			values = new ArrayList<SubcolumnValue>();
			// Runs once, so each column holds a single subcolumn.
			for (int j = 0; j < 1; ++j) {
                int month = i + 1;

                // Months absent from the response still get a zero-height column, so the chart
                // always has twelve.
                if(!tradeValues.containsKey(month)){
                    values.add(new SubcolumnValue(0, Global.getChartParseColor()));
                } else {
                    // The Double is converted to float by way of its String form.
                    values.add(new SubcolumnValue(Float.parseFloat(String.valueOf(tradeValues.get(month))), Global.getChartParseColor()));
                }
			}

			// Axis position i is labelled with month i+1, so position 0 shows "1".
			axisValuesX.add(new AxisValue(i).setLabel((i+1)+""));
			
			Column column = new Column(values);
			column.setHasLabels(hasLabels);
			column.setHasLabelsOnlyForSelected(hasLabelForSelected);
			columns.add(column);
		}

		data = new ColumnChartData(columns);
		if (hasAxes) {
			Axis axisX = new Axis(axisValuesX);
			Axis axisY = new Axis().setHasLines(true);
			if (hasAxesNames) {
				axisX.setName(getString(R.string.yuefen));
				axisY.setName(getString(R.string.trade2));
			}
			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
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

		// Filters only while the field has focus, so text set from code while it is unfocused does
		// not open the dropdown.
		if(tv_vehicle_number.hasFocus()){
			ArrayList<VehicleNumber> vehicleNumberList = new ArrayList<VehicleNumber>();
			String vehicleKeyword = s.toString().trim();

			if(!StringUtil.isEmpty(vehicleKeyword)){
				for(int i=0;i<vehicleNumbers.size();i++){
					VehicleNumber vehicleNumber = vehicleNumbers.get(i);
					// Case-sensitive substring match; the keyword "12" matches "WA12345".
					if(vehicleNumber.lpn.contains(vehicleKeyword)){
						vehicleNumberList.add(vehicleNumber);
					}
				}
				vehicleNumberAdapter.setVehicleNumbers(vehicleNumberList);
			} else {
				// An empty keyword restores the full plate list.
				vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
			}

			lv_vehicle_number.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog may still be showing if a request is pending when the activity is destroyed.
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}
}
