/*
 * Shows the detail screen for one tire, keyed by the wheelId (and optional projectId) extras of
 * the launching intent. initView binds every view, then starts three independent async requests.
 * The info request fills the text fields and the mileage progress bar. The event request hands its
 * records to the list adapter. The statistics request stores the server's lists in fields, then
 * builds two pie charts (alarms, road types), four column charts (speed, altitude, load, slope)
 * and one line chart (gastight readings) from them. The more-info row opens another screen with
 * the same wheelId.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import com.melrodor.hellocharts_library.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.ItemTireEventAdapter;
import com.melrodor.smartwheelownerpoland.model.Alarm;
import com.melrodor.smartwheelownerpoland.model.Climb;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.ItemTireDetailInfo;
import com.melrodor.smartwheelownerpoland.model.ItemTireDetailInfoModel;
import com.melrodor.smartwheelownerpoland.model.ItemTireEvent;
import com.melrodor.smartwheelownerpoland.model.ItemTireEventModel;
import com.melrodor.smartwheelownerpoland.model.ItemTireStatic;
import com.melrodor.smartwheelownerpoland.model.Mileage;
import com.melrodor.smartwheelownerpoland.model.param.ItemTireDetailInfoParam;
import com.melrodor.smartwheelownerpoland.model.param.ItemTireEventParam;
import com.melrodor.smartwheelownerpoland.model.param.ItemTireStaticModel;
import com.melrodor.smartwheelownerpoland.model.param.ItemTireStaticParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.melrodor.smartwheelownerpoland.view.AllListView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 轮胎信息详情
 */
public class ItemTireDetailActivity extends BaseActivity {

    private Intent intent;
    private ItemTireDetailInfo itemTireDetailInfo;
    private ItemTireStatic itemTireStatic;
    private ItemTireEvent itemTireEvent;

    /**
     * Read once in initView; sent with all three requests and passed on by onClick, so it must be
     * set before any request starts.
     */
    private String wheelId;

    private TextView tv_newest_update_time;// 最新更新时间
    private TextView tv_item_num;// 作业项目编号

    private TextView tv_wheel_num;// 轮胎编号
    private TextView tv_brand;// 品牌
    private TextView tv_standards;// 轮胎规格
    private TextView tv_thread;// 轮胎花纹
    private TextView tv_test_update;// 测量更新

    private TextView tv_create_time;// 新轮创建日期

    private TextView tv_mohaobi;// 里程平均磨耗率

    private TextView tv_original_huawen;// 原始花纹深度
    private TextView tv_min_thread;// 最小花纹深度
    private TextView tv_cpk_1000;// 每千公里cpk
    private TextView tv_expect_mileage;// 预估里程
    private TextView tv_drived_mileage;// 已行驶里程
    private ProgressBar pb_mileage;

    /**
     * Replaced wholesale by the statistics result; each key is parsed as an int in
     * generateDataClimb to pick that entry's colour.
     */
    public HashMap<String, ArrayList<Climb>> climbMap = new HashMap<>();
    private int climbSize;
    private int climbCategorySize;

    private View ll_more_info;


    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat ymdhmsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Optional; sent with the info and statistics requests only when non-empty, and not sent with
     * the event request or to the more-info screen.
     */
    private String projectId;
    private AllListView lv_tire_event;
    private ItemTireEventAdapter itemTireEventAdapter;

    private LineChartData data;
    private ColumnChartData climb_data;
    private PieChartView chart_road, alarm_pie_chart;
    private ColumnChartView speed_chart, altitude_chart, load_chart, chart_climb;
    private ColumnChartData speed_data;
    private ColumnChartData altitude_data;
    private ColumnChartData load_data;
    private PieChartData road_pieCharData, alarm_pieCharData;
    private LineChartView line_gastight;
    /**
     * Shape is maxNumberOfLines rows by numberOfPoints columns; generateValues rebuilds it, and
     * generateData reads it, so the first must run before the second.
     */
    float[][] randomNumbersTab;// 气密性的数值
    /**
     * These lists start empty and are swapped for a server list only when that list is non-empty,
     * so an empty reply keeps the previous contents.
     */
    public ArrayList<Mileage> driveSpeed = new ArrayList<Mileage>();// 行驶速度的数值
    public ArrayList<Mileage> alttudes = new ArrayList<Mileage>();// 海拔的数值
    public ArrayList<Mileage> roads = new ArrayList<Mileage>();// 道路情况的数值
    public ArrayList<Mileage> gastights = new ArrayList<Mileage>();// 气密性
    public ArrayList<Mileage> loads = new ArrayList<Mileage>();// 装载
    /**
     * Filled by initAlarmPie with one value per alarm stateType "1" to "7" in that order, zero
     * where the code is absent, so index i always means code i+1 and keeps its colour.
     */
    List<Float> valuesAlarmPie = new ArrayList<>();
    /**
     * One value per road code in the fixed order used by initRoad; slice colour follows the index.
     */
    List<Float> valuesRoad = new ArrayList<>();

    public ItemTireDetailActivity() {
    }

