/*
 * Shows one fleet's score for the month given in the "scoreMonth" intent extra, split into a
 * utilization tab, an operating-cost tab and a wheel-alarm tab. initView binds every view, sets up
 * two MPAndroidChart pies, shows the first tab and normalizes the month to yyyy-MM-dd before it
 * sends the score request. The three further asynchronous requests, one per tab, are sent only
 * after that request returns status 200, and each fills its own panel from its own callback. The
 * callbacks share fields: the score callback sets currentMonth and the industry average avgU, the
 * utilization callback fills dateValues for the week bars, and the wheel-alarm callback fills the
 * lists behind two hellocharts pies and two MPAndroidChart pies. One loadingDialog field is shown
 * by the score request and dismissed by the score and utilization callbacks.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import com.melrodor.hellocharts_library.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.DateValue;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MotorcadeScore;
import com.melrodor.smartwheelownerpoland.model.MotorcadeScoreModel;
import com.melrodor.smartwheelownerpoland.model.OperatingCost;
import com.melrodor.smartwheelownerpoland.model.OperatingCostModel;
import com.melrodor.smartwheelownerpoland.model.UserPercent;
import com.melrodor.smartwheelownerpoland.model.UserPercentModel;
import com.melrodor.smartwheelownerpoland.model.UserPercentSon;
import com.melrodor.smartwheelownerpoland.model.WheelAlarm;
import com.melrodor.smartwheelownerpoland.model.WheelAlarmModel;
import com.melrodor.smartwheelownerpoland.model.WheelAlarmSon;
import com.melrodor.smartwheelownerpoland.model.param.MotorcadeScoreParam;
import com.melrodor.smartwheelownerpoland.model.param.OperatingCostParam;
import com.melrodor.smartwheelownerpoland.model.param.UserPercentParam;
import com.melrodor.smartwheelownerpoland.model.param.WheelAlarmParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.TireAlarmType;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.melrodor.smartwheelownerpoland.view.ScoreView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 车队 评分
 *
 */
public class MotorcadeScoreActivitySec extends BaseActivity {
    /**
     * One-based month taken from the loaded score's scoreMonth. The score callback writes it, and
     * it appears in the month heading and in the Chinese and zh_TW utilization text. Because it is
     * static, every instance of this activity shares it and sees the last value set.
     */
    private static int currentMonth;
    /**
     * Score result of the last successful score request. Its fields drive the grades, the four
     * score gauges and every industry-average label. Like currentMonth it is static, so all
     * instances see the last value written.
     */
    private static MotorcadeScore motorcadeScore;
    private Calendar calendar;
    /**
     * Created fresh by request and shown at once. The score request's callbacks dismiss this
     * instance, and so do the utilization request's success and failure callbacks. The
     * operating-cost and wheel-alarm requests never touch it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Seven bars, one per column of a week. setUserPercent fills each with one day's utilization
     * percentage.
     */
    private ProgressBar pb_first, pb_second, pb_third, pb_forth, pb_fifth, pb_sixth, pb_seventh;
    /**
     * Industry average utilization as a whole percent, used in setUserPercent as the threshold
     * that colors each day bar. It is set only when avgUtilization is present and at most 1.0.
     * Otherwise it keeps its earlier value, which starts at 0, so every bar counts as at or above
     * average. Example: avgUtilization "0.125" gives 12.5, which rounds half up to 13.
     */
    private int avgU;
    /**
     * Labels across the header and the three panels. The request callbacks fill the panel labels,
     * and setWeekTab styles the five week labels, which also act as buttons.
     */
    private TextView tv_wheel_alarm_industry_average, tv_user_percent_industry_average, tv_subtract_fuel_industry_average, tv_deviation_industry_average, tv_scrap_industry_average, tv_mohaobi_industry_average, tv_subtract_fuel_motorcade, tv_deviation_motorcade, tv_scrap_motorcade, tv_mohaobi_motorcade, tv_wheel_alarm_grade_value, tv_wheel_alarm_motorcade, tv_operating_grade_value, tv_tv_fuel_per_hundred_avg, tv_fuel_per_hundred_m, tv_month_operating_cost, tv_user_grade_value, tv_month_user_percent, tv_user_percent_motorcade, tv_first_week, tv_second_week, tv_third_week, tv_forth_week, tv_fifth_week, tv_first_date, tv_second_date, tv_third_date, tv_forth_date, tv_fifth_date, tv_sixth_date, tv_seventh_date, tv_user_month, tv_user_days, tv_one_day, tv_average, tv_vehicle_low_high, tv_month_score, tv_score_value, tv_score_text, tv_score_arrow, tv_score_diff_value, tv_user_score_value, tv_tab_user_pacent, tv_tab_operating_cost, tv_tab_wheel_alarm, tv_wheel_score_value, tv_operating_score_value, tv_comprehensive_score_value;
    /**
     * MPAndroidChart pies, styled by initPieChart and given data by initPieTireData and
     * initPieWheelData.
     */
    private PieChart pieChartTire, pieChartWheel;
    /**
     * Parallel arrays, one cell per wheel-alarm detail in reversed order, rebuilt by
     * initPieTireData. Slice values come from each detail's miles and labels from
     * generaTireTypeName.
     */
    private String[] pieTireLabel;
    private float[] pieTireData;
    /**
     * Left and right grade icons for each panel. The score callback chooses them from the grade
     * string.
     */
    private ImageView iv_user_grade_left, iv_user_grade_right, iv_opetating_grade_left, iv_opetating_grade_right, iv_wheel_alarm_rating_grade_left, iv_wheel_alarm_rating_grade_right;
    /**
     * hellocharts pie views inside the wheel-alarm panel. Their data comes from valuesAlarm and
     * valuesWheelNum.
     */
    private PieChartView chart_tire_alarm, chart_wheel_num;
    private View include_tab_user_percent_motorcade, include_tab_operating_cost_motorcade, include_tab_wheel_alarm_motorcade;
    /**
     * Chinese and non-Chinese text rows in the utilization panel. Only one pair is made visible,
     * chosen by MyApplication.isChinese.
     */
    private View ll_chinese_one, ll_chinese_two, ll_english_one, ll_english_two;
    private TextView tv_user_vehicle_count, tv_english_user_days, tv_user_english_vehicle_count;
    /**
     * Score gauges for the three tab scores and the overall score. The score callback passes -1
     * when a score is empty.
     */
    private ScoreView sv_user_percent, sv_operating_cost, sv_wheel_alarm, sv_comprehensive_score;
    private View ll_oval_vehicle_score, ll_history_score, ll_tab_user_percent, v_line_user_percent, ll_tab_operating_cost, v_line_operating_cost, ll_tab_wheel_alarm, v_line_wheel_alarm;
    /**
     * Data objects last handed to the two hellocharts views. generateData and generateDataWheelNum
     * rebuild them from scratch each time they run.
     */
    private PieChartData alarm_pieCharData, wheel_num_pieCharData;
    //用来控制 是否显示圆形图表标签
    private boolean hasLabelsAlarm = false;
    /**
     * Among these flags, only hasLabelsAlarm and hasLabelsWheelNum change value; the toggle
     * methods flip them. The others are only ever false, so whenever a toggle sets a fill ratio it
     * is 1.0. Slices are never spaced apart, and labels are shown for every slice rather than only
     * the selected one.
     */
    private boolean hasLabelsOutsideAlarm = false;
    private boolean isExplodedAlarm = false;
    private boolean hasLabelForSelectedAlarm = false;
    private boolean hasLabelsOutside = false;
    /**
     * Alarm amount per tire-alarm type, in type order "1" to "7", one entry per type added by each
     * initAlarm run. Types missing from the details get 0. generateData turns these into slices
     * and picks each slice's color by its index.
     */
    private List<Float> valuesAlarm = new ArrayList<Float>();
    private boolean hasLabelsWheelNum = false;
    private boolean hasLabelsOutsideWheelNum = false;
    private boolean isExplodedWheelNum = false;
    private boolean hasLabelForSelectedWheelNum = false;
    /**
     * The wheel-alarm callback appends two entries here: tpmsNumber first, then warningNumber.
     * generateDataWheelNum relies on this order for both colors and labels.
     */
    List<Float> valuesWheelNum = new ArrayList<Float>();
    HashMap<String, Integer> hashMap = new HashMap<>();
    ArrayList<UserPercentSon> userPercentSons = new ArrayList<>();
    /**
     * Every day of the score month, as built by DateUtil.getDateAndValueMap, each with a
     * yyyy-MM-dd time and an integer percent value. The utilization callback writes matching days'
     * percentages into it, and setWeekTab reads it by position, seven per week.
     */
    ArrayList<DateValue> dateValues = new ArrayList<>();
    /**
     * Details list of the last wheel-alarm result. initAlarm reads it in server order, then
     * initPieTireData reverses it in place.
     */
    ArrayList<WheelAlarmSon> wheelAlarmSons = new ArrayList<>();
    /**
     * Used in parse-then-format pairs to normalize dates. Parsing stops at the end of the pattern
     * and accepts one-digit months and days, so the result is a plain zero-padded yyyy-MM-dd. That
     * string can then be compared directly with DateValue.time.
     */
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Short day label shown above each utilization bar.
     */
    SimpleDateFormat mdFormat = new SimpleDateFormat("MM-dd");
    /**
     * Normalized form of scoreMonth. Every request and DateUtil.getDateAndValueMap use this
     * string, so it must be set before the first request is sent.
     */
    private String ymdScoreMonth;
    /**
     * Slice colors for pieChartTire, one per detail. initPieTireData clears and refills them so
     * they line up index for index with pieTireData.
     */
    private ArrayList<Integer> colors = new ArrayList<>();
    /**
     * Industry average score parsed from avgPoints. It is compared with the fleet score to choose
     * the higher, lower or equal message.
     */
    private double scoreAverage;
    /**
     * Last wheel-alarm result, kept in a field because the chart methods called from the callback
     * read its counts from here.
     */
    private WheelAlarm wheelAlarm;
    /**
     * Raw month string from the intent extra. It is forwarded unchanged to VehicleScoreActivity,
     * while the requests use ymdScoreMonth.
     */
    private String scoreMonth;

