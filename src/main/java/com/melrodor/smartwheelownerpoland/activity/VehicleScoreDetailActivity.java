/*
 * Shows one vehicle's monthly score breakdown in three tabs: utilization, operating cost and tire
 * alarms. initView reads the month, vehicle id and plate text from the launching Intent, binds
 * views, configures two MPAndroidChart pies, selects the utilization tab and calls request.
 * request loads the overall score; only its successful path stores motorcadeScore and then starts
 * requestUserPercent, requestOperating and requestWheelAlarm, whose callbacks fill each tab and
 * read the industry averages from motorcadeScore. The callbacks share fields such as
 * motorcadeScore, avgU, dateValues, wheelAlarm and the slice value lists, and the tab and week
 * buttons route through onClick to setTab and setWeekTab.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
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
 * Implements BaseActivity's initView, refreshData and changeTopBarValue hooks, and handles clicks
 * in onClick because setListener registers the activity itself as the listener on the tab rows and
 * week buttons.
 */
public class VehicleScoreDetailActivity extends BaseActivity {

    /**
     * Created and shown in request. It is dismissed by request's callbacks and by
     * requestUserPercent's callbacks, so it stays up until at least one of them finishes;
     * requestOperating and requestWheelAlarm never touch it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Plate text taken from the "pidValue" extra and shown as-is in tv_vehicle_number; it is not
     * sent with any request.
     */
    private String lpn;
    private TextView tv_month_score, tv_vehicle_number,
            tv_score_text, tv_score_arrow, tv_score_diff_value;
    private TextView tv_score_value, tv_user_score_value, tv_operating_score_value
            , tv_wheel_score_value, tv_comprehensive_score_value;
    private TextView tv_one_day, tv_first_date, tv_second_date, tv_third_date, tv_forth_date, tv_fifth_date,
            tv_sixth_date, tv_seventh_date, tv_first_week, tv_second_week, tv_third_week
            , tv_forth_week, tv_fifth_week;
    private TextView tv_user_vehicle_count, tv_user_month, tv_user_days , tv_user_english_vehicle_count ,tv_english_user_days;
    private TextView  tv_user_percent_motorcade, tv_user_percent_title
            , tv_user_percent_industry_average, tv_user_grade_value;
    private TextView tv_month_operating_cost, tv_fuel_per_hundred_title, tv_fuel_per_hundred_m
            , tv_deviation_title
            , tv_deviation_motorcade, tv_deviation_industry_average, tv_subtract_fuel_title, tv_subtract_fuel_motorcade
            , tv_subtract_fuel_industry_average, tv_scrap_title, tv_scrap_motorcade, tv_operating_grade_value
            , tv_scrap_industry_average, tv_mohaobi_title, tv_mohaobi_motorcade, tv_mohaobi_industry_average;
    private TextView tv_wheel_alarm_motorcade, tv_wheel_alarm_title, tv_wheel_alarm_industry_average
            , tv_wheel_alarm_grade_value;
    private TextView tv_tab_user_pacent, tv_tab_operating_cost,
            tv_tab_wheel_alarm;
    private ImageView iv_user_grade_left, iv_user_grade_right;
    private ImageView iv_wheel_alarm_rating_grade_left
            , iv_wheel_alarm_rating_grade_right;
    private ImageView iv_opetating_grade_left
            , iv_opetating_grade_right;
    /**
     * Industry average score parsed from motorcadeScore.avgPoints; request compares it with the
     * vehicle's score to pick the higher, lower or equal text and the rounded gap.
     */
    private double scoreAverage;
    private View ll_tab_user_percent, v_line_user_percent,
            ll_tab_operating_cost, v_line_operating_cost,
            ll_tab_wheel_alarm, v_line_wheel_alarm;
    private View include_tab_operating_cost_motorcade, include_tab_user_percent_motorcade, include_tab_wheel_alarm_motorcade;
    private ProgressBar pb_first, pb_second, pb_third, pb_forth, pb_fifth, pb_sixth, pb_seventh;
    /**
     * Score gauges for utilization, cost, wheel and overall score. request passes each one the
     * parsed float score, or -1 when the server left that score empty.
     */
    private ScoreView sv_user_percent, sv_operating_cost, sv_wheel_alarm, sv_comprehensive_score;
    private View ll_chinese_one,ll_chinese_two, ll_english_one, ll_english_two;
    /**
     * hellocharts views: chart_tire_alarm is fed by generateData from valuesAlarm, and
     * chart_wheel_num by generateDataWheelNum from valuesWheelNum.
     */
    private PieChartView chart_tire_alarm, chart_wheel_num;
    /**
     * MPAndroidChart views configured once in initPieChart; initPieTireData and initPieWheelData
     * give them data or swap them for a no-data placeholder.
     */
    private PieChart pieChartTire, pieChartWheel;
    /**
     * Current hellocharts data for the tire alarm chart, rebuilt on every generateData call. The
     * flags below drive labels, selection and slice spacing in toggleLabels and generateData;
     * hasLabelsAlarm flips on each toggleLabels call, so the first call after start turns labels
     * on.
     */
    private PieChartData alarm_pieCharData;
    private boolean hasLabelsAlarm = false;
    private boolean hasLabelsOutsideAlarm = false;
    private boolean isExplodedAlarm = false;
    private boolean hasLabelForSelectedAlarm = false;

    /**
     * Same role as the alarm chart state above, for the tpms versus warning chart.
     * generateDataWheelNum always enables labels whatever hasLabelsWheelNum holds.
     */
    private PieChartData wheel_num_pieCharData;
    private boolean hasLabelsWheelNum = false;
    private boolean hasLabelsOutsideWheelNum = false;
    private boolean isExplodedWheelNum = false;
    private boolean hasLabelForSelectedWheelNum = false;

    /**
     * Seven mileage values, one per alarm type 1 to 7 in that order, appended by initAlarm; a type
     * missing from the details contributes 0. The slice color index in generateData is the
     * position in this list, so color follows type.
     */
    List<Float> valuesAlarm = new ArrayList<Float>();
    /**
     * tpms count followed by warning count, appended in requestWheelAlarm before initWheelNum;
     * generateDataWheelNum treats index 0 as tpms and every later index as warnings.
     */
    List<Float> valuesWheelNum = new ArrayList<Float>();
    /**
     * Result of the wheel alarm request, assigned even when null; initPieWheelData reads its
     * counts for the slices and generateDataWheelNum reads them for the slice labels.
     */
    private WheelAlarm wheelAlarm;
    HashMap<String, Integer> hashMap = new HashMap<>();
    ArrayList<UserPercentSon> userPercentSons = new ArrayList<>();

    /**
     * Per-day utilization entries for the month, each with a yyyy-MM-dd time string and an integer
     * percent value. requestUserPercent replaces the whole list and setWeekTab reads it seven
     * entries at a time.
     */
    ArrayList<DateValue> dateValues = new ArrayList<DateValue>();
    /**
     * Alarm details by type, pointing at wheelAlarm.details after the wheel alarm request.
     * initPieTireData reverses this list in place, so the same list object held by wheelAlarm
     * changes order too.
     */
    ArrayList<WheelAlarmSon> wheelAlarmSons = new ArrayList<>();
    /**
     * Overall score result, set in request before the three follow-up requests start; their
     * callbacks read its industry average fields and show placeholders when it is null.
     */
    private MotorcadeScore motorcadeScore;

    /**
     * Raw "scoreMonth" extra. ymdScoreMonth is the same date re-formatted by ymdFormat, and it is
     * the month string sent with all four requests.
     */
    private String scoreMonth;
    private String ymdScoreMonth;
    /**
     * Parsing and then formatting with this pattern normalizes date text: lenient parsing accepts
     * single-digit month or day and ignores trailing text such as a time part, and formatting
     * writes a zero-padded day string, so dates from different sources compare equal as strings.
     */
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Month-day pattern for the short date labels under each day bar in the utilization week view.
     */
    SimpleDateFormat mdFormat = new SimpleDateFormat("MM-dd");
    /**
     * 1-based month: Date.getMonth is 0-based, so 0 becomes 1. Being static, it is shared by every
     * instance and keeps its last value when initView cannot parse the extra. request overwrites
     * it from the server's scoreMonth, and requestUserPercent shows it in the Chinese layout.
     */
    private static int currentMonth;
    /**
     * Vehicle id from the "vehicleId" extra, passed unchanged together with the month to all four
     * requests.
     */
    private String vehicleId;
    /**
     * Slice sizes and labels for pieChartTire, built in initPieTireData with one element per
     * detail in the reversed detail order.
     */
    private float[] pieTireData;
    private String[] pieTireLabel;
    private Calendar calendar;
    private TextView tv_tv_fuel_per_hundred_avg;
    /**
     * Industry average utilization as a rounded whole percent, written by request and
     * requestUserPercent when avgUtilization is at most 1. setUserPercent paints a day bar yellow
     * when its value is below this and blue otherwise; with the initial 0, every non-negative
     * value is blue.
     */
    private int avgU;
    /**
     * Placeholders shown in place of pieChartTire and pieChartWheel when there is nothing to draw.
     */
    private View ll_no_data_info_tire, ll_no_data_info;
    /**
     * Slice colors for pieChartTire, cleared and refilled in initPieTireData so entry i always
     * gets the color of detail i's type.
     */
    private ArrayList<Integer> colors = new ArrayList<>();