    @Override
    public void initView() {
        // The layout must be set before any findViewById, and every view must be bound before the
        // requests start, because their callbacks write straight into these fields.
        setContentView(R.layout.activity_item_tire_detail);
        intent = getIntent();
        wheelId = intent.getStringExtra("wheelId");
        projectId = intent.getStringExtra("projectId");
        tv_newest_update_time = (TextView) findViewById(R.id.tv_newest_update_time);
        tv_item_num = (TextView) findViewById(R.id.tv_item_num);
        ll_more_info = findViewById(R.id.ll_more_info);

        tv_wheel_num = (TextView) findViewById(R.id.tv_wheel_num);
        tv_brand = (TextView) findViewById(R.id.tv_brand);
        tv_standards = (TextView) findViewById(R.id.tv_standards);
        tv_thread = (TextView) findViewById(R.id.tv_thread);
        tv_test_update = (TextView) findViewById(R.id.tv_test_update);

        tv_create_time = (TextView) findViewById(R.id.tv_create_time);

        tv_mohaobi = (TextView) findViewById(R.id.tv_mohaobi);

        tv_original_huawen = (TextView) findViewById(R.id.tv_original_huawen);
        tv_min_thread = (TextView) findViewById(R.id.tv_min_thread);
        tv_cpk_1000 = (TextView) findViewById(R.id.tv_cpk_1000);
        tv_expect_mileage = (TextView) findViewById(R.id.tv_expect_mileage);
        tv_drived_mileage = (TextView) findViewById(R.id.tv_drived_mileage);
        pb_mileage = (ProgressBar) findViewById(R.id.pb_mileage);
        chart_climb = (ColumnChartView) findViewById(R.id.chart_climb);

        lv_tire_event = (AllListView) findViewById(R.id.lv_tire_event);
        // The adapter is attached here, before requestTireEvent, so the event callback can hand it
        // data as soon as it arrives.
        itemTireEventAdapter = new ItemTireEventAdapter(this);
        lv_tire_event.setAdapter(itemTireEventAdapter);

        line_gastight = (LineChartView) findViewById(R.id.line_gastight);
        alarm_pie_chart = (PieChartView) findViewById(R.id.alarm_pie_chart);
        speed_chart = (ColumnChartView) findViewById(R.id.speed_chart);
        altitude_chart = (ColumnChartView) findViewById(R.id.altitude_chart);
        load_chart = (ColumnChartView) findViewById(R.id.load_chart);
        chart_road = (PieChartView) findViewById(R.id.chart_road);
        // The three requests do not wait for each other; their callbacks can finish in any order,
        // and each one touches only its own views.
        requestTireInfo();
        requestTireEvent();
        requestTireStatic();
        setListener();
    }

    private void setListener() {
        ll_more_info.setOnClickListener(this);
    }

