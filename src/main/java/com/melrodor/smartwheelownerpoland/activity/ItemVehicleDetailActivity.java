/*
 * Shows one vehicle's detail screen with two panels: a tire panel whose single list shows one of
 * five tire reports, and a driving-data panel of speed, altitude, load, road, climb and fuel
 * charts drawn with hellocharts. On creation it reads the vehicle id and plate from the launching
 * intent, then starts two independent requests: the vehicle-model request, whose success callback
 * fills the wheel order and opens tire tab 1, and the driving statistics request for the default
 * date range. Each tire tab fetches its report on first selection and caches the axle rows built
 * by CarShaftUtils, and a callback rebinds the shared list only if its tab is still selected. The
 * query button re-reads the range from the two date labels, which the DateDialog callback updates,
 * and re-runs only the statistics request, whose callback stores the lists in fields and rebuilds
 * the charts from them.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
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
import com.melrodor.smartwheelownerpoland.adapter.ThreadDetailAdapter;
import com.melrodor.smartwheelownerpoland.adapter.TireAbnormalAdapter;
import com.melrodor.smartwheelownerpoland.adapter.TireReplaceAdapter;
import com.melrodor.smartwheelownerpoland.adapter.TireWearDataAdapter;
import com.melrodor.smartwheelownerpoland.adapter.TreadAbnormalAdapter;
import com.melrodor.smartwheelownerpoland.dialog.DateDialog;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.Climb;
import com.melrodor.smartwheelownerpoland.model.GetVehicleModel;
import com.melrodor.smartwheelownerpoland.model.GetVehicleModelModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.ItemVehicleManagementDetail;
import com.melrodor.smartwheelownerpoland.model.ItemVehicleManagementDetailModel;
import com.melrodor.smartwheelownerpoland.model.ItemWearInfo;
import com.melrodor.smartwheelownerpoland.model.ItemWearInfoModel;
import com.melrodor.smartwheelownerpoland.model.Mileage;
import com.melrodor.smartwheelownerpoland.model.ThreadDetailModel;
import com.melrodor.smartwheelownerpoland.model.ThreadDetailModelSon;
import com.melrodor.smartwheelownerpoland.model.TimeType;
import com.melrodor.smartwheelownerpoland.model.TireAbnormalStaticModel;
import com.melrodor.smartwheelownerpoland.model.TireAbnormalStaticModelSon;
import com.melrodor.smartwheelownerpoland.model.TireReplaceRecordModel;
import com.melrodor.smartwheelownerpoland.model.TireReplaceRecordModelSon;
import com.melrodor.smartwheelownerpoland.model.TreadAbnormalStaticModel;
import com.melrodor.smartwheelownerpoland.model.TreadAbnormalStaticModelSon;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.model.param.GetVehicleModelParam;
import com.melrodor.smartwheelownerpoland.model.param.ItemVehicleManagementDetailParam;
import com.melrodor.smartwheelownerpoland.model.param.ItemWearInfoParam;
import com.melrodor.smartwheelownerpoland.model.param.ThreadDetailParam;
import com.melrodor.smartwheelownerpoland.model.param.TireAbnormalStaticParam;
import com.melrodor.smartwheelownerpoland.model.param.TireReplaceRecordParam;
import com.melrodor.smartwheelownerpoland.model.param.TreadAbnormalStaticParam;
import com.melrodor.smartwheelownerpoland.utils.CarShaftUtils;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DateDialog.OnGetDateDateListener so the two date dialogs it opens can report their
 * picked value through getDateTime. Clicks arrive through onClick, registered with
 * setOnClickListener(this) in setListener.
 */
public class ItemVehicleDetailActivity extends BaseActivity implements DateDialog.OnGetDateDateListener {
    /**
     * The two last-measure-time labels always receive the same text: first the bare prefix in
     * initView, then prefix plus time once requestWear succeeds.
     */
    private TextView tv_last_measure_time_tab1,tv_last_measure_time_tab2, tv_thread_detail, tv_tire_abnormal_static, tv_tire_surface_abnormal_static, tv_tire_replace_record, tv_trace_replay, tv_tire_status, tv_drive_data, tv_avg_hundred_fuel, tv_begin_time, tv_end_time, tv_mileage_wear;
    private ColumnChartView speed_chart, altitude_chart, load_chart, chart_climb;
    private LineChartView line_fuel_per_hundred;
    private PieChartView chart_road;
    private Button btn_query;
    private LoadingDialog loadingDialog;
    private TireWearDataAdapter tireWearDataAdapter;
    private ThreadDetailAdapter threadDetailAdapter;
    private TireAbnormalAdapter tireAbnormalAdapter;
    private TreadAbnormalAdapter treadAbnormalAdapter;
    private TireReplaceAdapter tireReplaceAdapter;
    /**
     * vehicleId and vehiclePlantNo come from the launching intent and stay fixed for the screen's
     * life. beginTime and endTime are the range sent by requestStatic; they change only when the
     * query button copies them from the date labels.
     */
    private String vehicleId, beginTime, endTime, vehiclePlantNo;
    /**
     * Wear report from the last successful requestWear. setTireTab reads it when the wear cache is
     * non-empty, and the cache is only filled after this field is set.
     */
    private ItemWearInfo itemWearInfo;
    /**
     * Per-tab caches of axle rows, one per tire tab. An empty list means the tab has no rows yet,
     * so setTireTab requests the report again; a non-empty list is reused without a network call.
     */
    private List<CarShaft> carShaftsMileageWear = new ArrayList<CarShaft>();
    private List<CarShaft> carShaftsThreadDetail = new ArrayList<CarShaft>();
    private List<CarShaft> carShaftsTireAbnormal = new ArrayList<CarShaft>();
    private List<CarShaft> carShaftsTreadAbnormal = new ArrayList<CarShaft>();
    private List<CarShaft> carShaftsTireReplace = new ArrayList<CarShaft>();
    private DateDialog dateDialog;
    /**
     * Report behind carShaftsTireAbnormal, handed to the adapter with the rows so it can read
     * headFlag and other report data.
     */
    public TireAbnormalStaticModelSon tireAbnormalStaticModelSon;
    private ItemVehicleManagementDetail itemVehicleManagementDetail;
    private View ll_tire, sv_drive_data, ll_drive_data, ll_tire_status, v_drive_data_line, v_tire_status_line;
    /**
     * Selected tire tab, 1 to 5 in the order wear, thread detail, tire abnormal, tread abnormal,
     * replacement. The async tire callbacks compare against it, so onClick stores the new value
     * before calling setTireTab.
     */
    private int tireTab = 1;

    /**
     * 折线-燃油
     */
    private LineChartData data;

    /**
     * Fuel values table of maxNumberOfLines rows by numberOfPoints columns, rebuilt by
     * generateFuelValues on each statistics response; generateDataFuel reads the first
     * numberOfLines rows.
     */
    float[][] randomNumbersTab;

    private int climbSize;
    private int climbCategorySize;

