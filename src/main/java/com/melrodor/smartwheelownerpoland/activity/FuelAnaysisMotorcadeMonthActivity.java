/*
 * Shows a fleet's fuel use for one selected month, either per day as a column chart plus a list,
 * or per vehicle as a list filtered by a plate search box. initView wires the views and adapters,
 * fills the year and month labels (from intent extras in link mode, otherwise from today's date)
 * and runs a first query. reqDatas parses the year and month back out of those labels, builds a
 * start and end date one month apart, and sends the request for the active tab. The async
 * callbacks store the rows in the two list fields and refresh the chart and adapters. The pickers,
 * the tab switch and the statistics button all lead back into that query path, and one loading
 * dialog held in a field is shown per request and dismissed by its callbacks.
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
import com.melrodor.smartwheelownerpoland.adapter.FuelAnaysisMotorcadeMonthDayAdapter;
import com.melrodor.smartwheelownerpoland.adapter.FuelAnaysisVehicleAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.FuelAnaysisMonthDayVehicle;
import com.melrodor.smartwheelownerpoland.model.FuelAnaysisMonthDayVehicleModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.param.FuelAnaysisDayParam;
import com.melrodor.smartwheelownerpoland.model.param.FuelAnaysisVehicleParam;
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
 * 车队端-燃油分析-月燃油经济性-月燃油耗统计
 * 与日连线
 */
public class FuelAnaysisMotorcadeMonthActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {
    /**
     * Chart model, rebuilt by generateData for each day-tab result and then handed to chart.
     */
    private ColumnChartData data;
    /**
     * Display switches read only by generateData: axes and axis names are drawn, and column value
     * labels are off.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    private ColumnChartView chart;
    private View ll_only_year;
    private View ll_month;
    /**
     * Plate search box; each text change refilters the vehicle-tab list through onTextChanged.
     */
    private EditText et_vehicle_number;
    /*listview begin*/
    private ListView lv_year;
    private ListView lv_month;
    /**
     * Two separate adapter instances, so the year and month dropdowns keep their own item lists.
     */
    private YearMonthAdapter yearAdapter;
    private YearMonthAdapter monthAdapter;
    /*listview end*/
    private View ll_day;
    private View ll_vehicle;
    private View ll_vehicle_number;
    private ListView lv_day;
    private ListView lv_vehicle;
    private TextView tv_motorcade;
    private TextView tv_year;
    private FuelAnaysisMotorcadeMonthDayAdapter fuelAnaysisMotorcadeMonthDayAdapter;
    private FuelAnaysisVehicleAdapter fuelAnaysisVehicleAdapter;
    /*日--车牌号；车牌号--日*/
    private TextView tv_accordance_day;
    private TextView tv_accordance_vehicle;
    private View tv_accordance_vehicle_sel;
    private TextView tv_month;
    private Button btn_statistics;
    /**
     * 当前tab
     * 1：日
     * 2：车牌号
     */
    private int tab = 1;
    private View tv_accordance_month_sel;
    /**
     * Rows for the day tab. generateData and the day adapter both read this field, so a result
     * must be stored here before either of them runs.
     */
    ArrayList<FuelAnaysisMonthDayVehicle> fuelAnaysisMonthDayVehicles = new ArrayList<FuelAnaysisMonthDayVehicle>();
    /**
     * Unfiltered rows for the vehicle tab. onTextChanged does not modify it; it hands the adapter
     * either this list or a filtered copy. When it is empty, the vehicle tab button fetches data,
     * and reqDatas empties it on every day-tab query.
     */
    ArrayList<FuelAnaysisMonthDayVehicle> fuelAnaysisMonthDayVehicles2 = new ArrayList<FuelAnaysisMonthDayVehicle>();
    ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<VehicleNumber>();
    //record the selected year
    private int currentYear;
    //record the selected month (start index -> 1)
    private int currentMonth;
    /**
     * The month after currentMonth, wrapping from 12 to 1.
     */
    private int currentNextMonth;
    //loadingDialog
    private LoadingDialog loadingDialog;
    //total_mileage、total_fuel
    private TextView tv_total_mileage;
    private TextView tv_total_mileage2;
    private TextView tv_fuel;
    //单位
    private TextView tv_fuel_unit;
    private TextView tv_fuel_per_hundred;
    private TextView tv_fuel_per_hundred2;
    /*add logo*/
    private ImageView iv_logo;
    ImageLoader imageLoader;
    /*联动*/
    private boolean isLink = false;
    /*begin time与end time*/
    private String beginTime;
    private String endTime;

