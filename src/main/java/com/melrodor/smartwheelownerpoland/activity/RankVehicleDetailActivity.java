/*
 * Shows one vehicle's monthly ranking detail: its rank, utilization, fuel, mileage and wear
 * figures, plus several charts. initView binds the views and calls initData, which reads the
 * "vehicleId" and "yearMonth" intent extras, derives the request range and configures every chart.
 * It then calls addListener and finally reqDatas. reqDatas posts TwRankVehicleDetailParam through
 * MyApplication.liteHttp, and a successful status-200 reply is passed to generalData2UI, which
 * fills the text views and the mileage, tire-alarm, speed, climb and fee charts. The back arrow,
 * forward arrow and month dialog all end in onMonthChange, which rewrites the shared month fields
 * and requests again. The load, customer-complaint and status charts get their values only from
 * fixed-seed Random generators in this code.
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
import com.melrodor.smartwheelownerpoland.bean.HeadstockDayAvgRunMileageBean;
import com.melrodor.smartwheelownerpoland.bean.HeadstockMileageBean;
import com.melrodor.smartwheelownerpoland.bean.OilConsumeVolumeBean;
import com.melrodor.smartwheelownerpoland.bean.RankVehicleTopBean;
import com.melrodor.smartwheelownerpoland.bean.UtilizationRatioBean;
import com.melrodor.smartwheelownerpoland.bean.VehicleRankDetailBean;
import com.melrodor.smartwheelownerpoland.bean.WheelClimbBean;
import com.melrodor.smartwheelownerpoland.bean.WheelSpeedBean;
import com.melrodor.smartwheelownerpoland.bean.WheelWarningBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.interf.OnMonthChangeListener;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TwRankVehicleDetailModel;
import com.melrodor.smartwheelownerpoland.model.WheelAlarmSon;
import com.melrodor.smartwheelownerpoland.model.param.TwRankVehicleDetailParam;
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
 * The activity is its own OnMonthChangeListener. addListener stores this in onMonthChangeListener,
 * so both the arrow clicks and the dialog's confirm button reach onMonthChange below.
 */
public class RankVehicleDetailActivity extends BaseActivity implements  OnMonthChangeListener{

    /**
     * Utilization bars for the selected period (this) and the comparison period (last).
     * generalData2UI gives both the same max so they share one scale.
     */
    private ProgressBar pb_vehicle_this;
    private ProgressBar pb_vehicle_last;
    private TextView tv_vehicle_this;//利用率
    private TextView tv_vehicle_last;//利用率
    private TextView tv_lpn_vehicletype;//车牌+车辆类型
    private TextView tv_rank_name;//排名
    private TextView tv_rank_type;//排名标识
    private TextView tv_rank_diff;//排名差值
    private TextView tv_groupname_tirecount;//分组名称+车轮数量
    private ImageView tv_added_date;//日期加
    private ImageView tv_subtract_date;//日期减
    private TextView tv_date;//日期
    private LineChart lc_daymileage;//日均行驶里程

    private PieChart pieChartTireNow;//胎压报警
    private PieChart pieChartTireLast;//胎压报警

    /**
     * Slice colors shared by the two tire-alarm pies. setPieChartDataTire clears the list once,
     * and each month block then appends four colors. When both charts are drawn the list holds
     * eight entries, with this month's four first. Both months use the same four types, so each
     * chart's first four colors are identical.
     */
    private ArrayList<Integer> colors = new ArrayList<>();
    /**
     * Rebuilt as new four-slot arrays on every setPieChartDataTire call. Slot i matches the i-th
     * alarm type in that method's types array.
     */
    private float[] pieTireData;
    private float[] pieTireDataLast;
    private String[] pieTireLabel;
    private String[] pieTireLabelLast;

    private BarChart barchart_speed;
    private BarChart barchart_climb;
    private BarChart bc_weight;//载重情况
    private PieChart pc_fleetfee;//车队费用
    private LineChart lc_customer_complaint;//客诉情况
    private LineChart lc_status;//状态情况
    private TextView tv_addoil_diff;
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
    private TextView tv_fuel_cars_count;//加油传感器车辆
    private TextView tv_fuel_total;
    private TextView tv_fuel_hundred;
    private TextView tv_qucik_oil_reduce;
    private TextView tv_mileage_sum_this_head;
    private TextView tv_mileage_ave_this_head;
    private TextView tv_mileage_sum_last_head;
    private TextView tv_mileage_ave_last_head;
    private TextView tv_wearrate_this;
    private TextView tv_wearrate_history;
    private LoadingDialog loadingDialog;//Progress dialog

    /**
     * curMonth is 0-based, as DatePickerDialog expects, while curYearMonth keeps the 1-based
     * month. For example, a month part of "07" gives curMonth 6.
     */
    private int curYear, curMonth;
    /**
     * A "yyyy-MM" string that is compared lexically against DateUtil.getPreYearMonth() to enable
     * or reject later months. Zero-padding keeps that comparison correct.
     */
    private String curYearMonth;
    private DatePickerDialog mDialog;
    /**
     * Null until addListener runs. onClick and the dialog's confirm handler both check it before
     * use.
     */
    private OnMonthChangeListener onMonthChangeListener;

    /**
     * Derived from curYearMonth by DateUtil.getDiffYearMonthDayFir with offsets 0 and 1. It is
     * sent as the request range, and both initData and onMonthChange must refresh it before
     * reqDatas.
     */
    private String beginTime = "";
    private String endTime = "";

    /**
     * Taken from the "vehicleId" intent extra and sent unchanged with every request.
     */
    private String vehicleId = "";

    @Override
    public void initView() {
        // The layout must be set before any findViewById below, and every view must be bound
        // before initData, which writes tv_date and configures all charts.
        setContentView(R.layout.activity_rank_vehicle_detail);

        pb_vehicle_this = (ProgressBar) findViewById(R.id.pb_vehicle_this);
        pb_vehicle_last = (ProgressBar) findViewById(R.id.pb_vehicle_last);

        tv_vehicle_this = (TextView) findViewById(R.id.tv_vehicle_this);
        tv_vehicle_last = (TextView) findViewById(R.id.tv_vehicle_last);

        tv_lpn_vehicletype = (TextView) findViewById(R.id.tv_lpn_vehicletype);
        tv_rank_name = (TextView) findViewById(R.id.tv_rank_name);
        tv_rank_type = (TextView) findViewById(R.id.tv_rank_type);
        tv_rank_diff = (TextView) findViewById(R.id.tv_rank_diff);
        tv_groupname_tirecount = (TextView) findViewById(R.id.tv_groupname_tirecount);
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

        tv_fuel_cars_count= (TextView) findViewById(R.id.tv_fuel_cars_count);//加油传感器车辆
        tv_fuel_total= (TextView) findViewById(R.id.tv_fuel_total);
        tv_fuel_hundred= (TextView) findViewById(R.id.tv_fuel_hundred);
        tv_qucik_oil_reduce= (TextView) findViewById(R.id.tv_qucik_oil_reduce);
        tv_addoil_diff= (TextView) findViewById(R.id.tv_addoil_diff);

        tv_mileage_sum_this_head= (TextView) findViewById(R.id.tv_mileage_sum_this_head);
        tv_mileage_ave_this_head= (TextView) findViewById(R.id.tv_mileage_ave_this_head);
        tv_mileage_sum_last_head= (TextView) findViewById(R.id.tv_mileage_sum_last_head);
        tv_mileage_ave_last_head= (TextView) findViewById(R.id.tv_mileage_ave_last_head);
        tv_wearrate_this= (TextView) findViewById(R.id.tv_wearrate_this);
        tv_wearrate_history= (TextView) findViewById(R.id.tv_wearrate_history);

        // The forward arrow starts disabled. It is re-enabled after initData, and by onMonthChange,
        // once the shown month is earlier than DateUtil.getPreYearMonth().
        tv_added_date.setEnabled(false);

        // initData sets curYearMonth from the intent, and the check that follows reads it.
        // Swapping the two would compare a null string.
        initData();
        if (curYearMonth.compareTo(DateUtil.getPreYearMonth()) < 0) {
            tv_added_date.setEnabled(true);
            tv_added_date.setImageResource(R.drawable.date_arrow_right_on);
        }
        // reqDatas must come after initData because it reads the vehicleId, beginTime and endTime
        // that initData fills in.
        addListener();
        reqDatas();
    }