    /**
     * Formats the current time as the end of the playback window passed to the trace playback
     * screen.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Report objects for the thread detail, tread abnormal and replacement tabs. Each is paired
     * with its carShafts cache and passed to the matching adapter together with the rows.
     */
    public TireReplaceRecordModelSon tireReplaceRecordModelSon;
    public ThreadDetailModelSon threadDetailModelSon;
    public TreadAbnormalStaticModelSon treadAbnormalStaticModelSon;
    /**
     * Climb data keyed by a colour index string; each list holds stateType and runMileage pairs.
     * generateDataClimb turns every key into one subcolumn per grade column.
     */
    public HashMap<String, ArrayList<Climb>> climbMap = new HashMap<String, ArrayList<Climb>>();
    /**
     * Mileage lists for the speed, altitude, road and load charts. requestStatic replaces one only
     * when the response carries a non-empty list, so an empty list in a later response leaves the
     * previous data on its chart.
     */
    public ArrayList<Mileage> driveSpeed = new ArrayList<Mileage>();
    public ArrayList<Mileage> alttudes = new ArrayList<Mileage>();
    public ArrayList<Mileage> roads = new ArrayList<Mileage>();
    public ArrayList<Mileage> loads = new ArrayList<Mileage>();
    /**
     * Pie values built by initRoad: six entries in fixed category order, with zero for a category
     * absent from the response, so list index equals colour index.
     */
    List<Float> valuesRoad = new ArrayList<Float>();
    /**
     * Fuel points from the last statistics response, one point per entry; the entry's stateType
     * becomes the x-axis label.
     */
    public ArrayList<Mileage> oilConsume = new ArrayList<Mileage>();

    /**
     * 折线相关设置
     */
    private int numberOfLines = 1;
    private int maxNumberOfLines = 4;
    /**
     * Starts at 5 but generateFuelValues overwrites it with the size of oilConsume before any fuel
     * chart is built.
     */
    private int numberOfPoints = 5;

    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLines = true;
    private boolean hasPoints = false;
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean isFilled = false;
    private boolean hasLabels = false;
    private boolean isCubic = false;
    /**
     * 速度相关设置
     */
    private boolean speedHasLabels = false;
    private boolean speedHasLabelForSelected = false;
    private boolean speedHasAxes = true;
    private boolean speedHasAxesNames = true;
    private ColumnChartData speed_data;
    /**
     * 海拔
     */
    private boolean alttudeHasLabels = false;
    private boolean alttudeHasLabelForSelected = false;
    private boolean alttudeHasAxes = true;
    private boolean alttudeHasAxesNames = true;
    private ColumnChartData altitude_data;
    /**
     * 载荷相关设置
     */
    private boolean loadHasLabels = false;
    private boolean loadHasLabelForSelected = false;
    private boolean loadHasAxes = true;
    private boolean loadHasAxesNames = true;
    private ColumnChartData load_data;

    /**
     * 路况 相关设置
     */
    private PieChartData road_pieCharData;
    private boolean hasLabelsRoad = false;
    private boolean hasLabelsOutsideRoad = false;
    private boolean hasCenterCircleRoad = true;
    private boolean isExplodedRoad = false;
    private boolean hasLabelForSelected = false;

    /**
     * 爬坡里程 相关设置
     */

    private ColumnChartData climb_data;
    /**
     * Climb columns start with labels off and selection labels off; nothing in this screen changes
     * these four flags.
     */
    private boolean climb_hasLabels = false;
    private boolean climb_hasLabelForSelected = false;
    private boolean climb_hasAxes = true;
    private boolean climb_hasAxesNames = true;

    /**
     * One list view shared by all five tire tabs; the tab handlers swap in the matching adapter
     * before giving it data.
     */
    private ListView lv_tire_wear_data;
    /**
     * Wheel position order handed to every CarShaftUtils call. getVehicleModelRequest fills it
     * before opening tab 1, so tire rows built before that response would get an empty order.
     */
    ArrayList<String> wheelModels = new ArrayList<>();
    private boolean pointsHaveDifferentColor;

