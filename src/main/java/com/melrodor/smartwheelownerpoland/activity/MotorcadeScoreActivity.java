/*
 * Shows a monthly score page: an overall score compared with an industry average, three sub-scores
 * with grades, and three tabs for vehicle utilization, operating cost and tire alarms. initView
 * binds the views, styles the two MPAndroidChart pies, selects the first tab and calls request
 * with the month rewritten as yyyy-MM-dd. When that response comes back with status 200, it stores
 * the result and sends requestUserPercent, requestOperating and requestWheelAlarm, and each of
 * these fills its own tab when its answer arrives. The callbacks share state: avgU sets the colour
 * of the daily bars that setWeekTab draws, dateValues feeds the week buttons, and wheelAlarm
 * supplies the counts for both tire-count charts. Picking a month on the history screen runs the
 * whole chain again through onActivityResult.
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
import com.github.mikephil.charting.components.Description;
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
import java.util.HashMap;
import java.util.List;

/**
 * 车队评分页面
 */
public class MotorcadeScoreActivity extends BaseActivity {

    private Calendar calendar;
    /**
     * The month string as received, either from the launching intent's "scoreMonth" extra or from
     * a history result. It is passed unchanged to VehicleScoreActivity, while every request uses
     * the rewritten ymdScoreMonth.
     */
    private String scoreMonth;
    /**
     * The score month rewritten by ymdFormat as yyyy-MM-dd. All four requests and
     * DateUtil.getDateAndValueMap read this field, so it must be set before request is called.
     */
    private String ymdScoreMonth;
    /**
     * One-based month number taken from the last score result's scoreMonth. Because it is static
     * it keeps its value across instances, and it stays at its previous value (0 at first) when a
     * result has no scoreMonth. requestUserPercent prints it in the days sentence.
     */
    private static int currentMonth;
    private TextView tv_score_value;
    private TextView tv_score_text;
    private TextView tv_score_arrow;
    private TextView tv_score_diff_value;
    private TextView tv_user_percent_motorcade;
    private TextView tv_user_percent_industry_average;
    private TextView tv_mohaobi_motorcade;
    private TextView tv_mohaobi_industry_average;
    private TextView tv_subtract_fuel_motorcade;
    private TextView tv_subtract_fuel_industry_average;
    private TextView tv_scrap_motorcade;
    private TextView tv_scrap_industry_average;
    private TextView tv_wheel_alarm_motorcade;
    private TextView tv_wheel_alarm_industry_average;
    private TextView tv_tv_fuel_per_hundred_avg;
    private TextView tv_deviation_motorcade;
    private TextView tv_deviation_industry_average;
    private TextView tv_wheel_alarm_grade_value;
    private TextView tv_operating_grade_value;
    private TextView tv_user_grade_value;
    private TextView tv_fuel_per_hundred_m;
    private TextView tv_user_vehicle_count;
    private TextView tv_month_user_percent;
    private TextView tv_average;
    private TextView tv_vehicle_low_high;
    private TextView tv_user_month;
    private TextView tv_user_days;
    private TextView tv_month_operating_cost;
    private TextView tv_user_score_value;
    private TextView tv_operating_score_value;
    private TextView tv_wheel_score_value;
    private TextView tv_comprehensive_score_value;
    private TextView tv_first_date;
    private TextView tv_second_date;
    private TextView tv_third_date;
    private TextView tv_forth_date;
    private TextView tv_fifth_date;
    private TextView tv_sixth_date;
    private TextView tv_seventh_date;
    private TextView tv_first_week;
    private TextView tv_second_week;
    private TextView tv_third_week;
    private TextView tv_forth_week;
    private TextView tv_fifth_week;
    private TextView tv_month_score;
    private TextView tv_one_day;
    /**
     * A new dialog is created by each request call. The callbacks of request and
     * requestUserPercent both dismiss whatever dialog this field holds at that moment.
     */
    private LoadingDialog loadingDialog;

    // 轮胎预警pieChart
    private PieChartView chart_tire_alarm;
    private PieChartData alarm_pieCharData;
    /**
     * Each toggleLabels call flips hasLabelsAlarm, so the selection and fill-ratio settings in
     * that method run only when the flip lands on true.
     */
    private boolean hasLabelsAlarm = false;
    private boolean hasLabelsOutsideAlarm = false;
    private boolean isExplodedAlarm = false;
    private boolean hasLabelForSelectedAlarm = false;
    private boolean hasLabelsOutside = false;
    /**
     * Mileage for each tire alarm type in a fixed order, from index 0 for type "1" to index 6 for
     * type "7". initAlarm rebuilds it with exactly seven entries and generateData turns it into
     * slices.
     */
    private List<Float> valuesAlarm = new ArrayList<>();

    // 轮胎数量pieChart
    private PieChartView chart_wheel_num;
    private PieChartData wheel_num_pieCharData;
    /**
     * Flipped by toggleLabelsWheelNum in the same way hasLabelsAlarm is flipped for the alarm
     * chart.
     */
    private boolean hasLabelsWheelNum = false;
    private boolean hasLabelsOutsideWheelNum = false;
    private boolean isExplodedWheelNum = false;
    private boolean hasLabelForSelectedWheelNum = false;
    /**
     * Holds two values in order: wheelAlarm.tpmsNumber at index 0 and wheelAlarm.warningNumber at
     * index 1. requestWheelAlarm fills it before initWheelNum runs.
     */
    List<Float> valuesWheelNum = new ArrayList<>();


    HashMap<String, Integer> hashMap = new HashMap<>();
    ArrayList<UserPercentSon> userPercentSons = new ArrayList<>();
    /**
     * Per-day utilization entries for the score month. requestUserPercent replaces the list, and
     * setWeekTab reads it in blocks of seven by index, so the list order decides which dates each
     * week button shows.
     */
    ArrayList<DateValue> dateValues = new ArrayList<>();
    /**
     * Static, so the latest score result outlives this activity instance. request assigns it
     * before checking it for null.
     */
    private static MotorcadeScore motorcadeScore;
    private WheelAlarm wheelAlarm;
    private double scoreAverage;
    /**
     * After a response arrives this is the same list object as wheelAlarm.details, so the in-place
     * reversal in initPieTireData also reorders wheelAlarm.details.
     */
    ArrayList<WheelAlarmSon> wheelAlarmSons = new ArrayList<>();
    /**
     * ymdFormat rewrites incoming month strings and lets detail dates be compared with
     * DateValue.time as text. mdFormat turns a yyyy-MM-dd value into its MM-dd part for the bar
     * labels.
     */
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat mdFormat = new SimpleDateFormat("MM-dd");

    private PieChart pieChartTire;
    private PieChart pieChartWheel;
    /**
     * pieTireData and pieTireLabel are parallel arrays that initPieTireData rebuilds, one position
     * per detail. The colors list below is rebuilt in the same order, so value, label and colour
     * at one index describe the same slice.
     */
    private String[] pieTireLabel;
    private float[] pieTireData;
    private ArrayList<Integer> colors = new ArrayList<>();

    private ImageView iv_user_grade_left;
    private ImageView iv_opetating_grade_left;
    private ImageView iv_wheel_alarm_rating_grade_left;
    private ImageView iv_user_grade_right;
    private ImageView iv_opetating_grade_right;
    private ImageView iv_wheel_alarm_rating_grade_right;

    private View ll_tab_user_percent;
    private TextView tv_tab_user_pacent;
    private View v_line_user_percent;
    private View ll_tab_operating_cost;
    private TextView tv_tab_operating_cost;
    private View v_line_operating_cost;
    private View ll_tab_wheel_alarm;
    private TextView tv_tab_wheel_alarm;
    private View v_line_wheel_alarm;
    private View include_tab_user_percent_motorcade;
    private View include_tab_operating_cost_motorcade;
    private View include_tab_wheel_alarm_motorcade;
    private ScoreView sv_user_percent;
    private ScoreView sv_operating_cost;
    private ScoreView sv_wheel_alarm;
    private ScoreView sv_comprehensive_score;
    private ProgressBar pb_first;
    private ProgressBar pb_second;
    private ProgressBar pb_third;
    private ProgressBar pb_forth;
    private ProgressBar pb_fifth;
    private ProgressBar pb_sixth;
    private ProgressBar pb_seventh;
    private View ll_no_data_info_tire;
    private View ll_no_data_info;
    private View ll_oval_vehicle_score;
    private View ll_chinese_one;
    private View ll_chinese_two;
    private View ll_english_one;
    private View ll_english_two;
    private TextView tv_user_english_vehicle_count;

