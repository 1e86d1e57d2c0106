/*
 * Shows one vehicle's per-day mileage for a chosen year and month, as a 31-column chart and a
 * list. On start the view is wired up, the year and month default to today and the plate list is
 * fetched. A successful plate fetch fills the plate field with the first plate and at once
 * requests that vehicle's current month. The statistics button builds the same kind of request
 * from the year, month and plate shown on screen. Both requests share one loading dialog, and each
 * status-200 statistics response replaces the stored day list, redraws the chart through
 * generateData and refreshes the list adapter.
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
import com.melrodor.smartwheelownerpoland.adapter.VehicleMonthStatisticsAdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsMonth;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsMonthModel;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.VehicleMonthStatisticsParam;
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
 * Daily mileage of one vehicle over a chosen month, as a column chart and a list.
 */
public class VehicleMonthStatisticsActivity extends BaseActivity implements AdapterView.OnItemClickListener,TextWatcher{

    /**
     * Year and month dropdown lists; each is toggled by its header row and hidden again once an
     * item is picked.
     */
    private ListView lv_year,lv_month;
    private YearMonthAdapter yearAdapter;
    private YearMonthAdapter monthAdapter;
    private View ll_year,ll_month,ll_vehicle_number;
    private TextView tv_year,tv_month,tv_motorcade,tv_total_mileage;
    private LoadingDialog loadingDialog;
    ImageLoader imageLoader;
    private ImageView iv_logo;

    /**
     * Year and 1-based month used by the automatic request after plates load. The dropdowns update
     * them, while the statistics button reads the on-screen text instead. currentNextMonth holds
     * the following month, wrapping 12 to 1.
     */
    private int currentYear ,currentMonth,currentNextMonth;
    
    private Button btn_statistics;
    private ColumnChartView chart;
    private ColumnChartData data;

    /**
     * Chart display switches read by generateData. This class never changes them, so columns get
     * no value labels and both axes are drawn with names.
     */
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    
    private ListView lv_vehicle,lv_vehicle_number;
    private EditText tv_vehicle_number;
    private VehicleMonthStatisticsAdapter vehicleMonthStatisticsAdapter;
    private VehicleNumberAdapter vehicleNumberAdapter;
    /**
     * Days returned by the last successful statistics request; each response replaces the list
     * rather than merging, and the list feeds both the chart and the list adapter.
     */
    ArrayList<MotorcadeStatisticsMonth> vehicleYearstatisticses= new ArrayList<MotorcadeStatisticsMonth>();
    /**
     * Full plate list from the last successful plate request; the filter in onTextChanged always
     * searches this list, so filtering never shrinks it.
     */
    public ArrayList<VehicleNumber> vehicleNumbers= new ArrayList<VehicleNumber>();
    