    /**
     * Binds every view, creates one adapter per tire tab with only the wear adapter bound at
     * first, shows the default date range and starts the two requests.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_item_vehicle_detail);
        Intent intent = getIntent();
        vehicleId = intent.getStringExtra("vehicleId");
        vehiclePlantNo = intent.getStringExtra("vehiclePlantNo");
        ll_tire = findViewById(R.id.ll_tire);
        tv_tire_status = (TextView) findViewById(R.id.tv_tire_status);
        tv_drive_data = (TextView) findViewById(R.id.tv_drive_data);
        sv_drive_data = findViewById(R.id.sv_drive_data);
        ll_tire_status = findViewById(R.id.ll_tire_status);
        ll_drive_data = findViewById(R.id.ll_drive_data);
        v_drive_data_line = findViewById(R.id.v_drive_data_line);
        v_tire_status_line = findViewById(R.id.v_tire_status_line);
        tv_last_measure_time_tab1 = (TextView) findViewById(R.id.tv_last_measure_time_tab1);
        tv_last_measure_time_tab2 = (TextView) findViewById(R.id.tv_last_measure_time_tab2);
        tv_mileage_wear = (TextView) findViewById(R.id.tv_mileage_wear);
        tv_thread_detail = (TextView) findViewById(R.id.tv_thread_detail);
        tv_tire_abnormal_static = (TextView) findViewById(R.id.tv_tire_abnormal_static);
        tv_tire_surface_abnormal_static = (TextView) findViewById(R.id.tv_tire_surface_abnormal_static);
        tv_tire_replace_record = (TextView) findViewById(R.id.tv_tire_replace_record);
        tv_trace_replay = (TextView) findViewById(R.id.tv_trace_replay);
        tv_avg_hundred_fuel = (TextView) findViewById(R.id.tv_avg_hundred_fuel);
        tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        btn_query = (Button) findViewById(R.id.btn_query);
        speed_chart = (ColumnChartView) findViewById(R.id.speed_chart);
        altitude_chart = (ColumnChartView) findViewById(R.id.altitude_chart);
        load_chart = (ColumnChartView) findViewById(R.id.load_chart);
        chart_road = (PieChartView) findViewById(R.id.chart_road);
        chart_climb = (ColumnChartView) findViewById(R.id.chart_climb);
        line_fuel_per_hundred = (LineChartView) findViewById(R.id.line_fuel_per_hundred);
        lv_tire_wear_data = (ListView) findViewById(R.id.lv_tire_wear_data);
        // Adapters are created once and reused; setTireTab swaps which one the list shows.
        tireWearDataAdapter = new TireWearDataAdapter(this);
        threadDetailAdapter = new ThreadDetailAdapter(this);
        tireAbnormalAdapter = new TireAbnormalAdapter(this);
        treadAbnormalAdapter = new TreadAbnormalAdapter(this);
        tireReplaceAdapter = new TireReplaceAdapter(this);
        lv_tire_wear_data.setAdapter(tireWearDataAdapter);
        // Default range from DateUtil, written into the labels because btn_query later reads the
        // range back from these labels, not from the fields.
        beginTime = DateUtil.getYestodayYearMonthDay();
        endTime = DateUtil.getTodayYearMonthDay();
        tv_end_time.setText(endTime);
        tv_begin_time.setText(beginTime);
        // Shows the prefix alone until requestWear returns a measure time to append.
        tv_last_measure_time_tab1.setText(getString(R.string.last_update_time));
        tv_last_measure_time_tab2.setText(getString(R.string.last_update_time));
        setListener();
        // Tire tab 1 is not opened here: the vehicle-model callback opens it once wheelModels is
        // known, while requestStatic starts in parallel for the charts.
        getVehicleModelRequest(vehicleId);
        requestStatic();
    }

    /**
     * Routes every clickable view of the screen to onClick.
     */
    private void setListener() {

        tv_mileage_wear.setOnClickListener(this);
        tv_thread_detail.setOnClickListener(this);
        tv_tire_abnormal_static.setOnClickListener(this);
        tv_tire_surface_abnormal_static.setOnClickListener(this);
        tv_tire_replace_record.setOnClickListener(this);
        tv_trace_replay.setOnClickListener(this);
        ll_tire_status.setOnClickListener(this);
        ll_drive_data.setOnClickListener(this);
        tv_begin_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        btn_query.setOnClickListener(this);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.vehicle_detail);
    }

    /**
     * Dispatches on view id. Only the trace replay branch builds an Intent; the other branches act
     * in place, and the launch check after the switch skips them.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            // Switches the top-level panel: the tire panel is shown, the drive-data scroll view
            // removed, and the underline and text colour move to the tire tab header.
            case R.id.ll_tire_status:
                v_drive_data_line.setVisibility(View.INVISIBLE);
                v_tire_status_line.setVisibility(View.VISIBLE);
                sv_drive_data.setVisibility(View.GONE);
                ll_tire.setVisibility(View.VISIBLE);
                tv_tire_status.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_drive_data.setTextColor(getResources().getColor(R.color.gray_999));
                break;
            // Mirror of the branch above, showing the drive-data panel and hiding the tire panel.
            case R.id.ll_drive_data:
                v_drive_data_line.setVisibility(View.VISIBLE);
                v_tire_status_line.setVisibility(View.INVISIBLE);
                sv_drive_data.setVisibility(View.VISIBLE);
                ll_tire.setVisibility(View.GONE);
                tv_tire_status.setTextColor(getResources().getColor(R.color.gray_999));
                tv_drive_data.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                break;
            // The field is set before setTireTab so a request started there, and its callback, see
            // the new tab.
            case R.id.tv_mileage_wear:
                tireTab = 1;
                setTireTab(tireTab);
                break;
            case R.id.tv_thread_detail:
                tireTab = 2;
                setTireTab(tireTab);
                break;
            case R.id.tv_tire_abnormal_static:
                tireTab = 3;
                setTireTab(tireTab);
                break;
            case R.id.tv_tire_surface_abnormal_static:
                tireTab = 4;
                setTireTab(tireTab);
                break;
            case R.id.tv_tire_replace_record:
                tireTab = 5;
                setTireTab(tireTab);
                break;
            case R.id.tv_trace_replay:
                // Without a vehicle id there is nothing to replay; returning here also skips the
                // launch check at the end.
                if(StringUtil.isEmpty(vehicleId)){
                    return;
                }

                intent = Global.GoToTracePlayBack(this);

                // Playback window runs from DateUtil's last-24-hours value to the current time
                // formatted with dateFormat, independent of the range chosen on this screen.
                String beginTimePalyback = DateUtil.getLast24HoursDate();
                Date date = new Date();
                String endTimePalyback = dateFormat.format(date);

                VehicleRollCall vehicleRollCall = new VehicleRollCall();
                // Integer.valueOf throws NumberFormatException if the intent's vehicle id is not a
                // decimal integer.
                vehicleRollCall.vehicleId = Integer.valueOf(vehicleId);
                vehicleRollCall.vehiclePlantNo = vehiclePlantNo;

                intent.putExtra("VehicleRollCall", vehicleRollCall);
                intent.putExtra("beginTime", beginTimePalyback);
                intent.putExtra("endTime", endTimePalyback);
                break;
            // Opens a picker for the start date; the chosen value arrives in getDateTime and only
            // updates the label, no query is sent.
            case R.id.tv_begin_time:
                dateDialog = new DateDialog(this, TimeType.BeginTime);
                dateDialog.setOnGetDateDateListener(this);
                dateDialog.show();
                break;
            case R.id.tv_end_time:
                dateDialog = new DateDialog(this, TimeType.EndTime);
                dateDialog.setOnGetDateDateListener(this);
                dateDialog.show();
                break;
            // Copies the range from the labels into the fields requestStatic sends. Only the
            // driving statistics are reloaded; the tire tabs' requests take no date range.
            case R.id.btn_query:
                beginTime = tv_begin_time.getText().toString();
                endTime = tv_end_time.getText().toString();
                requestStatic();
                break;
            default:
                break;
        }

        // Non-null only after the trace replay branch.
        if (intent != null)
            startActivity(intent);
    }
    /**
     * Highlights the chosen tab button, greys the other four, then shows that tab's cached rows or
     * requests them. Each case differs only in which button is highlighted and which cache,
     * adapter and request it uses.
     */
    private void setTireTab(int tireTab) {
        switch (tireTab){
            case 1:
                tv_mileage_wear.setBackgroundResource(R.drawable.btn_main_blue_bg);
                tv_mileage_wear.setTextColor(getResources().getColor(R.color.white));
                tv_thread_detail.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_thread_detail.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tire_abnormal_static.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_tire_abnormal_static.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tire_surface_abnormal_static.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_tire_surface_abnormal_static.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tire_replace_record.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_tire_replace_record.setTextColor(getResources().getColor(R.color.gray_999));
                // A non-empty cache implies itemWearInfo was set, since requestWear fills the
                // cache only after storing the report.
                if(carShaftsMileageWear.size()>0){
                    lv_tire_wear_data.setAdapter(tireWearDataAdapter);
                    tireWearDataAdapter.setHeadFlag(itemWearInfo.headFlag);
                    tireWearDataAdapter.setData(carShaftsMileageWear,itemWearInfo);
                }else{
                    // Also taken when the last response produced no rows, so such a tab is
                    // re-requested on every selection.
                    requestWear();
                }
                break;
            case 2:
                tv_mileage_wear.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_mileage_wear.setTextColor(getResources().getColor(R.color.gray_999));
                tv_thread_detail.setBackgroundResource(R.drawable.btn_main_blue_bg);
                tv_thread_detail.setTextColor(getResources().getColor(R.color.white));
                tv_tire_abnormal_static.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_tire_abnormal_static.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tire_surface_abnormal_static.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_tire_surface_abnormal_static.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tire_replace_record.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_tire_replace_record.setTextColor(getResources().getColor(R.color.gray_999));
                if(carShaftsThreadDetail.size()>0){
                    lv_tire_wear_data.setAdapter(threadDetailAdapter);
                    threadDetailAdapter.setHeadFlag(threadDetailModelSon.headFlag);
                    threadDetailAdapter.setData(carShaftsThreadDetail,threadDetailModelSon);
                }else{
                    requestThreadDetail();
                }
                break;
            case 3:
                tv_mileage_wear.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_mileage_wear.setTextColor(getResources().getColor(R.color.gray_999));
                tv_thread_detail.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_thread_detail.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tire_abnormal_static.setBackgroundResource(R.drawable.btn_main_blue_bg);
                tv_tire_abnormal_static.setTextColor(getResources().getColor(R.color.white));
                tv_tire_surface_abnormal_static.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_tire_surface_abnormal_static.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tire_replace_record.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_tire_replace_record.setTextColor(getResources().getColor(R.color.gray_999));
                if(carShaftsTireAbnormal.size()>0){
                    lv_tire_wear_data.setAdapter(tireAbnormalAdapter);
                    tireAbnormalAdapter.setHeadFlag(tireAbnormalStaticModelSon.headFlag);
                    tireAbnormalAdapter.setData(carShaftsTireAbnormal,tireAbnormalStaticModelSon);
                }else{
                    requestTireAbnormal();
                }
                break;
            case 4:
                tv_mileage_wear.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_mileage_wear.setTextColor(getResources().getColor(R.color.gray_999));
                tv_thread_detail.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_thread_detail.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tire_abnormal_static.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_tire_abnormal_static.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tire_surface_abnormal_static.setBackgroundResource(R.drawable.btn_main_blue_bg);
                tv_tire_surface_abnormal_static.setTextColor(getResources().getColor(R.color.white));
                tv_tire_replace_record.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_tire_replace_record.setTextColor(getResources().getColor(R.color.gray_999));
                if(carShaftsTreadAbnormal.size()>0){
                    lv_tire_wear_data.setAdapter(treadAbnormalAdapter);
                    treadAbnormalAdapter.setHeadFlag(treadAbnormalStaticModelSon.headFlag);
                    treadAbnormalAdapter.setData(carShaftsTreadAbnormal,treadAbnormalStaticModelSon);
                }else{
                    requestTreadAbnormal();
                }
                break;
            case 5:
                tv_mileage_wear.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_mileage_wear.setTextColor(getResources().getColor(R.color.gray_999));
                tv_thread_detail.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_thread_detail.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tire_abnormal_static.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_tire_abnormal_static.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tire_surface_abnormal_static.setBackgroundResource(R.drawable.btn_gray_stroke_white_solid_bg);
                tv_tire_surface_abnormal_static.setTextColor(getResources().getColor(R.color.gray_999));
                tv_tire_replace_record.setBackgroundResource(R.drawable.btn_main_blue_bg);
                tv_tire_replace_record.setTextColor(getResources().getColor(R.color.white));
                if(carShaftsTireReplace.size()>0){
                    lv_tire_wear_data.setAdapter(tireReplaceAdapter);
                    tireReplaceAdapter.setHeadFlag(tireReplaceRecordModelSon.headFlag);
                    tireReplaceAdapter.setData(carShaftsTireReplace,tireReplaceRecordModelSon);
                }else{
                    requestTireReplace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the wear report for the vehicle with no date range, builds the axle rows with
     * CarShaftUtils from the current wheelModels, caches them, and binds them only if tab 1 is
     * still selected.
     */
    public void requestWear() {
        MyApplication.liteHttp.executeAsync(
                new ItemWearInfoParam(vehicleId, null).setHttpListener(new HttpListener<ItemWearInfoModel>() {
            @Override
            public void onSuccess(final ItemWearInfoModel response, Response<ItemWearInfoModel> httpResponse) {

                // A null response is dropped silently; a non-200 status shows a message through
                // Global.messageTip and leaves the cache as it was.
                if(response==null||response.status!=200){
                    if (response != null)
                        Global.messageTip(ItemVehicleDetailActivity.this, response.status , Global.message500Type);
                    return;
                }
                itemWearInfo = response.result;

                if (itemWearInfo == null)
                    return;

                // Only the wear report updates the last-measure-time labels, and both tab labels
                // get the same text.
                if (!StringUtil.isEmpty(itemWearInfo.lastMeasureTime)) {
                    tv_last_measure_time_tab1.setText(getString(R.string.last_update_time) + itemWearInfo.lastMeasureTime);
                    tv_last_measure_time_tab2.setText(getString(R.string.last_update_time) + itemWearInfo.lastMeasureTime);
                }

                // The row layout depends on wheelModels, which the vehicle-model callback must
                // have filled before this runs to give a non-empty order.
                carShaftsMileageWear = CarShaftUtils.getMileageWear(itemWearInfo,wheelModels);
                // All five tire tabs share lv_tire_wear_data, so the wear rows are installed only
                // while tab 1 is highlighted. Otherwise they stay cached for setTireTab.
                if (tireTab == 1) {
                    lv_tire_wear_data.setAdapter(tireWearDataAdapter);
                    tireWearDataAdapter.setHeadFlag(itemWearInfo.headFlag);
                    tireWearDataAdapter.setData(carShaftsMileageWear,itemWearInfo);
                }

            }

            // Failures are only logged; unlike requestStatic no user-facing message is shown and
            // the cache stays empty, so the next selection of tab 1 retries.
            @Override
            public void onFailure(HttpException e, Response<ItemWearInfoModel> response) {
                    super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
            }
        })
        );
    }

    /**
     * Same flow as requestWear for the thread detail report and tab 2.
     */
    public void requestThreadDetail() {
        MyApplication.liteHttp.executeAsync(
                new ThreadDetailParam(vehicleId, null).setHttpListener(new HttpListener<ThreadDetailModel>() {
            @Override
            public void onSuccess(final ThreadDetailModel response, Response<ThreadDetailModel> httpResponse) {

                if(response==null||response.status!=200){
                    if (response != null)
                        Global.messageTip(ItemVehicleDetailActivity.this, response.status , Global.message500Type);
                    return;
                }

                // Returns before touching threadDetailModelSon, so a null result keeps the
                // previously stored report.
                if (response.result == null)
                    return;

                threadDetailModelSon = response.result;
                carShaftsThreadDetail = CarShaftUtils.getThreadDetail(threadDetailModelSon,wheelModels);


                // The user may have moved to another tab while this request was in flight; the
                // rows are then cached only and shown when tab 2 is selected again.
                if (tireTab == 2) {
                    lv_tire_wear_data.setAdapter(threadDetailAdapter);
                    threadDetailAdapter.setHeadFlag(threadDetailModelSon.headFlag);
                    threadDetailAdapter.setData(carShaftsThreadDetail,threadDetailModelSon);
                }

            }
            @Override
            public void onFailure(HttpException e, Response<ThreadDetailModel> response) {
                    super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
            }
        })
        );
    }

    /**
     * Same flow as requestWear for the tire abnormal report and tab 3.
     */
    public void requestTireAbnormal() {
        MyApplication.liteHttp.executeAsync(
                new TireAbnormalStaticParam(vehicleId, null).setHttpListener(new HttpListener<TireAbnormalStaticModel>() {
            @Override
            public void onSuccess(final TireAbnormalStaticModel response, Response<TireAbnormalStaticModel> httpResponse) {
                if(response==null||response.status!=200){
                    if (response != null)
                        Global.messageTip(ItemVehicleDetailActivity.this, response.status , Global.message500Type);
                    return;
                }

                // Stored before the null check, so a null result clears the field while the cache
                // list keeps its earlier rows.
                tireAbnormalStaticModelSon = response.result;

                if (tireAbnormalStaticModelSon == null)
                    return;

                carShaftsTireAbnormal = CarShaftUtils.getTireAbnormal(tireAbnormalStaticModelSon,wheelModels);

                if (tireTab == 3) {
                    lv_tire_wear_data.setAdapter(tireAbnormalAdapter);
                    tireAbnormalAdapter.setHeadFlag(tireAbnormalStaticModelSon.headFlag);
                    tireAbnormalAdapter.setData(carShaftsTireAbnormal,tireAbnormalStaticModelSon);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TireAbnormalStaticModel> response) {
                    super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
            }
        })
        );
    }

    /**
     * Same flow as requestWear for the tread abnormal report and tab 4.
     */
    public void requestTreadAbnormal() {
        MyApplication.liteHttp.executeAsync(
                new TreadAbnormalStaticParam(vehicleId, null).setHttpListener(new HttpListener<TreadAbnormalStaticModel>() {
            @Override
            public void onSuccess(final TreadAbnormalStaticModel response, Response<TreadAbnormalStaticModel> httpResponse) {

                if(response==null||response.status!=200){
                    if (response != null)
                        Global.messageTip(ItemVehicleDetailActivity.this, response.status , Global.message500Type);
                    return;
                }
                treadAbnormalStaticModelSon = response.result;
                if (treadAbnormalStaticModelSon == null)
                    return;

                carShaftsTreadAbnormal = CarShaftUtils.getTreadAbnormal(treadAbnormalStaticModelSon,wheelModels);

                if (tireTab == 4) {
                    lv_tire_wear_data.setAdapter(treadAbnormalAdapter);
                    treadAbnormalAdapter.setHeadFlag(treadAbnormalStaticModelSon.headFlag);
                    treadAbnormalAdapter.setData(carShaftsTreadAbnormal,treadAbnormalStaticModelSon);
                }
            }
            @Override
            public void onFailure(HttpException e, Response<TreadAbnormalStaticModel> response) {
                    super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
            }
        })
        );
    }

    /**
     * Same flow as requestWear for the replacement record report and tab 5.
     */
    public void requestTireReplace() {
        MyApplication.liteHttp.executeAsync(
                new TireReplaceRecordParam(vehicleId, null).setHttpListener(new HttpListener<TireReplaceRecordModel>() {
            @Override
            public void onSuccess(TireReplaceRecordModel response, Response<TireReplaceRecordModel> httpResponse) {
                if(response==null||response.status!=200){
                    if (response != null)
                        Global.messageTip(ItemVehicleDetailActivity.this, response.status , Global.message500Type);
                    return;
                }
                tireReplaceRecordModelSon = response.result;
                if (tireReplaceRecordModelSon == null)
                    return;

                carShaftsTireReplace = CarShaftUtils.getTireReplace(tireReplaceRecordModelSon,wheelModels);

                if (tireTab == 5) {
                    lv_tire_wear_data.setAdapter(tireReplaceAdapter);
                    tireReplaceAdapter.setHeadFlag(tireReplaceRecordModelSon.headFlag);
                    tireReplaceAdapter.setData(carShaftsTireReplace,tireReplaceRecordModelSon);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TireReplaceRecordModel> response) {
                    super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
            }
        }));
    }

    /**
     * Fetches driving statistics for vehicleId between beginTime and endTime, then rebuilds the
     * charts. A new loading dialog is shown per call, and every exit path in both callbacks
     * dismisses it.
     */
    public void requestStatic() {
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(
                new ItemVehicleManagementDetailParam(vehicleId, beginTime, endTime).setHttpListener(new HttpListener<ItemVehicleManagementDetailModel>() {
            @Override
            public void onSuccess(ItemVehicleManagementDetailModel response, Response<ItemVehicleManagementDetailModel> httpResponse) {
                // A non-200 status shows a message; in both cases the charts keep their previous
                // data.
                if(response==null||response.status!=200){
                    loadingDialog.dismiss();
                    if (response != null)
                        Global.messageTip(ItemVehicleDetailActivity.this, response.status , Global.message500Type);
                    return;
                }
                itemVehicleManagementDetail = response.result;

                if (itemVehicleManagementDetail == null) {
                    loadingDialog.dismiss();
                    return;
                }

                // Average fuel text: the value with its unit when present, otherwise "--" with the
                // same unit.
                if (!StringUtil.isEmpty(itemVehicleManagementDetail.avgOilConsume)

                        ) {
                    // Chinese locale shows the raw value in L/100km; otherwise UnitUtil converts
                    // both value and unit label.
                    if(MyApplication.isChinese){
                        tv_avg_hundred_fuel.setText(itemVehicleManagementDetail.avgOilConsume + getString(R.string.L100km));
                    }else{
                        tv_avg_hundred_fuel.setText(UnitUtil.getFuelComsumptionValue(itemVehicleManagementDetail.avgOilConsume, ItemVehicleDetailActivity.this) + UnitUtil.getFuelComsumptionUnit(ItemVehicleDetailActivity.this));
                    }
                } else {
                    if(MyApplication.isChinese){
                        tv_avg_hundred_fuel.setText("--" + getString(R.string.L100km));
                    }else{
                        tv_avg_hundred_fuel.setText("--" + UnitUtil.getFuelComsumptionUnit(ItemVehicleDetailActivity.this));
                    }
                }
                // climbMap and oilConsume are replaced unconditionally, unlike the four lists
                // below, which keep their old contents when the response's list is empty or null.
                climbMap = itemVehicleManagementDetail.climbMap;
                oilConsume = itemVehicleManagementDetail.oilConsume;
                if (itemVehicleManagementDetail.driveSpeed != null && itemVehicleManagementDetail.driveSpeed.size() > 0)
                    driveSpeed = itemVehicleManagementDetail.driveSpeed;

                if (itemVehicleManagementDetail.alttude != null && itemVehicleManagementDetail.alttude.size() > 0)
                    alttudes = itemVehicleManagementDetail.alttude;

                //载荷
                if (itemVehicleManagementDetail.load != null && itemVehicleManagementDetail.load.size() > 0)
                    loads = itemVehicleManagementDetail.load;

                //路况
                if (itemVehicleManagementDetail.road != null && itemVehicleManagementDetail.road.size() > 0) {
                    // The road pie is rebuilt only when new road data arrives; otherwise it keeps
                    // the previous query's slices.
                    roads = itemVehicleManagementDetail.road;
                    initRoad();
                }

                // Each toggle method flips its chart's label mode and then regenerates that chart
                // from the fields just assigned; generateFuelValues and generateDataClimb rebuild
                // without toggling.
                speedToggleLabels();
                altitudeToggleLabels();
                generateFuelValues();
                loadToggleLabels();
                generateDataClimb();
                loadingDialog.dismiss();
            }

            // Unlike the tire requests, a failure here is also reported to the user through
            // MyHttpExceptHandler.
            @Override
            public void onFailure(HttpException e, Response<ItemVehicleManagementDetailModel> response) {
                super.onFailure(e, response);
                MyHttpExceptHandler exceptHandler = new MyHttpExceptHandler(ItemVehicleDetailActivity.this);
                exceptHandler.handleException(e);
                Log.e("onFailure", e.getMessage());
                loadingDialog.dismiss();
            }
        })
        );
    }

    /**
     * 海拔
     */
    private void altitudeToggleLabels() {
        // Same alternation as speedToggleLabels: the final setValueSelectionEnabled call decides
        // the state, and alttudeHasLabelForSelected flips on every call, starting false after the
        // first response.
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
     * Builds seven altitude columns, labelled <300 up to >2500, from alttudes. An entry whose
     * stateType is n becomes a subcolumn of column n-1 coloured ChartUtils.pickColor(n-1).
     */
    private void generateDataAltitude() {

        List<Column> columns = new ArrayList<Column>();

        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
        AxisValue axis = null;
        for (int i = 0; i <= 6; i++) {

            switch (i) {
                case 0:
                    axis = new AxisValue(i).setLabel("<300");
                    axisValues.add(axis);
                    break;
                case 1:
                    axis = new AxisValue(i).setLabel("<500");
                    axisValues.add(axis);
                    break;
                case 2:
                    axis = new AxisValue(i).setLabel("<1000");
                    axisValues.add(axis);
                    break;
                case 3:
                    axis = new AxisValue(i).setLabel("<1500");
                    axisValues.add(axis);
                    break;
                case 4:
                    axis = new AxisValue(i).setLabel("<2000");
                    axisValues.add(axis);
                    break;
                case 5:
                    axis = new AxisValue(i).setLabel("<2500");
                    axisValues.add(axis);
                    break;
                case 6:
                    axis = new AxisValue(i).setLabel(">2500");
                    axisValues.add(axis);
                    break;

                default:
                    break;
            }
            // A fresh list per column, so an entry with stateType "3" lands only in column 2
            // (<1000). Entries outside 1 to 7 match no column, and a column with no match is drawn
            // empty.
            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < alttudes.size(); j++) {
                // Integer.valueOf and Float.valueOf throw NumberFormatException on a non-numeric
                // stateType or runMileage, which would abort the whole chart build.
                if (i == Integer.valueOf(alttudes.get(j).stateType) - 1) {
                    if(MyApplication.isChinese){
                        values.add(new SubcolumnValue(Float.valueOf(alttudes.get(j).runMileage), ChartUtils.pickColor(i)));
                    }else {
                        values.add(new SubcolumnValue(Float.valueOf(UnitUtil.getMileageValue(alttudes.get(j).runMileage, ItemVehicleDetailActivity.this)), ChartUtils.pickColor(i)));
                    }
                }
            }
            Column column = new Column(values);
            // Labels are always enabled; the toggled flag only decides whether they appear for
            // every column or just the selected one.
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(alttudeHasLabelForSelected);
            columns.add(column);
        }


        altitude_data = new ColumnChartData(columns);
        // Value labels get a transparent background and light grey text instead of the library's
        // automatic background.
        altitude_data.setValueLabelBackgroundAuto(false);
        altitude_data.setValueLabelBackgroundColor(getResources().getColor(R.color.transparent));
        altitude_data.setValueLabelsTextColor(getResources().getColor(R.color.gray_cdcdcd));
        // The y axis carries mileage, named by the Chinese unit string or UnitUtil's unit,
        // matching the conversion applied to the values above.
        if (alttudeHasAxes) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (alttudeHasAxesNames) {
                axisX.setName(getString(R.string.altitude_heigh));
                if(MyApplication.isChinese){
                    axisY.setName(getString(R.string.gongli_unit));
                }else {
                    axisY.setName(UnitUtil.getMileageUnit(ItemVehicleDetailActivity.this));
                }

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
     * 载荷
     */
    private void loadToggleLabels() {
        // Same alternation as speedToggleLabels for the load chart: after the first response
        // loadHasLabelForSelected is false, after the second true, and so on.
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
     * Builds five load columns from loads; as with the other bar charts, stateType n fills column
     * n-1.
     */
    private void generateDataLoad() {

        List<Column> columns = new ArrayList<Column>();

        List axisValues = new ArrayList();
        List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
        AxisValue axis = null;
        for (int i = 0; i <= 4; i++) {

            switch (i) {
                case 0:
                    axis = new AxisValue(i).setLabel("<5"+getString(R.string.dun));
                    axisValues.add(axis);
                    break;
                case 1:
                    axis = new AxisValue(i).setLabel("5-10");
                    axisValues.add(axis);
                    break;
                case 2:
                    axis = new AxisValue(i).setLabel("10-15");
                    axisValues.add(axis);
                    break;
                case 3:
                    axis = new AxisValue(i).setLabel("15-20");
                    axisValues.add(axis);
                    break;
                case 4:
                    axis = new AxisValue(i).setLabel(">25");
                    axisValues.add(axis);
                    break;
                default:
                    break;
            }
            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < loads.size(); j++) {
                // Unlike speed and altitude, entries with an empty runMileage are skipped here
                // instead of being parsed.
                if (i == Integer.valueOf(loads.get(j).stateType) - 1 && !StringUtil.isEmpty(loads.get(j).runMileage)) {
                    if(MyApplication.isChinese){
                        values.add(new SubcolumnValue(Float.valueOf(loads.get(j).runMileage), ChartUtils.pickColor(i)));
                    }else{
                        values.add(new SubcolumnValue(Float.valueOf(UnitUtil.getMileageValue(loads.get(j).runMileage, ItemVehicleDetailActivity.this)), ChartUtils.pickColor(i)));
                    }
                }
            }
            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(loadHasLabelForSelected);
            columns.add(column);
        }

        // Same label styling and axes as the altitude chart, with the weight name on the x axis.
        load_data = new ColumnChartData(columns);
        load_data.setValueLabelBackgroundAuto(false);
        load_data.setValueLabelBackgroundColor(getResources().getColor(R.color.transparent));
        load_data.setValueLabelsTextColor(getResources().getColor(R.color.gray_cdcdcd));
        if (loadHasAxes) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (loadHasAxesNames) {
                axisX.setName(getString(R.string.zhongliang));

                if(MyApplication.isChinese){
                    axisY.setName(getString(R.string.gongli_unit));
                }else {
                    axisY.setName(UnitUtil.getMileageUnit(ItemVehicleDetailActivity.this));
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

    /**
     * 速度
     */
    private void speedToggleLabels() {
        // Worked trace: first response, speedHasLabels false→true, speedHasLabelForSelected set
        // true then flipped to false, selection disabled; second response, speedHasLabels
        // true→false, speedHasLabelForSelected false→true, selection enabled and speedHasLabels
        // cleared. So labels show on every column, then only on the selected one, alternating per
        // query.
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
     * Builds six speed columns from driveSpeed, labelled <10 up to >85, each holding one subcolumn
     * per matching entry.
     */
    private void generateDataSpeed() {

        List<Column> columns = new ArrayList<Column>();

        List<AxisValue> axisValues = new ArrayList<AxisValue>();
                List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
        AxisValue axis = null;
        for (int i = 0; i <= 5; i++) {

            switch (i) {
                case 0:
                    axis = new AxisValue(i).setLabel("<10");
                    axisValues.add(axis);
                    break;
                case 1:
                    axis = new AxisValue(i).setLabel("10-30");
                    axisValues.add(axis);
                    break;
                case 2:
                    axis = new AxisValue(i).setLabel("30-50");
                    axisValues.add(axis);
                    break;
                case 3:
                    axis = new AxisValue(i).setLabel("50-70");
                    axisValues.add(axis);
                    break;
                case 4:
                    axis = new AxisValue(i).setLabel("70-85");
                    axisValues.add(axis);
                    break;
                case 5:
                    axis = new AxisValue(i).setLabel(">85");
                    axisValues.add(axis);
                    break;
                default:
                    break;
            }
            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < driveSpeed.size(); j++) {
                // Example: an entry with stateType "4" gives i = 3, so its mileage goes into the
                // 50-70 column with pickColor(3).
                if (i == Integer.valueOf(driveSpeed.get(j).stateType) - 1) {
                    if(MyApplication.isChinese){
                        values.add(new SubcolumnValue(Float.valueOf(driveSpeed.get(j).runMileage), ChartUtils.pickColor(i)));
                    }else {
                        values.add(new SubcolumnValue(Float.valueOf(UnitUtil.getMileageValue(driveSpeed.get(j).runMileage, ItemVehicleDetailActivity.this)), ChartUtils.pickColor(i)));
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
        speed_data.setValueLabelBackgroundColor(getResources().getColor(R.color.transparent));
        speed_data.setValueLabelsTextColor(getResources().getColor(R.color.gray_cdcdcd));
        if (speedHasAxes) {
                Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (speedHasAxesNames) {
                if(MyApplication.isChinese){
                    // The x axis name carries the speed unit and the y axis the mileage unit;
                    // outside the Chinese locale both come from UnitUtil so they match the
                    // converted values.
                    axisX.setName(getString(R.string.speed_unit));
                    axisY.setName(getString(R.string.gongli_unit));
                }else {
                    axisX.setName(UnitUtil.getSpeedUnit(this));
                    axisY.setName(UnitUtil.getMileageUnit(ItemVehicleDetailActivity.this));
                }

                // Keeps the y-axis labels outside the chart area.
                axisY.setInside(false);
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
     * 路况
     */
    private void initRoad() {
        // An empty list returns before valuesRoad is cleared, leaving the previous pie values in
        // place.
        if (roads.size() == 0)
            return;

        // rebuilt on every query, one value per road category
        valuesRoad.clear();
        int len = roads.size();
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < len; j++) {
                String stateType = roads.get(j).stateType;
                String runMileage = roads.get(j).runMileage;
                switch (i) {
                    case 0:
                        // Setting j to len - 1 ends the inner scan after the first match, so a
                        // duplicate code later in the list is ignored and only one value is added
                        // per category.
                        if ("41000".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            j = len - 1;
                        } else if (j == len - 1) {
                            valuesRoad.add(Float.valueOf(0));
                        }
                        break;
                    case 1:
                        if ("42000".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            j = len - 1;
                        } else if (j == len - 1) {
                            valuesRoad.add(Float.valueOf(0));
                        }
                        break;
                    case 2:
                        if ("51000".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            j = len - 1;
                        } else if (j == len - 1) {
                            valuesRoad.add(Float.valueOf(0));
                        }
                        break;
                    case 3:
                        if ("43000".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            j = len - 1;
                        } else if (j == len - 1) {
                            valuesRoad.add(Float.valueOf(0));
                        }
                        break;
                    case 4:
                        if ("52000".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            j = len - 1;
                        } else if (j == len - 1) {
                            valuesRoad.add(Float.valueOf(0));
                        }
                        break;
                    case 5:
                        if ("49".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            j = len - 1;
                        } else if (j == len - 1) {
                            valuesRoad.add(Float.valueOf(0));
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // Regenerates the pie through the label toggle, so the outside-label mode alternates with
        // each query that returns road data.
        toggleLabelsOutside();
    }

    /**
     * First call: hasLabelsOutsideRoad false→true, labels on, selection-only labels off, fill
     * ratio 0.7 to leave room for outside labels. Second call: flag false, fill ratio 1.0, labels
     * stay on and drawn inside.
     */
    private void toggleLabelsOutside() {
        // has labels have to be true:P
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
     * 设置路况环形图数据
     */
    private void generateDataRoad() {

        // Running total in BigDecimal, rounded to one decimal after each addition. Example: 12.3
        // and 7.7 give 12.3, then 20.0, since new BigDecimal(float) carries the float's full
        // binary expansion and the rounding removes it.
        BigDecimal total = new BigDecimal("0.0");
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < valuesRoad.size(); i++) {
            total = total.add(new BigDecimal(valuesRoad.get(i)));
            total = total.setScale(1, BigDecimal.ROUND_HALF_UP);
        }

        for (int i = 0; i < valuesRoad.size(); i++) {
            BigDecimal value = new BigDecimal(valuesRoad.get(i));
            // A zero float converts to a BigDecimal whose text is "0", so categories with no
            // mileage get no slice; the slice colour still uses i, the category's fixed index.
            if (!"0".equals(value.toString())) {
                SliceValue sliceValue = new SliceValue(valuesRoad.get(i), ChartUtils.pickColor(i));
                // Share to four decimals, times 100, then two decimals. Example: 12.3 of 20.0
                // gives 0.6150, then 61.5000, then 61.50, labelled "61.50%".
                BigDecimal per = value.divide(total, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100"));
                per = per.setScale(2, BigDecimal.ROUND_HALF_UP);
                String labelValue = per + "%";
                // A non-zero slice whose share rounds to 0.00% gets an empty label instead of
                // "0.00%".
                if (labelValue.equals("0.00%")) {
                    sliceValue.setLabel("");
                } else {
                    sliceValue.setLabel(labelValue);
                }
                values.add(sliceValue);
            }

        }


        road_pieCharData = new PieChartData(values);
        road_pieCharData.setHasLabels(hasLabelsRoad);
        road_pieCharData.setHasLabelsOnlyForSelected(hasLabelForSelected);
        road_pieCharData.setHasLabelsOutside(hasLabelsOutsideRoad);
        road_pieCharData.setHasCenterCircle(hasCenterCircleRoad);

        // Slice spacing applies only when isExplodedRoad is true.
        if (isExplodedRoad) {
            road_pieCharData.setSlicesSpacing(24);
        }

        chart_road.setPieChartData(road_pieCharData);

    }

    /**
     * 燃油
     */
    private void generateFuelValues() {


        // One point per oilConsume entry; an empty list gives zero points and an empty line.
        numberOfPoints = oilConsume.size();

        // Every row of the table gets the same values; an empty runMileage becomes 0.0 rather than
        // being parsed.
        randomNumbersTab = new float[maxNumberOfLines][numberOfPoints];

        for (int i = 0; i < maxNumberOfLines; ++i) {
            for (int j = 0; j < numberOfPoints; ++j) {
                if (oilConsume.size() > j && !StringUtil.isEmpty(oilConsume.get(j).runMileage)) {
                    randomNumbersTab[i][j] = Float.valueOf(oilConsume.get(j).runMileage);
                } else {
                    randomNumbersTab[i][j] = Float.valueOf(0.0f);
                }
            }
        }

        generateDataFuel();
    }

    /**
     * Builds one line per drawn row from the fuel table, x = point index and y = table value, with
     * stateType as both point label and x-axis label.
     */
    private void generateDataFuel() {

        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Line> lines = new ArrayList<Line>();
        for (int i = 0; i < numberOfLines; ++i) {

            List<PointValue> values = new ArrayList<PointValue>();
            for (int j = 0; j < numberOfPoints; ++j) {
                // An exception while building a point drops only that point; its axis value is
                // still added below.
                try {
                    values.add(new PointValue(j, randomNumbersTab[i][j]).setLabel(oilConsume.get(j).stateType));
                }catch (Exception e){}
                // Axis values are added inside the line loop, so with numberOfLines at 1 there is
                // exactly one axis value per point.
                AxisValue axis = new AxisValue(j);
                if (oilConsume.size() > j)
                    axis.setLabel(oilConsume.get(j).stateType);
                axisValues.add(axis);
            }

            Line line = new Line(values);
            // Colour comes from ChartUtils.COLORS by row index, so numberOfLines must not exceed
            // that array's length.
            line.setColor(ChartUtils.COLORS[i]);
            line.setShape(shape);
            line.setCubic(isCubic);
            line.setFilled(isFilled);
            line.setHasLabels(hasLabels);
            line.setHasLabelsOnlyForSelected(false);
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
            axisX.setValues(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                axisX.setName(getString(R.string.time2));
                axisY.setName(getString(R.string.fuel_per_hundred_unit));
            }
            // Tilted x labels with grid lines so the per-point stateType labels stay readable when
            // there are many points.
            axisX.setHasTiltedLabels(true);
            axisX.setHasLines(true);
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        data.setBaseValue(Float.NEGATIVE_INFINITY);
        line_fuel_per_hundred.setLineChartData(data);

    }

    /**
     * 解析数据 爬坡
     */
    private void generateDataClimb() {

        // 每种坡段的车辆map取出，此处纵轴为里程值，颜色为车辆的颜色
        int numColumns = 4;


        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;

        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        // Four grade columns at x = 0 to 3; column i collects climbs whose stateType is i+1 or
        // 21+i.
        axisValues.add(new AxisValue(0.0F).setLabel("3-5%"));
        axisValues.add(new AxisValue(1.0F).setLabel("5-8%"));
        axisValues.add(new AxisValue(2.0F).setLabel("8-10%"));
        axisValues.add(new AxisValue(3.0F).setLabel(">10%"));


        SubcolumnValue value = null;

        // 循环遍历每种坡段
        for (int i = 0; i < numColumns; i++) {
            // Each non-empty list in climbMap adds exactly one subcolumn per column, and a list's
            // subcolumn keeps its position across the four columns because HashMap iteration order
            // does not change while the map is unchanged.
            values = new ArrayList<SubcolumnValue>();

            // 循环取出每种坡段中的车辆颜色(key) 里程(climb.runMileage)
            for (Map.Entry<String, ArrayList<Climb>> entry : climbMap.entrySet()) {

                //颜色索引
                String pickColor = entry.getKey();
                //每个颜色索引对应的 climb对象里面包好 stateType 和 runMileage 属性一对
                ArrayList<Climb> climbs = entry.getValue();

                // The scan stops at the first climb matching this column; an empty list adds no
                // subcolumn at all.
                int k = 0;
                for (; k < climbs.size(); k++) {
                    Climb climb = climbs.get(k);
                    // Integer.parseInt throws NumberFormatException on a non-numeric stateType,
                    // aborting the chart build.
                    int stateType = Integer.parseInt(climb.stateType);
                    // Example: for i = 2 (the 8-10% column) a climb with stateType 3 or 23
                    // matches, and its runMileage becomes the subcolumn height.
                    if (stateType == i+1) {
                        // The map key is parsed as an integer colour index, so every subcolumn of
                        // one key shares a colour across the four columns.
                        value = new SubcolumnValue(climb.runMileage, ChartUtils.pickColor(Integer.valueOf(pickColor)));
                        values.add(value);
                        break;
                    }

                    if (stateType == 21 + i ) {
                        value = new SubcolumnValue(climb.runMileage, ChartUtils.pickColor(Integer.valueOf(pickColor)));
                        values.add(value);
                        break;
                    }
                    // Reached without a match only on the last climb, adding a zero-height
                    // subcolumn so positions stay aligned with the other columns.
                    if (k == climbs.size() - 1) {
                        value = new SubcolumnValue((float) 0.0, ChartUtils.pickColor(Integer.valueOf(pickColor)));
                        values.add(value);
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
                if(MyApplication.isChinese){
                    axisY.setName(getString(R.string.mileage_unit));
                }else {
                    // Outside the Chinese locale the y-axis name gets UnitUtil's mileage unit in
                    // parentheses.
                    axisY.setName(getString(R.string.mileage_unit) + "(" + UnitUtil.getMileageUnit(ItemVehicleDetailActivity.this) + ")");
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


    /**
     * Callback from DateDialog; it only writes the chosen text into the matching label, and
     * btn_query later copies both labels into the request range.
     */
    @Override
    public void getDateTime(String dateTime, TimeType timeType) {
        if (timeType == TimeType.BeginTime)
            tv_begin_time.setText(dateTime);
        else if (timeType == TimeType.EndTime) {
            tv_end_time.setText(dateTime);
        }
    }


    /**
     * Fetches the vehicle's wheel layout, fills wheelModels from it, then opens tire tab 1, which
     * starts the wear request with that order.
     */
    public void getVehicleModelRequest(String vehicleId){

        MyApplication.liteHttp.executeAsync(
                new GetVehicleModelParam(vehicleId).setHttpListener(new HttpListener<GetVehicleModelModel>() {
                    @Override
                    public void onSuccess(GetVehicleModelModel response, Response<GetVehicleModelModel> httpResponse) {

                        // On a null response or non-200 status the method returns before
                        // setTireTab(1), so the tire list stays empty until the user taps a tab.
                        if(response==null||response.status!=200){
                            if (response != null)
                                Global.messageTip(ItemVehicleDetailActivity.this, response.status, Global.message500Type);
                            return;
                        }

                        GetVehicleModel getVehicleModel = response.result;

                        if (getVehicleModel != null) {
                            int index = getVehicleModel.headFlag;

                            if (!StringUtil.isEmpty(getVehicleModel.wheelModel)) {
                                // A comma-separated wheelModel replaces the list outright; for
                                // example "3,4,1" gives ["3", "4", "1"], wrapped in a new
                                // ArrayList so it can still be modified.
                                String[] wheelModel = getVehicleModel.wheelModel.split(",");
                                wheelModels = new ArrayList<String>(Arrays.asList(wheelModel));

                            } else if (getVehicleModel.headFlag == 0) {
                                wheelModels.add("2");
                                wheelModels.add("1");
                                wheelModels.add("6");
                                wheelModels.add("5");
                                wheelModels.add("4");
                                wheelModels.add("3");
                                wheelModels.add("10");
                                wheelModels.add("9");
                                wheelModels.add("8");
                                wheelModels.add("7");
                                wheelModels.add("14");
                                wheelModels.add("13");
                                wheelModels.add("12");
                                wheelModels.add("11");
                                wheelModels.add("18");
                                wheelModels.add("17");
                                wheelModels.add("16");
                                wheelModels.add("15");
                                wheelModels.add("22");
                                wheelModels.add("21");
                                wheelModels.add("20");
                                wheelModels.add("19");
                                wheelModels.add("26");
                                wheelModels.add("25");
                                wheelModels.add("24");
                                wheelModels.add("23");
                                wheelModels.add("30");
                                wheelModels.add("29");
                                wheelModels.add("28");
                                wheelModels.add("27");
                                wheelModels.add("34");
                                wheelModels.add("33");
                                wheelModels.add("32");
                                wheelModels.add("31");
                                wheelModels.add("38");
                                wheelModels.add("37");
                                wheelModels.add("36");
                                wheelModels.add("35");
                            } else if (getVehicleModel.headFlag == 1) {
                                wheelModels.add("2");
                                wheelModels.add("1");
                                wheelModels.add("6");
                                wheelModels.add("5");
                                wheelModels.add("4");
                                wheelModels.add("3");
                                wheelModels.add("10");
                                wheelModels.add("9");
                                wheelModels.add("8");
                                wheelModels.add("7");
                                wheelModels.add("14");
                                wheelModels.add("13");
                                wheelModels.add("12");
                                wheelModels.add("11");
                            } else {
                                wheelModels.add("18");
                                wheelModels.add("17");
                                wheelModels.add("16");
                                wheelModels.add("15");
                                wheelModels.add("22");
                                wheelModels.add("21");
                                wheelModels.add("20");
                                wheelModels.add("19");
                                wheelModels.add("26");
                                wheelModels.add("25");
                                wheelModels.add("24");
                                wheelModels.add("23");
                                wheelModels.add("30");
                                wheelModels.add("29");
                                wheelModels.add("28");
                                wheelModels.add("27");
                                wheelModels.add("34");
                                wheelModels.add("33");
                                wheelModels.add("32");
                                wheelModels.add("31");
                                wheelModels.add("38");
                                wheelModels.add("37");
                                wheelModels.add("36");
                                wheelModels.add("35");
                            }
                        }

                        // Reached for any 200 response, even with a null result, in which case
                        // wheelModels stays as it was.
                        setTireTab(1);
                    }

                    // On failure the message handler reports the error and tab 1 is never opened
                    // automatically.
                    @Override
                    public void onFailure(HttpException e, Response<GetVehicleModelModel> response) {
                        super.onFailure(e, response);
                        MyHttpExceptHandler exceptHandler = new MyHttpExceptHandler(ItemVehicleDetailActivity.this);
                        exceptHandler.handleException(e);
                        Log.e("onFailure", e.getMessage());
                    }

                })
        );
    }
}