    /**
     * Industry average utilization as a whole percent; for example, a ratio of 0.456 becomes 46.
     * setUserPercent draws a day's bar yellow below this value and blue otherwise. It starts at 0
     * and keeps its last value when the average is missing or above 1.
     */
    private int avgU;
    private TextView tv_english_user_days;
    private View ll_history_score;

    /**
     * Binds every view before the first request, because the response callbacks write straight
     * into these fields and setWeekTab needs the week buttons. After that it styles the charts,
     * registers clicks, opens the first tab and starts the load. If the month is missing or cannot
     * be parsed, the page stays empty and nothing is requested.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_motorcade_score);
        // With no extra, scoreMonth is null. The parse below then throws, the catch prints the
        // trace, and no request is sent.
        scoreMonth = getIntent().getStringExtra("scoreMonth");

        ll_no_data_info_tire = findViewById(R.id.ll_no_data_info_tire);
        ll_no_data_info = findViewById(R.id.ll_no_data_info);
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
        include_tab_operating_cost_motorcade = findViewById(R.id.include_tab_operating_cost_motorcade);//运营成本
        include_tab_user_percent_motorcade = findViewById(R.id.include_tab_user_percent_motorcade);//用车占比
        include_tab_wheel_alarm_motorcade = findViewById(R.id.include_tab_wheel_alarm_motorcade);//轮胎预警

        //===============================================================================
        //用车占比
        tv_user_percent_motorcade = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_percent_motorcade);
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
        tv_user_vehicle_count = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_user_vehicle_count);
        tv_month_user_percent = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_month_user_percent);
        tv_average = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_average);
        tv_vehicle_low_high = (TextView) include_tab_user_percent_motorcade.findViewById(R.id.tv_vehicle_low_high);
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
        // The one-day line is the localized label followed by a fixed "100%".
        tv_one_day.setText(getString(R.string.one_day_100) + "100%");

        //===============================================================================
        //运营成本
        tv_month_operating_cost = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_month_operating_cost);
        tv_fuel_per_hundred_m = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_fuel_per_hundred_m);
        tv_tv_fuel_per_hundred_avg = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_tv_fuel_per_hundred_avg);
        tv_deviation_motorcade = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_deviation_motorcade);
        tv_deviation_industry_average = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_deviation_industry_average);
        tv_subtract_fuel_motorcade = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_subtract_fuel_motorcade);
        tv_subtract_fuel_industry_average = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_subtract_fuel_industry_average);
        tv_scrap_motorcade = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_scrap_motorcade);
        tv_scrap_industry_average = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_scrap_industry_average);
        tv_mohaobi_motorcade = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_mohaobi_motorcade);
        tv_mohaobi_industry_average = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_mohaobi_industry_average);
        iv_opetating_grade_left = (ImageView) include_tab_operating_cost_motorcade.findViewById(R.id.iv_opetating_grade_left);
        iv_opetating_grade_right = (ImageView) include_tab_operating_cost_motorcade.findViewById(R.id.iv_opetating_grade_right);
        tv_operating_grade_value = (TextView) include_tab_operating_cost_motorcade.findViewById(R.id.tv_operating_grade_value);


        //===============================================================================
        //轮胎预警
        tv_wheel_alarm_motorcade = (TextView) include_tab_wheel_alarm_motorcade.findViewById(R.id.tv_wheel_alarm_motorcade);
        tv_wheel_alarm_industry_average = (TextView) include_tab_wheel_alarm_motorcade.findViewById(R.id.tv_wheel_alarm_industry_average);
        tv_wheel_alarm_grade_value = (TextView) include_tab_wheel_alarm_motorcade.findViewById(R.id.tv_wheel_alarm_grade_value);
        iv_wheel_alarm_rating_grade_left = (ImageView) include_tab_wheel_alarm_motorcade.findViewById(R.id.iv_wheel_alarm_rating_grade_left);
        iv_wheel_alarm_rating_grade_right = (ImageView) include_tab_wheel_alarm_motorcade.findViewById(R.id.iv_wheel_alarm_rating_grade_right);
        // These two hellocharts PieChartView charts are filled by generateData and
        // generateDataWheelNum. They are separate from the MPAndroidChart pies pieChartTire and
        // pieChartWheel looked up below.
        chart_tire_alarm = (PieChartView) include_tab_wheel_alarm_motorcade.findViewById(R.id.chart_tire_alarm);
        chart_wheel_num = (PieChartView) include_tab_wheel_alarm_motorcade.findViewById(R.id.chart_wheel_num);


        tv_tab_user_pacent = (TextView) findViewById(R.id.tv_tab_user_pacent);
        tv_tab_operating_cost = (TextView) findViewById(R.id.tv_tab_operating_cost);
        tv_tab_wheel_alarm = (TextView) findViewById(R.id.tv_tab_wheel_alarm);

        pieChartTire = (PieChart) findViewById(R.id.pieChartTire);
        pieChartWheel = (PieChart) findViewById(R.id.pieChartWheel);
        // Chart style is applied once here. initPieTireData and initPieWheelData only replace the
        // data on each response.
        initPieChart();

        setListener();
        // The page opens on the utilization tab, and the other two tab layouts stay hidden until
        // their headers are tapped.
        setTab(1);
        try {
            // Parsing and then formatting rewrites the month as yyyy-MM-dd.
            // DateFormat.parse(String) reads only a leading date, so trailing text such as a time
            // part is dropped, and single-digit fields gain leading zeros.
            ymdScoreMonth = ymdFormat.format(ymdFormat.parse(scoreMonth));
            // The first load sends an empty sort value.
            request(ymdScoreMonth, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives both MPAndroidChart pies the same style. setUsePercentValues(true) makes each chart
     * turn a slice into its share of the total before the PercentFormatter set in the data methods
     * formats it, so a slice of 30 out of 40 shows as 75 percent. Only appearance is set here; the
     * data comes from initPieTireData and initPieWheelData.
     */
    private void initPieChart()
    {
        //  使用百分比值
        pieChartTire.setUsePercentValues( true );

        //  设置饼状图上实体名称颜色
        pieChartTire.setDrawEntryLabels( true );
        pieChartTire.setEntryLabelColor( Color.BLACK );


        // 不显示比例的描述
        Description description = pieChartTire.getDescription();
        description.setEnabled( false );

        // 中间空白处是否绘制文字
        pieChartTire.setDrawCenterText( false );

        //  设置是否绘制中心空白处
        pieChartTire.setDrawHoleEnabled( false );

        //  设置图表是否允许手动旋转
        pieChartTire.setRotationEnabled( false );

        //  设置饼状区域距离图表边缘的位置
        pieChartTire.setExtraOffsets( 5,10,5,5 );


        //  设置饼状图里label字体的大小
        pieChartTire.setEntryLabelTextSize( 11 );

        //  设置饼状图模块说明里面字体的大小
        Legend legend = pieChartTire.getLegend();
        legend.setTextSize(13F);

        //  使用百分比值
        pieChartWheel.setUsePercentValues( true );

        //  设置饼状图上实体名称颜色
        pieChartWheel.setDrawEntryLabels( true );
        pieChartWheel.setEntryLabelColor( Color.BLACK );

        // 不显示比例的描述
        Description description1 = pieChartWheel.getDescription();
        description1.setEnabled( false );

        // 中间空白处是否绘制文字
        pieChartWheel.setDrawCenterText( false );

        //  设置是否绘制中心空白处
        pieChartWheel.setDrawHoleEnabled( false );

        //  设置图表是否允许手动旋转
        pieChartWheel.setRotationEnabled( false );

        //  设置饼状区域距离图表边缘的位置
        pieChartWheel.setExtraOffsets( 5,10,5,5 );


        //  设置饼状图里label字体的大小
        pieChartWheel.setEntryLabelTextSize( 11 );

        //  设置饼状图模块说明里面字体的大小
        Legend legend1 = pieChartWheel.getLegend();
        legend1.setTextSize(13F);


    }
    /**
     * The activity itself handles every click registered here. onClick routes by view id, so a
     * view added here also needs a matching case there.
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
     * top_tv_mid is not declared in this class; the page title is taken from a string resource.
     */
    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.motorcade_score);
    }

    @Override
    public void refreshData() {

    }

    /**
     * 请求车队评分信息模型
     *
     * @param scoreMonth  月份
     * @param colNameCond 排序
     */
    private void request(final String scoreMonth, final String colNameCond) {
        // Shows a loading dialog, then asks for the month's score with MyApplication.classCode,
        // the month and the sort value. The tab requests are sent only from this request's success
        // callback, so a failure here leaves all three tabs empty. Reloads from the history screen
        // come back through this method and show a new dialog each time.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new MotorcadeScoreParam(MyApplication.classCode, scoreMonth, colNameCond).setHttpListener(new HttpListener<MotorcadeScoreModel>() {
            // Runs for every outcome. The logging is wrapped so that an exception while building
            // the log text is printed instead of escaping the callback.
            @Override
            public void onEnd(Response<MotorcadeScoreModel> response) {
                super.onEnd(response);
                try {
                    Logger.e("sam", "MotorcadeScoreParam Req:" + response.getRequest().createFullUri());
                    Logger.e("sam", "MotorcadeScoreParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // There are three outcomes: a null body shows a service error toast, a status other
            // than 200 goes to Global.messageTip, and status 200 fills the page. All three reach
            // the dismiss at the end, except the early return below, which dismisses on its own.
            @Override
            public void onSuccess(MotorcadeScoreModel data, Response<MotorcadeScoreModel> response) {
                if (data != null) {
                    if (data.status == 200) {
                        motorcadeScore = data.result;
                        // These are sent before the null check below, so the three tabs are
                        // requested even when result is null. They pass the field ymdScoreMonth
                        // rather than this method's parameter; both callers pass that field, so
                        // the values are the same.
                        requestUserPercent(ymdScoreMonth, "");
                        requestOperating(ymdScoreMonth, "");
                        requestWheelAlarm(ymdScoreMonth, "");

                        if (motorcadeScore == null) {
                            // Returning here skips the dismiss at the end of this method, so the
                            // dialog is closed before returning.
                            loadingDialog.dismiss();
                            return;
                        }
                        if (!StringUtil.isEmpty(motorcadeScore.scoreMonth)) {
                            try {
                                // Date.getMonth counts from zero, hence the +1: a May score month
                                // gives 4 and is stored as 5. The three grade blocks below sit
                                // inside this try and inside the scoreMonth check, so an empty
                                // scoreMonth leaves all three grade labels and icons as they were.
                                currentMonth = ymdFormat.parse(motorcadeScore.scoreMonth).getMonth() + 1;

                                if(MyApplication.isChinese) {
                                    tv_month_score.setText(currentMonth + getString(R.string.month_score2));
                                }else{
                                        tv_month_score.setText(DateUtil.getEnglishMonth(currentMonth));
                                }
                                if (!StringUtil.isEmpty(motorcadeScore.utilization)) {
                                    // Global.getGrade turns the numeric sub-score into a grade
                                    // string. Comparing it with rating_num1 to rating_num3 picks
                                    // the matching icon pair, any other grade gets icon 4, and an
                                    // empty score shows the rating5 text with icon 5. The costs
                                    // and wheel blocks below repeat this pattern with their own
                                    // views.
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
                        // Set before the comparison, so the overall score appears even when
                        // avgPoints is missing. StringUtil.getInt supplies the whole-number text.
                        tv_score_value.setText(StringUtil.getInt(motorcadeScore.score) + "");
                        // If either score or avgPoints is missing, the comparison text, arrow and
                        // difference keep what they showed before, which may be an earlier month's
                        // values.
                        if (!StringUtil.isEmpty(motorcadeScore.score) && !StringUtil.isEmpty(motorcadeScore.avgPoints)) {
                            double scoreBig = Double.valueOf(motorcadeScore.score);
                            scoreAverage = Double.valueOf(motorcadeScore.avgPoints);
                            // new BigDecimal(double) keeps the exact binary value. setScale(0,
                            // ROUND_HALF_UP) rounds half up, so a difference of 7.5 shows as 8 and 7.3
                            // shows as 7.
                            BigDecimal f1 = new BigDecimal(scoreBig);
                            BigDecimal f2 = new BigDecimal(scoreAverage);
                            // Only the size of the gap is shown as a number; the arrow and the
                            // high or low text give the direction. When the two values are equal,
                            // the arrow and number are cleared and the equality text is shown.
                            if (scoreBig > scoreAverage) {
                                tv_score_text.setText(R.string.score_high);
                                tv_score_arrow.setText("↑");
                                tv_score_diff_value.setText(f1.subtract(f2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "");
                            } else if (scoreBig < scoreAverage) {
                                tv_score_text.setText(R.string.score_low);
                                tv_score_arrow.setText("↓");
                                tv_score_diff_value.setText(f2.subtract(f1).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "");
                            } else {
                                tv_score_text.setText(R.string.score_equality);
                                tv_score_arrow.setText("");
                                tv_score_diff_value.setText("");
                            }
                        }
                        // Each ScoreView gets the float score, or -1 when the field is empty, and
                        // the label beside it shows either StringUtil.getInt of the value or the
                        // rating5 text. The four blocks differ only in which field and views they
                        // use.
                        if (!StringUtil.isEmpty(motorcadeScore.utilization)) {
                            float UScore=Float.valueOf(motorcadeScore.utilization);
                            sv_user_percent.setScore(UScore);
                            tv_user_score_value.setText(StringUtil.getInt(motorcadeScore.utilization) + "");
                        } else {
                            sv_user_percent.setScore(-1);
                            tv_user_score_value.setText(R.string.rating5);
                        }

                        if (!StringUtil.isEmpty(motorcadeScore.costs)) {
                            float oScore=Float.valueOf(motorcadeScore.costs);
                            sv_operating_cost.setScore(oScore);
                            tv_operating_score_value.setText(StringUtil.getInt(motorcadeScore.costs) + "");
                        } else {
                            sv_operating_cost.setScore(-1);
                            tv_operating_score_value.setText(R.string.rating5);
                        }

                        if (!StringUtil.isEmpty(motorcadeScore.wheel)) {
                            float wScore=Float.valueOf(motorcadeScore.wheel);
                            sv_wheel_alarm.setScore(wScore);
                            tv_wheel_score_value.setText(StringUtil.getInt(motorcadeScore.wheel) + "");
                        } else {
                            sv_wheel_alarm.setScore(-1);
                            tv_wheel_score_value.setText(R.string.rating5);
                        }

                        if (!StringUtil.isEmpty(motorcadeScore.score)) {
                            float Score=Float.valueOf(motorcadeScore.score);
                            sv_comprehensive_score.setScore(Score);
                            tv_comprehensive_score_value.setText(StringUtil.getInt(motorcadeScore.score) + "");
                        } else {
                            sv_comprehensive_score.setScore(-1);
                            tv_comprehensive_score_value.setText(R.string.rating5);
                        }


                        if (motorcadeScore != null && !StringUtil.isEmpty(motorcadeScore.avgHundredKilometersFuel)) {
                            // Chinese UI shows the raw value with the L100km string. Other
                            // languages pass the value through UnitUtil with this activity as
                            // context and append the unit UnitUtil returns. The industry-average
                            // blocks below follow the same split.
                            if(MyApplication.isChinese) {
                                tv_tv_fuel_per_hundred_avg.setText(motorcadeScore.avgHundredKilometersFuel + getString(R.string.L100km));
                            }else{
                                tv_tv_fuel_per_hundred_avg.setText(UnitUtil.getFuelComsumptionValue(motorcadeScore.avgHundredKilometersFuel,MotorcadeScoreActivity.this) + UnitUtil.getFuelComsumptionUnit(MotorcadeScoreActivity.this));
                            }
                        } else {
                            if(MyApplication.isChinese) {
                                tv_tv_fuel_per_hundred_avg.setText("--" + getString(R.string.L100km));
                            }else{
                                tv_tv_fuel_per_hundred_avg.setText("--"+UnitUtil.getFuelComsumptionUnit(MotorcadeScoreActivity.this));
                            }
                        }

                        // When an industry average is missing, Chinese UI shows "--" with litres,
                        // but other languages leave this label empty. The oil-demand block below
                        // behaves the same way.
                        if (motorcadeScore != null && !StringUtil.isEmpty(motorcadeScore.avgRefuelingDeviation)) {
                            if(MyApplication.isChinese) {
                                tv_deviation_industry_average.setText(motorcadeScore.avgRefuelingDeviation + "L");
                            }else{
                                tv_deviation_industry_average.setText(UnitUtil.getVolumeValue(motorcadeScore.avgRefuelingDeviation,MotorcadeScoreActivity.this)+ UnitUtil.getVolumeUnit(MotorcadeScoreActivity.this));
                            }
                        } else {
                            if(MyApplication.isChinese) {
                                tv_deviation_industry_average.setText("--" + "L");
                            }else{
                                tv_deviation_industry_average.setText("");
                            }
                        }


                        if (motorcadeScore != null && !StringUtil.isEmpty(motorcadeScore.avgOilDemand)) {
                            if(MyApplication.isChinese) {
                                tv_subtract_fuel_industry_average.setText(motorcadeScore.avgOilDemand + "L");
                            }else{
                                tv_subtract_fuel_industry_average.setText(UnitUtil.getVolumeValue(motorcadeScore.avgOilDemand,MotorcadeScoreActivity.this)+ UnitUtil.getVolumeUnit(MotorcadeScoreActivity.this));
                            }
                        } else {
                            if(MyApplication.isChinese) {
                                tv_subtract_fuel_industry_average.setText("--" + "L");
                            }else{
                                tv_subtract_fuel_industry_average.setText("");
                            }
                        }


                        // Mileage per scrapped tire. Chinese UI joins the gongli and tiao strings;
                        // other languages use UnitUtil's mileage value and unit with the same tiao
                        // suffix.
                        if (motorcadeScore != null && !StringUtil.isEmpty(motorcadeScore.avgScrapTireMileage)) {
                            if(MyApplication.isChinese) {
                                tv_scrap_industry_average.setText(motorcadeScore.avgScrapTireMileage + getString(R.string.gongli) + "/" + getString(R.string.tiao));
                            }else{
                                tv_scrap_industry_average.setText(UnitUtil.getMileageValue(motorcadeScore.avgScrapTireMileage,MotorcadeScoreActivity.this)+ UnitUtil.getMileageUnit(MotorcadeScoreActivity.this) +"/" + getString(R.string.tiao));
                            }
                        } else {
                            if(MyApplication.isChinese) {
                                tv_scrap_industry_average.setText("--" + getString(R.string.gongli) + "/" + getString(R.string.tiao));
                            }else{
                                tv_scrap_industry_average.setText("--"+ UnitUtil.getMileageUnit(MotorcadeScoreActivity.this) +"/" + getString(R.string.tiao));
                            }

                        }

                        // When the wear rate is missing, non-Chinese UI shows only the unit from
                        // UnitUtil, without "--".
                        if (motorcadeScore != null && !StringUtil.isEmpty(motorcadeScore.avgMileageWearRate)) {

                            if(MyApplication.isChinese) {
                                tv_mohaobi_industry_average.setText(motorcadeScore.avgMileageWearRate + "km/mm");
                            }else{
                                tv_mohaobi_industry_average.setText(UnitUtil.getAbrasionValue(motorcadeScore.avgMileageWearRate,MotorcadeScoreActivity.this) + UnitUtil.getAbrasionUnit(MotorcadeScoreActivity.this));
                            }
                        } else {
                            if(MyApplication.isChinese) {
                                tv_mohaobi_industry_average.setText("--" + "km/mm");
                            }else{
                                tv_mohaobi_industry_average.setText(UnitUtil.getAbrasionUnit(MotorcadeScoreActivity.this));
                            }
                        }

                        if (motorcadeScore != null && !StringUtil.isEmpty(motorcadeScore.avgUtilization)) {
                            // A ratio above 1 shows as 100% and leaves avgU unchanged. Otherwise
                            // the ratio is scaled to a rounded whole percent; for example, 0.456
                            // becomes 46, which is both shown and stored in avgU for the daily
                            // bars.
                            if (Float.valueOf(motorcadeScore.avgUtilization) > 1) {
                                tv_user_percent_industry_average.setText("100%");
                            } else {
                                BigDecimal bigDecimal = new BigDecimal(Float.parseFloat(motorcadeScore.avgUtilization));
                                avgU =  bigDecimal.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                tv_user_percent_industry_average.setText(bigDecimal.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "%");
                            }
                        } else {
                            tv_user_percent_industry_average.setText("--");
                        }

                        // The industry tire-alarm ratio follows the same rule: anything above 1
                        // shows 100%, an empty value shows "--", and otherwise the ratio is
                        // rounded half up to a whole percent.
                        if (motorcadeScore != null && !StringUtil.isEmpty(motorcadeScore.avgWheel)) {
                            if (Float.valueOf(motorcadeScore.avgWheel) > 1) {
                                tv_wheel_alarm_industry_average.setText("100%");
                            } else {
                                BigDecimal bigDecimal = new BigDecimal(Float.parseFloat(motorcadeScore.avgWheel));
                                tv_wheel_alarm_industry_average.setText(bigDecimal.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "%");
                            }
                        } else {
                            tv_wheel_alarm_industry_average.setText("--");
                        }
                    } else {
                        // Any status other than 200 is passed to Global.messageTip with
                        // message500Type, and the page fields keep their earlier content.
                        Global.messageTip(MotorcadeScoreActivity.this, data.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(MotorcadeScoreActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }

            // Transport or parsing failures go to MyHttpExceptHandler and the dialog is dismissed.
            // None of the three tab requests are sent from this path.
            @Override
            public void onFailure(HttpException e, Response<MotorcadeScoreModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(MotorcadeScoreActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }
    /**
     * Fills the utilization tab with the fleet's monthly ratio, the per-day list that setWeekTab
     * draws, and a sentence giving vehicle count and days in either the Chinese or the non-Chinese
     * layout. It never shows its own dialog, but it dismisses loadingDialog when it finishes or
     * fails.
     */
    public void requestUserPercent(final String scoreMonth, String colNameCond) {
        MyApplication.liteHttp.executeAsync(new UserPercentParam(MyApplication.classCode, scoreMonth, "").setHttpListener(new HttpListener<UserPercentModel>() {
            @Override
            public void onSuccess(UserPercentModel data, Response<UserPercentModel> response) {
                try {
                    Logger.e("sam", "UserPercentParam Req:" + response.getRequest().createFullUri());
                    Logger.e("sam", "UserPercentParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When result is null the method returns before its final dismiss, so the tab and
                // the dialog are left alone on that path.
                if (data != null) {
                    if (data.status == 200) {
                        UserPercent userPercent = data.result;
                        if (userPercent == null) {
                            return;
                        }
                        if (!StringUtil.isEmpty(userPercent.utilization)) {
                            // Same capping as the industry average: a ratio above 1 shows 100%,
                            // and otherwise it is rounded half up to a whole percent.
                            if (Float.valueOf(userPercent.utilization)>1){
                                tv_user_percent_motorcade.setText("100%");
                            }else{
                                BigDecimal bigDecimal = new BigDecimal(Float.parseFloat(userPercent.utilization));

                                tv_user_percent_motorcade.setText(bigDecimal.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "%");
                            }
                        } else {
                            tv_user_percent_motorcade.setText("--");
                        }



                        // Rebuilt from the score month on every response. Entries with no matching
                        // detail keep whatever value DateUtil.getDateAndValueMap gave them.
                        dateValues = DateUtil.getDateAndValueMap(ymdScoreMonth);
                        if (userPercent != null) {
                            ArrayList<UserPercentSon> userPercentSons = userPercent.details;
                            for (int i = 0; i < userPercentSons.size(); i++) {
                                UserPercentSon userPercentSon = userPercentSons.get(i);
                                for (int k = 0; k < dateValues.size(); k++) {
                                    DateValue dateValue = dateValues.get(k);
                                    try {
                                        // Both sides are compared as yyyy-MM-dd text, so a detail
                                        // date with a time part still matches its day. The inner
                                        // loop stops at the first matching day, and the detail's
                                        // utilization ratio becomes a whole percent; for example,
                                        // 0.8 becomes 80.
                                        if(ymdFormat.format(ymdFormat.parse(userPercentSon.dsDate)).equals(dateValue.time)) {
                                            BigDecimal bigDecimal = new BigDecimal(Float.parseFloat(userPercentSon.utilization));
                                            dateValue.value = bigDecimal.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                            break;
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                            // Draws week one and moves the highlight to it after every response,
                            // whatever week was selected before.
                            setWeekTab(1);
                            // Non-Chinese languages hide the two Chinese sentence rows and fill
                            // the English-style ones. The count and days text are written only
                            // when vehicleNum is not empty.
                            if(!MyApplication.isChinese) {
                                ll_chinese_one.setVisibility(View.GONE);
                                ll_chinese_two.setVisibility(View.GONE);
                                ll_english_one.setVisibility(View.VISIBLE);
                                ll_english_two.setVisibility(View.VISIBLE);
                                if (!StringUtil.isEmpty(userPercent.vehicleNum)) {
                                    int vehicleNumInt = Integer.valueOf(userPercent.vehicleNum);
                                    String vehicleNum = "";
                                    // "en" and "pl" spell the number with Global helpers and
                                    // "zh_TW" keeps digits. Any other language leaves vehicleNum
                                    // empty, and that string is used only in the branch for more
                                    // than one vehicle.
                                    if(MyApplication.language.equals("en"))
                                    {
                                        vehicleNum = Global.getEnglishNumber(vehicleNumInt);
                                    }else if(MyApplication.language.equals("pl")){
                                        vehicleNum = Global.getPolandNumber(vehicleNumInt);
                                    }else if(MyApplication.language.equals("zh_TW")){
                                        vehicleNum = String.valueOf(vehicleNumInt);
                                    }


                                    // Counts above 1 put the liangche string after the number from
                                    // above. A count of 0 or 1 uses the digit followed by "輛車" in
                                    // zh_TW or "-car " otherwise.
                                    if(vehicleNumInt > 1) {
                                        tv_user_english_vehicle_count.setText(vehicleNum + " " + getString(R.string.liangche) + " ");
                                    }else{
                                        if(MyApplication.language.equals("zh_TW")) {
                                            tv_user_english_vehicle_count.setText(vehicleNumInt + "輛車");
                                        }else {
                                            tv_user_english_vehicle_count.setText(vehicleNumInt + "-car ");
                                        }
                                    }

                                    // zh_TW writes currentMonth, then the days and the tian
                                    // string. Other languages join the days and tian with a
                                    // hyphen. Both end with the vehicle_lower_averge text.
                                    if(MyApplication.language.equals("zh_TW")) {

                                        tv_english_user_days.setText(currentMonth +"月有"+userPercent.days + getString(R.string.tian) + " " + getString(R.string.vehicle_lower_averge));
                                    }else{
                                        tv_english_user_days.setText(userPercent.days + "-" + getString(R.string.tian) + " " + getString(R.string.vehicle_lower_averge));
                                    }
                                }
                            }else{
                                ll_chinese_one.setVisibility(View.VISIBLE);
                                ll_chinese_two.setVisibility(View.VISIBLE);
                                ll_english_one.setVisibility(View.GONE);
                                ll_english_two.setVisibility(View.GONE);

                                // Chinese UI splits the sentence across three labels: vehicle
                                // count with liangche, the month number, and days with tian.
                                tv_user_vehicle_count.setText(userPercent.vehicleNum+getString(R.string.liangche));
                                tv_user_month.setText( "" + currentMonth);
                                tv_user_days.setText(userPercent.days+getString(R.string.tian));

                            }
                        }


                    } else {
                        Global.messageTip(MotorcadeScoreActivity.this, data.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(MotorcadeScoreActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                // This closes the dialog that request opened, the one held in the shared field.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<UserPercentModel> response) {
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
                new MyHttpExceptHandler(MotorcadeScoreActivity.this).handleException(e);
                loadingDialog.dismiss();
            }
        }));
    }


    /**
     * Fills the fleet column of the operating-cost tab with the month's cost and four per-fleet
     * figures, each formatted by language as in the industry column. This request neither shows
     * nor dismisses the loading dialog.
     */
    private void requestOperating(final String scoreMonth, String colNameCond) {
        MyApplication.liteHttp.executeAsync(new OperatingCostParam(MyApplication.classCode, scoreMonth, colNameCond).setHttpListener(new HttpListener<OperatingCostModel>() {
            @Override
            public void onSuccess(OperatingCostModel data, Response<OperatingCostModel> response) {
                try {
                    Logger.e("sam", "OperatingCostParam Req:" + response.getRequest().createFullUri());
                    Logger.e("sam", "OperatingCostParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data != null) {
                    if (data.status == 200) {
                        if (data != null) {
                            OperatingCost result = data.result;

                            // A null result writes the five no-data messages but leaves the
                            // monthly cost label as it was.
                            if (result == null) {
                                tv_fuel_per_hundred_m.setText(R.string.now_not_fuel_data);
                                tv_deviation_motorcade.setText(R.string.now_not_diff_data);
                                tv_subtract_fuel_motorcade.setText(R.string.now_not_subtract_fuel_data);
                                tv_scrap_motorcade.setText(R.string.now_not_scrap_data);
                                tv_mohaobi_motorcade.setText(R.string.now_not_mohao_data);
                                return;
                            }
                            // Chinese UI puts "¥" before the cost, and other languages use the
                            // currency symbol from UnitUtil. An empty cost becomes "¥--" in
                            // Chinese and an empty label otherwise.
                            if (!StringUtil.isEmpty(result.cost)){
                                if(MyApplication.isChinese) {
                                    tv_month_operating_cost.setText("¥" + result.cost);
                                }else{
                                    tv_month_operating_cost.setText(UnitUtil.getCurrencyUnit(MotorcadeScoreActivity.this)+ result.cost);
                                }
                            }else {
                                if(MyApplication.isChinese) {
                                    tv_month_operating_cost.setText("¥" + "--");
                                }else{
                                    tv_month_operating_cost.setText("");
                                }
                            }
                            // A figure counts as missing when it is empty or exactly the text "0";
                            // a value such as "0.0" is still shown as a number. The same rule
                            // holds for the four figures below, each with its own no-data message.
                            if (!StringUtil.isEmpty(result.hundredKilometersFuel) && !result.hundredKilometersFuel.equals("0")) {
                                if(MyApplication.isChinese) {
                                    tv_fuel_per_hundred_m.setText(result.hundredKilometersFuel + getString(R.string.L100km));
                                }else{
                                    tv_fuel_per_hundred_m.setText(UnitUtil.getFuelComsumptionValue(result.hundredKilometersFuel,MotorcadeScoreActivity.this)+ UnitUtil.getFuelComsumptionUnit(MotorcadeScoreActivity.this));
                                }
                            } else {
                                tv_fuel_per_hundred_m.setText(R.string.now_not_fuel_data);
                            }

                            if (!StringUtil.isEmpty(result.refuelingDeviation) && !"0".equals(result.refuelingDeviation)) {
                                if(MyApplication.isChinese) {
                                    tv_deviation_motorcade.setText(result.refuelingDeviation + "L");
                                }else{
                                    tv_deviation_motorcade.setText(UnitUtil.getVolumeValue(result.refuelingDeviation,MotorcadeScoreActivity.this)+ UnitUtil.getVolumeUnit(MotorcadeScoreActivity.this));
                                }
                            } else {
                                tv_deviation_motorcade.setText(R.string.now_not_diff_data);
                            }


                            if (!StringUtil.isEmpty(result.oilDemand)  && !result.oilDemand.equals("0")) {
                                if(MyApplication.isChinese) {
                                    tv_subtract_fuel_motorcade.setText(result.oilDemand + "L");
                                }else{
                                    tv_subtract_fuel_motorcade.setText(UnitUtil.getVolumeValue(result.oilDemand,MotorcadeScoreActivity.this)+ UnitUtil.getVolumeUnit(MotorcadeScoreActivity.this));
                                }
                            } else {
                                tv_subtract_fuel_motorcade.setText(R.string.now_not_subtract_fuel_data);
                            }


                            if (!StringUtil.isEmpty(result.scrapTireMileage)  && !"0".equals(result.scrapTireMileage)) {
                                if(MyApplication.isChinese) {
                                    tv_scrap_motorcade.setText(result.scrapTireMileage + getString(R.string.gongli) + "/" + getString(R.string.tiao));
                                }else{
                                    tv_scrap_motorcade.setText(UnitUtil.getMileageValue(result.scrapTireMileage,MotorcadeScoreActivity.this)+ UnitUtil.getMileageUnit(MotorcadeScoreActivity.this) +"/" + getString(R.string.tiao));
                                }
                            } else {
                                tv_scrap_motorcade.setText(R.string.now_not_scrap_data);
                            }


                            if (!StringUtil.isEmpty(result.mileageWearRate) && !"0".equals(result.mileageWearRate)) {
                                if(MyApplication.isChinese) {
                                    tv_mohaobi_motorcade.setText(result.mileageWearRate + "km/mm");
                                }else{
                                    tv_mohaobi_motorcade.setText(UnitUtil.getAbrasionValue(result.mileageWearRate,MotorcadeScoreActivity.this)+ UnitUtil.getAbrasionUnit(MotorcadeScoreActivity.this));
                                }
                            } else {
                                tv_mohaobi_motorcade.setText(R.string.now_not_mohao_data);
                            }


                        }
                    } else {
                        // A status other than 200 is reported through Global.messageTip and the
                        // operating-cost labels stay as they were.
                        Global.messageTip(MotorcadeScoreActivity.this, data.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(MotorcadeScoreActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<OperatingCostModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(MotorcadeScoreActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    /**
     * 请求轮胎预警
     * @param scoreMonth
     * @param colNameCond
     */
    private void requestWheelAlarm(final String scoreMonth, String colNameCond) {
        // Fills the tire-alarm tab: the fleet's alarm ratio, the mileage-by-type pies and the pies
        // of tpmsNumber against warningNumber. Like requestOperating, it does not touch the
        // loading dialog.
        MyApplication.liteHttp.executeAsync(new WheelAlarmParam(MyApplication.classCode, scoreMonth, colNameCond).setHttpListener(new HttpListener<WheelAlarmModel>() {
            @Override
            public void onSuccess(WheelAlarmModel data, Response<WheelAlarmModel> response) {
                try {
                    Logger.e("sam", "requestWheelAlarm Req:" + response.getRequest().createFullUri());
                    Logger.e("sam", "requestWheelAlarm Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data != null) {
                    if (data.status == 200) {
                        // Stored in the field because initPieWheelData and generateDataWheelNum
                        // read the two counts from it.
                        wheelAlarm = data.result;

                        if (wheelAlarm == null) {
                            return;
                        }
                        if (!StringUtil.isEmpty(wheelAlarm.numberRatio)) {
                            if (Float.valueOf(wheelAlarm.numberRatio) > 1) {
                                tv_wheel_alarm_motorcade.setText("100%");
                            } else {
                                BigDecimal bigDecimal = new BigDecimal(Float.parseFloat(wheelAlarm.numberRatio));
                                tv_wheel_alarm_motorcade.setText(bigDecimal.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "%");
                            }
                        } else {
                            tv_wheel_alarm_motorcade.setText("--");
                        }

                        if (wheelAlarm != null) {
                            // Order matters here: initAlarm reads wheelAlarmSons before
                            // initPieTireData reverses that list in place. initAlarm looks entries
                            // up by type, so the order does not change its result, but code added
                            // between these calls would see the reversed list.
                            wheelAlarmSons = wheelAlarm.details;
                            initAlarm();
                            initPieTireData();
                            // Both counts go into valuesWheelNum in a fixed order, tpmsNumber
                            // first and warningNumber second, after the previous pair is cleared.
                            float tpmsNumber = Float.valueOf(wheelAlarm.tpmsNumber);
                            float warningNumber = Float.valueOf(wheelAlarm.warningNumber);
                            valuesWheelNum.clear();
                            valuesWheelNum.add(tpmsNumber);
                            valuesWheelNum.add(warningNumber);
                            initWheelNum();
                            initPieWheelData();
                        }
                    } else {
                        Global.messageTip(MotorcadeScoreActivity.this, data.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(MotorcadeScoreActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<WheelAlarmModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(MotorcadeScoreActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }
    /**
     * Turns the unordered details into seven mileage values indexed by type, then draws the
     * hellocharts alarm pie through toggleLabels. With no details it returns at once, so
     * valuesAlarm and the chart keep the previous month's content.
     */
    private void initAlarm() {
        if (wheelAlarmSons.size() == 0) {
            return;
        }
        int alarmCount = wheelAlarmSons.size();
        valuesAlarm.clear();
        // 按类型1~7依次取出里程，没有该类型时补0
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < alarmCount; j++) {
                String type = wheelAlarmSons.get(j).type;
                String miles = wheelAlarmSons.get(j).miles;
                switch (i) {
                    case 0:
                        if("1".equals(type)){
                            valuesAlarm.add(Float.valueOf(miles));
                            // Setting j to the last index ends the scan after the first entry of
                            // the wanted type, so a type listed twice adds only one value. A 0 is
                            // added only when the scan reaches the last entry without a match.
                            // Example: details of type "3" with 120 and type "1" with 40 give 40,
                            // 0, 120, 0, 0, 0, 0.
                            j = alarmCount - 1;
                        }else{
                            if(j == alarmCount -1){
                                valuesAlarm.add( 0.0f);
                            }
                        }
                        break;
                    case 1:
                        if("2".equals(type)){
                            valuesAlarm.add(Float.valueOf(miles));
                            j = alarmCount - 1;
                        }else{
                            if(j == alarmCount -1){
                                valuesAlarm.add( 0.0f);
                            }
                        }
                        break;
                    case 2:
                        if("3".equals(type)){
                            valuesAlarm.add(Float.valueOf(miles));
                            j = alarmCount - 1;
                        }else{
                            if(j == alarmCount -1){
                                valuesAlarm.add( 0.0f);
                            }
                        }
                        break;
                    case 3:
                        if("4".equals(type)){
                            valuesAlarm.add(Float.valueOf(miles));
                            j = alarmCount - 1;
                        }else{
                            if(j == alarmCount -1){
                                valuesAlarm.add( 0.0f);
                            }
                        }
                        break;
                    case 4:
                        if("5".equals(type)){
                            valuesAlarm.add(Float.valueOf(miles));
                            j = alarmCount - 1;
                        }else{
                            if(j == alarmCount -1){
                                valuesAlarm.add( 0.0f);
                            }
                        }
                        break;
                    case 5:
                        if("6".equals(type)){
                            valuesAlarm.add(Float.valueOf(miles));
                            j = alarmCount - 1;
                        }else{
                            if(j == alarmCount -1){
                                valuesAlarm.add( 0.0f);
                            }
                        }
                        break;
                    case 6:
                        if("7".equals(type)){
                            valuesAlarm.add(Float.valueOf(miles));
                            j = alarmCount - 1;
                        }else{
                            if(j == alarmCount -1){
                                valuesAlarm.add( 0.0f);
                            }
                        }
                        break;
                }

            }
        }
        toggleLabels();
    }


    /**
     * Draws the MPAndroidChart tire pie with one slice per detail, in reversed response order,
     * coloured by TireAlarmType and labelled by generaTireTypeName. Unlike generateData, zero
     * mileages are kept as slices. An empty list hides the chart and shows the tire no-data view
     * instead.
     */
    private void initPieTireData()
    {
        if(wheelAlarmSons.size() == 0)
        {
            pieChartTire.setVisibility(View.GONE);
            ll_no_data_info_tire.setVisibility(View.VISIBLE);
            return;
        }else{
            pieChartTire.setVisibility(View.VISIBLE);
            ll_no_data_info_tire.setVisibility(View.GONE);
        }

        // The reversal works on the list object itself, so wheelAlarm.details is reordered too;
        // each response supplies a new list, so each list is reversed once.
        Collections.reverse(wheelAlarmSons);

        int siz =  wheelAlarmSons.size();
        pieTireData = new float[siz];
        pieTireLabel = new String[siz];
        colors.clear();

        for(int i = 0 ; i < siz; i++)
        {
            // Each detail's miles must parse as a float and its type as an int for
            // TireAlarmType.matchType. The label comes from generaTireTypeName, which returns null
            // for types outside "1" to "7".
            pieTireData[i] = Float.valueOf(wheelAlarmSons.get(i).miles);
            pieTireLabel[i] = generaTireTypeName(wheelAlarmSons.get(i).type);
            colors.add(TireAlarmType.matchType(Integer.parseInt(wheelAlarmSons.get(i).type)).getPieColor());
        }



        //  饼状图模块内容展示
        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < siz; i++)
            yVals1.add( new PieEntry(pieTireData[i], pieTireLabel[i] ) );


        // No label is given for the data set; slice names come from the entries built above.
        PieDataSet dataSet = new PieDataSet( yVals1, null );

        dataSet.setDrawIcons( false );

        //  设置饼块之间的间隔
        dataSet.setSliceSpace( 2F );
        dataSet.setSelectionShift( 5F );

        dataSet.setXValuePosition( PieDataSet.ValuePosition.OUTSIDE_SLICE );
        dataSet.setYValuePosition( PieDataSet.ValuePosition.OUTSIDE_SLICE );
        dataSet.setUsingSliceColorAsValueLineColor( true );

        //  给饼块设置颜色
        dataSet.resetColors();
        dataSet.setColors(colors);

        PieData data = new PieData( dataSet );

        //  设置饼块上的值为%
        data.setValueFormatter( new PercentFormatter( pieChartTire ) );

        //  设置饼块上字体的大小
        data.setValueTextSize( 12F );

        //  设置饼块上字体的颜色
        data.setValueTextColor( Color.BLACK );

        pieChartTire.setData( data ) ;
        pieChartTire.invalidate();


    }
    /**
     * Draws the MPAndroidChart count pie with two slices, tpmsNumber then warningNumber, each
     * labelled with a percent and a count. The no-data view replaces it when wheelAlarm is null or
     * both counts are zero, and that second check also keeps generalPercenVal from dividing by
     * zero.
     */
    private void initPieWheelData()
    {
        if(wheelAlarm == null)
        {
            pieChartWheel.setVisibility(View.GONE);
            ll_no_data_info.setVisibility(View.VISIBLE);
            return;
        }

        if(wheelAlarm.warningNumber == 0 && wheelAlarm.tpmsNumber == 0)
        {
            pieChartWheel.setVisibility(View.GONE);
            ll_no_data_info.setVisibility(View.VISIBLE);
            return;
        }else{
            pieChartWheel.setVisibility(View.VISIBLE);
            ll_no_data_info.setVisibility(View.GONE);
        }

        //  设置数据源,最后调用invalidate（）刷新一下
        float[] yData = {wheelAlarm.tpmsNumber,wheelAlarm.warningNumber};
        String[] xData = {getString(R.string.wheel_value1),getString(R.string.wheel_value2)};

        int count = yData.length;
        //  饼状图模块内容展示
        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        float sumCount = wheelAlarm.tpmsNumber + wheelAlarm.warningNumber;
        for (int i = 0; i < count; i++) {
            PieEntry pieEntry = new PieEntry(yData[i], xData[i]);
            // Example: tpmsNumber 30 and warningNumber 10 give a sumCount of 40, so the shown
            // values read 75.00% and 25.00%, each followed by its count in brackets with the ge
            // string. The (int) cast drops any fraction of the count.
            pieEntry.setShowValue(generalPercenVal(yData[i], sumCount) + "(" +  (int)yData[i] + getString(R.string.ge) + ")");
            yVals1.add(pieEntry);
        }


        PieDataSet dataSet = new PieDataSet( yVals1, null );

        dataSet.setDrawIcons( false );

        dataSet.setDrawShowValues(true);
        dataSet.setDrawValues(true);

        //  设置饼块之间的间隔
        dataSet.setSliceSpace( 2F );
        dataSet.setSelectionShift( 5F );

        dataSet.setXValuePosition( PieDataSet.ValuePosition.OUTSIDE_SLICE );
        dataSet.setYValuePosition( PieDataSet.ValuePosition.OUTSIDE_SLICE );

        //  给饼块设置颜色
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(133, 206, 250));
        colors.add(Color.rgb(255, 215, 0));
        colors.add(Color.rgb(255, 0, 0));
        colors.add(Color.rgb(136, 180, 187));
        colors.add(Color.rgb(254, 247, 120));
        colors.add(Color.rgb(149, 165, 124));
        colors.add(Color.rgb(217, 184, 162));
        dataSet.resetColors();
        dataSet.setColors(colors);

        PieData data = new PieData( dataSet );

        //  设置饼块上的值为%
        data.setValueFormatter( new PercentFormatter( pieChartTire ) );

        //  设置饼块上字体的大小
        data.setValueTextSize( 12F );

        //  设置饼块上字体的颜色
        data.setValueTextColor( Color.BLACK );

        pieChartWheel.setData( data ) ;
        //  取消高亮显示
        pieChartWheel.highlightValues( null );
        pieChartWheel.invalidate();

    }

    /**
     * Works out data as a share of sumCount, scaled to a percent with two decimals. DecimalFormat
     * rounds half-even by default, so 1 out of 3 gives "33.33%". Its only caller returns early
     * when both counts are zero.
     */
    private String generalPercenVal(float data, float sumCount) {
        DecimalFormat df2 = new DecimalFormat(
                "0.00");
        return df2.format(data/sumCount * 100) + "%";
    }


    /**
     * Maps the type codes "1" to "7" to their display strings, with "1" mapped to the normal
     * string. Any other code, including null, returns null.
     */
    private String generaTireTypeName(String type) {
        String name = null;
        if ("1".equals(type)) {
            name = getString(R.string.normal);
        }else if ("2".equals(type)) {
            name = getString(R.string.alarm_value2);
        }else if ("3".equals(type)) {
            name = getString(R.string.alarm_value3);
        }else if ("4".equals(type)) {
            name = getString(R.string.alarm_value4);
        }else if ("5".equals(type)) {
            name = getString(R.string.alarm_value5);
        }else if ("6".equals(type)) {
            name = getString(R.string.alarm_value6);
        }else if ("7".equals(type)) {
            name = getString(R.string.alarm_value7);
        }
        return name;
    }

    /**
     * 初始化
     */

    private void initWheelNum() {
        // After requestWheelAlarm this list always holds two values, so the guard only stops a
        // draw when the method is reached some other way.
        if (valuesWheelNum.size() == 0) {
            return;
        }
        toggleLabelsWheelNum();
    }


    /**
     * Flips hasLabelsWheelNum on each call. The selection and fill-ratio settings run only when it
     * becomes true, which happens on the first draw and on every second draw after that.
     * generateDataWheelNum runs every time.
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
     * Generates values for PieChartView.
     */
    private void generateDataWheelNum() {
        // Builds hellocharts slices for the two counts. The total is summed as BigDecimal and
        // rounded to one decimal place after each addition. Every count that is not zero becomes a
        // slice labelled with its share to two decimals and the raw count taken from wheelAlarm.
        BigDecimal total = new BigDecimal("0.0");
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < valuesWheelNum.size(); ++i) {
            total = total.add(new BigDecimal(valuesWheelNum.get(i))).setScale(1, BigDecimal.ROUND_HALF_UP);
        }
        for (int i = 0; i < valuesWheelNum.size(); ++i) {
            BigDecimal value = new BigDecimal(valuesWheelNum.get(i));
            Log.e("BigDecimal----",value.toString());

                // new BigDecimal(0f) prints as "0", so a zero count gets no slice. When both
                // counts are zero the list is empty and no division happens.
                if( "0".equals(value.toString()))
                    continue;
                SliceValue sliceValue;
                // The first count always takes ChartUtils colour 0 and the second takes colour 3,
                // so each count keeps the same colour from month to month.
                if (i == 0) {
                    sliceValue = new SliceValue(Float.valueOf(valuesWheelNum.get(i)), ChartUtils.pickColor(i));
                }else{
                    sliceValue = new SliceValue(Float.valueOf(valuesWheelNum.get(i)), ChartUtils.pickColor(3));
                }
                // Divides to four decimals, then multiplies by 100 and keeps two: 30 out of a
                // total of 40.0 gives 0.7500, shown as 75.00%. A share that rounds to 0.00% keeps
                // its slice but gets an empty label.
                String percentData = value.divide(total, 4,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";

                if (percentData.equals("0.00%")) {
                    sliceValue.setLabel("");
                } else {
                    if (i == 0) {
                        sliceValue.setLabel(percentData + "(" +  wheelAlarm.tpmsNumber + getString(R.string.ge) + ")");
                    } else {
                        sliceValue.setLabel(percentData + "(" +  wheelAlarm.warningNumber + getString(R.string.ge) + ")");
                    }
                }
                values.add(sliceValue);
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
     * Generates values for PieChartView.
     */
    private void generateData() {
        // Builds the alarm pie from the seven mileage values. Zero values are skipped, and each
        // remaining slice is labelled with its share of the summed total, rounded the same way as
        // in generateDataWheelNum. When every value is zero all entries are skipped, so no
        // division happens.
        BigDecimal total = new BigDecimal("0.0");
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < valuesAlarm.size(); ++i) {
            total = total.add(new BigDecimal(valuesAlarm.get(i))).setScale(1, BigDecimal.ROUND_HALF_UP);
        }

        for (int i = 0; i < valuesAlarm.size(); ++i) {
            BigDecimal value = new BigDecimal(valuesAlarm.get(i));
            Log.e("BigDecimal----",value.toString());
            if( "0".equals(value.toString()))
                continue;

            SliceValue sliceValue;
                // pickColor(i) ties the colour to the type's position, so a type keeps its colour
                // even when other types are skipped as zero.
                sliceValue = new SliceValue(Float.valueOf(valuesAlarm.get(i)), ChartUtils.pickColor(i));
                // With mileages 40 and 120 and the rest zero, the total is 160.0, giving labels of
                // 25.00% and 75.00%.
                String percentData = value.divide(total, 4,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";

                if (percentData.equals("0.00%")) {
                    sliceValue.setLabel("");
                } else {
                    sliceValue.setLabel(percentData + "");
                }

            values.add(sliceValue);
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
     * Flips hasLabelsAlarm each time, so the selection and fill-ratio settings run on the first
     * draw and on every second draw after it, while generateData runs on every call. Until a new
     * call arrives, the chart keeps the settings from the last call that applied them.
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
     * Dispatches every click registered in setListener. The two top panels open other screens, the
     * three tab headers switch tabs, and the five week buttons redraw the daily bars from the data
     * already loaded, without a new request.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_oval_vehicle_score:
                // Passes scoreMonth exactly as it was received, not the rewritten ymdScoreMonth.
                Intent intent = new Intent(this, VehicleScoreActivity.class);
                intent.putExtra("scoreMonth", scoreMonth);
                startActivity(intent);
                break;
            case R.id.ll_history_score:
                // Request code 1 is not checked when the result comes back; the month sent back
                // reloads the page.
                startActivityForResult(new Intent(this, HistoryScoreActivity.class), 1);
                break;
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
            default:
                break;
        }
    }

    /**
     * Maps a one-based day position onto the seven bar slots, so positions 1, 8, 15, 22 and 29 all
     * write the first slot; position 10, for example, writes the third slot. Positions outside 1
     * to 35 change nothing. Each slot gets its date text, its progress value and a bar colour.
     */
    private void setUserPercent(int position, String date, int percent) {
        switch (position) {
            case 1:
            case 8:
            case 15:
            case 22:
            case 29:
                tv_first_date.setText(date);
                pb_first.setProgress(percent);
                // A day below the industry average avgU gets the yellow bar, and a day at or above
                // it gets the blue bar. While avgU is still 0, every percent of 0 or more is drawn
                // blue.
                if(percent < avgU) {
                    pb_first.setProgressDrawable(getResources().getDrawable(R.drawable.bar_yellow_color));
                }else{
                    pb_first.setProgressDrawable(getResources().getDrawable(R.drawable.bar_blue_color));

                }
                break;
            case 2:
            case 9:
            case 16:
            case 23:
            case 30:
                tv_second_date.setText(date);
                pb_second.setProgress(percent);
                if(percent < avgU) {
                    pb_second.setProgressDrawable(getResources().getDrawable(R.drawable.bar_yellow_color));
                }else{
                    pb_second.setProgressDrawable(getResources().getDrawable(R.drawable.bar_blue_color));

                }
                break;
            case 3:
            case 10:
            case 17:
            case 24:
            case 31:
                tv_third_date.setText(date);
                pb_third.setProgress(percent);
                if(percent < avgU) {
                    pb_third.setProgressDrawable(getResources().getDrawable(R.drawable.bar_yellow_color));
                }else{
                    pb_third.setProgressDrawable(getResources().getDrawable(R.drawable.bar_blue_color));

                }
                break;
            case 4:
            case 11:
            case 18:
            case 25:
            case 32:
                tv_forth_date.setText(date);
                pb_forth.setProgress(percent);
                if(percent < avgU) {
                    pb_forth.setProgressDrawable(getResources().getDrawable(R.drawable.bar_yellow_color));
                }else{
                    pb_forth.setProgressDrawable(getResources().getDrawable(R.drawable.bar_blue_color));

                }
                break;
            case 5:
            case 12:
            case 19:
            case 26:
            case 33:
                tv_fifth_date.setText(date);
                pb_fifth.setProgress(percent);
                if(percent < avgU) {
                    pb_fifth.setProgressDrawable(getResources().getDrawable(R.drawable.bar_yellow_color));
                }else{
                    pb_fifth.setProgressDrawable(getResources().getDrawable(R.drawable.bar_blue_color));
                }
                break;
            case 6:
            case 13:
            case 20:
            case 27:
            case 34:
                tv_sixth_date.setText(date);
                pb_sixth.setProgress(percent);
                if(percent < avgU) {
                    pb_sixth.setProgressDrawable(getResources().getDrawable(R.drawable.bar_yellow_color));
                }else{
                    pb_sixth.setProgressDrawable(getResources().getDrawable(R.drawable.bar_blue_color));

                }
                break;
            case 7:
            case 14:
            case 21:
            case 28:
            case 35:
                tv_seventh_date.setText(date);
                pb_seventh.setProgress(percent);
                if(percent < avgU) {
                    pb_seventh.setProgressDrawable(getResources().getDrawable(R.drawable.bar_yellow_color));
                }else{
                    pb_seventh.setProgressDrawable(getResources().getDrawable(R.drawable.bar_blue_color));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resets all five week buttons to the default background and grey text, highlights the chosen
     * one, and redraws the slots from dateValues. Slots this week does not reach keep the date and
     * bar drawn by the previously shown week, so a short final week shows leftovers in its unused
     * slots.
     */
    private void setWeekTab(int postion) {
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

        switch (postion) {
            case 1:
                tv_first_week.setBackgroundResource(R.drawable.btn_week_on_bg);
                tv_first_week.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                // Weeks 1 to 4 read fixed index ranges 0-6, 7-13, 14-20 and 21-27, stopping at the
                // end of dateValues.
                for (int i = 0; i < 7 && i < dateValues.size(); i++) {
                    DateValue dateValue = dateValues.get(i);
                    try {
                        // In weeks one to four, a date that fails to parse is skipped without a
                        // trace, leaving that slot as it was.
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
                // Week five reads every remaining entry from index 28 onward. Positions above 35
                // fall into setUserPercent's default case and are ignored. Here a parse failure
                // still draws the bar, with an empty date.
                int dateValueSize = dateValues.size();
                for (int i = 28; i < dateValueSize; i++) {
                    DateValue dateValue = dateValues.get(i);
                    try {
                        setUserPercent(i + 1, mdFormat.format(ymdFormat.parse(dateValue.time)), dateValue.value);
                    } catch (Exception e) {
                        setUserPercent(i + 1, "", dateValue.value);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides all three underlines and tab layouts, then shows the chosen pair and colours its
     * header with main_head_bottom_color while the other headers turn grey. Any value other than
     * 1, 2 or 3 leaves every tab hidden.
     */
    public void setTab(int tab) {
        v_line_user_percent.setVisibility(View.GONE);
        v_line_operating_cost.setVisibility(View.GONE);
        v_line_wheel_alarm.setVisibility(View.GONE);
        include_tab_user_percent_motorcade.setVisibility(View.GONE);
        include_tab_operating_cost_motorcade.setVisibility(View.GONE);
        include_tab_wheel_alarm_motorcade.setVisibility(View.GONE);
        switch (tab) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Loads the month that the history list sent back. requestCode and resultCode are not
        // consulted.
        if (data != null && !StringUtil.isAnyEmpty(data.getStringExtra("scoreMonth"))) {
            // Updating scoreMonth here means a later tap on the vehicle score panel opens the
            // chosen month as well. The reload shows a new loading dialog and sends all four
            // requests again.
            scoreMonth = data.getStringExtra("scoreMonth");
            try {
                ymdScoreMonth = ymdFormat.format(ymdFormat.parse(scoreMonth));
                request(ymdScoreMonth, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