    /**
     * Binds the layout and every view, configures the charts, registers click handlers, shows the
     * utilization tab and starts the score request. Views inside the three included panels are
     * looked up through each include's root, so only that panel's subtree is searched. If
     * scoreMonth cannot be parsed, the exception is caught and printed. No request is then sent,
     * no loading dialog appears, and all labels keep their layout defaults.
     */
    @Override
    public void initView() {
        // Must come first, because every findViewById below searches the layout set here.
        setContentView(R.layout.activity_motorcade_score);
        scoreMonth = getIntent().getStringExtra("scoreMonth");
        ll_oval_vehicle_score = findViewById(R.id.ll_oval_vehicle_score);
        tv_month_score = (TextView) findViewById(R.id.tv_month_score);
        tv_score_value = (TextView) findViewById(R.id.tv_score_value);
        tv_score_text = (TextView) findViewById(R.id.tv_score_text);
        tv_score_arrow = (TextView) findViewById(R.id.tv_score_arrow);
        tv_score_diff_value = (TextView) findViewById(R.id.tv_score_diff_value);
        ll_history_score = findViewById(R.id.ll_history_score);
        sv_user_percent = (ScoreView) findViewById(R.id.sv_user_percent);
        tv_user_score_value = (TextView) findViewById(R.id.tv_user_score_value);
        sv_operating_cost = (ScoreView) findViewById(R.id.sv_operating_cost);
        tv_operating_score_value = (TextView) findViewById(R.id.tv_operating_score_value);
        sv_wheel_alarm = (ScoreView) findViewById(R.id.sv_wheel_alarm);
        tv_wheel_score_value = (TextView) findViewById(R.id.tv_wheel_score_value);
        sv_comprehensive_score = (ScoreView) findViewById(R.id.sv_comprehensive_score);
        tv_comprehensive_score_value = (TextView) findViewById(R.id.tv_comprehensive_score_value);
        ll_tab_user_percent = findViewById(R.id.ll_tab_user_percent);
        v_line_user_percent = findViewById(R.id.v_line_user_percent);
        ll_tab_operating_cost = findViewById(R.id.ll_tab_operating_cost);
        v_line_operating_cost = findViewById(R.id.v_line_operating_cost);
        ll_tab_wheel_alarm = findViewById(R.id.ll_tab_wheel_alarm);
        v_line_wheel_alarm = findViewById(R.id.v_line_wheel_alarm);
        include_tab_operating_cost_motorcade = findViewById(R.id.include_tab_operating_cost_motorcade);
        include_tab_user_percent_motorcade = findViewById(R.id.include_tab_user_percent_motorcade);
        include_tab_wheel_alarm_motorcade = findViewById(R.id.include_tab_wheel_alarm_motorcade);
        // From here on, views are found under include_tab_user_percent_motorcade, so the ids
        // resolve within the utilization panel only.
        tv_user_percent_motorcade = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_percent_motorcade);//使用率
        tv_user_percent_industry_average = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_percent_industry_average);//行业平均
        tv_first_date = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_first_date);
        tv_second_date = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_second_date);
        tv_second_date = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_second_date);
        tv_third_date = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_third_date);
        tv_forth_date = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_forth_date);
        tv_fifth_date = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_fifth_date);
        tv_sixth_date = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_sixth_date);
        tv_seventh_date = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_seventh_date);
        pb_first = (ProgressBar) include_tab_user_percent_motorcade.findViewById(R.id.pb_first);
        pb_second = (ProgressBar) include_tab_user_percent_motorcade.findViewById(R.id.pb_second);
        pb_third = (ProgressBar) include_tab_user_percent_motorcade.findViewById(R.id.pb_third);
        pb_forth = (ProgressBar) include_tab_user_percent_motorcade.findViewById(R.id.pb_forth);
        pb_fifth = (ProgressBar) include_tab_user_percent_motorcade.findViewById(R.id.pb_fifth);
        pb_sixth = (ProgressBar) include_tab_user_percent_motorcade.findViewById(R.id.pb_sixth);
        pb_seventh = (ProgressBar) include_tab_user_percent_motorcade.findViewById(R.id.pb_seventh);
        tv_first_week = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_first_week);
        tv_second_week = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_second_week);
        tv_third_week = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_third_week);
        tv_forth_week = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_forth_week);
        tv_fifth_week = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_fifth_week);
        tv_user_vehicle_count = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_vehicle_count);
        tv_month_user_percent = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_month_user_percent);
        tv_average = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_average);//平均使用率
        tv_vehicle_low_high = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_vehicle_low_high);//车辆较低于平均..
        tv_user_month = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_month);//本月1月
        tv_user_days = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_days);//共x天运营
        tv_user_grade_value = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_grade_value);
        iv_user_grade_left = (ImageView) include_tab_user_percent_motorcade.findViewById(R.id.iv_user_grade_left);
        iv_user_grade_right = (ImageView) include_tab_user_percent_motorcade.findViewById(R.id.iv_user_grade_right);
        tv_one_day = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_one_day);//其中一天100%
        ll_chinese_one = include_tab_user_percent_motorcade.findViewById(R.id.ll_chinese_one);
        ll_chinese_two = include_tab_user_percent_motorcade.findViewById(R.id.ll_chinese_two);
        ll_english_one = include_tab_user_percent_motorcade.findViewById(R.id.ll_english_one);
        ll_english_two = include_tab_user_percent_motorcade.findViewById(R.id.ll_english_two);
        tv_user_english_vehicle_count = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_english_vehicle_count);
        tv_english_user_days = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_english_user_days);//共x天运营
        // Fixed text: the one_day_100 string followed by a literal "100%". No other method in this
        // class sets this label.
        tv_one_day.setText(getString(R.string.one_day_100) + "100%");//其中一天100%

        tv_month_operating_cost = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_month_operating_cost);//本月运营多少
        tv_fuel_per_hundred_m = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_fuel_per_hundred_m);//百公里油耗（升/百公里）
        tv_tv_fuel_per_hundred_avg = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_tv_fuel_per_hundred_avg);//百公里油耗-行业平均
        tv_deviation_motorcade = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_deviation_motorcade);//车队 平均加油偏差
        tv_deviation_industry_average = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_deviation_industry_average);//行业加油偏差
        tv_subtract_fuel_motorcade = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_subtract_fuel_motorcade);//车队 平均减油量
        tv_subtract_fuel_industry_average = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_subtract_fuel_industry_average);//行业 平均减油量
        tv_scrap_motorcade = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_scrap_motorcade);//车队 预计剩余轮胎报废里程
        tv_scrap_industry_average = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_scrap_industry_average);//行业 预计剩余轮胎报废里程
        tv_mohaobi_motorcade = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_mohaobi_motorcade);//车队 平均磨耗比
        tv_mohaobi_industry_average = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_mohaobi_industry_average);//行业 平均磨耗比
        iv_opetating_grade_left = (ImageView) include_tab_operating_cost_motorcade.findViewById(R.id.iv_opetating_grade_left);
        iv_opetating_grade_right = (ImageView) include_tab_operating_cost_motorcade.findViewById(R.id.iv_opetating_grade_right);
        tv_operating_grade_value = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_operating_grade_value);

        tv_wheel_alarm_motorcade = (TextView) include_tab_wheel_alarm_motorcade.findViewById(R.id.tv_wheel_alarm_motorcade);
        tv_wheel_alarm_industry_average = (TextView) include_tab_wheel_alarm_motorcade.findViewById(R.id.tv_wheel_alarm_industry_average);//行业平均车轮告警率
        tv_wheel_alarm_grade_value = (TextView) include_tab_wheel_alarm_motorcade.findViewById(R.id.tv_wheel_alarm_grade_value);//车轮告警评级
        iv_wheel_alarm_rating_grade_left = (ImageView) include_tab_wheel_alarm_motorcade.findViewById(R.id.iv_wheel_alarm_rating_grade_left);
        iv_wheel_alarm_rating_grade_right = (ImageView) include_tab_wheel_alarm_motorcade.findViewById(R.id.iv_wheel_alarm_rating_grade_right);
//      胎压告警次数分布
        chart_tire_alarm = (PieChartView) include_tab_wheel_alarm_motorcade.findViewById(R.id.chart_tire_alarm);
