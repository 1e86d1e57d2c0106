/*
 * Shows yearly alarm statistics for a fleet in three views: a stacked column chart of abnormal
 * against normal mileage per month, a pie chart of mileage for state types 1 to 7, and a list of
 * alarms that can be narrowed to one month and one plate. initView finds the views, sets the
 * current year and calls initDate, which zeroes the shared lists and redraws both charts. It then
 * sends four async liteHttp requests. Each success callback replaces one of the shared list fields
 * and redraws its chart or list. Picking a year in the top-right dropdown resets everything and
 * requests again for that year, while the filter button only reloads the alarm list for a month
 * range of currentYear. Plate suggestions are filtered locally from the vehicle list loaded once
 * at start-up.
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
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import com.melrodor.hellocharts_library.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.WheelsAlarmAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.WheelsAlarm;
import com.melrodor.smartwheelownerpoland.model.WheelsAlarmMonth;
import com.melrodor.smartwheelownerpoland.model.WheelsAlarmMonthModel;
import com.melrodor.smartwheelownerpoland.model.WheelsAlarmPie;
import com.melrodor.smartwheelownerpoland.model.WheelsAlarmPieModel;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.model.param.WheelsAlarmModel;
import com.melrodor.smartwheelownerpoland.model.param.WheelsAlarmMonthParam;
import com.melrodor.smartwheelownerpoland.model.param.WheelsAlarmParam;
import com.melrodor.smartwheelownerpoland.model.param.WheelsAlarmPieParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TrailerAlarmStatActivity extends BaseActivity implements TextWatcher,AdapterView.OnItemClickListener {

    /**
     * ymdFormat parses the dsDate of each monthly row and yFormat parses the year strings of the
     * year list; both use the default locale and time zone.
     */
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat yFormat = new SimpleDateFormat("yyyy");

    //曲线
    private ColumnChartView alarm_chart;//异常行驶里程
    private View ll_curves;
    private View ll_pie;

    private View ll_alarm_pie_chart;//报警统计
    private View ll_alarm_chart;//异常行驶里程

    private View v_curves_line;
    private View v_pie_line;
    private TextView tv_curves;
    private TextView tv_pie;

    private EditText et_vehicle_number;
    private TextView tv_month;
    private PieChartView alarm_pie_chart;
    private Button btn_filter;
    private ListView lv_mileage;
    private ListView lv_vehicle_number;
    private ListView lv_month;
    private ListView lv_year;
    private YearMonthAdapter yearMonthAdapter;
    private YearMonthAdapter monthAdapter;
    private WheelsAlarmAdapter wheelsAlarmAdapter;
    private VehicleNumberAdapter vehicleNumberAdapter;

    /**
     * Set to now in initView, then overwritten with the parsed year whenever a year is picked, so
     * it does not keep holding today's date.
     */
    private Calendar calendar;

    private VehicleNumber currentVehicleNumber;

    /**
     * Starts as this year and is set to selectedYear when a different year is picked, so it always
     * equals the last chosen year. btn_filter builds its month range from it.
     */
    private int currentYear;
    private int selectedYear;
    /**
     * Set once in initView, from 1 to 12.
     */
    private int currentMonth;

    /**
     * Filled once by requestVehicleNumber with addAll and never cleared, so a second call would
     * append duplicates; onTextChanged filters it.
     */
    public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<>();
    /**
     * Points at the raw monthly rows from the last response; only the twelve slots of
     * wheelsAlarmMonthsTemp are charted.
     */
    public ArrayList<WheelsAlarmMonth> wheelsAlarmMonths = new ArrayList<>();
    /**
     * The reference is replaced by the server list on success, so initDate's clear() empties
     * whichever list it points to at that moment.
     */
    public ArrayList<WheelsAlarm> wheelsAlarms = new ArrayList<>();
    public ArrayList<WheelsAlarmPie> wheelsAlarmPies = new ArrayList<>();

    private TextView tv_driver_mileage;
    private TextView tv_driver_mileage2;
    private TextView tv_normal_driver_mileage;
    private TextView tv_normal_driver_mileage2;

    /**
     * After initDate it holds twelve entries with index i for month i+1; generateStackedData reads
     * indices 0 to 11, so initDate must run before any chart is drawn.
     */
    public ArrayList<WheelsAlarmMonth> wheelsAlarmMonthsTemp = new ArrayList<>();
    /**
     * initAlarmPie only appends to this, so it must be cleared first; initDate and the pie
     * callback both clear it before a refill.
     */
    List<Float> valuesAlarmPie = new ArrayList<Float>();

    private ColumnChartData alarmData;

    private PieChartData alarm_pieCharData;

    /**
     * None of these chart flags change from their initial values in this class, so column labels
     * stay hidden and both axes are drawn with names.
     */
    private boolean hasLabelsAlarm = false;
    private boolean hasLabelForSelectedAlarm = false;
    private boolean hasAxesAlarm = true;
    private boolean hasAxesNamesAlarm = true;

    /**
     * With hasLabelsAlarmPie false, toggleLabels skips its block, and the percentage labels built
     * in generateDataPie are not shown.
     */
    private boolean hasLabelsOutsideAlarmPie = false;
    private boolean hasLabelForSelectedAlarmPie = false;
    private boolean hasLabelsAlarmPie = false;
    private boolean isExplodedAlarmPie = false;



    private PieChartData first_alarm_pie_chart;
    private  PieChartData second_alarm_pie_chart;
    private  PieChartData third_alarm_pie_chart;
    private  PieChartData forth_alarm_pie_chart;

    /**
     * Order matters here: setContentView must come before every findViewById, and the adapters and
     * both chart views must exist before initDate, which calls wheelsAlarmAdapter.setData and
     * draws both charts.
     */
    @Override
    public void initView(){
        setContentView(R.layout.activity_trailer_alarm_stat);
        alarm_chart = (ColumnChartView) findViewById(R.id.alarm_chart);
        ll_curves = findViewById(R.id.ll_curves);
        ll_pie = findViewById(R.id.ll_pie);

        tv_driver_mileage = (TextView) findViewById(R.id.tv_driver_mileage);
        tv_driver_mileage2 = (TextView) findViewById(R.id.tv_driver_mileage2);
        tv_normal_driver_mileage2 = (TextView) findViewById(R.id.tv_normal_driver_mileage2);
        tv_normal_driver_mileage = (TextView) findViewById(R.id.tv_normal_driver_mileage);
        // Chinese UI shows the mileage captions with no unit; in other languages each caption gets
        // the unit from UnitUtil in brackets, matching the unit conversion in generateStackedData.
        if (MyApplication.isChinese) {
            tv_driver_mileage.setText(R.string.exception_drive_mileage2);
            tv_driver_mileage2.setText(R.string.exception_drive_mileage);
            tv_normal_driver_mileage.setText(R.string.total_mileage2);
            tv_normal_driver_mileage2.setText(R.string.total_mileage2);
        }else{
            tv_driver_mileage.setText(getString(R.string.exception_drive_mileage2)+"("+ UnitUtil.getMileageUnit(this)+")");
            tv_driver_mileage2.setText(getString(R.string.exception_drive_mileage)+"("+ UnitUtil.getMileageUnit(this)+")");
            tv_normal_driver_mileage.setText(getString(R.string.total_mileage2)+"("+ UnitUtil.getMileageUnit(this)+")");
            tv_normal_driver_mileage2.setText(getString(R.string.total_mileage2)+"("+ UnitUtil.getMileageUnit(this)+")");

        }

        ll_alarm_pie_chart = findViewById(R.id.ll_alarm_pie_chart);
        ll_alarm_chart = findViewById(R.id.ll_alarm_chart);

        v_curves_line = findViewById(R.id.v_curves_line);
        v_pie_line = findViewById(R.id.v_pie_line);
        tv_curves = (TextView) findViewById(R.id.tv_curves);
        tv_pie = (TextView) findViewById(R.id.tv_pie);

        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
        tv_month = (TextView) findViewById(R.id.tv_month);
        alarm_pie_chart = (PieChartView) findViewById(R.id.alarm_pie_chart);
        btn_filter = (Button) findViewById(R.id.btn_filter);



        lv_mileage = (ListView) findViewById(R.id.lv_mileage);
        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
        vehicleNumberAdapter = new VehicleNumberAdapter(this);
        lv_vehicle_number.setAdapter(vehicleNumberAdapter);
        lv_month = (ListView) findViewById(R.id.lv_month);
        monthAdapter = new YearMonthAdapter(this);
        lv_month.setAdapter(monthAdapter);
        wheelsAlarmAdapter = new WheelsAlarmAdapter(this);
        lv_mileage.setAdapter(wheelsAlarmAdapter);

        lv_year = (ListView) findViewById(R.id.lv_year);
        yearMonthAdapter = new YearMonthAdapter(this);
        lv_year.setAdapter(yearMonthAdapter);
        // These entries are later cast to String and parsed with the "yyyy" pattern in
        // onItemClick.
        yearMonthAdapter.setYearOrMonths(DateUtil.getYears(10));

        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Date.getYear counts years from 1900 and getMonth is zero-based, so the code adds 1900
        // and 1; March gives getMonth 2 and currentMonth 3.
        currentYear = calendar.getTime().getYear() + 1900;
        currentMonth = calendar.getTime().getMonth()+1;
        selectedYear = currentYear;

        // Listeners and the zeroed charts are set up first, so the screen is usable before any
        // response arrives. Each range runs from January 1 of this year to January 1 of the next.
        setListener();
        initDate();
        requestVehicleNumber();
        requestAlarmMonth(currentYear+"-01-01",(currentYear+1)+"-01-01");
        // requestAlarmPie calls initDate again before it sends, so the month slots and pie values
        // are reset a second time at this point.
        requestAlarmPie(currentYear+"-01-01",(currentYear+1)+"-01-01");
        requestAlarm(currentYear+"-01-01",(currentYear+1)+"-01-01","");
    }

    /**
     * The activity is the click listener for all five views, and onClick tells them apart by id.
     * The listener for top_tv_right is attached separately in changeTopBarValue.
     */
    private void setListener(){
        et_vehicle_number.addTextChangedListener(this);
        btn_filter.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        ll_pie.setOnClickListener(this);
        ll_curves.setOnClickListener(this);
        lv_vehicle_number.setOnItemClickListener(this);
        lv_year.setOnItemClickListener(this);
        lv_month.setOnItemClickListener(this);
    }

    /**
     * Rebuilds the twelve month slots with zero mileage, empties the alarm list and pie data, then
     * redraws. With wheelsAlarmPies empty, the inner loop of initAlarmPie never runs, so
     * valuesAlarmPie stays empty and the pie gets no slices, while the column chart shows twelve
     * zero columns.
     */
    private void initDate(){
        //月份数据
        wheelsAlarmMonthsTemp.clear();
        wheelsAlarms.clear();
        wheelsAlarmPies.clear();
        valuesAlarmPie.clear();
        // Binding the cleared list empties the alarm ListView at once.
        wheelsAlarmAdapter.setData(wheelsAlarms);
        for(int i = 1;i<13;i++){
            WheelsAlarmMonth homeWheelsAlarmMonth = new WheelsAlarmMonth();
            homeWheelsAlarmMonth.month = i;
            homeWheelsAlarmMonth.abnormalRunMile = 0;
            homeWheelsAlarmMonth.normalRunMile = 0;
            wheelsAlarmMonthsTemp.add(homeWheelsAlarmMonth);
        }
        generateStackedData();
        initAlarmPie();
    }

    @Override
    public void changeTopBarValue(){
        top_tv_mid.setText(R.string.alarm_statistics);
        top_tv_right.setText(""+currentYear);
        top_tv_right.setBackgroundResource(R.drawable.blue_solid_x);
        top_tv_right.setOnClickListener(this);
    }


    @Override
    public void onClick(View v){
        super.onClick(v);
        switch (v.getId()){
            case R.id.top_tv_right:
                if(lv_year.getVisibility() == View.VISIBLE){
                    lv_year.setVisibility(View.GONE);
                }else{
                    lv_year.setVisibility(View.VISIBLE);
                }
                break;
            // Two tabs share one area: the curves tab shows the column chart and the pie tab shows
            // the pie chart. Each branch swaps the text colour, the underline and the visible
            // chart container.
            case R.id.ll_curves:
                tv_curves.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_pie.setTextColor(getResources().getColor(R.color.gray_999));
                v_curves_line.setVisibility(View.VISIBLE);
                v_pie_line.setVisibility(View.GONE);
                ll_alarm_chart.setVisibility(View.VISIBLE);
                ll_alarm_pie_chart.setVisibility(View.GONE);
                break;
            case R.id.ll_pie:
                tv_curves.setTextColor(getResources().getColor(R.color.gray_999));
                tv_pie.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                v_curves_line.setVisibility(View.GONE);
                v_pie_line.setVisibility(View.VISIBLE);
                ll_alarm_chart.setVisibility(View.GONE);
                ll_alarm_pie_chart.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_month:
                int visibility = lv_month.getVisibility();
                // The month list is reloaded from DateUtil.getMonths on every tap, before its
                // visibility is toggled.
                monthAdapter.setYearOrMonths(DateUtil.getMonths());
                if(visibility == View.VISIBLE){
                    lv_month.setVisibility(View.GONE);
                }else{
                    lv_month.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_filter:
                // The plate is sent exactly as typed, and may be empty; initView also sends an
                // empty plate for the full list.
                String vehicleNumber = et_vehicle_number.getText().toString().trim();
                String month = tv_month.getText().toString().trim();
                if(StringUtil.isEmpty(month)){
                    Toast.makeText(this,R.string.month_no_null,Toast.LENGTH_SHORT).show();
                    return;
                }
                // The month number comes from the label in tv_month. In Chinese the text of
                // R.string.month is removed and the rest is parsed with parseInt, which throws
                // NumberFormatException if anything but digits remains. Otherwise DateUtil maps
                // the English month name.
                int img = 1;
                if(!StringUtil.isEmpty(month)) {
                    if (MyApplication.isChinese) {
                        img = Integer.parseInt(month.replaceAll(getString(R.string.month), ""));
                    } else {
                        img = DateUtil.getMonthFromEnglishMonth(month);
                    }
                }
                // Old rows are cleared before the request so they are not shown while the new list
                // loads.
                wheelsAlarms.clear();
                wheelsAlarmAdapter.setData(wheelsAlarms);
                // Months 1 to 11 end on day 1 of the next month in the same year, and December
                // rolls over. For img 5 the range is currentYear-5-01 to currentYear-6-01; for img
                // 12 it is currentYear-12-01 to (currentYear+1)-01-01. Month numbers are not
                // zero-padded.
                if(img<12){
                    requestAlarm(currentYear+"-"+img+"-01",(currentYear+"-"+(img+1)+"-01"),vehicleNumber);
                }else{
                    requestAlarm(currentYear+"-"+img+"-01",(currentYear+1)+"-01-01",vehicleNumber);
                }


                break;

        }
    }


    /**
     * Loads the plates used for the suggestion list, and is called only from initView. A null
     * model shows a data-error toast, while a non-200 status goes to Global.messageTip with the
     * status.
     */
    private void requestVehicleNumber() {

        VehicleNumberParam param = (VehicleNumberParam) new VehicleNumberParam(MyApplication.classCode)
                .setHttpListener(new HttpListener<VehicleNumberModel>() {
                    @Override
                    public void onSuccess(VehicleNumberModel VehicleNumberModel, Response<VehicleNumberModel> r) {
                        if(VehicleNumberModel != null){
                            if( VehicleNumberModel.status == 200){
                                vehicleNumbers.addAll(VehicleNumberModel.result);
                            }else{
                                Global.messageTip(TrailerAlarmStatActivity.this,VehicleNumberModel.status,Global.message500Type);
                            }
                        }else{
                            Toast.makeText(TrailerAlarmStatActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }

                    /*** 网络请求错误时回调 */
                    @Override
                    public void onFailure(HttpException e, Response<VehicleNumberModel> r) {
                        super.onFailure(e, r);
                        new MyHttpExceptHandler(TrailerAlarmStatActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }

                });
        // 发送请求, 不会阻塞主线程
        MyApplication.liteHttp.executeAsync(param);

    }
    /**
     * 车辆行驶里程
     * @param beginTime
     * @param endTime
     */
    private void requestAlarmMonth(String beginTime,String endTime) {

        // Sends the range and classCode. On success, each row's month is set from its dsDate
        // ("yyyy-MM-dd"), and the row is merged into the matching one of the twelve slots before
        // the chart is redrawn. An empty result leaves the slots as they were and does not redraw.
        WheelsAlarmMonthParam param = new WheelsAlarmMonthParam();
        param.beginTime = beginTime;
        param.endTime = endTime;
        param.classCode = MyApplication.classCode;
        param.setHttpListener(new HttpListener<WheelsAlarmMonthModel>() {
            @Override
            public void onSuccess(WheelsAlarmMonthModel wheelsAlarmMonthModel, Response<WheelsAlarmMonthModel> r) {
                if(wheelsAlarmMonthModel != null){
                    if( wheelsAlarmMonthModel.status == 200){
                        if(wheelsAlarmMonthModel != null){
                            wheelsAlarmMonths = wheelsAlarmMonthModel.result;
                            if(wheelsAlarmMonths.size()>0){
                                for (int i = 0; i < wheelsAlarmMonths.size(); i++) {
                                    WheelsAlarmMonth homeWheelsAlarmMonth = wheelsAlarmMonths.get(i);
                                    try {
                                        // If a dsDate fails to parse, the row keeps its existing
                                        // month value and only matches a slot if that value is 1
                                        // to 12.
                                        Date date = ymdFormat.parse(homeWheelsAlarmMonth.dsDate);
                                        homeWheelsAlarmMonth.month = date.getMonth()+1;
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }

                                for (int i = 0; i < wheelsAlarmMonths.size(); i++) {
                                    WheelsAlarmMonth homeWheelsAlarmMonth = wheelsAlarmMonths.get(i);
                                    // Each server row overwrites the first slot with the same
                                    // month and stops, so if two rows share a month the later one
                                    // wins. Slots missing from the response keep their earlier
                                    // values unless initDate has run.
                                    for (int j = 0; j < wheelsAlarmMonthsTemp.size(); j++) {
                                        WheelsAlarmMonth homeWheelsAlarmMonth2 = wheelsAlarmMonthsTemp.get(j);
                                        if(homeWheelsAlarmMonth.month == homeWheelsAlarmMonth2.month){
                                            homeWheelsAlarmMonth2.runMileage = homeWheelsAlarmMonth.runMileage;
                                            homeWheelsAlarmMonth2.abnormalRunMile = homeWheelsAlarmMonth.abnormalRunMile;
                                            homeWheelsAlarmMonth2.dsDate = homeWheelsAlarmMonth.dsDate;
                                            // normalRunMile is the total minus the abnormal part.
                                            // With runMileage 500 and abnormalRunMile 120 it is
                                            // 380, so the stacked column is 120 red under 380
                                            // blue, 500 in all.
                                            homeWheelsAlarmMonth2.normalRunMile = homeWheelsAlarmMonth.runMileage - homeWheelsAlarmMonth.abnormalRunMile;
                                            break;
                                        }
                                    }

                                }
                                generateStackedData();
                            }
                        }
                    }else{
                        Global.messageTip(TrailerAlarmStatActivity.this,wheelsAlarmMonthModel.status,Global.message500Type);
                    }
                }else{
                    Toast.makeText(TrailerAlarmStatActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }

            }

            /*** 网络请求错误时回调 */
            @Override
            public void onFailure(HttpException e, Response<WheelsAlarmMonthModel> r) {
                super.onFailure(e, r);
                new MyHttpExceptHandler(TrailerAlarmStatActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }

        });
        // 发送请求, 不会阻塞主线程
        MyApplication.liteHttp.executeAsync(param);

    }
    /**
     * 车辆报警列表
     * @param beginTime
     * @param endTime
     */
    private void requestAlarm(String beginTime,String endTime,String lpn) {

        // Sends the range, classCode and the plate in lpn. On success, wheelsAlarms is replaced by
        // the result list and bound to the adapter; a null model or non-200 status leaves the list
        // as it was.
        WheelsAlarmParam param = new WheelsAlarmParam();
        param.beginTime = beginTime;
        param.endTime = endTime;
        param.lpn = lpn;
        param.classCode = MyApplication.classCode;
        param.setHttpListener(new HttpListener<WheelsAlarmModel>() {
            @Override
            public void onSuccess(WheelsAlarmModel wheelsAlarmModel, Response<WheelsAlarmModel> r) {
                if(wheelsAlarmModel != null){
                    if( wheelsAlarmModel.status == 200){
                        if(wheelsAlarmModel != null){
                            wheelsAlarms = wheelsAlarmModel.result;
                            wheelsAlarmAdapter.setData(wheelsAlarms);
                        }
                    }else{
                        Global.messageTip(TrailerAlarmStatActivity.this,wheelsAlarmModel.status,Global.message500Type);
                    }
                }else{
                    Toast.makeText(TrailerAlarmStatActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            /*** 网络请求错误时回调 */
            @Override
            public void onFailure(HttpException e, Response<WheelsAlarmModel> r) {
                super.onFailure(e, r);
                new MyHttpExceptHandler(TrailerAlarmStatActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }

        });
        // 发送请求, 不会阻塞主线程
        MyApplication.liteHttp.executeAsync(param);

    }

    /**
     * 车辆报警统计
     * @param beginTime
     * @param endTime
     */
    private void requestAlarmPie(String beginTime,String endTime) {
        // initDate runs synchronously before the request is built, so every call first clears the
        // alarm list, zeroes the month slots and the pie data, and redraws both charts.
        initDate();
        WheelsAlarmPieParam param = new WheelsAlarmPieParam();
        param.beginTime = beginTime;
        param.endTime = endTime;
        param.classCode = MyApplication.classCode;
        param.setHttpListener(new HttpListener<WheelsAlarmPieModel>() {
            @Override
            public void onSuccess(WheelsAlarmPieModel wheelsAlarmPieModel, Response<WheelsAlarmPieModel> r) {
                if(wheelsAlarmPieModel != null){
                    if( wheelsAlarmPieModel.status == 200){
                        if(wheelsAlarmPieModel != null){
                          wheelsAlarmPies = wheelsAlarmPieModel.result;
                            // An empty result leaves the pie with no slices, as initDate left it.
                            // Otherwise the values are cleared so initAlarmPie appends exactly
                            // seven.
                            if(wheelsAlarmPies.size()>0){
                                valuesAlarmPie.clear();
                                initAlarmPie();
                            }
                        }
                    }else{
                        Global.messageTip(TrailerAlarmStatActivity.this,wheelsAlarmPieModel.status,Global.message500Type);
                    }
                }else{
                    Toast.makeText(TrailerAlarmStatActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }

            }

            /*** 网络请求错误时回调 */
            @Override
            public void onFailure(HttpException e, Response<WheelsAlarmPieModel> r) {
                super.onFailure(e, r);
                new MyHttpExceptHandler(TrailerAlarmStatActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }

        });
        // 发送请求, 不会阻塞主线程
        MyApplication.liteHttp.executeAsync(param);

    }
    /**
     * 初始化数据
     */
    private  void initAlarmPie(){
        // For each type i from 0 to 6, meaning stateType "i+1", it scans the rows. The first match
        // adds Float.valueOf(runMileage) and sets j to size-1 to end the scan; with no match, 0 is
        // added at the last row. Rows [("3","40"),("1","10")] give [10,0,40,0,0,0,0]. Only the
        // first row of each type counts, and an empty list adds nothing. A runMileage that is not
        // a number throws from Float.valueOf.
        int size = wheelsAlarmPies.size();
        // 按状态类型1-7依次取里程, 没有该类型时补0
        for(int i = 0;i<7;i++){
            for (int j = 0; j < size; j++) {
                String stateType = wheelsAlarmPies.get(j).stateType;
                String runMileage = wheelsAlarmPies.get(j).runMileage;
                switch (i){
                    case 0:
                        if ("1".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size - 1;
                        }else{
                            if(j==size-1){
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 1:
                        if ("2".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size - 1;
                        }else{
                            if (j == size - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 2:
                        if ("3".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size - 1;
                        }else{
                            if (j == size - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 3:
                        if ("4".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size - 1;
                        }else{
                            if (j == size - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 4:
                        if ("5".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size - 1;
                        }else{
                            if (j == size - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 5:
                        if ("6".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size - 1;
                        }else{
                            if (j == size - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 6:
                        if ("7".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size - 1;
                        }else{
                            if (j == size - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                }
            }

        }
        // valuesAlarmPie index i therefore stands for type i+1, which generateDataPie relies on
        // when it picks colours.
        toggleLabels();
    }
    /**
     * The block only runs when pie labels are enabled. The method always ends by rebuilding the
     * pie through generateDataPie.
     */
    private void toggleLabels() {
        if(hasLabelsAlarmPie){
            hasLabelForSelectedAlarmPie = false;
            alarm_pie_chart.setValueSelectionEnabled(hasLabelForSelectedAlarmPie);

            if(hasLabelsOutsideAlarmPie){
                alarm_pie_chart.setCircleFillRatio(0.7f);
            }else{
                alarm_pie_chart.setCircleFillRatio(1.0f);
            }
        }
        generateDataPie();
    }

    /**
     * Builds one slice for each nonzero value, labelled with its share of the exact total. The
     * colour comes from the value's index among all seven, so a type keeps its colour even when
     * earlier types are zero and skipped.
     */
    private void generateDataPie() {
        BigDecimal total = new BigDecimal("0.0");
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < valuesAlarmPie.size(); ++i) {
            // The running total is kept as the exact sum, without rounding. new BigDecimal(float)
            // keeps the exact binary value:
            // 0.1f becomes 0.100000001490116119384765625.
            total = total.add(new BigDecimal(valuesAlarmPie.get(i)));
        }
        for (int i = 0; i < valuesAlarmPie.size(); ++i) {
            BigDecimal bigDecimal = new BigDecimal(valuesAlarmPie.get(i));
            Log.e("BigDecimal----",bigDecimal.toString());
            // new BigDecimal(0f).toString() is "0", so zero values get no slice. Because division
            // is only reached for nonzero values, an all-zero set never divides by the zero total.
            if("0".equals(bigDecimal.toString())){
                continue;
            }
            SliceValue sliceValue = new SliceValue(valuesAlarmPie.get(i), ChartUtils.pickColor(i));
            // The share is rounded half-up to four places, then scaled to a percent with two
            // places. Values 10 and 40 give a total of 50: 10/50 is 0.2000, which becomes
            // "20.00%", and the other becomes "80.00%". A third gives 0.3333, so "33.33%".
            String s = bigDecimal.divide(total ,4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP)+"%";
            // A nonzero value too small to reach 0.005% rounds to "0.00%" and gets an empty label
            // instead.
            if(s.equals("0.00%")){
                sliceValue.setLabel("");
            }else{
                sliceValue.setLabel(s);
            }
            values.add(sliceValue);
        }

        alarm_pieCharData = new PieChartData(values);
        alarm_pieCharData.setHasLabels(hasLabelsAlarmPie);
        alarm_pieCharData.setHasLabelsOnlyForSelected(hasLabelForSelectedAlarmPie);

        if(isExplodedAlarmPie){
            alarm_pieCharData.setSlicesSpacing(24);
        }

        alarm_pie_chart.setPieChartData(alarm_pieCharData);
    }

    /**
     * 里程趋势
     */
    private void generateStackedData() {
        // Builds twelve columns from wheelsAlarmMonthsTemp, each with two stacked subcolumns: red
        // for abnormal and blue for normal mileage. get(i) needs all twelve slots, which initDate
        // provides.
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<>();
        for (int i = 0;i<12;++i) {

            WheelsAlarmMonth wheelsAlarmMonth =  wheelsAlarmMonthsTemp.get(i);
            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < 2; ++j) {
                float nb = 0;
                if(j==0){
                    try {
                        if(MyApplication.isChinese) {
                            nb = new Float(wheelsAlarmMonth.abnormalRunMile).floatValue();
                        }else {
                            // Outside Chinese, the mileage is converted by
                            // UnitUtil.getMileageValue from its string form. If parsing or
                            // conversion throws, nb stays 0 and that part of the bar is drawn as
                            // zero.
                            nb = new Float(UnitUtil.getMileageValue(wheelsAlarmMonth.abnormalRunMile + "",this)).floatValue();
                        }
                    } catch (Exception e) {}
                    values.add(new SubcolumnValue(nb, ChartUtils.COLOR_RED));
                    System.out.println("wheelsAlarmMonth.abnormalRunMile2:"+new Float(wheelsAlarmMonth.abnormalRunMile).floatValue());
                }else{
                    try {
                        if(MyApplication.isChinese) {
                            nb = new Float(wheelsAlarmMonth.normalRunMile).floatValue();
                        }else {
                            nb = new Float(UnitUtil.getMileageValue(wheelsAlarmMonth.normalRunMile + "",this)).floatValue();
                        }
                    } catch (Exception e) {}
                    values.add(new SubcolumnValue(nb, ChartUtils.COLOR_BLUE));
                    System.out.println("wheelsAlarmMonth.normalRunMile2:"+new Float(wheelsAlarmMonth.normalRunMile).floatValue());
                }
            }

            Column column = new Column(values);
            // Axis positions 0 to 11 are labelled 1 to 12 so the x axis shows month numbers.
            axisValues.add(new AxisValue(i).setLabel((i+1)+""));
            column.setHasLabels(hasLabelsAlarm);
            column.setHasLabelsOnlyForSelected(hasLabelForSelectedAlarm);
            columns.add(column);
        }

        alarmData = new ColumnChartData(columns);

        // With stacking, the red and blue parts add up, so the column height is the month's total
        // mileage.
        alarmData.setStacked(true);

        if (hasAxesAlarm) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNamesAlarm) {
                axisX.setName(getString(R.string.yuefen));
                if(MyApplication.isChinese) {
                    axisY.setName(getString(R.string.mileage_unit));
                }else{
                    // The y-axis name gets the same unit suffix as the converted values above.
                    axisY.setName(getString(R.string.mileage_unit)+"("+UnitUtil.getMileageUnit(this)+")");
                }
            }

            alarmData.setAxisXBottom(axisX);
            alarmData.setAxisYLeft(axisY);
        } else {
            alarmData.setAxisXBottom(null);
            alarmData.setAxisYLeft(null);
        }

        alarm_chart.setColumnChartData(alarmData);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * On every change the suggestion list is shown and refilled with vehicles whose lpn contains
     * the typed text. The match is a case-sensitive substring test, so empty text matches every
     * vehicle.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lv_vehicle_number.setVisibility(View.VISIBLE);
        ArrayList<VehicleNumber> vehicleNumberList = new ArrayList<>();
        for (int i = 0;i<vehicleNumbers.size();i++){
            VehicleNumber vehicleNumber = vehicleNumbers.get(i);
            if(vehicleNumber.lpn.contains(s)){
                vehicleNumberList.add(vehicleNumber);
            }
        }
        vehicleNumberAdapter.setVehicleNumbers(vehicleNumberList);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void refreshData(){

    }

    /**
     * Handles taps in the three dropdowns, told apart by the id of the parent ListView.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()){
            case R.id.lv_vehicle_number:
                currentVehicleNumber = (VehicleNumber) parent.getAdapter().getItem(position);
                // setText fires onTextChanged, which makes the suggestion list visible again, so
                // hiding it must come after this line.
                et_vehicle_number.setText(currentVehicleNumber.lpn);
                lv_vehicle_number.setVisibility(View.GONE);
                break;
            case R.id.lv_year:
                // Clearing runs before the year is parsed, so the charts and list are emptied even
                // if parsing fails, in which case nothing is requested.
                initDate();
                String y = (String) parent.getAdapter().getItem(position);
                lv_year.setVisibility(View.GONE);
                try {
                    Date date = yFormat.parse(y);
                    calendar.setTime(date);
                    // The year is read back through Date.getYear, which counts years from 1900,
                    // hence the added 1900.
                    selectedYear = calendar.getTime().getYear() + 1900;
                    top_tv_right.setText(""+selectedYear);
                    String beginTime;
                    String endTime;
                    if(selectedYear==currentYear){
                        beginTime = selectedYear+".01";
                        endTime = selectedYear+"."+currentMonth;
                    }else{
                        // Keeping currentYear in step with the chosen year makes the month filter
                        // and the top-bar text use it.
                        currentYear = selectedYear;
                        beginTime = selectedYear+".01";
                        endTime = selectedYear+".12";
                    }
                    // The requests cover January 1 of the chosen year up to January 1 of the next.
                    beginTime = selectedYear+"-01-01";
                    endTime = (selectedYear+1)+"-01-01";
                    // The month request is sent before requestAlarmPie, whose initDate call clears
                    // the month slots and alarm list again right away, before it returns.
                    requestAlarmMonth(beginTime,endTime);
                    requestAlarmPie(beginTime,endTime);
                    requestAlarm(beginTime,endTime,"");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lv_month:
                String month = (String) parent.getAdapter().getItem(position);
                // The chosen month text is what btn_filter later reads back and turns into a month
                // number.
                tv_month.setText(month);
                lv_month.setVisibility(View.GONE);
                break;
        }
    }
}
