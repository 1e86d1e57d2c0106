/*
 * Shows one tire's live readings, its stored wheel details and its travel statistics in two
 * panels, which the info and statistics tabs switch between. The screen is opened with either a
 * Tire (together with TireInfo2) or a TrailerAlarm. onCreate binds the views and fills the live
 * status from that object in initData, then starts two asynchronous requests for the same wheel
 * id. request writes the wheel-detail response straight into text views. statistics keeps its
 * response in travelStatistics and turns the alarm, road and speed lists into valuesAlarm,
 * valuesRoad and tempArray, which the pie and column chart builders read. The scrap and modify
 * buttons hand the wheel to another screen and close this one.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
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
import com.melrodor.smartwheelownerpoland.dialog.MessagePhoneDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Mileage;
import com.melrodor.smartwheelownerpoland.model.Tire;
import com.melrodor.smartwheelownerpoland.model.TireInfo2;
import com.melrodor.smartwheelownerpoland.model.TrailerAlarm;
import com.melrodor.smartwheelownerpoland.model.TravelStatistics;
import com.melrodor.smartwheelownerpoland.model.TravelStatisticsModel;
import com.melrodor.smartwheelownerpoland.model.WheelDetail;
import com.melrodor.smartwheelownerpoland.model.WheelDetailModel;
import com.melrodor.smartwheelownerpoland.model.param.TravelStatisticsParam;
import com.melrodor.smartwheelownerpoland.model.param.WheelDetailParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener, so every tappable view is dispatched by id in onClick.
 */
public class TireDetailActivity extends BaseComActivity implements View.OnClickListener {
    private TextView tv_last_communication_time, tv_vehicle_status, tv_vehicle_number, tv_barcode, tv_driver,
            tv_status, tv_duration, tv_tire_temperature, tv_tire_pressure, tv_tread_depth, tv_wheel_wear,
            tv_drive_time_length, tv_drive_mileage, tv_phone, tv_mileage_percent, tv_wheel_position, tv_wheel_number,
            tv_brand_name, tv_specifications, tv_type, tv_sensor_id, tv_sensor_install_time, tv_wheel_install_time,
            tv_rfid, tv_load_index, tv_speed, tv_mohaobi, tv_init_huan_wen, tv_now_huan_wen, tv_expected_mileage,
            tv_alarm_percent, tv_actual_mileage, tv_progress_total_value;
    private Button btn_tire_scraped, btn_modify_info;
    private ProgressBar progressBar;
    private ImageView top_iv_left, iv_brand;
    private TextView tv_info, tv_statistics, tv_help;
    private View fl_info, sv_statistics;
    private Tire tire;
    private int vehicleId;
    private TireInfo2 tireInfo2;
    private int requestCode = 1;
    private PieChartView chart_road, chart_tire_alarm;
    private PieChartData alarm_pieCharData, road_pieCharData;
    /**
     * Label flags for the alarm pie; they start false, and the first toggleLabels call flips
     * hasLabelsAlarm to true.
     */
    private boolean hasLabelsAlarm = false;
    private boolean hasLabelsOutsideAlarm = false;
    private boolean hasCenterCircleArarm = false;
    private boolean isExplodedAlarm = false;
    private boolean hasLabelForSelectedAlarm = false;
    private String normalPercent;
    private String alarmPercent;
    private String lowSpeedPercent;
    private String highPressurePercent;
    private ColumnChartData data;
    private ColumnChartView chart;
    /**
     * Filled by initRoad with one mileage per road state type, in a fixed order; generateData3
     * turns it into pie slices, and the list index chooses the slice colour.
     */
    List<Float> valuesRoad = new ArrayList<>();
    private boolean hasLabelsRoad = false;
    private boolean hasLabelsOutsideRoad = false;
    /**
     * The only road-pie flag that starts true, so the road pie is drawn as a ring.
     */
    private boolean hasCenterCircleRoad = true;
    private boolean isExplodedRoad = false;
    private boolean hasLabelForSelected = false;
    /**
     * Filled by initAlarm with one mileage per alarm state type "1" to "7", in that order;
     * generateData reads it, and the index picks the slice colour.
     */
    List<Float> valuesAlarm = new ArrayList<>();
    private String overweightPercent;
    private String lowPressurePercent;
    private String overSpeedPercent;
    private String highTemperaturePercent;
    private TravelStatistics travelStatistics;
    private boolean hasLabels = false;
    /**
     * Neither axis flag is reassigned in this class, so generateData2 always attaches named axes.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    /**
     * Speed buckets for the column chart; this list stays empty until a statistics response brings
     * a non-empty driveSpeed list.
     */
    ArrayList<Mileage> tempArray = new ArrayList<>();
    private LinearLayout ll_progress;
    /**
     * Parsed from the statistics response; the progress bar uses it truncated to int as its
     * maximum, and it stays 0 when the response has no expected mileage.
     */
    private float expectedMileage;
    private float actualMileage;
    private TrailerAlarm trailerAlarm;
    /**
     * Which panel initData shows first: 1, the default when the extra is absent, shows the info
     * panel, and any other value shows statistics.
     */
    private int tab = 1;
    private boolean speedHasLabels = false;
    private boolean speedHasLabelForSelected = false;
    protected ImageLoader imageLoader;

