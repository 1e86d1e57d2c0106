/*
 * Shows one year of trailer mileage as a twelve-column monthly chart and as a per-vehicle list,
 * with filters for year, month and plate number. initView binds the views and sends three async
 * requests for the current calendar year: the plate list for the autocomplete, the monthly totals,
 * which generateData turns into the chart, and the per-vehicle totals for the list adapter.
 * Picking a year from the top-bar list re-requests both monthly and per-vehicle data for that
 * year. The filter button requests per-vehicle data for one month of that year and the typed plate
 * text. currentYear is shared state: it is overwritten by the year pick, so the month filter
 * always uses the last chosen year.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.melrodor.smartwheelownerpoland.adapter.MotorcadeStatisticsVehicleAdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsMonth;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsMonthModel;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsVehicle;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsVehicleModel;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.MotorcadeStatisticsMonthParam;
import com.melrodor.smartwheelownerpoland.model.param.MotorcadeYearStatisticsVehicleParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 挂车年度月份里程统计
 */
public class TrailerMileageStatActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {

    private VehicleNumberAdapter vehicleNumberAdapter;
    private EditText et_vehicle_number;
    private TextView tv_month;
    private TextView tv_total_mileage;
    private ListView lv_vehicle_number;
    private ListView lv_year;
    private ListView lv_month;
    private ColumnChartView chart;
    /**
     * Replaced wholesale by each successful month response and read only by generateData.
     */
    ArrayList<MotorcadeStatisticsMonth> motorcadeStatisticsMonths = new ArrayList<>();
    private ColumnChartData data;
    private LoadingDialog loadingDialog;
    private YearMonthAdapter yearMonthAdapter;
    /**
     * Starts as the calendar year but is overwritten whenever another year is picked, so it holds
     * the displayed year that the month filter builds its range from.
     */
    private int currentYear;
    /**
     * One-based month of the moment initView ran.
     */
    private int currentMonth;
    private Calendar calendar;
    /**
     * Replaced by each vehicle response and cleared before a filter request, so the list empties
     * while the filtered data loads.
     */
    ArrayList<MotorcadeStatisticsVehicle> motorcadeStatisticsVehicles = new ArrayList<>();
    private ListView lv_mileage;
    private Button btn_filter;
    private MotorcadeStatisticsVehicleAdapter motorcadeStatisticsVehicleAdapter;
    /**
     * Full plate list, appended by requestVehicleNumber and never cleared; onTextChanged filters
     * it into the suggestion list.
     */
    ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<>();
    private int selectedYear;
    /**
     * Separate adapter instance for the month list, filled lazily each time tv_month is clicked.
     */
    private YearMonthAdapter monthAdapter;
    private VehicleNumber currentVehicleNumber;
    /**
     * Chart display switches; none is reassigned in this class, so generateData always takes the
     * same branches.
     */
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Parses the year strings shown in the year list back into a Date.
     */
    SimpleDateFormat yFormat = new SimpleDateFormat("yyyy");

    @Override
    public void initView() {
        setContentView(R.layout.activity_trailer_mileage_stat);
        chart = (ColumnChartView) findViewById(R.id.chart);
        lv_mileage = (ListView) findViewById(R.id.lv_mileage);
        motorcadeStatisticsVehicleAdapter = new MotorcadeStatisticsVehicleAdapter(this);
        lv_mileage.setAdapter(motorcadeStatisticsVehicleAdapter);
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_total_mileage = (TextView) findViewById(R.id.tv_total_mileage);
        // In Chinese the label has no unit; otherwise the unit from UnitUtil is appended in
        // parentheses, matching the converted values that generateData plots.
        if (MyApplication.isChinese) {
            tv_total_mileage.setText(R.string.total_mileage2);
        } else {
            tv_total_mileage.setText(getString(R.string.total_mileage2) + "(" + UnitUtil.getMileageUnit(this) + ")");
        }
        btn_filter = (Button) findViewById(R.id.btn_filter);
        vehicleNumberAdapter = new VehicleNumberAdapter(this);
        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
        lv_vehicle_number.setAdapter(vehicleNumberAdapter);

        yearMonthAdapter = new YearMonthAdapter(this);
        lv_year = (ListView) findViewById(R.id.lv_year);
        lv_year.setAdapter(yearMonthAdapter);
        // Year list items are later parsed with yFormat, so whatever DateUtil.getYears returns
        // must be strings in "yyyy" form.
        yearMonthAdapter.setYearOrMonths(DateUtil.getYears(10));

        lv_month = (ListView) findViewById(R.id.lv_month);
        monthAdapter = new YearMonthAdapter(this);
        lv_month.setAdapter(monthAdapter);


        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Date.getYear counts from 1900 and Date.getMonth is zero-based, hence the +1900 and +1;
        // January gives currentMonth 1.
        currentYear = calendar.getTime().getYear() + 1900;
        currentMonth = calendar.getTime().getMonth() + 1;

        selectedYear = currentYear;


        // Listeners are attached before the first requests so that responses cannot arrive before
        // the views react to input.
        setListener();
        requestVehicleNumber();
        // Half-open range from January 1 of the year to January 1 of the next; for year Y this is
        // "Y-01-01" to "(Y+1)-01-01".
        String beginTime = currentYear + "-01-01";
        String endTime = (currentYear + 1) + "-01-01";
        requestAccordanceMonth(beginTime, endTime);

        // Same yearly range with an empty plate argument; the filter button later passes the typed
        // text instead.
        requestAccordanceVehicle(beginTime, endTime, "");
    }

