/*
 * Shows one day's summary for one vehicle: driving totals, event counts and a mileage timeline,
 * and lets the user step between days or open detail screens. initView binds the views and sets
 * the query window to today (beginTime) through the next day (endTime). It then registers this
 * activity as the click and item listener and calls request. request resets the figures to
 * placeholders, shows a loading dialog and fetches a VehicleInfoModel for vid and that window; the
 * success callback fills the views through setValueToView, inline assignments and
 * generalTimeLines. The date arrows and the drop-down date list each rewrite tv_date, beginTime
 * and endTime together before calling request again, and onClick reads the shown texts and
 * mVehicleInfo to decide whether and where to navigate.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.dialog.MessagePhoneDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Time;
import com.melrodor.smartwheelownerpoland.model.VehicleInfo;
import com.melrodor.smartwheelownerpoland.model.VehicleInfoModel;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.model.param.VehicleInfoParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.melrodor.smartwheelownerpoland.view.AllListView;
import com.melrodor.smartwheelownerpoland.view.DayTimeBar;
import com.melrodor.smartwheelownerpoland.view.TimeView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * onClick, overridden from BaseActivity, receives clicks from every view setListener registers
 * with this; onItemClick handles picks in the date drop-down.
 */
public class VehicleInfoNewActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private View ll_subtract_fuel;
    private View ll_add_fuel;
    private View ll_in_out_area;
    /**
     * Drop-down of selectable dates, toggled by clicking lin_date; choosing a row runs
     * onItemClick, which also hides it again.
     */
    private AllListView lv_date;
    /**
     * Filled once in initView from DateUtil.getDate with the current time; onItemClick casts its
     * items to String and parses them as yyyy-MM-dd, so they must have that shape.
     */
    private YearMonthAdapter dateAdapter;
    private TextView tv_date;
    private ImageView iv_date;

    /**
     * Vehicle id from the "wheelId" extra, 0 when the extra is absent; sent with every request and
     * passed on to every detail screen.
     */
    private int vid;
    /**
     * Left arrow; always steps back one day and reloads.
     */
    private ImageView tv_subtract_date;
    /**
     * Right arrow; only steps forward while isRightArrowOnclick is true, otherwise it shows a
     * toast.
     */
    private ImageView tv_added_date;
    /**
     * 查询的开始日期
     */
    private String beginTime;
    /**
     * 开始日期加一天
     */
    private String endTime;
    //获取当前时间
    private String currentTime;
    //日历类
    private Calendar calendar;
    //车辆基本信息
    private TextView tv_today_fuel;//今日油耗
    private TextView tv_hundred_fuel;//百公里油耗
    private TextView tv_today_driver_time_length;//今日行车时长
    private TextView tv_added_fuel;//加油
    private TextView tv_in_area;//进出区域
    private TextView tv_subtract_fuel;//减油
    private TextView tv_overspeed;//超速
    private TextView tv_leakage;//紧急泄漏
    private TextView tv_high_temperature;//温度过高
    private TextView tv_hight_pressure;//压力过高
    private TextView tv_low_pressure;//压力过低
    private TextView tv_mile;//累计里程
    private TextView tv_mile_unit;//里程单位
    private TextView tv_phone;//电话
    private TextView tv_driver_info;//司机姓名电话
    private TextView tv_hundred_fuel_unit;//百公里油耗单位
    private TextView tv_fuel_unit;//油耗单位
    private TextView tv_today_driver_time_length_unit;//时长单位
    /**
     * Distinct hours of day (0 to 23) covered by the day's mileage segments; cleared in initValue
     * and refilled after each successful response.
     */
    ArrayList<Integer> hours = new ArrayList<>();

    /**
     * Parses the full timestamps in mileDetails and formats the current time handed to the date
     * adapter.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//计算时间别忘了把计算单位的时间写法和模板格式的时间格式匹配！！！
    /**
     * All day arithmetic goes through this format, so tv_date, beginTime, endTime and currentTime
     * must stay in yyyy-MM-dd; text of another shape makes parse throw, and the catch blocks then
     * leave the previous window unchanged.
     */
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat hmFormat = new SimpleDateFormat("HH:mm");
    /**
     * Reduces a parsed timestamp to its hour of day, for example 14:05:00 becomes "14", which is
     * then parsed to the int 14.
     */
    SimpleDateFormat hFormat = new SimpleDateFormat("HH");
    private View ll_in_out_tuogua;    //进出拖挂
    private TextView tv_in_out_tuogua;//进出拖挂的次数
    private View v_subtract_fuel_line;
    private View v_add_fuel_line;//加油分割线

    private TextView tv_today_task;//今日任务
    private TextView tv_date0;    //围栏进出事件视图的时间
    private TextView tv_date1;
    private TextView tv_utc_text;//UTC

    /**
     * Null until the first response with status 200; setValueToView and most onClick branches read
     * lpn, driverPhone, headFlag or mileDetails from it.
     */
    private VehicleInfo mVehicleInfo;
    private View ll_trace_play_back;//轨迹回播
    /**
     * Starts false, so the screen opened on today cannot move forward; setArrow and onItemClick
     * recompute it whenever the shown date changes.
     */
    private boolean isRightArrowOnclick = false;//右箭头是否可点击
    private DayTimeBar dayTimeBar1;
    private RelativeLayout rela_vinfo_location;
    private RelativeLayout rela_vinfo_playback;
    private RelativeLayout rela_vinfo_alert;

    private DayTimeBar dayTimeBar0;
    private TextView tv_bind_lpn;//绑定挂车
    /**
     * Controls both the time zone shift in generalTimeLines and whether getCurrentTimeZone returns
     * a label; it starts false.
     */
    private boolean isChangeTime = false;//是否进行计算时区
    private View ll_high_temperature;
    private View ll_hight_pressure;
    private View ll_low_pressure;
    private View ll_leakage;
    private View ll_overspeed;
    private View ll_vehicle_event;
    private View ll_vehicle_data;
    private View ll_tuogua_event;
    private TextView tv_alert_count_value;
    private TextView tv_playback_value;
    private TextView tv_viewlocation_value;
    private TimeView timeview_mile, timeview_time;
    /**
     * A new dialog is created on each request; both the success and the failure callbacks dismiss
     * it.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void initView() {
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_vehicle_info_new);
        // Read before request runs, since request sends vid.
        vid = getIntent().getIntExtra("wheelId", 0);//获取车id
        tv_utc_text = (TextView) findViewById(R.id.tv_utc_text);
        tv_date0 = (TextView) findViewById(R.id.tv_date0);
        tv_date1 = (TextView) findViewById(R.id.tv_date1);
        dayTimeBar1 = (DayTimeBar) findViewById(R.id.dayTimeBar1);
        dayTimeBar0 = (DayTimeBar) findViewById(R.id.dayTimeBar0);
        //车辆数据
        ll_vehicle_data = findViewById(R.id.ll_vehicle_data);
        ll_trace_play_back = findViewById(R.id.ll_trace_play_back);
        ll_vehicle_event = findViewById(R.id.ll_vehicle_event);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_in_out_tuogua = (TextView) findViewById(R.id.tv_in_out_tuogua);
        tv_mile_unit = (TextView) findViewById(R.id.tv_mile_unit);
        ll_in_out_tuogua = findViewById(R.id.ll_in_out_tuogua);
        v_add_fuel_line = findViewById(R.id.v_add_fuel_line);
        v_subtract_fuel_line = findViewById(R.id.v_subtract_fuel_line);
        ll_tuogua_event = findViewById(R.id.ll_tuogua_event);


        tv_subtract_date = (ImageView) findViewById(R.id.tv_subtract_date);//减一天
        tv_added_date = (ImageView) findViewById(R.id.tv_added_date);//加一天
        //车辆里程信息
        tv_today_fuel = (TextView) findViewById(R.id.tv_today_fuel);
        tv_hundred_fuel = (TextView) findViewById(R.id.tv_hundred_fuel);
        tv_today_driver_time_length = (TextView) findViewById(R.id.tv_today_driver_time_length);
        tv_today_task = (TextView) findViewById(R.id.tv_today_task);
        //车辆基本信息
        tv_added_fuel = (TextView) findViewById(R.id.tv_added_fuel);
        tv_in_area = (TextView) findViewById(R.id.tv_in_out_area);
        tv_subtract_fuel = (TextView) findViewById(R.id.tv_subtract_fuel);
        tv_overspeed = (TextView) findViewById(R.id.tv_overspeed);
        tv_leakage = (TextView) findViewById(R.id.tv_leakage);
        tv_high_temperature = (TextView) findViewById(R.id.tv_high_temperature);
        tv_hight_pressure = (TextView) findViewById(R.id.tv_hight_pressure);
        tv_low_pressure = (TextView) findViewById(R.id.tv_low_pressure);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_driver_info = (TextView) findViewById(R.id.tv_driver_info);
        tv_mile = (TextView) findViewById(R.id.tv_mile);

        ll_add_fuel = findViewById(R.id.ll_add_fuel);
        ll_in_out_area = findViewById(R.id.ll_in_out_area);
        ll_subtract_fuel = findViewById(R.id.ll_subtract_fuel);

        ll_overspeed = findViewById(R.id.ll_overspeed);
        ll_leakage = findViewById(R.id.ll_leakage);
        ll_high_temperature = findViewById(R.id.ll_high_temperature);
        ll_hight_pressure = findViewById(R.id.ll_hight_pressure);
        ll_low_pressure = findViewById(R.id.ll_low_pressure);

        //单位
        tv_today_driver_time_length_unit = (TextView) findViewById(R.id.tv_today_driver_time_length_unit);
        tv_hundred_fuel_unit = (TextView) findViewById(R.id.tv_hundred_fuel_unit);
        tv_fuel_unit = (TextView) findViewById(R.id.tv_fuel_unit);
        //车辆日期list
        lv_date = (AllListView) findViewById(R.id.lv_date);
        dateAdapter = new YearMonthAdapter(this);
        lv_date.setAdapter(dateAdapter);
        // Seeds the drop-down with dates derived from the current moment formatted as yyyy-MM-dd
        // HH:mm:ss.
        dateAdapter.setYearOrMonths(DateUtil.getDate(sdf.format(new Date())));
        timeview_mile = (TimeView) findViewById(R.id.timeview_mile);
        timeview_time = (TimeView) findViewById(R.id.timeview_time);
        tv_bind_lpn = (TextView) findViewById(R.id.tv_bind_lpn);
        rela_vinfo_location = (RelativeLayout) findViewById(R.id.rela_vinfo_location);
        rela_vinfo_playback = (RelativeLayout) findViewById(R.id.rela_vinfo_playback);
        rela_vinfo_alert = (RelativeLayout) findViewById(R.id.rela_vinfo_alert);

        tv_playback_value = (TextView) findViewById(R.id.tv_playback_value);
        tv_alert_count_value = (TextView) findViewById(R.id.tv_alert_count_value);
        tv_viewlocation_value = (TextView) findViewById(R.id.tv_viewlocation_value);

        // Clears the mileage and time widgets so nothing shows before data arrives.
        timeview_mile.initData(null);
        timeview_time.setText(null);
        //计算当前时间
        calendar = Calendar.getInstance();
        try {
            currentTime = ymdFormat.format(new Date());
            beginTime = currentTime;
            calendar.setTime(ymdFormat.parse(beginTime));
            calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
            endTime = ymdFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // tv_date is the source of truth for the arrows and generalTimeLines, which parse or
        // compare its text, so it is set to the same day as beginTime.
        tv_date.setText(currentTime);
        // Order matters: listeners and visibility need the views found above, and request reads
        // beginTime and endTime, which are only valid after the block above.
        setListener();
        init();
        checkSelfPermission();
        request();
        // With a Chinese locale the UTC caption is blanked.
        if (MyApplication.isChinese()) {
            tv_utc_text.setText("");
        }
    }

    //显示各模块
    private void init() {
        // Makes the data, event and trailer sections and both fuel rows and their divider lines
        // visible whatever the layout defaults are.
        ll_vehicle_data.setVisibility(View.VISIBLE);
        ll_vehicle_event.setVisibility(View.VISIBLE);
        ll_tuogua_event.setVisibility(View.VISIBLE);

        ll_add_fuel.setVisibility(View.VISIBLE);
        ll_subtract_fuel.setVisibility(View.VISIBLE);
        v_subtract_fuel_line.setVisibility(View.VISIBLE);
        v_add_fuel_line.setVisibility(View.VISIBLE);
    }

    //获取的数据设置到控件上
    private void setValueToView(VehicleInfo mVehicleInfo) {
        // Without data nothing is touched, so the previous title and driver text stay.
        if (mVehicleInfo == null) {
            return;
        }
        //判断司机姓名电话是否为空
        if (!StringUtil.isEmpty(mVehicleInfo.driverName) && !StringUtil.isEmpty(mVehicleInfo.driverPhone)) {
            tv_driver_info.setText(mVehicleInfo.driverName + mVehicleInfo.driverPhone);
        } else {
            tv_driver_info.setText("");
        }
        //判断里程单位是公里还是英里
        if (MyApplication.isChinese) {
            tv_mile_unit.setText(R.string.gongli);
        } else {
            tv_mile_unit.setText(UnitUtil.getMileageUnit(this));
        }

        // The title bar shows the plate number, falling back to a generic title when it is empty.
        if (!StringUtil.isEmpty(mVehicleInfo.lpn)) {
            top_tv_mid.setText(mVehicleInfo.lpn);
        } else {
            top_tv_mid.setText(R.string.vehicle_info);
        }

    }

    /**
     * 检查有无权限
     */
    private void checkSelfPermission() {
        // Asks for the phone permission only when it is missing and the device runs API 23 or
        // later, where runtime requests exist; 111 is the request code.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{
                        Manifest.permission.CALL_PHONE
                }, 111);
            }
        }
    }


    /**
     * 设置监听
     */
    private void setListener() {
        //时间变化的按钮
        tv_subtract_date.setOnClickListener(this);
        // Both arrow images route to the tv_added_date and tv_subtract_date cases in onClick.
        tv_added_date.setOnClickListener(this);
        //车辆数据
        ll_add_fuel.setOnClickListener(this);
        ll_in_out_area.setOnClickListener(this);
        ll_subtract_fuel.setOnClickListener(this);
        ll_overspeed.setOnClickListener(this);
        ll_leakage.setOnClickListener(this);
        ll_high_temperature.setOnClickListener(this);
        ll_hight_pressure.setOnClickListener(this);
        //给司机姓名和手机号添加监听，点击显示拨号界面
        tv_driver_info.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        ll_low_pressure.setOnClickListener(this);
        //时间变化的按钮下拉相关
        findViewById(R.id.lin_date).setOnClickListener(this);
        lv_date.setOnItemClickListener(this);
        tv_phone.setOnClickListener(this);
        ll_in_out_tuogua.setOnClickListener(this);
        ll_trace_play_back.setOnClickListener(this);
        rela_vinfo_location.setOnClickListener(this);
        rela_vinfo_playback.setOnClickListener(this);
        rela_vinfo_alert.setOnClickListener(this);
    }

    /**
     * 请求车辆信息的网络接口
     */
    private void request() {
        // Placeholders replace the previous day's figures first, so a slow or failing request
        // never leaves another day's numbers on screen; it also empties hours.
        initValue();
        // Shown before the asynchronous call and dismissed in either callback.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        // Queries classCode, vid and the current window; endTime is the following day, so the
        // server is asked for a one-day range.
        MyApplication.liteHttp.executeAsync(
                new VehicleInfoParam(MyApplication.classCode, vid, beginTime, endTime, 0).setHttpListener(new HttpListener<VehicleInfoModel>() {
                    @Override
                    public void onSuccess(VehicleInfoModel vehicleInfoModel, Response<VehicleInfoModel> response) {
                        //打印网络接口请求日志
                        try {
                            // Logging is wrapped separately so a failure to build the URI or read
                            // the raw body cannot stop the views from updating below.
                            Logger.e("tony", "VehicleInfoNewActivity-Req:" + response.getRequest().createFullUri());
                            Logger.e("tony", "VehicleInfoNewActivity-Result:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            Logger.e("tony", "VehicleInfoNewActivity-Req:" + response.getRequest().createFullUri() + "\n\"VehicleInfoNewActivity-Res:\" + " +
                                    response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //时间轴数组
                        ArrayList<Time> mileageTimeLines = new ArrayList<Time>();
                        //判断数据是否为空和状态是否为200
                        if (vehicleInfoModel != null) {
                            // Only status 200 fills the screen; any other status goes to
                            // Global.messageTip at the end of this branch, and a null model only
                            // dismisses the dialog.
                            if (vehicleInfoModel.status == 200) {
                                // Stored before setValueToView so click handlers see the new day's
                                // data even if a later assignment throws.
                                mVehicleInfo = vehicleInfoModel.result;
                                setValueToView(mVehicleInfo);
                                //判断返回的车辆信息是否为空
                                if (mVehicleInfo != null) {
                                    //赋值里程
                                    if (StringUtil.isEmpty(mVehicleInfo.mileTotal)) {
                                        tv_mile.setText("");
                                    } else {
                                        // Distance is rounded by StringUtil.retainTwo first;
                                        // outside the Chinese locale that rounded value is
                                        // converted by UnitUtil into the selected unit.
                                        if (MyApplication.isChinese) {
                                            tv_mile.setText(StringUtil.retainTwo(mVehicleInfo.mileTotal));
                                        } else {
                                            tv_mile.setText(UnitUtil.getMileageValue(StringUtil.retainTwo(mVehicleInfo.mileTotal), VehicleInfoNewActivity.this));
                                        }

                                    }
                                    //判断是中文还是英文，赋值升数的单位
                                    if (MyApplication.isChinese) {
                                        tv_fuel_unit.setText(R.string.sheng);
                                    } else {
                                        tv_fuel_unit.setText(UnitUtil.getVolumeUnit(VehicleInfoNewActivity.this));
                                    }
                                    //赋值油耗
                                    if (StringUtil.isEmpty(mVehicleInfo.fuelTotal)) {
                                        // With no total the unit label is hidden so a bare unit
                                        // does not stand alone; the same pattern is used for the
                                        // per-hundred and duration units.
                                        tv_today_fuel.setText("");
                                        tv_fuel_unit.setVisibility(View.GONE);
                                    } else {
                                        if (MyApplication.isChinese) {
                                            tv_today_fuel.setText(mVehicleInfo.fuelTotal);
                                        } else {
                                            tv_today_fuel.setText(UnitUtil.getVolumeValue(mVehicleInfo.fuelTotal, VehicleInfoNewActivity.this));
                                        }

                                        tv_fuel_unit.setVisibility(View.VISIBLE);
                                    }
                                    //赋值百公里油耗
                                    if (StringUtil.isEmpty(mVehicleInfo.fuelPerHundred)) {
                                        tv_hundred_fuel.setText("");
                                        tv_hundred_fuel_unit.setVisibility(View.GONE);
                                    } else {
                                        //判断是中文还是英文，赋值油耗单位
                                        //国内使用升
                                        if (MyApplication.isChinese) {
                                            // Chinese locale keeps the raw value with the L/100km
                                            // label; other locales convert both value and unit
                                            // through UnitUtil.
                                            tv_hundred_fuel.setText(mVehicleInfo.fuelPerHundred);
                                            tv_hundred_fuel_unit.setText(R.string.L100km);
                                        } else {
                                            tv_hundred_fuel.setText(UnitUtil.getFuelComsumptionValue(mVehicleInfo.fuelPerHundred, VehicleInfoNewActivity.this));
                                            tv_hundred_fuel_unit.setText(UnitUtil.getFuelComsumptionUnit(VehicleInfoNewActivity.this));
                                        }
                                        tv_hundred_fuel_unit.setVisibility(View.VISIBLE);
                                    }
                                    //赋值时长
                                    if (StringUtil.isEmpty(mVehicleInfo.timeTotal)) {
                                        tv_today_driver_time_length.setText("");
                                        tv_today_driver_time_length_unit.setVisibility(View.GONE);
                                    } else {
                                        String hour;
                                        // timeTotal is taken as whole seconds; it must parse as an
                                        // int.
                                        int i = Integer.parseInt(mVehicleInfo.timeTotal);
                                        // The DecimalFormat uses UK symbols so its decimal
                                        // separator is a point.
                                        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.UK));//构造方法的字符格式这里如果小数不足2位,会以0补足.
                                        // Float division turns seconds into hours with two
                                        // decimals: 5400 gives 1.5 and formats as "1.50", which
                                        // DateUtil.hourToHourMin then rewrites for display.
                                        hour = decimalFormat.format(i / 3600.0F);
                                        hour = DateUtil.hourToHourMin(hour, VehicleInfoNewActivity.this);
                                        tv_today_driver_time_length.setText(hour);
                                        tv_today_driver_time_length_unit.setVisibility(View.VISIBLE);
                                    }
                                    //赋值今日任务
                                    if (StringUtil.isEmpty(mVehicleInfo.taskCompleted) && StringUtil.isEmpty(mVehicleInfo.taskVehicleCount)) {
                                        // The task text is cleared only when both counts are
                                        // empty; otherwise both are shown as completed/total.
                                        tv_today_task.setText("");
                                    } else {
                                        tv_today_task.setText(mVehicleInfo.taskCompleted + "/" + mVehicleInfo.taskVehicleCount);
                                    }
                                    //赋值加油
                                    if (StringUtil.isEmpty(mVehicleInfo.monitFuel)) {
                                        tv_added_fuel.setText("");
                                    } else {
                                        if (MyApplication.isChinese) {
                                            // Chinese locale appends the litre string directly;
                                            // other locales convert the volume and append the unit
                                            // from UnitUtil.
                                            tv_added_fuel.setText(mVehicleInfo.monitFuel + getString(R.string.sheng));
                                        } else {
                                            tv_added_fuel.setText(UnitUtil.getVolumeValue(mVehicleInfo.monitFuel, VehicleInfoNewActivity.this) + UnitUtil.getVolumeUnit(VehicleInfoNewActivity.this));
                                        }

                                    }
                                    //赋值区域
                                    if (StringUtil.isEmpty(mVehicleInfo.areaTimes)) {
                                        tv_in_area.setText("");
                                    } else {
                                        if (MyApplication.isChinese) {
                                            tv_in_area.setText(mVehicleInfo.areaTimes + getString(R.string.ge));
                                        } else {

                                            // Outside the Chinese locale the count picks a word:
                                            // "3" gives "3 " plus the R.string.ge text, while "1"
                                            // or "0" gives "1 area" or "0 area".
                                            if (Integer.valueOf(mVehicleInfo.areaTimes) > 1) {
                                                tv_in_area.setText(mVehicleInfo.areaTimes + " " + getString(R.string.ge));
                                            } else {
                                                tv_in_area.setText(mVehicleInfo.areaTimes + " area");
                                            }

                                        }

                                    }
                                    //赋值减油
                                    if (StringUtil.isEmpty(mVehicleInfo.reduceFuelTimes)) {
                                        tv_subtract_fuel.setText("");
                                    } else {
                                        if (MyApplication.isChinese) {
                                            tv_subtract_fuel.setText(mVehicleInfo.reduceFuelTimes + getString(R.string.ci));
                                        } else {

                                            // Same choice as for areas: a count above 1 uses the
                                            // R.string.ci text after a space, anything else uses "
                                            // time".
                                            if (Integer.valueOf(mVehicleInfo.reduceFuelTimes) > 1) {
                                                tv_subtract_fuel.setText(mVehicleInfo.reduceFuelTimes + " " + getString(R.string.ci));
                                            } else {
                                                tv_subtract_fuel.setText(mVehicleInfo.reduceFuelTimes + " time");
                                            }
                                        }

                                    }
                                    //赋值超速
                                    if (StringUtil.isEmpty(mVehicleInfo.speedingMile)) {
                                        tv_overspeed.setText("");
                                    } else {
                                        if (MyApplication.isChinese) {
                                            // The Chinese text ends with " km", which the
                                            // ll_overspeed case later compares against "0 km" to
                                            // detect a zero value.
                                            tv_overspeed.setText(mVehicleInfo.speedingMile + " km");
                                        } else {
                                            tv_overspeed.setText(UnitUtil.getMileageValue(mVehicleInfo.speedingMile, VehicleInfoNewActivity.this) + " " + UnitUtil.getMileageUnit(VehicleInfoNewActivity.this));
                                        }
                                    }
                                    //赋值紧急泄漏次数
                                    tv_leakage.setText(mVehicleInfo.emergencyLeakage);
                                    //高温次数
                                    tv_high_temperature.setText(mVehicleInfo.highTemperature);
                                    //高压次数
                                    tv_hight_pressure.setText(mVehicleInfo.highPressure);
                                    //低压次数
                                    tv_low_pressure.setText(mVehicleInfo.lowPressure);
                                    //拖挂次数
                                    tv_in_out_tuogua.setText((mVehicleInfo.liftTrailer + mVehicleInfo.accessTrailer) + "");
                                    // The trailer count is the two trailer fields joined with +;
                                    // for numeric fields this is their sum, for example 2 lifts
                                    // and 3 accesses show "5".
                                    tv_bind_lpn.setText(mVehicleInfo.bindLpn);

                                    // generalTimeLines must run before the hour loop: its list
                                    // clone copies only the list, so any time zone shift it
                                    // applies changes these same Time objects, and the loop reads
                                    // the shifted times.
                                    mileageTimeLines = mVehicleInfo.mileDetails;
                                    generalTimeLines(mileageTimeLines);
                                    for (int i = 0; i < mileageTimeLines.size(); i++) {
                                        try {
                                            Time time1 = mileageTimeLines.get(i);
                                            // Each segment contributes its begin and end hour of
                                            // day; a segment from 08:15:00 to 10:40:00 yields 8
                                            // and 10.
                                            int beginHour = Integer.parseInt(hFormat.format(sdf.parse(time1.beginTime)));
                                            int endHour = Integer.parseInt(hFormat.format(sdf.parse(time1.endTime)));
                                            // Hours are added inclusively and without duplicates,
                                            // so that segment adds 8, 9 and 10; a segment whose
                                            // end hour is before its begin hour adds nothing, and
                                            // a timestamp that fails to parse skips only its own
                                            // segment.
                                            for (int j = beginHour; j <= endHour; j++) {
                                                if (!hours.contains(j)) {
                                                    hours.add(j);
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                // Fills the three summary cards: playback distance, location text
                                // and alert count.
                                if (mVehicleInfo != null) {
                                    if (StringUtil.isEmpty(mVehicleInfo.mileTotal)) {
                                        tv_playback_value.setText("");
                                    } else {
                                        if (MyApplication.isChinese) {
                                            tv_playback_value.setText(StringUtil.retainTwo(mVehicleInfo.mileTotal) + getString(R.string.gongli));
                                        } else {
                                            tv_playback_value.setText(UnitUtil.getMileageValue(StringUtil.retainTwo(mVehicleInfo.mileTotal), VehicleInfoNewActivity.this) + UnitUtil.getMileageUnit(VehicleInfoNewActivity.this));
                                        }

                                    }
                                    // Without a location the card shows the generic view-location
                                    // label instead of an empty field.
                                    if (StringUtil.isEmpty(mVehicleInfo.vehicleLocation)) {
                                        tv_viewlocation_value.setText(getString(R.string.alert_msg_detail_view_location));
                                    } else {
                                        tv_viewlocation_value.setText(mVehicleInfo.vehicleLocation);
                                    }
                                    if (StringUtil.isEmpty(mVehicleInfo.alarmCount)) {
                                        tv_alert_count_value.setText("");
                                    } else {
                                        tv_alert_count_value.setText(mVehicleInfo.alarmCount);
                                    }
                                }

                            } else {
                                // A non-200 status is reported through Global.messageTip with the
                                // 500 message type, and the placeholders from initValue stay on
                                // screen.
                                Global.messageTip(VehicleInfoNewActivity.this, vehicleInfoModel.status, Global.message500Type);
                            }
                        }
                        // Reached on every success path, including a null model, so the dialog
                        // never stays open after a response.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, Response<VehicleInfoModel> response) {
                        // After the library's default handling, MyHttpExceptHandler reports the
                        // error to the user, and the dialog is dismissed so the screen does not
                        // stay blocked.
                        super.onFailure(e, response);
                        MyHttpExceptHandler handler = new MyHttpExceptHandler(VehicleInfoNewActivity.this);
                        handler.handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        loadingDialog.dismiss();
                    }


                })
        );
    }

    //根据拿到的数据设置时间轴
    private void generalTimeLines(ArrayList<Time> mileageTimeLines) {
        // A copy of the list is handed to the time bar; only the list itself is copied, not the
        // Time entries.
        ArrayList<Time> timeLine = (ArrayList<Time>) mileageTimeLines.clone();
        // The shown date is captured for the caption before any shift is applied.
        String flagDate = tv_date.getText().toString();
        // Only outside the Chinese locale and with isChangeTime set are begin and end times
        // shifted by the device's time zone offset, obtained from DateUtil.
        if (!MyApplication.isChinese() && isChangeTime) {
            int iCurrentTimeZoneForMinute = DateUtil.getCurrentTimeZoneIntValue();
            for (int i = 0; i < timeLine.size(); i++) {
                Time time = timeLine.get(i);
                time.beginTime = DateUtil.getNhoursDate(time.beginTime, iCurrentTimeZoneForMinute);
                time.endTime = DateUtil.getNhoursDate(time.endTime, iCurrentTimeZoneForMinute);
            }
        }
        // The bar receives the possibly shifted list and the same flag, so it knows whether a zone
        // shift applies.
        dayTimeBar1.setTimeList(timeLine);
        dayTimeBar1.setCalculateTimeZone(isChangeTime);
        // The bar and caption are shown only when the first segment's date part, the text before
        // the space, equals the shown date; for example "2024-03-10 07:30:00" matches
        // "2024-03-10".
        if (timeLine.size() > 0) {
            String beginTime = (timeLine.get(0).beginTime).split(" ")[0];
            if (tv_date.getText().toString().equals(beginTime)) {
                tv_date1.setText(flagDate + "  " + getCurrentTimeZone());
                tv_date1.setVisibility(View.VISIBLE);
                dayTimeBar1.setVisibility(View.VISIBLE);
            } else {
                tv_date1.setVisibility(View.GONE);
                dayTimeBar1.setVisibility(View.GONE);
            }
        } else {
            // With no segments only the caption text is updated; the visibility of the caption and
            // bar is left as it was.
            tv_date1.setText(flagDate + "  " + getCurrentTimeZone());
        }
    }

    /**
     * Returns "" while isChangeTime is false; otherwise "UTC " plus the default zone's short name
     * without its first three characters, so a short name "GMT+08:00" becomes "UTC +08:00".
     */
    public String getCurrentTimeZone() {
        String timeZone = "";
        if (!isChangeTime) {
            return timeZone;
        }
        timeZone = "UTC " + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).substring(3);
        return timeZone;
    }

    /**
     * 初始化里程,油耗

     */
    private void initValue() {
        // hours is emptied here because the response loop only ever adds to it.
        hours.clear();
        // Headline figures show "--" while loading; event counts are blanked instead, which the
        // click handlers treat as "no events".
        tv_mile.setText("--");
        tv_today_fuel.setText("--");
        tv_hundred_fuel.setText("--");
        tv_today_driver_time_length.setText("--");
        tv_today_task.setText("--");
        tv_added_fuel.setText("");
        tv_in_area.setText("");
        tv_subtract_fuel.setText("");
        tv_overspeed.setText("");
        tv_leakage.setText("");
        tv_high_temperature.setText("");
        tv_hight_pressure.setText("");
        tv_low_pressure.setText("");

    }

    /**
     * 给按钮绑定点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // BaseActivity gets the click first; then intent stays null unless a branch below chooses
        // a screen to open.
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_added_date: //点击加日期
                // Forward is refused while isRightArrowOnclick is false, and a toast explains why.
                if (isRightArrowOnclick) {
                    try {
                        // The next day is computed from the text in tv_date, then endTime is one
                        // day after that: from "2024-03-09" this gives beginTime "2024-03-10" and
                        // endTime "2024-03-11".
                        Date time = ymdFormat.parse(tv_date.getText().toString());
                        calendar.setTime(time);
                        calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
                        Date date = calendar.getTime();
                        currentTime = ymdFormat.format(date);
                        beginTime = currentTime;
                        calendar.setTime(ymdFormat.parse(beginTime));
                        calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
                        endTime = ymdFormat.format(calendar.getTime());
                        tv_date.setText(currentTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // setArrow must see the new tv_date text, and request must see the new window,
                    // so both run after the date block.
                    setArrow();
                    request();
                } else {
                    Toast.makeText(this, R.string.time_not_cannot, Toast.LENGTH_LONG).show();
                }
                break;
            // Going back has no lower limit; the window moves one day earlier the same way, for
            // example "2024-03-10" becomes begin "2024-03-09" and end "2024-03-10".
            case R.id.tv_subtract_date:  //减日期
                try {
                    Date time = ymdFormat.parse(tv_date.getText().toString());
                    calendar.setTime(time);
                    calendar.add(Calendar.DATE, -1);//把日期往前移动一天
                    Date date = calendar.getTime();
                    currentTime = ymdFormat.format(date);
                    beginTime = currentTime;
                    calendar.setTime(ymdFormat.parse(beginTime));
                    calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
                    endTime = ymdFormat.format(calendar.getTime());
                    tv_date.setText(currentTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setArrow();
                request();
                break;
            case R.id.tv_phone:
            case R.id.tv_driver_info:
                // Opens a dialog with the driver's phone number taken from mVehicleInfo.
                new MessagePhoneDialog(this, mVehicleInfo.driverPhone).show();
                break;
            //点击上面的日历打开选择时间的框框
            case R.id.lin_date:
                // Clicking the date header toggles the drop-down; no request is made until a row
                // is chosen.
                if (lv_date.getVisibility() == View.VISIBLE) {
                    lv_date.setVisibility(View.GONE);
                } else {
                    lv_date.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_in_out_area:  //进出区域
                // An empty text or the Chinese zero form ("0" plus the R.string.ge text) means no
                // events, and a toast is shown instead of opening the list.
                String inArea = tv_in_area.getText().toString();
                if (StringUtil.isEmpty(inArea) || (("0" + getString(R.string.ge)).equals(inArea))) {
                    Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
                } else {
                    intent = new Intent(this, TraceListActivity.class);
                    intent.putExtra("vehicleId", vid);
                    // Each detail list receives the whole query window as full timestamps, the
                    // day's midnight to the next day's midnight, plus the plate number.
                    intent.putExtra("beginTime", beginTime + " 00:00:00");
                    intent.putExtra("endTime", endTime + " 00:00:00");
                    intent.putExtra("pidValue", mVehicleInfo.lpn);
                    // The status extra tells TraceListActivity which event type to list; area
                    // events send "2,3", and the other cases below send 4 to 10.
                    intent.putExtra("status", "2,3");
                }
                break;
            case R.id.ll_overspeed: //超速
                String overSpeed = tv_overspeed.getText().toString();
                // Zero is detected only by the exact text "0 km", the Chinese overspeed format.
                if (StringUtil.isEmpty(overSpeed) || "0 km".equals(overSpeed)) {
                    Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
                } else {
                    intent = new Intent(this, TraceListActivity.class);
                    intent.putExtra("vehicleId", vid);
                    intent.putExtra("beginTime", beginTime + " 00:00:00");
                    intent.putExtra("endTime", endTime + " 00:00:00");
                    intent.putExtra("pidValue", mVehicleInfo.lpn);
                    intent.putExtra("status", "4");
                }
                break;
            case R.id.ll_subtract_fuel:  //减少油耗
                String reduceFuel = tv_subtract_fuel.getText().toString();
                // Zero is detected by "0" plus the R.string.ci text, the Chinese count format.
                if (StringUtil.isEmpty(reduceFuel) || ("0" + getString(R.string.ci)).equals(reduceFuel)) {
                    Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
                } else {
                    intent = new Intent(this, TraceListActivity.class);
                    // In this case vehicleId is sent as a String, while the other
                    // TraceListActivity cases send the int vid.
                    intent.putExtra("vehicleId", vid + "");
                    intent.putExtra("beginTime", beginTime + " 00:00:00");
                    intent.putExtra("endTime", endTime + " 00:00:00");
                    intent.putExtra("pidValue", mVehicleInfo.lpn);
                    intent.putExtra("status", "6");
                }
                break;
            case R.id.ll_add_fuel:   //增加油耗
                String addFuel = tv_added_fuel.getText().toString();
                // An empty text or exactly "0L" is treated as no refuelling.
                if (StringUtil.isEmpty(addFuel) || "0L".equals(addFuel)) {
                    Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
                } else {
                    intent = new Intent(this, TraceListActivity.class);
                    intent.putExtra("vehicleId", vid);
                    intent.putExtra("beginTime", beginTime + " 00:00:00");
                    intent.putExtra("endTime", endTime + " 00:00:00");
                    intent.putExtra("pidValue", mVehicleInfo.lpn);
                    intent.putExtra("status", "5");
                }
                break;
            case R.id.ll_low_pressure: //低压
                String lowPressure = tv_low_pressure.getText().toString();
                // The four sensor counts are checked only for empty text, so any non-empty value,
                // including "0", opens the list.
                if (StringUtil.isEmpty(lowPressure)) {
                    Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
                } else {
                    intent = new Intent(this, TraceListActivity.class);
                    intent.putExtra("vehicleId", vid);
                    intent.putExtra("beginTime", beginTime + " 00:00:00");
                    intent.putExtra("endTime", endTime + " 00:00:00");
                    intent.putExtra("pidValue", mVehicleInfo.lpn);
                    intent.putExtra("status", "10");
                }
                break;
            case R.id.ll_high_temperature: //高温
                String highTemper = tv_high_temperature.getText().toString();
                if (StringUtil.isEmpty(highTemper)) {
                    Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
                } else {
                    intent = new Intent(this, TraceListActivity.class);
                    intent.putExtra("vehicleId", vid);
                    intent.putExtra("beginTime", beginTime + " 00:00:00");
                    intent.putExtra("endTime", endTime + " 00:00:00");
                    intent.putExtra("pidValue", mVehicleInfo.lpn);
                    intent.putExtra("status", "8");
                }
                break;
            case R.id.ll_leakage: //泄露
                String leakage = tv_leakage.getText().toString();
                if (StringUtil.isEmpty(leakage)) {
                    Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
                } else {
                    intent = new Intent(this, TraceListActivity.class);
                    intent.putExtra("vehicleId", vid);
                    intent.putExtra("beginTime", beginTime + " 00:00:00");
                    intent.putExtra("endTime", endTime + " 00:00:00");
                    intent.putExtra("pidValue", mVehicleInfo.lpn);
                    intent.putExtra("status", "7");
                }
                break;
            case R.id.ll_hight_pressure: //高压
                String hightPressure = tv_hight_pressure.getText().toString();
                if (StringUtil.isEmpty(hightPressure)) {
                    Toast.makeText(this, R.string.not_have_thing, Toast.LENGTH_LONG).show();
                } else {
                    intent = new Intent(this, TraceListActivity.class);
                    intent.putExtra("vehicleId", vid);
                    intent.putExtra("beginTime", beginTime + " 00:00:00");
                    intent.putExtra("endTime", endTime + " 00:00:00");
                    intent.putExtra("pidValue", mVehicleInfo.lpn);
                    intent.putExtra("status", "9");
                }
                break;
            case R.id.ll_in_out_tuogua: //拖挂事件
                // The trailer screen receives plain yyyy-MM-dd dates rather than timestamps,
                // together with headFlag from the last response.
                intent = new Intent(this, TrailerEventActivity.class);
                intent.putExtra("wheelId", vid);
                intent.putExtra("headFlag", mVehicleInfo.headFlag);
                intent.putExtra("beginTime", beginTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("pidValue", mVehicleInfo.lpn);
                break;
            case R.id.ll_trace_play_back:
            case R.id.rela_vinfo_playback:
                // The playback target always carries vid; the plate number is added only when data
                // has arrived.
                VehicleRollCall vehicleRollCall = new VehicleRollCall();
                vehicleRollCall.vehicleId = vid;
                if (mVehicleInfo != null) {
                    vehicleRollCall.vehiclePlantNo = mVehicleInfo.lpn;
                }
                intent = Global.GoToTracePlayBack(this);
                intent.putExtra("VehicleRollCall", vehicleRollCall);
                if (mVehicleInfo != null) {
                    ArrayList<Time> timeList = mVehicleInfo.mileDetails;
                    // The playback range is set only when the day has mileage segments, and then
                    // it always spans the whole selected day, 00:00:00 to 23:59:59 of beginTime.
                    if (timeList.size() > 0) {
                        String beginTime0 = timeList.get(0).beginTime;
                        String endTime0 = timeList.get(timeList.size() - 1).endTime;
                        intent.putExtra("beginTime", beginTime + " 00:00:00");
                        intent.putExtra("endTime", beginTime + " 23:59:59");
                    }
                }
                break;
            case R.id.rela_vinfo_location:
                // Global.GoToRollCall supplies the intent for the location card, and the vehicle
                // id is added to it.
                intent = Global.GoToRollCall(this);
                intent.putExtra("vehicleId", vid);
                break;
            case R.id.rela_vinfo_alert:
                // The alert list receives the vehicle id and plate number.
                intent = new Intent(this, AlertMsgListActivity.class);
                intent.putExtra("wheelId", vid);
                intent.putExtra("pidValue", mVehicleInfo.lpn);
                break;
        }
        // Branches that only show a toast or toggle the list leave intent null, so nothing is
        // started.
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void setArrow() {
        // Today is recomputed on each call, so the arrow state follows the real date; when
        // DateUtil.compareDate4 returns true for the shown date against it, the arrow is shown
        // active and forward steps are allowed.
        String currentTime = ymdFormat.format(new Date());
        if (DateUtil.compareDate4(tv_date.getText().toString(), currentTime)) {
            tv_added_date.setImageResource(R.drawable.date_arrow_right_on);
            isRightArrowOnclick = true;
        } else {
            tv_added_date.setImageResource(R.drawable.date_arrow_right);
            isRightArrowOnclick = false;
        }
    }

    /**
     * 设置下拉选中时间的赋值和设置图标
     *
     * @param parent   下拉列表
     * @param view     选中项
     * @param position 选中日期的位置
     * @param id       选中项id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is hidden and the picked date becomes the shown date before the window is
        // rebuilt from it.
        lv_date.setVisibility(View.GONE);
        tv_date.setText((String) parent.getAdapter().getItem(position));

        // Clears the mileage widget so no previous data shows while the new day loads.
        timeview_mile.initData(null);
        try {
            // beginTime is the picked date and endTime the next day; if parsing fails, the error
            // is logged and the old window is kept.
            beginTime = tv_date.getText().toString();
            calendar.setTime(ymdFormat.parse(beginTime));
            calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
            endTime = ymdFormat.format(calendar.getTime());
        } catch (Exception e) {
            Log.e("VehicleInfoActivity", e.getMessage());
        }
        // Unlike setArrow, this compares against the currentTime field, which holds the last date
        // set by initView or the arrows, not a fresh reading of today.
        if (DateUtil.compareDate4(tv_date.getText().toString(), currentTime)) {
            tv_added_date.setImageResource(R.drawable.date_arrow_right_on);
            isRightArrowOnclick = true;
        } else {
            tv_added_date.setImageResource(R.drawable.date_arrow_right);
            isRightArrowOnclick = false;
        }
        // The new day is loaded only after the window and arrow state are updated.
        request();
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void changeTopBarValue() {

    }
}
