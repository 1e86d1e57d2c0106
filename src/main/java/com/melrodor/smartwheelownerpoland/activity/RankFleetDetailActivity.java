/*
 * Shows one fleet's monthly ranking detail: rank and rank change, head and sub vehicle
 * utilization, fuel, mileage, tire wear, tire alarm shares, speed and slope mileage, load, fees,
 * complaints and status. initView finds the views, and initData reads the group, class code and
 * month from the intent and sets up every chart. addListener then wires the clicks, and reqDatas
 * posts one asynchronous request whose result generalData2UI pushes into the views. The shown
 * month lives in curYearMonth, curYear, curMonth, beginTime and endTime. The arrows and the month
 * dialog change it only through onMonthChange, which recomputes all five and requests again. The
 * load, complaint and status charts are filled from seeded Random values, not from the response.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.FleetFeeBean;
import com.melrodor.smartwheelownerpoland.bean.FleetRankDetailBean;
import com.melrodor.smartwheelownerpoland.bean.HeadstockDayAvgRunMileageBean;
import com.melrodor.smartwheelownerpoland.bean.HeadstockMileageBean;
import com.melrodor.smartwheelownerpoland.bean.OilConsumeVolumeBean;
import com.melrodor.smartwheelownerpoland.bean.RankFleetBean;
import com.melrodor.smartwheelownerpoland.bean.TrailerDayAvgRunMileageBean;
import com.melrodor.smartwheelownerpoland.bean.TrailerMileageBean;
import com.melrodor.smartwheelownerpoland.bean.UtilizationRatioBean;
import com.melrodor.smartwheelownerpoland.bean.WheelClimbBean;
import com.melrodor.smartwheelownerpoland.bean.WheelSpeedBean;
import com.melrodor.smartwheelownerpoland.bean.WheelWarningBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.interf.OnMonthChangeListener;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TwRankFleetDetailModel;
import com.melrodor.smartwheelownerpoland.model.WheelAlarmSon;
import com.melrodor.smartwheelownerpoland.model.param.TwRankFleetDetailParam;
import com.melrodor.smartwheelownerpoland.sort.WheelClimbComparator;
import com.melrodor.smartwheelownerpoland.sort.WheelSpeedComparator;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.TireAlarmType;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The activity is its own click listener and its own OnMonthChangeListener, so every month change
 * goes through onMonthChange and ends in reqDatas with the month fields already updated.
 */
public class RankFleetDetailActivity extends BaseActivity implements OnMonthChangeListener {
    /**
     * Rebuilt on every showMonthSelDialog call; the positive button reads the picker back through
     * this field, so it must be assigned before the dialog is shown.
     */
    private DatePickerDialog mDialog;
    private ProgressBar pb_head_this;
    private ProgressBar pb_head_last;
    private ProgressBar pb_sub_this;
    private ProgressBar pb_sub_last;
    private TextView tv_sel_data;
    private TextView tv_qucik_oil_reduce; //快速减油量
    private TextView tv_addoil_diff; //加油偏差
    private TextView tv_mileage_sum_this_head; //主车行驶总里程(本月)
    private TextView tv_mileage_sum_this_sub; //子车行驶总里程(本月)
    private TextView tv_mileage_ave_this_head; //主车日均里程(本月)
    private TextView tv_mileage_ave_this_sub; //子车日均里程(本月)
    private TextView tv_mileage_sum_last_head; //主车行驶总里程
    private TextView tv_mileage_sum_last_sub; //子车行驶总里程
    private TextView tv_mileage_ave_last_head; //主车日均里程
    private TextView tv_mileage_ave_last_sub; //子车日均里程
    private TextView tv_wearrate_this; //本月车队磨损指数
    private TextView tv_wearrate_history; //车队历史磨损指数

    /**
     * tv_added_date steps one month forward and tv_subtract_date one month back; tv_date shows
     * curYearMonth and is rewritten on every month change.
     */
    private ImageView tv_added_date;
    private ImageView tv_subtract_date;
    private TextView tv_date;

    private LineChart lc_daymileage;
    private PieChart pieChartTireNow;
    private PieChart pieChartTireLast;
    /**
     * Slice values for this month's tire pie, reallocated with four slots on every
     * setPieChartDataTire call; slot order follows the alarm types 1, 4, 5 and 6.
     */
    private float[] pieTireData;
    private float[] pieTireDataLast;
    /**
     * Slice labels for both tire pies, index-aligned with pieTireData and pieTireDataLast.
     */
    private String[] pieTireLabel;
    private String[] pieTireLabelLast;
    /**
     * Set to this activity in addListener and null until then; each month change checks it before
     * calling, so the arrows and dialog do nothing before addListener runs.
     */
    private OnMonthChangeListener onMonthChangeListener;
    /**
     * Speed, slope and load bar charts; the slope chart holds two grouped data sets, the other two
     * hold one.
     */
    private BarChart barchart_speed; //速度区间里程统计
    private BarChart barchart_climb; //上下坡区间里程统计
    private BarChart bc_weight;
    /**
     * Fee pie plus the complaint and status line charts, each built once in initData and refilled
     * by its set method.
     */
    private PieChart pc_fleetfee;
    private LineChart lc_customer_complaint;
    private LineChart lc_status;
    private TextView tv_head_this;
    private TextView tv_head_last;
    private TextView tv_sub_this;
    private TextView tv_sub_last;
    private TextView tv_head_son_tire;
    private TextView tv_rank_diff;
    private TextView tv_rank_name;
    private TextView tv_rank_type;
    private TextView tv_fleet_name;
    /**
     * Tapping this row opens the year-month picker.
     */
    private View lin_date;
    /**
     * The tv_wh_ views are help triggers; each is mapped to a fixed long toast in onClick.
     */
    private TextView tv_wh_utilzation;
    private TextView tv_wh_mileage;
    private TextView tv_wh_lc_mileage;
    private TextView tv_wh_lc_task;
    private TextView tv_wh_lc_alarm_tire;
    private TextView tv_wh_lc_tire_wear;
    private TextView tv_wh_lc_tire_speed;
    private TextView tv_wh_lc_tire_climbing;
    private TextView tv_wh_fuel;
    private TextView tv_wh_loadweight;
    private TextView tv_wh_fleet_fee;
    private TextView tv_wh_customer_complaint;
    private TextView tv_wh_status;
    private TextView tv_fuel_cars_count; //装有油量传感器的车辆
    private TextView tv_fuel_total;//总加油量
    private TextView tv_fuel_hundred;//百公里加油量
    /**
     * Slice colours shared by both tire pies. setPieChartDataTire clears it, then each month
     * branch appends four, so with both months present it holds eight colours with this month's
     * four first.
     */
    private ArrayList<Integer> colors = new ArrayList<Integer>();

    /**
     * Year and zero-based month of curYearMonth, kept for the DatePickerDialog; a month field of
     * 05 gives curMonth 4.
     */
    private int curYear;
    private int curMonth;
    /**
     * The shown month as a year-month string. It is split on "-" and compared as text against
     * DateUtil.getPreYearMonth(), so both must share the same zero-padded form for text order to
     * match calendar order.
     */
    private String curYearMonth;
    /**
     * Request range passed to TwRankFleetDetailParam, derived from curYearMonth by
     * DateUtil.getDiffYearMonthDayFir with offsets 0 and 1; empty strings until initData runs.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * Created in initData, before the first reqDatas; the request callbacks still check it for
     * null.
     */
    private LoadingDialog loadingDialog;

    /**
     * Starts as the application-wide class code, but initData replaces it with the
     * "rank_classcode" extra whenever an intent exists. getStringExtra yields null when that extra
     * is absent.
     */
    private String mClassCode = MyApplication.classCode;
    /**
     * Fleet id from the "groupId" extra; an empty value makes initData show an error toast and
     * finish the activity.
     */
    private String mGroupId = "";

