/*
 * Shows a yearly statistics screen with two tabs. The scrap tab has a monthly column chart and a
 * list of retire counts. The alarm tab has a stacked chart of abnormal against normal mileage per
 * month, a pie of mileage by state type, and a paged report list that can be filtered by month and
 * vehicle plate. initView binds the views, works out the current year's date range, resets the
 * fixed-size chart buffers through initDate and then starts every async request. Each callback
 * merges its server result into those buffers or lists and redraws only its own chart or list. The
 * fields begin, end, pageCurrent and blFilterChange are shared by the year picker, the filter
 * button and load-more paging.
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
import com.melrodor.smartwheelownerpoland.adapter.ScrapInfoAdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.WheelsAlarmAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.ScrapStatistics;
import com.melrodor.smartwheelownerpoland.model.ScrapStatisticsModel;
import com.melrodor.smartwheelownerpoland.model.ScrapStatisticsSon;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.WheelsAlarm;
import com.melrodor.smartwheelownerpoland.model.WheelsAlarmMonth;
import com.melrodor.smartwheelownerpoland.model.WheelsAlarmMonthModel;
import com.melrodor.smartwheelownerpoland.model.WheelsAlarmPie;
import com.melrodor.smartwheelownerpoland.model.WheelsAlarmPieModel;
import com.melrodor.smartwheelownerpoland.model.param.ScrapStatisticsParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.model.param.WheelsAlarmModel;
import com.melrodor.smartwheelownerpoland.model.param.WheelsAlarmMonthParam;
import com.melrodor.smartwheelownerpoland.model.param.WheelsAlarmParam;
import com.melrodor.smartwheelownerpoland.model.param.WheelsAlarmPieParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.melrodor.smartwheelownerpoland.view.AllListView;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * Registers itself as click, item-click, text-change and pull-list listener, so each handler below
 * tells its sources apart by view id.
 */
public class ScrapStatisticsActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher, XListView.IXListViewListener {
    private AllListView lv_scrap_info;
    private ScrapInfoAdapter scrapInfoAdapter;
    private TextView tv_scrap_count;
    private TextView tv_driver_mileage;
    private AutofitTextView tv_driver_mileage2;
    private AutofitTextView tv_total_mileage;
    private ColumnChartView chart;
    private ColumnChartView alarm_chart;
    private ListView lv_vehicle_number;
    private EditText et_vehicle_number;
    private TextView tv_alarm_statistics;
    private TextView tv_scrap_statistics;
    private View ll_alarm_statistics;
    private View ll_scrap_statistics;
    private View rela_list;
    private View ll_no_info;
    private ListView lv_year;
    private YearMonthAdapter yearMonthAdapter;
    private TextView tv_time;
    private Calendar calendar;
    private int currentYear;
    /**
     * Scrap column chart data, rebuilt from scratch on each generateData call and handed to chart.
     */
    private ColumnChartData data;
    private ColumnChartData alarmData;
    private PieChartData alarm_pieCharData;
    private View ll_head;
    private View ll_alarm_chart;
    private View rela_vehicle_number;
    private TextView tv_list_close;
    private VehicleNumberAdapter vehicleNumberAdapter;
    private XListView lv_mileage;
    private int currentMonth;
    private int selectedYear;

    /**
     * Display flags for the scrap chart; nothing in this class changes them, so that chart always
     * has axes with names and no value labels.
     */
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;

    /**
     * Same flags for the stacked alarm chart, read only by generateStackedData.
     */
    private boolean hasLabelsAlarm = false;
    private boolean hasLabelForSelectedAlarm = false;
    private boolean hasAxesAlarm = true;
    private boolean hasAxesNamesAlarm = true;

    // 告警统计 menu
    private Button btn_filter;
    private View ll_curves;         // 曲线
    private View v_curves_line;
    private View ll_pie;            // 饼状图
    private View ll_alarm_pie_chart;
    private View v_pie_line;

    // menu textview
    private TextView tv_curves;
    private TextView tv_pie;

    private PieChartView alarm_pie_chart;
    /**
     * Pie display flags; all start false and nothing here sets them, so toggleLabels skips its
     * label block and generateDataPie draws no labels and no slice spacing.
     */
    private boolean hasLabelsOutsideAlarmPie = false;
    private boolean hasLabelForSelectedAlarmPie = false;
    private boolean hasLabelsAlarmPie = false;
    private boolean isExplodedAlarmPie = false;

    private ListView lv_month;
    private TextView tv_month;
    private YearMonthAdapter monthAdapter;
    /**
     * ymdFormat parses server dsDate values and the dates built from list items; yFormat parses
     * the year strings picked from lv_year.
     */
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat yFormat = new SimpleDateFormat("yyyy");
    /**
     * Thirteen scrap entries for months 0 to 12, built by initDate; request copies server counts
     * into them by month and generateData reads months 1 to 12 only.
     */
    ArrayList<ScrapStatisticsSon> tempArray = new ArrayList<>();
    /**
     * Replaced wholesale by each alarm-month response; its entries are copied into
     * wheelsAlarmMonthsTemp, which is what the chart reads.
     */
    public ArrayList<WheelsAlarmMonth> wheelsAlarmMonths = new ArrayList<>();       // 月的台时日的数据结果集
    /**
     * Backing list of the report adapter; requestAlarm either replaces this reference (new filter
     * or year) or appends the next page to it.
     */
    public ArrayList<WheelsAlarm> wheelsAlarms = new ArrayList<>();  // 报表列表的结果集
    public ArrayList<WheelsAlarmPie> wheelsAlarmPies = new ArrayList<>();           // 饼装图的结果集

    /**
     * Twelve entries for months 1 to 12 created by initDate; generateStackedData reads them by
     * index 0 to 11, so the list must keep exactly that size and order.
     */
    public ArrayList<WheelsAlarmMonth> wheelsAlarmMonthsTemp = new ArrayList<>();       // 保存月的实时的临时数据
    public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<>();               // 车牌集合
    /**
     * Flat pie values filled by initAlarmPie, seven per call when pie results exist, one per state
     * type in order; only initDate clears it.
     */
    List<Float> valuesAlarmPie = new ArrayList<>();                   // 饼状图