    private void reqDatas() {
        // Each call builds a fresh parameter from the class code, vehicleId and the current
        // beginTime/endTime. The month must therefore be updated before calling.
        TwRankVehicleDetailParam param = new TwRankVehicleDetailParam(MyApplication.getClassCode(), vehicleId, beginTime, endTime);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<TwRankVehicleDetailModel>() {
            @Override
            public void onStart(AbstractRequest<TwRankVehicleDetailModel> request) {
                super.onStart(request);
                // The dialog is created lazily only if initData's instance is missing. Any
                // exception from building or showing it is printed and ignored, so the request
                // still runs.
                try {
                    if(loadingDialog==null){
                        loadingDialog = new LoadingDialog(RankVehicleDetailActivity.this, R.string.data_loading, true);
                    }
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(TwRankVehicleDetailModel resData, Response<TwRankVehicleDetailModel> response) {
                super.onSuccess(resData, response);
                // Only a non-null result with status 200 reaches the UI. Any other reply leaves
                // the previously shown figures and charts in place.
                if (resData.result != null && resData.status== 200) {
                    VehicleRankDetailBean result = resData.result;
                    generalData2UI(result);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TwRankVehicleDetailModel> response) {
                super.onFailure(e, response);
                // A failure is only logged. No view is reset, so tv_date may already show the new
                // month while the figures are still those of the earlier request.
                Logger.e("tony",e.toString());

            }

            @Override
            public void onEnd(Response<TwRankVehicleDetailModel> response) {
                // onEnd follows both success and failure. It logs the full request URI and the raw
                // body, then dismisses the loading dialog, and any exception in these steps is
                // swallowed.
                super.onEnd(response);
                try {
                    Logger.e("tony","RankVehicleDetail Req:" + response.getRequest().createFullUri());
                    Logger.e("tony","RankVehicleDetail Result:" + response.getRawString());
                    if(loadingDialog!=null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Each section reads only element 0 of its list, and each one checks its own list. A missing
     * list therefore affects just that section.
     */
    private void generalData2UI(VehicleRankDetailBean result) {
        if(result==null){
            return;
        }

        // The rank header needs at least one entry. Otherwise the else branch writes dashes and
        // "N" into the same views, so they never keep the previous vehicle's rank.
        if(result.getVehicleRankList()!=null&&result.getVehicleRankList().size()>0){
            RankVehicleTopBean top = result.getVehicleRankList().get(0);

            String lpn=top.getLpn();
            lpn=StringUtil.isAnyEmpty(lpn)?"--":lpn;
            // headFlag 0 or 1 gives the head-car label; 2 or more gives the sub-car label.
            String vehicleType = top.getHeadFlag() < 2 ? getString(R.string.tw_head_car) : getString(R.string.tw_sub_car);
            tv_lpn_vehicletype.setText(lpn+" | "+vehicleType);

            // A rank number of 0 is shown as "N". Any other value is appended as digits, so rank 7
            // gives the ranking label followed by "7".
            String tv_rank_nameStr = getString(R.string.tw_ranking_mao) +(top.getRankno()==0?"N":top.getRankno()+"");
            tv_rank_name.setText(tv_rank_nameStr);

            // The sign of rankno3 chooses the icon and the text. For example, 3 shows green_up
            // with "3", -3 shows red_down with "3" after negation, and 0 shows right_arrow with
            // "--".
            int tv_rank_diffStr = top.getRankno3();
            if(tv_rank_diffStr>0){
                tv_rank_type.setBackgroundResource(R.drawable.green_up);
                tv_rank_diff.setText(String.valueOf(tv_rank_diffStr));
            }else if(tv_rank_diffStr<0){
                tv_rank_type.setBackgroundResource(R.drawable.red_down);
                tv_rank_diff.setText(String.valueOf(tv_rank_diffStr * -1));
            }else{
                tv_rank_type.setBackgroundResource(R.drawable.right_arrow);
                tv_rank_diff.setText("--");
            }

            String groupname=top.getGroupname();
            String VehicleWheelCount=top.getVehicleWheelCount();
            // Empty group names and wheel counts are replaced by "--" so the "name | wheels"
            // layout keeps both halves.
            groupname=StringUtil.isAnyEmpty(groupname)?"--":groupname;
            VehicleWheelCount=StringUtil.isAnyEmpty(VehicleWheelCount)?"--":VehicleWheelCount;
            tv_groupname_tirecount.setText(groupname+" | "+getString(R.string.wheel)+VehicleWheelCount);
        }else{
            tv_lpn_vehicletype.setText("-- | --");
            tv_rank_name.setText(getString(R.string.tw_ranking_mao)+" N");
            tv_rank_type.setBackgroundResource(R.drawable.right_arrow);
            tv_rank_diff.setText("--");
            tv_groupname_tirecount.setText("-- | "+getString(R.string.wheel)+"--");
        }

        if(result.getVehicleUtilizationList()!=null&&result.getVehicleUtilizationList().size()>0){
            UtilizationRatioBean utilBean = result.getVehicleUtilizationList().get(0);
            // Ratios are scaled to percent and truncated by the int cast, so 0.876 becomes 87 and
            // 1.005 becomes 100.
            int vehicle_this=(int)(utilBean.getUtilizationRatio1()*100);
            int vehicle_last=(int)(utilBean.getUtilizationRatio2()*100);
            // A ratio above 100% raises the max of both bars to the larger value, so the two bars
            // share one scale. For example, 1.25 gives progress 125 and max 125.
            int vehicle_max = Math.max(100, Math.max(vehicle_this, vehicle_last));
            pb_vehicle_this.setMax(vehicle_max);
            pb_vehicle_last.setMax(vehicle_max);
            pb_vehicle_this.setProgress(vehicle_this);
            pb_vehicle_last.setProgress(vehicle_last);
            tv_vehicle_this.setText(vehicle_this+"%");
            tv_vehicle_last.setText(vehicle_last+"%");
        }else{
            // With no utilization entry, both bars are reset to 0 of 100, so old values do not
            // linger after a month change.
            pb_vehicle_this.setMax(100);
            pb_vehicle_last.setMax(100);
            pb_vehicle_this.setProgress(0);
            pb_vehicle_last.setProgress(0);
            tv_vehicle_this.setText("0%");
            tv_vehicle_last.setText("0%");
        }

        // Fuel texts change only when the list has an entry. An empty or missing list leaves the
        // previous request's fuel text on screen.
        if(result.getOilConsumeVolumeList()!=null&&result.getOilConsumeVolumeList().size()>0){
            OilConsumeVolumeBean oilbean = result.getOilConsumeVolumeList().get(0);
            tv_addoil_diff.setText(getString(R.string.detail_addoil_diff_mao)+oilbean.getOilAddoffset()+" L");
            tv_fuel_total.setText(getString(R.string.detail_total_fuel)+oilbean.getOilConsumeVolumeSum()+" L");
            tv_fuel_hundred.setText(getString(R.string.detail_fuel_hundredkm)+oilbean.getOilMileageRate()+" L/100km");
            tv_qucik_oil_reduce.setText(getString(R.string.detail_rapid_fuel_reduction_mao)+oilbean.getOilReduceSum()+" L");
            tv_fuel_cars_count.setText(getString(R.string.rank_fleet_detail_oil_sensor_car_mao)+oilbean.getVehicleSum()+getString(R.string.liang));
        }

        // Mileage figures follow the same rule: with no entry, the last shown totals and averages
        // stay.
        if(result.getVehicleMileageList()!=null&&result.getVehicleMileageList().size()>0){
            HeadstockMileageBean head = result.getVehicleMileageList().get(0);
            tv_mileage_sum_this_head.setText(head.getTotalRunMileage()+" km");
            tv_mileage_sum_last_head.setText(head.getTotalRunMileage2()+" km");
            tv_mileage_ave_this_head.setText(head.getAvgRunMileage()+" km");
            tv_mileage_ave_last_head.setText(head.getAvgRunMileage2()+" km");
        }

        // Wear rates are written on every successful reply, with no emptiness check, and each is
        // followed by a line break and its caption.
        tv_wearrate_this.setText(result.getMileageWearRateThisMonth()+" km/mm\n"+getString(R.string.tw_thismonth_wearindex));
        tv_wearrate_history.setText(result.getMileageWearRateHistory()+" km/mm\n"+getString(R.string.tw_wearindex_historical));

        //更新日均行驶里程
        List<HeadstockDayAvgRunMileageBean> dailyDatas = result.getVehicleDayAvgRunMileageList();
        // The daily mileage chart is redrawn only for a non-empty list. An empty reply keeps the
        // earlier curve.
        if (dailyDatas != null && dailyDatas.size() > 0) {
            setLineChartDayMileageData(dailyDatas);
        }

        //轮胎报警
        List<WheelWarningBean> tyrewarning_data_this = result.getWheelWarningbyThisMonthList();
        List<WheelWarningBean> tyrewarning_data_last = result.getWheelWarningbyLastMonthList();
        // Both month lists must be non-empty. If either is missing, neither pie is redrawn,
        // because setPieChartDataTire reads element 0 of each list it receives.
        if(tyrewarning_data_this!=null&&tyrewarning_data_this.size()>0&&tyrewarning_data_last!=null&&tyrewarning_data_last.size()>0){
            setPieChartDataTire(tyrewarning_data_this,tyrewarning_data_last);
        }

        //轮胎速度区间行驶里程统计
        List<WheelSpeedBean> wheelspeed_datas = result.getWheelSpeedList();
        // Only null is filtered out here, so an empty list still reaches setBarChartSpeedData and
        // produces an empty dataset.
        if(wheelspeed_datas!=null){
            setBarChartSpeedData(wheelspeed_datas);
        }

        //轮胎上下坡区间行驶里程统计
        List<WheelClimbBean> wheelclimb_datas = result.getWheelClimbList();
        if(wheelclimb_datas!=null){
            setBarChartClimbData(wheelclimb_datas);
        }

        //车辆费用
        List<FleetFeeBean> fleetfee_datas = result.getVehicleFeeList();
        // setPieChartFeeData does its own empty check and removes its total row from this list in
        // place.
        if(fleetfee_datas!=null){
            setPieChartFeeData(fleetfee_datas);
        }
    }


    private void initData() {
        if(getIntent()!=null){
            // Both extras may be absent. vehicleId can then be null, and curYearMonth is defaulted
            // just below.
            vehicleId = getIntent().getStringExtra("vehicleId");
            curYearMonth = getIntent().getStringExtra("yearMonth");
        }

        // A missing or empty "yearMonth" extra falls back to DateUtil.getPreYearMonth(), the
        // latest month the forward arrow allows.
        if(StringUtil.isAnyEmpty(curYearMonth)){
            curYearMonth = DateUtil.getPreYearMonth();
        }
        // The split assumes a "yyyy-MM" string; a value without "-" would throw here. The 1-based
        // month part is reduced by one for the date picker.
        curYear = Integer.parseInt(curYearMonth.split("-")[0]);
        curMonth = (Integer.parseInt(curYearMonth.split("-")[1]) - 1);
        beginTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 0);
        endTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 1);
        tv_date.setText(curYearMonth);
        // This dialog is created before any request, so reqDatas' lazy creation branch is skipped
        // on the first load and reuses this instance.
        loadingDialog=new LoadingDialog(this,getString(R.string.loading));

        //日均行驶里程
        initLineChartDayMileage();

        //轮胎报警
        initPieChart();
        // With two nulls, both month blocks are skipped, so this call only resets the arrays and
        // the shared colors and leaves both pies empty until data arrives.
        setPieChartDataTire(null,null);

        //轮胎速度区间行驶里程统计
        initBarChartSpeed();
        // Passing null returns at once, so the speed chart starts with no data. The same holds for
        // the climb and fee calls below.
        setBarChartSpeedData(null);

        //轮胎上下坡区间行驶里程统计
        initBarChartClimb();
        setBarChartClimbData(null);

        //车辆载重分布
        initBarChartWeight();
        // The load chart is filled only here, from a seeded generator. generalData2UI never
        // touches it.
        setBarChartWeightData();

        //车辆费用
        initPieChartFee();
        setPieChartFeeData(null);

        //车辆客诉统计
        initLineChartCustomerComplaint();
        // The customer-complaint and status charts are likewise filled only at this point and are
        // not refreshed by later requests.
        setLineChartCustomerComplaintData();

        //车辆状态统计
        initLineChartStatus();
        setLineChartStatusData();
    }

    private void addListener() {
        // Set before the click handlers are attached, so the null checks in onClick and the dialog
        // always pass once the user can tap.
        onMonthChangeListener = RankVehicleDetailActivity.this;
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

        // Every registered view is dispatched by id in onClick. Any view added here needs a
        // matching case there.
        lin_date.setOnClickListener(this);
    }

    /**
     * The tappable date area. onClick opens the month dialog when it is tapped.
     */
    private View lin_date;
    private void showMonthSelDialog() {
        // The picker starts on curYear/curMonth, day 1. onDateSet is left empty because the
        // confirm button below reads the picker directly.
        mDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
            }
        }, curYear, curMonth, 1);
        // Cancel only closes the dialog and leaves the month and data unchanged.
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Values come straight from the dialog's DatePicker. getMonth is 0-based, so
                // picker month 6 becomes "07" once fillNumber pads month + 1.
                DatePicker dp = mDialog.getDatePicker();
                int year = dp.getYear();
                int month = dp.getMonth(); //start from 0
                dp.getDayOfMonth();
                String selectdata = year + "-" + DateUtil.fillNumber(month + 1) + "";
                // Plain string comparison works because both sides are zero-padded "yyyy-MM".
                // Months after DateUtil.getPreYearMonth() are rejected with a toast, and nothing
                // else changes.
                if (selectdata.compareTo(DateUtil.getPreYearMonth()) > 0){
                    ToastUtil.showShortToastCenter(getString(R.string.tip_choosse_before_this_month));
                } else {
                    // tv_date and curYearMonth are set here and set again inside onMonthChange,
                    // which also updates the range, the arrow state and the data.
                    tv_date.setText(selectdata);
                    curYearMonth= selectdata;
                    if(onMonthChangeListener!=null){
                        onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, 0));
                    }
                }
            }
        });
        // Global.hideDay is applied to the picker before the dialog is shown.
        Global.hideDay(mDialog.getDatePicker());
        mDialog.show();
    }

    //region LineVhart
    private void initLineChartDayMileage() {
        // no description text
        lc_daymileage.getDescription().setEnabled(false);

        // enable touch gestures
        lc_daymileage.setNoDataText("");
        // An empty no-data text means the chart area stays blank until setLineChartDayMileageData
        // supplies entries.
        lc_daymileage.setTouchEnabled(true);

        // enable scaling and dragging
        lc_daymileage.setDragDecelerationFrictionCoef(0.9f);
        lc_daymileage.setDragEnabled(true);
        lc_daymileage.setScaleEnabled(true);
        lc_daymileage.setDrawGridBackground(false);
        lc_daymileage.setHighlightPerDragEnabled(true);

        // set an alternative background color
        lc_daymileage.setPinchZoom(true);
        lc_daymileage.setBackgroundColor(Color.WHITE);

        // The legend sits below the plot, outside it, in a single horizontal row. The other two
        // line charts use the same legend setup.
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

        // Left-axis labels use the app's blue. Granularity is on, so zooming cannot produce
        // repeated tick labels.
        YAxis leftAxis = lc_daymileage.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.comm_blue_color));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
    }

    /**
     * Builds entries from the daily list. The chart's existing first dataset is updated if
     * present; otherwise a new blue head-car dataset is created.
     */
    private void setLineChartDayMileageData(List<HeadstockDayAvgRunMileageBean> dailyList) {
        ArrayList<Entry> values1 = new ArrayList<>();

        if (dailyList == null) {
            Random rand = new Random(3);
            for (int i = 0; i < 31; i++) {
                float val = (float) (rand.nextInt(30) + 10) + 150;
                values1.add(new Entry(i, val));
            }
        } else {
            for (int i = 0; i < dailyList.size(); i++) {
                // Each point's x is the bean's day value, not its list index. The library expects
                // line entries in ascending x, so the list should arrive ordered by day.
                values1.add(new Entry(dailyList.get(i).getDayDate(), (float) dailyList.get(i).getDayAvgRunMileage()));
            }
        }
        LineDataSet set1;

        // Reusing dataset 0 keeps the styling. notifyDataChanged on the data and
        // notifyDataSetChanged on the chart must both run so the axis ranges are recomputed.
        if (lc_daymileage.getData() != null &&
                lc_daymileage.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lc_daymileage.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            lc_daymileage.getData().notifyDataChanged();
            lc_daymileage.notifyDataSetChanged();
            lc_daymileage.invalidate();

        } else {

            // create a dataset and give it a type
            set1 = new LineDataSet(values1, getString(R.string.tw_head_car));

            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(Color.GRAY);
            set1.setLineWidth(2f);
            set1.setCircleRadius(1f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);

            // The value text style is applied to the whole LineData, so every dataset in it shares
            // DKGRAY 9sp labels.
            LineData data = new LineData(set1);

            data.setValueTextColor(Color.DKGRAY);
            data.setValueTextSize(9f);
            lc_daymileage.setData(data);
        }
        lc_daymileage.invalidate();
    }

    //TODO:-------------------饼状图----------------------
    private void initPieChart() {
        // With percent values on, the chart divides each slice by the sum of all slices. For
        // example, inputs 80, 10, 5, 5 stay as they are, while inputs 40, 5, 2.5, 2.5 (sum 50) are
        // shown doubled.
        pieChartTireNow.setUsePercentValues(true);//参数需要由百分号描述语句
        pieChartTireNow.setDrawEntryLabels(true);//是否绘制饼状图中的文字
        pieChartTireNow.setEntryLabelColor(Color.BLACK);
        pieChartTireNow.getDescription().setEnabled(true);
        pieChartTireNow.setDrawCenterText(false);//是否绘制中间的文字
        pieChartTireNow.setDrawHoleEnabled(false);//是否绘制中间的空心
        pieChartTireNow.setRotationEnabled(false);//设置饼状图是否可以旋转（默认为true）
        pieChartTireNow.setDrawEntryLabels(false);//是否绘制 Label
        pieChartTireNow.setNoDataText(getString(R.string.no_data));
        pieChartTireNow.setExtraOffsets(5, 10, 5, 5);//饼图距离上下左右的偏移量
        pieChartTireNow.setEntryLabelTextSize(11);//entry label文本字体大小

        // Each tire pie carries its own description text: this month for the current chart and
        // last month for the other.
        Description description = new Description();
        description.setText(getString(R.string.this_month));
        pieChartTireNow.setDescription(description);

        Legend pieChartLegend = pieChartTireNow.getLegend();
        pieChartLegend.setTextSize(13);


        // The last-month pie repeats the current pie's settings so that the two render side by
        // side the same way.
        pieChartTireLast.setUsePercentValues(true);//参数需要由百分号描述语句
        pieChartTireLast.setDrawEntryLabels(true);//是否绘制饼状图中的文字
        pieChartTireLast.setEntryLabelColor(Color.BLACK);
        pieChartTireLast.getDescription().setEnabled(true);
        pieChartTireLast.setDrawCenterText(false);//是否绘制中间的文字
        pieChartTireLast.setDrawHoleEnabled(false);//是否绘制中间的空心
        pieChartTireLast.setRotationEnabled(false);//设置饼状图是否可以旋转（默认为true）
        pieChartTireLast.setDrawEntryLabels(false);//是否绘制 Label
        pieChartTireLast.setExtraOffsets(5, 10, 5, 5);//饼图距离上下左右的偏移量
        pieChartTireLast.setEntryLabelTextSize(11);//entry label文本字体大小

        Description description1 = new Description();
        description1.setText(getString(R.string.last_month));
        pieChartTireLast.setDescription(description1);

        Legend pieChartLegend1 = pieChartTireLast.getLegend();
        pieChartLegend1.setTextSize(13);
    }

    /**
     * Each non-null list is turned into a four-slice pie. Each list must hold at least one
     * element, since only element 0 is read.
     */
    private void setPieChartDataTire(List<WheelWarningBean> tyrewarning_data_this,List<WheelWarningBean> tyrewarning_data_last) {
        Utils.lastPTY=0;
        pieTireData = new float[4];
        pieTireLabel = new String[4];
        pieTireDataLast = new float[4];
        pieTireLabelLast = new String[4];
        ArrayList<WheelAlarmSon> runmilesList = new ArrayList<>();
        ArrayList<WheelAlarmSon> runmilesListLast = new ArrayList<>();
        // Types match the getters in order: RunMileage1, 4, 5 and 6. They give each slice its
        // label through generaTireTypeName and its color through TireAlarmType.
        String[] types = {"1", "4", "5", "6"};
        colors.clear();

        if(tyrewarning_data_this!=null){
            //摊平生成的集合，本月
            for (int i = 0; i < 4; i++) {
                switch (i) {
                    case 0:
                        WheelAlarmSon item1 = new WheelAlarmSon();
                        item1.miles=tyrewarning_data_this.get(0).getRunMileage1().replace("%","");
                        item1.type=types[i];
                        runmilesList.add(item1);
                        break;
                    case 1:
                        WheelAlarmSon item2 = new WheelAlarmSon();
                        item2.miles=tyrewarning_data_this.get(0).getRunMileage4().replace("%","");
                        item2.type=types[i];
                        runmilesList.add(item2);
                        break;
                    case 2:
                        WheelAlarmSon item3 = new WheelAlarmSon();
                        item3.miles=tyrewarning_data_this.get(0).getRunMileage5().replace("%","");
                        item3.type=types[i];
                        runmilesList.add(item3);
                        break;
                    case 3:
                        WheelAlarmSon item6 = new WheelAlarmSon();
                        item6.miles=tyrewarning_data_this.get(0).getRunMileage6().replace("%","");
                        item6.type=types[i];
                        runmilesList.add(item6);
                        break;
                }
            }

            //转化饼图中的百分比、类型数据
            for (int i = 0; i < 4; i++) {
                // Text that StringUtil.isNumber rejects is drawn as a zero slice rather than
                // failing on Float.valueOf.
                if(StringUtil.isNumber(runmilesList.get(i).miles))
                    pieTireData[i]=Float.valueOf(runmilesList.get(i).miles);
                else
                    pieTireData[i]=0;

                pieTireLabel[i]= generaTireTypeName(runmilesList.get(i).type);
                // The type strings are fixed digits, so Integer.parseInt always succeeds here.
                // matchType picks the slice color.
                colors.add(TireAlarmType.matchType(Integer.parseInt(runmilesList.get(i).type)).getPieColor());
            }

            //生成图形实体列表
            ArrayList<PieEntry> entries = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                PieEntry pieEntry = new PieEntry(pieTireData[i], pieTireLabel[i]);
                // The display text joins the label and the raw value, for example
                // "<label>[12.5%]", using the value before the chart's percent conversion.
                pieEntry.setShowValue(pieTireLabel[i] + "["+pieTireData[i]+"%]");
                entries.add(pieEntry);
            }

            PieDataSet dataSet = new PieDataSet(entries, null);
            dataSet.setDrawIcons(false);
            dataSet.setSliceSpace(2f);//饼状Item之间的间隙
            dataSet.setSelectionShift(5f);//饼状Item被选中时变化的距离
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//文字显示在扇形外部
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//数值显示在扇形外部
            dataSet.setValueLinePart1Length(1.5f);//第一部分Line
            dataSet.setValueLinePart2Length(2.0f);//第二部分Line
            dataSet.setDrawShowValues(true);//是否在显示文字内容的同时 显示value值
            dataSet.setUsingSliceColorAsValueLineColor(true);//线条的颜色设置为对应的扇形颜色
            // Colors are reset and then replaced with the shared list, so that list must already
            // hold this block's four entries.
            dataSet.resetColors();
            dataSet.setColors(colors);

            //显示在比例图上
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter(pieChartTireNow));
            data.setValueTextSize(10f);//设置文字字体大小
            data.setValueTextColor(Color.BLACK);//文字颜色
            // setData replaces any earlier pie data outright. No dataset is reused, unlike the
            // line and bar charts.
            pieChartTireNow.setData(data);

            //刷新图表
            pieChartTireNow.invalidate();
        }

        // Reset again so the last-month pie starts from the same value as the current one.
        Utils.lastPTY=0;

        // Mirrors the block above with the last-month list. It writes pieTireDataLast and
        // pieTireLabelLast and draws on pieChartTireLast.
        if(tyrewarning_data_last!=null){
            //摊平生成的集合，上个月
            for (int i = 0; i < 4; i++) {
                switch (i) {
                    case 0:
                        WheelAlarmSon item1 = new WheelAlarmSon();
                        item1.miles=tyrewarning_data_last.get(0).getRunMileage1().replace("%","");
                        item1.type=types[i];
                        runmilesListLast.add(item1);
                        break;
                    case 1:
                        WheelAlarmSon item2 = new WheelAlarmSon();
                        item2.miles=tyrewarning_data_last.get(0).getRunMileage4().replace("%","");
                        item2.type=types[i];
                        runmilesListLast.add(item2);
                        break;
                    case 2:
                        WheelAlarmSon item3 = new WheelAlarmSon();
                        item3.miles=tyrewarning_data_last.get(0).getRunMileage5().replace("%","");
                        item3.type=types[i];
                        runmilesListLast.add(item3);
                        break;
                    case 3:
                        WheelAlarmSon item6 = new WheelAlarmSon();
                        item6.miles=tyrewarning_data_last.get(0).getRunMileage6().replace("%","");
                        item6.type=types[i];
                        runmilesListLast.add(item6);
                        break;
                }
            }

            //转化饼图中的百分比、类型数据
            for (int i = 0; i < 4; i++) {
                if(StringUtil.isNumber(runmilesListLast.get(i).miles))
                    pieTireDataLast[i]=Float.valueOf(runmilesListLast.get(i).miles);
                else
                    pieTireDataLast[i]=0;

                pieTireLabelLast[i]= generaTireTypeName(runmilesListLast.get(i).type);
                // Appends to the same colors list after this month's entries; see the field note
                // for how the indices line up.
                colors.add(TireAlarmType.matchType(Integer.parseInt(runmilesListLast.get(i).type)).getPieColor());
            }

            //生成图形实体列表
            ArrayList<PieEntry> entries = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                PieEntry pieEntry = new PieEntry(pieTireDataLast[i], pieTireLabelLast[i]);
                pieEntry.setShowValue(pieTireLabelLast[i] + "["+pieTireDataLast[i]+"%]");
                entries.add(pieEntry);
            }

            PieDataSet dataSet = new PieDataSet(entries, null);
            dataSet.setDrawIcons(false);
            dataSet.setSliceSpace(2f);//饼状Item之间的间隙
            dataSet.setSelectionShift(5f);//饼状Item被选中时变化的距离
            dataSet.setValueLinePart1Length(1.5f);//第一部分Line
            dataSet.setValueLinePart2Length(2.0f);//第二部分Line
            dataSet.setDrawShowValues(true);//是否在显示文字内容的同时 显示value值
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//文字显示在扇形外部
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//数值显示在扇形外部
            dataSet.setUsingSliceColorAsValueLineColor(true);//线条的颜色设置为对应的扇形颜色
            dataSet.resetColors();
            dataSet.setColors(colors);

            //显示在比例图上
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter(pieChartTireLast));
            data.setValueTextSize(10f);//设置文字字体大小
            data.setValueTextColor(Color.BLACK);//文字颜色
            pieChartTireLast.setData(data);

            //刷新图表
            pieChartTireLast.invalidate();
        }


    }

    /**
     * Maps type codes "1" to "7" to string resources. Any other code returns null. Only "1", "4",
     * "5" and "6" are passed in this class.
     */
    private String generaTireTypeName(String type) {
        String alarmType = null;
        if ("1".equals(type)) {
            alarmType = getString(R.string.normal);
        } else if ("2".equals(type)) {
            alarmType = getString(R.string.alarm_value2);
        } else if ("3".equals(type)) {
            alarmType = getString(R.string.alarm_value3);
        } else if ("4".equals(type)) {
            alarmType = getString(R.string.alarm_value4);
        } else if ("5".equals(type)) {
            alarmType = getString(R.string.alarm_value5);
        } else if ("6".equals(type)) {
            alarmType = getString(R.string.alarm_value6);
        } else if ("7".equals(type)) {
            alarmType = getString(R.string.alarm_value7);
        }
        return alarmType;
    }

    //TODO:-------------------柱状图----------------------
    private void initBarChartSpeed() {
        // no description text
        barchart_speed.getDescription().setEnabled(false);
        // 缩放
        barchart_speed.setPinchZoom(false);
        // 设置柱状图的阴影 ，如果默认为true
        barchart_speed.setDrawBarShadow(false);
        barchart_speed.setDrawGridBackground(false);

        // get the legend
        Legend l = barchart_speed.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//垂直方向
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//水平方向
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//方向
        l.setDrawInside(false);//是否应该被画在内部
        l.setYOffset(10f);//下方Y轴偏移量
        l.setXOffset(10f);//下方X轴偏移量
        l.setYEntrySpace(0f);//每个标签直接的Y轴间距
        l.setTextSize(8f);//字体大小

        XAxis xAxis = barchart_speed.getXAxis();
        // Six labels match the six speed buckets the formatter below names.
        xAxis.setLabelCount(6);//能够显示的最大数目
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Integer x positions 0–5 become speed-range labels. A fraction is truncated first, so 2.5
        // shows "30-50". Anything outside 0–5 falls back to String.valueOf, so 6 shows "6.0".
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String result = String.valueOf(value);//value就是x轴 每次传过来的数字

                switch ((int) value) {
                    case 0:
                        result = "<10";
                        break;
                    case 1:
                        result = "10-30";
                        break;
                    case 2:
                        result = "30-50";
                        break;
                    case 3:
                        result = "50-70";
                        break;
                    case 4:
                        result = "70-85";
                        break;
                    case 5:
                        result = ">85";
                        break;
                }

                return result;
            }

            @Override
            public String getAxisLabel(float value, AxisBase axis) {

                return super.getAxisLabel(value, axis);
            }
        });

        YAxis leftAxis = barchart_speed.getAxisLeft();
        // LargeValueFormatter shortens big axis values with a suffix, for example 1500 as 1.5k.
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(35f);//距离顶部距离
        // Fixing the minimum at zero stops the axis from starting at the smallest bar and
        // exaggerating differences.
        leftAxis.setAxisMinimum(0f);//最小值

        barchart_speed.getAxisRight().setEnabled(false);
    }

    /**
     * Null leaves the chart untouched. Otherwise the list is sorted in place and bar x is the
     * position after sorting, so WheelSpeedComparator's order decides which speed label each bar
     * gets.
     */
    private void setBarChartSpeedData(List<WheelSpeedBean> result_data) {
        ArrayList<BarEntry> values = new ArrayList<>();
        if (result_data == null) {
            return;
        } else {
            Collections.sort(result_data,new WheelSpeedComparator());
            for (int i = 0; i < result_data.size(); i++) {
                values.add(new BarEntry(i, (float) result_data.get(i).getRunMileage()));
            }
        }
        BarDataSet set1;

        // If dataset 0 exists its values are swapped in; otherwise a single green dataset is
        // created. This method never clears the chart for an empty list.
        if (barchart_speed.getData() != null &&
                barchart_speed.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) barchart_speed.getData().getDataSetByIndex(0);
            set1.setValues(values);
            barchart_speed.getData().notifyDataChanged();
            barchart_speed.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, getString(R.string.tw_speed));
            set1.setColor(Color.rgb(104, 241, 175));
            BarData data = new BarData(set1);
            data.setValueFormatter(new LargeValueFormatter());
            // A bar width of 0.3 of one x unit leaves wide gaps between the six speed buckets.
            data.setBarWidth(0.3f);
            barchart_speed.setData(data);
        }

        barchart_speed.invalidate();
    }

    private void initBarChartClimb() {
        // no description text
        barchart_climb.getDescription().setEnabled(false);
        // 缩放
        barchart_climb.setPinchZoom(false);
        // 设置柱状图的阴影 ，如果默认为true
        barchart_climb.setDrawBarShadow(false);
        barchart_climb.setDrawGridBackground(false);


        // get the legend
        Legend l = barchart_climb.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//垂直方向
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//水平方向
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//方向
        l.setDrawInside(false);//是否应该被画在内部
        l.setYOffset(10f);//下方Y轴偏移量
        l.setXOffset(10f);//下方X轴偏移量
        l.setYEntrySpace(0f);//每个标签直接的Y轴间距
        l.setTextSize(8f);//字体大小
        //x轴
        XAxis xAxis = barchart_climb.getXAxis();
        // Centered labels at granularity 1 put each bucket label under the middle of its up/down
        // pair once groupBars has laid them out.
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String result = String.valueOf(value);//value就是x轴 每次传过来的数字
                switch ((int) value) {
                    case 0:
                        result = "<3°";
                        break;
                    case 1:
                        result = "3-5°";
                        break;
                    case 2:
                        result = "5-8°";
                        break;
                    case 3:
                        result = "8-10°";
                        break;
                    case 4:
                        result = ">10°";
                        break;
                }

                return result;
            }

            @Override
            public String getAxisLabel(float value, AxisBase axis) {

                return super.getAxisLabel(value, axis);
            }
        });
        //y轴
        YAxis leftAxis = barchart_climb.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(35f);//距离顶部距离
        leftAxis.setAxisMinimum(0f);//最小值

        barchart_climb.getAxisRight().setEnabled(false);
    }

    /**
     * Splits the beans into uphill and downhill lists, sorts each with WheelClimbComparator and
     * indexes each from 0. The pair at x position i shares bucket i.
     */
    private void setBarChartClimbData(List<WheelClimbBean> result_data) {
        ArrayList<BarEntry> up_values = new ArrayList<>();
        ArrayList<BarEntry> down_values = new ArrayList<>();

        if (result_data == null) {
            return;
        } else {
            List<WheelClimbBean> up_list=new ArrayList<>();
            List<WheelClimbBean> down_list=new ArrayList<>();
            for(int i=0;i<result_data.size();i++) {
                // A climb rank id below 10 counts as uphill, and 10 or above as downhill. For
                // example, id 3 goes up and id 12 goes down.
                if(result_data.get(i).getClimbRankId()<10){
                    //上坡
                    up_list.add(result_data.get(i));
                }else{
                    //下坡
                    down_list.add(result_data.get(i));
                }
            }
            WheelClimbComparator wheelClimbComparator=new WheelClimbComparator();
            Collections.sort(up_list,wheelClimbComparator);
            Collections.sort(down_list,wheelClimbComparator);

            for (int i = 0; i < up_list.size(); i++) {
                up_values.add(new BarEntry(i, up_list.get(i).getRunMileage()));
            }
            for (int i = 0; i < down_list.size(); i++) {
                down_values.add(new BarEntry(i, down_list.get(i).getRunMileage()));
            }
        }
        BarDataSet set1, set2;

        // Datasets 0 and 1 must both exist when data is present. This chart is only ever given the
        // two-dataset BarData built below.
        if (barchart_climb.getData() != null &&
                barchart_climb.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) barchart_climb.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) barchart_climb.getData().getDataSetByIndex(1);
            set1.setValues(up_values);
            set2.setValues(down_values);
            barchart_climb.getData().notifyDataChanged();
            barchart_climb.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(up_values, getString(R.string.tw_uphill));
            set1.setColor(Color.rgb(104, 241, 175));

            set2 = new BarDataSet(down_values, getString(R.string.tw_downhill));
            set2.setColor(Color.BLUE);
            BarData data = new BarData(set1, set2);
            data.setValueFormatter(new LargeValueFormatter());
            barchart_climb.setData(data);
        }

        // Group width is 2 × (0.4 + 0.06) + 0.08 = 1.0, so each bucket's pair fills exactly one x
        // unit and five groups span 0 to 5.
        float groupSpace = 0.08f;
        float barSpace = 0.06f; // x2 dataset
        float barWidth = 0.4f; // x2 dataset

        // The bar width must be set before getGroupWidth, which multiplies the current width by
        // the dataset count.
        barchart_climb.getBarData().setBarWidth(barWidth);

        // restrict the x-axis range
        barchart_climb.getXAxis().setAxisMinimum(0f);

        // barData.getGroupWith(...) is a helper that calculates the width of the bars automatically
        // so that the bars look nice as of the given group space
        barchart_climb.getXAxis().setAxisMaximum(0f + barchart_climb.getBarData().getGroupWidth(groupSpace, barSpace) * 5);
        // groupBars shifts the entries' x values into side-by-side pairs from 0. The library
        // requires at least two datasets, which this chart always has.
        barchart_climb.groupBars(0f, groupSpace, barSpace);

        barchart_climb.invalidate();
    }

    private void initBarChartWeight() {
        bc_weight.getDescription().setEnabled(false);
        // 缩放
        bc_weight.setPinchZoom(false);
        // 设置柱状图的阴影 ，如果默认为true
        bc_weight.setDrawBarShadow(false);
        bc_weight.setDrawGridBackground(false);
        //y轴
        bc_weight.getAxisLeft().setDrawGridLines(false);
        //动画
        bc_weight.animateY(1500);

        Legend l = bc_weight.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//垂直方向
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//水平方向
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//方向
        l.setDrawInside(false);//是否应该被画在内部
        l.setYOffset(10f);//下方Y轴偏移量
        l.setXOffset(10f);//下方X轴偏移量
        l.setYEntrySpace(0f);//每个标签直接的Y轴间距
        l.setTextSize(8f);//字体大小
        //x轴
        XAxis xAxis = bc_weight.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Five labels at granularity 1 match the five load buckets named by the formatter below.
        xAxis.setLabelCount(5);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String result = String.valueOf(value);//value就是x轴 每次传过来的数字
                switch ((int) value) {
                    case 0:
                        result = "<5t";
                        break;
                    case 1:
                        result = "5-10t";
                        break;
                    case 2:
                        result = "10-15t";
                        break;
                    case 3:
                        result = "15-20t";
                        break;
                    case 4:
                        result = ">20t";
                        break;
                }

                return result;
            }
        });
        //y轴
        bc_weight.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Y labels are truncated to whole numbers with a "km" suffix, so 42.7 shows
                // "42km".
                return String.valueOf((int) value + "km");
            }
        });

        bc_weight.getAxisRight().setEnabled(false);
    }

    private void setBarChartWeightData() {
        ArrayList<BarEntry> values1 = new ArrayList<>();


        // Seed 6 produces the same five bar heights, each from 10 to 59, on every run. No response
        // field feeds this chart.
        Random rand3 = new Random(6);
        for (int i = 0; i < 5; i++) {
            float val = (float) (rand3.nextInt(50) + 10);
            values1.add(new BarEntry(i, val));
        }
        BarDataSet set1;

        if (bc_weight.getData() != null &&
                bc_weight.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) bc_weight.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            bc_weight.getData().notifyDataChanged();
            bc_weight.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values1, getString(R.string.tw_load));
            set1.setDrawValues(true);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setBarWidth(0.5f);
            bc_weight.setData(data);
        }
        //显示
        bc_weight.setFitBars(true);
        //刷新
        bc_weight.invalidate();

    }

    //TODO:-------------------扇形图----------------------
    private void initPieChartFee() {
        // Percent values are not enabled on this pie, so slices carry raw fee amounts and the
        // formatter below prints them as they are.
        pc_fleetfee.setDrawEntryLabels(true);//是否绘制饼状图中的文字
        pc_fleetfee.setEntryLabelColor(Color.BLACK);
        pc_fleetfee.getDescription().setEnabled(false);
        pc_fleetfee.setDrawCenterText(false);//是否绘制中间的文字
        pc_fleetfee.setDrawHoleEnabled(false);//是否绘制中间的空心
        pc_fleetfee.setRotationEnabled(false);//设置饼状图是否可以旋转（默认为true）
        pc_fleetfee.setExtraOffsets(5, 10, 5, 5);//饼图距离上下左右的偏移量
        pc_fleetfee.setEntryLabelTextSize(11);//entry label文本字体大小

        Legend pieChartLegend = pc_fleetfee.getLegend();
        pieChartLegend.setTextSize(13);

    }

    /**
     * Empty or null input returns with no change. The list passed in is modified, because its
     * total row is removed in place.
     */
    private void setPieChartFeeData(List<FleetFeeBean> result_data) {
        if(result_data==null){
            return;
        }
        int lenth=result_data.size();
        if(lenth==0){
            return;
        }
        for(int i=0;i<lenth;i++){
            // Only the first entry named "总费用" is removed (the loop breaks after it), so the pie
            // splits just the individual fee types. A second such entry would stay.
            if(result_data.get(i).getFeeTypeName().equals("总费用")){
                result_data.remove(i);
                break;
            }
        }
        lenth=result_data.size();
        // A local list that shadows the field, so the fee pie's colors never mix with the tire
        // pies' shared list.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.clear();
        //生成图形实体列表
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < lenth; i++) {
            // Colors are taken by position and repeat once the fee types outnumber
            // ColorTemplate.COLORFUL_COLORS.
            colors.add(ColorTemplate.COLORFUL_COLORS[i % ColorTemplate.COLORFUL_COLORS.length]);
            // Each slice takes the bean's fee amount as its value and its type name as its label.
            PieEntry pieEntry = new PieEntry(result_data.get(i).getTotalFeeManey(), result_data.get(i).getFeeTypeName());
            entries.add(pieEntry);
        }

        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(2f);//饼状Item之间的间隙
        dataSet.setSelectionShift(5f);//饼状Item被选中时变化的距离
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//文字显示在扇形外部
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//数值显示在扇形外部
        dataSet.setValueLinePart1Length(1f);//第一部分Line
        dataSet.setValueLinePart2Length(2f);//第二部分Line
        dataSet.setUsingSliceColorAsValueLineColor(true);//线条的颜色设置为对应的扇形颜色
        dataSet.resetColors();
        dataSet.setColors(colors);

        //显示在比例图上
        PieData data = new PieData(dataSet);
        // getPieLabel is overridden to return the raw value's text, so 1250.0 is shown as "1250.0"
        // with no percent sign.
        data.setValueFormatter(new PercentFormatter(pc_fleetfee){
            @Override
            public String getPieLabel(float value, PieEntry pieEntry) {
                String showText="";
                showText+= String.valueOf(value+"");
                return showText;
            }
        });
        data.setValueTextSize(12f);//设置文字字体大小
        data.setValueTextColor(Color.BLACK);//文字颜色
        // Each call builds new PieData and replaces the chart's data, so earlier slices are
        // discarded.
        pc_fleetfee.setData(data);

        //刷新图表
        pc_fleetfee.invalidate();
    }

    //TODO:-------------------折线图----------------------
    private void initLineChartCustomerComplaint() {

        // no description text
        lc_customer_complaint.getDescription().setEnabled(false);

        // enable touch gestures
        lc_customer_complaint.setTouchEnabled(true);

        // enable scaling and dragging
        lc_customer_complaint.setDragDecelerationFrictionCoef(0.9f);
        lc_customer_complaint.setDragEnabled(true);
        lc_customer_complaint.setScaleEnabled(true);
        lc_customer_complaint.setDrawGridBackground(false);
        lc_customer_complaint.setHighlightPerDragEnabled(true);

        // set an alternative background color
        lc_customer_complaint.setPinchZoom(true);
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

        // Y labels are truncated to whole counts with the R.string.ci suffix appended.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value + getString(R.string.ci));
            }
        });

        lc_customer_complaint.getAxisRight().setEnabled(false);

    }

    /**
     * Seed 5 yields a fixed this-month series (values 20–49) and then, from the same generator, a
     * fixed last-month series (10–29), each with x from 0 to 30.
     */
    private void setLineChartCustomerComplaintData() {

        //此处添加本月统计数据
        ArrayList<Entry> values2 = new ArrayList<>();
        Random rand2 = new Random(5);
        for (int i = 0; i < 31; i++) {
            float val = (float) (rand2.nextInt(30) + 10) + 10;
            values2.add(new Entry(i, val));
        }

        //上个月统计数据
        ArrayList<Entry> values1 = new ArrayList<>();
        for (int i = 0; i < 31; i++) {
            float val = (float) (rand2.nextInt(20) + 10);
            values1.add(new Entry(i, val));
        }
        LineDataSet set1, set2;
        if (lc_customer_complaint.getData() != null &&
                lc_customer_complaint.getData().getDataSetCount() > 0) {

            // Index 0 is always this month and index 1 last month, matching the order given to the
            // LineData below.
            set1 = (LineDataSet) lc_customer_complaint.getData().getDataSetByIndex(0);
            set2 = (LineDataSet) lc_customer_complaint.getData().getDataSetByIndex(1);
            set1.setValues(values2);
            set2.setValues(values1);

            lc_customer_complaint.getData().notifyDataChanged();
            lc_customer_complaint.notifyDataSetChanged();

        } else {

            // create a dataset and give it a type
            set1 = new LineDataSet(values2, getString(R.string.this_month));//本月折线数据

            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(Color.GRAY);
            set1.setLineWidth(2f);
            set1.setCircleRadius(1f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);

            set2 = new LineDataSet(values1, getString(R.string.last_month));//上月折线数据

            set2.setColor(Color.RED);
            set2.setCircleColor(Color.GRAY);
            set2.setLineWidth(2f);
            set2.setCircleRadius(1f);
            set2.setFillAlpha(65);
            set2.setFillColor(Color.RED);
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));

            // Dataset order sets the legend order: blue this-month first, red last-month second.
            LineData data = new LineData(set1, set2);
            data.setValueTextColor(Color.DKGRAY);
            data.setValueTextSize(9f);
            lc_customer_complaint.setData(data);

        }
    }

    //TODO:-------------------折线图----------------------
    private void initLineChartStatus() {

        // no description text
        lc_status.getDescription().setEnabled(false);

        // enable touch gestures
        lc_status.setTouchEnabled(true);

        // enable scaling and dragging
        lc_status.setDragDecelerationFrictionCoef(0.9f);
        lc_status.setDragEnabled(true);
        lc_status.setScaleEnabled(true);
        lc_status.setDrawGridBackground(false);
        lc_status.setHighlightPerDragEnabled(true);

        // set an alternative background color
        lc_status.setPinchZoom(true);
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
        // Same whole-count formatter as the complaint chart.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value + getString(R.string.ci));
            }
        });

        lc_status.getAxisRight().setEnabled(false);

    }

    private void setLineChartStatusData() {

        ArrayList<Entry> values = new ArrayList<>();
        // Seed 16 gives a fixed this-month series (20–49) and then a last-month series (10–29), 31
        // points each.
        Random rand2 = new Random(16);
        for (int i = 0; i < 31; i++) {
            float val = (float) (rand2.nextInt(30) + 10) + 10;
            values.add(new Entry(i, val));
        }

        //上个月统计数据
        ArrayList<Entry> values1 = new ArrayList<>();
        for (int i = 0; i < 31; i++) {
            float val = (float) (rand2.nextInt(20) + 10);
            values1.add(new Entry(i, val));
        }

        LineDataSet set1, set2;
        if (lc_status.getData() != null &&
                lc_status.getData().getDataSetCount() > 0) {

            // Reuses datasets 0 and 1 in the same this-month/last-month order as they were created
            // below.
            set1 = (LineDataSet) lc_status.getData().getDataSetByIndex(0);
            set2 = (LineDataSet) lc_status.getData().getDataSetByIndex(1);
            set1.setValues(values);
            set2.setValues(values1);

            lc_status.getData().notifyDataChanged();
            lc_status.notifyDataSetChanged();

        } else {

            // create a dataset and give it a type
            set1 = new LineDataSet(values, getString(R.string.this_month));//本月折线数据

            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(Color.GRAY);
            set1.setLineWidth(2f);
            set1.setCircleRadius(1f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);

            set2 = new LineDataSet(values1, getString(R.string.last_month));//上月折线数据

            set2.setColor(Color.RED);
            set2.setCircleColor(Color.GRAY);
            set2.setLineWidth(2f);
            set2.setCircleRadius(1f);
            set2.setFillAlpha(65);
            set2.setFillColor(Color.RED);
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));

            LineData data = new LineData(set1, set2);
            data.setValueTextColor(Color.DKGRAY);
            data.setValueTextSize(9f);
            lc_status.setData(data);

        }
    }
    //endregion

    @Override
    public void refreshData() {

    }

    @Override
    public void changeTopBarValue() {
        // Sets the top bar title shown for this screen.
        top_tv_mid.setText(getString(R.string.tw_fleet_ranking_detail));
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the switch then acts only on this screen's ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_subtract_date:
                // Stepping back has no lower limit, so repeated taps keep requesting earlier
                // months.
                if (onMonthChangeListener != null)
                    onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, -1));
                break;

            case R.id.lin_date:
                showMonthSelDialog();
                break;

            case R.id.tv_added_date:
                // This arrow is disabled at or after DateUtil.getPreYearMonth(), and a disabled
                // view gets no click, so this branch only moves to allowed months.
                if (onMonthChangeListener != null)
                    onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, 1));
                break;

            case R.id.tv_wh_utilzation:
                // Each help label shows a fixed long toast; these texts are literals rather than
                // string resources.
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
                ToastUtil.showLongToastCenter("* 百公里轮胎磨耗值；\n   根据月报废轮胎历史数据及本月轮胎测量数据综合获取");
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

    @Override
    public void onMonthChange(String yearMonth) {
        // The comparison is a string comparison of "yyyy-MM" values. When yearMonth equals
        // DateUtil.getPreYearMonth() or is later, the forward arrow is disabled and shown with the
        // plain icon.
        if (yearMonth.compareTo(DateUtil.getPreYearMonth()) >= 0) {
            tv_added_date.setEnabled(false);
            tv_added_date.setImageResource(R.drawable.date_arrow_right);
        } else {
            tv_added_date.setEnabled(true);
            tv_added_date.setImageResource(R.drawable.date_arrow_right_on);
        }

        curYearMonth=yearMonth;
        tv_date.setText(curYearMonth);

        // Recomputed from the new month so the request below asks for the new range, not the old
        // one.
        beginTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 0);
        endTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 1);
        // Keeps the picker fields in step, so the next dialog opens on the month just shown.
        curYear = Integer.parseInt(curYearMonth.split("-")[0]);
        curMonth = (Integer.parseInt(curYearMonth.split("-")[1]) - 1);

        reqDatas();
    }
}