    /**
     * 获取轮胎基础信息
     */
    public void requestTireInfo() {
        final ItemTireDetailInfoParam itemTireDetailInfoParam = new ItemTireDetailInfoParam();
        // An empty projectId is left out of the parameters rather than sent as an empty value.
        if (!StringUtil.isEmpty(projectId)) {
            itemTireDetailInfoParam.projectId = (projectId);
        }
        itemTireDetailInfoParam.wheelId = (wheelId);
        MyApplication.liteHttp.executeAsync(itemTireDetailInfoParam.setHttpListener(new HttpListener<ItemTireDetailInfoModel>() {

            @Override
            public void onSuccess(ItemTireDetailInfoModel itemTireDetailInfoResult,
                                  Response<ItemTireDetailInfoModel> response) {
                // Only status 200 fills the screen; any other status from a non-null result is
                // handed to Global.messageTip, and a null result or null payload leaves every view
                // untouched.
                if (itemTireDetailInfoResult != null && itemTireDetailInfoResult.status == 200) {
                    // 设置数据
                    itemTireDetailInfo = itemTireDetailInfoResult.result;
                    if (itemTireDetailInfo == null) {
                        return;
                    }
                    tv_item_num.setText(itemTireDetailInfo.projectName);
                    tv_wheel_num.setText(itemTireDetailInfo.wheelCode);
                    tv_brand.setText(itemTireDetailInfo.wheelBrand);
                    tv_standards.setText(itemTireDetailInfo.wheelSpecification);
                    tv_thread.setText(itemTireDetailInfo.wheelModel);
                    // An empty time clears both date views; otherwise a "yyyy-MM-dd HH:mm:ss"
                    // string is re-printed as "yyyy-MM-dd", dropping the clock part.
                    if (StringUtil.isEmpty(itemTireDetailInfo.lastMeasureTime)) {
                        {
                            tv_test_update.setText("");
                            tv_newest_update_time.setText("");
                        }
                    } else {
                        try {
                            tv_test_update.setText(ymdFormat.format(ymdhmsFormat.parse(itemTireDetailInfo.lastMeasureTime)));
                            tv_newest_update_time.setText(ymdFormat.format(ymdhmsFormat.parse(itemTireDetailInfo.lastMeasureTime)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Same trimming as above for the creation time; an unparsable value leaves the
                    // view unchanged.
                    if (StringUtil.isEmpty(itemTireDetailInfo.createdTime)) {
                        tv_create_time.setText("");
                    } else {
                        try {
                            tv_create_time.setText(ymdFormat.format(ymdhmsFormat.parse(itemTireDetailInfo.createdTime)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // Chinese users see the raw server figure with a fixed unit string; others get
                    // the figure and unit from UnitUtil. With no value, Chinese users see "--"
                    // plus the unit and others an empty view.
                    if (!StringUtil.isEmpty(itemTireDetailInfo.mileageWearRateTotal)) {
                        if (MyApplication.isChinese) {// 磨耗里程
                            tv_mohaobi.setText(itemTireDetailInfo.mileageWearRateTotal + getString(R.string.kmmm));
                        } else {// 换算单位后的磨耗率
                            tv_mohaobi.setText(UnitUtil.getAbrasionValue(itemTireDetailInfo.mileageWearRateTotal,
                                    ItemTireDetailActivity.this) + UnitUtil.getAbrasionUnit(ItemTireDetailActivity.this));
                        }
                    } else {
                        if (MyApplication.isChinese) {
                            tv_mohaobi.setText("--" + getString(R.string.kmmm));
                        } else {
                            tv_mohaobi.setText("");
                        }
                    }
                    // Pattern-depth fields follow the same two-way rule: raw value plus mm for
                    // Chinese, UnitUtil value and unit otherwise, with "--" or an empty view for a
                    // missing value.
                    if (!StringUtil.isEmpty(itemTireDetailInfo.wheelOrgnlPatternDepth)) {// 原始花纹
                        if (MyApplication.isChinese) {
                            tv_original_huawen.setText(itemTireDetailInfo.wheelOrgnlPatternDepth
                                    + getString(R.string.mm));
                        } else {
                            tv_original_huawen.setText(UnitUtil.getPatternDepthValue(
                                    itemTireDetailInfo.wheelOrgnlPatternDepth, ItemTireDetailActivity.this)
                                    + UnitUtil.getPatternDepthUnit(ItemTireDetailActivity.this));
                        }
                    } else {
                        if (MyApplication.isChinese) {
                            tv_original_huawen.setText("--" + getString(R.string.mm));
                        } else {
                            tv_original_huawen.setText("");
                        }
                    }
                    if (!StringUtil.isEmpty(itemTireDetailInfo.wheelPatternDepthMin)) {// 最小花纹
                        if (MyApplication.isChinese) {
                            tv_min_thread.setText(itemTireDetailInfo.wheelPatternDepthMin + getString(R.string.mm));
                        } else {
                            tv_min_thread.setText(UnitUtil.getPatternDepthValue(itemTireDetailInfo.wheelPatternDepthMin,
                                    ItemTireDetailActivity.this) + UnitUtil.getPatternDepthUnit(ItemTireDetailActivity.this));
                        }
                    } else {
                        if (MyApplication.isChinese) {
                            tv_min_thread.setText("--" + getString(R.string.mm));
                        } else {
                            tv_min_thread.setText("");
                        }
                    }
                    // The cpk unit comes from UnitUtil in both languages; a missing value shows
                    // "--" before it.
                    if (!StringUtil.isEmpty(itemTireDetailInfo.cpk)) {// cpk/1000km
                        tv_cpk_1000.setText(itemTireDetailInfo.cpk
                                + UnitUtil.getCPKUnit2(ItemTireDetailActivity.this));
                    } else {
                        tv_cpk_1000.setText("--" + UnitUtil.getCPKUnit2(ItemTireDetailActivity.this));
                    }
                    // 预期里程
                    tv_expect_mileage.setText(itemTireDetailInfo.calculateMileage
                            + UnitUtil.getMileageUnit(ItemTireDetailActivity.this));
                    top_tv_mid.setText(itemTireDetailInfo.lpn);
                    // Both the mileage and the used fraction must be present; if either is empty,
                    // the progress bar and the driven-mileage text keep their layout defaults.
                    if (!StringUtil.isEmpty(itemTireDetailInfo.totalRunMileag) && !StringUtil.isEmpty(itemTireDetailInfo.mileageUsedPersent)) {// 总行驶里程
                        // The fraction is scaled to a whole percent with half-up rounding; for
                        // example "0.456" becomes 45.6 and then 46, so the text reads
                        // "<mileage>(46%)".
                        int progress = new BigDecimal(itemTireDetailInfo.mileageUsedPersent).multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                        pb_mileage.setProgress(progress);
                        // 已经行驶的里程
                        if (MyApplication.isChinese) {
                            tv_drived_mileage.setText(itemTireDetailInfo.totalRunMileag + "(" + progress + "%)");
                        } else {
                            tv_drived_mileage.setText(UnitUtil.getMileageValue(itemTireDetailInfo.totalRunMileag,
                                    ItemTireDetailActivity.this) + "(" + progress + "%)");
                        }
                    }
                } else if (itemTireDetailInfoResult != null) {
                    Global.messageTip(ItemTireDetailActivity.this, itemTireDetailInfoResult.status, Global.message500Type);
                }
            }

            // Transport failures are only logged after the base listener runs; the views stay as
            // they were.
            @Override
            public void onFailure(HttpException e, Response<ItemTireDetailInfoModel> response) {
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
            }
        }));
    }

    /**
     * 获取轮胎事件
     */
    public void requestTireEvent() {
        // Only wheelId goes into this request.
        final ItemTireEventParam itemTireEventParam = new ItemTireEventParam(wheelId);
        MyApplication.liteHttp.executeAsync(itemTireEventParam.setHttpListener(new HttpListener<ItemTireEventModel>() {

            @Override
            public void onSuccess(ItemTireEventModel itemTireEventResult,
                                  Response<ItemTireEventModel> response) {
                if (itemTireEventResult != null && itemTireEventResult.status == 200) {
                    // 设置数据
                    itemTireEvent = itemTireEventResult.result;
                    if (itemTireEvent == null) {
                        return;
                    }
                    // The adapter receives both the download path and the event list; the
                    // rendering is left to it.
                    itemTireEventAdapter.setData(itemTireEvent.treadAbnormalDownloadPath, itemTireEvent.wheelEvent);
                } else if (itemTireEventResult != null) {
                    Global.messageTip(ItemTireDetailActivity.this, itemTireEventResult.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ItemTireEventModel> response) {
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
            }
        }));

    }

    /**
     * 获取轮胎统计数据
     */
    public void requestTireStatic() {
        final ItemTireStaticParam itemTireStaticParam = new ItemTireStaticParam();
        if (!StringUtil.isEmpty(projectId)) {
            itemTireStaticParam.projectId = (projectId);
        }
        itemTireStaticParam.wheelId = (wheelId);
        MyApplication.liteHttp.executeAsync(itemTireStaticParam.setHttpListener(new HttpListener<ItemTireStaticModel>() {

            @Override
            public void onSuccess(ItemTireStaticModel itemTireStaticResult,
                                  Response<ItemTireStaticModel> response) {
                // Status handling matches requestTireInfo: 200 fills the charts, other statuses go
                // to Global.messageTip, and a null payload does nothing.
                if (itemTireStaticResult != null && itemTireStaticResult.status == 200) {
                    // 设置数据
                    itemTireStatic = itemTireStaticResult.result;
                    if (itemTireStatic == null) {
                        return;
                    }
                    // climbMap is taken as sent, with no null or empty check, unlike the lists
                    // below.
                    climbMap = itemTireStatic.climbMap;
                    // The alarm pie is built only when alarms exist; initAlarmPie depends on a
                    // non-empty list to produce its seven values.
                    if (itemTireStatic.alarm != null && itemTireStatic.alarm.size() > 0) {
                        initAlarmPie(itemTireStatic.alarm, alarm_pie_chart);
                    }
                    if (itemTireStatic.driveSpeed != null && itemTireStatic.driveSpeed.size() > 0) {
                        driveSpeed = itemTireStatic.driveSpeed;
                    }
                    if (itemTireStatic.alttude != null && itemTireStatic.alttude.size() > 0) {
                        alttudes = itemTireStatic.alttude;
                    }
                    if (itemTireStatic.load != null && itemTireStatic.load.size() > 0) {
                        loads = itemTireStatic.load;
                    }
                    // The road pie is built here, inside the check, so it is never drawn from an
                    // empty list.
                    if (itemTireStatic.road != null && itemTireStatic.road.size() > 0) {
                        roads = itemTireStatic.road;
                        initRoad();
                    }
                    if (itemTireStatic.gastight != null && itemTireStatic.gastight.size() > 0) {
                        gastights = itemTireStatic.gastight;
                        // The line chart's point count follows the gastight list; without such a
                        // list it stays at its declared default of 5.
                        numberOfPoints = gastights.size();
                    }
                    // The three column charts and the slope chart are rebuilt on every successful
                    // reply, from whatever lists are now in the fields (empty ones give empty
                    // columns).
                    speedToggleLabels();
                    loadToggleLabels();
                    altitudeToggleLabels();
                    // generateValues must come before generateData, which reads randomNumbersTab
                    // and would fail on a null table.
                    generateValues();
                    generateData();
                    generateDataClimb();

                } else if (itemTireStaticResult != null) {
                    Global.messageTip(ItemTireDetailActivity.this, itemTireStaticResult.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ItemTireStaticModel> response) {
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
            }
        }));
    }


    /**
     * Display switches for the alarm pie, read by toggleLabels and generateDataPie.
     */
    private boolean hasLabelsOutsideAlarmPie = false;
    private boolean hasLabelForSelectedAlarmPie = false;
    private boolean hasLabelsAlarmPie = false;
    private boolean isExplodedAlarmPie = false;

    /**
     * The list is cleared first, so each call rebuilds exactly seven values. For each code "1" to
     * "7", it takes the runMileage of the first alarm with that stateType, or 0 if none has it.
     * Example: a single alarm {stateType "3", runMileage "12.5"} gives [0, 0, 12.5, 0, 0, 0, 0].
     */
    private void initAlarmPie(ArrayList<Alarm> alarms, PieChartView chart) {
        valuesAlarmPie.clear();
        int size = alarms.size();
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < size; j++) {
                String stateType = alarms.get(j).stateType;
                String runMileage = alarms.get(j).runMileage;
                switch (i) {
                    case 0:
                        if ("1".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            // Setting j to the last index makes the loop's j++ end the scan, so
                            // only the first alarm with a given code counts and later duplicates
                            // are ignored.
                            j = size - 1;
                        } else {
                            // A zero is added only once the last alarm has been checked without a
                            // match, so each code adds exactly one value.
                            if (j == size - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 1:
                        if ("2".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size - 1;
                        } else {
                            if (j == size - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 2:
                        if ("3".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size - 1;
                        } else {
                            if (j == size - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 3:
                        if ("4".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size - 1;
                        } else {
                            if (j == size - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 4:
                        if ("5".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size - 1;
                        } else {
                            if (j == size - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 5:
                        if ("6".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size - 1;
                        } else {
                            if (j == size - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 6:
                        if ("7".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            j = size - 1;
                        } else {
                            if (j == size - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;

                }
            }
        }

        // Chart settings are applied before the slice data is built from valuesAlarmPie.
        toggleLabels(chart);
    }

    /**
     * When labels are on, selection-only labels and value selection are turned off, and the circle
     * shrinks to 0.7 of the view for outside labels or fills it fully for inside ones.
     */
    private void toggleLabels(PieChartView chart) {

        if (hasLabelsAlarmPie) {
            hasLabelForSelectedAlarmPie = false;
            chart.setValueSelectionEnabled(hasLabelForSelectedAlarmPie);

            if (hasLabelsOutsideAlarmPie) {
                chart.setCircleFillRatio(0.7f);
            } else {
                chart.setCircleFillRatio(1.0f);
            }
        }

        generateDataPie(chart);
    }

    /**
     * Slices are built only for nonzero values, but each slice keeps its category index i for its
     * colour, so skipped zeros do not shift the colours of the rest.
     */
    private void generateDataPie(PieChartView chart) {
        BigDecimal bigDecimal = new BigDecimal("0.0");
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < valuesAlarmPie.size(); ++i) {
            // The total is kept as the exact sum, so small nonzero mileages give a nonzero total.
            bigDecimal = bigDecimal.add(new BigDecimal(valuesAlarmPie.get(i)));
        }

        for (int i = 0; i < valuesAlarmPie.size(); ++i) {
            BigDecimal bigDecimal1 = new BigDecimal(valuesAlarmPie.get(i));
            Log.e("BigDecimal----", bigDecimal1.toString());
            // new BigDecimal(float) keeps the exact binary value, and a zero entry prints as "0",
            // so this test drops exactly the zero entries. If every value is zero, no division
            // happens and the pie gets no slices.
            if (!"0".equals(bigDecimal1.toString())) {

            // The slice size uses the raw float and the label the exact total.
            SliceValue sliceValue = new SliceValue(valuesAlarmPie.get(i), ChartUtils.pickColor(i));
            // The share is divided to 4 places with half-up rounding, scaled by 100 and shown with
            // 2 places. For example, 12.5 out of a total of 50 gives 0.2500, then 25.00, so the
            // label is "25.00%".
            String dis = bigDecimal1.divide(bigDecimal,4,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).setScale(2,BigDecimal.ROUND_HALF_UP)+"%";
            // A share too small to survive the 4-place division, such as 0.00004 of the total,
            // prints as "0.00%" and is shown with no label.
            if (dis.equals("0.00%")) {
                sliceValue.setLabel("");
            } else {
                sliceValue.setLabel(dis);
            }
            values.add(sliceValue);
            }
        }

        alarm_pieCharData = new PieChartData(values);
        alarm_pieCharData.setHasLabels(hasLabelsAlarmPie);
        alarm_pieCharData.setHasLabelsOnlyForSelected(hasLabelForSelectedAlarmPie);

        if (isExplodedAlarmPie) {
            alarm_pieCharData.setSlicesSpacing(24);
        }

        // The data object is rebuilt each time and replaces whatever the chart held before.
        chart.setPieChartData(alarm_pieCharData);
    }


    /**
     * Toggle state for the altitude chart; the selection flag decides whether column labels appear
     * only for a selected column.
     */
    private boolean alttudeHasLabels = false;
    private boolean alttudeHasLabelForSelected = false;
    private boolean alttudeHasAxes = true;
    private boolean alttudeHasAxesNames = true;

    /**
     * Each call flips the labels flag and the selection flag. Starting from the declared false
     * values, the first call ends with value selection disabled and labels shown on every column;
     * a second call would enable selection and show labels only on the selected column.
     */
    private void altitudeToggleLabels() {
        alttudeHasLabels = !alttudeHasLabels;

        if (alttudeHasLabels) {
            alttudeHasLabelForSelected = true;
            altitude_chart.setValueSelectionEnabled(speedHasLabelForSelected);
        }
        alttudeHasLabelForSelected = !alttudeHasLabelForSelected;

        altitude_chart.setValueSelectionEnabled(alttudeHasLabelForSelected);

        if (alttudeHasLabelForSelected) {
            alttudeHasLabels = false;
        }
        generateDataAltitude();
    }

    /**
     * Builds seven columns for the altitude bands shown on the x axis; each column gathers every
     * entry whose numeric stateType minus one equals the column index.
     */
    private void generateDataAltitude() {
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();

        for (int i = 0; i <= 6; ++i) {
            switch (i) {
                case 0:
                    axisValues.add(new AxisValue(i).setLabel("<300"));
                    break;
                case 1:
                    axisValues.add(new AxisValue(i).setLabel("<500"));
                    break;
                case 2:
                    axisValues.add(new AxisValue(i).setLabel("<1000"));
                    break;
                case 3:
                    axisValues.add(new AxisValue(i).setLabel("<1500"));
                    break;
                case 4:
                    axisValues.add(new AxisValue(i).setLabel("<2000"));
                    break;
                case 5:
                    axisValues.add(new AxisValue(i).setLabel("<2500"));
                    break;
                case 6:
                    axisValues.add(new AxisValue(i).setLabel(">2500"));
                    break;
            }

            values = new ArrayList<SubcolumnValue>();

            for (int j = 0; j < alttudes.size(); j++) {
                // For example, stateType "3" lands in column 2, labelled "<1000". Codes outside 1
                // to 7 match no column, and a non-numeric stateType makes Integer.valueOf throw.
                if (i == Integer.valueOf(alttudes.get(j).stateType) - 1) {
                    // Chinese users get the raw mileage; others get the value converted by
                    // UnitUtil, which is then parsed back to a float.
                    if (MyApplication.isChinese) {
                        values.add(new SubcolumnValue(Float
                                .valueOf(alttudes.get(j).runMileage), ChartUtils
                                .pickColor(i)));
                    } else {
                        values.add(new SubcolumnValue(Float.valueOf(
                                UnitUtil.getMileageValue(alttudes.get(j).runMileage, ItemTireDetailActivity.this)), ChartUtils.pickColor(i)));
                    }
                }
            }

            // A band with no matching entry still gets a column, but one with no subcolumns, so
            // the seven x positions always stay aligned with their labels.
            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(alttudeHasLabelForSelected);
            columns.add(column);
        }

        altitude_data = new ColumnChartData(columns);

        // Value labels are drawn on a transparent background in the gray colour resource, not on
        // the library's automatic label background.
        altitude_data.setValueLabelBackgroundAuto(false);
        altitude_data.setValueLabelBackgroundColor(ItemTireDetailActivity.this.getResources().getColor(R.color.transparent));
        altitude_data.setValueLabelsTextColor(ItemTireDetailActivity.this.getResources().getColor(R.color.gray_cdcdcd));

        // With axes on, the x axis uses the band labels and the y axis draws grid lines; the
        // y-axis unit name depends on the language, matching the converted values.
        if (alttudeHasAxes) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (alttudeHasAxesNames) {
                axisX.setName(getString(R.string.altitude_heigh));
                if (MyApplication.isChinese) {
                    axisY.setName(getString(R.string.gongli_unit));
                } else {
                    axisY.setName(UnitUtil.getMileageUnit(ItemTireDetailActivity.this));
                }
                axisY.setInside(false);
            }
            altitude_data.setAxisXBottom(axisX);
            altitude_data.setAxisYLeft(axisY);
        } else {
            altitude_data.setAxisXBottom(null);
            altitude_data.setAxisYLeft(null);
        }

        altitude_chart.setColumnChartData(altitude_data);
    }


    /**
     * Toggle state for the load chart, used the same way as the altitude and speed flags.
     */
    private boolean loadHasLabels = false;
    private boolean loadHasLabelForSelected = false;
    private boolean loadHasAxes = true;
    private boolean loadHasAxesNames = true;

    /**
     * 装载
     */
    private void loadToggleLabels() {
        // Starting from false, this flips loadHasLabels to true, sets the selection flag to true
        // and then flips it back to false. The first call therefore ends with selection disabled
        // and all labels shown.
        loadHasLabels = !loadHasLabels;

        if (loadHasLabels) {
            loadHasLabelForSelected = true;
            load_chart.setValueSelectionEnabled(loadHasLabelForSelected);
        }
        loadHasLabelForSelected = !loadHasLabelForSelected;

        load_chart.setValueSelectionEnabled(loadHasLabelForSelected);

        if (loadHasLabelForSelected) {
            loadHasLabels = false;
        }

        generateDataLoad();

    }

    /**
     * Five load bands, filled from stateType 1 to 5 with the same index-plus-one matching as the
     * altitude chart; only the first label carries the weight unit from resources.
     */
    private void generateDataLoad() {
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        for (int i = 0; i <= 4; ++i) {
            switch (i) {
                case 0:
                    axisValues.add(new AxisValue(i).setLabel("<5" + getString(R.string.dun)));
                    break;
                case 1:
                    axisValues.add(new AxisValue(i).setLabel("5-10"));
                    break;
                case 2:
                    axisValues.add(new AxisValue(i).setLabel("10-15"));
                    break;
                case 3:
                    axisValues.add(new AxisValue(i).setLabel("15-20"));
                    break;
                case 4:
                    axisValues.add(new AxisValue(i).setLabel(">25"));
                    break;
            }

            values = new ArrayList<SubcolumnValue>();

            for (int j = 0; j < loads.size(); j++) {
                if (i == Integer.valueOf(loads.get(j).stateType) - 1) {
                    // Unlike the speed and altitude charts, an empty runMileage here adds a
                    // zero-height subcolumn instead of being parsed.
                    if (!StringUtil.isEmpty(loads.get(j).runMileage)) {
                        if (MyApplication.isChinese) {
                            values.add(new SubcolumnValue(Float
                                    .valueOf(loads.get(j).runMileage), ChartUtils
                                    .pickColor(i)));
                        } else {
                            values.add(new SubcolumnValue(Float.valueOf(
                                    UnitUtil.getMileageValue(loads.get(j).runMileage, ItemTireDetailActivity.this)), ChartUtils.pickColor(i)));
                        }
                    } else {
                        values.add(new SubcolumnValue(0, ChartUtils
                                .pickColor(i)));
                    }
                }
            }

            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(loadHasLabelForSelected);
            columns.add(column);
        }

        load_data = new ColumnChartData(columns);

        load_data.setValueLabelBackgroundAuto(false);
        load_data.setValueLabelBackgroundColor(ItemTireDetailActivity.this.getResources().getColor(R.color.transparent));
        load_data.setValueLabelsTextColor(ItemTireDetailActivity.this.getResources().getColor(R.color.gray_cdcdcd));

        if (loadHasAxes) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (loadHasAxesNames) {
                if (MyApplication.isChinese) {
                    axisX.setName(getString(R.string.zhongliang));
                    axisY.setName(getString(R.string.gongli_unit));
                } else {
                    axisX.setName(getString(R.string.zhongliang));
                    axisY.setName(UnitUtil.getMileageUnit(ItemTireDetailActivity.this));
                }
            }
            load_data.setAxisXBottom(axisX);
            load_data.setAxisYLeft(axisY);
        } else {
            load_data.setAxisXBottom(null);
            load_data.setAxisYLeft(null);
        }

        load_chart.setColumnChartData(load_data);
    }


    private boolean speedHasLabels = false;
    private boolean speedHasLabelForSelected = false;
    private boolean speedHasAxes = true;
    private boolean speedHasAxesNames = true;
    /**
     * Same flip sequence as loadToggleLabels: from the declared defaults, the first call ends with
     * speedHasLabels true, speedHasLabelForSelected false and value selection disabled.
     */
    private void speedToggleLabels() {
        speedHasLabels = !speedHasLabels;

        if (speedHasLabels) {
            speedHasLabelForSelected = true;
            speed_chart.setValueSelectionEnabled(speedHasLabelForSelected);
        }
        speedHasLabelForSelected = !speedHasLabelForSelected;

        speed_chart.setValueSelectionEnabled(speedHasLabelForSelected);

        if (speedHasLabelForSelected) {
            speedHasLabels = false;
        }

        generateDataSpeed();

    }

    /**
     * Six speed bands; stateType 1 to 6 maps to columns 0 to 5, and several entries with the same
     * code stack as several subcolumns in one column.
     */
    private void generateDataSpeed() {
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();

        for (int i = 0; i <= 5; ++i) {
            switch (i) {
                case 0:
                    axisValues.add(new AxisValue(i).setLabel("<10"));
                    break;
                case 1:
                    axisValues.add(new AxisValue(i).setLabel("10-30"));
                    break;
                case 2:
                    axisValues.add(new AxisValue(i).setLabel("30-50"));
                    break;
                case 3:
                    axisValues.add(new AxisValue(i).setLabel("50-70"));
                    break;
                case 4:
                    axisValues.add(new AxisValue(i).setLabel("70-85"));
                    break;
                case 5:
                    axisValues.add(new AxisValue(i).setLabel(">85"));
                    break;
            }

            values = new ArrayList<SubcolumnValue>();

            for (int j = 0; j < driveSpeed.size(); j++) {
                if (i == Integer.valueOf(driveSpeed.get(j).stateType) - 1) {
                    // Chinese users get raw mileage; others get UnitUtil-converted mileage, and
                    // the x-axis name switches to the converted speed unit to match.
                    if (MyApplication.isChinese) {
                        values.add(new SubcolumnValue(Float
                                .valueOf(driveSpeed.get(j).runMileage), ChartUtils
                                .pickColor(i)));
                    } else {
                        values.add(new SubcolumnValue(Float.valueOf(
                                UnitUtil.getMileageValue(driveSpeed.get(j).runMileage, ItemTireDetailActivity.this)), ChartUtils.pickColor(i)));
                    }
                }
            }

            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(speedHasLabelForSelected);
            columns.add(column);
        }

        speed_data = new ColumnChartData(columns);

        speed_data.setValueLabelBackgroundAuto(false);
        speed_data.setValueLabelBackgroundColor(ItemTireDetailActivity.this.getResources().getColor(R.color.transparent));
        speed_data.setValueLabelsTextColor(ItemTireDetailActivity.this.getResources().getColor(R.color.gray_cdcdcd));

        if (speedHasAxes) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (speedHasAxesNames) {
                if (MyApplication.isChinese) {
                    axisX.setName(getString(R.string.speed_unit));
                    axisY.setName(getString(R.string.gongli_unit));
                } else {
                    axisX.setName(UnitUtil.getSpeedUnit(ItemTireDetailActivity.this));
                    axisY.setName(UnitUtil.getMileageUnit(ItemTireDetailActivity.this));
                }
            }
            speed_data.setAxisXBottom(axisX);
            speed_data.setAxisYLeft(axisY);
        } else {
            speed_data.setAxisXBottom(null);
            speed_data.setAxisYLeft(null);
        }

        speed_chart.setColumnChartData(speed_data);
    }


    /**
     * Road-pie display switches; toggleLabelsOutside flips the outside-label flag and the others
     * follow from it.
     */
    private boolean hasLabelsRoad = false;
    private boolean hasLabelsOutsideRoad = false;
    private boolean hasCenterCircleRoad = true;
    private boolean isExplodedRoad = false;
    private boolean hasLabelForSelected = false;

    /**
     * Collects one value per road code in the fixed order "41000", "42000", "51000", "43000",
     * "52000", "49", using the first match for each code or 0 if none. The position in valuesRoad,
     * not the code, picks the slice colour.
     */
    private void initRoad() {
        if (roads.size() == 0) {
            return;
        }
        int size = roads.size();
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < size; j++) {
                String stateType = roads.get(j).stateType;
                String runMileage = roads.get(j).runMileage;
                switch (i) {
                    case 0:
                        if ("41000".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            // Jumping j to the last index ends the scan after the first match, so
                            // each code adds exactly one value.
                            j = size - 1;
                        } else {
                            if (j == size - 1) {
                                valuesRoad.add(0f);
                            }
                        }
                        break;
                    case 1:
                        if ("42000".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            j = size - 1;
                        } else {
                            if (j == size - 1) {
                                valuesRoad.add(0f);
                            }
                        }
                        break;
                    case 2:
                        if ("51000".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            j = size - 1;
                        } else {
                            if (j == size - 1) {
                                valuesRoad.add(0f);
                            }
                        }
                        break;
                    case 3:
                        if ("43000".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            j = size - 1;
                        } else {
                            if (j == size - 1) {
                                valuesRoad.add(0f);
                            }
                        }
                        break;
                    case 4:
                        if ("52000".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            j = size - 1;
                        } else {
                            if (j == size - 1) {
                                valuesRoad.add(0f);
                            }
                        }
                        break;
                    case 5:
                        if ("49".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            j = size - 1;
                        } else {
                            if (j == size - 1) {
                                valuesRoad.add(0f);
                            }
                        }
                        break;
                }
            }
        }

        // Labels are configured before the slices are generated, so the data built next picks up
        // the current flags.
        toggleLabelsOutside();
    }

    /**
     * From the declared false value, the first call turns outside labels on, forces labels
     * visible, turns off selection-only labels and shrinks the circle to 0.7 so the labels fit. A
     * second call would restore the full circle while labels stay on.
     */
    private void toggleLabelsOutside() {
        hasLabelsOutsideRoad = !hasLabelsOutsideRoad;

        if (hasLabelsOutsideRoad) {
            hasLabelsRoad = true;
            hasLabelForSelected = false;
            chart_road.setValueSelectionEnabled(hasLabelForSelected);
        }

        if (hasLabelsOutsideRoad) {
            chart_road.setCircleFillRatio(0.7f);
        } else {
            chart_road.setCircleFillRatio(1.0f);
        }

        generateDataRoad();
    }

    /**
     * Builds road slices like generateDataPie, but with a total rounded to one decimal after every
     * addition, so the percentages are taken against that rounded total.
     */
    private void generateDataRoad() {
        BigDecimal bigDecimal = new BigDecimal("0.0");
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < valuesRoad.size(); ++i) {
            // Example: 10.25 gives 10.3, and adding 20.25 gives 30.55, which rounds to 30.6. The
            // first value's share is then 10.25/30.6 = 0.3350, labelled "33.50%", not the 33.33%
            // of the unrounded total.
            bigDecimal = bigDecimal.add(new BigDecimal(valuesRoad.get(i))).setScale(1, BigDecimal.ROUND_HALF_UP);
        }

        for (int i = 0; i < valuesRoad.size(); ++i) {
            BigDecimal bigDecimal1 = new BigDecimal(valuesRoad.get(i));
            // Zero entries produce no slice; the rest keep their index colour so each road type
            // keeps a stable colour.
            if (!"0".equals(bigDecimal1.toString())) {
            SliceValue sliceValue = new SliceValue(valuesRoad.get(i), ChartUtils.pickColor(i));
            String dis = bigDecimal1.divide(bigDecimal,4,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).setScale(2,BigDecimal.ROUND_HALF_UP)+"%";
            if (dis.equals("0.00%")) {
                sliceValue.setLabel("");
            } else {
                sliceValue.setLabel(dis);
            }
            values.add(sliceValue);
        }}

        // Label, outside-label and centre-circle settings come from the flags set in
        // toggleLabelsOutside.
        road_pieCharData = new PieChartData(values);
        road_pieCharData.setHasLabels(hasLabelsRoad);
        road_pieCharData.setHasLabelsOnlyForSelected(hasLabelForSelected);
        road_pieCharData.setHasLabelsOutside(hasLabelsOutsideRoad);
        road_pieCharData.setHasCenterCircle(hasCenterCircleRoad);
        if (isExplodedRoad) {
            road_pieCharData.setSlicesSpacing(24);
        }
        chart_road.setPieChartData(road_pieCharData);
    }


    /**
     * Line-chart settings. Only numberOfLines rows of the table are drawn, and numberOfPoints
     * changes at run time to the size of the gastight list.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private int numberOfLines = 1;
    private boolean hasPoints = false;
    private int maxNumberOfLines = 4;
    private int numberOfPoints = 5;
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean isFilled = false;
    private boolean hasLabels = false;
    private boolean isCubic = false;
    private boolean lineHasLabelForSelected = false;
    private boolean hasLines = true;
    private boolean pointsHaveDifferentColor;

    /**
     * Every row of the table gets the same gastight values. An empty runMileage, or a column past
     * the end of the list, becomes 0. For example, with no gastight data the table is 4 by 5
     * zeros.
     */
    private void generateValues() {
        randomNumbersTab = new float[maxNumberOfLines][numberOfPoints];
        for (int i = 0; i < maxNumberOfLines; ++i) {
            for (int j = 0; j < numberOfPoints; ++j) {
                if (gastights.size() > j) {
                    if (StringUtil.isEmpty(gastights.get(j).runMileage)) {
                        randomNumbersTab[i][j] = 0;
                    } else {
                        randomNumbersTab[i][j] = Float.valueOf(gastights.get(j).runMileage);
                    }
                } else {
                    randomNumbersTab[i][j] = 0;
                }

            }
        }
    }

    /**
     * Builds numberOfLines lines, each point j taking its y from the table and its label from the
     * matching gastight stateType. Tick labels on the x axis use the same stateType.
     */
    private void generateData(){
        List<AxisValue> axisXValues = new ArrayList<AxisValue>();
        List<Line> lines = new ArrayList<Line>();
        for (int i = 0; i < numberOfLines; ++i) {

            List<PointValue> values = new ArrayList<PointValue>();
            for (int j = 0; j < numberOfPoints; ++j) {
                // When the gastight list is shorter than numberOfPoints (only when it is empty and
                // the default of 5 remains), get(j) throws and the point is skipped, so the line
                // has no points.
                try{
                    values.add(new PointValue(j, randomNumbersTab[i][j]).setLabel(gastights.get(j).stateType));
                }catch(Exception e){
                }
                // A tick is added for every j even without a label, so an empty list still yields
                // numberOfPoints unlabeled ticks.
                AxisValue value = new AxisValue(j);
                if (j < gastights.size()) {
                    value.setLabel(gastights.get(j).stateType);
                }
                axisXValues.add(value);

            }
            Line line = new Line(values);

            // Line colour and the optional point colour are taken from ChartUtils.COLORS by line
            // index, the point colour wrapping around with modulo.
            line.setColor(ChartUtils.COLORS[i]);
            line.setShape(shape);
            line.setCubic(isCubic);
            line.setFilled(isFilled);
            line.setHasLabels(hasLabels);
            line.setHasLabelsOnlyForSelected(lineHasLabelForSelected);
            line.setHasLines(hasLines);
            line.setHasPoints(hasPoints);

            if (pointsHaveDifferentColor) {
                line.setPointColor(ChartUtils.COLORS[(i + 1) % ChartUtils.COLORS.length]);
            }

            lines.add(line);
        }
        data = new LineChartData(lines);
        if (hasAxes) {
            Axis axisX = new Axis();
            axisX.setValues(axisXValues);

            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                axisX.setName(getString(R.string.time2));
                axisY.setName(getString(R.string.pass));
            }
            axisX.setHasTiltedLabels(true);
            axisX.setHasLines(true);
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        data.setBaseValue(Float.POSITIVE_INFINITY);

        // The chart is made interactive before its data is set.
        line_gastight.setInteractive(true);
        line_gastight.setLineChartData(data);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void changeTopBarValue() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the more-info row is handled here; other clicks go to the base class alone. The
        // next screen receives wheelId but not projectId.
        if (v.getId() == R.id.ll_more_info) {
            Intent intent = new Intent(ItemTireDetailActivity.this, MoreMsgActivity.class);
            intent.putExtra("wheelId", wheelId);
            startActivity(intent);
        }
    }

    /**
     * Display switches for the slope chart; labels stay off unless climb_hasLabels is set.
     */
    private boolean climb_hasLabels = false;
    private boolean climb_hasLabelForSelected = false;
    private boolean climb_hasAxes = true;
    private boolean climb_hasAxesNames = true;
    private void generateDataClimb() {
        // 四个坡度区间，每个区间按 climbMap 的每个键生成一个子柱
        List<Column> columns = new ArrayList<Column>();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        SubcolumnValue subcolumnValue;
        axisValues.add(new AxisValue(0).setLabel("3-5%"));
        axisValues.add(new AxisValue(1).setLabel("5-8%"));
        axisValues.add(new AxisValue(2).setLabel("8-10%"));
        axisValues.add(new AxisValue(3).setLabel(">10%"));
        for (int i = 0; i < 4; i++) {
            List<SubcolumnValue> values = new ArrayList<>();
            // HashMap iteration order is not fixed, so subcolumn order within a column may vary,
            // but each entry's colour comes from its key and stays the same.
            for (Map.Entry<String, ArrayList<Climb>> entry : climbMap.entrySet()) {
                String key = entry.getKey();
                ArrayList<Climb> val = entry.getValue();
                for (int j = 0; j < val.size(); j++) {
                    Climb climb = val.get(j);
                    // A non-numeric stateType makes parseInt throw; codes other than 1 to 4 and 21
                    // to 24 match no band.
                    int anInt = Integer.parseInt(climb.stateType);
                    // Both i+1 and i+21 count for band i, so codes 1 and 21 fill "3-5%", 2 and 22
                    // fill "5-8%", and so on. The first match in the list wins and ends the scan
                    // for that key.
                    if (anInt == i + 1) {
                        subcolumnValue = new SubcolumnValue(climb.runMileage, ChartUtils.pickColor(Integer.valueOf(key)));
                        values.add(subcolumnValue);
                        break;
                    } else if (anInt == i + 21) {
                        subcolumnValue = new SubcolumnValue(climb.runMileage, ChartUtils.pickColor(Integer.valueOf(key)));
                        values.add(subcolumnValue);
                        break;
                    } else {
                        // A zero is added only after the last climb has been checked with no
                        // match, so each key with a non-empty list contributes exactly one
                        // subcolumn per band, while an empty list contributes none. Example: key
                        // "2" holding only {stateType "22", runMileage 5} puts 5 in band 1 and
                        // zeros in the other three, all in colour 2.
                        if (j == val.size() - 1) {
                            subcolumnValue = new SubcolumnValue(0, ChartUtils.pickColor(Integer.valueOf(key)));
                            values.add(subcolumnValue);
                        }
                    }
                }
            }
            Column column = new Column(values);
            column.setHasLabels(climb_hasLabels);
            column.setHasLabelsOnlyForSelected(climb_hasLabelForSelected);
            columns.add(column);
        }

        climb_data = new ColumnChartData(columns);

        if (climb_hasAxes) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (climb_hasAxesNames) {
                axisX.setName(getString(R.string.podu));
                // The y-axis name carries the converted mileage unit in brackets only for
                // non-Chinese users.
                if (MyApplication.isChinese) {
                    axisY.setName(getString(R.string.mileage_unit));
                } else {
                    axisY.setName(getString(R.string.mileage_unit) + "(" + UnitUtil.getMileageUnit(
                            ItemTireDetailActivity.this) + ")");
                }
            }
            climb_data.setAxisXBottom(axisX);
            climb_data.setAxisYLeft(axisY);
        } else {
            climb_data.setAxisXBottom(null);
            climb_data.setAxisYLeft(null);
        }

        chart_climb.setColumnChartData(climb_data);
    }

}