    /**
     * Set when a plate suggestion is picked; the filter and load-more read the edit text instead
     * of this field.
     */
    private VehicleNumber currentVehicleNumber;
    private WheelsAlarmAdapter wheelsAlarmAdapter;
    private LoadingDialog loadingDialog;

    /**
     * Report list paging; pageCurrent is reset to 1 by the filter button and the year list, and
     * incremented by onLoadMore.
     */
    private int pageSize = 10;
    private int pageCurrent = 1;
    /**
     * True makes the next report response replace the list; false makes it append, which is the
     * load-more case.
     */
    private boolean blFilterChange = false;
    /**
     * Current report range as yyyy-MM-dd strings, where end is the first day of the following
     * month or year; load-more reuses them.
     */
    private String begin = "";
    private String end = "";
    private String lpn = "";
    @Override
    public void initView() {
        // Layout must be set before any findViewById call, or each lookup returns null.
        setContentView(R.layout.activity_scrap_statistics);
        tv_list_close = (TextView) findViewById(R.id.tv_list_close);
        rela_vehicle_number = findViewById(R.id.rela_vehicle_number);
        ll_no_info = findViewById(R.id.ll_no_info);
        lv_scrap_info = (AllListView) findViewById(R.id.lv_scrap_info);
        tv_scrap_count = (TextView) findViewById(R.id.tv_scrap_count);
        tv_driver_mileage = (TextView) findViewById(R.id.tv_driver_mileage);
        tv_driver_mileage2 = (AutofitTextView) findViewById(R.id.tv_driver_mileage2);
        tv_total_mileage = (AutofitTextView) findViewById(R.id.tv_total_mileage);
        // Chinese labels carry no unit; other languages append the mileage unit from UnitUtil,
        // such as "label(unit)".
        if(MyApplication.isChinese){
            tv_driver_mileage.setText(getString(R.string.exception_drive_mileage2));
            tv_driver_mileage2.setText(getString(R.string.exception_drive_mileage));
            tv_total_mileage.setText(getString(R.string.total_mileage2));
        }else{
            tv_driver_mileage.setText(getString(R.string.exception_drive_mileage2) + "(" + UnitUtil.getMileageUnit(this) + ")");
            tv_driver_mileage2.setText(getString(R.string.exception_drive_mileage) + "(" + UnitUtil.getMileageUnit(this) + ")");
            tv_total_mileage.setText(getString(R.string.total_mileage2) + "(" + UnitUtil.getMileageUnit(this) + ")");
        }

        chart = (ColumnChartView) findViewById(R.id.chart);
        alarm_chart = (ColumnChartView) findViewById(R.id.alarm_chart);
        tv_alarm_statistics = (TextView) findViewById(R.id.tv_alarm_statistics);
        tv_scrap_statistics = (TextView) findViewById(R.id.tv_scrap_statistics);
        ll_alarm_statistics = findViewById(R.id.ll_alarm_statistics);
        rela_list = findViewById(R.id.rela_list);
        ll_scrap_statistics = findViewById(R.id.ll_scrap_statistics);
        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
        lv_mileage = (XListView) findViewById(R.id.lv_mileage);
        // Creates wheelsAlarmAdapter, which initDate uses a few lines later, so this call has to
        // come before initDate.
        initXListView();
        vehicleNumberAdapter = new VehicleNumberAdapter(this);
        lv_vehicle_number.setAdapter(vehicleNumberAdapter);
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
        // Each keystroke in the plate box runs onTextChanged, which filters the plate suggestions.
        et_vehicle_number.addTextChangedListener(this);
        ll_head = findViewById(R.id.ll_head);
        ll_alarm_chart = findViewById(R.id.ll_alarm_chart);
        // Tapping the header opens the replace records for the whole year shown at the top right.
        ll_head.setOnClickListener(this);
        tv_time = (TextView) findViewById(R.id.tv_time);
        lv_year = (ListView) findViewById(R.id.lv_year);
        lv_month = (ListView) findViewById(R.id.lv_month);
        tv_month = (TextView) findViewById(R.id.tv_month);
        btn_filter = (Button) findViewById(R.id.btn_filter);
        ll_curves = findViewById(R.id.ll_curves);
        v_curves_line = findViewById(R.id.v_curves_line);
        ll_pie = findViewById(R.id.ll_pie);
        ll_alarm_pie_chart = findViewById(R.id.ll_alarm_pie_chart);
        v_pie_line = findViewById(R.id.v_pie_line);
        tv_curves = (TextView) findViewById(R.id.tv_curves);
        tv_pie = (TextView) findViewById(R.id.tv_pie);
        alarm_pie_chart = (PieChartView) findViewById(R.id.alarm_pie_chart);
        btn_filter.setOnClickListener(this);
        ll_pie.setOnClickListener(this);
        ll_curves.setOnClickListener(this);

        scrapInfoAdapter = new ScrapInfoAdapter(this);
        lv_scrap_info.setAdapter(scrapInfoAdapter);
        yearMonthAdapter = new YearMonthAdapter(this);
        lv_year.setAdapter(yearMonthAdapter);
        lv_scrap_info.setOnItemClickListener(this);
        lv_year.setOnItemClickListener(this);
        tv_alarm_statistics.setOnClickListener(this);
        tv_scrap_statistics.setOnClickListener(this);
        tv_list_close.setOnClickListener(this);
        lv_vehicle_number.setOnItemClickListener(this);
        tv_month.setOnClickListener(this);
        monthAdapter = new YearMonthAdapter(this);
        lv_month.setAdapter(monthAdapter);
        lv_month.setOnItemClickListener(this);

        // Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1; in March of
        // year Y this gives currentYear Y and currentMonth 3.
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        currentYear = calendar.getTime().getYear() + 1900;
        currentMonth = calendar.getTime().getMonth() + 1;
        selectedYear = currentYear;
        // The label is unpadded, for example "Y.01-Y.3". In result1 the int addition runs before
        // string concatenation, so it reads (Y+1)-01-01.
        String time = currentYear + ".01" + "-" + currentYear + "." + currentMonth;
        String result = currentYear + "-01-01";
        String result1 = currentYear + 1 + "-01-01";
        begin = result;
        end = result1;
        tv_time.setText(time);

        // Fills the year picker from DateUtil.getYears(10); a chosen item is parsed with yFormat
        // in onItemClick.
        yearMonthAdapter.setYearOrMonths(DateUtil.getYears(10));
        // Resets the chart buffers and draws empty charts before any response can merge data into
        // them.
        initDate();
        // These requests run asynchronously, and their callbacks may arrive in any order; each one
        // redraws only its own chart or list.
        requestVehicleNumber();
        request(result, result1);
        requestAlarmMonth(result, result1);

        // requestAlarmPie runs initDate again before it sends its request.
        requestAlarmPie(result, result1);           // 请求饼状图
        requestAlarm(result, result1, "", pageSize, pageCurrent);
    }