    @Override
    public void initView() {
        setContentView(R.layout.activity_vehicle_month_statistics);

        tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
        lv_year = (ListView) findViewById(R.id.lv_year);
        tv_month = (TextView) findViewById(R.id.tv_month);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        imageLoader = ImageLoader.getInstance();
        
        tv_motorcade.setText(MyApplication.groupName);
        ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
        ll_year = findViewById(R.id.ll_year);
        ll_month = findViewById(R.id.ll_month);
        btn_statistics = (Button) findViewById(R.id.btn_statistics);
        tv_vehicle_number = (EditText) findViewById(R.id.tv_vehicle_number);
        tv_total_mileage = (TextView) findViewById(R.id.tv_total_mileage);
        // Chinese locale shows the label alone; other locales append the mileage unit from
        // UnitUtil in parentheses, the same way the Y-axis name is built in generateData.
        if (MyApplication.isChinese) {
            tv_total_mileage.setText(R.string.total_mileage2);
        } else {
            tv_total_mileage.setText(getString(R.string.total_mileage2) +
                    "(" + UnitUtil.getMileageUnit(this) + ")");
        }
        
        tv_year = (TextView) findViewById(R.id.tv_year);
        
        chart = (ColumnChartView) findViewById(R.id.chart);
        
        lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
        lv_month = (ListView) findViewById(R.id.lv_month);
        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
        vehicleMonthStatisticsAdapter = new VehicleMonthStatisticsAdapter(this);
        lv_vehicle.setAdapter(vehicleMonthStatisticsAdapter);
        
        
        
        yearAdapter = new YearMonthAdapter(this);
        monthAdapter = new YearMonthAdapter(this);
        lv_year.setAdapter(yearAdapter);
        lv_month.setAdapter(monthAdapter);
        
        
        vehicleNumberAdapter = new VehicleNumberAdapter(this);
        lv_vehicle_number.setAdapter(vehicleNumberAdapter);
        
        setListener();
        // The logo path is resolved against the base URL with its "groupapp" text removed; without
        // a configured logo a bundled icon is shown instead.
        if (null != MyApplication.commonMenu && !StringUtil.isEmpty
                (MyApplication.commonMenu.logo)){
            imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp",
                            "")
                            + MyApplication.commonMenu.logo,
                    iv_logo);
        } else {
            iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
        }
        
        // Calendar.MONTH is zero-based, hence the +1: March gives 2, stored as 3. December wraps
        // the following month to 1 rather than 13.
        Calendar calendar = Calendar.getInstance();
        currentYear =  calendar.get(Calendar.YEAR);
        currentMonth =  calendar.get(Calendar.MONTH) + 1;
        if (currentMonth == 12) {
            currentNextMonth = 1;
        } else {
            currentNextMonth = currentMonth + 1;
        }
        
        tv_year.setText(currentYear + "");
        tv_month.setText(DateUtil.getMonth(currentMonth,this));

        // Loading plates also triggers the first statistics request for the current month, so the
        // screen fills without a button press.
        requestVehicleNumber();
        
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.vehicle_month_statistics);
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
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_vehicle_number:
                // Visibility is read before a possible reload. An empty cached list triggers a new
                // plate fetch, whose success also reruns the statistics request for the first
                // plate.
                int visibility2 = lv_vehicle_number.getVisibility();
                if (vehicleNumbers.size() == 0) {
                    requestVehicleNumber();
                }
                if (visibility2 == View.VISIBLE) {
                    lv_vehicle_number.setVisibility(View.GONE);
                } else {
                    lv_vehicle_number.setVisibility(View.VISIBLE);
                }
                break;
                
            case R.id.btn_statistics:
                // Builds a month range from the on-screen values: year 2024 with December gives
                // "2024-12-01" to "2025-1-01", and March gives "2024-3-01" to "2024-4-01". Month
                // numbers are not zero-padded.
                String yearStr = tv_year.getText().toString().trim();
                String monthStr = tv_month.getText().toString().trim();
                String lpn = tv_vehicle_number.getText().toString().trim();
                if (!StringUtil.isEmpty(yearStr)) {
                    // The localized year word is removed before parsing; replaceAll treats that
                    // word as a regular expression, and Integer.parseInt throws
                    // NumberFormatException if anything but digits remains.
                    int year = Integer.parseInt(yearStr.replaceAll(getString(R.string.
                                year),""));
                    if (!StringUtil.isEmpty(monthStr)) {
                        int month = DateUtil.parseMonth(this,monthStr);
                        String nextYear,nextMonth;
                        if (month == 12) {
                            nextMonth = "1";
                            nextYear = year + 1 + "";
                        } else {
                            nextMonth = month + 1 + "";
                            nextYear = year + "";
                        }
                        // The plate text is passed as typed after trimming, including when it is
                        // empty.
                        request(year + "-" + month + "-01",nextYear + "-" + 
                                nextMonth + "-01",lpn);
                    } else {
                        Toast.makeText(this, R.string.month_no_null, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, R.string.year_no_null, Toast.LENGTH_LONG).show();
                    
                }

                break;
            case R.id.ll_month:
                int visibility3 = lv_month.getVisibility();
                // The month adapter is refilled from DateUtil on every tap, before the list is
                // toggled.
                monthAdapter.setYearOrMonths(DateUtil.getMonths());
                if (visibility3 == View.VISIBLE) {
                    lv_month.setVisibility(View.GONE);
                } else {
                    lv_month.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_year:
                int visibility1 = lv_year.getVisibility();
                // Year choices come from DateUtil.getYears(3) and are reloaded on every tap.
                yearAdapter.setYearOrMonths(DateUtil.getYears(3));
                if (visibility1 == View.VISIBLE) {
                    lv_year.setVisibility(View.GONE);
                } else {
                    lv_year.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Each dropdown writes its choice into its header field and closes itself; no statistics
        // request is sent here.
        switch (parent.getId()) {
            case R.id.lv_vehicle_number:
                VehicleNumber vehicleNumber = (VehicleNumber) parent.getAdapter().getItem(position);
                tv_vehicle_number.setText(vehicleNumber.lpn);
                lv_vehicle_number.setVisibility(View.GONE);
                break;
            case R.id.lv_year:
                String year = (String) parent.getAdapter().getItem(position);
                tv_year.setText(year);
                lv_year.setVisibility(View.GONE);
                // The picked year text is parsed directly, without the year-word stripping the
                // button applies.
                currentYear = Integer.parseInt(year);
                break;
            case R.id.lv_month:
                String month = (String) parent.getAdapter().getItem(position);
                tv_month.setText(month);
                lv_month.setVisibility(View.GONE);
                // The month comes from the row position, so row 0 becomes 1; this depends on the
                // adapter listing months in calendar order.
                currentMonth = position + 1;
                break;
        }
        
    }
    
    /**
     * Shows the shared loading dialog, creating it on first use, then posts the statistics query
     * asynchronously with the group's classCode. Both callbacks dismiss the dialog.
     */
    private void request(String startTme,String endTime,String lpn) {
        if (null==loadingDialog) {
            loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        }
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new VehicleMonthStatisticsParam(MyApplication
                .classCode, startTme, endTime, lpn).setHttpListener(
                new HttpListener<MotorcadeStatisticsMonthModel>() {

                    @Override
                    public void onSuccess(MotorcadeStatisticsMonthModel result, Response<MotorcadeStatisticsMonthModel> r) {
                        if (null != result) {
                            // Only status 200 updates the data. generateData runs before the
                            // adapter update and reads the field just assigned.
                            if (result.status == 200) {
                                vehicleYearstatisticses = result.result;
                                generateData();
                                vehicleMonthStatisticsAdapter.setVehicleYearstatisticses
                                        (vehicleYearstatisticses);
                            } else {
                                // Other statuses are reported through Global.messageTip; a null
                                // body shows a generic data-error toast instead.
                                Global.messageTip(VehicleMonthStatisticsActivity.this,result.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(VehicleMonthStatisticsActivity.this,
                                    R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        loadingDialog.dismiss();;
                    }

                    @Override
                    public void onFailure(HttpException e, Response<MotorcadeStatisticsMonthModel> r) {
                        // The failure is handed to MyHttpExceptHandler for user feedback and
                        // logged before the dialog closes.
                        super.onFailure(e, r);
                        new MyHttpExceptHandler(VehicleMonthStatisticsActivity.this)
                                .handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        loadingDialog.dismiss();;
                    }
                }));
    }
    
    /**
     * Fetches the group's plates. It shares the loading dialog with request: on a non-empty result
     * the dialog stays open, because the chained request shows it again and dismisses it when
     * done.
     */
    private void requestVehicleNumber() {
        if (null==loadingDialog) {
            loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        }
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new VehicleNumberParam(MyApplication
                .classCode).setHttpListener(
                new HttpListener<VehicleNumberModel>() {

                    @Override
                    public void onSuccess(VehicleNumberModel result,
                            Response<VehicleNumberModel> r) {
                        if (null != result) {
                            if (result.status == 200) {
                                vehicleNumbers = result.result;
                                vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
                                if (vehicleNumbers.size() != 0) {
                                    VehicleNumber vehicleNumber = vehicleNumbers.get(0);
                                    tv_vehicle_number.setText(vehicleNumber.lpn);
                                    
                                    // Current-month range for the first plate. For example,
                                    // December 2024 sends "2024-12-1" to "2025-1-01", with the
                                    // year rolled forward only when the month is 12.
                                    request(currentYear + "-" + currentMonth + "-1"  
                                            ,
                                            (currentMonth == 12 ? currentYear + 1 : currentYear) + "-"
                                                    + (currentMonth == 12 ? 1 : currentMonth + 1) + "-01",
                                            vehicleNumber.lpn);
                                } else {
                                    // An empty plate list leaves the plate field unchanged and
                                    // just closes the dialog.
                                    loadingDialog.dismiss();;
                                }
                            } else {
                                loadingDialog.dismiss();;
                                Global.messageTip(VehicleMonthStatisticsActivity.this,result.status, Global.message500Type);
                            }
                            
                        } else {
                            loadingDialog.dismiss();;
                            Toast.makeText(VehicleMonthStatisticsActivity.this,
                                    R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        
                    }

                    @Override
                    public void onFailure(HttpException e,Response<VehicleNumberModel> r) {
                        super.onFailure(e, r);
                        new MyHttpExceptHandler(VehicleMonthStatisticsActivity.this)
                                .handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        loadingDialog.dismiss();;
                    }
                }));
    }
    
    /**
     * Turns the day list into chart columns. Per-day totals go into a map keyed by day number,
     * where a later entry for the same day overwrites an earlier one. Then 31 columns are built,
     * for days 1 to 31, and days without an entry are drawn as zero.
     */
    private void generateData() {
        Map<Integer,Double> valueMap = new HashMap<Integer,Double>();
        List<Column> columns = new ArrayList<Column>();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<AxisValue> axisValues2 = new ArrayList<AxisValue>();
        for (int i = 0; i < vehicleYearstatisticses.size(); i++) {
            MotorcadeStatisticsMonth motorcadeStatistics = vehicleYearstatisticses.get(i);
            // The day field is parsed as an integer. An empty mileTotal counts as 0; otherwise
            // non-Chinese locales convert the value through UnitUtil before parsing.
            int date = Integer.parseInt(motorcadeStatistics.day);
            if(StringUtil.isEmpty(motorcadeStatistics.mileTotal)){
                valueMap.put(date,0.0);
            }else{
                if(MyApplication.isChinese){
                    valueMap.put(date, Double.parseDouble(motorcadeStatistics.mileTotal));
                }else{
                    valueMap.put(date, Double.parseDouble(UnitUtil
                            .getMileageValue(motorcadeStatistics.mileTotal,this)));
                }
            }
        }
        // one column per day of the month, days without data show 0
        for (int i = 0 ; i <= 30 ; ++i) {
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            // The inner loop runs exactly once, so each column holds a single subcolumn.
            for (int j = 0; j < 1; ++j) {
                if(!valueMap.containsKey(i+1)){
                    values.add(new SubcolumnValue(0,  Global.getChartParseColor()));
                }else{
                    // The value goes from Double to String to float. For example, day "5" with
                    // 12.3 becomes the column at index 4, with height 12.3.
                    values.add(new SubcolumnValue(Float.parseFloat
                            (String.valueOf(valueMap.get(i+1))), 
                            Global.getChartParseColor()));
                }
            }
            // Axis positions are zero-based column indexes, while labels are day numbers, so index
            // 4 is labelled "5".
            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel(i+1 + "");
            axisValues2.add(axisValue);
            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }
        
        data = new ColumnChartData(columns);
        // With axes enabled, the X axis takes the per-day labels, and the Y axis gets grid lines
        // and a unit-aware name built like the total-mileage header.
        if (hasAxes) {
            Axis axisX = new Axis(axisValues2);
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                axisX.setName(getString(R.string.date2));
                if (MyApplication.isChinese) {
                    axisY.setName(getString(R.string.mileage_unit));
                } else {
                    axisY.setName(getString(R.string.mileage_unit) + "(" + UnitUtil
                            .getMileageUnit(this) + ")");
                }
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        // Setting the data replaces whatever the chart showed before.
        chart.setColumnChartData(data);
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open dialog from outliving the activity window.
        if (null != loadingDialog) {
            loadingDialog.dismiss();;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only edits made while the field has focus filter the list, so setText calls made while
        // it is unfocused leave the dropdown alone.
        if (tv_vehicle_number.hasFocus()) {
            ArrayList<VehicleNumber> vehicleNumbers2 = new ArrayList<VehicleNumber>();
            String key = s.toString().trim();
            // A blank query restores the full list. Otherwise plates that contain the query as a
            // case-sensitive substring are kept, so "WA1" matches "WA12345". The dropdown is shown
            // in either case.
            if (StringUtil.isEmpty(key)) {
                vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
            } else {
                for(int i = 0;i < vehicleNumbers.size();i++) {
                    VehicleNumber vehicle = vehicleNumbers.get(i);
                    if(vehicle.lpn.contains(key)){
                        vehicleNumbers2.add(vehicle);
                    }
                }
                vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers2);
            }
            lv_vehicle_number.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Left empty; data on this screen reloads only through the button and the plate fetch.
     */
    @Override
    public void refreshData() {
    }

}