    /**
     * The activity itself is the item-click listener for all three lists and the text watcher for
     * the plate field; clicks on tv_month and btn_filter go to onClick.
     */
    private void setListener() {
        lv_vehicle_number.setOnItemClickListener(this);
        et_vehicle_number.addTextChangedListener(this);
        lv_year.setOnItemClickListener(this);
        lv_month.setOnItemClickListener(this);
        tv_month.setOnClickListener(this);
        btn_filter.setOnClickListener(this);
    }

    /**
     * The right top-bar text shows the year and doubles as the button that toggles the year list
     * in onClick.
     */
    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.mileage_statistics);
        top_tv_right.setText(currentYear + "");
        top_tv_right.setBackgroundResource(R.drawable.blue_solid_x);
        top_tv_right.setOnClickListener(this);
    }

    /**
     * Shows a modal loading dialog, then on success stores the months and redraws the chart
     * through generateData; the dialog is dismissed on both the success and failure paths.
     */
    private void requestAccordanceMonth(String beginTime, String endTime) {

        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(
                new MotorcadeStatisticsMonthParam(MyApplication.classCode,
                        beginTime, endTime)
                        .setHttpListener(new HttpListener<MotorcadeStatisticsMonthModel>() {
                            @Override
                            public void onSuccess(MotorcadeStatisticsMonthModel resultModel, Response<MotorcadeStatisticsMonthModel> response) {
                                if (resultModel != null) {
                                    if (resultModel.status == 200) {
                                        // The response list becomes the field itself, so
                                        // generateData reads exactly what the server sent.
                                        motorcadeStatisticsMonths = resultModel.result;
                                        generateData();
                                    } else {
                                        Global.messageTip(TrailerMileageStatActivity.this, resultModel.status, Global.message500Type);
                                    }
                                } else {
                                    Toast.makeText(TrailerMileageStatActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                                }
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onFailure(HttpException e, Response<MotorcadeStatisticsMonthModel> response) {
                                super.onFailure(e, response);
                                MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(TrailerMileageStatActivity.this);
                                myHttpExceptHandler.handleException(e);
                                Log.e("HttpException:", e.getMessage());
                                loadingDialog.dismiss();
                            }
                        }));

    }

    /**
     * Unlike the other requests this one shows no loading dialog and appends with addAll, so
     * calling it more than once would duplicate plates in the suggestions.
     */
    private void requestVehicleNumber() {
        MyApplication.liteHttp.executeAsync(
                new VehicleNumberParam(MyApplication.classCode)
                        .setHttpListener(new HttpListener<VehicleNumberModel>() {
                            @Override
                            public void onSuccess(VehicleNumberModel resultModel, Response<VehicleNumberModel> response) {
                                if (resultModel != null) {
                                    if (resultModel.status == 200) {
                                        vehicleNumbers.addAll(resultModel.result);
                                    } else {
                                        Global.messageTip(TrailerMileageStatActivity.this, resultModel.status, Global.message500Type);
                                    }
                                } else {
                                    Toast.makeText(TrailerMileageStatActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                                }

                            }

                            @Override
                            public void onFailure(HttpException e, Response<VehicleNumberModel> response) {
                                super.onFailure(e, response);
                                MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(TrailerMileageStatActivity.this);
                                myHttpExceptHandler.handleException(e);
                                Log.e("HttpException:", e.getMessage());
                            }
                        }));
    }

    /**
     * No loading dialog here; a status-200 result replaces the list and is handed straight to the
     * list adapter, and other statuses go to Global.messageTip.
     */
    private void requestAccordanceVehicle(String beginTime, String endTime, String lpn) {
        MyApplication.liteHttp.executeAsync(
                new MotorcadeYearStatisticsVehicleParam(MyApplication.classCode,
                        beginTime, endTime, lpn)
                        .setHttpListener(new HttpListener<MotorcadeStatisticsVehicleModel>() {
                            @Override
                            public void onSuccess(MotorcadeStatisticsVehicleModel resultModel, Response<MotorcadeStatisticsVehicleModel> response) {
                                if (resultModel != null) {
                                    if (resultModel.status == 200) {
                                        motorcadeStatisticsVehicles = resultModel.result;
                                        motorcadeStatisticsVehicleAdapter.setMotorcadeStatisticsVehicles(motorcadeStatisticsVehicles);
                                    } else {
                                        Global.messageTip(TrailerMileageStatActivity.this, resultModel.status, Global.message500Type);
                                    }
                                } else {
                                    Toast.makeText(TrailerMileageStatActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, Response<MotorcadeStatisticsVehicleModel> response) {
                                super.onFailure(e, response);
                                MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(TrailerMileageStatActivity.this);
                                myHttpExceptHandler.handleException(e);
                                Log.e("HttpException:", e.getMessage());
                            }
                        }));
    }

    /**
     * Builds the column chart from motorcadeStatisticsMonths by first mapping month number to
     * mileage, then emitting exactly twelve columns for months 1 to 12 with zero for any month
     * absent from the map; e.g. an entry with month "3" and mileTotal "120.5" becomes column index
     * 2, labelled "3", with height 120.5 in Chinese mode.
     */
    private void generateData() {
        Map<Integer, Double> map = new HashMap<>();
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<>();
        for (int index = 0; index < motorcadeStatisticsMonths.size(); index++) {
            MotorcadeStatisticsMonth motorcadeStatisticsMonth = motorcadeStatisticsMonths.get(index);
            // Month arrives as a string and must be numeric or parseInt throws; a repeated month
            // overwrites the earlier entry in the map.
            int month = Integer.parseInt(motorcadeStatisticsMonth.month);
            // An empty mileage string counts as 0 instead of failing in parseDouble.
            if (StringUtil.isEmpty(motorcadeStatisticsMonth.mileTotal)) {
                map.put(month, 0d);
            } else {
                if (MyApplication.isChinese) { //中文单位
                    map.put(month, Double.parseDouble(motorcadeStatisticsMonth.mileTotal));
                } else {
                    // Outside Chinese mode the raw value is converted by UnitUtil first and parsed
                    // afterwards, so the chart matches the unit shown in the axis name.
                    String mileageValue = UnitUtil.getMileageValue(motorcadeStatisticsMonth.mileTotal, TrailerMileageStatActivity.this);
                    map.put(month, Double.parseDouble(mileageValue));
                }
            }
        }


        // Iterates the fixed twelve months regardless of how many entries the server returned.
        for (int i = 0; i <= 11; ++i) {

            values = new ArrayList<SubcolumnValue>();
            // Runs once, so every column has a single subcolumn.
            for (int j = 0; j < 1; ++j) {
                if (!map.containsKey(i + 1)) {
                    values.add(new SubcolumnValue((float) 0.0, Global.getChartParseColor()));
                } else {
                    // The Double is converted to float through its string form.
                    values.add(new SubcolumnValue(Float.parseFloat(String.valueOf(map.get(i + 1))), Global.getChartParseColor()));
                }
            }

            AxisValue axisValue = new AxisValue(i);
            // The axis value is the zero-based column index while the label is the one-based month
            // number.
            axisValues.add(axisValue.setLabel((i+1) + ""));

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
                if (MyApplication.isChinese) {
                    axisY.setName(getString(R.string.mileage_unit));
                } else {
                    // Non-Chinese axis name gets the unit appended, like the total mileage header.
                    axisY.setName(getString(R.string.mileage_unit) + "(" + UnitUtil.getMileageUnit(TrailerMileageStatActivity.this) + ")");
                }
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        // Replaces the chart's whole data set, so each response fully redraws the chart.
        chart.setColumnChartData(data);

    }

    /**
     * Dispatches on which of the three lists was tapped.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_vehicle_number:
                currentVehicleNumber = (VehicleNumber) parent.getAdapter().getItem(position);
                // setText fires onTextChanged, which makes the suggestion list visible again, so
                // hiding it must come after this line.
                et_vehicle_number.setText(currentVehicleNumber.lpn);
                lv_vehicle_number.setVisibility(View.GONE);
                break;
            case R.id.lv_year:
                String year = (String) parent.getAdapter().getItem(position);
                lv_year.setVisibility(View.GONE);
                try {
                    // Parses the picked year string and reads the year back through Date.getYear
                    // plus 1900.
                    calendar.setTime(yFormat.parse(year));
                    selectedYear = calendar.getTime().getYear() + 1900;
                    top_tv_right.setText("" + selectedYear);
                    String timeRange;
                    // After either branch currentYear equals selectedYear, which is what makes the
                    // filter button work on the chosen year.
                    if (selectedYear == currentYear) {
                        timeRange = selectedYear + ".01-" + selectedYear + "." + currentMonth;
                    } else {
                        currentYear = selectedYear;
                        timeRange = selectedYear + ".01-" + selectedYear + "." + 12;
                    }
                    String beginTime = selectedYear + "-01-01";
                    String endTime = (selectedYear + 1) + "-01-01";

                    // Plate and month inputs are reset so a stale month is not applied to the new
                    // year; the month must be picked again before filtering.
                    et_vehicle_number.setText("");
                    tv_month.setText("");
                    requestAccordanceMonth(beginTime, endTime);
                    requestAccordanceVehicle(beginTime, endTime, "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lv_month:
                // The chosen month text is stored in tv_month and parsed back into a number by the
                // filter button.
                String month = (String) parent.getAdapter().getItem(position);
                tv_month.setText(month);
                lv_month.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_month:
                int visibility = lv_month.getVisibility();
                // Month items are reloaded from DateUtil.getMonths on every click, then the list
                // visibility is toggled.
                monthAdapter.setYearOrMonths(DateUtil.getMonths());
                if (visibility == View.VISIBLE) {
                    lv_month.setVisibility(View.GONE);
                } else {
                    lv_month.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.top_tv_right:
                if (lv_year.getVisibility() == View.VISIBLE) {
                    lv_year.setVisibility(View.GONE);
                } else {
                    lv_year.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_filter:
                String lineText = et_vehicle_number.getText().toString().trim();
                String monthText = tv_month.getText().toString().trim();
                // A month is required; the plate text may be empty.
                if (StringUtil.isEmpty(monthText)) {
                    Toast.makeText(this, R.string.month_no_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                motorcadeStatisticsVehicles.clear();
                motorcadeStatisticsVehicleAdapter.setMotorcadeStatisticsVehicles(motorcadeStatisticsVehicles);
                int monthInt;
                if (MyApplication.isChinese) {
                    // In Chinese the month word is stripped and the rest parsed, e.g. "5" followed
                    // by the month word gives 5; otherwise DateUtil maps the English month name to
                    // its number.
                    monthInt = Integer.parseInt(monthText.replaceAll(getString(R.string.month), ""));
                } else {
                    monthInt = DateUtil.getMonthFromEnglishMonth(monthText);
                }
                String beginTime;
                String endTime;
                // Months 1 to 11 end at the first of the next month in the same year, e.g. 5 gives
                // "Y-5-01" to "Y-6-01" without zero padding; December instead ends at January 1 of
                // the next year.
                if (monthInt < 12) {
                    beginTime = currentYear + "-" + monthInt + "-" + "01";
                    endTime = currentYear + "-" + (monthInt + 1) + "-" + "01";
                } else {
                    beginTime = currentYear + "-" + monthInt + "-" + "01";
                    endTime = (currentYear + 1) + "-" + "01-01";
                }
                motorcadeStatisticsVehicles.clear();
                motorcadeStatisticsVehicleAdapter.setMotorcadeStatisticsVehicles(motorcadeStatisticsVehicles);
                // The raw typed text is sent, which need not match a plate picked from the
                // suggestions.
                requestAccordanceVehicle(beginTime, endTime, lineText);
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Rebuilds the suggestion list on every change by keeping plates whose lpn contains the typed
     * text as a case-sensitive substring, and shows the list.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lv_vehicle_number.setVisibility(View.VISIBLE);
        ArrayList<VehicleNumber> filterLineNumbers = new ArrayList<>();
        for (int index = 0; index < vehicleNumbers.size(); index++) {
            // This local shadows the field, hence this.vehicleNumbers for the source list.
            VehicleNumber vehicleNumbers = this.vehicleNumbers.get(index);
            if (vehicleNumbers.lpn.contains(s)) {
                filterLineNumbers.add(vehicleNumbers);
            }
        }
        vehicleNumberAdapter.setVehicleNumbers(filterLineNumbers);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