    /**
     * Order matters here: initDate must fill tv_year and tv_month before reqDatas runs, because
     * reqDatas parses those labels rather than reading fields.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_fuel_anaysis_motorcade_month);
        isLink = getIntent().getBooleanExtra("isLink", false);
        tv_accordance_month_sel = findViewById(R.id.tv_accordance_month_sel);
        tv_accordance_vehicle_sel = findViewById(R.id.tv_accordance_vehicle_sel);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        imageLoader = ImageLoader.getInstance();
        chart = (ColumnChartView) findViewById(R.id.chart);
        tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
        tv_motorcade.setText(MyApplication.groupName);
        ll_only_year = findViewById(R.id.ll_only_year);
        ll_month = findViewById(R.id.ll_month);
        ll_day = findViewById(R.id.ll_day);
        ll_vehicle = findViewById(R.id.ll_vehicle);
        tv_total_mileage = (TextView) findViewById(R.id.tv_total_mileage);
        tv_total_mileage2 = (TextView) findViewById(R.id.tv_total_mileage2);
        tv_fuel_unit = (TextView) findViewById(R.id.tv_fuel_unit);
        tv_fuel = (TextView) findViewById(R.id.tv_fuel);
        tv_fuel_per_hundred = (TextView) findViewById(R.id.tv_fuel_per_hundred);
        tv_fuel_per_hundred2 = (TextView) findViewById(R.id.tv_fuel_per_hundred2);
        // In Chinese mode the labels come from fixed string resources. Otherwise each label gets
        // the user's mileage, consumption or volume unit from UnitUtil appended in brackets.
        if (MyApplication.isChinese) {
            tv_total_mileage.setText(R.string.total_mileage2);
            tv_total_mileage2.setText(R.string.total_mileage2);
            tv_fuel_per_hundred.setText(R.string.fuel_per_hundred);
            tv_fuel_per_hundred2.setText(R.string.fuel_per_hundred);
            tv_fuel_unit.setText(R.string.fuel_consumption3);
            tv_fuel.setText(R.string.fuel_consumption3);
        } else {
            tv_total_mileage.setText(getString(R.string.total_mileage3) + "(" + UnitUtil.getMileageUnit(this) + ")");
            tv_total_mileage2.setText(getString(R.string.total_mileage3) + "(" + UnitUtil.getMileageUnit(this) + ")");
            tv_fuel_per_hundred.setText(getString(R.string.fuel_per_hundred) + "(" + UnitUtil.getFuelComsumptionUnit(this) + ")");
            tv_fuel_per_hundred2.setText(getString(R.string.fuel_per_hundred) + "(" + UnitUtil.getFuelComsumptionUnit(this) + ")");
            tv_fuel_unit.setText(getString(R.string.fuel_consumption2) + "(" + UnitUtil.getVolumeUnit(this) + ")");
            tv_fuel.setText(getString(R.string.fuel_consumption2) + "(" + UnitUtil.getVolumeUnit(this) + ")");
        }
        btn_statistics = (Button) findViewById(R.id.btn_statistics);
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
        /*init adapter begin*/
        fuelAnaysisMotorcadeMonthDayAdapter = new FuelAnaysisMotorcadeMonthDayAdapter(this);
        fuelAnaysisVehicleAdapter = new FuelAnaysisVehicleAdapter(this);
        yearAdapter = new YearMonthAdapter(this);
        monthAdapter = new YearMonthAdapter(this);
        lv_day.setAdapter(fuelAnaysisMotorcadeMonthDayAdapter);
        lv_vehicle.setAdapter(fuelAnaysisVehicleAdapter);
        lv_year.setAdapter(yearAdapter);
        lv_month.setAdapter(monthAdapter);
        /*init adapter end*/
        //set listener
        setListener();
        //initDate
        initDate();
        // The logo URL is the base URL with "groupapp" removed, followed by the logo path. With no
        // menu or no logo, a bundled icon is set as the background instead.
        if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
            imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.commonMenu.logo, iv_logo);
        } else {
            iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
        }
        //set default data
        reqDatas();
    }

    /**
     * 初始化时间与请求参数
     */
    private void initDate() {
        // In link mode the year and month labels come from the "beginTime" extra in yyyy-MM-dd
        // form. Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1. If the
        // extra is empty or fails to parse, the labels keep their layout text.
        if (isLink) {
            beginTime = getIntent().getStringExtra("beginTime");
            endTime = getIntent().getStringExtra("endTime");
            if (!StringUtil.isEmpty(beginTime)) {
                // 格式化时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = sdf.parse(beginTime);
                    tv_year.setText(date.getYear() + 1900 + getString(R.string.year));
                    tv_month.setText(DateUtil.getMonth(date.getMonth() + 1, this));
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.e("ParseException", e.getMessage());
                }
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            currentYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so adding 1 gives a month from 1 to 12.
            currentMonth = calendar.get(Calendar.MONTH) + 1;
            if (currentMonth == 12) {
                currentNextMonth = 1;
            } else {
                currentNextMonth = currentMonth + 1;
            }
            // Here the year label has no year suffix. reqDatas only strips the suffix when it is
            // present, so both label forms parse to the same number.
            tv_year.setText(currentYear + "");
            tv_month.setText(DateUtil.getMonth(currentMonth, this));
            beginTime = currentYear + "-" + currentMonth + "-1";
            endTime = currentYear + "-" + currentNextMonth + "-1";
        }
    }

    /**
     * set the listener
     */
    private void setListener() {
        // Clicks go to onClick, list taps to onItemClick, and typing to onTextChanged.
        ll_only_year.setOnClickListener(this);
        tv_accordance_day.setOnClickListener(this);
        tv_accordance_vehicle.setOnClickListener(this);
        ll_vehicle_number.setOnClickListener(this);
        lv_year.setOnItemClickListener(this);
        lv_month.setOnItemClickListener(this);
        et_vehicle_number.addTextChangedListener(this);
        ll_month.setOnClickListener(this);
        btn_statistics.setOnClickListener(this);
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void changeTopBarValue() {
        // Sets the top bar title for this screen.
        top_tv_mid.setText(getString(R.string.motorcade_month_fuel_statistics));
    }

    /**
     * Builds the column chart of the daily fuel totals for the days 1 to 31; days without data get 0.
     */
    private void generateData() {
        // Map keyed by day of month. A later row with the same day overwrites an earlier one. An
        // empty fuelTotal maps to 0; otherwise the value is converted to the user's volume unit
        // unless the app is in Chinese mode.
        HashMap<Integer, Double> fuelTotals = new HashMap();
        //List<Column>
        List<Column> columns = new ArrayList<Column>();
        // customize in X edge of chart views.
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<SubcolumnValue> values;
        FuelAnaysisMonthDayVehicle fuel;
        for (int i = 0; i < fuelAnaysisMonthDayVehicles.size(); i++) {
            fuel = fuelAnaysisMonthDayVehicles.get(i);
            int day = Integer.parseInt(fuel.day);
            if (StringUtil.isEmpty(fuel.fuelTotal)) {
                fuelTotals.put(day, 0.0);
            } else {
                fuelTotals.put(day, Double.parseDouble(MyApplication.isChinese ? fuel.fuelTotal : UnitUtil.getVolumeValue(fuel.fuelTotal, this)));
            }
        }
        // column chart has 31 sets of data
        for (int i = 0; i < 31; ++i) {
            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < 1; ++j) {
                // Column i shows day i+1. For example, a row with day "5" lands in column 4, which
                // is labelled "5". Days outside 1 to 31 go into the map but are not drawn. The
                // inner loop runs once, so each column has exactly one subcolumn.
                if (!fuelTotals.containsKey(i + 1)) {
                    values.add(new SubcolumnValue(0, Global.getChartParseColor()));
                    continue;
                }
                // The stored double is turned into the float that SubcolumnValue takes by way of
                // its string form.
                values.add(new SubcolumnValue(Float.parseFloat(String.valueOf(fuelTotals.get(i + 1))), Global.getChartParseColor()));
            }
            //add the date as the X edge of the column chart
            axisValues.add(new AxisValue(i).setLabel(i + 1 + ""));
            //add the colum to the columns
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
                axisX.setName(getString(R.string.date2));
                //根据货币单位调整Y拐点的单位名称
                if (MyApplication.isChinese) {
                    axisY.setName(getString(R.string.fuel_unit));
                } else {
                    axisY.setName(getString(R.string.fuel_unit) + "(" + UnitUtil.getVolumeUnit(this) + ")");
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
     * 请求车队端-燃油分析-月燃油经济性-月燃油耗统计-对应日
     *
     * @param startTime
     * @param endTime
     */
    private void requestAccordanceDay(String startTime, String endTime) {
        // A new dialog is made for each request, and the one it replaces is dismissed first. Each
        // callback dismisses whatever the field holds at that time.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(FuelAnaysisMotorcadeMonthActivity.this, R.string.data_loading, false);
        loadingDialog.show();
        // The query carries MyApplication.classCode, the date range and an empty fourth argument.
        // The result type is shared with the vehicle query.
        MyApplication.liteHttp.executeAsync(new FuelAnaysisDayParam(MyApplication.classCode, startTime, endTime, "").setHttpListener(new HttpListener<FuelAnaysisMonthDayVehicleModel>() {
            @Override
            public void onSuccess(FuelAnaysisMonthDayVehicleModel resultModel, Response<FuelAnaysisMonthDayVehicleModel> response) {
                // Only status 200 updates the data. Other statuses are reported through
                // Global.messageTip, and a null body shows a toast. In every case the dialog is
                // dismissed afterwards.
                if (null != resultModel) {
                    if (resultModel.status == 200) {
                        // Assigned before generateData because generateData reads this field, not
                        // a parameter.
                        fuelAnaysisMonthDayVehicles = resultModel.result;
                        //generate the column chart
                        generateData();
                        fuelAnaysisMotorcadeMonthDayAdapter.setFuelAnaysisMonthDayVehicles(fuelAnaysisMonthDayVehicles);
                    } else {
                        Global.messageTip(FuelAnaysisMotorcadeMonthActivity.this, resultModel.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(FuelAnaysisMotorcadeMonthActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException ex, Response<FuelAnaysisMonthDayVehicleModel> response) {
                // On failure MyHttpExceptHandler reports the error, and whatever data was shown
                // before stays on screen.
                super.onFailure(ex, response);
                //exception handle
                new MyHttpExceptHandler(FuelAnaysisMotorcadeMonthActivity.this).handleException(ex);
                Log.e("HttpException:", ex.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * 请求车队端-燃油分析-月燃油经济性-月燃油耗统计-车牌号
     *
     * @param startTime
     * @param endTime
     * @param vehicleNo
     */
    private void requestAccordanceVehicle(String startTime, String endTime, String vehicleNo) {
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(FuelAnaysisMotorcadeMonthActivity.this, R.string.data_loading, false);
        loadingDialog.show();
        // Same date range as the day query, with vehicleNo passed through. Both callers pass "",
        // and plate filtering happens locally in onTextChanged.
        MyApplication.liteHttp.executeAsync(new FuelAnaysisVehicleParam(MyApplication.classCode, startTime, endTime, vehicleNo).setHttpListener(new HttpListener<FuelAnaysisMonthDayVehicleModel>() {
            @Override
            public void onSuccess(FuelAnaysisMonthDayVehicleModel resultModel, Response<FuelAnaysisMonthDayVehicleModel> response) {
                if (null != resultModel) {
                    if (resultModel.status == 200) {
                        fuelAnaysisMonthDayVehicles2 = resultModel.result;
                        // Reruns the filter with the current search text so the new rows appear
                        // already filtered. onTextChanged ignores the three int arguments.
                        onTextChanged(et_vehicle_number.getText(), 0, 0, 0);
                    } else {
                        Global.messageTip(FuelAnaysisMotorcadeMonthActivity.this, resultModel.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(FuelAnaysisMotorcadeMonthActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException ex, Response<FuelAnaysisMonthDayVehicleModel> response) {
                super.onFailure(ex, response);
                //exception handle
                new MyHttpExceptHandler(FuelAnaysisMotorcadeMonthActivity.this).handleException(ex);
                Log.e("HttpException:", ex.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handling runs first; then this screen's own views are matched by id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_statistics://统计
            case R.id.ll_only_year_statistics:
                reqDatas();
                break;
            case R.id.ll_only_year://year
                // The dropdown is refilled with DateUtil.getYears(3) on every click before its
                // visibility is toggled. Picking a row hides it again in onItemClick.
                int visirity = lv_year.getVisibility();
                //set the years for searching
                yearAdapter.setYearOrMonths(DateUtil.getYears(3));
                if (visirity == View.VISIBLE)
                    lv_year.setVisibility(View.GONE);
                else
                    lv_year.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_month://month
                int visirity2 = lv_month.getVisibility();
                //set the month for searching
                monthAdapter.setYearOrMonths(DateUtil.getMonths());
                if (visirity2 == View.VISIBLE)
                    lv_month.setVisibility(View.GONE);
                else
                    lv_month.setVisibility(View.VISIBLE);
                break;
            // Switching back to the day tab only changes visibility and sends no request, so it
            // shows the result of the last day query.
            case R.id.tv_accordance_day://对应日
                tab = 1;
                accordanceMonth(true);
                break;
            case R.id.tv_accordance_vehicle://对应车牌号
                tab = 2;
                accordanceMonth(false);
                // Vehicle data is fetched lazily, only when the list is empty: on first opening
                // the tab, or after a day-tab query has cleared it. Here the month is parsed by
                // DateUtil.parseMonth rather than by the language branch that reqDatas uses.
                if (fuelAnaysisMonthDayVehicles2.size() == 0) {
                    String year_text = tv_year.getText().toString().trim();
                    String month_text = tv_month.getText().toString().trim();
                    if (!StringUtil.isEmpty(year_text)) {
                        int year = Integer.parseInt(year_text.replaceAll(getString(R.string.year), ""));
                        if (!StringUtil.isEmpty(month_text)) {
                            int month = DateUtil.parseMonth(this, month_text);
                            int startYear = year;
                            String startMonth = month + "";
                            int endYear = startYear;
                            String endMonth = "";
                            // December rolls over into the next year: month 12 of year Y gives a
                            // range from "Y-12-01" to "(Y+1)-1-01".
                            if (month == 12) {
                                endMonth = "1";
                                endYear += 1;
                            } else {
                                endMonth = (month + 1) + "";
                            }
                            requestAccordanceVehicle(startYear + "-" + startMonth + "-01", endYear + "-" + endMonth + "-01", "");
                        } else {
                            Toast.makeText(this, R.string.month_no_null, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.year_no_null), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * 请求数据条件校验与参数
     */
    private void reqDatas() {
        // The selection is read from the labels, not from currentYear or currentMonth. The
        // localized year suffix is removed before parsing. Months are not zero-padded: month 3 of
        // year Y gives a start of "Y-3-01" and an end of "Y-4-01".
        String year_text = tv_year.getText().toString().trim();
        String month_text = tv_month.getText().toString().trim();
        if (!StringUtil.isEmpty(year_text)) {
            int year = Integer.parseInt(year_text.replaceAll(getString(R.string.year), ""));
            if (!StringUtil.isEmpty(month_text)) {
                int month = 0;
                // A Chinese month label is stripped of its month suffix and parsed as a number; an
                // English month name is mapped to its number by DateUtil.
                if (MyApplication.isChinese) {
                    month = Integer.parseInt(month_text.replaceAll(getString(R.string.month), ""));
                } else {
                    month = DateUtil.getMonthFromEnglishMonth(month_text);
                }
                int startYear = year;
                String startMonth = month + "";
                int endYear = startYear;
                String endMonth = "";
                if (month == 12) {
                    endMonth = "1";
                    endYear += 1;
                } else {
                    endMonth = (month + 1) + "";
                }
                // Tab 1 clears the vehicle list so the next switch to the vehicle tab refetches
                // for the new month. Tab 2 queries vehicles directly and refills that list.
                if (tab == 1) {
                    fuelAnaysisMonthDayVehicles2 = new ArrayList<FuelAnaysisMonthDayVehicle>();
                    requestAccordanceDay(startYear + "-" + startMonth + "-01", endYear + "-" + endMonth + "-01");
                } else {
                    requestAccordanceVehicle(startYear + "-" + startMonth + "-01", endYear + "-" + endMonth + "-01", "");
                }
            } else {
                Toast.makeText(this, getString(R.string.month_no_null), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.year_no_null), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 对应日 TO 对应车牌号
     *
     * @param flag 对应日：true 对应车牌号：false
     */
    private void accordanceMonth(boolean flag) {
        // The panels use GONE so the hidden one takes no space. The underline indicators use
        // INVISIBLE so the tab row keeps its layout. The active tab label is white and the other
        // is blue_e1f5f1.
        if (flag) {
            ll_vehicle.setVisibility(View.GONE);
            ll_day.setVisibility(View.VISIBLE);
            tv_accordance_day.setTextColor(getResources().getColor(R.color.white));
            tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
            tv_accordance_month_sel.setVisibility(View.VISIBLE);
            tv_accordance_vehicle_sel.setVisibility(View.INVISIBLE);
        } else {
            ll_vehicle.setVisibility(View.VISIBLE);
            ll_day.setVisibility(View.GONE);
            tv_accordance_day.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
            tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.white));
            tv_accordance_month_sel.setVisibility(View.INVISIBLE);
            tv_accordance_vehicle_sel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_year:
                // The chosen text is copied into the label, where reqDatas reads it on the next
                // statistics click. Selecting a row does not send a request by itself.
                String year = (String) parent.getAdapter().getItem(position);
                tv_year.setText(year);
                lv_year.setVisibility(View.GONE);
                //record the selected year
                currentYear = Integer.parseInt(year);
                break;
            case R.id.lv_month:
                String month = (String) parent.getAdapter().getItem(position);
                tv_month.setText(month);
                lv_month.setVisibility(View.GONE);
                // record the month(0~11)+1
                currentMonth = position + 1;
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A new list is built on each call, so filtering leaves fuelAnaysisMonthDayVehicles2 as it
        // was. An empty or whitespace-only keyword shows all rows. Otherwise the match is a
        // case-insensitive substring test on lpn, so "ab1" matches "XAB12".
        ArrayList<FuelAnaysisMonthDayVehicle> vehicles = new ArrayList<FuelAnaysisMonthDayVehicle>();
        String keyword = s.toString().trim();
        if (StringUtil.isEmpty(keyword)) {
            fuelAnaysisVehicleAdapter.setFuelAnaysisMonthDayVehicles(fuelAnaysisMonthDayVehicles2);
        } else {
            FuelAnaysisMonthDayVehicle vehicle = null;
            for (int i = 0; i < fuelAnaysisMonthDayVehicles2.size(); i++) {
                vehicle = fuelAnaysisMonthDayVehicles2.get(i);
                if (vehicle.lpn.toLowerCase().contains(keyword.toLowerCase())) {
                    vehicles.add(vehicle);
                }
            }
            fuelAnaysisVehicleAdapter.setFuelAnaysisMonthDayVehicles(vehicles);
        }

    }

    /**
     * Both remaining TextWatcher methods are required by the interface and left empty; all
     * filtering happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
