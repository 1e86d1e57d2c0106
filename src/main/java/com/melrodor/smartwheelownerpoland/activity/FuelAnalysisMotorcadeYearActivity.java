/*
 * Shows a fleet's fuel figures for one calendar year in two views: per month, as a twelve-column
 * chart plus a list, and per vehicle, as a list that a text box filters by plate. initView binds
 * the views, picks unit labels by language and loads the current year's monthly data at once. Each
 * request covers the range from January 1 of the chosen year to January 1 of the next. Each
 * request shows a loading dialog and, on a 200 status, hands its result to the matching adapter
 * (and, for months, to the chart). Month results and vehicle results are kept in two separate
 * lists. The vehicle list is fetched only when empty, and every search filters that list.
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
import com.melrodor.smartwheelownerpoland.adapter.FuelAnaysisMotorcadeYearMonthAdapter;
import com.melrodor.smartwheelownerpoland.adapter.FuelAnaysisVehicleAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.FuelAnaysisMonthDayVehicle;
import com.melrodor.smartwheelownerpoland.model.FuelAnaysisMonthDayVehicleModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.param.FuelAnaysisMonthParam;
import com.melrodor.smartwheelownerpoland.model.param.FuelAnaysisVehicleParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * @description 车队燃油分析 按年显示的页面
 **/

public class FuelAnalysisMotorcadeYearActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {

    private ListView lv_month, lv_vehicle, lv_year;
    private TextView tv_accordance_month, tv_motorcade, tv_year, tv_accordance_vehicle;
    private View ll_only_year, ll_month, ll_vehicle, ll_vehicle_number;
    private YearMonthAdapter yearMonthAdapter;
    private FuelAnaysisMotorcadeYearMonthAdapter fuelAnaysisMotorcadeYearMonthAdapter;
    private FuelAnaysisVehicleAdapter fuelAnaysisVehicleAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Year used by the vehicle-tab request when switching tabs. It starts as the calendar year and
     * changes only when an entry in the year list is picked, not when the statistics button runs.
     */
    private int currentYear;
    private String benginTime, endTime;
    private Button btn_statistics;
    private ImageView iv_logo;
    ImageLoader imageLoader;
    private EditText et_vehicle_number;//搜索框
    private TextView tv_fuel_unit,tv_fuel;
    private TextView tv_total_mileage, tv_total_mileage2,tv_fuel_per_hundred,tv_fuel_per_hundred2;
    private ColumnChartView chart;
    private ColumnChartData data;
    /**
     * Chart switches read by generateData: axes and axis names are drawn, column value labels are
     * not, neither always nor on selection.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    private View tv_accordance_month_sel,tv_accordance_vehicle_sel;
    /**
     * A value of 1 sends the statistics button to the month request; any other value sends it to
     * the vehicle request.
     */
    private int tab = 1; //判断用户选择的是车辆 还是按月
    // 存储获得的月份信息
    ArrayList<FuelAnaysisMonthDayVehicle> fuelAnaysisMonthDayVehicles = new ArrayList<>();
    /**
     * Full vehicle-tab result for the shown year. onTextChanged filters it into the vehicle
     * adapter, and while it is empty, switching to the vehicle tab fetches it again.
     */
    ArrayList<FuelAnaysisMonthDayVehicle> fuelAnaysisMonthDayVehicles2 = new ArrayList<>();  // 模糊搜索 备用
    ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<>();
    /**
     * Adapters and listeners are attached before the first request is sent. Outside Chinese mode
     * the column headers get the mileage, consumption and volume units from UnitUtil appended in
     * brackets; in Chinese mode fixed strings are used instead.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_fuel_anaysis_motorcade_year);
        tv_accordance_month_sel = findViewById(R.id.tv_accordance_month_sel);
        tv_accordance_vehicle_sel = findViewById(R.id.tv_accordance_vehicle_sel);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        imageLoader = ImageLoader.getInstance();
        chart = (ColumnChartView) findViewById(R.id.chart);
        ll_only_year = findViewById(R.id.ll_only_year);
        ll_month = findViewById(R.id.ll_month);
        ll_vehicle = findViewById(R.id.ll_vehicle);
        tv_total_mileage = (TextView) findViewById(R.id.tv_total_mileage);
        tv_total_mileage2 = (TextView) findViewById(R.id.tv_total_mileage2);
        tv_fuel_unit = (TextView) findViewById(R.id.tv_fuel_unit);
        tv_fuel = (TextView) findViewById(R.id.tv_fuel);
        tv_fuel_per_hundred = (TextView) findViewById(R.id.tv_fuel_per_hundred);
        tv_fuel_per_hundred2 = (TextView) findViewById(R.id.tv_fuel_per_hundred2);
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
        ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
        lv_month = (ListView) findViewById(R.id.lv_month);
        lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
        lv_year = (ListView) findViewById(R.id.lv_year);
        btn_statistics = (Button) findViewById(R.id.btn_statistics);
        tv_accordance_month = (TextView) findViewById(R.id.tv_accordance_month);
        tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
        tv_motorcade.setText(MyApplication.groupName);
        tv_year = (TextView) findViewById(R.id.tv_year);
        tv_accordance_vehicle = (TextView) findViewById(R.id.tv_accordance_vehicle);
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);

        fuelAnaysisMotorcadeYearMonthAdapter = new FuelAnaysisMotorcadeYearMonthAdapter(this);
        fuelAnaysisVehicleAdapter = new FuelAnaysisVehicleAdapter(this);
        yearMonthAdapter = new YearMonthAdapter(this);
        lv_month.setAdapter(fuelAnaysisMotorcadeYearMonthAdapter);
        lv_vehicle.setAdapter(fuelAnaysisVehicleAdapter);
        lv_year.setAdapter(yearMonthAdapter);

        setListener();

        // The logo path is appended to the base URL with the text groupapp removed from it.
        // Without a menu or a logo path, the bundled fleet icon is set as the background instead.
        if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
            imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.commonMenu.logo, iv_logo);
        } else {
            iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
        }

        // For a year Y the first request asks for Y-01-01 up to (Y+1)-01-01, and the year label
        // shows Y.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        tv_year.setText(currentYear + "");
        requestAccordanceMonth(currentYear + "-01-01", (currentYear + 1) + "-01-01");
    }

    /**
     * The activity itself handles clicks, list item clicks and text changes. Clicks on the month
     * and vehicle lists reach onItemClick, but only the year list is acted on there.
     */
    private void setListener() {
        ll_only_year.setOnClickListener(this);
        tv_accordance_month.setOnClickListener(this);
        tv_accordance_vehicle.setOnClickListener(this);
        ll_vehicle_number.setOnClickListener(this);
        lv_year.setOnItemClickListener(this);
        lv_month.setOnItemClickListener(this);
        et_vehicle_number.addTextChangedListener(this);
        lv_vehicle.setOnItemClickListener(this);
        btn_statistics.setOnClickListener(this);

    }


    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.motorcade_year_fuel_statistics);
    }

    @Override
    public void refreshData() {

    }


    /**
     * Any dialog still open from an earlier request is dismissed first, so only the newest dialog
     * stays on screen. Each callback dismisses whatever dialog the field holds at the time it
     * runs.
     */
    private void requestAccordanceMonth(String beginTime, String endTime) {
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new FuelAnaysisMonthParam(MyApplication.classCode, beginTime, endTime, ""). // 无lpn
                setHttpListener(new HttpListener<FuelAnaysisMonthDayVehicleModel>() {
                    @Override
                    public void onSuccess(FuelAnaysisMonthDayVehicleModel fuelAnaysisMonthDayVehicleModel, Response<FuelAnaysisMonthDayVehicleModel> response) {
                        if (fuelAnaysisMonthDayVehicleModel != null) {
                            if (fuelAnaysisMonthDayVehicleModel.status == 200) {
                                // The list is replaced, not merged. generateData reads this field,
                                // so it must be set before the chart is built.
                                fuelAnaysisMonthDayVehicles = fuelAnaysisMonthDayVehicleModel.result;
                                generateData();
                                fuelAnaysisMotorcadeYearMonthAdapter.setFuelAnaysisMonthDayVehicles(fuelAnaysisMonthDayVehicles);
                            } else {
                                // On a non-200 status a message is shown through
                                // Global.messageTip, and the stored month data, list and chart
                                // stay as they were.
                                Global.messageTip(FuelAnalysisMotorcadeYearActivity.this, fuelAnaysisMonthDayVehicleModel.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(FuelAnalysisMotorcadeYearActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, Response<FuelAnaysisMonthDayVehicleModel> response) {
                        super.onFailure(e, response);
                        // The error is reported to the user through MyHttpExceptHandler and
                        // logged. Both callbacks end by dismissing the dialog.
                        new MyHttpExceptHandler(FuelAnalysisMotorcadeYearActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        loadingDialog.dismiss();
                    }
                })
        );
    }

    //按车辆 搜索
    private void requestAccordanceVehicle(String beginTime, String endTime, String lpn) {
        // Uses the same dialog handling as the month request. The plate filter is passed through
        // to the request, and callers in this class always pass an empty one, so the whole fleet
        // comes back.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new FuelAnaysisVehicleParam(MyApplication.classCode, beginTime, endTime, lpn).
                setHttpListener(new HttpListener<FuelAnaysisMonthDayVehicleModel>() {
                    @Override
                    public void onSuccess(FuelAnaysisMonthDayVehicleModel fuelAnaysisMonthDayVehicleModel, Response<FuelAnaysisMonthDayVehicleModel> response) {
                        if (fuelAnaysisMonthDayVehicleModel != null) {
                            if (fuelAnaysisMonthDayVehicleModel.status == 200) {
                                // Replacing this list resets the search base. Text already in the
                                // search box is applied again to the new list.
                                fuelAnaysisMonthDayVehicles2 = fuelAnaysisMonthDayVehicleModel.result;
                                // onTextChanged is called directly with zero positions, because it
                                // reads only the text.
                                onTextChanged(et_vehicle_number.getText(), 0, 0, 0);
                            } else {
                                Global.messageTip(FuelAnalysisMotorcadeYearActivity.this, fuelAnaysisMonthDayVehicleModel.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(FuelAnalysisMotorcadeYearActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, Response<FuelAnaysisMonthDayVehicleModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(FuelAnalysisMotorcadeYearActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        loadingDialog.dismiss();
                    }
                })
        );
    }


    /**
     * The base class's click handling runs first, then the view id picks the action.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_accordance_month:
                tab = 1;
                accordanceMonth(true);
                break;
            case R.id.tv_accordance_vehicle:
                // tab is set before any fetch, so a later press of the statistics button requests
                // vehicles instead of months.
                tab = 2;
                accordanceMonth(false);
                if (fuelAnaysisMonthDayVehicles2.size() == 0) {  // 已有车辆数据时 不用再次请求数据
                    requestAccordanceVehicle(currentYear + "-01-01", (currentYear + 1) + "-01-01", "");  // lpn 为空
                }
                break;
            case R.id.ll_only_year:
                int visibility = lv_year.getVisibility();
                // The year list is refilled from DateUtil.getYears(3) on every toggle, then shown
                // if it was hidden and hidden if it was shown.
                yearMonthAdapter.setYearOrMonths(DateUtil.getYears(3));
                if (visibility == View.VISIBLE) {
                    lv_year.setVisibility(View.GONE);
                } else {
                    lv_year.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_statistics:
                String yearStr = tv_year.getText().toString().trim();
                if (StringUtil.isEmpty(yearStr)) {
                    Toast.makeText(this, getString(R.string.year_no_null), Toast.LENGTH_LONG).show();
                    return;
                }
                // The localised year word is removed before parsing, so a label of digits followed
                // by that word still gives a number. Any other leftover text makes parseInt throw
                // NumberFormatException.
                int selectYear = Integer.parseInt(yearStr.replaceAll(getString(R.string.year), ""));
                int selectYear1 = selectYear + 1;
                if (tab == 1) { //  月份
                    // Clearing the vehicle list makes the next switch to the vehicle tab fetch
                    // again for the current year, instead of showing vehicles from an earlier
                    // year.
                    fuelAnaysisMonthDayVehicles2 = new ArrayList<>();
                    requestAccordanceMonth(selectYear + "-01-01", (selectYear1) + "-01-01");
                } else {  // 车辆
                    requestAccordanceVehicle(selectYear + "-01-01", (selectYear1) + "-01-01", "");
                }

                break;
        }
    }

    /**
     * Only the year list is handled. The picked item string is read by parseInt into currentYear,
     * so it must be a plain number. Picking a year only updates the label; nothing reloads until
     * the statistics button is pressed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String selectItemValue;
        switch (parent.getId()) {
            case R.id.lv_year:
                selectItemValue = (String) parent.getAdapter().getItem(position);
                tv_year.setText(selectItemValue);
                lv_year.setVisibility(View.GONE);
                currentYear = Integer.parseInt(selectItemValue);
                break;
        }
    }

    /**
     * true shows the month layout and highlights the month tab with white text and its underline
     * view; false does the reverse for the vehicle tab. Only visibility and colours change here,
     * and no data is requested.
     */
    private void accordanceMonth(boolean isMonth) {
        if (isMonth) {
            ll_vehicle.setVisibility(View.GONE);
            ll_month.setVisibility(View.VISIBLE);
            tv_accordance_month.setTextColor(getResources().getColor(R.color.white));
            tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
            tv_accordance_month_sel.setVisibility(View.VISIBLE);
            tv_accordance_vehicle_sel.setVisibility(View.INVISIBLE);
        } else {
            ll_vehicle.setVisibility(View.VISIBLE);
            ll_month.setVisibility(View.GONE);
            tv_accordance_month.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
            tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.white));
            tv_accordance_month_sel.setVisibility(View.INVISIBLE);
            tv_accordance_vehicle_sel.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Filters by a case-insensitive substring of the plate, so typing ab keeps any plate that
     * contains AB anywhere. An empty or blank box shows the full list. Each change builds a new
     * result list from fuelAnaysisMonthDayVehicles2, so earlier filters never narrow later ones.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {  // 监听EditText 填写的车牌号
        FuelAnaysisMonthDayVehicle fuelAnaysisMonthDayVehicle;
        String lpn;
        String vehicleNumber = s.toString().trim();
        ArrayList<FuelAnaysisMonthDayVehicle> searchFuelAnaysisMonthDayVehicles = new ArrayList<>();
        if (StringUtil.isEmpty(vehicleNumber)) {
            fuelAnaysisVehicleAdapter.setFuelAnaysisMonthDayVehicles(fuelAnaysisMonthDayVehicles2);
        } else {  // 模糊匹配
            for (int i = 0; i < fuelAnaysisMonthDayVehicles2.size(); i++) {
                fuelAnaysisMonthDayVehicle = fuelAnaysisMonthDayVehicles2.get(i);
                lpn = fuelAnaysisMonthDayVehicle.lpn.toLowerCase();
                if (lpn.contains(vehicleNumber.toLowerCase())) {
                    searchFuelAnaysisMonthDayVehicles.add(fuelAnaysisMonthDayVehicle);
                }
            }
            fuelAnaysisVehicleAdapter.setFuelAnaysisMonthDayVehicles(searchFuelAnaysisMonthDayVehicles);
        }
    }

    /**
     * No work is done before or after a change; all filtering happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * @description 画图
     **/

    private void generateData() {

        // Maps month number to fuel total. If a month appears twice in the result, the later entry
        // overwrites the earlier one.
        HashMap<Integer, Double> hashMap = new HashMap<>();

        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        int numSubcolumns = 1;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        int month;
        double fuelTotal;

        for (int i = 0; i < fuelAnaysisMonthDayVehicles.size(); i++) {  // 加入返回的数据
            FuelAnaysisMonthDayVehicle fuelAnaysisMonthDayVehicle;
            fuelAnaysisMonthDayVehicle = fuelAnaysisMonthDayVehicles.get(i);
            // Month strings are parsed as integers, so 03 and 3 both become key 3. A blank total
            // counts as 0. Otherwise, outside Chinese mode, the value is first converted by
            // UnitUtil.getVolumeValue before it is parsed as a double.
            month = Integer.parseInt(fuelAnaysisMonthDayVehicle.month);
            if (StringUtil.isEmpty(fuelAnaysisMonthDayVehicle.fuelTotal)) {
                hashMap.put(month, 0.0);
            } else {
                fuelTotal = Double.parseDouble(MyApplication.isChinese ? fuelAnaysisMonthDayVehicle.fuelTotal : UnitUtil.getVolumeValue(fuelAnaysisMonthDayVehicle.fuelTotal, this));
                hashMap.put(month, fuelTotal);
            }
        }


        // Always builds twelve columns, index 0 to 11 for months 1 to 12. Example: if the result
        // has only month 3 with total 120.5, column 2 (labelled 3) is 120.5 tall and the other
        // eleven are 0. fuelTotal is reset for each column, so a missing month never inherits the
        // previous month's value.
        for (int i = 0; i <= 11; ++i) {
            values = new ArrayList<SubcolumnValue>();
            fuelTotal = 0;

            // With numSubcolumns at 1, each column holds a single bar. Both branches add the
            // current fuelTotal, which stays 0 when the month is absent from the map.
            for (int j = 0; j < numSubcolumns; ++j) {
                if (hashMap.containsKey(i + 1)) {
                    fuelTotal = hashMap.get(i + 1);
                    values.add(new SubcolumnValue((float) fuelTotal, Global.getChartParseColor()));
                } else {
                    values.add(new SubcolumnValue((float) fuelTotal, Global.getChartParseColor()));
                }
            }
            // The axis value uses the column index, while its label shows the month number, one
            // higher.
            axisValues.add(new AxisValue(i).setLabel((i + 1) + ""));

            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);


        }

        // A new chart data object replaces the old one on each load, so columns and axes from an
        // earlier year do not carry over.
        data = new ColumnChartData(columns);

        // hasAxes is true in this class, so the X axis with month labels and the lined Y axis are
        // always attached; the else branch would remove both.
        if (hasAxes) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                axisX.setName(getString(R.string.yuefen));
                if (MyApplication.isChinese) {
                    axisY.setName(getString(R.string.fuel_unit));
                } else {
                    // In non-Chinese mode the Y axis name ends with the volume unit in brackets.
                    axisY.setName(getString(R.string.fuel_unit) + "(" + UnitUtil.getVolumeUnit(this) + ")");
                }
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        // Handing the new data to the view redraws the chart for the loaded year.
        chart.setColumnChartData(data);

    }

}