    @Override
    public void initView() {
        // setContentView must come before every findViewById below, and all lookups must finish
        // before initData, which writes tv_date and configures the charts.
        setContentView(R.layout.activity_rank_fleet_detail);
        tv_sel_data = (TextView) findViewById(R.id.tv_sel_data);
        pb_head_this = (ProgressBar) findViewById(R.id.pb_head_this);
        pb_head_last = (ProgressBar) findViewById(R.id.pb_head_last);
        pb_sub_this = (ProgressBar) findViewById(R.id.pb_sub_this);
        pb_sub_last = (ProgressBar) findViewById(R.id.pb_sub_last);
        tv_head_this = (TextView) findViewById(R.id.tv_head_this);
        tv_head_last = (TextView) findViewById(R.id.tv_head_last);
        tv_sub_this = (TextView) findViewById(R.id.tv_sub_this);
        tv_sub_last = (TextView) findViewById(R.id.tv_sub_last);
        tv_rank_type = (TextView) findViewById(R.id.tv_rank_type);
        tv_fleet_name = (TextView) findViewById(R.id.tv_fleet_name);
        tv_rank_name = (TextView) findViewById(R.id.tv_rank_name);
        tv_rank_diff = (TextView) findViewById(R.id.tv_rank_diff);
        tv_head_son_tire = (TextView) findViewById(R.id.tv_head_son_tire);

        tv_added_date = (ImageView) findViewById(R.id.tv_added_date);
        tv_subtract_date = (ImageView) findViewById(R.id.tv_subtract_date);
        tv_date = (TextView) findViewById(R.id.tv_date);
        lc_daymileage = (LineChart) findViewById(R.id.lc_daymileage);
        pieChartTireNow = (PieChart) findViewById(R.id.pieChartTireNow);
        pieChartTireLast = (PieChart) findViewById(R.id.pieChartTireLast);
        barchart_speed = (BarChart) findViewById(R.id.barchart_speed);
        barchart_climb = (BarChart) findViewById(R.id.barchart_climg);
        bc_weight = (BarChart) findViewById(R.id.bc_weight);
        pc_fleetfee = (PieChart) findViewById(R.id.pc_fleetfee);
        lc_customer_complaint = (LineChart) findViewById(R.id.lc_customer_complaint);
        lc_status = (LineChart) findViewById(R.id.lc_status);

        lin_date = findViewById(R.id.lin_date);
        tv_wh_utilzation = (TextView) findViewById(R.id.tv_wh_utilzation);
        tv_wh_mileage = (TextView) findViewById(R.id.tv_wh_mileage);
        tv_wh_lc_mileage = (TextView) findViewById(R.id.tv_wh_lc_mileage);
        tv_wh_lc_task = (TextView) findViewById(R.id.tv_wh_lc_task);
        tv_wh_lc_alarm_tire = (TextView) findViewById(R.id.tv_wh_lc_alarm_tire);
        tv_wh_lc_tire_wear = (TextView) findViewById(R.id.tv_wh_lc_tire_wear);
        tv_wh_lc_tire_speed = (TextView) findViewById(R.id.tv_wh_lc_tire_speed);
        tv_wh_lc_tire_climbing = (TextView) findViewById(R.id.tv_wh_lc_tire_climbing);
        tv_wh_fuel = (TextView) findViewById(R.id.tv_wh_fuel);
        tv_wh_loadweight = (TextView) findViewById(R.id.tv_wh_loadweight);
        tv_wh_fleet_fee = (TextView) findViewById(R.id.tv_wh_fleet_fee);
        tv_wh_customer_complaint = (TextView) findViewById(R.id.tv_wh_customer_complaint);
        tv_wh_status = (TextView) findViewById(R.id.tv_wh_status);
        tv_fuel_cars_count = (TextView) findViewById(R.id.tv_fuel_cars_count);
        tv_fuel_total = (TextView) findViewById(R.id.tv_fuel_total);
        tv_fuel_hundred = (TextView) findViewById(R.id.tv_fuel_hundred);
        tv_qucik_oil_reduce = (TextView) findViewById(R.id.tv_qucik_oil_reduce);
        tv_addoil_diff = (TextView) findViewById(R.id.tv_addoil_diff);
        tv_mileage_sum_this_head = (TextView) findViewById(R.id.tv_mileage_sum_this_head);
        tv_mileage_sum_this_sub = (TextView) findViewById(R.id.tv_mileage_sum_this_sub);
        tv_mileage_ave_this_head = (TextView) findViewById(R.id.tv_mileage_ave_this_head);
        tv_mileage_ave_this_sub = (TextView) findViewById(R.id.tv_mileage_ave_this_sub);
        tv_mileage_sum_last_head = (TextView) findViewById(R.id.tv_mileage_sum_last_head);
        tv_mileage_sum_last_sub = (TextView) findViewById(R.id.tv_mileage_sum_last_sub);
        tv_mileage_ave_last_head = (TextView) findViewById(R.id.tv_mileage_ave_last_head);
        tv_mileage_ave_last_sub = (TextView) findViewById(R.id.tv_mileage_ave_last_sub);
        tv_wearrate_this = (TextView) findViewById(R.id.tv_wearrate_this);
        tv_wearrate_history = (TextView) findViewById(R.id.tv_wearrate_history);
        // The forward arrow starts disabled. It is re-enabled after initData, and by
        // onMonthChange, once the shown month sorts before DateUtil.getPreYearMonth().
        tv_added_date.setEnabled(false);
        // initData sets curYearMonth and the range, so the arrow check must follow it. addListener
        // and reqDatas come last because the request reads beginTime and endTime, and the month
        // listener must exist before any click arrives.
        initData();
        // A month that sorts before DateUtil.getPreYearMonth() leaves room to step forward, so the
        // arrow is lit. Otherwise it stays disabled, and a disabled Android view delivers no
        // clicks.
        if (curYearMonth.compareTo(DateUtil.getPreYearMonth()) < 0) {
            tv_added_date.setEnabled(true);
            tv_added_date.setImageResource(R.drawable.date_arrow_right_on);
        }
        addListener();
        reqDatas();

    }