    /**
     * Reads the extras, binds every view, then fills the screen before any network call is made.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tire_detail);
        Intent intent = getIntent();
        // Only the "tab" value 1 selects the info panel; any other number opens the statistics
        // panel.
        tab = intent.getIntExtra("tab", 1);
        btn_tire_scraped = findViewById(R.id.btn_tire_scraped);
        btn_modify_info = findViewById(R.id.btn_modify_info);
        top_iv_left = findViewById(R.id.top_iv_left);
        imageLoader = ImageLoader.getInstance();
        ll_progress = findViewById(R.id.ll_progress);
        // Only one of Tire and TrailerAlarm is expected; when both are present, initData and the
        // requests below use Tire.
        tire = (Tire) intent.getSerializableExtra("Tire");
        vehicleId = intent.getIntExtra("vehicleId", 0);
        trailerAlarm = (TrailerAlarm) intent.getSerializableExtra("TrailerAlarm");
        tireInfo2 = (TireInfo2) intent.getSerializableExtra("TireInfo2");
        tv_info = findViewById(R.id.tv_info);
        tv_statistics = findViewById(R.id.tv_statistics);
        tv_help = findViewById(R.id.tv_help);
        fl_info = findViewById(R.id.fl_info);
        sv_statistics = findViewById(R.id.sv_statistics);
        iv_brand = findViewById(R.id.iv_brand);
        tv_last_communication_time = findViewById(R.id.tv_last_communication_time);
        tv_vehicle_status = findViewById(R.id.tv_vehicle_status);
        tv_barcode = findViewById(R.id.tv_barcode);
        tv_driver = findViewById(R.id.tv_driver);
        tv_status = findViewById(R.id.tv_acc);
        tv_tire_temperature = findViewById(R.id.tv_tire_temperature);
        tv_tire_pressure = findViewById(R.id.tv_tire_pressure);
        tv_duration = findViewById(R.id.tv_duration);
        tv_vehicle_number = findViewById(R.id.tv_vehicle_number);
        tv_phone = findViewById(R.id.tv_phone);
        tv_tread_depth = findViewById(R.id.tv_tread_depth);
        tv_wheel_wear = findViewById(R.id.tv_wheel_wear);
        tv_drive_time_length = findViewById(R.id.tv_drive_time_length);
        tv_drive_mileage = findViewById(R.id.tv_drive_mileage);
        tv_mileage_percent = findViewById(R.id.tv_mileage_percent);
        tv_wheel_position = findViewById(R.id.tv_wheel_position);
        tv_wheel_number = findViewById(R.id.tv_wheel_number);
        tv_brand_name = findViewById(R.id.tv_brand_name);
        tv_specifications = findViewById(R.id.tv_specifications);
        tv_type = findViewById(R.id.tv_type);
        tv_sensor_id = findViewById(R.id.tv_sensor_id);
        tv_sensor_install_time = findViewById(R.id.tv_sensor_install_time);
        tv_wheel_install_time = findViewById(R.id.tv_wheel_install_time);
        tv_rfid = findViewById(R.id.tv_rfid);
        tv_load_index = findViewById(R.id.tv_load_index);
        tv_speed = findViewById(R.id.tv_speed);
        tv_mohaobi = findViewById(R.id.tv_mohaobi);
        tv_init_huan_wen = findViewById(R.id.tv_init_huan_wen);
        tv_now_huan_wen = findViewById(R.id.tv_now_huan_wen);
        tv_expected_mileage = findViewById(R.id.tv_expected_mileage);
        progressBar = findViewById(R.id.progressBar);
        tv_actual_mileage = findViewById(R.id.tv_actual_mileage);
        tv_progress_total_value = findViewById(R.id.tv_progress_total_value);
        tv_alarm_percent = findViewById(R.id.tv_alarm_percent);
        chart_tire_alarm = findViewById(R.id.chart_tire_alarm);
        chart_road = findViewById(R.id.chart_road);
        chart = findViewById(R.id.chart);
        // The status bar is tinted only when a banner colour is configured; otherwise the window
        // keeps its default bar.
        if (MyApplication.commonMenu!=null&&!StringUtil.isAnyEmpty(MyApplication.commonMenu.bannerColor)){
            ImmersionBar.with(this)
                    .transparentStatusBar()//透明状态栏，不写默认透明色
                    .titleBarMarginTop(R.id.top_ll_bar)//标题栏下移，必须设置标题栏ID和颜色才生效
                    .statusBarColor(MyApplication.commonMenu.bannerColor)

                    .init();
        }
        // Listeners and the static fields are set up first, so the screen already shows the intent
        // data while the two requests are in flight.
        setLisener();
        initData();

        // Both requests run asynchronously and write to separate views, so their responses can
        // arrive in either order; with neither extra present, no request is sent.
        if (tire != null) {
            tv_barcode.setText(tire.barcode);
            request(tire.tireInfo.wheelId);
            statistics(tire.tireInfo.wheelId);
        }else if (trailerAlarm!=null){
            request(trailerAlarm.wheelId);
            statistics(trailerAlarm.wheelId);
        }

    }

    /**
     * Shows the chosen tab panel, then fills the live status texts from the Tire or the
     * TrailerAlarm; in the alarm branch, fields such as vehicle number and last communication time
     * keep their layout text.
     */
    private void initData() {
        if (tab == 1) {
            fl_info.setVisibility(View.VISIBLE);
            tv_info.setBackgroundResource(R.drawable.btn_tab_left_on);
            tv_info.setTextColor(getResources().getColor(R.color.main_head_bottom_color));

            sv_statistics.setVisibility(View.GONE);
            tv_statistics.setBackgroundResource(R.drawable.btn_tab_right_default);
            tv_statistics.setTextColor(getResources().getColor(R.color.white));
        } else {
            fl_info.setVisibility(View.GONE);
            tv_info.setBackgroundResource(R.drawable.btn_tab_left_default);
            tv_info.setTextColor(getResources().getColor(R.color.white));

            sv_statistics.setVisibility(View.VISIBLE);
            tv_statistics.setBackgroundResource(R.drawable.btn_tab_right_on);
            tv_statistics.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
        }
        if (tire != null) {
            // Global.parseServiceTireStatus builds the status text from warningStatusNum.
            String status = Global.parseServiceTireStatus(this, tire.warningStatusNum);
            tv_status.setText(status);

            // The text turns green only when the string contains 0 with a comma on each side;
            // otherwise it keeps the layout colour.
            if (tire.warningStatusNum.contains(",0,")){
                tv_status.setTextColor(getResources().getColor(R.color.limegreen));
            }

            if (StringUtil.isEmpty(tire.warningTimeLong))
                tv_duration.setText("--");
            else {
                // Any non-empty warningTimeLong must parse as an int, or parseInt throws
                // NumberFormatException and onCreate fails.
                int time = Integer.parseInt(tire.warningTimeLong);
                tv_duration.setText(DateUtil.secToHourMins(this, time));
            }
            if (StringUtil.isEmpty(tire.temperature))
                tv_tire_temperature.setText("--");
            else
            {
                // In Chinese mode the raw value is shown with a fixed unit; otherwise UnitUtil
                // converts both the value and the unit.
                if (MyApplication.isChinese)
                    tv_tire_temperature.setText(tire.temperature + getString(R.string.wendu_unit));
                else
                    tv_tire_temperature.setText(UnitUtil.getTemperatureValue(tire.temperature,this) + UnitUtil.getTemperatureUnit(this));
            }
            if (StringUtil.isEmpty(tire.pressure))
                tv_tire_pressure.setText("--");
            else
            {
                if (MyApplication.isChinese)
                    tv_tire_pressure.setText(tire.pressure + getString(R.string.bar));
                else
                    tv_tire_pressure.setText(UnitUtil.getPressureValue(tire.pressure,this) + UnitUtil.getPressureUnit(this));
            }
            if (!StringUtil.isEmpty(tire.tireInfo.gpsTime))
                tv_last_communication_time.setText(getString(R.string.last_communication_time) + tire.tireInfo.gpsTime);
            else
                tv_last_communication_time.setText(getString(R.string.last_communication_time));
            // This branch dereferences tireInfo2, so a Tire extra must always come with a
            // TireInfo2 extra.
            tv_vehicle_number.setText(tireInfo2.lpn);

            // Only the string "0" means stopped; any other value, null included, is shown as
            // running.
            if ("0".equals(tireInfo2.isRun)) {
                tv_vehicle_status.setText(getString(R.string.stop2));
            } else {
                tv_vehicle_status.setText(getString(R.string.run));
            }

            // The driver name gets a "/" prefix and is blank when there is no name.
            if (StringUtil.isEmpty(tireInfo2.driverName))
                tv_driver.setText("");
            else
                tv_driver.setText("/" + tireInfo2.driverName);
        } else if(trailerAlarm!=null){
            // The alarm's status text is shown as is, with no parsing and no colour change.
            tv_status.setText(trailerAlarm.warningStatus);
            if (StringUtil.isEmpty(trailerAlarm.runTimelong))
                tv_duration.setText("--");
            else
            {
                int time = Integer.parseInt(trailerAlarm.runTimelong);
                // The DecimalFormat uses UK symbols so '.' is its decimal separator. Example:
                // runTimelong "5400" gives 5400 / 3600f = 1.5, shown as "1.50h".
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.UK));
                String show = df.format(time/3600f);
                tv_duration.setText(show+"h");
            }
            if (StringUtil.isEmpty(trailerAlarm.wheelTemperature))
                tv_tire_temperature.setText("--");
            else
            {
                if (MyApplication.isChinese)
                    tv_tire_temperature.setText(trailerAlarm.wheelTemperature + getString(R.string.wendu_unit));
                else
                    tv_tire_temperature.setText(UnitUtil.getTemperatureValue(trailerAlarm.wheelTemperature,this) + UnitUtil.getTemperatureUnit(this));
            }