    /**
     * 初始化Pull ListView
     */
    private void initXListView(){
        // The report adapter is created here and not in initView's adapter block, since initDate
        // needs it right after.
        wheelsAlarmAdapter = new WheelsAlarmAdapter(this);
        lv_mileage.setAdapter(wheelsAlarmAdapter);
        // Load-more is enabled and pull-to-refresh disabled, so onLoadMore is the only XListView
        // callback that does any work.
        lv_mileage.setPullLoadEnable(true);
        lv_mileage.setPullRefreshEnable(false);
        lv_mileage.setXListViewListener(this);      // 设置监听
    }

    /**
     * Clears the pie inputs and the scrap buffer, rebuilds the 13 scrap and 12 mileage placeholder
     * entries at zero, and redraws the pie and stacked charts from them.
     */
    private void initDate() {           // 月的台时日数据初始化
        wheelsAlarmMonthsTemp.clear();
        wheelsAlarmPies.clear();
        valuesAlarmPie.clear();
        tempArray.clear();
        // Rebinds the adapter to the current report list; the list itself is not cleared here.
        wheelsAlarmAdapter.setData(wheelsAlarms);

        // Month 0 is included, so tempArray holds 13 entries; generateData looks up only keys 1 to
        // 12, so entry 0 never shows.
        for (int i = 0; i < 13; i++) {
            ScrapStatisticsSon son = new ScrapStatisticsSon();
            son.month = i + "";
            son.retireCount = "0";
            tempArray.add(son);
        }
        for(int i=1; i<13; i++){
            WheelsAlarmMonth wheelsAlarmMonth = new WheelsAlarmMonth();
            wheelsAlarmMonth.month = i;
            wheelsAlarmMonth.abnormalRunMile = 0;
            wheelsAlarmMonth.normalRunMile = 0;
            wheelsAlarmMonthsTemp.add(wheelsAlarmMonth);
        }


        // 告警统计初始化
        initAlarmPie();     // 初始化饼装图表
        // With wheelsAlarmPies just cleared, initAlarmPie adds no values and the pie is empty; the
        // stacked chart shows twelve zero columns.
        generateStackedData();
    }