//        车轮数量分布
        chart_wheel_num = (PieChartView) include_tab_wheel_alarm_motorcade.findViewById(R.id.chart_wheel_num);
        tv_tab_user_pacent = (TextView) findViewById(R.id.tv_tab_user_pacent);//使用率
        tv_tab_operating_cost = (TextView) findViewById(R.id.tv_tab_operating_cost);//运营成本
        tv_tab_wheel_alarm = (TextView) findViewById(R.id.tv_tab_wheel_alarm);//车轮告警
        pieChartTire = (PieChart) findViewById(R.id.pieChartTire);
        pieChartWheel = (PieChart) findViewById(R.id.pieChartWheel);

        // Order matters here. The charts are configured and listeners registered before any data
        // can arrive, and setTab(1) makes the utilization panel visible first. The request goes
        // last because its callbacks write into the views bound above.
        initPieChart();
        setListener();
        setTab(1);
        try {
            // Parse-then-format rewrites the extra as a zero-padded yyyy-MM-dd. Any text after the
            // day is dropped by the parse.
            ymdScoreMonth = ymdFormat.format(ymdFormat.parse(scoreMonth));
            request(ymdScoreMonth, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives both MPAndroidChart pies the same look: values drawn as percentages of the chart
     * total, black entry labels, no description, no center text and no hole. Rotation is turned
     * off, and extra offsets and text sizes are fixed. Data is set later by initPieTireData and
     * initPieWheelData.
     */
    private void initPieChart() {
        pieChartTire.setUsePercentValues(true);
        pieChartTire.setDrawEntryLabels(true);
        pieChartTire.setEntryLabelColor(Color.BLACK);
        pieChartTire.getDescription().setEnabled(false);
        pieChartTire.setDrawCenterText(false);
        pieChartTire.setDrawHoleEnabled(false);
        pieChartTire.setRotationEnabled(false);
        pieChartTire.setExtraOffsets(5, 10, 5, 5);
        pieChartTire.setEntryLabelTextSize(11);
        pieChartTire.getLegend().setTextSize(13);
//        胎轮
        pieChartWheel.setUsePercentValues(true);
        pieChartWheel.setDrawEntryLabels(true);
        pieChartWheel.setEntryLabelColor(Color.BLACK);
        pieChartWheel.getDescription().setEnabled(false);
        pieChartWheel.setDrawCenterText(false);
        pieChartWheel.setDrawHoleEnabled(false);
        pieChartWheel.setRotationEnabled(false);
        pieChartWheel.setExtraOffsets(5, 10, 5, 5);
        pieChartWheel.setEntryLabelTextSize(11);
        pieChartWheel.getLegend().setTextSize(13);
    }

    /**
     * Registers this activity as the click handler for the score oval, the history link, the three
     * tab headers and the five week buttons. onClick tells them apart by view id.
     */
    private void setListener() {
        ll_oval_vehicle_score.setOnClickListener(this);
        ll_history_score.setOnClickListener(this);
        ll_tab_user_percent.setOnClickListener(this);
        ll_tab_operating_cost.setOnClickListener(this);
        ll_tab_wheel_alarm.setOnClickListener(this);
        tv_first_week.setOnClickListener(this);
        tv_first_week.setOnClickListener(this);
        tv_first_week.setOnClickListener(this);
        tv_second_week.setOnClickListener(this);
        tv_third_week.setOnClickListener(this);
        tv_forth_week.setOnClickListener(this);
        tv_fifth_week.setOnClickListener(this);
    }

    /**
     * Lets the base activity handle the click first, then dispatches by view id. The score oval
     * opens per-vehicle scores, the history link replaces this screen, the tab headers call setTab
     * and the week buttons call setWeekTab. Any other id falls to the default branch and does
     * nothing here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_oval_vehicle_score:
//                按车评分
                intent = new Intent(this, VehicleScoreActivity.class);
                intent.putExtra("scoreMonth", scoreMonth);//评分月份
                startActivity(intent);
                break;
            case R.id.ll_history_score:
//                历史评分
                intent = new Intent(this, HistoryScoreActivity.class);
                startActivity(intent);
                // Closes this screen after starting history, so going back from history does not
                // return here.
                finish();
                break;
            case R.id.ll_tab_user_percent:
//                使用率
                setTab(1);
                break;
            case R.id.ll_tab_operating_cost:
//                运营成本
                setTab(2);
                break;
            case R.id.ll_tab_wheel_alarm:
//                车轮告警
                setTab(3);
                break;
            case R.id.tv_first_week:
//                第一周
                setWeekTab(1);
                break;
            case R.id.tv_second_week:
//                第二周
                setWeekTab(2);
                break;
            case R.id.tv_third_week:
//                第三周
                setWeekTab(3);
                break;
            case R.id.tv_forth_week:
//                第四周
                setWeekTab(4);
                break;
            case R.id.tv_fifth_week:
//                第五周
                setWeekTab(5);
                break;

            default:
                break;
        }
    }

    /**
     * Sets the title of the shared top bar.
     */
    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.motorcade_score);
    }

    /**
     * Left empty; data is loaded once, from initView.
     */
    @Override
    public void refreshData() {

    }

    /**
     * Shows the loading dialog and asks for the fleet score of ymdMonth. On status 200, the
     * success callback starts the three tab requests, then fills the header score, the grades, the
     * gauges and the industry averages. keyword is passed through to the request parameters;
     * initView sends an empty string.
     */
    private void request(String ymdMonth, String keyword) {
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new MotorcadeScoreParam(MyApplication.classCode, ymdMonth, keyword).setHttpListener(new HttpListener<MotorcadeScoreModel>() {

            // Only logs the full request URI and the raw response body. Any exception while
            // building those strings is caught and printed.
            @Override
            public void onEnd(Response<MotorcadeScoreModel> response) {
                super.onEnd(response);
                try {
                    Logger.e("tony", "MotorcadeScoreParam Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "MotorcadeScoreParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Handles a parsed response. A null body shows a toast, a status other than 200 goes
            // to Global.messageTip, and status 200 fills the screen. The dialog is dismissed at
            // the end of every path.
            @Override
            public void onSuccess(MotorcadeScoreModel result, Response<MotorcadeScoreModel> response) {
                if (result != null) {
                    if (result.status == 200) {
                        motorcadeScore = result.result;
                        // The three tab requests are sent before the null check below, so they run
                        // even when the score body is empty. They use ymdScoreMonth, which holds
                        // the same month initView passed to this request.
                        requestUserPercent(ymdScoreMonth, "");
                        requestOperating(ymdScoreMonth, "");
                        requestWheelAlarm(ymdScoreMonth, "");

                        // Returning here also skips the dismiss at the end of this method, so the
                        // dialog is closed before returning.
                        if (motorcadeScore == null) {
                            loadingDialog.dismiss();
                            return;
                        }
                        // The month heading and all three grade blocks run only when scoreMonth is
                        // present and parses. A ParseException skips them all and leaves the grade
                        // labels as they were.
                        if (!StringUtil.isEmpty(motorcadeScore.scoreMonth)) {
                            try {
                                Date date = ymdFormat.parse(motorcadeScore.scoreMonth);
                                // Date.getMonth counts from 0, so adding 1 gives the calendar
                                // month; for example, a date in March yields 2 + 1 = 3.
                                currentMonth = date.getMonth() + 1;
                                if (MyApplication.isChinese) {
                                    tv_month_score.setText(currentMonth + getString(R.string.month_score2));//每月评分
                                } else {
                                    tv_month_score.setText(DateUtil.getEnglishMonth(currentMonth));
                                }

                                //        使用率评级
                                if (!StringUtil.isEmpty(motorcadeScore.utilization)) {
                                    // Global.getGrade turns the numeric score into a grade string,
                                    // which is matched against rating_num1 to rating_num3 to
                                    // choose both side icons. Any other grade gets the rating_num4
                                    // icon, and an empty value shows rating5 text with the
                                    // rating_num5 icon. The cost and wheel blocks below follow the
                                    // same rule.
                                    double utilization = Double.valueOf(motorcadeScore.utilization);
                                    String level = Global.getGrade(utilization);
                                    tv_user_grade_value.setText(level);
                                    if (getString(R.string.rating_num1).equals(level)) {
                                        iv_user_grade_left.setBackgroundResource(R.drawable.rating_num1_icon);
                                        iv_user_grade_right.setBackgroundResource(R.drawable.rating_num1_icon);
                                    } else if (getString(R.string.rating_num2).equals(level)) {
                                        iv_user_grade_left.setBackgroundResource(R.drawable.rating_num2_icon);
                                        iv_user_grade_right.setBackgroundResource(R.drawable.rating_num2_icon);
                                    } else if (getString(R.string.rating_num3).equals(level)) {
                                        iv_user_grade_left.setBackgroundResource(R.drawable.rating_num3_icon);
                                        iv_user_grade_right.setBackgroundResource(R.drawable.rating_num3_icon);
                                    } else {
                                        iv_user_grade_left.setBackgroundResource(R.drawable.rating_num4_icon);
                                        iv_user_grade_right.setBackgroundResource(R.drawable.rating_num4_icon);
                                    }
                                } else {
                                    tv_user_grade_value.setText(getString(R.string.rating5));
                                    iv_user_grade_left.setBackgroundResource(R.drawable.rating_num5_icon);
                                    iv_user_grade_right.setBackgroundResource(R.drawable.rating_num5_icon);
                                }

//        运营成本评级
                                if (!StringUtil.isEmpty(motorcadeScore.costs)) {
                                    // Same grade-to-icon rule as for utilization, applied to the
                                    // operating-cost score and its two icons.
                                    double costs = Double.valueOf(motorcadeScore.costs);
                                    String level = Global.getGrade(costs);
                                    tv_operating_grade_value.setText(level);
                                    if (getString(R.string.rating_num1).equals(level)) {
                                        iv_opetating_grade_left.setBackgroundResource(R.drawable.rating_num1_icon);
                                        iv_opetating_grade_right.setBackgroundResource(R.drawable.rating_num1_icon);
                                    } else if (getString(R.string.rating_num2).equals(level)) {
                                        iv_opetating_grade_left.setBackgroundResource(R.drawable.rating_num2_icon);
                                        iv_opetating_grade_right.setBackgroundResource(R.drawable.rating_num2_icon);
                                    } else if (getString(R.string.rating_num3).equals(level)) {
                                        iv_opetating_grade_left.setBackgroundResource(R.drawable.rating_num3_icon);
                                        iv_opetating_grade_right.setBackgroundResource(R.drawable.rating_num3_icon);
                                    } else {
                                        iv_opetating_grade_left.setBackgroundResource(R.drawable.rating_num4_icon);
                                        iv_opetating_grade_right.setBackgroundResource(R.drawable.rating_num4_icon);
                                    }
                                } else {
                                    tv_operating_grade_value.setText(getString(R.string.rating5));
                                    iv_opetating_grade_left.setBackgroundResource(R.drawable.rating_num5_icon);
                                    iv_opetating_grade_right.setBackgroundResource(R.drawable.rating_num5_icon);
                                }

                                //        车轮告警评级
                                if (!StringUtil.isEmpty(motorcadeScore.wheel)) {
                                    // Same grade-to-icon rule again, this time for the wheel-alarm
                                    // score.
                                    double wheel = Double.valueOf(motorcadeScore.wheel);
                                    String level = Global.getGrade(wheel);
                                    tv_wheel_alarm_grade_value.setText(level);
                                    if (getString(R.string.rating_num1).equals(level)) {
                                        iv_wheel_alarm_rating_grade_left.setBackgroundResource(R.drawable.rating_num1_icon);
                                        iv_wheel_alarm_rating_grade_right.setBackgroundResource(R.drawable.rating_num1_icon);
                                    } else if (getString(R.string.rating_num2).equals(level)) {
                                        iv_wheel_alarm_rating_grade_left.setBackgroundResource(R.drawable.rating_num2_icon);
                                        iv_wheel_alarm_rating_grade_right.setBackgroundResource(R.drawable.rating_num2_icon);
                                    } else if (getString(R.string.rating_num3).equals(level)) {
                                        iv_wheel_alarm_rating_grade_left.setBackgroundResource(R.drawable.rating_num3_icon);
                                        iv_wheel_alarm_rating_grade_right.setBackgroundResource(R.drawable.rating_num3_icon);
                                    } else {
                                        iv_wheel_alarm_rating_grade_left.setBackgroundResource(R.drawable.rating_num4_icon);
                                        iv_wheel_alarm_rating_grade_right.setBackgroundResource(R.drawable.rating_num4_icon);
                                    }
                                } else {
                                    tv_wheel_alarm_grade_value.setText(getString(R.string.rating5));
                                    iv_wheel_alarm_rating_grade_left.setBackgroundResource(R.drawable.rating_num5_icon);
                                    iv_wheel_alarm_rating_grade_right.setBackgroundResource(R.drawable.rating_num5_icon);
                                }


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // The header score text is set through StringUtil.getInt even when score
                        // is empty. The comparison below runs only when both score and avgPoints
                        // are present.
                        tv_score_value.setText(StringUtil.getInt(motorcadeScore.score) + "");//fleet score
                        if (!StringUtil.isEmpty(motorcadeScore.score) && !StringUtil.isEmpty(motorcadeScore.avgPoints)) {
                            double motorcadeScore1 = Double.valueOf(motorcadeScore.score);
                            scoreAverage = Double.valueOf(motorcadeScore.avgPoints);
                            BigDecimal motorcadeScoreBig = new BigDecimal(motorcadeScore1);
                            BigDecimal averageBig = new BigDecimal(scoreAverage);
                            // The gap is computed with BigDecimal, always as the larger value
                            // minus the smaller, and rounded half up to a whole number. The arrow
                            // shows the direction. Example: score 82.5 and average 78 give 4.5,
                            // shown as an up arrow and 5. Equal values clear the arrow and the gap
                            // and show score_equality.
                            if (motorcadeScore1 > scoreAverage) {
                                tv_score_text.setText(R.string.score_high);
                                tv_score_arrow.setText("↑");
                                tv_score_diff_value.setText(motorcadeScoreBig.subtract(averageBig).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "");
                            } else if (motorcadeScore1 < scoreAverage) {
                                tv_score_text.setText(R.string.score_low);
                                tv_score_arrow.setText("↓");
                                tv_score_diff_value.setText(averageBig.subtract(motorcadeScoreBig).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "");
                            } else {
                                tv_score_text.setText(R.string.score_equality);
                                tv_score_arrow.setText("");
                                tv_score_diff_value.setText("");
                            }
                        }
                        // Each gauge gets its score as a float, and its text comes from
                        // StringUtil.getInt. An empty score passes -1 to the gauge and shows
                        // rating5 text. Utilization, cost, wheel and overall score follow this
                        // pattern in turn.
                        if (!StringUtil.isEmpty(motorcadeScore.utilization)) {//车队使用率
                            float utilizationPercent = Float.valueOf(motorcadeScore.utilization);
                            sv_user_percent.setScore(utilizationPercent);
                            tv_user_score_value.setText(StringUtil.getInt(motorcadeScore.utilization) + "");//车队使用率
                        } else {
                            sv_user_percent.setScore(-1);
                            tv_user_score_value.setText(R.string.rating5);//车队使用率
                        }
                        if (!StringUtil.isEmpty(motorcadeScore.costs)) {//运营成本
                            float costsPercent = Float.valueOf(motorcadeScore.costs);
                            sv_operating_cost.setScore(costsPercent);
                            tv_operating_score_value.setText(StringUtil.getInt(motorcadeScore.costs) + "");
                        } else {
                            sv_operating_cost.setScore(-1);
                            tv_operating_score_value.setText(R.string.rating5);
                        }
                        if (!StringUtil.isEmpty(motorcadeScore.wheel)) {//车轮告警
                            float wheelPercen = Float.valueOf(motorcadeScore.wheel);
                            sv_wheel_alarm.setScore(wheelPercen);
                            tv_wheel_score_value.setText(StringUtil.getInt(motorcadeScore.wheel) + "");
                        } else {
                            sv_wheel_alarm.setScore(-1);
                            tv_wheel_score_value.setText(R.string.rating5);
                        }
                        if (!StringUtil.isEmpty(motorcadeScore.score)) {//车队评分
                            float comprehensiveScore = Float.valueOf(motorcadeScore.score);
                            sv_comprehensive_score.setScore(comprehensiveScore);
                            tv_comprehensive_score_value.setText(StringUtil.getInt(motorcadeScore.score) + "");
                        } else {
                            sv_comprehensive_score.setScore(-1);
                            tv_comprehensive_score_value.setText(R.string.rating5);
                        }

                        /**
                         * 百公里油耗 行业平均值
                         */
                        if (motorcadeScore != null && !StringUtil.isEmpty(motorcadeScore.avgHundredKilometersFuel)) {
                            if (MyApplication.isChinese) {
                                tv_tv_fuel_per_hundred_avg.setText(motorcadeScore.avgHundredKilometersFuel + getString(R.string.L100km));//百公里油耗-行业平均
                            } else {
                                tv_tv_fuel_per_hundred_avg.setText(UnitUtil.getFuelComsumptionValue(motorcadeScore.avgHundredKilometersFuel, MotorcadeScoreActivitySec.this) + UnitUtil.getFuelComsumptionUnit(MotorcadeScoreActivitySec.this));//百公里油耗-行业平均
                            }
                        } else {
                            if (MyApplication.isChinese) {
                                tv_tv_fuel_per_hundred_avg.setText("--" + getString(R.string.L100km));//百公里油耗-行业平均
                            } else {
                                tv_tv_fuel_per_hundred_avg.setText("--" + UnitUtil.getFuelComsumptionUnit(MotorcadeScoreActivitySec.this));//百公里油耗-行业平均
                            }
                        }
//                        行业平均加油偏差
                        if (motorcadeScore != null && !StringUtil.isEmpty(motorcadeScore.avgRefuelingDeviation)) {
                            if (MyApplication.isChinese) {
                                tv_deviation_industry_average.setText(motorcadeScore.avgRefuelingDeviation + "L");//行业平均加油偏差
                            } else {
                                tv_deviation_industry_average.setText(UnitUtil.getVolumeValue(motorcadeScore.avgRefuelingDeviation, MotorcadeScoreActivitySec.this) + UnitUtil.getVolumeUnit(MotorcadeScoreActivitySec.this));//行业平均加油偏差
                            }
                        } else {
                            if (MyApplication.isChinese) {
                                tv_deviation_industry_average.setText("--L");//行业平均加油偏差
                            } else {
                                tv_deviation_industry_average.setText("");//行业平均加油偏差
                            }
                        }
//                        行业 减油量
                        if (motorcadeScore != null && !StringUtil.isEmpty(motorcadeScore.avgOilDemand)) {
                            if (MyApplication.isChinese) {
                                tv_subtract_fuel_industry_average.setText(motorcadeScore.avgOilDemand + "L");//行业减油量
                            } else {
                                tv_subtract_fuel_industry_average.setText(UnitUtil.getVolumeValue(motorcadeScore.avgOilDemand, MotorcadeScoreActivitySec.this) + UnitUtil.getVolumeUnit(MotorcadeScoreActivitySec.this));//行业减油量
                            }
                        } else {
                            if (MyApplication.isChinese) {
                                tv_subtract_fuel_industry_average.setText("--L");//行业减油量
                            } else {
                                tv_subtract_fuel_industry_average.setText("");//行业减油量
                            }
                        }
//                        行业 预计剩余轮胎报废里程
                        if (motorcadeScore != null && !StringUtil.isEmpty(motorcadeScore.avgScrapTireMileage)) {
                            if (MyApplication.isChinese) {
                                tv_scrap_industry_average.setText(motorcadeScore.avgScrapTireMileage + getString(R.string.gongli) + "/" + getString(R.string.tiao));//预计剩下轮胎报废 行业
                            } else {
                                tv_scrap_industry_average.setText(UnitUtil.getMileageValue(motorcadeScore.avgScrapTireMileage, MotorcadeScoreActivitySec.this) + UnitUtil.getMileageUnit(MotorcadeScoreActivitySec.this) + "/" + getString(R.string.tiao));//预计剩下轮胎报废 行业
                            }
                        } else {
                            if (MyApplication.isChinese) {
                                tv_scrap_industry_average.setText("--" + getString(R.string.gongli) + "/" + getString(R.string.tiao));//预计剩下轮胎报废 行业
                            } else {
                                tv_scrap_industry_average.setText("--" + UnitUtil.getMileageUnit(MotorcadeScoreActivitySec.this) + "/" + getString(R.string.tiao));//预计剩下轮胎报废 行业
                            }
                        }
//                        行业平均磨耗比
                        if (motorcadeScore != null && !StringUtil.isEmpty(motorcadeScore.avgMileageWearRate)) {
                            if (MyApplication.isChinese) {
                                tv_mohaobi_industry_average.setText(motorcadeScore.avgMileageWearRate + "km/mm");//行业平均磨耗比
                            } else {
                                tv_mohaobi_industry_average.setText(UnitUtil.getAbrasionValue(motorcadeScore.avgMileageWearRate, MotorcadeScoreActivitySec.this) + UnitUtil.getAbrasionUnit(MotorcadeScoreActivitySec.this));//行业平均磨耗比
                            }
                        } else {
                            if (MyApplication.isChinese) {
                                tv_mohaobi_industry_average.setText("--km/mm");//行业平均磨耗比
                            } else {
                                tv_mohaobi_industry_average.setText(UnitUtil.getAbrasionUnit(MotorcadeScoreActivitySec.this));//行业平均磨耗比
                            }
                        }

                        // avgUtilization is a fraction. Anything above 1.0 shows as 100% and
                        // leaves avgU untouched; otherwise it is multiplied by 100 and rounded
                        // half up. Example: "0.125" becomes 12.5, then 13, which is stored in avgU
                        // and shown as 13%.
                        if (motorcadeScore != null && !StringUtil.isEmpty(motorcadeScore.avgUtilization)) {
                            if (Float.valueOf(motorcadeScore.avgUtilization) > 1.0f) {
                                tv_user_percent_industry_average.setText("100%");//行业平均使用率
                            } else {
                                BigDecimal avgUtilizationBig = new BigDecimal(Float.parseFloat(motorcadeScore.avgUtilization));
                                avgU = avgUtilizationBig.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                tv_user_percent_industry_average.setText(avgUtilizationBig.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "%");//行业平均使用率
                            }
                        } else {
                            tv_user_percent_industry_average.setText("--");//行业平均使用率
                        }
//                        车轮告警 行业平均车轮告警率
                        if (motorcadeScore != null && !StringUtil.isEmpty(motorcadeScore.avgWheel)) {
                            if (Float.valueOf(motorcadeScore.avgWheel) > 1.0f) {
                                tv_wheel_alarm_industry_average.setText("100%");
                            } else {
                                BigDecimal avgWheelBig = new BigDecimal(Float.parseFloat(motorcadeScore.avgWheel));
                                tv_wheel_alarm_industry_average.setText(avgWheelBig.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "%");

                            }
                        } else {
                            tv_wheel_alarm_industry_average.setText("--");
                        }
                    } else {
                        // A non-200 status is reported through Global.messageTip with the 500
                        // message type. No tab requests are sent in this case.
                        Global.messageTip(MotorcadeScoreActivitySec.this, result.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(MotorcadeScoreActivitySec.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                // Reached on every path except the early return above, which dismisses the dialog
                // itself.
                loadingDialog.dismiss();
            }


            @Override
            public void onFailure(HttpException e, Response<MotorcadeScoreModel> response) {
                super.onFailure(e, response);
                MyHttpExceptHandler exceptHandler = new MyHttpExceptHandler(MotorcadeScoreActivitySec.this);
                exceptHandler.handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * 车队 使用率
     */
    public void requestUserPercent(String ymdMonth, String keyword) {
        // Fetches the fleet's daily utilization for ymdMonth and fills the utilization panel. That
        // covers the fleet percentage, one bar per day via dateValues and setWeekTab, and the
        // vehicle-count and operating-days text in the current language. It reads currentMonth
        // and, through setUserPercent, avgU, both written by the score callback.
        MyApplication.liteHttp.executeAsync(new UserPercentParam(MyApplication.classCode, ymdMonth, "").setHttpListener(new HttpListener<UserPercentModel>() {
            // Logs the request and raw body first, then applies the same null-body and status
            // checks as the score callback. Status 200 with a body fills the panel, and every path
            // that reaches the end dismisses the loading dialog.
            @Override
            public void onSuccess(UserPercentModel result, Response<UserPercentModel> response) {
                try {
                    Logger.e("tony", "UserPercentParam Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "UserPercentParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result != null) {
                    if (result.status == 200) {
                        UserPercent userPercent = result.result;
                        if (userPercent == null) {
                            return;
                        }
                        // Fleet utilization uses the same fraction rule as the industry value:
                        // above 1.0 shows 100%; otherwise it is multiplied by 100 and rounded half
                        // up. For example, "0.5" gives 50%.
                        if (!StringUtil.isEmpty(userPercent.utilization)) {
                            if (Float.valueOf(userPercent.utilization) > 1.0f) {
                                tv_user_percent_motorcade.setText("100%");//车队 使用率
                            } else {
                                BigDecimal utilizationBig = new BigDecimal(Float.parseFloat(userPercent.utilization));
                                tv_user_percent_motorcade.setText(utilizationBig.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "%");//车队 使用率
                            }
                        } else {
                            tv_user_percent_motorcade.setText("--");
                        }
                        // Replaces dateValues with a fresh list for the whole month, so values
                        // from an earlier load never carry over. Days with no matching detail keep
                        // the value DateUtil gave them.
                        dateValues = DateUtil.getDateAndValueMap(ymdScoreMonth);
                        if (userPercent != null) {
                            ArrayList<UserPercentSon> userPercentSons = userPercent.details;
                            // For each detail, finds the day whose time equals the detail's
                            // normalized dsDate, stores its utilization as a whole percent, then
                            // stops scanning. Example: a detail with utilization "0.125" sets that
                            // day to 13. A detail whose date falls outside the month matches no
                            // day and changes nothing.
                            for (int i = 0; i < userPercentSons.size(); i++) {
                                UserPercentSon userPercentSon = userPercentSons.get(i);
                                for (int j = 0; j < dateValues.size(); j++) {
                                    DateValue dateValue = dateValues.get(j);
                                    try {
                                        // A dsDate that fails to parse throws inside this try on
                                        // every comparison. That detail therefore matches no day,
                                        // and the loops simply continue.
                                        if (ymdFormat.format(ymdFormat.parse(userPercentSon.dsDate)).equals(dateValue.time)) {
                                            BigDecimal utilizationBig = new BigDecimal(Float.parseFloat(userPercentSon.utilization));
                                            dateValue.value = utilizationBig.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                            break;
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Redraws the first week now that dateValues holds this month's
                            // values. Each bar is colored against avgU.
                            setWeekTab(1);
                            // Chinese uses the two Chinese text rows. Every other language hides
                            // them and fills the other rows, whose text is then built for en, pl
                            // or zh_TW below.
                            if (MyApplication.isChinese) {
                                ll_chinese_one.setVisibility(View.VISIBLE);
                                ll_chinese_two.setVisibility(View.VISIBLE);
                                ll_english_one.setVisibility(View.GONE);
                                ll_english_two.setVisibility(View.GONE);
                                tv_user_vehicle_count.setText(userPercent.vehicleNum + getString(R.string.liangche));//车队一共10辆
                                tv_user_month.setText(currentMonth + "");//本月1月
                                tv_user_days.setText(userPercent.days + getString(R.string.tian));// 共x天运营

                            } else {
                                ll_chinese_one.setVisibility(View.GONE);
                                ll_chinese_two.setVisibility(View.GONE);
                                ll_english_one.setVisibility(View.VISIBLE);
                                ll_english_two.setVisibility(View.VISIBLE);

                                // Vehicle-count wording depends on MyApplication.language. en and
                                // pl spell the number with Global helpers, zh_TW uses digits, and
                                // any other language leaves num empty. More than one vehicle uses
                                // num with the liangche string; one or fewer uses digits with a
                                // language-specific suffix, so 1 in en gives "1-car ".
                                if (!StringUtil.isEmpty(userPercent.vehicleNum)) {
                                    int vehicleNum = Integer.valueOf(userPercent.vehicleNum);
                                    String num = "";
                                    if (MyApplication.language.equals("en")) {
                                        num = Global.getEnglishNumber(vehicleNum);
                                    } else if (MyApplication.language.equals("pl")) {
                                        num = Global.getPolandNumber(vehicleNum);
                                    } else if (MyApplication.language.equals("zh_TW")) {
                                        num = vehicleNum + "";
                                    }
                                    if (vehicleNum > 1) {
                                        tv_user_english_vehicle_count.setText(num + " " + getString(R.string.liangche) + " ");//车队一共10辆
                                    } else {
                                        if (MyApplication.language.equals("zh_TW")) {
                                            tv_user_english_vehicle_count.setText(vehicleNum + "輛車");//车队一共10辆
                                        } else {
                                            tv_user_english_vehicle_count.setText(vehicleNum + "-car ");//车队一共10辆
                                        }
                                    }
                                    // zh_TW builds a sentence that includes the month from
                                    // currentMonth. Other languages join the day count and the
                                    // tian string with a hyphen, followed by the below-average
                                    // text.
                                    if (MyApplication.language.equals("zh_TW")) {
                                        tv_english_user_days.setText(currentMonth + "月有" + userPercent.days + getString(R.string.tian) + " " + getString(R.string.vehicle_lower_averge));// 共x天运营
                                    } else {
                                        tv_english_user_days.setText(userPercent.days + "-" + getString(R.string.tian) + " " + getString(R.string.vehicle_lower_averge));// 共x天运营
                                    }
                                }
                            }
                        }
                    } else {
                        Global.messageTip(MotorcadeScoreActivitySec.this, result.status, Global.message500Type);
                    }

                } else {
                    Toast.makeText(MotorcadeScoreActivitySec.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                // Shared dialog from the score request; this callback is the second place that
                // dismisses it.
                loadingDialog.dismiss();
            }

            // Reports the error through MyHttpExceptHandler, logs the message and dismisses the
            // shared dialog.
            @Override
            public void onFailure(HttpException e, Response<UserPercentModel> response) {
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
                MyHttpExceptHandler exceptHandler = new MyHttpExceptHandler(MotorcadeScoreActivitySec.this);
                exceptHandler.handleException(e);
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * 车队 运营成本
     */
    private void requestOperating(String ymdMonth, String keyword) {
        // Fetches the fleet's operating-cost figures for ymdMonth and fills the cost panel,
        // without showing or dismissing the loading dialog. Every figure except the monthly cost
        // counts as missing when it is empty or the exact string "0".
        MyApplication.liteHttp.executeAsync(new OperatingCostParam(MyApplication.classCode, ymdMonth, keyword).setHttpListener(new HttpListener<OperatingCostModel>() {

            @Override
            public void onSuccess(OperatingCostModel result, Response<OperatingCostModel> response) {
                try {
                    Logger.e("tony", "OperatingCostParam Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "OperatingCostParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result != null) {
                    if (result.status == 200) {
                        if (result != null) {
                            OperatingCost operatingCost = result.result;
                            // A status-200 response with no body shows the five no-data messages
                            // and returns. The monthly cost label keeps whatever text it already
                            // had.
                            if (operatingCost == null) {
//                                百公里油耗
                                tv_fuel_per_hundred_m.setText(R.string.now_not_fuel_data);
//                                车队 平均加油偏差
                                tv_deviation_motorcade.setText(R.string.now_not_diff_data);
//                                车队 平均减油量
                                tv_subtract_fuel_motorcade.setText(R.string.now_not_subtract_fuel_data);
//                                车队 预计剩余轮胎报废里程
                                tv_scrap_motorcade.setText(R.string.now_not_scrap_data);
//                                车队 平均磨耗比 #####km/mm
                                tv_mohaobi_motorcade.setText(R.string.now_not_mohao_data);
                                return;
                            }

                            // The cost is shown as sent, prefixed by a ¥ sign in Chinese or by
                            // UnitUtil's currency symbol otherwise. Only the symbol changes; the
                            // amount is not converted. A missing cost shows "¥--" in Chinese and
                            // nothing in other languages.
                            if (StringUtil.isEmpty(operatingCost.cost)) {
                                if (MyApplication.isChinese) {
                                    tv_month_operating_cost.setText("¥--");
                                } else {
                                    tv_month_operating_cost.setText("");
                                }
                            } else {
                                if (MyApplication.isChinese) {
                                    tv_month_operating_cost.setText("¥" + operatingCost.cost);//本月运营成本$元
                                } else {
                                    tv_month_operating_cost.setText(UnitUtil.getCurrencyUnit(MotorcadeScoreActivitySec.this) + operatingCost.cost);
                                }
                            }

                            // The zero check is an exact string match, so "0" shows the no-data
                            // message while "0.0" is displayed as a value. The three figures below
                            // use the same test, and each shows its own no-data string.
                            if (StringUtil.isEmpty(operatingCost.hundredKilometersFuel) || operatingCost.hundredKilometersFuel.equals("0")) {
                                tv_fuel_per_hundred_m.setText(R.string.now_not_fuel_data);
                            } else {
                                if (MyApplication.isChinese) {
                                    tv_fuel_per_hundred_m.setText(operatingCost.hundredKilometersFuel + getString(R.string.L100km));//百公里油耗（升/百公里）
                                } else {
                                    tv_fuel_per_hundred_m.setText(UnitUtil.getFuelComsumptionValue(operatingCost.hundredKilometersFuel, MotorcadeScoreActivitySec.this) + UnitUtil.getFuelComsumptionUnit(MotorcadeScoreActivitySec.this));//百公里油耗（升/百公里）
                                }
                            }

//                                车队 平均加油偏差
                            if (StringUtil.isEmpty(operatingCost.refuelingDeviation) || "0".equals(operatingCost.refuelingDeviation)) {
                                tv_deviation_motorcade.setText(R.string.now_not_diff_data);
                            } else {
                                if (MyApplication.isChinese) {
                                    tv_deviation_motorcade.setText(operatingCost.refuelingDeviation + "L");//车队 平均加油偏差
                                } else {
                                    tv_deviation_motorcade.setText(UnitUtil.getVolumeValue(operatingCost.refuelingDeviation, MotorcadeScoreActivitySec.this) + UnitUtil.getVolumeUnit(MotorcadeScoreActivitySec.this));//车队 平均加油偏差
                                }
                            }

                            //                        车队 减油量
                            if (StringUtil.isEmpty(operatingCost.oilDemand) || operatingCost.oilDemand.equals("0")) {
                                tv_subtract_fuel_motorcade.setText(R.string.now_not_subtract_fuel_data);
                            } else {
                                if (MyApplication.isChinese) {
                                    tv_subtract_fuel_motorcade.setText(operatingCost.oilDemand + "L");//车队 平均减油量
                                } else {
                                    tv_subtract_fuel_motorcade.setText(UnitUtil.getVolumeValue(operatingCost.oilDemand, MotorcadeScoreActivitySec.this) + UnitUtil.getVolumeUnit(MotorcadeScoreActivitySec.this));//车队 平均减油量
                                }
                            }
                            if (StringUtil.isEmpty(operatingCost.scrapTireMileage) || "0".equals(operatingCost.scrapTireMileage)) {
                                tv_scrap_motorcade.setText(R.string.now_not_scrap_data);
                            } else {
                                if (MyApplication.isChinese) {
                                    tv_scrap_motorcade.setText(operatingCost.scrapTireMileage + getString(R.string.gongli) + "/" + getString(R.string.tiao));//车队 预计剩余轮胎报废里程
                                } else {
                                    tv_scrap_motorcade.setText(UnitUtil.getMileageValue(operatingCost.scrapTireMileage, MotorcadeScoreActivitySec.this) + UnitUtil.getMileageUnit(MotorcadeScoreActivitySec.this) + "/" + getString(R.string.tiao));//车队 预计剩余轮胎报废里程
                                }
                            }

                            if (StringUtil.isEmpty(operatingCost.mileageWearRate) || "0".equals(operatingCost.mileageWearRate)) {
                                tv_mohaobi_motorcade.setText(R.string.now_not_mohao_data);
                            } else {
                                if (MyApplication.isChinese) {
                                    tv_mohaobi_motorcade.setText(operatingCost.mileageWearRate + "km/mm");//车队 平均磨耗比 #####km/mm
                                } else {
                                    tv_mohaobi_motorcade.setText(UnitUtil.getAbrasionValue(operatingCost.mileageWearRate, MotorcadeScoreActivitySec.this) + UnitUtil.getAbrasionUnit(MotorcadeScoreActivitySec.this));//车队 平均磨耗比 #####km/mm
                                }
                            }
                        }
                    } else {
                        // A non-200 status goes to Global.messageTip, and no panel text is
                        // changed.
                        Global.messageTip(MotorcadeScoreActivitySec.this, result.status, Global.message500Type);
                    }

                } else {
                    Toast.makeText(MotorcadeScoreActivitySec.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            // Reports the error through MyHttpExceptHandler and logs it; this request never
            // touches the loading dialog.
            @Override
            public void onFailure(HttpException e, Response<OperatingCostModel> response) {
                super.onFailure(e, response);
                MyHttpExceptHandler exceptHandler = new MyHttpExceptHandler(MotorcadeScoreActivitySec.this);
                exceptHandler.handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }


    /**
     * 车队  车轮告警
     */
    private void requestWheelAlarm(String ymdMonth, String keyword) {
        // Fetches wheel-alarm data for ymdMonth: the fleet alarm rate, the per-type details, and
        // the tire-pressure and warning counts. It then feeds all four pie charts. Like the cost
        // request, it leaves the loading dialog alone.
        MyApplication.liteHttp.executeAsync(new WheelAlarmParam(MyApplication.classCode, ymdMonth, keyword).setHttpListener(new HttpListener<WheelAlarmModel>() {

            @Override
            public void onSuccess(WheelAlarmModel result, Response<WheelAlarmModel> response) {
                try {
                    Logger.e("tony", "requestWheelAlarm Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "requestWheelAlarm Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result != null) {
                    if (result.status == 200) {
                        // Stored in a field rather than a local because initPieWheelData and
                        // generateDataWheelNum, called below, read the counts from here.
                        wheelAlarm = result.result;
                        if (wheelAlarm == null) {
                            return;
                        }
                        // The alarm rate follows the same fraction rule: empty shows "--", above
                        // 1.0 shows 100%, and anything else is multiplied by 100 and rounded half
                        // up.
                        if (StringUtil.isEmpty(wheelAlarm.numberRatio)) {
                            tv_wheel_alarm_motorcade.setText("--");
                        } else {
                            if (Float.valueOf(wheelAlarm.numberRatio) > 1.0f) {
                                tv_wheel_alarm_motorcade.setText("100%");//车队车轮告警率
                            } else {
                                BigDecimal wheelAlarmBig = new BigDecimal(Float.parseFloat(wheelAlarm.numberRatio));
                                tv_wheel_alarm_motorcade.setText(wheelAlarmBig.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "%");//车队车轮告警率
                            }
                        }
                        if (wheelAlarm != null) {
                            // initAlarm must run before initPieTireData. initPieTireData reverses
                            // wheelAlarmSons in place, while initAlarm takes the first detail of
                            // each type in the order the server sent.
                            wheelAlarmSons = wheelAlarm.details;
                            initAlarm();//胎压告警次数分布
                            initPieTireData();
                            // Counts go into valuesWheelNum in a fixed order, tire-pressure first
                            // and warnings second. generateDataWheelNum uses that order to pick
                            // colors and labels.
                            float numTip = Float.valueOf(wheelAlarm.tpmsNumber);//胎压
                            float numAlarm = Float.valueOf(wheelAlarm.warningNumber);//告警
                            valuesWheelNum.add(numTip);
                            valuesWheelNum.add(numAlarm);
                            initWheelNum();
                            initPieWheelData();
                        }
                    } else {
                        Global.messageTip(MotorcadeScoreActivitySec.this, result.status, Global.message500Type);
                    }

                } else {
                    Toast.makeText(MotorcadeScoreActivitySec.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            // Reports the error through MyHttpExceptHandler and logs it. No chart is changed.
            @Override
            public void onFailure(HttpException e, Response<WheelAlarmModel> response) {
                super.onFailure(e, response);
                MyHttpExceptHandler exceptHandler = new MyHttpExceptHandler(MotorcadeScoreActivitySec.this);
                exceptHandler.handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    /**
     * Builds valuesAlarm with one value per alarm type, "1" to "7". For each type it scans the
     * details, adds the miles of the first match and ends the scan, or adds 0 when it reaches the
     * last detail without a match. Example: details [type "3", miles 4; type "1", miles 10] give
     * [10, 0, 4, 0, 0, 0, 0]. An empty details list returns at once, leaving valuesAlarm and the
     * chart untouched.
     */
    private void initAlarm() {
        if (wheelAlarmSons.size() == 0) {
            return;
        }
        String type = null;
        String miles = null;
        int size = wheelAlarmSons.size();
        // j is the type index: case j looks for the type string j + 1, so the values land in type
        // order.
        for (int j = 0; j < 7; j++) {
            for (int i = 0; i < size; i++) {
                type = wheelAlarmSons.get(i).type;
                miles = wheelAlarmSons.get(i).miles;
                switch (j) {
                    case 0:
                        if ("1".equals(type)) {
                            valuesAlarm.add(Float.valueOf(miles));
                            // Jumps to the last index so the loop's i++ ends the scan. The match
                            // branch and the add-0 branch exclude each other, so a match on the
                            // last detail adds only its miles.
                            i = size - 1;
                        } else {
                            if (i == size - 1) {
                                valuesAlarm.add(0.0f);
                            }
                        }
                        break;
                    case 1:
                        if ("2".equals(type)) {
                            valuesAlarm.add(Float.valueOf(miles));
                            i = size - 1;
                        } else {
                            if (i == size - 1) {
                                valuesAlarm.add(0.0f);
                            }
                        }
                        break;
                    case 2:
                        if ("3".equals(type)) {
                            valuesAlarm.add(Float.valueOf(miles));
                            i = size - 1;
                        } else {
                            if (i == size - 1) {
                                valuesAlarm.add(0.0f);
                            }
                        }
                        break;
                    case 3:
                        if ("4".equals(type)) {
                            valuesAlarm.add(Float.valueOf(miles));
                            i = size - 1;
                        } else {
                            if (i == size - 1) {
                                valuesAlarm.add(0.0f);
                            }
                        }
                        break;
                    case 4:
                        if ("5".equals(type)) {
                            valuesAlarm.add(Float.valueOf(miles));
                            i = size - 1;
                        } else {
                            if (i == size - 1) {
                                valuesAlarm.add(0.0f);
                            }
                        }
                        break;
                    case 5:
                        if ("6".equals(type)) {
                            valuesAlarm.add(Float.valueOf(miles));
                            i = size - 1;
                        } else {
                            if (i == size - 1) {
                                valuesAlarm.add(0.0f);
                            }
                        }
                        break;
                    case 6:
                        if ("7".equals(type)) {
                            valuesAlarm.add(Float.valueOf(miles));
                            i = size - 1;
                        } else {
                            if (i == size - 1) {
                                valuesAlarm.add(0.0f);
                            }
                        }
                        break;
                }

            }
        }
        // Flips the label flag and regenerates the hellocharts alarm pie from valuesAlarm.
        toggleLabels();
    }

    /**
     * Builds the MPAndroidChart tire pie with one slice per detail rather than per type, so two
     * details of one type give two slices. Each slice takes its label from generaTireTypeName and
     * its color from TireAlarmType for the parsed type code. A type outside "1" to "7" gets a null
     * label.
     */
    private void initPieTireData() {
        if (wheelAlarmSons.size() == 0) {
            return;
        }
        // Reverses the shared list in place, so any later reader sees the reversed order.
        Collections.reverse(wheelAlarmSons);
        int size = wheelAlarmSons.size();
        pieTireData = new float[size];
        pieTireLabel = new String[size];
        colors.clear();
        for (int k = 0; k < size; k++) {
            pieTireData[k] = Float.valueOf(wheelAlarmSons.get(k).miles);
            pieTireLabel[k] = generaTireTypeName(wheelAlarmSons.get(k).type);
            colors.add(TireAlarmType.matchType(Integer.parseInt(wheelAlarmSons.get(k).type)).getPieColor());
        }
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        for (int i = 0; i < size; i++) {
            entries.add(new PieEntry(pieTireData[i], pieTireLabel[i]));
        }
        // Values and their x labels sit outside the slices, joined to them by lines drawn in each
        // slice's own color.
        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setUsingSliceColorAsValueLineColor(true);//线条颜色
        // Drops the data set's default colors before applying the per-type list built above, so
        // slice k gets colors.get(k).
        dataSet.resetColors();
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // setUsePercentValues(true) from initPieChart makes the chart hand percentages to this
        // formatter. For example, slices of 10 and 4 miles show as about 71.4 and 28.6 percent.
        data.setValueFormatter(new PercentFormatter(pieChartTire));
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.BLACK);
        pieChartTire.setData(data);
        pieChartTire.invalidate();
    }

    /**
     * Builds the MPAndroidChart wheel pie with two slices, the tire-pressure count and the warning
     * count, labeled by the wheel_value1 and wheel_value2 strings. Each entry also carries a text
     * made from generalPercenVal, the whole count and the ge string. For example, counts 30 and 10
     * give texts starting "75.00%(30" and "25.00%(10". It returns at once when no wheel-alarm
     * result has arrived.
     */
    private void initPieWheelData() {
        if (wheelAlarm == null) {
            return;
        }
        float[] data = new float[]{wheelAlarm.tpmsNumber, wheelAlarm.warningNumber};
        String[] labels = {getString(R.string.wheel_value1), getString(R.string.wheel_value2)};
        int size = data.length;
        ArrayList<PieEntry> entriesWheel = new ArrayList<PieEntry>();
        // The sum of both counts, used as the divisor for each entry's percentage text.
        float total = wheelAlarm.tpmsNumber + wheelAlarm.warningNumber;
        for (int i = 0; i < size; i++) {
            PieEntry pieEntry = new PieEntry(data[i], labels[i]);
            pieEntry.setShowValue(generalPercenVal(data[i], total) + "(" + ((int) data[i] + getString(R.string.ge)) + ")");
            entriesWheel.add(pieEntry);
        }
        PieDataSet dataSetWheel = new PieDataSet(entriesWheel, null);
        dataSetWheel.setDrawIcons(false);
        dataSetWheel.setDrawShowValues(true);
        dataSetWheel.setDrawValues(true);
        dataSetWheel.setSliceSpace(2f);
        dataSetWheel.setSelectionShift(5f);
        dataSetWheel.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSetWheel.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // Colors are taken by slice index, so the tire-pressure slice uses the first color in this
        // list and the warning slice the second.
        ArrayList<Integer> colorsWheel = new ArrayList<Integer>();
        colorsWheel.add(Color.rgb(133, 206, 250));
        colorsWheel.add(Color.rgb(255, 215, 0));
        colorsWheel.add(Color.rgb(255, 0, 0));
        colorsWheel.add(Color.rgb(136, 180, 187));
        colorsWheel.add(Color.rgb(254, 247, 120));
        colorsWheel.add(Color.rgb(149, 165, 124));
        colorsWheel.add(Color.rgb(217, 184, 162));
        dataSetWheel.resetColors();
        dataSetWheel.setColors(colorsWheel);
        PieData dataWheel = new PieData(dataSetWheel);
        dataWheel.setValueFormatter(new PercentFormatter(pieChartTire));
        dataWheel.setValueTextSize(12f);
        dataWheel.setValueTextColor(Color.BLACK);
        pieChartWheel.setData(dataWheel);
        // Clears any highlighted slice before the redraw.
        pieChartWheel.highlightValues(null);
        pieChartWheel.invalidate();
    }

    /**
     * Formats val as a percentage of total with exactly two decimals, padding with zeros. For
     * example, 30 of 40 gives "75.00%" and 1 of 3 gives "33.33%".
     */
    private String generalPercenVal(float val, float total) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        return decimalFormat.format(val / total * 100) + "%";//format 返回的是字符串

    }

    /**
     * Maps alarm type codes "1" to "7" to display strings, with "1" being the normal state. Any
     * other code returns null.
     */
    private String generaTireTypeName(String typeCode) {
        String info = null;
        if ("1".equals(typeCode)) {
            info = getString(R.string.normal);
        } else if ("2".equals(typeCode)) {
            info = getString(R.string.alarm_value2);
        } else if ("3".equals(typeCode)) {
            info = getString(R.string.alarm_value3);
        } else if ("4".equals(typeCode)) {
            info = getString(R.string.alarm_value4);
        } else if ("5".equals(typeCode)) {
            info = getString(R.string.alarm_value5);
        } else if ("6".equals(typeCode)) {
            info = getString(R.string.alarm_value6);
        } else if ("7".equals(typeCode)) {
            info = getString(R.string.alarm_value7);
        }
        return info;
    }

    /**
     * Skips the hellocharts wheel pie when valuesWheelNum is empty; otherwise toggles its labels
     * and rebuilds it.
     */
    private void initWheelNum() {
        if (valuesWheelNum.size() == 0) {
            return;
        }
        toggleLabelsWheelNum();
    }

    /**
     * Flips hasLabelsWheelNum. When that turns it on, value selection is switched off and the pie
     * fills the whole view, because the outside-label flag is never true. The data is rebuilt on
     * every call, whether the flag ends up on or off.
     */
    private void toggleLabelsWheelNum() {
        hasLabelsWheelNum = !hasLabelsWheelNum;
        if (hasLabelsWheelNum) {
            hasLabelForSelectedWheelNum = false;
            chart_wheel_num.setValueSelectionEnabled(hasLabelForSelectedWheelNum);
            if (hasLabelsOutsideWheelNum) {
                chart_wheel_num.setCircleFillRatio(0.7f);
            } else {
                chart_wheel_num.setCircleFillRatio(1.0f);
            }
        }
        generateDataWheelNum();
    }

    /**
     * Turns valuesWheelNum into hellocharts slices, skipping zeros. The total is summed with
     * one-decimal rounding at each step. Each share is divided to four places, multiplied by 100
     * and shown with two decimals, followed by the matching count from wheelAlarm and the ge
     * string. Example: counts 30 and 10 give a total of 40.0 and labels starting "75.00%" and
     * "25.00%".
     */
    private void generateDataWheelNum() {
        SliceValue sliceValue;
        BigDecimal bigDecimal1 = new BigDecimal("0.0");
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < valuesWheelNum.size(); i++) {
            // Each running sum is rounded to one decimal, so whole counts such as 30 and 10 add up
            // to exactly 40.0.
            bigDecimal1 = bigDecimal1.add(new BigDecimal(valuesWheelNum.get(i))).setScale(1, BigDecimal.ROUND_HALF_UP);
        }
        for (int i = 0; i < valuesWheelNum.size(); i++) {
            BigDecimal bigDecimal = new BigDecimal(valuesWheelNum.get(i));
            Log.e("BigDecimal----", bigDecimal.toString());
            // A BigDecimal built from zero prints as "0", which is how zero counts are dropped.
            // Non-zero values such as 5 print as "5" and pass. The division below therefore runs
            // only when some value is non-zero.
            if (!"0".equals(bigDecimal.toString())) {
                // Index 0, the tire-pressure count, takes palette color 0; the warning count takes
                // palette color 3.
                if (i == 0) {
                    sliceValue = new SliceValue(Float.valueOf(valuesWheelNum.get(i)), ChartUtils.pickColor(i));
                } else {
                    sliceValue = new SliceValue(Float.valueOf(valuesWheelNum.get(i)), ChartUtils.pickColor(3));
                }
                BigDecimal div = bigDecimal.divide(bigDecimal1, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP);
                String labelVal = div + "%";
                // A share so small that it rounds to 0.00% keeps its slice but loses its label;
                // for example, 1 of a total of 30001.
                if (labelVal.equals("0.00%")) {
                    sliceValue.setLabel("");
                } else {
                    if (i == 0) {
                        sliceValue.setLabel("" + labelVal + "(" + wheelAlarm.tpmsNumber + getString(R.string.ge) + ")");
                    } else {
                        sliceValue.setLabel("" + labelVal + "(" + wheelAlarm.warningNumber + getString(R.string.ge) + ")");
                    }
                }
                values.add(sliceValue);
            }
        }
        wheel_num_pieCharData = new PieChartData(values);
        wheel_num_pieCharData.setHasLabels(true);
        wheel_num_pieCharData.setHasLabelsOnlyForSelected(hasLabelForSelectedWheelNum);

        if (isExplodedWheelNum) {
            wheel_num_pieCharData.setSlicesSpacing(24);
        }
        chart_wheel_num.setPieChartData(wheel_num_pieCharData);
    }


    /**
     * Turns valuesAlarm into hellocharts slices the same way generateDataWheelNum does. Here,
     * though, the labels show only the percentage, and each slice's color comes from its type
     * index. A type therefore keeps its color even when other types are zero and skipped. Example:
     * [10, 0, 4, 0, 0, 0, 0] gives a total of 14.0 and two slices, in palette colors 0 and 2.
     */
    private void generateData() {
        SliceValue sliceValue;
        BigDecimal bigDecimal1 = new BigDecimal("0.0");
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < valuesAlarm.size(); i++) {
            bigDecimal1 = bigDecimal1.add(new BigDecimal(valuesAlarm.get(i))).setScale(1, BigDecimal.ROUND_HALF_UP);
        }
        for (int i = 0; i < valuesAlarm.size(); i++) {
            BigDecimal bigDecimal = new BigDecimal(valuesAlarm.get(i));
            Log.e("BigDecimal----", bigDecimal.toString());
            if (!"0".equals(bigDecimal.toString())) {
                sliceValue = new SliceValue(Float.valueOf(valuesAlarm.get(i)), ChartUtils.pickColor(i));
                // Four decimal places before multiplying by 100 give two-decimal percentages: 10
                // of 14 becomes 0.7143, then 71.43, and 4 of 14 becomes 0.2857, then 28.57.
                BigDecimal div = bigDecimal.divide(bigDecimal1, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP);
                String labelVal = div + "%";
                if (labelVal.equals("0.00%")) {
                    sliceValue.setLabel("");
                } else {
                    sliceValue.setLabel("" + labelVal);
                }
                values.add(sliceValue);
            }
        }
        alarm_pieCharData = new PieChartData(values);
        alarm_pieCharData.setHasLabels(true);
        alarm_pieCharData.setHasLabelsOnlyForSelected(hasLabelForSelectedAlarm);

        if (isExplodedAlarm) {
            alarm_pieCharData.setSlicesSpacing(24);
        }
        chart_tire_alarm.setPieChartData(alarm_pieCharData);
        alarm_pieCharData.setHasLabelsOutside(true);
    }

    /**
     * Same toggle as toggleLabelsWheelNum, for the tire-alarm pie. The first call turns labels on,
     * disables value selection and uses a fill ratio of 1.0, and every call regenerates the data.
     */
    private void toggleLabels() {
        hasLabelsAlarm = !hasLabelsAlarm;

        if (hasLabelsAlarm) {
            hasLabelForSelectedAlarm = false;
            chart_tire_alarm.setValueSelectionEnabled(hasLabelForSelectedAlarm);

            if (hasLabelsOutsideAlarm) {
                chart_tire_alarm.setCircleFillRatio(0.7f);
            } else {
                chart_tire_alarm.setCircleFillRatio(1.0f);
            }
        }

        generateData();
    }

    /**
     * Draws one day of utilization into one of the seven bars. i is the day's 1-based position in
     * dateValues; days i, i+7, i+14 and so on share a bar, so (i - 1) % 7 picks the column. For
     * example, position 10 lands on the third bar. The bar shows value as progress and turns
     * yellow below avgU, blue otherwise. Positions above 35 match no case and change nothing.
     */
    private void setUserPercent(int i, String date, int value) {
        switch (i) {
            case 1:
            case 8:
            case 15:
            case 22:
            case 29:
                tv_first_date.setText(date);
                pb_first.setProgress(value);
                // Only values strictly below the average are yellow; a value equal to it is blue.
                // With avgU 13, a value of 12 is yellow and 13 is blue.
                if (value < avgU) {
                    pb_first.setProgressDrawable(getResources().getDrawable(R.drawable.bar_yellow_color));
                } else {
                    pb_first.setProgressDrawable(getResources().getDrawable(R.drawable.bar_blue_color));
                }
                break;
            case 2:
            case 9:
            case 16:
            case 23:
            case 30:
                tv_second_date.setText(date);
                pb_second.setProgress(value);
                if (value < avgU) {
                    pb_second.setProgressDrawable(getResources().getDrawable(R.drawable.bar_yellow_color));
                } else {
                    pb_second.setProgressDrawable(getResources().getDrawable(R.drawable.bar_blue_color));
                }
                break;
            case 3:
            case 10:
            case 17:
            case 24:
            case 31:
                tv_third_date.setText(date);
                pb_third.setProgress(value);
                if (value < avgU) {
                    pb_third.setProgressDrawable(getResources().getDrawable(R.drawable.bar_yellow_color));
                } else {
                    pb_third.setProgressDrawable(getResources().getDrawable(R.drawable.bar_blue_color));
                }
                break;
            case 4:
            case 11:
            case 18:
            case 25:
            case 32:
                tv_forth_date.setText(date);
                pb_forth.setProgress(value);
                if (value < avgU) {
                    pb_forth.setProgressDrawable(getResources().getDrawable(R.drawable.bar_yellow_color));
                } else {
                    pb_forth.setProgressDrawable(getResources().getDrawable(R.drawable.bar_blue_color));
                }
                break;
            case 5:
            case 12:
            case 19:
            case 26:
            case 33:
                tv_fifth_date.setText(date);
                pb_fifth.setProgress(value);
                if (value < avgU) {
                    pb_fifth.setProgressDrawable(getResources().getDrawable(R.drawable.bar_yellow_color));
                } else {
                    pb_fifth.setProgressDrawable(getResources().getDrawable(R.drawable.bar_blue_color));
                }
                break;
            case 6:
            case 13:
            case 20:
            case 27:
            case 34:
                tv_sixth_date.setText(date);
                pb_sixth.setProgress(value);
                if (value < avgU) {
                    pb_sixth.setProgressDrawable(getResources().getDrawable(R.drawable.bar_yellow_color));
                } else {
                    pb_sixth.setProgressDrawable(getResources().getDrawable(R.drawable.bar_blue_color));
                }
                break;
            case 7:
            case 14:
            case 21:
            case 28:
            case 35:
                tv_seventh_date.setText(date);
                pb_seventh.setProgress(value);
                if (value < avgU) {
                    pb_seventh.setProgressDrawable(getResources().getDrawable(R.drawable.bar_yellow_color));
                } else {
                    pb_seventh.setProgressDrawable(getResources().getDrawable(R.drawable.bar_blue_color));
                }
                break;
        }
    }


    /**
     * Resets all five week buttons to the default look first, then highlights the selected one and
     * redraws the seven bars from dateValues. Weeks 1 to 4 read fixed positions 0–6, 7–13, 14–20
     * and 21–27, stopping at the end of dateValues.
     */
    private void setWeekTab(int position) {
        // Every week button is reset to the default background and gray text before the chosen one
        // is highlighted. Positions 1 to 5 leave exactly one button marked as selected.
        tv_first_week.setBackgroundResource(R.drawable.btn_week_default_bg);
        tv_second_week.setBackgroundResource(R.drawable.btn_week_default_bg);
        tv_third_week.setBackgroundResource(R.drawable.btn_week_default_bg);
        tv_forth_week.setBackgroundResource(R.drawable.btn_week_default_bg);
        tv_fifth_week.setBackgroundResource(R.drawable.btn_week_default_bg);
        tv_first_week.setTextColor(getResources().getColor(R.color.gray_999));
        tv_second_week.setTextColor(getResources().getColor(R.color.gray_999));
        tv_third_week.setTextColor(getResources().getColor(R.color.gray_999));
        tv_forth_week.setTextColor(getResources().getColor(R.color.gray_999));
        tv_fifth_week.setTextColor(getResources().getColor(R.color.gray_999));

        switch (position) {
            case 1:
                tv_first_week.setBackgroundResource(R.drawable.btn_week_on_bg);
                tv_first_week.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                // Positions are passed as i + 1 so that setUserPercent sees a 1-based index. A
                // date that fails to parse is swallowed, and that bar is left as it was.
                for (int i = 0; i < 7 && i < dateValues.size(); i++) {
                    DateValue dateValue = dateValues.get(i);
                    try {
                        setUserPercent(i + 1, mdFormat.format(ymdFormat.parse(dateValue.time)), dateValue.value);
                    } catch (Exception e) {
                    }

                }

                break;
            case 2:
                tv_second_week.setBackgroundResource(R.drawable.btn_week_on_bg);
                tv_second_week.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                for (int i = 7; i < 14 && i < dateValues.size(); i++) {
                    DateValue dateValue = dateValues.get(i);
                    try {
                        setUserPercent(i + 1, mdFormat.format(ymdFormat.parse(dateValue.time)), dateValue.value);
                    } catch (Exception e) {
                    }

                }
                break;
            case 3:
                tv_third_week.setBackgroundResource(R.drawable.btn_week_on_bg);
                tv_third_week.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                for (int i = 14; i < 21 && i < dateValues.size(); i++) {
                    DateValue dateValue = dateValues.get(i);
                    try {
                        setUserPercent(i + 1, mdFormat.format(ymdFormat.parse(dateValue.time)), dateValue.value);
                    } catch (Exception e) {
                    }

                }
                break;
            case 4:
                tv_forth_week.setBackgroundResource(R.drawable.btn_week_on_bg);
                tv_forth_week.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                for (int i = 21; i < 28 && i < dateValues.size(); i++) {
                    DateValue dateValue = dateValues.get(i);
                    try {
                        setUserPercent(i + 1, mdFormat.format(ymdFormat.parse(dateValue.time)), dateValue.value);
                    } catch (Exception e) {
                    }

                }
                break;
            case 5:
                tv_fifth_week.setBackgroundResource(R.drawable.btn_week_on_bg);
                tv_fifth_week.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                // The fifth week has no upper bound and runs to the end of dateValues. In a 31-day
                // month, positions 29 to 31 fill the first three bars.
                int count = dateValues.size();
                for (int i = 28; i < count; i++) {
                    DateValue dateValue = dateValues.get(i);
                    try {
                        setUserPercent(i + 1, mdFormat.format(ymdFormat.parse(dateValue.time)), dateValue.value);
                    } catch (Exception e) {
                        // Unlike in weeks 1 to 4, a parse failure here still draws the bar, with
                        // an empty date label.
                        setUserPercent(i + 1, "", dateValue.value);
                    }

                }
                break;
        }

    }

    /**
     * Hides all three panels and underlines first, then shows one panel with its underline and
     * highlights its header text: 1 is utilization, 2 is operating cost, 3 is wheel alarm. Any
     * other position leaves all three panels and lines hidden and the header colors unchanged.
     */
    public void setTab(int position) {
        v_line_user_percent.setVisibility(View.GONE);
        v_line_operating_cost.setVisibility(View.GONE);
        v_line_wheel_alarm.setVisibility(View.GONE);
        include_tab_user_percent_motorcade.setVisibility(View.GONE);
        include_tab_operating_cost_motorcade.setVisibility(View.GONE);
        include_tab_wheel_alarm_motorcade.setVisibility(View.GONE);
        switch (position) {
            case 1:
                v_line_user_percent.setVisibility(View.VISIBLE);
                v_line_operating_cost.setVisibility(View.GONE);
                v_line_wheel_alarm.setVisibility(View.GONE);
                include_tab_user_percent_motorcade.setVisibility(View.VISIBLE);
                include_tab_operating_cost_motorcade.setVisibility(View.GONE);
                include_tab_wheel_alarm_motorcade.setVisibility(View.GONE);
                tv_tab_user_pacent.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_tab_operating_cost.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tab_wheel_alarm.setTextColor(getResources().getColor(R.color.gray_999));
                break;
            case 2:
                v_line_user_percent.setVisibility(View.GONE);
                v_line_operating_cost.setVisibility(View.VISIBLE);
                v_line_wheel_alarm.setVisibility(View.GONE);
                include_tab_user_percent_motorcade.setVisibility(View.GONE);
                include_tab_operating_cost_motorcade.setVisibility(View.VISIBLE);
                include_tab_wheel_alarm_motorcade.setVisibility(View.GONE);
                tv_tab_user_pacent.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tab_operating_cost.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_tab_wheel_alarm.setTextColor(getResources().getColor(R.color.gray_999));
                break;
            case 3:
                v_line_user_percent.setVisibility(View.GONE);
                v_line_operating_cost.setVisibility(View.GONE);
                v_line_wheel_alarm.setVisibility(View.VISIBLE);
                include_tab_user_percent_motorcade.setVisibility(View.GONE);
                include_tab_operating_cost_motorcade.setVisibility(View.GONE);
                include_tab_wheel_alarm_motorcade.setVisibility(View.VISIBLE);
                tv_tab_user_pacent.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tab_operating_cost.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tab_wheel_alarm.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                break;
            default:
                break;
        }
    }
}