    /**
     * Sends the ranking class code, the group id, the application's class code and the month range
     * in one asynchronous liteHttp call. The listener shows the loading dialog in onStart, fills
     * the views in onSuccess, logs in onFailure, and logs the request and raw body and dismisses
     * the dialog in onEnd.
     */
    private void reqDatas() {
        MyApplication.liteHttp.executeAsync(new TwRankFleetDetailParam(mClassCode, mGroupId, MyApplication.getClassCode(), beginTime, endTime)
                .setHttpListener(new HttpListener<TwRankFleetDetailModel>() {

            @Override
            public void onStart(AbstractRequest<TwRankFleetDetailModel> request) {
                super.onStart(request);
                // The dialog is built in initData; the null check covers a request fired without
                // it.
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSuccess(TwRankFleetDetailModel model, Response<TwRankFleetDetailModel> response) {
                super.onSuccess(model, response);
                // Only a non-null result with status 200 reaches the views. Anything else leaves
                // them showing whatever initData or the previous month put there.
                if (model.result != null && model.status == 200) {
                    FleetRankDetailBean bean = model.result;
                    generalData2UI(bean);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<TwRankFleetDetailModel> response) {
                super.onFailure(e, response);
                // Failures are only logged; the views are not cleared, so the previous month's
                // figures stay on screen.
                Logger.e("jdoe", e.toString());
            }

            @Override
            public void onEnd(Response<TwRankFleetDetailModel> response) {
                super.onEnd(response);
                // Wrapped in try so an exception while building the log text cannot skip the
                // dismiss below.
                try {
                    Logger.e("jdoe", "RankFleetDetail Req:" + response.getRequest().createFullUri());
                    Logger.e("jdoe", "RankFleetDetail Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissing in onEnd closes the dialog after the success and failure callbacks
                // have run.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

            }
        }));


    }

    @Override
    public void refreshData() {

    }



    /**
     * Copies one response into the views, section by section, reading only the first element of
     * each list. The rank header and both utilization pairs have else branches that reset them.
     * The fuel and mileage sections have none, so an empty list there keeps the earlier text.
     * Charts are redrawn only when their lists pass the checks below.
     */
    private void generalData2UI(FleetRankDetailBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getFleetRankList() != null && bean.getFleetRankList().size() > 0) {
            // Only the first rank entry is used; any further entries are ignored.
            RankFleetBean _bean = bean.getFleetRankList().get(0);
            if (StringUtil.isAnyEmpty(_bean.getGroupname())) {
                // A group name that StringUtil.isAnyEmpty flags is shown as "--".
                tv_fleet_name.setText("--");
            } else {
                tv_fleet_name.setText(_bean.getGroupname());
            }
            // A rank number of 0 is shown as "N": rankno 0 gives the ranking label followed by N,
            // and rankno 7 gives it followed by 7.
            String rankno = _bean.getRankno() == 0 ? "N" : _bean.getRankno() + "";
            String rank = getString(R.string.tw_ranking_mao) + rankno;
            tv_rank_name.setText(rank);
            // The sign of rankno3 chooses the arrow. Positive picks the green up arrow and shows
            // the number as is. Negative picks the red down arrow with the sign dropped, so -3
            // shows "3". Zero shows the neutral arrow and "--".
            int diffNo = _bean.getRankno3();
            if (diffNo > 0) { //上升
                tv_rank_type.setBackgroundResource(R.drawable.green_up);
                tv_rank_diff.setText(diffNo + "");
            } else if (diffNo < 0) { //下降
                tv_rank_type.setBackgroundResource(R.drawable.red_down);
                diffNo = diffNo * (-1);
                tv_rank_diff.setText(diffNo + "");
            } else {
                tv_rank_type.setBackgroundResource(R.drawable.right_arrow);
                tv_rank_diff.setText("--");
            }
            // Joins the head, sub and wheel counts into one line, separated by " | ", each after
            // its localized label and a colon.
            String headsub = getString(R.string.tw_head_car) + ":" + _bean.getVehicleHeadCount() + " | " + getString(R.string.tw_sub_car) + ":" + _bean.getVehicleTrailerCount() + " | " + getString(R.string.wheel2) + ":" + _bean
                    .getVehicleWheelCount();
            tv_head_son_tire.setText(headsub);
        } else {
            // Without a rank entry, every header field falls back to "--" or "N", so a previous
            // month's rank is not left showing.
            tv_fleet_name.setText("--");
            tv_rank_name.setText(getString(R.string.tw_ranking_mao) + " N");
            tv_rank_type.setBackgroundResource(R.drawable.right_arrow);
            tv_rank_diff.setText("--");
            String headsub = getString(R.string.tw_head_car) + ": -- | " + getString(R.string.tw_sub_car) + ": -- | " + getString(R.string.wheel2) + ": --";
            tv_head_son_tire.setText(headsub);
        }

        //车辆利用率
        if (bean.getFleetHeadstockUtilizationList() != null && bean.getFleetHeadstockUtilizationList().size() > 0) { //头车
            UtilizationRatioBean _bean = bean.getFleetHeadstockUtilizationList().get(0);
            // Ratios arrive as fractions and are scaled to whole percents by truncation, so 0.857
            // gives 85 and 1.2 gives 120. getUtilizationRatio1 feeds the "this" bar and
            // getUtilizationRatio2 the "last" bar.
            int progress = (int) (_bean.getUtilizationRatio1() * 100);
            int max = (int) (_bean.getUtilizationRatio2() * 100);
            // A ratio above 1.0 raises the max of both bars in the pair to the larger ratio, so the
            // two bars are drawn on the same scale.
            int barMax = Math.max(100, Math.max(progress, max));
            // Example: with 120 and 90, barMax is 120, so the "this" bar is full and the "last"
            // bar fills three quarters of the same scale.
            pb_head_this.setMax(barMax);
            pb_head_last.setMax(barMax);
            pb_head_this.setProgress(progress);
            pb_head_last.setProgress(max);
            tv_head_this.setText(progress + "%");
            tv_head_last.setText(max + "%");
        } else {
            // Without a utilization entry, both bars are reset to 0 of 100 and both labels to 0%,
            // clearing the previous month.
            pb_head_this.setMax(100);
            pb_head_last.setMax(100);
            pb_head_this.setProgress(0);
            pb_head_last.setProgress(0);
            tv_head_this.setText("0%");
            tv_head_last.setText("0%");
        }

        if (bean.getFleetTrailerUtilizationList() != null && bean.getFleetTrailerUtilizationList().size() > 0) { //子车
            UtilizationRatioBean _bean = bean.getFleetTrailerUtilizationList().get(0);
            // Same scaling and shared maximum as the head pair above, applied to the sub bars; 0.5
            // and 0.75 give 50 and 75 on a max of 100.
            int progress = (int) (_bean.getUtilizationRatio1() * 100);
            int max = (int) (_bean.getUtilizationRatio2() * 100);
            int barMax = Math.max(100, Math.max(progress, max));
            pb_sub_this.setMax(barMax);
            pb_sub_last.setMax(barMax);
            pb_sub_this.setProgress(progress);
            pb_sub_last.setProgress(max);
            tv_sub_this.setText(progress + "%");
            tv_sub_last.setText(max + "%");
        } else {
            pb_sub_this.setMax(100);
            pb_sub_last.setMax(100);
            pb_sub_this.setProgress(0);
            pb_sub_last.setProgress(0);
            tv_sub_this.setText("0%");
            tv_sub_last.setText("0%");
        }

        //燃油
        if (bean.getOilConsumeVolumeList() != null && bean.getOilConsumeVolumeList().size() > 0) {
            // The fuel figures are concatenated exactly as the bean returns them, with fixed unit
            // suffixes. Without a fuel entry, all five texts keep their earlier values.
            OilConsumeVolumeBean _bean = bean.getOilConsumeVolumeList().get(0);
            tv_addoil_diff.setText(getString(R.string.detail_addoil_diff_mao) + _bean.getOilAddoffset() + " L");
            tv_fuel_total.setText(getString(R.string.detail_total_fuel) + _bean.getOilConsumeVolumeSum() + " L");
            tv_fuel_hundred.setText(getString(R.string.detail_fuel_hundredkm) + _bean.getOilMileageRate() + " L/100km");
            tv_qucik_oil_reduce.setText(getString(R.string.detail_rapid_fuel_reduction_mao) + _bean.getOilReduceSum() + " L");
            tv_fuel_cars_count.setText(getString(R.string.rank_fleet_detail_oil_sensor_car_mao) + _bean.getVehicleSum() + getString(R.string.liang));
        }

        if (bean.getHeadstockMileageList() != null && bean.getHeadstockMileageList().size() > 0) { //主车里程
            // The plain getters fill the "this" views and the getters ending in 2 fill the "last"
            // views; both are shown in km without rounding.
            HeadstockMileageBean _bean = bean.getHeadstockMileageList().get(0);
            tv_mileage_sum_this_head.setText(_bean.getTotalRunMileage() + " km");
            tv_mileage_sum_last_head.setText(_bean.getTotalRunMileage2() + " km");
            tv_mileage_ave_this_head.setText(_bean.getAvgRunMileage() + " km");
            tv_mileage_ave_last_head.setText(_bean.getAvgRunMileage2() + " km");
        }

        if (bean.getTrailerMileageList() != null && bean.getTrailerMileageList().size() > 0) { //子车里程
            // Same mapping as the head mileage above: the plain getters go to "this" and the 2
            // getters go to "last".
            TrailerMileageBean _bean = bean.getTrailerMileageList().get(0);
            tv_mileage_sum_this_sub.setText(_bean.getTotalRunMileage() + " km");
            tv_mileage_sum_last_sub.setText(_bean.getTotalRunMileage2() + " km");
            tv_mileage_ave_this_sub.setText(_bean.getAvgRunMileage() + " km");
            tv_mileage_ave_last_sub.setText(_bean.getAvgRunMileage2() + " km");
        }


        // Both wear values are printed as returned, with a km/mm unit and a second line naming the
        // figure. They are written whenever the bean is non-null, even if every list is empty.
        tv_wearrate_this.setText(bean.getMileageWearRateThisMonth() + " km/mm" + "\n" + getString(R.string.tw_thismonth_wearindex));
        tv_wearrate_history.setText(bean.getMileageWearRateHistory() + " km/mm" + "\n" + getString(R.string.tw_wearindex_historical));
        List<HeadstockDayAvgRunMileageBean> headList = bean.getHeadstockDayAvgRunMileageList();
        List<TrailerDayAvgRunMileageBean> subList = bean.getTrailerDayAvgRunMileageList();
        // The daily curve is redrawn only when both the head and the sub daily lists are
        // non-empty. Otherwise the chart keeps its earlier lines.
        if (headList != null && headList.size() > 0 && subList != null && subList.size() > 0) { //曲线图
            setLineChartDayMileageData(headList, subList);
        }

        //1,4,5,6  先取本月和上月第一条数据
        List<WheelWarningBean> monthBeans = bean.getWheelWarningbyThisMonthList();
        List<WheelWarningBean> lastbMonthBeans = bean.getWheelWarningbyLastMonthList();
        // Both months must be non-empty for the tire pies to be rebuilt. Inside
        // setPieChartDataTire, only element 0 of each list is read.
        if (monthBeans != null && monthBeans.size() > 0 && lastbMonthBeans != null && lastbMonthBeans.size() > 0) {
            setPieChartDataTire(monthBeans, lastbMonthBeans);
        }

        List<WheelSpeedBean> speedList = bean.getWheelSpeedList();
        // A null list skips the chart. An empty list still goes through and replaces the bars with
        // an empty data set.
        if (speedList != null) {
            setBarChartSpeedData(speedList);
        }

        List<WheelClimbBean> climbList = bean.getWheelClimbList();
        // As with speed, a null list skips the slope chart; an empty one still clears its bars.
        if (climbList != null) {
            setBarChartClimbData(climbList);
        }

        List<FleetFeeBean> feeList = bean.getFleetFeeList();
        // setPieChartFeeData returns early on an empty list too, so the earlier fee pie stays in
        // both cases.
        if (feeList != null) {
            setPieChartFeeData(feeList);
        }


    }


    /**
     * Reads the fleet and month from the intent, derives the month fields, then configures each
     * chart. Load, complaint and status get seeded generated values. The tire, speed, slope and
     * fee setters get null and return without drawing, waiting for the response.
     */
    private void initData() {
        if (getIntent() != null) {
            mGroupId = getIntent().getStringExtra("groupId");
            mClassCode = getIntent().getStringExtra("rank_classcode");
            // finish() only asks the activity to close. This method and initView keep running, so
            // the month is still parsed and reqDatas still fires afterwards.
            if (StringUtil.isAnyEmpty(mGroupId)) {
                ToastUtil.showShortToastCenter(getString(R.string.data_error));
                finish();
            }
            curYearMonth = getIntent().getStringExtra("yearMonth");
        }
        // A missing or empty month extra falls back to DateUtil.getPreYearMonth().
        if (StringUtil.isAnyEmpty(curYearMonth)) {
            curYearMonth = DateUtil.getPreYearMonth();
        }

        // Parsing expects digits on both sides of a dash; any other form throws here. DatePicker
        // months are zero-based, hence the minus 1.
        curYear = Integer.parseInt(curYearMonth.split("-")[0]);
        curMonth = Integer.parseInt(curYearMonth.split("-")[1]) - 1;
        // Offset 0 and offset 1 give the two ends of the request range; onMonthChange repeats the
        // same derivation.
        beginTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 0);
        endTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 1);
        tv_date.setText(curYearMonth);


        // Must exist before reqDatas runs so onStart can show it.
        loadingDialog = new LoadingDialog(this, getString(R.string.loading));

        // Each init call applies styling once, and its matching set call supplies data.
        // setPieChartDataTire(null, null) also allocates the slice arrays and clears the shared
        // colour list.
        initLineChartDayMileage();
        initPieChart();
        setPieChartDataTire(null, null);
        initBarChartSpeed();
        setBarChartSpeedData(null);
        initBarChartClimb();
        setBarChartClimbData(null);
        initBarChartWeight();
        setBarChartWeightData();
        initPieChartFee();
        setPieChartFeeData(null);
        initLineChartCustomerComplaint();
        setLineChartCustomerComplaintData();
        initLineChartStatus();
        setLineChartStatusData();
    }

    private void addListener() {
        // Assigning the listener here is what enables month changes; every view registered below
        // routes to onClick.
        onMonthChangeListener = this;
        tv_added_date.setOnClickListener(this);
        tv_subtract_date.setOnClickListener(this);
        tv_wh_utilzation.setOnClickListener(this);
        tv_wh_mileage.setOnClickListener(this);
        tv_wh_lc_mileage.setOnClickListener(this);
        tv_wh_lc_task.setOnClickListener(this);
        tv_wh_lc_alarm_tire.setOnClickListener(this);
        tv_wh_lc_tire_wear.setOnClickListener(this);
        tv_wh_lc_tire_speed.setOnClickListener(this);
        tv_wh_lc_tire_climbing.setOnClickListener(this);
        tv_wh_fuel.setOnClickListener(this);
        tv_wh_loadweight.setOnClickListener(this);
        tv_wh_fleet_fee.setOnClickListener(this);
        tv_wh_customer_complaint.setOnClickListener(this);
        tv_wh_status.setOnClickListener(this);
        lin_date.setOnClickListener(this);
    }

    /**
     * Opens a year-month picker preset to curYear, curMonth and day 1. The date-set callback is
     * empty because the positive button is replaced and reads the picker itself.
     */
    private void showMonthSelDialog() {
        mDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            }
        }, curYear, curMonth, 1);
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog; the month fields are untouched.
                dialog.dismiss();
            }
        });
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The picker returns a zero-based month, so a picked June arrives as 5 and becomes
                // 6 before DateUtil.fillNumber formats it.
                DatePicker datePicker = mDialog.getDatePicker();
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                datePicker.getDayOfMonth();
                String yearMonth = year + "-" + DateUtil.fillNumber(month + 1);
                // Months after DateUtil.getPreYearMonth() are refused with a toast. The
                // shown month stays unchanged.
                if (yearMonth.compareTo(DateUtil.getPreYearMonth()) > 0) {
                    ToastUtil.showShortToastCenter(getString(R.string.tip_choosse_before_this_month));
                } else {
                    // tv_date and curYearMonth are written here and again inside onMonthChange,
                    // which also updates the arrow, the range, the year and month fields, and
                    // requests the data.
                    tv_date.setText(yearMonth);
                    curYearMonth = yearMonth;
                    if (onMonthChangeListener != null) {
                        // Offset 0 passes the chosen month through DateUtil.getDiffYearMonth
                        // before it reaches onMonthChange, where the arrow state and request
                        // follow from it.
                        onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, 0));
                    }
                }
            }
        });
        Global.hideDay(mDialog.getDatePicker());//屏蔽掉DatePicker中的日
        mDialog.show();
    }

    /**
     * Styles the daily mileage chart: no description or no-data text, dragging with friction 0.9,
     * scaling and pinch zoom, legend lines below on the left, bottom x labels without grid, and a
     * left axis in the app blue with grid lines.
     */
    private void initLineChartDayMileage() {
        lc_daymileage.getDescription().setEnabled(false); //是否绘制描述文本
        lc_daymileage.setNoDataText("");
        lc_daymileage.setTouchEnabled(true);
        lc_daymileage.setDragDecelerationFrictionCoef(0.9f);
        lc_daymileage.setDragEnabled(true);
        lc_daymileage.setScaleEnabled(true);
        lc_daymileage.setDrawGridBackground(false);
        lc_daymileage.setHighlightPerDragEnabled(true);
        lc_daymileage.setPinchZoom(true); //两指触摸
        lc_daymileage.setBackgroundColor(Color.WHITE);

        Legend l = lc_daymileage.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = lc_daymileage.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);


        YAxis leftAxis = lc_daymileage.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.comm_blue_color));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);

    }

    /**
     * Builds head and sub lines from the two lists, using each element's getDayDate() as x and its
     * daily average as y. If either list is null, it draws 31 points per line from a Random seeded
     * with 3, giving the same values each run: head points in 160 to 189 and sub points in 130 to
     * 149.
     */
    private void setLineChartDayMileageData(List<HeadstockDayAvgRunMileageBean> headList, List<TrailerDayAvgRunMileageBean> subList) {

        ArrayList<Entry> values1 = new ArrayList<Entry>();
        ArrayList<Entry> values2 = new ArrayList<Entry>();


        if (headList != null && subList != null) {
            for (int i = 0; i < headList.size(); i++) {
                values1.add(new Entry(headList.get(i).getDayDate(), (float) headList.get(i).getDayAvgRunMileage()));
            }
            for (int i = 0; i < subList.size(); i++) {
                values2.add(new Entry(subList.get(i).getDayDate(), (float) subList.get(i).getDayAvgRunMileage()));
            }
        } else {
            Random rd = new Random(3);
            for (int i = 0; i < 31; i++) {
                float val = (float) (rd.nextInt(30) + 10) + 150;
                values1.add(new Entry(i, val));
            }
            for (int i = 0; i < 31; i++) {
                float val = (float) (rd.nextInt(20) + 130);
                values2.add(new Entry(i, val));
            }
        }


        // After the first draw, the chart already holds two data sets, and the values are swapped
        // into them in place so colours and labels are kept. Reading index 1 works because the
        // else branch always creates exactly two sets.
        if (lc_daymileage.getData() != null &&
                lc_daymileage.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lc_daymileage.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) lc_daymileage.getData().getDataSetByIndex(1);
            set1.setValues(values1);
            set2.setValues(values2);
            lc_daymileage.getData().notifyDataChanged();
            lc_daymileage.notifyDataSetChanged();
            lc_daymileage.invalidate();
        } else {
            LineDataSet set1, set2;

            // The head line is holo blue and the sub line red, both with grey dots of radius 2.
            // Their labels come from the head and sub car strings and appear in the legend.
            set1 = new LineDataSet(values1, getString(R.string.tw_head_car));
            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(Color.GRAY);
            set1.setLineWidth(2f);
            set1.setCircleRadius(2f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);


            set2 = new LineDataSet(values2, getString(R.string.tw_sub_car));
            set2.setColor(Color.RED);
            set2.setCircleColor(Color.GRAY);
            set2.setLineWidth(2f);
            set2.setCircleRadius(2f);
            set2.setFillAlpha(65);
            set2.setFillColor(Color.RED);
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));

            // create a data object with the data sets
            LineData data = new LineData(set1, set2);
            data.setValueTextColor(Color.DKGRAY);
            data.setValueTextSize(9f);

            // notifyDataChanged and notifyDataSetChanged recompute ranges and axes before
            // invalidate redraws.
            lc_daymileage.setData(data);
            lc_daymileage.getData().notifyDataChanged();
            lc_daymileage.notifyDataSetChanged();
            lc_daymileage.invalidate();
        }

    }


    /*****轮胎相关begin*****/
    private void initPieChart() {
        // Both tire pies show each slice as a percent of that pie's total, with no hole, no centre
        // text and no rotation. The later setDrawEntryLabels(false) overrides the earlier true, so
        // slice names appear only through the value text and legend.
        pieChartTireNow.setUsePercentValues(true);
        pieChartTireNow.setDrawEntryLabels(true);
        pieChartTireNow.setEntryLabelColor(Color.BLACK);
        pieChartTireNow.getDescription().setEnabled(true);
        pieChartTireNow.setDrawCenterText(false);
        pieChartTireNow.setDrawHoleEnabled(false);
        pieChartTireNow.setRotationEnabled(false);

        pieChartTireNow.setDrawEntryLabels(false);
        // Only the current-month pie gets the no-data text; the descriptions name this month and
        // last month.
        pieChartTireNow.setNoDataText(getString(R.string.no_data));
        pieChartTireNow.setExtraOffsets(5, 10, 5, 5);
        pieChartTireNow.setEntryLabelTextSize(11f);
        Description description1 = new Description();
        description1.setText(getString(R.string.this_month));
        pieChartTireNow.setDescription(description1);

        Legend l1 = pieChartTireNow.getLegend();
        l1.setTextSize(13);

        pieChartTireLast.setUsePercentValues(true);
        pieChartTireLast.setDrawEntryLabels(true);
        pieChartTireLast.setEntryLabelColor(Color.BLACK);
        pieChartTireLast.getDescription().setEnabled(true);
        pieChartTireLast.setDrawCenterText(false);
        pieChartTireLast.setDrawHoleEnabled(false);
        pieChartTireLast.setRotationEnabled(false);
        pieChartTireLast.setDrawEntryLabels(false);

        pieChartTireLast.setExtraOffsets(5, 10, 5, 5);
        pieChartTireLast.setEntryLabelTextSize(11f);
        Description description2 = new Description();
        description2.setText(getString(R.string.last_month));
        pieChartTireLast.setDescription(description2);

        Legend l2 = pieChartTireLast.getLegend();
        l2.setTextSize(13);


    }

    /**
     * Builds both tire alarm pies from the first element of each month list. Types 1, 4, 5 and 6
     * map to getRunMileage1, 4, 5 and 6. Each value has its percent sign removed and, if
     * StringUtil.isNumber accepts it, becomes the slice size; otherwise the slice is 0, so "12.5%"
     * gives 12.5. A null month skips its pie, but the arrays and colours are still reset.
     */
    private void setPieChartDataTire(List<WheelWarningBean> thisMonth, List<WheelWarningBean> lastMonth) {
        Utils.lastPTY = 0f;
        pieTireData = new float[4];
        pieTireLabel = new String[4];

        pieTireDataLast = new float[4];
        pieTireLabelLast = new String[4];

        ArrayList<WheelAlarmSon> thisMonthSons = new ArrayList<>();
        ArrayList<WheelAlarmSon> lastMonthSons = new ArrayList<>();

        // This fixed type order defines slot 0 to 3 of every array and list below.
        String[] types = new String[]{
                "1", "4", "5", "6"
        };


        colors.clear();

        // The switch builds one WheelAlarmSon per type, pairing the stripped value with its type
        // code in the same order as types.
        if (thisMonth != null) {
            for (int j = 0; j < 4; j++) {
                switch (j) {
                    case 0:
                        WheelAlarmSon son = new WheelAlarmSon();
                        son.miles = thisMonth.get(0).getRunMileage1().replace("%", "");
                        son.type = types[j];
                        thisMonthSons.add(son);
                        break;
                    case 1:
                        WheelAlarmSon son1 = new WheelAlarmSon();
                        son1.miles = thisMonth.get(0).getRunMileage4().replace("%", "");
                        son1.type = types[j];
                        thisMonthSons.add(son1);
                        break;
                    case 2:
                        WheelAlarmSon son2 = new WheelAlarmSon();
                        son2.miles = thisMonth.get(0).getRunMileage5().replace("%", "");
                        son2.type = types[j];
                        thisMonthSons.add(son2);
                        break;
                    case 3:
                        WheelAlarmSon son3 = new WheelAlarmSon();
                        son3.miles = thisMonth.get(0).getRunMileage6().replace("%", "");
                        son3.type = types[j];
                        thisMonthSons.add(son3);
                        break;
                }
            }

            // The label comes from generaTireTypeName and the colour from TireAlarmType for the
            // same type code, so values, labels and colours stay aligned by index.
            for (int i = 0; i < 4; i++) {
                if (StringUtil.isNumber(thisMonthSons.get(i).miles)) {
                    pieTireData[i] = Float.valueOf(thisMonthSons.get(i).miles);
                } else {
                    pieTireData[i] = 0f;
                }
                pieTireLabel[i] = generaTireTypeName(thisMonthSons.get(i).type);
                colors.add(TireAlarmType.matchType(Integer.parseInt(thisMonthSons.get(i).type)).getPieColor());
            }

            ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

            for (int i = 0; i < 4; i++) {
                PieEntry _PieEntry = new PieEntry(pieTireData[i], pieTireLabel[i]);
                // The shown text joins the label and the raw value, so 12.5 appears as the label
                // followed by [12.5%], whatever the normalised percent is.
                _PieEntry.setShowValue(pieTireLabel[i] + "[" + pieTireData[i] + "%" + "]");
                entries.add(_PieEntry);
            }

            PieDataSet dataSet = new PieDataSet(entries, null);
            dataSet.setDrawIcons(false);
            dataSet.setSliceSpace(2f);
            dataSet.setSelectionShift(5f);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setValueLinePart1Length(1.5f);
            dataSet.setValueLinePart2Length(2f);
            dataSet.setDrawShowValues(true);
            dataSet.setUsingSliceColorAsValueLineColor(true);
            // resetColors clears the data set's colour list before the shared list is applied.
            dataSet.resetColors();
            dataSet.setColors(colors);
            PieData data = new PieData(dataSet);
            // With setUsePercentValues(true), the pie normalises the four values to their sum: 10,
            // 20, 30 and 40 stay as they are, but 5 and 15 with two zeros show 25% and 75%.
            data.setValueFormatter(new PercentFormatter(pieChartTireNow));
            data.setValueTextSize(10f);
            data.setValueTextColor(Color.BLACK);
            pieChartTireNow.setData(data);
            pieChartTireNow.invalidate();
        }

        Utils.lastPTY = 0f;
        // Mirrors the block above for pieChartTireLast, with the same type order, parsing and
        // fallback to 0.
        if (lastMonth != null) {
            for (int j = 0; j < 4; j++) {
                switch (j) {
                    case 0:
                        WheelAlarmSon son = new WheelAlarmSon();
                        son.miles = lastMonth.get(0).getRunMileage1().replace("%", "");
                        son.type = types[j];
                        lastMonthSons.add(son);
                        break;
                    case 1:
                        WheelAlarmSon son1 = new WheelAlarmSon();
                        son1.miles = lastMonth.get(0).getRunMileage4().replace("%", "");
                        son1.type = types[j];
                        lastMonthSons.add(son1);
                        break;
                    case 2:
                        WheelAlarmSon son2 = new WheelAlarmSon();
                        son2.miles = lastMonth.get(0).getRunMileage5().replace("%", "");
                        son2.type = types[j];
                        lastMonthSons.add(son2);
                        break;
                    case 3:
                        WheelAlarmSon son3 = new WheelAlarmSon();
                        son3.miles = lastMonth.get(0).getRunMileage6().replace("%", "");
                        son3.type = types[j];
                        lastMonthSons.add(son3);
                        break;
                }
            }
            for (int i = 0; i < 4; i++) {
                if (StringUtil.isNumber(lastMonthSons.get(i).miles)) {
                    pieTireDataLast[i] = Float.valueOf(lastMonthSons.get(i).miles);
                } else {
                    pieTireDataLast[i] = 0f;
                }
                pieTireLabelLast[i] = generaTireTypeName(lastMonthSons.get(i).type);
                // These four colours are appended after this month's four when both months are
                // present. Slices take colours by index, so the last pie uses the first four,
                // which belong to the same types in the same order.
                colors.add(TireAlarmType.matchType(Integer.parseInt(lastMonthSons.get(i).type)).getPieColor());
            }

            ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
            for (int i = 0; i < 4; i++) {
                PieEntry _PieEntry = new PieEntry(pieTireDataLast[i], pieTireLabelLast[i]);
                _PieEntry.setShowValue(pieTireLabelLast[i] + "[" + pieTireDataLast[i] + "%" + "]");
                entries.add(_PieEntry);
            }

            // Same slice spacing, selection shift and outside value lines as this month's pie.
            PieDataSet dataSet = new PieDataSet(entries, null);
            dataSet.setDrawIcons(false);
            dataSet.setSliceSpace(2f);
            dataSet.setSelectionShift(5f);
            dataSet.setValueLinePart1Length(1.5f);
            dataSet.setValueLinePart2Length(2f);
            dataSet.setDrawShowValues(true);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setUsingSliceColorAsValueLineColor(true);

            dataSet.resetColors();
            dataSet.setColors(colors);
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter(pieChartTireLast));
            data.setValueTextSize(10f);
            data.setValueTextColor(Color.BLACK);
            pieChartTireLast.setData(data);
            pieChartTireLast.invalidate();
        }
    }

    /**
     * Maps alarm type codes "1" to "7" to display strings; any other code, including null, gives
     * null. In this file it is called only with 1, 4, 5 and 6.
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
        }
        return null;
    }

    /*****轮胎相关end*****/

    //速度图表
    private void initBarChartSpeed() {
        // Speed chart styling: no description or pinch zoom, legend below on the left, six x
        // labels at the bottom, a left axis starting at 0 with 35 percent top space and
        // large-value labels, and the right axis off.
        barchart_speed.getDescription().setEnabled(false);
        barchart_speed.setPinchZoom(false);
        barchart_speed.setDrawBarShadow(false);
        barchart_speed.setDrawGridBackground(false);
        Legend l = barchart_speed.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setYOffset(10f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);
        //X轴设置显示位置在底部
        XAxis xAxis = barchart_speed.getXAxis();
        xAxis.setLabelCount(6);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Bar positions 0 to 5 become the six speed range labels. Any other position falls back to
        // the float text, such as "6.0".
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String label = String.valueOf(value);
                // The cast truncates, so a label asked for at 2.5 also reads "30-50".
                switch ((int) value) {
                    case 0:
                        label = "<10";
                        break;
                    case 1:
                        label = "10-30";
                        break;
                    case 2:
                        label = "30-50";
                        break;
                    case 3:
                        label = "50-70";
                        break;
                    case 4:
                        label = "70-85";
                        break;
                    case 5:
                        label = ">85";
                        break;
                    default:
                        break;
                }

                return label;
            }

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return super.getAxisLabel(value, axis);}
        });

        YAxis leftAxis = barchart_speed.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = barchart_speed.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * A null list returns without touching the chart, so the call in initData draws nothing. The
     * list is sorted in place by WheelSpeedComparator, which also reorders it inside the response
     * bean. The i-th bar sits at x = i, so the sorted order decides which range label each bar
     * gets.
     */
    private void setBarChartSpeedData(List<WheelSpeedBean> speedList) {
        ArrayList<BarEntry> values1 = new ArrayList<BarEntry>();

        if (speedList == null) {
            return;
        } else {
            Collections.sort(speedList, new WheelSpeedComparator());//区间排序
            for (int i = 0; i < speedList.size(); i++) {
                values1.add(new BarEntry(i, (float) speedList.get(i).getRunMileage()));
            }
        }


        // Reuses the existing data set, keeping its colour and label. The else branch creates it
        // once, with bar width 0.3 and large-value labels.
        if (barchart_speed.getData() != null &&
                barchart_speed.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barchart_speed.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            barchart_speed.getData().notifyDataChanged();
            barchart_speed.notifyDataSetChanged();

        } else {
            BarDataSet set1 = new BarDataSet(values1, getString(R.string.tw_speed));
            set1.setColor(Color.rgb(104, 241, 175));

            BarData data = new BarData(set1);
            data.setValueFormatter(new LargeValueFormatter());
            data.setBarWidth(0.3f);
            barchart_speed.setData(data);
        }
        barchart_speed.invalidate();
    }

    //坡度图表
    private void initBarChartClimb() {
        // Slope chart styling matches the speed chart. Granularity 1 and centred labels put one
        // label under the middle of each grouped uphill and downhill pair.
        barchart_climb.getDescription().setEnabled(false);
        barchart_climb.setPinchZoom(false);
        barchart_climb.setDrawBarShadow(false);
        barchart_climb.setDrawGridBackground(false);
        Legend l = barchart_climb.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setYOffset(10f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);
        //X轴设置显示位置在底部
        XAxis xAxis = barchart_climb.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Positions 0 to 4 map to the five slope ranges; other positions show their float text.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String label = String.valueOf(value);
                switch ((int) value) {
                    case 0:
                        label = "<3°";
                        break;
                    case 1:
                        label = "3-5°";
                        break;
                    case 2:
                        label = "5-8°";
                        break;
                    case 3:
                        label = "8-10°";
                        break;
                    case 4:
                        label = ">10°";
                        break;
                    default:
                        break;
                }

                return label;
            }

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return super.getAxisLabel(value, axis);}
        });

        // left axis
        YAxis leftAxis = barchart_climb.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = barchart_climb.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Splits the slope list by getClimbRankId: ids below 10 go to the uphill set and 10 or above
     * to downhill, so ids 3 and 12 land in different sets. Each half is sorted by
     * WheelClimbComparator into fresh lists, leaving the response list's order alone. Each half is
     * placed at x = 0, 1, 2 and so on, so the n-th uphill and n-th downhill bars share a group.
     */
    private void setBarChartClimbData(List<WheelClimbBean> climbList) {
        ArrayList<BarEntry> values1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> values2 = new ArrayList<BarEntry>();

        if (climbList == null) {
            return;
        } else {
            List<WheelClimbBean> topre = new ArrayList<>();
            List<WheelClimbBean> bottomre = new ArrayList<>();
            for (int i = 0; i < climbList.size(); i++) {
                if (climbList.get(i).getClimbRankId() < 10) {
                    topre.add(climbList.get(i));
                } else {
                    bottomre.add(climbList.get(i));
                }
            }
            WheelClimbComparator comparator = new WheelClimbComparator();
            Collections.sort(topre, comparator);
            Collections.sort(bottomre, comparator);

            for (int i = 0; i < topre.size(); i++) {
                values1.add(new BarEntry(i, topre.get(i).getRunMileage()));
            }

            for (int i = 0; i < bottomre.size(); i++) {
                values2.add(new BarEntry(i, bottomre.get(i).getRunMileage()));
            }
        }


        if (barchart_climb.getData() != null &&
                barchart_climb.getData().getDataSetCount() > 0) {
            // Reading index 1 works because the else branch always creates both the uphill and
            // downhill sets.
            BarDataSet set1 = (BarDataSet) barchart_climb.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) barchart_climb.getData().getDataSetByIndex(1);
            set1.setValues(values1);
            set2.setValues(values2);
            barchart_climb.getData().notifyDataChanged();
            barchart_climb.notifyDataSetChanged();

        } else {
            BarDataSet set1 = new BarDataSet(values1, getString(R.string.tw_uphill));
            set1.setColor(Color.rgb(104, 241, 175));

            BarDataSet set2 = new BarDataSet(values2, getString(R.string.tw_downhill));
            set2.setColor(Color.BLUE);


            BarData data = new BarData(set1, set2);
            data.setValueFormatter(new LargeValueFormatter());
            barchart_climb.setData(data);
        }


        // specify the width each bar should have
        barchart_climb.getBarData().setBarWidth(0.4f);

        // restrict the x-axis range
        barchart_climb.getXAxis().setAxisMinimum(0);

        // Two bars of 0.4 with 0.06 bar space plus 0.08 group space give a group width of 2 × (0.4
        // + 0.06) + 0.08 = 1.0, so the axis ends at 5.0, one unit per slope range. Changing any of
        // these widths changes the sum and shifts the labels.
        barchart_climb.getXAxis().setAxisMaximum(0 + barchart_climb.getBarData().getGroupWidth(0.08f, 0.06f) * 5);

        // groupBars rewrites each entry's x to lay the pairs out from 0. It must run after the bar
        // width is set and after every data change.
        barchart_climb.groupBars(0, 0.08f, 0.06f);
        barchart_climb.invalidate();


    }

    //载重图表


    private void initBarChartWeight() {
        // Load chart styling; animateY(1500) makes the bars grow in over 1.5 seconds.
        bc_weight.getDescription().setEnabled(false);
        bc_weight.setPinchZoom(false);
        bc_weight.setDrawBarShadow(false);
        bc_weight.setDrawGridBackground(false);
        bc_weight.getAxisLeft().setDrawGridLines(false);
        bc_weight.animateY(1500);

        Legend l = bc_weight.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setYOffset(10f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);

        XAxis xl = bc_weight.getXAxis();
        xl.setDrawGridLines(false);
        xl.setGranularity(1f);
        xl.setLabelCount(5);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Positions 0 to 4 map to the five load ranges; other positions show their float text.
        xl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String label = String.valueOf(value);
                switch ((int) value) {
                    case 0:
                        label = "<5t";
                        break;
                    case 1:
                        label = "5-10t";
                        break;
                    case 2:
                        label = "10-15t";
                        break;
                    case 3:
                        label = "15-20t";
                        break;
                    case 4:
                        label = ">20t";
                        break;
                    default:
                        break;
                }

                return label;
            }
        });

        // Left axis labels are the value truncated to an integer with "km" appended, so 37.6 reads
        // "37km".
        bc_weight.getAxisLeft().setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf(((int) value + "km"));
            }
        });
        bc_weight.getAxisRight().setEnabled(false);
    }

    /**
     * Fills five bars from a Random seeded with 6, each nextInt(50) + 10, so 10 to 59 and
     * identical every run; the response does not feed this chart.
     */
    private void setBarChartWeightData() {
        ArrayList<BarEntry> values1 = new ArrayList<>();
        Random rd = new Random(6);
        for (int i = 0; i < 5; i++) {
            float val = (float) (rd.nextInt(50) + 10);
            values1.add(new BarEntry(i, val));
        }

        if (bc_weight.getData() != null &&
                bc_weight.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) bc_weight.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            bc_weight.getData().notifyDataChanged();
            bc_weight.notifyDataSetChanged();

        } else {
            BarDataSet set1 = new BarDataSet(values1, getString(R.string.tw_load));
            set1.setDrawValues(true);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setBarWidth(0.5f);
            bc_weight.setData(data);
        }

        // setFitBars pads the x range by half a bar width at each end so the outer bars are not
        // clipped.
        bc_weight.setFitBars(true);
        bc_weight.invalidate();

    }


    /*****车队费用begin*****/
    private void initPieChartFee() {
        // Fee pie styling: black entry labels, no description, no hole, no rotation. Percent mode
        // is not enabled, so slices carry raw amounts.
        pc_fleetfee.setDrawEntryLabels(true);
        pc_fleetfee.setEntryLabelColor(Color.BLACK);
        pc_fleetfee.getDescription().setEnabled(false);
        pc_fleetfee.setDrawCenterText(false);
        pc_fleetfee.setDrawHoleEnabled(false);
        pc_fleetfee.setRotationEnabled(false);
        pc_fleetfee.setExtraOffsets(5, 10, 5, 5);
        pc_fleetfee.setEntryLabelTextSize(11f);
        Legend l1 = pc_fleetfee.getLegend();
        l1.setTextSize(13);
    }

    /**
     * Draws one slice per fee type. A null or empty list returns early and leaves the previous
     * pie.
     */
    private void setPieChartFeeData(List<FleetFeeBean> feeList) {

        if (feeList == null) {
            return;
        }
        int size = feeList.size();
        if (size == 0) {
            return;
        }

        // Removes only the first entry whose type name equals this literal, from the response
        // bean's own list. The break is required because the list is now shorter than size, and
        // looping on would read past its end.
        for (int i = 0; i < size; i++) {
            if (feeList.get(i).getFeeTypeName().equals("总费用")) {
                feeList.remove(i);
                break;
            }
        }

        // Re-read after the removal; if that entry was the only one, size is 0 and the pie gets an
        // empty data set.
        size = feeList.size();
        ArrayList<Integer> feeColors = new ArrayList<Integer>();
        feeColors.clear();
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        for (int i = 0; i < size; i++) {
            // colours repeat when there are more fee types than template colours
            feeColors.add(ColorTemplate.COLORFUL_COLORS[i % ColorTemplate.COLORFUL_COLORS.length]);
            // Slice size is getTotalFeeManey and its label is the fee type name.
            entries.add(new PieEntry(feeList.get(i).getTotalFeeManey(), feeList.get(i).getFeeTypeName()));
        }

        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLinePart1Length(1f);
        dataSet.setValueLinePart2Length(2f);
        dataSet.setUsingSliceColorAsValueLineColor(true);

        dataSet.resetColors();
        dataSet.setColors(feeColors);
        PieData data = new PieData(dataSet);
        // getPieLabel is overridden to return the plain value text, so a slice of 1500 shows
        // "1500.0" instead of a percent.
        data.setValueFormatter(new PercentFormatter(pc_fleetfee) {
            @Override
            public String getPieLabel(float value, PieEntry pieEntry) {
                return String.valueOf("" + value);
            }

        });
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.BLACK);
        pc_fleetfee.setData(data);
        pc_fleetfee.invalidate();
    }

    /*****车队费用end*****/



    /*****客户投诉start*****/

    private void initLineChartCustomerComplaint() {
        // Complaint chart styling follows the daily mileage chart. In addition, left axis labels
        // append R.string.ci to the integer value, and the right axis is off.
        lc_customer_complaint.getDescription().setEnabled(false); //是否绘制描述文本
        lc_customer_complaint.setTouchEnabled(true);
        lc_customer_complaint.setDragDecelerationFrictionCoef(0.9f);
        lc_customer_complaint.setDragEnabled(true);
        lc_customer_complaint.setScaleEnabled(true);
        lc_customer_complaint.setDrawGridBackground(false);
        lc_customer_complaint.setHighlightPerDragEnabled(true);
        lc_customer_complaint.setPinchZoom(true); //两指触摸
        lc_customer_complaint.setBackgroundColor(Color.WHITE);

        Legend l = lc_customer_complaint.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = lc_customer_complaint.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);


        YAxis leftAxis = lc_customer_complaint.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.comm_blue_color));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf(((int) value + getString(R.string.ci)));
            }
        });

        YAxis rightAxis = lc_customer_complaint.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Fills two 31-point lines at x 0 to 30 from a Random seeded with 5: the first is nextInt(30)
     * + 20, giving 20 to 49, and the second is nextInt(20) + 10, giving 10 to 29. The numbers are
     * the same every run.
     */
    private void setLineChartCustomerComplaintData() {

        ArrayList<Entry> values1 = new ArrayList<Entry>();
        ArrayList<Entry> values2 = new ArrayList<Entry>();

        Random rd = new Random(5);
        for (int i = 0; i < 31; i++) {
            float val = (float) (rd.nextInt(30) + 10) + 10;
            values1.add(new Entry(i, val));
        }

        for (int i = 0; i < 31; i++) {
            float val = (float) (rd.nextInt(20) + 10);
            values2.add(new Entry(i, val));
        }

        if (lc_customer_complaint.getData() != null &&
                lc_customer_complaint.getData().getDataSetCount() > 0) {
            // Reuses both sets in place when present, so styling is kept.
            LineDataSet set1 = (LineDataSet) lc_customer_complaint.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) lc_customer_complaint.getData().getDataSetByIndex(1);
            set1.setValues(values1);
            set2.setValues(values2);
            lc_customer_complaint.getData().notifyDataChanged();
            lc_customer_complaint.notifyDataSetChanged();

        } else {
            LineDataSet set1, set2;

            // The this-month line is holo blue and the last-month line red, with grey dots of
            // radius 1.
            set1 = new LineDataSet(values1, getString(R.string.this_month));
            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(Color.GRAY);
            set1.setLineWidth(2f);
            set1.setCircleRadius(1f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);


            set2 = new LineDataSet(values2, getString(R.string.last_month));
            set2.setColor(Color.RED);
            set2.setCircleColor(Color.GRAY);
            set2.setLineWidth(2f);
            set2.setCircleRadius(1f);
            set2.setFillAlpha(65);
            set2.setFillColor(Color.RED);
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));

            // create a data object with the data sets
            LineData data = new LineData(set1, set2);
            data.setValueTextColor(Color.DKGRAY);
            data.setValueTextSize(9f);

            lc_customer_complaint.setData(data);
        }
    }
    /*****客户投诉end*****/



    /*****状况start*****/

    private void initLineChartStatus() {
        // Status chart styling is the same as the complaint chart: count labels from R.string.ci
        // on the left axis, right axis off.
        lc_status.getDescription().setEnabled(false); //是否绘制描述文本
        lc_status.setTouchEnabled(true);
        lc_status.setDragDecelerationFrictionCoef(0.9f);
        lc_status.setDragEnabled(true);
        lc_status.setScaleEnabled(true);
        lc_status.setDrawGridBackground(false);
        lc_status.setHighlightPerDragEnabled(true);
        lc_status.setPinchZoom(true); //两指触摸
        lc_status.setBackgroundColor(Color.WHITE);

        Legend l = lc_status.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = lc_status.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);


        YAxis leftAxis = lc_status.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.comm_blue_color));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf(((int) value + getString(R.string.ci)));
            }
        });

        YAxis rightAxis = lc_status.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Same ranges as the complaint data, 20 to 49 and 10 to 29 over 31 points, but seeded with 16,
     * so the curves differ from the complaint chart yet repeat each run.
     */
    private void setLineChartStatusData() {

        ArrayList<Entry> values1 = new ArrayList<Entry>();
        ArrayList<Entry> values2 = new ArrayList<Entry>();

        Random rd = new Random(16);
        for (int i = 0; i < 31; i++) {
            float val = (float) (rd.nextInt(30) + 10) + 10;
            values1.add(new Entry(i, val));
        }

        for (int i = 0; i < 31; i++) {
            float val = (float) (rd.nextInt(20) + 10);
            values2.add(new Entry(i, val));
        }

        if (lc_status.getData() != null &&
                lc_status.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lc_status.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) lc_status.getData().getDataSetByIndex(1);
            set1.setValues(values1);
            set2.setValues(values2);
            lc_status.getData().notifyDataChanged();
            lc_status.notifyDataSetChanged();

        } else {
            LineDataSet set1, set2;

            set1 = new LineDataSet(values1, getString(R.string.this_month));
            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(Color.GRAY);
            set1.setLineWidth(2f);
            set1.setCircleRadius(1f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);


            set2 = new LineDataSet(values2, "上月");
            set2.setColor(Color.RED);
            set2.setCircleColor(Color.GRAY);
            set2.setLineWidth(2f);
            set2.setCircleRadius(1f);
            set2.setFillAlpha(65);
            set2.setFillColor(Color.RED);
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));

            // create a data object with the data sets
            LineData data = new LineData(set1, set2);
            data.setValueTextColor(Color.DKGRAY);
            data.setValueTextSize(9f);

            lc_status.setData(data);
        }
    }
    /*****状况end*****/



    @Override
    public void changeTopBarValue() {
        // Sets the shared top bar title to the fleet ranking detail string.
        top_tv_mid.setText(R.string.tw_fleet_ranking_detail);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first; the switch then handles only this screen's ids.
        super.onClick(v);
        switch (v.getId()) {
            // Steps back one month through DateUtil.getDiffYearMonth with offset -1; nothing here
            // sets a lower limit.
            case R.id.tv_subtract_date:
                if (onMonthChangeListener != null) {
                    onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, -1));
                }

                break;
            case R.id.lin_date:
                showMonthSelDialog();
                break;
            // Steps forward one month; this is reachable only while the arrow is enabled, because
            // disabled views deliver no clicks.
            case R.id.tv_added_date:
                if (onMonthChangeListener != null) {
                    onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, 1));
                }

                break;
            // Each remaining id shows a fixed help text as a centred long toast and changes no
            // state.
            case R.id.tv_wh_utilzation:
                ToastUtil.showLongToastCenter("*本车队 车头行驶 12小时/日利用率为100%，子车行驶 10小时/日利用率为100%");
                break;
            case R.id.tv_wh_mileage:
                ToastUtil.showLongToastCenter("*车辆月行驶里程总计及每日平均里程");
                break;
            case R.id.tv_wh_lc_mileage:
                ToastUtil.showLongToastCenter("* 车辆每日行驶里程总计");
                break;
            case R.id.tv_wh_lc_task:
                ToastUtil.showLongToastCenter("* 月任务总数及完成任务总数");
                break;
            case R.id.tv_wh_lc_alarm_tire:
                ToastUtil.showLongToastCenter("* 轮胎异常行驶里程占总里程百分比");
                break;
            case R.id.tv_wh_lc_tire_wear:
                ToastUtil.showLongToastCenter("* 百公里轮胎磨耗值；\n" +
                        "   根据月报废轮胎历史数据及本月轮胎测量数据综合获取");
                break;
            case R.id.tv_wh_lc_tire_speed:
                ToastUtil.showLongToastCenter("* 轮胎速度区间里程统计");
                break;
            case R.id.tv_wh_lc_tire_climbing:
                ToastUtil.showLongToastCenter("* 上/下坡区间里程统计");
                break;
            case R.id.tv_wh_fuel:
                ToastUtil.showLongToastCenter("* 仅统计装有油量传感器的车辆");
                break;
            case R.id.tv_wh_loadweight:
                ToastUtil.showLongToastCenter("* 载重数据需在系统中录入");
                break;
            case R.id.tv_wh_fleet_fee:
                ToastUtil.showLongToastCenter("* 车队费用需在系统中录入");
                break;
            case R.id.tv_wh_customer_complaint:
                ToastUtil.showLongToastCenter("* 客诉曲线统计");
                break;
            case R.id.tv_wh_status:
                ToastUtil.showLongToastCenter("* 状况曲线统计");
                break;

        }

    }

    /**
     * Applies a new month. The forward arrow is disabled and dimmed when yearMonth sorts at or
     * after DateUtil.getPreYearMonth(), and lit otherwise. Then curYearMonth, the date text, the
     * range and the picker year and month are all recomputed from it, and reqDatas fetches that
     * month. Views are not cleared first, so sections missing from the new response keep the old
     * month's values.
     */
    @Override
    public void onMonthChange(String yearMonth) {
        if (yearMonth.compareTo(DateUtil.getPreYearMonth()) >= 0) {
            tv_added_date.setEnabled(false);
            tv_added_date.setImageResource(R.drawable.date_arrow_right);
        } else {
            tv_added_date.setEnabled(true);
            tv_added_date.setImageResource(R.drawable.date_arrow_right_on);
        }
        curYearMonth = yearMonth;
        tv_date.setText(curYearMonth);
        beginTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 0);
        endTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 1);
        // Uses the same parsing as initData, so a malformed month string throws here before any
        // request is sent.
        curYear = Integer.parseInt(curYearMonth.split("-")[0]);
        curMonth = Integer.parseInt(curYearMonth.split("-")[1]) - 1;
        reqDatas();

    }
}