    /**
     * Builds a month-to-count map from tempArray, draws one column per month 1 to 12, and sizes
     * the Y axis labels from the highest count seen.
     */
    private void generateData() {
        HashMap<Integer, Double> hashMap = new HashMap<>();
        //首先向hashmap中put进现有的数
        List<Column> columns = new ArrayList<Column>();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<AxisValue> axisValues2 = new ArrayList<AxisValue>();
        int max = 0;
        for (int i = 0; i < tempArray.size(); i++) {
            ScrapStatisticsSon scrapStatistics = tempArray.get(i);
            int month = Integer.parseInt(scrapStatistics.month);
            // An empty count maps to 0. A count that is not an integer throws
            // NumberFormatException from Integer.parseInt and leaves this method.
            if(StringUtil.isEmpty(scrapStatistics.retireCount)){
                hashMap.put(month, 0.0);
            }else{
                int count = Integer.parseInt(scrapStatistics.retireCount);
                if (count > max) {
                    max = count;
                }
                hashMap.put(month, Double.parseDouble(scrapStatistics.retireCount));
            }

        }

        // Columns 0 to 11 stand for months 1 to 12, so the lookup key is i + 1; a month missing
        // from the map is drawn as 0.
        for (int i = 0; i <= 11; ++i) {
            //用来给Column设置Value(即每个月的数值)
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            //单统计某数量，value有几个就是几个柱子
            for (int j = 0; j < 1; ++j) {
                //如果HashMap中没有有这个key，就设置该key的值为0
                if (!hashMap.containsKey(i + 1)) {
                    //ChartUtils.pickColor()是从预定义的一个颜色数组中取出一个颜色给charts
                    values.add(new SubcolumnValue((float) 0, ChartUtils.pickColor(i)));

                } else {
                    // The Double is turned into text and then into a float, so a count of 3 gives
                    // "3.0" and then 3.0f.
                    values.add(new SubcolumnValue(Float.parseFloat(hashMap.get(i + 1) + ""), ChartUtils.pickColor(i)));
                }
            }
            axisValues.add(new AxisValue(i).setLabel((i + 1) + ""));

            //设置Column的Value
            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }
        // Y labels run from 0 to max+1; with a highest count of 3 this gives labels 0, 1, 2, 3 and
        // 4, leaving headroom above the tallest column.
        for (int i = 0; i < ((max + 2)); i++) {
            axisValues2.add(new AxisValue(i).setLabel((i) + ""));
        }
        //设置柱状图的数据
        data = new ColumnChartData(columns);
        // hasAxes is always true here, so the else branch that removes the axes does not run.
        if (hasAxes) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis(axisValues2).setHasLines(true);
            if (hasAxesNames) {
                axisX.setName(getString(R.string.yuefen));
                axisY.setName(getString(R.string.baofen));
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
     * 告警图     12个月的数据：非正常行驶里程和正常行驶里程的堆叠图。
     * 非正常里程：红色部分(abnormalRunMile)。
     * 正常里程：蓝色部分(normalRunMile = 行驶里程 - 非正常行驶里程)。
     */
    private void generateStackedData() {

        // Two subcolumns per month: index 0 is abnormal mileage in red and index 1 is normal
        // mileage in blue, stacked so their sum is the month's run mileage.
        int numSubcolumns = 2;                  // number of values in each column
        int numColumns = 12;                    // number of columns (months)
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        for (int i = 0; i < numColumns; ++i) {          // 0~11 月份
            // Reading by index relies on initDate having filled wheelsAlarmMonthsTemp with twelve
            // entries in month order.
            WheelsAlarmMonth wheelsAlarmMonth = wheelsAlarmMonthsTemp.get(i);        // 月的台时日数据
            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < numSubcolumns; ++j) {   // 0 ~ 1
                if (j == 0) {           // 有色的部分
                    float abnormalRunMileage = 0;
                    try{
                        if(MyApplication.isChinese){
                            // Outside Chinese mode the value is converted by
                            // UnitUtil.getMileageValue; any exception during conversion leaves the
                            // subcolumn at 0.
                            abnormalRunMileage = new Float(wheelsAlarmMonth.abnormalRunMile);
                        }else{
                            abnormalRunMileage = new Float(UnitUtil.getMileageValue("" + wheelsAlarmMonth.abnormalRunMile, this));
                        }
                    }catch (Exception e){

                    }
                    values.add(new SubcolumnValue(abnormalRunMileage, ChartUtils.COLOR_RED));
                    System.out.println("wheelsAlarmMonth.abnormalRunMile2:" + new Float(wheelsAlarmMonth.abnormalRunMile));
                } else {
                    float normalRunMileage = 0;
                    try{
                        if(MyApplication.isChinese){
                            normalRunMileage = new Float(wheelsAlarmMonth.normalRunMile);
                        }else{
                            normalRunMileage = new Float(UnitUtil.getMileageValue("" + wheelsAlarmMonth.normalRunMile, this));
                        }
                    }catch (Exception e){

                    }
                    values.add(new SubcolumnValue(normalRunMileage, ChartUtils.COLOR_BLUE));
                    System.out.println("wheelsAlarmMonth.normalRunMile2:" + new Float(wheelsAlarmMonth.normalRunMile));
                }

            }
            columns.add(new Column(values).setHasLabels(hasLabelsAlarm).setHasLabelsOnlyForSelected(hasLabelForSelectedAlarm));
        }

        alarmData = new ColumnChartData(columns);
        // Stacking draws both subcolumns in one bar, so the bar height is abnormal plus normal
        // mileage.
        alarmData.setStacked(true);

        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        for (int i = 0; i < numColumns; i++) {
            axisValues.add(new AxisValue(i).setLabel((i + 1) + ""));
        }
        if (hasAxesAlarm) {
            Axis axisX = new Axis(axisValues);
            // Unlike the scrap chart, the Y axis gets no listed values here, so its labels are not
            // tied to a computed maximum.
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNamesAlarm) {
                axisX.setName(getString(R.string.yuefen));
                // The axis name carries the unit in brackets only for non-Chinese languages, as
                // with the headline labels in initView.
                if(MyApplication.isChinese){
                    axisY.setName(getString(R.string.mileage_unit));
                }else{
                    axisY.setName(getString(R.string.mileage_unit) + "(" + UnitUtil.getMileageUnit(this) + ")");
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
    public void changeTopBarValue() {
        // The top-right text holds the year; the ll_head click later parses it as an int to build
        // the record range.
        top_tv_mid.setText(R.string.statistics2);
        top_tv_right.setText("" + currentYear);
        // Tapping the year toggles the year list; see the top_tv_right case in onClick.
        top_tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own click cases first; the switch below covers only this
        // screen's views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_list_close:
                rela_vehicle_number.setVisibility(View.GONE);
                break;

            case R.id.tv_month:
                // The month list is refilled from DateUtil.getMonths on every tap and then toggled
                // between shown and hidden.
                int isShowing = lv_month.getVisibility();
                monthAdapter.setYearOrMonths(DateUtil.getMonths());
                if (isShowing == View.VISIBLE) {
                    lv_month.setVisibility(View.GONE);
                } else {
                    lv_month.setVisibility(View.VISIBLE);                   // 显示日月的列表
                }
                break;

            case R.id.ll_head:
                Intent intent = new Intent(this, ReplaceRecordActivity.class);
                // top_tv_right holds the selected year after a year pick, so the record range
                // follows that year, for example Y-01-01 to (Y+1)-01-01.
                int topRight = Integer.valueOf(top_tv_right.getText().toString());
                intent.putExtra("beginTime", topRight + "-01-01");
                intent.putExtra("endTime", topRight + 1 + "-01-01");
                intent.putExtra("date", tv_time.getText().toString());
                startActivity(intent);
                break;

            case R.id.top_tv_right:
                if (lv_year.getVisibility() == View.VISIBLE) {
                    lv_year.setVisibility(View.GONE);
                } else {
                    lv_year.setVisibility(View.VISIBLE);
                }
                break;
            // The report list container rela_list is visible only on the alarm tab and hidden
            // again on the scrap tab.
            case R.id.tv_alarm_statistics:              // 切换到告警统计，颜色切换
                tv_scrap_statistics.setTextColor(getResources().getColor(R.color.gray_999));
                tv_alarm_statistics.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                ll_scrap_statistics.setVisibility(View.GONE);
                ll_alarm_statistics.setVisibility(View.VISIBLE);
                rela_list.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_scrap_statistics:              // 切换到报废统计
                tv_scrap_statistics.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_alarm_statistics.setTextColor(getResources().getColor(R.color.gray_999));
                ll_scrap_statistics.setVisibility(View.VISIBLE);
                ll_alarm_statistics.setVisibility(View.GONE);
                rela_list.setVisibility(View.GONE);
                break;

            case R.id.ll_curves:// 告警统计中的曲线图
                tv_curves.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_pie.setTextColor(getResources().getColor(R.color.gray_999));
                v_curves_line.setVisibility(View.VISIBLE);
                v_pie_line.setVisibility(View.GONE);
                ll_alarm_chart.setVisibility(View.VISIBLE);
                ll_alarm_pie_chart.setVisibility(View.GONE);
                break;
            case R.id.ll_pie: // 告警统计中的饼状图
                tv_curves.setTextColor(getResources().getColor(R.color.gray_999));
                tv_pie.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                v_curves_line.setVisibility(View.GONE);
                v_pie_line.setVisibility(View.VISIBLE);
                ll_alarm_chart.setVisibility(View.GONE);
                ll_alarm_pie_chart.setVisibility(View.VISIBLE);
                break;
            // Applies the month and plate filter to the report list only; the charts keep showing
            // the whole selected year.
            case R.id.btn_filter:
                String vehicleNumber = "";
                vehicleNumber = et_vehicle_number.getText().toString().trim();
                int month = 1;
                String filtermonth = tv_month.getText().toString().trim();
                // An empty month shows a toast and sends no request.
                if (StringUtil.isEmpty(filtermonth)){
                    Toast.makeText(ScrapStatisticsActivity.this, R.string.month_no_null, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Chinese month text is stripped of the month word and parsed as a number; English
                // and Polish names go through DateUtil. Any other language keeps the default month
                // 1.
                if ("zh_CN".equals(MyApplication.language) || "zh_TW".equals(MyApplication.language)) {
                    String strFilterMonth = filtermonth.replaceAll(getString(R.string.month), "");
                    month = Integer.parseInt(strFilterMonth);
                } else if ("en".equals(MyApplication.language)) {
                    month = DateUtil.getMonthFromEnglishMonth(filtermonth);
                } else if ("pl".equals(MyApplication.language)) {
                    month = DateUtil.getMonthFromPolandMonth(filtermonth);
                }
                // 解析选择的月份
                if(month < 12){
                    begin = selectedYear + "-" + DateUtil.fillNumber(month) +  "-01";
                    end = selectedYear + "-" + DateUtil.fillNumber(month+ 1)+  "-01";
                }else{  // 选择 12 月
                    begin = selectedYear + "-" + DateUtil.fillNumber(month) + "-01";
                    end = (selectedYear + 1) +  "-01-01";
                }
                // Clears the visible rows at once, starts again at page 1, and sets the flag so
                // the response replaces the list rather than appending to it.
                wheelsAlarms.clear();
                wheelsAlarmAdapter.setData(wheelsAlarms);
                pageCurrent = 1;
                blFilterChange = true;
                requestAlarm(begin, end, vehicleNumber, pageSize, pageCurrent);

                break;
        }
    }

    /**
     * 报废统计
     *
     * @param begin
     * @param end
     */
    public void request(String begin, String end) {
        // A new dialog is created on each call and stored in the field that every callback path
        // below dismisses.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        // Resets the headline count and the list so old values are not shown while the request
        // runs.
        tv_scrap_count.setText("--");
        scrapInfoAdapter.setData(new ArrayList<ScrapStatisticsSon>());

        MyApplication.liteHttp.executeAsync(new ScrapStatisticsParam(MyApplication.classCode, begin, end).setHttpListener(new HttpListener<ScrapStatisticsModel>() {
            @Override
            public void onEnd(Response<ScrapStatisticsModel> response) {
                // onEnd only logs the request URI and the raw response; a logging exception is
                // caught so it cannot stop processing.
                super.onEnd(response);
                try {
                    Logger.e("tony", "ScrapStatisticsParam Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "ScrapStatisticsParam Result:" + response.getRawString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(ScrapStatisticsModel data, Response<ScrapStatisticsModel> response) {
                if (null != data) {
                    if(data.status == 200){
                        // Only the first element of the result list is used; it carries the year's
                        // total and the per-month details.
                        ArrayList<ScrapStatistics> list = data.result;
                        if (list.size() > 0) {
                            ScrapStatistics scrapStatistics = list.get(0);
                            scrapInfoAdapter.setData(scrapStatistics.details);
                            // Copies each detail count into the tempArray entry with the same
                            // month number. A detail month with no matching entry, outside 0 to
                            // 12, is ignored.
                            for (int i = 0; i < scrapStatistics.details.size(); i++) {
                                ScrapStatisticsSon scrapStatisticsSon = scrapStatistics.details.get(i);
                                int month = Integer.valueOf(scrapStatisticsSon.month);
                                for (int j = 0; j < tempArray.size(); j++) {
                                    ScrapStatisticsSon scrapStatisticsSon1 = tempArray.get(j);
                                    if (Integer.valueOf(scrapStatisticsSon1.month) == month) {
                                        scrapStatisticsSon1.retireCount = scrapStatisticsSon.retireCount;
                                        break;
                                    }
                                }
                            }

                            generateData();
                            // With an empty result list, the count stays "--" and the column chart
                            // is redrawn from the reset entries.
                            if(StringUtil.isEmpty(scrapStatistics.retireCount)){
                                tv_scrap_count.setText("--");
                            }else{
                                if(MyApplication.isChinese){
                                    tv_scrap_count.setText(scrapStatistics.retireCount );
                                }else{
                                    // Non-Chinese text gets a trailing space after the count.
                                    tv_scrap_count.setText(scrapStatistics.retireCount + " ");
                                }
                            }
                        }else{
                            generateData();
                        }
                    }else{
                        // A non-200 status shows the shared message tip and returns early, after
                        // dismissing the dialog itself.
                        Global.messageTip(ScrapStatisticsActivity.this, data.status, Global.message500Type);
                        loadingDialog.dismiss();
                        return;
                    }
                }else {
                    Toast.makeText(ScrapStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }
            @Override
            public void onFailure(HttpException e, Response<ScrapStatisticsModel> response) {
                super.onFailure(e, response);
                // Logs the failure, lets MyHttpExceptHandler report it, and dismisses the dialog
                // so the screen is not left blocked.
                Log.e("onFailure", e.getMessage());
                new MyHttpExceptHandler(ScrapStatisticsActivity.this).handleException(e);
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * 请求台时日 的数据     告警统计的月柱状图
     */
    private void requestAlarmMonth(String beginTime, String endTime){
        // Asks for daily mileage records over the range; the callback groups them into the twelve
        // monthly chart entries.
        WheelsAlarmMonthParam wheelsAlarmMonthParam = new WheelsAlarmMonthParam();
        wheelsAlarmMonthParam.beginTime = beginTime;
        wheelsAlarmMonthParam.endTime = endTime;
        wheelsAlarmMonthParam.classCode = MyApplication.classCode;

        MyApplication.liteHttp.executeAsync(
                wheelsAlarmMonthParam.setHttpListener(new HttpListener<WheelsAlarmMonthModel>() {
                    @Override
                    public void onSuccess(WheelsAlarmMonthModel data, Response<WheelsAlarmMonthModel> response) {
                        // Logs the request URI and raw response; any exception while logging is
                        // only printed.
                        try {
                            Logger.e("tony", "ScrapStatisticsActivity-REQ:" + response.getRequest().createFullUri());
                            Logger.e("tony", "ScrapStatisticsActivity-RES:" + response.getRawString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if (data != null) {
                            if (data.status == 200) {
                                if(data != null){
                                    wheelsAlarmMonths = data.result;        // result月的台时日数据结果集
                                    // An empty result skips the redraw, so the chart keeps the
                                    // zero columns from the last initDate.
                                    if(wheelsAlarmMonths.size() > 0){       // 刷新数据
                                        // 首先截取月份的出来
                                        for(int i=0; i<wheelsAlarmMonths.size(); i++){
                                            WheelsAlarmMonth wheelsAlarmMonth = wheelsAlarmMonths.get(i);
                                            try {
                                                // The month comes from dsDate (yyyy-MM-dd); if
                                                // parsing fails the record keeps its existing month
                                                // value and may match no entry.
                                                Date parse = ymdFormat.parse(wheelsAlarmMonth.dsDate);
                                                wheelsAlarmMonth.month = parse.getMonth() + 1;
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // Each record overwrites the fields of the temp entry with
                                        // the same month, so when several records share a month
                                        // only the last one is kept.
                                        for(int i=0; i<wheelsAlarmMonths.size(); i++){      // 赋值给临时结果集
                                            WheelsAlarmMonth wheelsAlarmMonth = wheelsAlarmMonths.get(i);
                                            for(int j=0; j<wheelsAlarmMonthsTemp.size(); j++){
                                                WheelsAlarmMonth wheelsAlarmMonthTemp = wheelsAlarmMonthsTemp.get(j);
                                                if(wheelsAlarmMonth.month == wheelsAlarmMonthTemp.month){
                                                    // Clamps abnormal mileage to the run mileage so
                                                    // normal mileage never goes below zero: run 120 with
                                                    // abnormal 150 becomes 120 and 0, while run 120 with
                                                    // abnormal 30 gives normal 90.
                                                    if(wheelsAlarmMonth.abnormalRunMile > wheelsAlarmMonth.runMileage){
                                                        wheelsAlarmMonth.abnormalRunMile = wheelsAlarmMonth.runMileage;
                                                    }
                                                    wheelsAlarmMonthTemp.runMileage = wheelsAlarmMonth.runMileage;
                                                    wheelsAlarmMonthTemp.abnormalRunMile = wheelsAlarmMonth.abnormalRunMile;
                                                    wheelsAlarmMonthTemp.dsDate = wheelsAlarmMonth.dsDate;
                                                    wheelsAlarmMonthTemp.normalRunMile = wheelsAlarmMonth.runMileage - wheelsAlarmMonth.abnormalRunMile;

                                                    break;
                                                }
                                            }
                                        }
                                        // Redraws the stacked chart from the merged twelve
                                        // entries.
                                        generateStackedData();
                                    }
                                }
                            }else{
                                Global.messageTip(ScrapStatisticsActivity.this, data.status, Global.message500Type);
                            }
                        }else{
                            Toast.makeText(ScrapStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, Response<WheelsAlarmMonthModel> response) {
                        super.onFailure(e, response);
                        // Failures are reported through MyHttpExceptHandler; the chart keeps
                        // whatever it drew last.
                        new MyHttpExceptHandler(ScrapStatisticsActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                }));


    }

    /**
     * 请求报表列表的任务
     */
    private void requestAlarm(String beginTime, String endTime, String lpn, int pageSize, int pageCurrent){
        // Fetches one page of report rows for the range and plate; an empty lpn is what the
        // initial load and the year change send.
        WheelsAlarmParam wheelsAlarmParam = new WheelsAlarmParam();

        wheelsAlarmParam.beginTime = beginTime;
        wheelsAlarmParam.endTime = endTime;
        wheelsAlarmParam.lpn = lpn;
        wheelsAlarmParam.classCode = MyApplication.classCode;
        wheelsAlarmParam.pageCurrent = pageCurrent;
        wheelsAlarmParam.pageSize = pageSize;

        MyApplication.liteHttp.executeAsync(
                wheelsAlarmParam.setHttpListener(new HttpListener<WheelsAlarmModel>() {
                    // onEnd runs after success or failure, so loadFinish always stops the
                    // XListView's loading indicator.
                    @Override
                    public void onEnd(Response<WheelsAlarmModel> response) {
                        super.onEnd(response);
                        loadFinish();
                    }
                    @Override
                    public void onSuccess(WheelsAlarmModel data, Response<WheelsAlarmModel> response) {
                        // Logs the request URI and raw response; a logging exception is only
                        // printed.
                        try {
                            Logger.e("tony", "WheelsAlarmParam-Req:" + response.getRequest().createFullUri());
                            Logger.e("tony", "WheelsAlarmParam-Result:" + response.getRawString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if (data != null) {
                            if (data.status == 200) {
                                if (data != null) {
                                    // After a filter or year change, the list reference is swapped
                                    // for the new page; otherwise, during load-more, the page is
                                    // appended to the rows already shown.
                                    if(blFilterChange){
                                        wheelsAlarms = data.result;
                                    }else {
                                        wheelsAlarms.addAll(data.result);
                                    }
                                    wheelsAlarmAdapter.setData(wheelsAlarms);
                                    // The empty view appears only when page 1 comes back empty; an
                                    // empty later page leaves the existing rows and views
                                    // unchanged. pageCurrent here is the page sent with this
                                    // request.
                                    if(wheelsAlarms.size() > 0){
                                        ll_no_info.setVisibility(View.GONE);
                                    }else{
                                        if(pageCurrent == 1){
                                            ll_no_info.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } else {
                                // A non-200 status shows the message tip and leaves the list
                                // unchanged.
                                Global.messageTip(ScrapStatisticsActivity.this, data.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(ScrapStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<WheelsAlarmModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(ScrapStatisticsActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                }));
    }

    /**
     * 请求饼装图的任务
     */
    private void requestAlarmPie(String beginTime, String endTime){
        // Clears the pie values first, because initAlarmPie appends to valuesAlarmPie. This also
        // resets the month and scrap buffers and redraws both charts at zero.
        initDate(); // 先初始化数据
        WheelsAlarmPieParam wheelsAlarmPieParam = new WheelsAlarmPieParam();
        wheelsAlarmPieParam.beginTime = beginTime;
        wheelsAlarmPieParam.endTime = endTime;
        wheelsAlarmPieParam.classCode = MyApplication.classCode;

        MyApplication.liteHttp.executeAsync(
                wheelsAlarmPieParam.setHttpListener(new HttpListener<WheelsAlarmPieModel>() {
                    @Override
                    public void onSuccess(WheelsAlarmPieModel data, Response<WheelsAlarmPieModel> response) {
                        if (data != null) {
                            if (data.status == 200) {
                                if(data != null){
                                    // The result replaces wheelsAlarmPies. An empty result draws
                                    // nothing new, so the pie stays empty from initDate.
                                    wheelsAlarmPies = data.result;
                                    if(wheelsAlarmPies.size() > 0){
                                        initAlarmPie();     // 显示饼装图
                                    }
                                }
                            }else{
                                Global.messageTip(ScrapStatisticsActivity.this, data.status, Global.message500Type);
                            }
                        }else{
                            Toast.makeText(ScrapStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, Response<WheelsAlarmPieModel> response) {
                        super.onFailure(e, response);
                        // On failure the pie keeps the empty state set by initDate before the
                        // request.
                        new MyHttpExceptHandler(ScrapStatisticsActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                }));


    }

    /**
     * 初始化饼装图
     */
    private void initAlarmPie(){
        // For each of seven state types "1" to "7" in turn, appends the run mileage of the first
        // matching result, or 0 if none matches. With any results this gives exactly seven values
        // in state-type order; with none, it adds nothing.
        int size = wheelsAlarmPies.size();
        for(int i=0; i<7; i++){
            for(int j=0; j<size; j++){
                String stateType = wheelsAlarmPies.get(j).stateType;
                String runMileage = wheelsAlarmPies.get(j).runMileage;
                switch (i){
                    case 0:
                        if("1".equals(stateType)){
                            // A runMileage that is not numeric throws NumberFormatException from
                            // Float.valueOf and ends this method.
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            // Setting j to size-1 ends the inner scan after the first match, so a
                            // repeated state type contributes only once.
                            j = size -1;
                        }else{
                            // The 0 is added only on the last pass without a match. Example:
                            // results with only stateType "3" and runMileage "40" give [0, 0, 40,
                            // 0, 0, 0, 0].
                            if(j == size - 1){
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 1:
                        if("2".equals(stateType)){
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size -1;
                        }else{
                            if(j == size - 1){
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 2:
                        if("3".equals(stateType)){
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size -1;
                        }else{
                            if(j == size - 1){
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 3:
                        if("4".equals(stateType)){
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size -1;
                        }else{
                            if(j == size - 1){
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 4:
                        if("5".equals(stateType)){
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size -1;
                        }else{
                            if(j == size - 1){
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 5:
                        if("6".equals(stateType)){
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size -1;
                        }else{
                            if(j == size - 1){
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 6:
                        if("7".equals(stateType)){
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size -1;
                        }else{
                            if(j == size - 1){
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                }

            }
        }

        // Builds and draws the pie from the values just collected.
        toggleLabels();
    }


    private void toggleLabels() {           // 切换标签
        // hasLabelsAlarmPie is false throughout this class, so this block is skipped and only
        // generateDataPie runs.
        if (hasLabelsAlarmPie) {
            hasLabelForSelectedAlarmPie = false;                            // 设置不能选定就不显示
            alarm_pie_chart.setValueSelectionEnabled(hasLabelForSelectedAlarmPie);

            if (hasLabelsOutsideAlarmPie) {                                 // 外边显示
                // Outside labels need room, so the circle fills 70% of the view; inside labels use
                // the full view.
                alarm_pie_chart.setCircleFillRatio(0.7f);
            } else {                                                        // 里面显示
                alarm_pie_chart.setCircleFillRatio(1.0f);
            }
        }
        generateDataPie();      // 填充数据
    }

    /**
     * Turns valuesAlarmPie into pie slices. Each slice's colour comes from its index, so a state
     * type keeps the same colour, and each label shows its share of the total as a percentage.
     */
    private void generateDataPie() {
        // BigDecimal(float) keeps the exact binary value of each float, so the sum and the shares
        // are computed without further float rounding.
        BigDecimal sum = new BigDecimal("0.0");
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < valuesAlarmPie.size(); i++) {           // 计算总和
            // The running sum is kept unrounded, so small nonzero values still give a nonzero
            // total.
            sum = sum.add(new BigDecimal(valuesAlarmPie.get(i)));
        }
        for (int i = 0; i < valuesAlarmPie.size(); i++) {
            BigDecimal decimal = new BigDecimal(valuesAlarmPie.get(i));
            Log.e("BigDecimal----", decimal.toString());
            // Zero entries give a BigDecimal that prints as "0" and get no slice. When every value
            // is zero, no divide by the zero sum is reached.
            if (!"0".equals(decimal.toString())) {          // 不为0的圆饼显示
                SliceValue sliceValue = new SliceValue(valuesAlarmPie.get(i), ChartUtils.pickColor(i));
                // The share is rounded half-up to four places, then multiplied by 100 with two
                // places: values 30 and 10 give sum 40, then 0.7500 and 0.2500, then the labels
                // "75.00%" and "25.00%".
                BigDecimal div = decimal.divide(sum, 4, BigDecimal.ROUND_HALF_UP);                         // 大数处理，在divide指定ROUND_HALF_UP
                BigDecimal multiDecimal = div.multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP);        // 符合条件数量/符合条件总量
                String proportion = multiDecimal + "%";                     // 显示的百分数value
                // A slice too small to reach 0.01% after rounding is still drawn, but with an
                // empty label.
                if (proportion.equals("0.00%")) {          // 当value结果为0%的时候 不显示
                    sliceValue.setLabel("");
                } else {
                    sliceValue.setLabel(proportion);
                }

                values.add(sliceValue);
            }
        }


        alarm_pieCharData = new PieChartData(values);
        alarm_pieCharData.setHasLabels(hasLabelsAlarmPie);                      // 隐藏label
        alarm_pieCharData.setHasLabelsOnlyForSelected(hasLabelForSelectedAlarmPie);
        // isExplodedAlarmPie stays false, so no spacing is set between slices.
        if (isExplodedAlarmPie) {
            alarm_pieCharData.setSlicesSpacing(24);
        }
        alarm_pie_chart.setPieChartData(alarm_pieCharData);

    }

    /**
     * Empty: this screen reloads through the year list and the filter button instead.
     */
    @Override
    public void refreshData() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            // Opens the replace records for the tapped month. The range runs from day 1 of that
            // month to day 1 of the next, so month 12 of year Y rolls over to (Y+1)-01-01.
            case R.id.lv_scrap_info:
                ScrapStatisticsSon scrapStatisticsSon = (ScrapStatisticsSon) parent.getAdapter().getItem(position);
                String time = scrapStatisticsSon.year + "-" + scrapStatisticsSon.month + "-01";
                String nexMonth = "";
                try {
                    // The default lenient parser accepts an unpadded month such as "Y-3-01", and
                    // format pads it again. The shared calendar field is reused here and is
                    // changed by this step.
                    Date date = ymdFormat.parse(time);
                    calendar.setTime(date);
                    calendar.add(Calendar.MONTH, 1);
                    nexMonth = ymdFormat.format(calendar.getTime());

                    Intent intent = new Intent(this, ReplaceRecordActivity.class);
                    intent.putExtra("beginTime", time);
                    intent.putExtra("endTime", nexMonth);
                    intent.putExtra("date", scrapStatisticsSon.year + "-" + scrapStatisticsSon.month);
                    startActivity(intent);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.lv_year:
                // Resets all chart buffers first so data from the previous year is not merged with
                // the new year's results.
                initDate();
                String item = (String) parent.getAdapter().getItem(position);
                lv_year.setVisibility(View.GONE);
                try {
                    calendar.setTime(yFormat.parse(item));
                    // selectedYear comes from the parsed year via getYear()+1900, the same way
                    // currentYear was computed.
                    selectedYear = calendar.getTime().getYear() + 1900;
                    top_tv_right.setText(selectedYear + "");
                    // The current year's label ends at the current month, as in initView.
                    if(selectedYear == currentYear){
                        String time1 = selectedYear + ".01" + "-" + selectedYear + "." + currentMonth;
                        tv_time.setText(time1);
                    }else{
                        // For any year other than the current one, the label covers the whole
                        // year. The month filter builds its dates in selectedYear.
                        String time1 = selectedYear + ".01-" + selectedYear + ".12";
                        tv_time.setText(time1);
                    }


                    String beginDate = selectedYear + "-01-01";
                    String endDate = selectedYear + 1 + "-01-01";
                    // Stores the new year range so load-more pages stay within it until the filter
                    // button narrows it to a month.
                    begin = beginDate;
                    end = endDate;
                    request(beginDate, endDate);

                    requestAlarmMonth(beginDate, endDate);                  // 重新请求月份数据并刷新
                    requestAlarmPie(beginDate, endDate);                    // 请求饼状图
                    // Starts the report list at page 1 and sets the flag so the response replaces
                    // the previous year's rows.
                    pageCurrent = 1;
                    blFilterChange = true;
                    requestAlarm(beginDate, endDate, "", pageSize, pageCurrent);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.lv_vehicle_number:
                // The picked item is both stored and written into the edit text.
                currentVehicleNumber = (VehicleNumber) parent.getAdapter().getItem(position);
                // setText fires onTextChanged synchronously, which can show the suggestion panel
                // again, so the panel is hidden after it.
                et_vehicle_number.setText(currentVehicleNumber.lpn);
                rela_vehicle_number.setVisibility(View.GONE);
                break;

            case R.id.lv_month:                                     // 指定月份的过滤节点
                // The chosen month text is what btn_filter later parses back into a month number.
                String month = (String) parent.getAdapter().getItem(position);
                tv_month.setText(month);
                lv_month.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Loads every plate once at start; the suggestion filter searches this list, so no suggestions
     * appear until the response arrives.
     */
    private void requestVehicleNumber() {
        MyApplication.liteHttp.executeAsync(new VehicleNumberParam(MyApplication.classCode).setHttpListener(new HttpListener<VehicleNumberModel>() {
            @Override
            public void onSuccess(VehicleNumberModel data, Response<VehicleNumberModel> response) {
                try {
                    Logger.e("tony", "VehicleNumberParam-Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "VehicleNumberParam-Result:" + response.getRawString());
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (data != null) {
                    if(data.status == 200){
                        // Appends to vehicleNumbers. A non-200 status or a null body leaves it
                        // unchanged and shows a message.
                        vehicleNumbers.addAll(data.result);
                    }else{
                        Global.messageTip(ScrapStatisticsActivity.this, data.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(ScrapStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(HttpException e, Response<VehicleNumberModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(ScrapStatisticsActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Shows the panel at once; it is hidden again below if nothing matches.
        rela_vehicle_number.setVisibility(View.VISIBLE);
        ArrayList<VehicleNumber> integers = new ArrayList<>();
        for (int j = 0; j < vehicleNumbers.size(); j++) {
            VehicleNumber vehicleNumber = vehicleNumbers.get(j);
            // Case-sensitive substring match on the plate; empty text matches every plate, so
            // clearing the box lists them all.
            if (vehicleNumber.lpn.contains(charSequence)) {
                integers.add(vehicleNumber);
            }
        }
        vehicleNumberAdapter.setVehicleNumbers(integers);
        // The panel stays open only while at least one plate matches.
        if (integers.size() > 0) {
            rela_vehicle_number.setVisibility(View.VISIBLE);
        } else {
            rela_vehicle_number.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 停止刷新
     */
    private void loadFinish(){
        // Stops both the refresh and load-more indicators, whichever was running, and stamps the
        // refresh time text.
        lv_mileage.stopRefresh();
        lv_mileage.stopLoadMore();
        lv_mileage.setRefreshTime(getString(R.string.ganggang));
    }

    /**
     * Empty because pull-to-refresh is disabled in initXListView.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Paging reuses begin and end, set by the initial load, the year list and the filter
        // button. blFilterChange false makes the next page append to the list.
        pageCurrent = pageCurrent + 1;      // 添加一页
        blFilterChange = false;
        // The plate text is read as typed, without the trim the filter button applies.
        String vehicleNumber = et_vehicle_number.getText().toString();
        requestAlarm(begin, end, vehicleNumber,pageSize, pageCurrent);
    }
}