    @Override
    public void initView() {
        // The layout has to be set before any findViewById below, or the lookups find nothing.
        setContentView(R.layout.activity_vehicle_score_detail);
        // All three extras are read without defaults; a missing scoreMonth makes both parse
        // attempts in this method fail.
        scoreMonth = getIntent().getStringExtra("scoreMonth");
        vehicleId = getIntent().getStringExtra("vehicleId");
        lpn = getIntent().getStringExtra("pidValue");
        // Sets currentMonth early so it has a value before the score response arrives. Any
        // exception, a null or unparsable extra included, is ignored and currentMonth keeps what
        // it held.
        try {
            Date stringToDate = ymdFormat.parse(scoreMonth);
            int month = stringToDate.getMonth();
            currentMonth = month + 1;
        } catch (Exception e) {
        }
        // These views come from the activity layout directly; the ones further down are looked up
        // through the include roots, so each tab's ids resolve inside its own included layout.
        ll_no_data_info_tire = findViewById(R.id.ll_no_data_info_tire);
        ll_no_data_info = findViewById(R.id.ll_no_data_info);
        tv_month_score = (TextView) findViewById(R.id.tv_month_score);
        tv_score_value = (TextView) findViewById(R.id.tv_score_value);
        tv_vehicle_number = (TextView) findViewById(R.id.tv_vehicle_number);
        tv_score_text = (TextView) findViewById(R.id.tv_score_text);
        tv_score_arrow = (TextView) findViewById(R.id.tv_score_arrow);
        tv_score_diff_value = (TextView) findViewById(R.id.tv_score_diff_value);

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



        // Utilization tab views: vehicle and industry percentages, seven day bars with date
        // labels, five week buttons and the language-dependent summary rows.
        tv_user_percent_motorcade = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_percent_motorcade);