            if (StringUtil.isEmpty(trailerAlarm.wheelPressure))
                tv_tire_pressure.setText("--");
            else
            {
                if (MyApplication.isChinese)
                    tv_tire_pressure.setText(trailerAlarm.wheelPressure + getString(R.string.bar));
                else
                    tv_tire_pressure.setText(UnitUtil.getPressureValue(trailerAlarm.wheelPressure,this) + UnitUtil.getPressureUnit(this));
            }

            if (StringUtil.isEmpty(trailerAlarm.driverName))
                tv_driver.setText("");
            else
                tv_driver.setText("/" + trailerAlarm.driverName);
        }
    }

    /**
     * Every listener is this activity, so new clickable views also need a case in onClick.
     */
    private void setLisener() {
        btn_tire_scraped.setOnClickListener(this);
        btn_modify_info.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        tv_info.setOnClickListener(this);
        tv_statistics.setOnClickListener(this);
        top_iv_left.setOnClickListener(this);
        tv_help.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.top_iv_left:
                finish();
                break;
            case R.id.tv_phone:
                // The phone dialog needs TireInfo2, so opening the screen from an alarm leaves
                // this tap without effect.
                if (tireInfo2 != null) {
                    MessagePhoneDialog dialog = new MessagePhoneDialog(this, tireInfo2.driverPhone);
                    dialog.show();
                }
                break;
            case R.id.tv_help:
                Toast.makeText(this, R.string.shop_input_huawen, Toast.LENGTH_LONG).show();
                break;
            case R.id.tv_info:
                // Both visibilities are read before any change, and each panel changes only if it
                // is not already in the target state, so tapping the active tab does nothing.
                int isStatisticsVisible = sv_statistics.getVisibility();
                int isInfoVisible = fl_info.getVisibility();
                if (isStatisticsVisible == View.VISIBLE) {
                    sv_statistics.setVisibility(View.GONE);
                    tv_statistics.setBackgroundResource(R.drawable.btn_tab_right_default);
                    tv_statistics.setTextColor(getResources().getColor(R.color.white));
                }
                if (isInfoVisible != View.VISIBLE) {
                    fl_info.setVisibility(View.VISIBLE);
                    tv_info.setBackgroundResource(R.drawable.btn_tab_left_on);
                    tv_info.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                }
                break;
            case R.id.tv_statistics:
                // Mirrors the info case: it shows statistics and hides info, again only where the
                // state differs.
                int isStatisticsVisible2 = sv_statistics.getVisibility();
                int isInfoVisible2 = fl_info.getVisibility();
                if (isStatisticsVisible2 != View.VISIBLE) {
                    sv_statistics.setVisibility(View.VISIBLE);
                    tv_statistics.setBackgroundResource(R.drawable.btn_tab_right_on);
                    tv_statistics.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                }
                if (isInfoVisible2 == View.VISIBLE) {
                    fl_info.setVisibility(View.GONE);
                    tv_info.setBackgroundResource(R.drawable.btn_tab_left_default);
                    tv_info.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.btn_modify_info:
                // The modify screen gets the vehicle id and the Tire, and this screen finishes so
                // that going back does not return to stale data.
                Intent intent = new Intent(this, ModifyTireActivity.class);
                intent.putExtra("vehicleId", vehicleId);
                intent.putExtra("Tire",tire);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_tire_scraped:
                Intent intent2 = new Intent(TireDetailActivity.this, TireScrapedActivity.class);
                // The wheel id is passed to the scrap screen through shared preferences under
                // "wheelId", as a string, not as an intent extra. It is read from tire, or from
                // the alarm when the screen was opened without a Tire.
                SharedPreUtils.putString("wheelId", (tire != null ? tire.tireInfo.wheelId : trailerAlarm.wheelId) + "", TireDetailActivity.this);
                startActivity(intent2);
                // As with modify, the scrap screen replaces this one.
                finish();
                break;
        }
    }

    /**
     * Asks for the wheel-detail record and writes each field straight into its text view; the
     * response is not kept in a field.
     */
    private void request(int wheelId) {
        MyApplication.liteHttp.executeAsync(new WheelDetailParam(wheelId + "").setHttpListener(new HttpListener<WheelDetailModel>() {
            @Override
            public void onEnd(Response<WheelDetailModel> response) {
                // The log lines sit in try/catch so that an error while logging cannot break the
                // callback chain.
                super.onEnd(response);
                try {
                    Logger.e("tony", "TireDetailActivity-WheelDetailParam Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "TireDetailActivity-WheelDetailParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Null model shows a data-error toast, a status other than 200 goes to
            // Global.messageTip, and a null result leaves the views untouched.
            @Override
            public void onSuccess(WheelDetailModel model, Response<WheelDetailModel> response) {
                if (null != model) {
                    if (model.status == 200) {
                        WheelDetail wheelDetail = model.result;
                        if (null != wheelDetail) {
                            // "-1" or an empty value blanks the field; otherwise the fraction is
                            // multiplied by 100 and truncated, so "0.934" gives 93, shown as "93%"
                            // in pink because it is at least 90, while "0.5" gives "50%" in black.
                            if (!"-1".equals(wheelDetail.mileageUsedPersent)&&!StringUtil.isEmpty(wheelDetail.mileageUsedPersent)){
                                int m = (int)(Float.valueOf(wheelDetail.mileageUsedPersent)*100);
                                tv_mileage_percent.setText(m+"%");
                                if (m >= 90) {
                                    tv_mileage_percent.setTextColor(getResources().getColor(R.color.comm_text_pink_color));
                                } else {
                                    tv_mileage_percent.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                                }
                            }else
                                tv_mileage_percent.setText("");

                            // "-1" or empty blanks the tread depth; any other value is shown
                            // unconverted.
                            if (!"-1".equals(wheelDetail.currentDepth)&&!StringUtil.isEmpty(wheelDetail.currentDepth)){
                                tv_tread_depth.setText(wheelDetail.currentDepth);
                            }else
                                tv_tread_depth.setText("");

                            tv_wheel_wear.setText(wheelDetail.wheelAbrasion);
                            // runTimeLong is in seconds. "-1" or an empty value blanks the
                            // field, and any other value must parse as int.
                            if ("-1".equals(wheelDetail.runTimeLong)||StringUtil.isEmpty(wheelDetail.runTimeLong))
                                tv_drive_time_length.setText("");
                            else
                                tv_drive_time_length.setText(DateUtil.secToHourMins(TireDetailActivity.this, Integer.parseInt(wheelDetail.runTimeLong)));

                            // Only "-1" blanks the mileage here; in non-Chinese mode UnitUtil
                            // converts the value.
                            if ("-1".equals(wheelDetail.runMileage)){
                                tv_drive_mileage.setText("");
                            }else{
                                if (MyApplication.isChinese)
                                    tv_drive_mileage.setText(wheelDetail.runMileage);
                                else
                                    tv_drive_mileage.setText(UnitUtil.getMileageValue(wheelDetail.runMileage,TireDetailActivity.this));
                            }

                            // Any non-empty position must parse as an Integer before
                            // Global.getWheelPoint maps it.
                            if (StringUtil.isEmpty(wheelDetail.wheelPositionNo))
                                tv_wheel_position.setText("");
                            else
                                tv_wheel_position.setText(Global.getWheelPoint(Integer.valueOf(wheelDetail.wheelPositionNo)));
                            tv_wheel_number.setText(wheelDetail.wheelCode);
                            tv_brand_name.setText(wheelDetail.wheelBrand);
                            tv_specifications.setText(wheelDetail.wheelSpecification);
                            tv_type.setText(wheelDetail.wheelModel);
                            try {
                                // The sensor id arrives in decimal and is shown as uppercase hex,
                                // for example "255" becomes "FF"; a value that does not parse
                                // falls through to the catch and shows "--".
                                if (!StringUtil.isEmpty(wheelDetail.wheelSensorId))
                                    tv_sensor_id.setText(Long.toHexString(Long.valueOf(wheelDetail.wheelSensorId)).toUpperCase());
                                else
                                    tv_sensor_id.setText("--");
                            }catch (Exception e){
                                tv_sensor_id.setText("--");
                                e.printStackTrace();
                            }

                            tv_sensor_install_time.setText(wheelDetail.sensorInstallTime);
                            tv_wheel_install_time.setText(wheelDetail.wheelInstallTime);
                            tv_rfid.setText(wheelDetail.wheelRfid);
                            tv_load_index.setText(wheelDetail.wheelLoadIndex);
                            tv_speed.setText(wheelDetail.wheelSpeedRank);
                        }
                    } else {
                        Global.messageTip(TireDetailActivity.this, model.status,Global.message500Type);
                    }
                } else {
                    Toast.makeText(TireDetailActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<WheelDetailModel> response) {
                // Unlike statistics, this failure is passed to MyHttpExceptHandler as well as
                // logged.
                super.onFailure(e, response);
                MyHttpExceptHandler httpExceptHandler = new MyHttpExceptHandler(TireDetailActivity.this);
                httpExceptHandler.handleException(e);
                Log.e("HttpException:",e.getMessage());
            }
        }));
    }


    /**
     * Fetches the travel statistics for the wheel, stores them in travelStatistics, fills the
     * wear, depth and mileage texts, then rebuilds the three charts.
     */
    public void statistics(int wheelId) {
        MyApplication.liteHttp.executeAsync(new TravelStatisticsParam(wheelId)
                .setHttpListener(new HttpListener<TravelStatisticsModel>() {
                    @Override
                    public void onEnd(Response<TravelStatisticsModel> response) {
                        super.onEnd(response);
                        try {
                            Logger.e("tony", "TravelStatisticsParam Req:" + response.getRequest().createFullUri());
                            Logger.e("tony", "TravelStatisticsParam Result:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(TravelStatisticsModel model, Response<TravelStatisticsModel> response) {

                        if (null != model) {
                            if (model.status == 200) {
                                // Kept in a field because initAlarm and initRoad read their lists
                                // from it rather than taking a parameter.
                                travelStatistics = model.result;

                                if (StringUtil.isEmpty(travelStatistics.wearRatio))
                                {
                                    if (MyApplication.isChinese)
                                        tv_mohaobi.setText("--" + getString(R.string.kmmm));
                                    else
                                        tv_mohaobi.setText("--" + UnitUtil.getAbrasionUnit(TireDetailActivity.this));
                                }
                                else if (!StringUtil.isEmpty(travelStatistics.wearRatio)){
                                    // The wear ratio is parsed as a double and truncated toward
                                    // zero, so "1234.8" shows as 1234 with the unit; in
                                    // non-Chinese mode the converted string is parsed instead.
                                    if (MyApplication.isChinese)
                                        tv_mohaobi.setText((int) Double.parseDouble(travelStatistics.wearRatio) + getString(R.string.kmmm));
                                    else
                                        tv_mohaobi.setText((int) Double.parseDouble(UnitUtil.getAbrasionValue(travelStatistics.wearRatio,TireDetailActivity.this)) + UnitUtil.getAbrasionUnit(TireDetailActivity.this));
                                }
                                else
                                {
                                    if (MyApplication.isChinese)
                                        tv_mohaobi.setText("--" + getString(R.string.kmmm));
                                    else
                                        tv_mohaobi.setText("--" + UnitUtil.getAbrasionUnit(TireDetailActivity.this));
                                }

                                // Empty depths show "--" with the unit so the field never looks
                                // unitless.
                                if (StringUtil.isEmpty(travelStatistics.initialDepth))
                                {
                                    if (MyApplication.isChinese)
                                        tv_init_huan_wen.setText("--" + getString(R.string.mm));
                                    else
                                        tv_init_huan_wen.setText("--" + UnitUtil.getPatternDepthUnit(TireDetailActivity.this));
                                }
                                else
                                {
                                    if (MyApplication.isChinese)
                                        tv_init_huan_wen.setText(travelStatistics.initialDepth + getString(R.string.mm));
                                    else
                                        tv_init_huan_wen.setText(UnitUtil.getPatternDepthValue(travelStatistics.initialDepth,TireDetailActivity.this) + UnitUtil.getPatternDepthUnit(TireDetailActivity.this));
                                }
                                
                                if (StringUtil.isEmpty(travelStatistics.currentDepth))
                                {
                                    if (MyApplication.isChinese)
                                        tv_now_huan_wen.setText("--" + getString(R.string.mm));
                                    else
                                        tv_now_huan_wen.setText("--" + UnitUtil.getPatternDepthUnit(TireDetailActivity.this));
                                }
                                else
                                {
                                    if (MyApplication.isChinese)
                                        tv_now_huan_wen.setText(travelStatistics.currentDepth + getString(R.string.mm));
                                    else
                                        tv_now_huan_wen.setText(UnitUtil.getPatternDepthValue(travelStatistics.currentDepth,TireDetailActivity.this) + UnitUtil.getPatternDepthUnit(TireDetailActivity.this));
                                }

                                if (StringUtil.isEmpty(travelStatistics.expectedMileage))
                                {
                                    if (MyApplication.isChinese)
                                        tv_expected_mileage.setText("--" + getString(R.string.gongli2));
                                    else
                                        tv_expected_mileage.setText("--" + UnitUtil.getMileageUnit(TireDetailActivity.this));
                                }
                                else
                                {
                                    // The progress bar maximum is the expected mileage truncated
                                    // to int, so "80000.5" gives 80000; a non-numeric value throws
                                    // NumberFormatException.
                                    expectedMileage = Float.valueOf(travelStatistics.expectedMileage);
                                    progressBar.setMax((int)expectedMileage);

                                    if (MyApplication.isChinese)
                                        tv_expected_mileage.setText(travelStatistics.expectedMileage + getString(R.string.gongli2));
                                    else
                                        tv_expected_mileage.setText(UnitUtil.getMileageValue(travelStatistics.expectedMileage,TireDetailActivity.this) + UnitUtil.getMileageUnit(TireDetailActivity.this));
                                }

                                // Empty or "0" hides the actual-mileage text with INVISIBLE, which
                                // keeps its layout space, and leaves the progress unchanged.
                                if (StringUtil.isEmpty(travelStatistics.actualMileage)||"0".equals(travelStatistics.actualMileage)){
                                    tv_actual_mileage.setVisibility(View.INVISIBLE);
                                }else{
                                    actualMileage = Float.valueOf(travelStatistics.actualMileage);
                                    BigDecimal b1 = new BigDecimal(expectedMileage);
                                    BigDecimal b2 = new BigDecimal(actualMileage);

                                    // BigDecimal.divide throws ArithmeticException on a zero
                                    // divisor, so zero expected mileage yields 0; otherwise the
                                    // ratio is rounded half-up to a whole number, so 120000 over
                                    // 80000 gives 1.5, rounded to 2.
                                    float f3 = b1.signum() == 0 ? 0 : b2.divide(b1, 0, BigDecimal.ROUND_HALF_UP).floatValue();
                                    // Progress is the actual mileage truncated to int; ProgressBar
                                    // clamps it to the maximum set above.
                                    progressBar.setProgress((int)actualMileage);
                                    tv_actual_mileage.setVisibility(View.VISIBLE);

                                    if (MyApplication.isChinese)
                                        tv_actual_mileage.setText(travelStatistics.actualMileage + getString(R.string.gongli2));
                                    else
                                        tv_actual_mileage.setText(UnitUtil.getMileageValue(travelStatistics.actualMileage,TireDetailActivity.this) + UnitUtil.getMileageUnit(TireDetailActivity.this));
                                }
                                // This first call draws the speed chart from whatever tempArray
                                // holds at that moment (empty on first load, giving six empty
                                // columns); the block below draws it again once the response's
                                // buckets are in place.
                                if (null != travelStatistics.driveSpeed) {
                                    initSpeed();
                                }
                                if (null != travelStatistics.alarm) {
                                    initAlarm();
                                }
                                if (null != travelStatistics.road) {
                                    initRoad();
                                }
                                // tempArray is replaced only by a non-empty list, so an empty
                                // driveSpeed keeps the previous buckets.
                                if (null != travelStatistics.driveSpeed) {
                                    if (travelStatistics.driveSpeed.size() > 0) {
                                        tempArray = travelStatistics.driveSpeed;
                                        initSpeed();
                                    }
                                }

                            } else {
                                Global.messageTip(TireDetailActivity.this, model.status,Global.message500Type);
                            }
                        } else {
                            Toast.makeText(TireDetailActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<TravelStatisticsModel> response) {
                        super.onFailure(e, response);
                        // Failure here is only logged; the user gets no message.
                        Log.e("onFailure", e.getMessage());
                    }
                }));
    }

    /**
     * Speed chart entry point; it just rebuilds the column chart from tempArray.
     */
    private void initSpeed() {
        speedToggleLabels();
    }

    /**
     * An empty road list returns at once and leaves the road pie as it was.
     */
    private void initRoad() {
        if (travelStatistics.road.size() == 0)
            return;
        int total = travelStatistics.road.size();

        // One value per road state type, in a fixed order; 0 when the type is missing
        for (int i = 0; i < 6; i++) {
            // For type i, the inner loop stops at the first matching entry by setting j to total -
            // 1, or appends 0 at the last entry when no match is found, so each i adds exactly one
            // value; for example, [{49, "12.5"}, {41000, "100"}] gives [100, 0, 0, 0, 0, 12.5].
            for (int j = 0; j < total; j++) {
                String state_type = travelStatistics.road.get(j).stateType;
                String run_mileage = travelStatistics.road.get(j).runMileage;
                switch (i) {
                    case 0:
                        if ("41000".equals(state_type)) {
                            // Any matching runMileage must parse as a float; only the first entry
                            // of a duplicated type is used.
                            valuesRoad.add(Float.valueOf(run_mileage));
                            j = total - 1;
                        } else {
                            if (j == total - 1)
                                valuesRoad.add(Float.valueOf(0));
                        }
                        break;
                    case 1:
                        if ("42000".equals(state_type)) {
                            valuesRoad.add(Float.valueOf(run_mileage));
                            j = total - 1;
                        } else {
                            if (j == total - 1)
                                valuesRoad.add(Float.valueOf(0));
                        }
                        break;
                    case 2:
                        if ("51000".equals(state_type)) {
                            valuesRoad.add(Float.valueOf(run_mileage));
                            j = total - 1;
                        } else {
                            if (j == total - 1)
                                valuesRoad.add(Float.valueOf(0));
                        }
                        break;
                    case 3:
                        if ("43000".equals(state_type)) {
                            valuesRoad.add(Float.valueOf(run_mileage));
                            j = total - 1;
                        } else {
                            if (j == total - 1)
                                valuesRoad.add(Float.valueOf(0));
                        }
                        break;
                    case 4:
                        if ("52000".equals(state_type)) {
                            valuesRoad.add(Float.valueOf(run_mileage));
                            j = total - 1;
                        } else {
                            if (j == total - 1)
                                valuesRoad.add(Float.valueOf(0));
                        }
                        break;
                    case 5:
                        if ("49".equals(state_type)) {
                            valuesRoad.add(Float.valueOf(run_mileage));
                            j = total - 1;
                        } else {
                            if (j == total - 1)
                                valuesRoad.add(Float.valueOf(0));
                        }
                        break;
                }
            }
        }
        // The first call turns outside labels on, and with them all labels, for the road pie
        // before it is built.
        toggleLabelsOutside();
    }

    /**
     * Rebuilds the column chart; no label flag is changed here.
     */
    private void speedToggleLabels() {
        generateData2();


    }

    /**
     * An empty alarm list returns at once and leaves the alarm pie as it was.
     */
    private void initAlarm() {
        if (travelStatistics.alarm.size() == 0)
            return;
        int total = travelStatistics.alarm.size();

        // One value per alarm state type "1".."7"; 0 when the type is missing
        for (int i = 0; i < 7; i++) {
            // Same matching as initRoad: each of the seven types adds one value, either the first
            // matching mileage or 0, so valuesAlarm grows by exactly seven entries.
            for (int j = 0; j < total; j++) {
                String state_type = travelStatistics.alarm.get(j).stateType;
                String run_mileage = travelStatistics.alarm.get(j).runMileage;
                switch (i) {
                    case 0:
                        if ("1".equals(state_type)) {
                            valuesAlarm.add(Float.valueOf(run_mileage));
                            j = total - 1;
                        } else {
                            if (j == total - 1)
                                valuesAlarm.add(Float.valueOf(0));
                        }
                        break;
                    case 1:
                        if ("2".equals(state_type)){
                            valuesAlarm.add(Float.valueOf(run_mileage));
                            j = total -1;
                        }else {
                            if (j == total-1)
                                valuesAlarm.add(Float.valueOf(0));
                        }
                        break;
                    case 2:
                        if ("3".equals(state_type)){
                            valuesAlarm.add(Float.valueOf(run_mileage));
                            j = total -1;
                        }else {
                            if (j == total-1)
                                valuesAlarm.add(Float.valueOf(0));
                        }
                        break;
                    case 3:
                        if ("4".equals(state_type)){
                            valuesAlarm.add(Float.valueOf(run_mileage));
                            j = total -1;
                        }else {
                            if (j == total-1)
                                valuesAlarm.add(Float.valueOf(0));
                        }
                        break;
                    case 4:
                        if ("5".equals(state_type)){
                            valuesAlarm.add(Float.valueOf(run_mileage));
                            j = total -1;
                        }else {
                            if (j == total-1)
                                valuesAlarm.add(Float.valueOf(0));
                        }
                        break;
                    case 5:
                        if ("6".equals(state_type)){
                            valuesAlarm.add(Float.valueOf(run_mileage));
                            j = total -1;
                        }else {
                            if (j == total-1)
                                valuesAlarm.add(Float.valueOf(0));
                        }
                        break;
                    case 6:
                        if ("7".equals(state_type)){
                            valuesAlarm.add(Float.valueOf(run_mileage));
                            j = total -1;
                        }else {
                            if (j == total-1)
                                valuesAlarm.add(Float.valueOf(0));
                        }
                        break;
                }
            }
        }

        // Called once per response, so hasLabelsAlarm goes from false to true on the first call
        // and labels appear.
        toggleLabels();
    }

    /**
     * Builds the alarm pie from valuesAlarm: the total is summed with rounding to one decimal
     * after each addition, then each non-zero value becomes a slice labelled with its share of
     * that total.
     */
    private void generateData() {
        BigDecimal yy = new BigDecimal("0.0");
        List<SliceValue> values = new ArrayList<>();

        for (int i = 0; i < valuesAlarm.size(); ++i) {
            yy = yy.add(new BigDecimal(valuesAlarm.get(i)));
            yy = yy.setScale(1, BigDecimal.ROUND_HALF_UP);
        }

        for (int i = 0; i < valuesAlarm.size(); ++i) {


            BigDecimal cc = new BigDecimal(valuesAlarm.get(i));
            Log.e("BigDecimal----", cc.toString());

            // new BigDecimal(0f) prints as "0", so zero entries get no slice; the colour still
            // comes from the original index i, so each alarm type keeps its colour even when
            // earlier types are skipped.
            if (!"0".equals(cc.toString())) {
                SliceValue sliceValue = new SliceValue(valuesAlarm.get(i), ChartUtils.pickColor(i));

                // The share is divided to four places and then scaled to a percent with two
                // places, so values [30, 0, 10] give 30 / 40.0 = 0.7500, shown as "75.00%", and 10
                // / 40.0, shown as "25.00%".
                cc = cc.divide(yy, 4, BigDecimal.ROUND_HALF_UP);
                cc = cc.multiply(new BigDecimal("100"));
                cc = cc.setScale(2, BigDecimal.ROUND_HALF_UP);


                String s1 = cc + "%";

                // A slice too small to reach 0.01 percent keeps its area but gets an empty label.
                if (s1.equals("0.00%"))
                    sliceValue.setLabel("");
                else
                    sliceValue.setLabel(s1);

                values.add(sliceValue);
            }
        }

        alarm_pieCharData = new PieChartData(values);
        alarm_pieCharData.setHasLabels(hasLabelsAlarm);
        alarm_pieCharData.setHasLabelsOnlyForSelected(hasLabelForSelectedAlarm);

        // isExplodedAlarm is never set to true in this class, so no slice spacing is applied here.
        if (isExplodedAlarm) {
            alarm_pieCharData.setSlicesSpacing(24);
        }

        chart_tire_alarm.setPieChartData(alarm_pieCharData);
    }


    /**
     * Flips the alarm label flag; when labels turn on, value selection is disabled and the fill
     * ratio depends on whether labels sit outside, then the pie is rebuilt.
     */
    private void toggleLabels() {
        hasLabelsAlarm = !hasLabelsAlarm;

        if (hasLabelsAlarm) {
            hasLabelForSelectedAlarm = false;
            chart_tire_alarm.setValueSelectionEnabled(hasLabelForSelectedAlarm);
            if (hasLabelsOutsideAlarm) {
                chart_tire_alarm.setCircleFillRatio(0.7f);
            } else {
                chart_tire_alarm.setCircleFillRatio(1f);
            }
        }
        generateData();

    }


    /**
     * Builds six columns for speed bands at x positions 0 to 5, and each column collects the
     * tempArray entries whose stateType minus one equals its index.
     */
    private void generateData2() {
        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();
        List<String> roads = new ArrayList<>();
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

            List<SubcolumnValue> values = new ArrayList<>();
            for (int j = 0; j < tempArray.size(); ++j) {
                // stateType must parse as an int; "1" lands in the "<10" column and "6" in ">85",
                // while any other number matches no column and is dropped.
                if (i == (Integer.valueOf(tempArray.get(j).stateType) - 1)) {
                    // Chinese mode plots the raw mileage; other modes plot the UnitUtil-converted
                    // value, which must still parse as a float.
                    if (MyApplication.isChinese)
                        values.add(new SubcolumnValue(Float.valueOf(tempArray.get(j).runMileage), ChartUtils.pickColor(i)));
                    else
                        values.add(new SubcolumnValue(Float.valueOf(UnitUtil.getMileageValue(tempArray.get(j).runMileage,this)), ChartUtils.pickColor(i)));
                }
            }

            Column column = new Column(values);
            // Value labels are always on for the columns, drawn in gray on a transparent
            // background as set below.
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(speedHasLabelForSelected);
            columns.add(column);
        }

        data = new ColumnChartData(columns);
        data.setValueLabelBackgroundAuto(false);
        data.setValueLabelBackgroundColor(getResources().getColor(R.color.transparent));
        data.setValueLabelsTextColor(getResources().getColor(R.color.gray_cdcdcd));

        if (hasAxes) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                // Axis names follow the same language rule as the values, so the plotted numbers
                // and their units stay consistent.
                if (MyApplication.isChinese) {
                    axisX.setName(getString(R.string.kmh3));
                    axisY.setName(getString(R.string.gongli2));
                }else{
                    axisX.setName(UnitUtil.getSpeedUnit(this));
                    axisY.setName(UnitUtil.getMileageUnit(this));
                }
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
     * Same slice and percent logic as generateData, applied to valuesRoad, plus outside labels and
     * a centre circle taken from the road flags.
     */
    private void generateData3() {
        BigDecimal yy = new BigDecimal("0.0");
        List<SliceValue> values = new ArrayList<>();

        for (int i = 0; i < valuesRoad.size(); ++i) {
            yy = yy.add(new BigDecimal(valuesRoad.get(i)));
            yy = yy.setScale(1, BigDecimal.ROUND_HALF_UP);
        }

        for (int i = 0; i < valuesRoad.size(); ++i) {

            BigDecimal cc = new BigDecimal(valuesRoad.get(i));

            // Zero mileages are skipped, but the colour index stays tied to the road type's fixed
            // position in valuesRoad.
            if (!"0".equals(cc.toString())) {
                SliceValue sliceValue = new SliceValue(valuesRoad.get(i), ChartUtils.pickColor(i));

                cc = cc.divide(yy, 4, BigDecimal.ROUND_HALF_UP);
                cc = cc.multiply(new BigDecimal("100"));
                cc = cc.setScale(2, BigDecimal.ROUND_HALF_UP);


                String s1 = cc + "%";

                if (s1.equals("0.00%"))
                    sliceValue.setLabel("");
                else
                    sliceValue.setLabel(s1);

                values.add(sliceValue);
            }
        }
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
     * Flips the outside-label flag: turning it on forces labels on, disables selection and shrinks
     * the pie to 0.7 of the view so the outside labels fit; turning it off restores full size.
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
            chart_road.setCircleFillRatio(1f);
        }
        generateData3();
    }

    /**
     * Request code 1 reloads both requests, but only when the screen has a Tire, and code 2 closes
     * the screen; other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            if (tire!=null){
                request(tire.tireInfo.wheelId);
                statistics(tire.tireInfo.wheelId);
            }
        }else if (requestCode == 2){
            finish();
        }
    }
}