        tv_user_percent_title = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_percent_title);
        tv_user_percent_industry_average = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_percent_industry_average);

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


        ll_chinese_one = include_tab_user_percent_motorcade.findViewById(R.id.ll_chinese_one);
        tv_user_vehicle_count = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_vehicle_count);
        tv_user_month = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_month);
        tv_user_days = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_days);

        tv_user_grade_value = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_grade_value);
        iv_user_grade_left = (ImageView) include_tab_user_percent_motorcade.findViewById(R.id.iv_user_grade_left);
        iv_user_grade_right = (ImageView) include_tab_user_percent_motorcade.findViewById(R.id.iv_user_grade_right);
        tv_one_day = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_one_day);


        ll_chinese_one = include_tab_user_percent_motorcade.findViewById(R.id.ll_chinese_one);
        ll_chinese_two = include_tab_user_percent_motorcade.findViewById(R.id.ll_chinese_two);
        ll_english_one = include_tab_user_percent_motorcade.findViewById(R.id.ll_english_one);
        ll_english_two = include_tab_user_percent_motorcade.findViewById(R.id.ll_english_two);

        tv_user_english_vehicle_count = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_english_vehicle_count);
        tv_english_user_days = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_english_user_days);



        // Static labels are set once here. The second summary rows are switched per language in
        // requestUserPercent when data arrives.
        tv_one_day.setText(getString(R.string.one_day_100) + "100%");
        tv_user_percent_title.setText(R.string.the_vehicle);
        // The first Chinese summary row is always hidden; only the second Chinese and English rows
        // are toggled later.
        ll_chinese_one.setVisibility(View.GONE);

        tv_month_operating_cost = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_month_operating_cost);
        tv_fuel_per_hundred_title = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_fuel_per_hundred_title);
        tv_fuel_per_hundred_m = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_fuel_per_hundred_m);
        tv_tv_fuel_per_hundred_avg = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_tv_fuel_per_hundred_avg);
        tv_deviation_motorcade = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_deviation_motorcade);
        tv_deviation_title = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_deviation_title);
        tv_deviation_industry_average =
                (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_deviation_industry_average);
        tv_subtract_fuel_title = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_subtract_fuel_title);
        tv_subtract_fuel_motorcade = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_subtract_fuel_motorcade);
        tv_subtract_fuel_industry_average = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id
                .tv_subtract_fuel_industry_average);
        tv_scrap_motorcade = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_scrap_motorcade);
        tv_scrap_title = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_scrap_title);

        tv_scrap_industry_average = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_scrap_industry_average);
        tv_mohaobi_motorcade = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_mohaobi_motorcade);
        tv_mohaobi_title = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_mohaobi_title);
        tv_mohaobi_industry_average = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_mohaobi_industry_average);
        iv_opetating_grade_left = (ImageView) include_tab_operating_cost_motorcade.findViewById(R.id.iv_opetating_grade_left);
        iv_opetating_grade_right = (ImageView) include_tab_operating_cost_motorcade.findViewById(R.id.iv_opetating_grade_right);
        tv_operating_grade_value = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_operating_grade_value);
        // Every operating cost row and the wheel alarm row are titled with the_vehicle, because
        // each row sets this vehicle's figure beside the industry average.
        tv_fuel_per_hundred_title.setText(R.string.the_vehicle);
        tv_deviation_title.setText(R.string.the_vehicle);
        tv_subtract_fuel_title.setText(R.string.the_vehicle);
        tv_scrap_title.setText(R.string.the_vehicle);
        tv_mohaobi_title.setText(R.string.the_vehicle);
        tv_wheel_alarm_motorcade = (TextView) include_tab_wheel_alarm_motorcade.findViewById(R.id.tv_wheel_alarm_motorcade);
        tv_wheel_alarm_title = (TextView) include_tab_wheel_alarm_motorcade.findViewById(R.id.tv_wheel_alarm_title);
        tv_wheel_alarm_industry_average =
                (TextView) include_tab_wheel_alarm_motorcade.findViewById(R.id.tv_wheel_alarm_industry_average);
        tv_wheel_alarm_grade_value = (TextView) include_tab_wheel_alarm_motorcade.findViewById(R.id.tv_wheel_alarm_grade_value);
        iv_wheel_alarm_rating_grade_left =
                (ImageView) include_tab_wheel_alarm_motorcade.findViewById(R.id.iv_wheel_alarm_rating_grade_left);
        iv_wheel_alarm_rating_grade_right =
                (ImageView) include_tab_wheel_alarm_motorcade.findViewById(R.id.iv_wheel_alarm_rating_grade_right);
        chart_tire_alarm = (PieChartView) include_tab_wheel_alarm_motorcade.findViewById(R.id.chart_tire_alarm);
        chart_wheel_num = (PieChartView) include_tab_wheel_alarm_motorcade.findViewById(R.id.chart_wheel_num);
        tv_wheel_alarm_title.setText(R.string.the_vehicle);


        // initPieChart dereferences both charts, so it has to run after they are found.
        pieChartTire = findViewById(R.id.pieChartTire);
        pieChartWheel = findViewById(R.id.pieChartWheel);
        initPieChart();




        tv_tab_user_pacent = (TextView) findViewById(R.id.tv_tab_user_pacent);
        tv_tab_operating_cost = (TextView) findViewById(R.id.tv_tab_operating_cost);
        tv_tab_wheel_alarm = (TextView) findViewById(R.id.tv_tab_wheel_alarm);


        // Listeners are registered before any data arrives; setTab(1) shows the utilization tab
        // and hides the other two includes.
        tv_vehicle_number.setText(lpn);
        setListener();

        setTab(1);
        // ymdScoreMonth is the normalized form of the extra. If parsing throws, request is never
        // called, so no loading dialog appears and all views keep their layout text.
        try {
            ymdScoreMonth = ymdFormat.format(ymdFormat.parse(scoreMonth));
            request(ymdScoreMonth, vehicleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives both MPAndroidChart pies the same look: slice values shown as percentages of the chart
     * total, black entry labels, no description, center text or hole, and no touch rotation. The
     * no-data text appears only while a chart has no data set.
     */
    private void  initPieChart() {
        pieChartTire.setUsePercentValues(true);
        pieChartTire.setDrawEntryLabels(true);
        pieChartTire.setEntryLabelColor(Color.BLACK);
        pieChartTire.getDescription().setEnabled(false);
        pieChartTire.setDrawCenterText(false);
        pieChartTire.setDrawHoleEnabled(false);
        pieChartTire.setRotationEnabled(false);
        pieChartTire.setNoDataText(getString(R.string.no_data_tip));
        // Extra offsets leave room for the labels and value lines drawn outside the slices;
        // pieChartWheel gets the same values.
        pieChartTire.setExtraOffsets(5,10,5,5);
        pieChartTire.setEntryLabelTextSize(11);
        Legend legend = pieChartTire.getLegend();
        legend.setTextSize(13);

        pieChartWheel.setUsePercentValues(true);
        pieChartWheel.setDrawEntryLabels(true);
        pieChartWheel.setEntryLabelColor(Color.BLACK);
        pieChartWheel.getDescription().setEnabled(false);
        pieChartWheel.setDrawCenterText(false);
        pieChartWheel.setDrawHoleEnabled(false);
        pieChartWheel.setRotationEnabled(false);
        pieChartWheel.setNoDataText(getString(R.string.no_data_tip));
        pieChartWheel.setExtraOffsets(5,10,5,5);
        pieChartWheel.setEntryLabelTextSize(11);
        Legend legend1 = pieChartWheel.getLegend();
        legend1.setTextSize(13);


    }

    /**
     * Builds pieChartTire from wheelAlarmSons: each detail becomes one slice whose size is its
     * miles value, labelled by generaTireTypeName and colored by TireAlarmType. With percent
     * values on, details of 300 and 100 miles show 75% and 25%.
     */
    private void initPieTireData() {
        // An empty detail list hides the chart and shows ll_no_data_info_tire, so a chart built
        // from earlier data does not stay visible.
        if (wheelAlarmSons.size() == 0) {
            pieChartTire.setVisibility(View.GONE);
            ll_no_data_info_tire.setVisibility(View.VISIBLE);
            return;
        }
        pieChartTire.setVisibility(View.VISIBLE);
        ll_no_data_info_tire.setVisibility(View.GONE);
        // The reversal happens after initAlarm has already read the list in server order, and it
        // reorders wheelAlarm.details itself because the list is shared.
        Collections.reverse(wheelAlarmSons);
        int size = wheelAlarmSons.size();
        pieTireData = new float[size];
        pieTireLabel = new String[size];
        colors.clear();
        for (int i = 0; i < size; i++) {
            pieTireData[i] = Float.valueOf(wheelAlarmSons.get(i).miles);
            pieTireLabel[i] = generaTireTypeName(wheelAlarmSons.get(i).type);
            // The parsed type code picks a TireAlarmType pie color; the data, label and color
            // lists stay parallel by index i.
            colors.add(TireAlarmType.matchType(Integer.parseInt(wheelAlarmSons.get(i).type)).getPieColor());
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            entries.add(new PieEntry(pieTireData[i], pieTireLabel[i]));
        }
        // No data set label is given, so the legend shows only entry labels. Values and entry
        // names are drawn outside the slices with value lines in the slice color.
        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(2);
        dataSet.setSelectionShift(5);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setUsingSliceColorAsValueLineColor(true);
        // resetColors drops the library's default color before setColors installs the per-type
        // list, so slice i uses colors.get(i).
        dataSet.resetColors();
        dataSet.setColors(colors);
        PieData pieData = new PieData(dataSet);
        // PercentFormatter adds a percent sign to the percentages that setUsePercentValues makes
        // the chart compute.
        pieData.setValueFormatter(new PercentFormatter(pieChartTire));
        pieData.setValueTextSize(12);
        pieData.setValueTextColor(Color.BLACK);
        pieChartTire.setData(pieData);
        pieChartTire.invalidate();

    }

    /**
     * Builds pieChartWheel from wheelAlarm's tpms and warning counts; each slice carries a custom
     * text of its percent plus its count, built from generalPercenVal and the ge string.
     */
    private void initPieWheelData() {
        if (wheelAlarm == null) {
            pieChartWheel.setVisibility(View.GONE);
            ll_no_data_info.setVisibility(View.VISIBLE);
            return;
        }
        // With both counts at zero every slice would be empty and the percent base zero, so the
        // placeholder is shown instead.
        if (wheelAlarm.warningNumber == 0 && wheelAlarm.tpmsNumber ==0) {
            pieChartWheel.setVisibility(View.GONE);
            ll_no_data_info.setVisibility(View.VISIBLE);
            return;
        }
        pieChartWheel.setVisibility(View.VISIBLE);
        ll_no_data_info.setVisibility(View.GONE);
        // Index 0 is tpms and index 1 is warnings, matching pieWheelLabel and the order
        // generateDataWheelNum assumes.
        float[] pieWheelData = {wheelAlarm.tpmsNumber,wheelAlarm.warningNumber};
        String[] pieWheelLabel = {getString(R.string.wheel_value1), getString(R.string.wheel_value2)};
        int size = pieWheelData.length;
        ArrayList<PieEntry> entries1 = new ArrayList<>();
        // Sum of the two counts, the denominator for each slice's percent text.
        float sumVal = wheelAlarm.tpmsNumber + wheelAlarm.warningNumber;
        for (int i = 0; i <size; i++) {
            PieEntry pieEntry = new PieEntry(pieWheelData[i], pieWheelLabel[i]);
            // Worked example: tpms 3 and warnings 1 give sumVal 4, so the texts are 75.00% and
            // 25.00%, each followed by the count and the ge string in parentheses.
            String percentY = generalPercenVal(pieWheelData[i],sumVal) + "(" + (int) pieWheelData[i] + getString(R.string.ge) + ")";
            pieEntry.setShowValue(percentY);
            entries1.add(pieEntry);
        }
        PieDataSet dataSet1 = new PieDataSet(entries1, null);
        dataSet1.setDrawIcons(false);
        dataSet1.setDrawShowValues(true);
        dataSet1.setDrawValues(true);
        dataSet1.setSliceSpace(2);
        dataSet1.setSelectionShift(5);
        dataSet1.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // Slice i takes colors1 entry i, so tpms uses pickColor(0) and warnings pickColor(3), the
        // same colors generateDataWheelNum gives the hellocharts version.
        ArrayList<Integer> colors1 = new ArrayList<>();
        colors1.add(ChartUtils.pickColor(0));
        colors1.add(ChartUtils.pickColor(3));
        colors1.add(Color.rgb(207,248,246));
        colors1.add(Color.rgb(136,180,187));
        colors1.add(Color.rgb(254,247,120));
        colors1.add(Color.rgb(149,165,124));
        colors1.add(Color.rgb(217,184,162));
        dataSet1.setColors(colors1);
        PieData pieData1 = new PieData(dataSet1);
        pieData1.setValueFormatter(new PercentFormatter(pieChartTire));
        pieData1.setValueTextSize(12);
        pieData1.setValueTextColor(Color.BLACK);
        pieChartWheel.setData(pieData1);
        // Clears any highlighted slice before redrawing with the new data.
        pieChartWheel.highlightValues(null);
        pieChartWheel.invalidate();
    }

    /**
     * Returns numData as a share of sumData with two decimals and a percent sign; 1 of 3 gives
     * 33.33%. sumData must be non-zero; initPieWheelData returns before calling this when both
     * counts are zero.
     */
    private String generalPercenVal(float numData, float sumData) {
        DecimalFormat df2 = new DecimalFormat("0.00");
        return df2.format(numData / sumData * 100) + "%";
    }

    /**
     * The activity listens on the three tab rows and the five week buttons; onClick dispatches by
     * view id.
     */
    private void setListener() {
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
     * Maps the alarm type codes "1" to "7" to their display strings, the same seven codes
     * initAlarm orders by. Any other code, null included, yields a null label.
     */
    private String generaTireTypeName(String type) {
        if ("1".equals(type)) {
            return getString(R.string.normal);
        } else if ("2".equals(type)) {
            return getString(R.string.alarm_value2);
        } else if ("3".equals(type)) {
            return getString(R.string.alarm_value3);
        } else if ("4".equals(type)) {
            return getString(R.string.alarm_value4);
        } else if ("5".equals(type)) {
            return getString(R.string.alarm_value5);
        } else if ("6".equals(type)) {
            return getString(R.string.alarm_value6);
        } else if ("7".equals(type)) {
            return getString(R.string.alarm_value7);
        } else {
            return null;
        }
    }

    @Override
    public void refreshData() {
    }

    /**
     * Sets the screen title in the top bar view that BaseActivity provides.
     */
    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.vehicle_score_detail);
    }

    /**
     * Loads the overall score for the month and vehicle. On status 200 it stores the result,
     * starts the three tab requests, and then fills the header, grade badges, four gauges and
     * industry averages. Other statuses go to Global.messageTip, and a null model shows a toast.
     */
    private void request(String ymdScoreMonth, String vehicleId) {
        // Shown before the asynchronous call so the screen is covered while the first response is
        // pending.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new MotorcadeScoreParam(MyApplication.classCode, ymdScoreMonth, vehicleId)
                .setHttpListener(new HttpListener<MotorcadeScoreModel>() {
                    @Override
                    public void onSuccess(final MotorcadeScoreModel mMotorcadeScoreModel, Response<MotorcadeScoreModel> response) {
                        if (mMotorcadeScoreModel != null) {
                            if (mMotorcadeScoreModel.status == 200) {
                                motorcadeScore = mMotorcadeScoreModel.result;
                                // The tab requests start before the null check below, so the tabs
                                // still load when the score result is empty; motorcadeScore is
                                // already assigned when their callbacks read it.
                                requestUserPercent(ymdScoreMonth, vehicleId);
                                requestOperating(ymdScoreMonth, vehicleId);
                                requestWheelAlarm(ymdScoreMonth, vehicleId);
                                // Returning here skips the dismiss at the end of this callback, so
                                // the dialog then closes only when requestUserPercent's callback
                                // dismisses it.
                                if (motorcadeScore == null) return;
                                // Grades and the month title are filled only when the server sent
                                // a month string. A ParseException skips the whole grading block,
                                // but the score views below are still filled.
                                if (!StringUtil.isEmpty(motorcadeScore.scoreMonth)) {
                                    try {
                                        Date stringToDate = ymdFormat.parse(motorcadeScore.scoreMonth);
                                        int month = stringToDate.getMonth();
                                        currentMonth = month + 1;
                                        // Chinese text puts the month number before month_score2;
                                        // other languages show the month name from DateUtil.
                                        if (MyApplication.isChinese) {
                                            tv_month_score.setText(currentMonth + getString(R.string.month_score2));
                                        } else {
                                            tv_month_score.setText(DateUtil.getEnglishMonth(currentMonth));
                                        }
                                        // Global.getGrade turns the numeric score into a grade
                                        // string. Grades equal to rating_num1, 2 or 3 get the
                                        // matching icon on both sides, any other grade gets the
                                        // num4 icon, and an empty score shows rating5 with the
                                        // num5 icon. The cost and wheel blocks below follow the
                                        // same rule.
                                        if (!StringUtil.isEmpty(motorcadeScore.utilization)) {
                                            String grade = Global.getGrade(Double.valueOf(motorcadeScore.utilization));
                                            tv_user_grade_value.setText(grade);
                                            if (getString(R.string.rating_num1).equals(grade)) {
                                                iv_user_grade_left.setBackgroundResource(R.drawable.rating_num1_icon);
                                                iv_user_grade_right.setBackgroundResource(R.drawable.rating_num1_icon);
                                            } else if (getString(R.string.rating_num2).equals(grade)) {
                                                iv_user_grade_left.setBackgroundResource(R.drawable.rating_num2_icon);
                                                iv_user_grade_right.setBackgroundResource(R.drawable.rating_num2_icon);
                                            } else if (getString(R.string.rating_num3).equals(grade)) {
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
                                        if (!StringUtil.isEmpty(motorcadeScore.costs)) {
                                            String grade = Global.getGrade(Double.valueOf(motorcadeScore.costs));
                                            tv_operating_grade_value.setText(grade);
                                            if (getString(R.string.rating_num1).equals(grade)) {
                                                iv_opetating_grade_left.setBackgroundResource(R.drawable.rating_num1_icon);
                                                iv_opetating_grade_right.setBackgroundResource(R.drawable.rating_num1_icon);
                                            } else if (getString(R.string.rating_num2).equals(grade)) {
                                                iv_opetating_grade_left.setBackgroundResource(R.drawable.rating_num2_icon);
                                                iv_opetating_grade_right.setBackgroundResource(R.drawable.rating_num2_icon);
                                            } else if (getString(R.string.rating_num3).equals(grade)) {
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

                                        if (!StringUtil.isEmpty(motorcadeScore.wheel)) {
                                            String grade = Global.getGrade(Double.valueOf(motorcadeScore.wheel));
                                            tv_wheel_alarm_grade_value.setText(grade);

                                            if (getString(R.string.rating_num1).equals(grade)) {
                                                iv_wheel_alarm_rating_grade_left.setBackgroundResource(R.drawable.rating_num1_icon);
                                                iv_wheel_alarm_rating_grade_right.setBackgroundResource(R.drawable.rating_num1_icon);
                                            } else if (getString(R.string.rating_num2).equals(grade)) {
                                                iv_wheel_alarm_rating_grade_left.setBackgroundResource(R.drawable.rating_num2_icon);
                                                iv_wheel_alarm_rating_grade_right.setBackgroundResource(R.drawable.rating_num2_icon);
                                            } else if (getString(R.string.rating_num3).equals(grade)) {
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

                                // Shown before the comparison below, so the number appears even
                                // when avgPoints is missing.
                                tv_score_value.setText(StringUtil.getInt(motorcadeScore.score) + "");

                                // The comparison runs only when both score and average are
                                // present; otherwise the text, arrow and difference views keep
                                // their layout text.
                                if (!StringUtil.isEmpty(motorcadeScore.score) && !StringUtil.isEmpty(motorcadeScore.avgPoints)) {
                                    double score = Double.valueOf(motorcadeScore.score);
                                    scoreAverage = Double.valueOf(motorcadeScore.avgPoints);
                                    BigDecimal score1 = new BigDecimal(score);
                                    BigDecimal scoreAverage1 = new BigDecimal(scoreAverage);
                                    if (score > scoreAverage) {
                                        tv_score_text.setText(R.string.score_high);
                                        tv_score_arrow.setText("\u2191");
                                        // The difference is rounded half up to a whole number: a
                                        // score of 85.7 against an average of 80 gives 5.7, shown
                                        // as 6. The lower branch subtracts the other way round, so
                                        // the number shown is never negative.
                                        int i = score1.subtract(scoreAverage1).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                        tv_score_diff_value.setText(i + "");

                                    } else if (score < scoreAverage) {
                                        tv_score_text.setText(R.string.score_low);
                                        tv_score_arrow.setText("\u2193");
                                        int i = scoreAverage1.subtract(score1).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                        tv_score_diff_value.setText(i + "");
                                    } else {
                                        // Equal scores clear both the arrow and the difference.
                                        tv_score_text.setText(R.string.score_equality);
                                        tv_score_arrow.setText("");
                                        tv_score_diff_value.setText("");
                                    }
                                }

                                // Each gauge gets its float score and a whole-number label from
                                // StringUtil.getInt; an empty score gives the gauge -1 and the
                                // label rating5.
                                if (!StringUtil.isEmpty(motorcadeScore.utilization)) {
                                    float utilization = Float.valueOf(motorcadeScore.utilization);
                                    sv_user_percent.setScore(utilization);
                                    int intUtilization = StringUtil.getInt(motorcadeScore.utilization);
                                    tv_user_score_value.setText(intUtilization + "");
                                } else {
                                    sv_user_percent.setScore(-1);
                                    tv_user_score_value.setText(R.string.rating5);
                                }
                                if (!StringUtil.isEmpty(motorcadeScore.costs)) {
                                    float costs = Float.valueOf(motorcadeScore.costs);
                                    sv_operating_cost.setScore(costs);
                                    int intCost = StringUtil.getInt(motorcadeScore.costs);
                                    tv_operating_score_value.setText(intCost + "");
                                } else {
                                    sv_operating_cost.setScore(-1);
                                    tv_operating_score_value.setText(R.string.rating5);
                                }
                                if (!StringUtil.isEmpty(motorcadeScore.wheel)) {
                                    float wheel = Float.valueOf(motorcadeScore.wheel);
                                    sv_wheel_alarm.setScore(wheel);
                                    int intWheel = StringUtil.getInt(motorcadeScore.wheel);
                                    tv_wheel_score_value.setText(intWheel + "");
                                } else {
                                    sv_wheel_alarm.setScore(-1);
                                    tv_wheel_score_value.setText(R.string.rating5);
                                }
                                if (!StringUtil.isEmpty(motorcadeScore.score)) {
                                    float score = Float.valueOf(motorcadeScore.score);
                                    sv_comprehensive_score.setScore(score);
                                    int intScore = StringUtil.getInt(motorcadeScore.score);
                                    tv_comprehensive_score_value.setText(intScore + "");
                                } else {
                                    sv_comprehensive_score.setScore(-1);
                                    tv_comprehensive_score_value.setText(R.string.rating5);
                                }

                                // With no braces, the first else belongs to the language check and
                                // the second else to the emptiness check. Chinese text uses fixed
                                // L/100km, L and km/mm units, while other languages convert value
                                // and unit through UnitUtil. requestOperating writes these same
                                // industry average views, so whichever callback runs last decides
                                // the text.
                                if (motorcadeScore == null ||
                                        StringUtil.isEmpty(motorcadeScore
                                                .avgHundredKilometersFuel))
                                    if (MyApplication.isChinese) {
                                        tv_tv_fuel_per_hundred_avg.setText("--L/100km");
                                    } else {
                                        tv_tv_fuel_per_hundred_avg.setText("--" + UnitUtil.getFuelComsumptionUnit(VehicleScoreDetailActivity.this));
                                    }
                                else{
                                    if (MyApplication.isChinese) {
                                        tv_tv_fuel_per_hundred_avg.setText(motorcadeScore.avgHundredKilometersFuel
                                                + "L/100km");
                                    } else {
                                        tv_tv_fuel_per_hundred_avg.setText(UnitUtil
                                                .getFuelComsumptionValue(motorcadeScore.avgHundredKilometersFuel, VehicleScoreDetailActivity.this) + UnitUtil.getFuelComsumptionUnit(VehicleScoreDetailActivity.this));
                                    }
                                }
                                if (motorcadeScore == null ||
                                        StringUtil.isEmpty(motorcadeScore
                                                .avgRefuelingDeviation))
                                    if (MyApplication.isChinese) {
                                        tv_deviation_industry_average.setText("--" + "L");
                                    } else {
                                        tv_deviation_industry_average.setText("--" + UnitUtil.getVolumeUnit(VehicleScoreDetailActivity.this));
                                    }
                                else{
                                    if (MyApplication.isChinese) {
                                        tv_deviation_industry_average.setText(motorcadeScore.avgRefuelingDeviation + "L");
                                    } else {
                                        tv_deviation_industry_average.setText(UnitUtil.getVolumeValue(motorcadeScore.avgRefuelingDeviation, VehicleScoreDetailActivity.this) + UnitUtil.getVolumeUnit(VehicleScoreDetailActivity.this));
                                    }

                                }

                                if (motorcadeScore == null ||
                                        StringUtil.isEmpty(motorcadeScore
                                                .avgOilDemand))
                                    if (MyApplication.isChinese) {
                                        tv_subtract_fuel_industry_average.setText("--" + "L");
                                    } else {
                                        tv_subtract_fuel_industry_average.setText("--" + UnitUtil.getVolumeUnit(VehicleScoreDetailActivity.this));
                                    }
                                else { if (MyApplication.isChinese) {
                                    tv_subtract_fuel_industry_average.setText(motorcadeScore
                                            .avgOilDemand + "L");
                                } else {
                                    tv_subtract_fuel_industry_average.setText(UnitUtil
                                            .getVolumeValue(motorcadeScore.avgOilDemand,
                                                    VehicleScoreDetailActivity.this
                                            ) + UnitUtil.getVolumeUnit(VehicleScoreDetailActivity
                                            .this));
                                }
                                }

                                // Scrap mileage is shown per tire: the mileage unit followed by a
                                // slash and the tiao string.
                                if (motorcadeScore == null ||
                                        StringUtil.isEmpty(motorcadeScore
                                                .avgScrapTireMileage)){
                                        if (MyApplication.isChinese) {
                                            tv_scrap_industry_average.setText("--" + getString
                                                    (R.string.gongli)
                                                    + "/" + getString(R.string.tiao));
                                        } else {
                                            tv_scrap_industry_average.setText("--" + UnitUtil
                                                    .getMileageUnit(VehicleScoreDetailActivity.this)
                                                    + "/" + getString(R.string.tiao));
                                        }
                                }
                                 else{
                                        if (MyApplication.isChinese) {
                                            tv_scrap_industry_average.setText(motorcadeScore
                                                    .avgScrapTireMileage + getString(R.string
                                                    .gongli) + "/" + getString(R.string.tiao));
                                        } else {
                                            tv_scrap_industry_average.setText(UnitUtil
                                                    .getMileageValue(motorcadeScore
                                                            .avgScrapTireMileage, VehicleScoreDetailActivity
                                                            .this)
                                                    + UnitUtil.getMileageUnit
                                                    (VehicleScoreDetailActivity.this) + "/" +
                                                    getString(R.string.tiao));
                                        }
                                }


                                if (motorcadeScore == null ||
                                        StringUtil.isEmpty(motorcadeScore
                                                .avgMileageWearRate))
                                    if (MyApplication.isChinese) {
                                        tv_mohaobi_industry_average.setText("--" + "km/mm");
                                    } else {
                                        tv_mohaobi_industry_average.setText("--" + UnitUtil.getAbrasionUnit(VehicleScoreDetailActivity.this));
                                    }
                                else{
                                    if (MyApplication.isChinese) {
                                        tv_mohaobi_industry_average.setText(motorcadeScore.avgMileageWearRate + "km/mm");
                                    } else {
                                        tv_mohaobi_industry_average.setText(UnitUtil.getAbrasionValue
                                                (motorcadeScore.avgMileageWearRate, VehicleScoreDetailActivity.this) + UnitUtil.getAbrasionUnit(VehicleScoreDetailActivity.this));
                                    }
                                }


                                // Industry average utilization is a ratio. Above 1 it shows 100%
                                // and avgU is not updated; otherwise it is multiplied by 100 and
                                // rounded half up, so 0.625 becomes 63% and avgU takes that
                                // number.
                                if (motorcadeScore == null ||
                                        StringUtil.isEmpty(motorcadeScore
                                                .avgUtilization))
                                    tv_user_percent_industry_average.setText("--");
                                else {
                                    if (Float.valueOf(motorcadeScore.avgUtilization) > 1) {
                                        tv_user_percent_industry_average.setText("100%");
                                    } else {
                                        // The float is widened to double for BigDecimal, so the
                                        // product may carry extra binary digits, but rounding to
                                        // scale 0 drops them.
                                        BigDecimal avgUtilization = new BigDecimal(Float.parseFloat(motorcadeScore.avgUtilization));
                                        avgU = avgUtilization.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                        tv_user_percent_industry_average.setText(avgUtilization.multiply
                                                (new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue
                                                () + "%");
                                    }
                                }
                                // The industry wheel ratio uses the same capping and rounding;
                                // requestWheelAlarm writes this view again later.
                                if (motorcadeScore == null ||
                                        StringUtil.isEmpty(motorcadeScore.avgWheel))
                                    tv_wheel_alarm_industry_average.setText("--");
                                else {
                                    if (Float.valueOf(motorcadeScore.avgWheel) > 1) {
                                        tv_wheel_alarm_industry_average.setText("100%");
                                    } else {
                                        BigDecimal avgWheel = new BigDecimal(Float.parseFloat(motorcadeScore.avgWheel));
                                        tv_wheel_alarm_industry_average.setText(avgWheel.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "%");
                                    }
                                }
                            }
                            else {
                                // A non-200 status goes to Global.messageTip with the 500 message
                                // type, and no tab request is started.
                                Global.messageTip(VehicleScoreDetailActivity.this, mMotorcadeScoreModel.status,
                                        Global.message500Type);
                            }

                        } else {
                            // A null model shows service_data_exception as a long toast, and no
                            // tab request is started.
                            Toast.makeText(VehicleScoreDetailActivity.this, R.string
                                    .service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        // Reached on every path of this callback except the early return on a null
                        // result.
                        loadingDialog.dismiss();
                    }

                    // Logs the full request URI and the raw response body; the try block keeps an
                    // exception while building either text from escaping the callback.
                    @Override
                    public void onEnd(Response<MotorcadeScoreModel> response) {
                        super.onEnd(response);
                        try {
                            Logger.e("tony", "Vehicle_Score Req:" + response.getRequest()
                                    .createFullUri());
                            Logger.e("tony", "Vehicle_Score Result:" + response
                                    .getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On a network or parsing failure MyHttpExceptHandler reports it and the
                    // dialog is closed; no tab request is started.
                    @Override
                    public void onFailure(HttpException e, Response<MotorcadeScoreModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(VehicleScoreDetailActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        loadingDialog.dismiss();
                    }
                }));
    }

    /**
     * Loads daily utilization for the month. The callback fills the vehicle percentage, the
     * industry percentage and avgU, maps each server day onto dateValues, redraws week 1 and fills
     * the language-specific summary. It dismisses the loading dialog on success, failure or a bad
     * status, but not when the result is null.
     */
    public void requestUserPercent(final String ymdScoreMonth, final String vehicleId) {
        MyApplication.liteHttp.executeAsync(new UserPercentParam(MyApplication.classCode, ymdScoreMonth,
                vehicleId).setHttpListener(new HttpListener<UserPercentModel>() {
            @Override
            public void onSuccess(UserPercentModel userPercentModel, Response<UserPercentModel> response) {
                if (userPercentModel != null) {
                    if (userPercentModel.status == 200) {
                        UserPercent mainModel = userPercentModel.result;
                        if (mainModel == null) return;
                        // Vehicle utilization is a ratio: above 1 it is capped at 100%, otherwise
                        // it is multiplied by 100 and rounded half up, so 0.625 becomes 62.5 and
                        // shows 63%.
                        if (!StringUtil.isEmpty(mainModel.utilization)) {

                            if (Float.valueOf(mainModel.utilization) > 1) {
                                tv_user_percent_motorcade.setText("100%");
                            } else {
                                BigDecimal avgUtilization = new BigDecimal(Float.parseFloat(mainModel.utilization));
                                int vehicleUtilization  = avgUtilization.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                tv_user_percent_motorcade.setText(vehicleUtilization
                                   + "%");
                            }

                        } else
                            tv_user_percent_motorcade.setText("--");

                        // avgU is recomputed here, so it is set before setWeekTab colors the bars
                        // further down in this callback.
                        if (motorcadeScore == null ||
                                StringUtil.isEmpty(motorcadeScore
                                        .avgUtilization))
                            tv_user_percent_industry_average.setText("--");
                        else {
                            if (Float.valueOf(motorcadeScore.avgUtilization) > 1) {
                                tv_user_percent_industry_average.setText("100%");
                            } else {
                                BigDecimal avgUtilization = new BigDecimal(Float.parseFloat(motorcadeScore.avgUtilization));
                                avgU = avgUtilization.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                tv_user_percent_industry_average.setText(avgUtilization.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "%");
                            }
                        }

                        // dateValues is rebuilt for the month. setWeekTab reads positions 0 to 27.
                        dateValues= DateUtil.getDateAndValueMap(ymdScoreMonth);

                        // For each server day, the dateValues entry with the same normalized date
                        // gets that day's utilization as a rounded percent. The inner loop stops
                        // at the first match, and days with no server entry keep the value
                        // DateUtil supplied.
                        if (mainModel != null) {
                            ArrayList<UserPercentSon> details = mainModel.details;
                            for (int i = 0; i < details.size(); i++) {
                                UserPercentSon son = details.get(i);
                                for (int j = 0; j < dateValues.size(); j++) {
                                    DateValue dateValue = dateValues.get(j);
                                    try {
                                        // Both sides are yyyy-MM-dd text, so dsDate is parsed and
                                        // re-formatted to match dateValue.time even when it
                                        // carries a time part or unpadded digits. A parse failure
                                        // is logged and the scan moves to the next entry.
                                        String ymdFormatTime = ymdFormat.format(ymdFormat.parse(son.dsDate));
                                        if (ymdFormatTime.equals(dateValue.time)) {
                                            BigDecimal data = new BigDecimal(Float.parseFloat(son.utilization));
                                            dateValue.value = data.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                            break;
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Redraws week 1 and highlights its button, whichever week was
                            // selected before.
                            setWeekTab(1);
                            // The non-Chinese layout shows only the days text, and only when
                            // vehicleNum is non-empty; the Chinese layout shows currentMonth and
                            // the day count.
                            if (!MyApplication.isChinese){
                                ll_chinese_two.setVisibility(View.GONE);
                                ll_english_two.setVisibility(View.VISIBLE);
                                if (!StringUtil.isEmpty(mainModel.vehicleNum)) {
                                    tv_english_user_days.setText(mainModel.days + "-" + getString(R.string.tian)+" "+getString(R.string.vehicle_lower_averge));
                                }
                            }else {
                                ll_chinese_two.setVisibility(View.VISIBLE);
                                ll_english_two.setVisibility(View.GONE);
                                tv_user_month.setText(currentMonth + "");
                                tv_user_days.setText(mainModel.days + getString(R.string.tian));
                            }
                        }
                    }
                    else {
                        Global.messageTip(VehicleScoreDetailActivity.this, userPercentModel.status,
                                Global.message500Type);
                    }
                } else {
                    Toast.makeText(VehicleScoreDetailActivity.this, R.string
                            .service_data_exception, Toast.LENGTH_LONG).show();
                }
                // Closes the dialog opened by request once utilization has been handled.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<UserPercentModel> response) {
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
                new MyHttpExceptHandler(VehicleScoreDetailActivity.this).handleException(e);
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * Loads operating cost figures. The callback first rewrites the five industry averages from
     * motorcadeScore, then fills this vehicle's monthly cost, fuel per hundred, refuelling
     * deviation, fuel demand, scrap mileage and wear rate.
     */
    private void requestOperating(final String scoreMonth, final String vehicleId) {
        MyApplication.liteHttp.executeAsync(new OperatingCostParam(MyApplication.classCode, scoreMonth, vehicleId)
                .setHttpListener(new HttpListener<OperatingCostModel>() {
                    @Override
                    public void onSuccess(OperatingCostModel operatingCostModel, Response<OperatingCostModel> response) {
                        if (operatingCostModel != null) {
                            if (operatingCostModel.status == 200) {
                                // The first else pairs with the language check and the second with
                                // the emptiness check. Unlike request's version, missing values
                                // show empty text in non-Chinese layouts, and the Chinese fuel
                                // unit comes from the L100km string.
                                if (motorcadeScore == null ||
                                        StringUtil.isEmpty(motorcadeScore
                                                .avgHundredKilometersFuel))
                                    if (MyApplication.isChinese) {
                                        tv_tv_fuel_per_hundred_avg.setText("--" + getString(R.string.L100km));
                                    } else {
                                        tv_tv_fuel_per_hundred_avg.setText("");
                                    }

                                else if (MyApplication.isChinese) {
                                    tv_tv_fuel_per_hundred_avg.setText(motorcadeScore
                                            .avgHundredKilometersFuel + getString(R.string.L100km));
                                } else {
                                    tv_tv_fuel_per_hundred_avg.setText(UnitUtil
                                            .getFuelComsumptionValue(motorcadeScore
                                                            .avgHundredKilometersFuel, VehicleScoreDetailActivity.this)
                                            + UnitUtil.getFuelComsumptionUnit(VehicleScoreDetailActivity.this));
                                }

                                if (motorcadeScore == null ||
                                        StringUtil.isEmpty(motorcadeScore
                                                .avgRefuelingDeviation))
                                    if (MyApplication.isChinese) {
                                        tv_deviation_industry_average.setText("--" + "L");
                                    } else {
                                        tv_deviation_industry_average.setText("");
                                    }

                                else if (MyApplication.isChinese) {
                                    tv_deviation_industry_average.setText(motorcadeScore.avgRefuelingDeviation + "L");
                                } else {
                                    tv_deviation_industry_average.setText(UnitUtil.getVolumeValue(motorcadeScore.avgRefuelingDeviation, VehicleScoreDetailActivity.this) + UnitUtil.getVolumeUnit(VehicleScoreDetailActivity.this));
                                }

                                if (motorcadeScore == null ||
                                        StringUtil.isEmpty(motorcadeScore
                                                .avgOilDemand))
                                    if (MyApplication.isChinese) {
                                        tv_subtract_fuel_industry_average.setText("--" + "L");
                                    } else {
                                        tv_subtract_fuel_industry_average.setText("");
                                    }

                                else if (MyApplication.isChinese) {
                                    tv_subtract_fuel_industry_average.setText(motorcadeScore
                                            .avgOilDemand + "L");
                                } else {
                                    tv_subtract_fuel_industry_average.setText(UnitUtil
                                            .getVolumeValue(motorcadeScore.avgOilDemand,
                                                    VehicleScoreDetailActivity
                                                            .this) + UnitUtil.getVolumeUnit(VehicleScoreDetailActivity
                                            .this));
                                }

                                if (motorcadeScore == null ||
                                        StringUtil.isEmpty(motorcadeScore
                                                .avgScrapTireMileage))
                                    if (MyApplication.isChinese) {
                                        tv_scrap_industry_average.setText("--" + getString(R
                                                .string.gongli)
                                                + "/" + getString(R.string.tiao));
                                    } else {
                                        tv_scrap_industry_average.setText("--" + UnitUtil.getMileageUnit
                                                (VehicleScoreDetailActivity.this) + "/" + getString(R
                                                .string.tiao));
                                    }

                                else if (MyApplication.isChinese) {
                                    tv_scrap_industry_average.setText(motorcadeScore
                                            .avgScrapTireMileage + getString(R.string.gongli) + "/" +
                                            getString(R.string.tiao));
                                } else {
                                    tv_scrap_industry_average.setText(UnitUtil
                                            .getMileageValue(motorcadeScore
                                                    .avgScrapTireMileage, VehicleScoreDetailActivity
                                                    .this) + UnitUtil
                                            .getMileageUnit(VehicleScoreDetailActivity
                                                    .this) + "/" + getString(R.string.tiao));
                                }

                                if (motorcadeScore == null ||
                                        StringUtil.isEmpty(motorcadeScore
                                                .avgMileageWearRate))
                                    if (MyApplication.isChinese) {
                                        tv_mohaobi_industry_average.setText("--" + "km/mm");
                                    } else {
                                        tv_mohaobi_industry_average.setText("");
                                    }

                                else if (MyApplication.isChinese) {
                                    tv_mohaobi_industry_average.setText(motorcadeScore
                                            .avgMileageWearRate + "km/mm");
                                } else {
                                    tv_mohaobi_industry_average.setText(UnitUtil
                                            .getAbrasionValue(motorcadeScore
                                                    .avgMileageWearRate, VehicleScoreDetailActivity.this)
                                            + UnitUtil.getAbrasionUnit(VehicleScoreDetailActivity.this));
                                }

                                // A null result fills every vehicle row with its no-data string
                                // and returns, leaving the monthly cost text as it was.
                                if (operatingCostModel != null) {
                                    OperatingCost mainModel = operatingCostModel.result;
                                    if (mainModel == null) {
                                        tv_fuel_per_hundred_m.setText(R.string.now_not_fuel_data);
                                        tv_deviation_motorcade.setText(R.string.now_not_diff_data);
                                        tv_subtract_fuel_motorcade.setText(R.string
                                                .now_not_subtract_fuel_data);
                                        tv_scrap_motorcade.setText(R.string.now_not_scrap_data);
                                        tv_mohaobi_motorcade.setText(R.string.now_not_mohao_data);
                                        return;
                                    }
                                    // The monthly cost gets a fixed currency sign in Chinese text
                                    // and UnitUtil's currency unit otherwise; an empty cost shows
                                    // a dash placeholder in Chinese text and nothing otherwise.
                                    if (!StringUtil.isEmpty(mainModel.cost)) {
                                        if (MyApplication.isChinese) {
                                            tv_month_operating_cost.setText("\u00a5" + mainModel.cost);
                                        } else {
                                            tv_month_operating_cost.setText(UnitUtil.getCurrencyUnit(VehicleScoreDetailActivity.this) + mainModel.cost);
                                        }
                                    } else {
                                        if (MyApplication.isChinese) {
                                            tv_month_operating_cost.setText("\u00a5--");
                                        } else {
                                            tv_month_operating_cost.setText("");
                                        }
                                    }

                                    // Empty text and the exact text "0" both count as no data and
                                    // show now_not_fuel_data, while a zero written as 0.0 is shown
                                    // as a value. The four rows below follow the same rule with
                                    // their own no-data strings.
                                    if (!StringUtil.isEmpty(mainModel.hundredKilometersFuel) && !mainModel.hundredKilometersFuel.equals("0")) {
                                        if (MyApplication.isChinese) {
                                            tv_fuel_per_hundred_m.setText(mainModel.hundredKilometersFuel + getString(R.string.L100km));
                                        } else {
                                            tv_fuel_per_hundred_m.setText(UnitUtil.getFuelComsumptionValue
                                                    (mainModel.hundredKilometersFuel, VehicleScoreDetailActivity.this) + UnitUtil.getFuelComsumptionUnit(VehicleScoreDetailActivity.this));
                                        }
                                    }

                                    else tv_fuel_per_hundred_m.setText(R.string.now_not_fuel_data);

                                    if (!StringUtil.isEmpty(mainModel.refuelingDeviation) && !"0".equals(mainModel.refuelingDeviation)) {
                                        if (MyApplication.isChinese) {
                                            tv_deviation_motorcade.setText(mainModel.refuelingDeviation + "L");
                                        } else {
                                            tv_deviation_motorcade.setText(UnitUtil.getVolumeValue(mainModel.refuelingDeviation, VehicleScoreDetailActivity.this) + UnitUtil.getVolumeUnit(VehicleScoreDetailActivity.this));
                                        }
                                    } else {
                                        tv_deviation_motorcade.setText(R.string.now_not_diff_data);
                                    }

                                    if ((!StringUtil.isEmpty(mainModel.oilDemand) && !(mainModel.oilDemand.equals("0")))) {
                                        if (MyApplication.isChinese) {
                                            tv_subtract_fuel_motorcade.setText(mainModel.oilDemand + "L");
                                        } else {
                                            tv_subtract_fuel_motorcade.setText(UnitUtil.getVolumeValue
                                                    (mainModel.oilDemand, VehicleScoreDetailActivity.this) +
                                                    UnitUtil.getVolumeUnit(VehicleScoreDetailActivity.this));
                                        }
                                    } else tv_subtract_fuel_motorcade.setText(R.string
                                            .now_not_subtract_fuel_data);

                                    if (!StringUtil.isEmpty(mainModel.scrapTireMileage) && !"0".equals(mainModel.scrapTireMileage)) {
                                        if (MyApplication.isChinese) {
                                            tv_scrap_motorcade.setText(mainModel.scrapTireMileage +getString(R.string.gongli)+ "/" + getString(
                                                R.string.tiao));
                                        } else {
                                            tv_scrap_motorcade.setText(UnitUtil.getMileageValue(mainModel.scrapTireMileage,
                                                    VehicleScoreDetailActivity.this) + UnitUtil.getMileageUnit(VehicleScoreDetailActivity.this) + "/" + getString(R.string.tiao));
                                        }
                                    } else {
                                        tv_scrap_motorcade.setText(R.string.now_not_scrap_data);
                                    }

                                    if (!StringUtil.isEmpty(mainModel.mileageWearRate) && !"0".equals(mainModel.mileageWearRate)) {
                                        if (MyApplication.isChinese) {
                                            tv_mohaobi_motorcade.setText(mainModel.mileageWearRate + getString(R.string.kmmm));
                                        } else {
                                            tv_mohaobi_motorcade.setText(UnitUtil.getAbrasionValue(mainModel.mileageWearRate,
                                                    VehicleScoreDetailActivity.this) + UnitUtil.getAbrasionUnit(VehicleScoreDetailActivity.this));
                                        }
                                    } else {
                                        tv_mohaobi_motorcade.setText(R.string.now_not_mohao_data);
                                    }
                                }

                            }
                            else {
                                // A non-200 status is reported through Global.messageTip; this
                                // callback never touches the loading dialog.
                                Global.messageTip(VehicleScoreDetailActivity.this, operatingCostModel.status,
                                        Global.message500Type);
                            }
                        } else {
                            Toast.makeText(VehicleScoreDetailActivity.this, R.string
                                    .service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }

                    // Failures are reported through MyHttpExceptHandler and logged; the dialog is
                    // left to the other callbacks.
                    @Override
                    public void onFailure(HttpException e, Response<OperatingCostModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(VehicleScoreDetailActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                }));
    }

    /**
     * Loads the wheel alarm summary: the industry and vehicle alarm ratios, the per-type mileage
     * details and the tpms and warning counts. The details feed both tire pies (hellocharts and
     * MPAndroidChart), and the counts feed both wheel pies.
     */
    private void requestWheelAlarm(String ymdScoreMonth, String vehicleId) {
        MyApplication.liteHttp.executeAsync(new WheelAlarmParam(MyApplication.classCode, ymdScoreMonth, vehicleId)
                .setHttpListener(new HttpListener<WheelAlarmModel>() {
                    @Override
                    public void onSuccess(WheelAlarmModel wheelAlarmModel, Response<WheelAlarmModel> response) {
                        // The logging is guarded, so a failure while building the URI or body text
                        // cannot stop the handling below.
                        try {
                            Logger.e("tony", "requestWheelAlarm-REQ" + ":" + response
                                    .getRequest().createFullUri());
                            Logger.e("tony", "requestWheelAlarm-RES" + ":" + response
                                    .getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (wheelAlarmModel != null) {
                            if (wheelAlarmModel.status == 200) {
                                // Stored before the null check, so initPieWheelData and
                                // generateDataWheelNum later read this same object.
                                wheelAlarm = wheelAlarmModel.result;
                                // The industry wheel ratio is written again from motorcadeScore,
                                // giving the same text request produces for this view.
                                if (motorcadeScore == null ||
                                        StringUtil.isEmpty(motorcadeScore
                                                .avgWheel))
                                    tv_wheel_alarm_industry_average.setText("--");
                                else {
                                    if (Float.valueOf(motorcadeScore.avgWheel) > 1)
                                        tv_wheel_alarm_industry_average.setText("100%");
                                    else {
                                        BigDecimal avgWheel = new BigDecimal(Float.parseFloat
                                                (motorcadeScore.avgWheel));
                                        tv_wheel_alarm_industry_average.setText(avgWheel
                                                .multiply(new BigDecimal("100")).setScale(0, BigDecimal
                                                        .ROUND_HALF_UP).intValue() + "%");

                                    }
                                }
                                // With a null result the charts keep what they already showed, and
                                // neither placeholder is switched on.
                                if (wheelAlarm == null) return;
                                // The vehicle alarm ratio follows the same rule as the averages:
                                // above 1 it shows 100%, otherwise it is multiplied by 100 and
                                // rounded half up.
                                if (!StringUtil.isEmpty(wheelAlarm.numberRatio)) {
                                    if (Float.valueOf(wheelAlarm.numberRatio) > 1)
                                        tv_wheel_alarm_motorcade.setText("100%");
                                    else {
                                        BigDecimal numberRatio = new BigDecimal(Float.parseFloat
                                                (wheelAlarm.numberRatio));
                                        tv_wheel_alarm_motorcade.setText((numberRatio.multiply(new
                                                BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP)
                                                .intValue() + "%"));
                                    }
                                } else tv_wheel_alarm_motorcade.setText("--");
                                if (wheelAlarm != null) {
                                    // initAlarm must run before initPieTireData, because it picks
                                    // the first detail of each type in server order and
                                    // initPieTireData then reverses the shared list.
                                    wheelAlarmSons = wheelAlarm.details;
                                    initAlarm();
                                    // Draws the MPAndroidChart tire pie from the now reversed
                                    // details, or shows its placeholder if the list is empty.
                                    initPieTireData();

                                    // The counts are converted to floats and appended as tpms
                                    // first, then warnings, the order generateDataWheelNum
                                    // expects.
                                    float tpms = Float.valueOf(wheelAlarm.tpmsNumber);
                                    float warn = Float.valueOf(wheelAlarm.warningNumber);
                                    valuesWheelNum.add(Float.valueOf(tpms));
                                    valuesWheelNum.add(Float.valueOf(warn));
                                    // Both wheel charts are built from the same two counts: the
                                    // hellocharts one through initWheelNum and the MPAndroidChart
                                    // one through initPieWheelData.
                                    initWheelNum();
                                    initPieWheelData();
                                }
                            }
                            else {
                                Global.messageTip(VehicleScoreDetailActivity.this, wheelAlarmModel.status,
                                        Global.message500Type);
                            }
                        } else {
                            Toast.makeText(VehicleScoreDetailActivity.this, R.string
                                    .service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<WheelAlarmModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(VehicleScoreDetailActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                }));
    }

    /**
     * Skips chart setup when no counts were appended; otherwise flips the label flag and builds
     * the chart.
     */
    private void initWheelNum() {
        if (valuesWheelNum.size() == 0) {
            return;
        }
        toggleLabelsWheelNum();
    }

    /**
     * Flips hasLabelsWheelNum. When it turns on, value selection is disabled and the circle fill
     * ratio becomes 0.7 for outside labels, or 1.0 with hasLabelsOutsideWheelNum at its initial
     * false.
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
        // The data is rebuilt whether the flag turned on or off.
        generateDataWheelNum();
    }

    /**
     * Builds chart_wheel_num slices from valuesWheelNum, each non-zero value labelled with its
     * share and its count. Example: tpms 3 and warnings 1 give base 4.0, and 3 / 4.0 = 0.7500,
     * times 100 is 75.00%, so the label is 75.00% followed by the count and the ge string in
     * parentheses.
     */
    private void generateDataWheelNum() {
        BigDecimal base = new BigDecimal("0.0");
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < valuesWheelNum.size(); i++) {
            // setScale after each add keeps base at one decimal place, so the total prints as 4.0
            // rather than 4, and divide rounds each share to four digits.
            base = base.add(new BigDecimal(valuesWheelNum.get(i))).setScale(1, BigDecimal.ROUND_HALF_UP);
        }

        for (int i = 0; i < valuesWheelNum.size(); i++) {
            BigDecimal bigDecimal = new BigDecimal(valuesWheelNum.get(i));
            Log.e("BigDecimal----", bigDecimal.toString());
            // A BigDecimal built from a zero float prints "0", so zero counts produce no slice.
            // Because only non-zero values reach divide, base is non-zero there as long as the
            // counts are non-negative.
            if (!"0".equals(bigDecimal.toString())) {
                SliceValue sliceValue;
                // Index 0 is tpms and takes pickColor(0); every later index is treated as warnings
                // and takes pickColor(3).
                if (i == 0) {
                    sliceValue = new SliceValue(Float.valueOf(valuesWheelNum.get(i)), ChartUtils.pickColor(i));
                } else {
                    sliceValue = new SliceValue(Float.valueOf(valuesWheelNum.get(i)), ChartUtils.pickColor(3));
                }
                // The share is computed to four decimals with half-up rounding, then multiplied by
                // 100 and scaled to two decimals for the percent text.
                String val = bigDecimal.divide(base, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
                // A share below 0.00005 rounds to 0.00%, as 1 out of 30000 does, and such a slice
                // gets an empty label.
                if (val.equals("0.00%")) {
                    sliceValue.setLabel("");
                } else {
                    if (i == 0) {
                        sliceValue.setLabel(val + "(" + wheelAlarm.tpmsNumber + getString(
                            R.string.ge) + ")");
                    } else {
                        sliceValue.setLabel(val + "(" + wheelAlarm.warningNumber + getString(R.string.ge) + ")");
                    }


                }

                values.add(sliceValue);
            }
        }

        // Labels are always on for this chart; only the selected-only flag and the optional
        // spacing come from the fields.
        wheel_num_pieCharData = new PieChartData(values);
        wheel_num_pieCharData.setHasLabels(true);
        wheel_num_pieCharData.setHasLabelsOnlyForSelected(hasLabelForSelectedWheelNum);

        if (isExplodedWheelNum) {
            wheel_num_pieCharData.setSlicesSpacing(24);
        }

        chart_wheel_num.setPieChartData(wheel_num_pieCharData);
    }


    /**
     * Turns wheelAlarmSons into exactly seven entries in valuesAlarm, one per type code "1" to
     * "7". For each type the inner loop scans the details: a match appends its miles, and reaching
     * the last detail without a match appends 0. Example: a type 2 detail of 50 and a type 1
     * detail of 150 give 150, 50 and five zeros.
     */
    private void initAlarm() {
        if (wheelAlarmSons.size() == 0) {
            return;
        }
        int size = wheelAlarmSons.size();
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < size; j++) {

                String type = wheelAlarmSons.get(j).type;
                String miles = wheelAlarmSons.get(j).miles;
                // Case i looks for type code i + 1; all seven cases use the same match-or-zero
                // rule.
                switch (i) {
                    case 0:
                        if ("1".equals(type)) {
                            valuesAlarm.add(Float.valueOf(miles));
                            // Setting j to the last index ends the scan after the loop increment,
                            // so only the first detail of each type is used and the zero branch
                            // cannot also fire for that type.
                            j = size -1;
                        } else if (j == size -1) valuesAlarm.add(Float.valueOf(0));
                        break;
                    case 1:
                        if ("2".equals(type)) {
                            valuesAlarm.add(Float.valueOf(miles));
                            j = size -1;
                        } else if (j == size -1) valuesAlarm.add(Float.valueOf(0));
                        break;
                    case 2:
                        if ("3".equals(type)) {
                            valuesAlarm.add(Float.valueOf(miles));
                            j = size -1;
                        } else if (j == size -1) valuesAlarm.add(Float.valueOf(0));
                        break;
                    case 3:
                        if ("4".equals(type)) {
                            valuesAlarm.add(Float.valueOf(miles));
                            j = size -1;
                        } else if (j == size -1) valuesAlarm.add(Float.valueOf(0));
                        break;
                    case 4:
                        if ("5".equals(type)) {
                            valuesAlarm.add(Float.valueOf(miles));
                            j = size -1;
                        } else if (j == size -1) valuesAlarm.add(Float.valueOf(0));
                        break;
                    case 5:
                        if ("6".equals(type)) {
                            valuesAlarm.add(Float.valueOf(miles));
                            j = size -1;
                        }else if (j == size -1) valuesAlarm.add(Float.valueOf(0));
                        break;
                    case 6:
                        if ("7".equals(type)) {
                            valuesAlarm.add(Float.valueOf(miles));
                            j = size -1;
                        }else if (j == size -1) valuesAlarm.add(Float.valueOf(0));
                        break;
                }
            }
        }
        // toggleLabels then builds the hellocharts data from the new values.
        toggleLabels();
    }

    /**
     * Builds chart_tire_alarm slices from valuesAlarm with the same share arithmetic as
     * generateDataWheelNum, but the labels hold only the percentage. Example: 150, 50 and five
     * zeros give base 200.0 and two slices labelled 75.00% and 25.00%; the zeros produce no slice.
     */
    private void generateData() {
        BigDecimal base = new BigDecimal("0.0");
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < valuesAlarm.size(); i++) {
            base = base.add(new BigDecimal(valuesAlarm.get(i))).setScale(1, BigDecimal.ROUND_HALF_UP);
        }

        for (int i = 0; i < valuesAlarm.size(); i++) {
            BigDecimal bigDecimal = new BigDecimal(valuesAlarm.get(i));
            Log.e("BigDecimal----", bigDecimal.toString());
            // Zero mileage entries print as "0" and are skipped, which also keeps base non-zero
            // whenever divide is reached with non-negative values.
            if (!"0".equals(bigDecimal.toString())) {
                // The color index is the position in valuesAlarm, which is the type order, so a
                // type keeps its color whichever other types are present.
                SliceValue sliceValue = new SliceValue(Float.valueOf(valuesAlarm.get(i)), ChartUtils.pickColor(i));
                String val = bigDecimal.divide(base, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100"))
                        .setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
                if (val.equals("0.00%")) {
                    sliceValue.setLabel("");
                } else {
                    sliceValue.setLabel(val);
                }
                values.add(sliceValue);
            }
        }

        alarm_pieCharData = new PieChartData(values);
        // Labels show only while hasLabelsAlarm is true, which toggleLabels sets on its first
        // call.
        alarm_pieCharData.setHasLabels(hasLabelsAlarm);
        alarm_pieCharData.setHasLabelsOnlyForSelected(hasLabelForSelectedAlarm);

        if (isExplodedAlarm) {
            alarm_pieCharData.setSlicesSpacing(24);
        }
        chart_tire_alarm.setPieChartData(alarm_pieCharData);
    }

    /**
     * Flips hasLabelsAlarm. When it turns on, value selection is disabled and the fill ratio is
     * chosen by hasLabelsOutsideAlarm; the data is regenerated in either case so the new flag
     * takes effect.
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
     * Writes one day bar. i is the 1-based day index in the month and picks one of seven columns
     * by its place within the week: days 1, 8, 15, 22 and 29 use the first column, and days 10 and
     * 31 the third. Indices outside 1 to 35 do nothing.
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
                // A day below the industry average avgU gets the yellow bar drawable and any other
                // day the blue one; every column applies the same rule.
                if (value < avgU) {
                    pb_first.setProgressDrawable(getResources().getDrawable(R
                            .drawable.bar_yellow_color));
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
                    pb_second.setProgressDrawable(getResources().getDrawable(R
                            .drawable.bar_yellow_color));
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
                    pb_third.setProgressDrawable(getResources().getDrawable(R
                            .drawable.bar_yellow_color));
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
                    pb_forth.setProgressDrawable(getResources().getDrawable(R
                            .drawable.bar_yellow_color));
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
                    pb_fifth.setProgressDrawable(getResources().getDrawable(R
                            .drawable.bar_yellow_color));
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
                    pb_sixth.setProgressDrawable(getResources().getDrawable(R
                            .drawable.bar_yellow_color));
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
                    pb_seventh.setProgressDrawable(getResources().getDrawable(R
                            .drawable.bar_yellow_color));
                } else {
                    pb_seventh.setProgressDrawable(getResources().getDrawable(R.drawable.bar_blue_color));
                }

                break;

            default:
                break;
        }
    }

    /**
     * BaseActivity sees the click first. Tab rows then switch the visible tab, and week buttons
     * redraw the day bars.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_tab_user_percent:
                setTab(1);
                break;

            case R.id.ll_tab_operating_cost:
                setTab(2);
                break;

            case R.id.ll_tab_wheel_alarm:
                setTab(3);
                break;

            case R.id.tv_first_week:
                setWeekTab(1);
                break;

            case R.id.tv_second_week:
                setWeekTab(2);
                break;

            case R.id.tv_third_week:
                setWeekTab(3);
                break;
            case R.id.tv_forth_week:
                setWeekTab(4);
                break;
            case R.id.tv_fifth_week:
                setWeekTab(5);
                break;

        }
    }

    /**
     * Resets all five week buttons to the default look, highlights week i and writes its days
     * through setUserPercent. Columns are written only for days that exist, so in a short week the
     * remaining columns keep what the previously shown week drew.
     */
    private void setWeekTab(int i) {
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


        // Only the chosen button gets the on background and dark text; a week number outside 1 to
        // 5 leaves all five buttons in the default look and the bars untouched.
        switch (i) {
            case 1:
                tv_first_week.setBackgroundResource(R.drawable.btn_week_on_bg);
                tv_first_week.setTextColor(getResources().getColor(R.color.comm_text_black_color));

                // Weeks 1 to 4 stop at the end of dateValues. A day whose date text cannot be
                // parsed is skipped in these weeks.
                for (int j = 0; j < 7 && j < dateValues.size(); j++) {
                    DateValue dateValue = dateValues.get(j);
                    try {
                        setUserPercent(j + 1, mdFormat.format(ymdFormat.parse(dateValue.time)), dateValue.value);
                    } catch (Exception e) {
                    }
                }
                break;

            case 2:
                tv_second_week.setBackgroundResource(R.drawable.btn_week_on_bg);
                tv_second_week.setTextColor(getResources().getColor(R.color.comm_text_black_color));

                for (int j = 7; j < 14 && j < dateValues.size(); j++) {
                    DateValue dateValue = dateValues.get(j);
                    try {
                        setUserPercent((j + 1), mdFormat.format(ymdFormat.parse(dateValue.time)), dateValue.value);
                    } catch (Exception e) {
                    }
                }
                break;

            case 3:
                tv_third_week.setBackgroundResource(R.drawable.btn_week_on_bg);
                tv_third_week.setTextColor(getResources().getColor(R.color.comm_text_black_color));

                for (int j = 14; j < 21 && j < dateValues.size(); j++) {
                    DateValue dateValue = dateValues.get(j);
                    try {
                        setUserPercent((j + 1), mdFormat.format(ymdFormat.parse(dateValue.time)), dateValue.value);
                    } catch (Exception e) {
                    }
                }
                break;

            case 4:
                tv_forth_week.setBackgroundResource(R.drawable.btn_week_on_bg);
                tv_forth_week.setTextColor(getResources().getColor(R.color.comm_text_black_color));

                for (int j = 21; j < 28 && j < dateValues.size(); j++) {
                    DateValue dateValue = dateValues.get(j);
                    try {
                        setUserPercent((j + 1), mdFormat.format(ymdFormat.parse(dateValue.time)), dateValue.value);
                    } catch (Exception e) {
                    }
                }
                break;

            case 5:
                tv_fifth_week.setBackgroundResource(R.drawable.btn_week_on_bg);
                tv_fifth_week.setTextColor(getResources().getColor(R.color.comm_text_black_color));

                // Week 5 runs from index 28 to the end of the list, so a list of 30 entries writes
                // days 29 and 30 into the first two columns. Here a date that fails to parse still
                // updates its bar, with an empty label.
                int size = dateValues.size();
                for (int j = 28; j < size; j++) {
                    DateValue dateValue = dateValues.get(j);
                    try {
                        setUserPercent((j + 1), mdFormat.format(ymdFormat.parse(dateValue.time)), dateValue.value);
                    } catch (Exception e) {
                        setUserPercent((j + 1), "", dateValue.value);
                    }
                }
                break;
        }
    }

    /**
     * Hides every indicator line and included tab, then shows the line and layout for index 1
     * (utilization), 2 (operating cost) or 3 (wheel alarm) and colors that tab's title. Any other
     * index leaves all three hidden. Indicator lines use INVISIBLE, so they keep their space in
     * the layout.
     */
    public void setTab(int index) {
        v_line_user_percent.setVisibility(View.INVISIBLE);
        v_line_operating_cost.setVisibility(View.INVISIBLE);
        v_line_wheel_alarm.setVisibility(View.INVISIBLE);

        include_tab_user_percent_motorcade.setVisibility(View.GONE);
        include_tab_operating_cost_motorcade.setVisibility(View.GONE);
        include_tab_wheel_alarm_motorcade.setVisibility(View.GONE);


        switch (index) {
            case 1:
                v_line_user_percent.setVisibility(View.VISIBLE);
                v_line_operating_cost.setVisibility(View.INVISIBLE);
                v_line_wheel_alarm.setVisibility(View.INVISIBLE);
                include_tab_user_percent_motorcade.setVisibility(View.VISIBLE);
                include_tab_operating_cost_motorcade.setVisibility(View.GONE);
                include_tab_wheel_alarm_motorcade.setVisibility(View.GONE);
                tv_tab_user_pacent.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_tab_operating_cost.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tab_wheel_alarm.setTextColor(getResources().getColor(R.color.gray_999));
                break;

            case 2:
                v_line_user_percent.setVisibility(View.INVISIBLE);
                v_line_operating_cost.setVisibility(View.VISIBLE);
                v_line_wheel_alarm.setVisibility(View.INVISIBLE);
                include_tab_user_percent_motorcade.setVisibility(View.GONE);
                include_tab_operating_cost_motorcade.setVisibility(View.VISIBLE);
                include_tab_wheel_alarm_motorcade.setVisibility(View.GONE);
                tv_tab_user_pacent.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tab_operating_cost.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_tab_wheel_alarm.setTextColor(getResources().getColor(R.color.gray_999));
                break;

            case 3:
                v_line_user_percent.setVisibility(View.INVISIBLE);
                v_line_operating_cost.setVisibility(View.INVISIBLE);
                v_line_wheel_alarm.setVisibility(View.VISIBLE);
                include_tab_user_percent_motorcade.setVisibility(View.GONE);
                include_tab_operating_cost_motorcade.setVisibility(View.GONE);
                include_tab_wheel_alarm_motorcade.setVisibility(View.VISIBLE);
                tv_tab_user_pacent.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tab_operating_cost.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tab_wheel_alarm.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                break;
        }
    }
}
