/*
 * Builds the detail screen for one test project of a vehicle. The screen has two pages: a
 * statistics page with per-tire summaries and hellocharts charts, and a tire-status page whose
 * single ListView switches among five tables. initView reads vehicleId and projectId from the
 * launching Intent, binds the views and starts three asynchronous requests. The tire response
 * fills the per-tire panels and only then sends the statistics request, whose handler reshapes
 * tread, climb, alarm, speed, altitude, load, road and fuel data into chart models. The
 * vehicle-model response builds the wheelModels order and then loads the mileage-wear table; the
 * other four tables load the first time their tab is chosen and are cached in the carShafts lists.
 * Results live in fields shared across handlers, and tireTab decides whether a late response may
 * install its adapter.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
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
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Alarm;
import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.Climb;
import com.melrodor.smartwheelownerpoland.model.GetVehicleModel;
import com.melrodor.smartwheelownerpoland.model.GetVehicleModelModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.ItemDetailBaseInfo;
import com.melrodor.smartwheelownerpoland.model.ItemDetailBaseInfoModel;
import com.melrodor.smartwheelownerpoland.model.ItemDetailStatic;
import com.melrodor.smartwheelownerpoland.model.ItemDetailStaticModel;
import com.melrodor.smartwheelownerpoland.model.ItemDetailTire;
import com.melrodor.smartwheelownerpoland.model.ItemDetailTireModel;
import com.melrodor.smartwheelownerpoland.model.ItemWearInfo;
import com.melrodor.smartwheelownerpoland.model.ItemWearInfoModel;
import com.melrodor.smartwheelownerpoland.model.Mileage;
import com.melrodor.smartwheelownerpoland.model.ThreadDetailModel;
import com.melrodor.smartwheelownerpoland.model.ThreadDetailModelSon;
import com.melrodor.smartwheelownerpoland.model.TireAbnormalStaticModel;
import com.melrodor.smartwheelownerpoland.model.TireAbnormalStaticModelSon;
import com.melrodor.smartwheelownerpoland.model.TireReplaceRecordModel;
import com.melrodor.smartwheelownerpoland.model.TireReplaceRecordModelSon;
import com.melrodor.smartwheelownerpoland.model.TreadAbnormalStaticModel;
import com.melrodor.smartwheelownerpoland.model.TreadAbnormalStaticModelSon;
import com.melrodor.smartwheelownerpoland.model.TreadAbnrml;
import com.melrodor.smartwheelownerpoland.model.param.GetVehicleModelParam;
import com.melrodor.smartwheelownerpoland.model.param.ItemDetailBaseInfoParam;
import com.melrodor.smartwheelownerpoland.model.param.ItemDetailStaticParam;
import com.melrodor.smartwheelownerpoland.model.param.ItemDetailTireParam;
import com.melrodor.smartwheelownerpoland.model.param.ItemWearInfoParam;
import com.melrodor.smartwheelownerpoland.model.param.ThreadDetailParam;
import com.melrodor.smartwheelownerpoland.model.param.TireAbnormalStaticParam;
import com.melrodor.smartwheelownerpoland.model.param.TireReplaceRecordParam;
import com.melrodor.smartwheelownerpoland.model.param.TreadAbnormalStaticParam;
import com.melrodor.smartwheelownerpoland.utils.CarShaftUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.melrodor.smartwheelownerpoland.view.CirclePgBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemDetailActivity extends BaseActivity {
    private Intent intent;
    /**
     * Both ids are read from the launching Intent's extras in initView. vehicleId feeds only the
     * vehicle-model and statistics requests; projectId keys every request the class sends.
     */
    private String vehicleId;
    private String projectId;

    /**
     * Set by the requestStatic success handler. The tread, climb, alarm, fuel and bucket
     * collections below are taken from it in that same handler before any chart is built.
     */
    private ItemDetailStatic itemDetailStatic;
    /**
     * Latest mileage-wear result. setTireTab reads its headFlag when re-showing tab 1. That branch
     * runs only once carShaftsMileageWear is non-empty, and that list is assigned only after this
     * field was checked non-null, so the read cannot see null.
     */
    private ItemWearInfo itemWearInfo;

    /**
     * Chart views are bound in initView. Each generate method builds a new chart-data object and
     * hands it to its view, so redrawing replaces the old data rather than editing it.
     */
    private LineChartView line_fuel_per_hundred;
    private ColumnChartView chart_tread_exception;
    private ColumnChartView chart_climb;
    private PieChartView first_alarm_pie_chart;
    private PieChartView second_alarm_pie_chart;
    private PieChartView third_alarm_pie_chart;
    private PieChartView forth_alarm_pie_chart;
    /**
     * These price labels are filled by the init*BaseInfo methods from each tire's avgPrice, not by
     * the alarm code near whose views they are declared.
     */
    private TextView tv_first_price;
    private TextView tv_second_price;
    private TextView tv_third_price;
    private TextView tv_forth_price;
    private ColumnChartView speed_chart;
    private ColumnChartView altitude_chart;
    private ColumnChartView load_chart;
    private PieChartView chart_road;

    /**
     * Project summary labels, written only by requestBaseInfo's success handler.
     */
    private TextView tv_item_number;
    private TextView tv_measure_times;
    private TextView tv_test_tire_count;
    private TextView tv_vehicle_type;
    private TextView tv_vehicle_number;
    private TextView tv_vehicle_brand;
    private TextView tv_vehicle_config;

    private TextView tv_test_update;
    private TextView tv_create_time;

    /**
     * The first to forth groups mirror each other: group n always shows entry n-1 of
     * itemDetailTires. Since only four groups exist, at most the first four tires returned are
     * ever displayed.
     */
    private TextView tv_first_brand_name;
    private TextView tv_first_brand_count;
    private TextView tv_first_mohaobi;
    private TextView tv_first_cpk;

    private TextView tv_second_brand_name;
    private TextView tv_second_brand_count;
    private TextView tv_second_mohaobi;
    private TextView tv_second_cpk;

    private TextView tv_third_brand_name;
    private TextView tv_third_brand_count;
    private TextView tv_third_mohaobi;
    private TextView tv_third_cpk;

    private TextView tv_forth_brand_name;
    private TextView tv_forth_brand_count;
    private TextView tv_forth_mohaobi;
    private TextView tv_forth_cpk;

    /**
     * Progress ring for tire 0. initFirstMileageMohao sets its mTargetProgress to the same
     * whole-number percentage written into tv_first_used.
     */
    private CirclePgBar cpb_first;
    private TextView tv_first_used;
    private TextView tv_first_expected_mileage;
    private TextView tv_first_min_last_thread;

    private CirclePgBar cpb_second;
    private TextView tv_second_used;
    private TextView tv_second_expected_mileage;
    private TextView tv_second_min_last_thread;

    private CirclePgBar cpb_third;
    private TextView tv_third_used;
    private TextView tv_third_expected_mileage;
    private TextView tv_third_min_last_thread;

    private CirclePgBar cpb_forth;
    private TextView tv_forth_used;
    private TextView tv_forth_expected_mileage;
    private TextView tv_forth_min_last_thread;

    /**
     * Wear-panel containers. initMileageMohao shows the first n of them for n tires (1 to 4) and
     * hides the rest; with 0 or more than 4 tires it leaves them as they were.
     */
    private View ll_first_mileage_mohao;
    private View ll_second_mileage_mohao;
    private View ll_third_mileage_mohao;
    private View ll_forth_mileage_mohao;

    /**
     * Base-info container and labels for tire 0. The three groups below follow the same layout for
     * tires 1 to 3, and initBaseInfo toggles the containers by tire count.
     */
    private View ll_first_base_info;
    private TextView tv_first_brand;
    private TextView tv_first_wheel_specification;
    private TextView tv_first_thread;
    private TextView tv_first_init_thread;

    private View ll_second_base_info;
    private TextView tv_second_brand;
    private TextView tv_second_wheel_specification;
    private TextView tv_second_thread;
    private TextView tv_second_init_thread;

    private View ll_third_base_info;
    private TextView tv_third_brand;
    private TextView tv_third_wheel_specification;
    private TextView tv_third_thread;
    private TextView tv_third_init_thread;

    private View ll_forth_base_info;
    private TextView tv_forth_brand;
    private TextView tv_forth_wheel_specification;
    private TextView tv_forth_thread;
    private TextView tv_forth_init_thread;

    /**
     * Summary containers toggled by initTire with the same show-first-n rule as the wear and
     * base-info groups.
     */
    private View ll_first_tire;
    private View ll_second_tire;
    private View ll_third_tire;
    private View ll_forth_tire;

    /**
     * Per-tire summaries from requestTire, in server order. Index 0 to 3 feed the first to forth
     * panels. requestStatic copies wheelBrand from these entries onto tread records with the same
     * groupIndex, which is why the statistics request is sent only after this list arrives.
     */
    ArrayList<ItemDetailTire> itemDetailTires = new ArrayList<>();
    /**
     * 胎面异常
     */
    public Map<String, ArrayList<TreadAbnrml>> treadAbnrmlMap = new HashMap<>();
    /**
     * 坡度
     */
    public HashMap<String, ArrayList<Climb>> climbMap = new HashMap<>();
    /**
     * 报警
     */
    public HashMap<String, ArrayList<Alarm>> alarmMap = new HashMap<>();

    public Map<String, ArrayList<TreadAbnrml>> treadAbnrmlNewMap = new HashMap<>();
    /**
     * 驾驶车速
     */
    public ArrayList<Mileage> driveSpeed = new ArrayList<>();
    /**
     * 海拔高度
     */
    public ArrayList<Mileage> alttudes = new ArrayList<>();
    /**
     * 道路类型
     */
    public ArrayList<Mileage> roads = new ArrayList<>();

    /**
     * 车辆负载
     */
    public ArrayList<Mileage> loads = new ArrayList<>();

    /**
     * None of these tread flags is reassigned anywhere in the class. The tread chart therefore
     * always gets both axes, a Y-axis name, an empty X-axis name and no value labels.
     */
    private ColumnChartData tread_data;
    private boolean tread_hasLabels = false;
    private boolean tread_hasLabelForSelected = false;
    private boolean tread_hasAxes = true;
    private boolean tread_hasAxesNames = true;

    /**
     * Climb flags are likewise never reassigned, so the climb chart is always drawn with named
     * axes and without value labels.
     */
    private ColumnChartData climb_data;
    private boolean climb_hasLabels = false;
    private boolean climb_hasLabelForSelected = false;
    private boolean climb_hasAxes = true;
    private boolean climb_hasAxesNames = true;

    /**
     * Rebuilt once per alarm pie by generateDataPie. After requestStatic it holds the data of
     * whichever pie was drawn last. With the four flags below left false, the pies show no labels
     * and no slice spacing.
     */
    private PieChartData alarm_pieCharData;
    private boolean hasLabelsOutsideAlarmPie = false;
    private boolean hasLabelsAlarmPie = false;
    private boolean hasLabelForSelectedAlarmPie = false;
    private boolean isExplodedAlarmPie = false;

    /**
     * Scratch list of seven mileages, one per alarm state type '1' to '7' in that order.
     * initAlarmPie clears and refills it for each pie, and generateDataPie reads it immediately.
     * One pie must therefore be finished before the next one starts, or their values would mix.
     */
    List<Float> valuesAlarmPie = new ArrayList<Float>();

    /**
     * Six road mileages in the fixed code order that initRoad tests. It is only appended to and
     * never cleared, so each initRoad call adds a further six values.
     */
    List<Float> valuesRoad = new ArrayList<Float>();

    /**
     * Fuel series from requestStatic. Entry j becomes point j of the fuel line, with runMileage as
     * its value and stateType as its point and axis label.
     */
    public ArrayList<Mileage> oilConsume = new ArrayList<>();
    /**
     * 速度
     */
    private ColumnChartData speed_data;
    /**
     * speedToggleLabels flips these on each call. After the single call made from requestStatic,
     * speedHasLabels is true and speedHasLabelForSelected is false.
     */
    private boolean speedHasLabels = false;
    private boolean speedHasLabelForSelected = false;
    private boolean speedHasAxes = true;
    private boolean speedHasAxesNames = true;
    /**
     * 高度
     */
    private ColumnChartData altitude_data;
    /**
     * Same toggling as the speed flags, done by altitudeToggleLabels. One call from the initial
     * state leaves labels on and selection-only labels off.
     */
    private boolean alttudeHasLabels = false;
    private boolean alttudeHasLabelForSelected = false;
    private boolean alttudeHasAxes = true;
    private boolean alttudeHasAxesNames = true;
    /**
     * 负载
     */
    private ColumnChartData load_data;
    /**
     * Same toggling as the speed flags, done by loadToggleLabels. It is called once per statistics
     * response, whether or not any load data arrived.
     */
    private boolean loadHasLabels = false;
    private boolean loadHasLabelForSelected = false;
    private boolean loadHasAxes = true;
    private boolean loadHasAxesNames = true;

    //道路类型
    private boolean hasLabelsRoad = false;
    /**
     * toggleLabelsOutside flips this to true on its first call. The road pie is then drawn with
     * outside labels, a 0.7 fill ratio and the center circle, since hasCenterCircleRoad is never
     * changed.
     */
    private boolean hasLabelsOutsideRoad = false;
    private boolean hasCenterCircleRoad = true;
    private boolean isExplodedRoad = false;
    private boolean hasLabelForSelected = false;

    private PieChartData road_pieCharData;

    /**
     * One ListView shared by all five tire-status tabs. setTireTab and the five response handlers
     * swap its adapter, so only one table is attached at a time.
     */
    private ListView lv_tire_wear_data;

    /**
     * Adapters are created once in initView and reused. Returning to a cached tab reattaches its
     * adapter and passes the same rows and model again instead of rebuilding them.
     */
    private TireWearDataAdapter tireWearDataAdapter;
    private ThreadDetailAdapter threadDetailAdapter;
    private TireAbnormalAdapter tireAbnormalAdapter ;
    private TreadAbnormalAdapter treadAbnormalAdapter;
    private TireReplaceAdapter tireReplaceAdapter;

    /**
     * abnrmlsBrandCategorySize holds the number of brands in treadAbnrmlMap. abnrmlsBrandSize is
     * overwritten for each brand in requestStatic before padding, so it ends as the received size
     * of the last brand iterated. generateDataAbnrml uses it as the index at which a missing state
     * type becomes zero.
     */
    private int abnrmlsBrandCategorySize;
    private int abnrmlsBrandSize;
    private int climbCategorySize;
    private int climbSize;

    /**
     * Page containers and underlines. The ScrollView holds the statistics page and ll_tire holds
     * the tire-status page; onClick keeps exactly one of them visible and underlines its tab.
     */
    private ScrollView sv_item_static;
    private View ll_item_static;
    private View ll_tire_status;
    private View v_item_static_line;
    private View v_tire_status_line;
    private View ll_tire;

    /**
     * Tab buttons of the tire-status page. setTireTab gives the chosen one the blue background and
     * white text, and the rest the gray outline.
     */
    private TextView tv_mileage_wear;
    private TextView tv_thread_detail;
    private TextView tv_tire_abnormal_static;
    private TextView tv_tire_surface_abnormal_static;
    private TextView tv_tire_replace_record;

    /**
     * Cached table rows, one list per tab. An empty list means the tab's data has not arrived or
     * came back with no rows, and in both cases setTireTab requests it again.
     */
    private List<CarShaft> carShaftsMileageWear = new ArrayList<>();
    private List<CarShaft> carShaftsThreadDetail = new ArrayList<>();
    private List<CarShaft> carShaftsTireAbnormal = new ArrayList<>();
    private List<CarShaft> carShaftsTreadAbnormal = new ArrayList<>();
    private List<CarShaft> carShaftsTireReplace = new ArrayList<>();

    //里程磨耗：1 花纹深度：2 轮胎异常：3 胎面异常：4。换胎记录：5
    private int tireTab = 1;
    /**
     * Full responses kept beside the row lists so that a cached tab can reapply its headFlag. Each
     * handler sets its model before its row list, so a non-empty row list implies the matching
     * model is non-null.
     */
    public ThreadDetailModelSon threadDetailModelSon;
    public TireAbnormalStaticModelSon tireAbnormalStaticModelSon;
    public TreadAbnormalStaticModelSon treadAbnormalStaticModelSon;
    public TireReplaceRecordModelSon tireReplaceRecordModelSon;

    /**
     * Wheel-position order passed to every CarShaftUtils call. getVehicleModelRequest fills it
     * from the comma-separated wheelModel string or, if that string is empty, from a fixed list
     * chosen by headFlag. Until that response arrives the list is empty.
     */
    ArrayList<String> wheelModels = new ArrayList<>();


    /**
     * 默认的线的条数
     */
    private int numberOfLines = 1;
    /**
     * 默认最多只有四条条线
     */
    private int maxNumberOfLines = 4;
    /**
     * 默认点的个数
     */
    private int numberOfPoints = 5;

    /**
     * One row per possible line and one column per fuel point. generateFuelValues writes the same
     * series into every row, and generateDataFuel draws only the first numberOfLines rows.
     */
    float[][] randomNumbersTab;

    /**
     * None of these line options is reassigned. The single fuel line is therefore straight,
     * unfilled, shown without point markers or labels, over axes that always carry names.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLines = true;
    private boolean hasPoints = false;
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean isFilled = false;
    private boolean hasLabels = false;
    private boolean isCubic = false;
    private boolean pointsHaveDifferentColor;

    /**
     * Fuel line data, replaced each time generateDataFuel runs.
     */
    private LineChartData data;

    /**
     * Runs the screen setup. setContentView must come first because every findViewById below reads
     * the inflated layout. The three requests at the end run in parallel, and their replies may
     * arrive in any order. setListener runs last, once every clickable view has been found.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_item_detail);

        intent = getIntent();
        vehicleId = intent.getStringExtra("vehicleId");
        projectId = intent.getStringExtra("projectId");


        tv_item_number = (TextView) findViewById(R.id.tv_item_number);
        line_fuel_per_hundred = (LineChartView) findViewById(R.id.line_fuel_per_hundred);
        tv_measure_times = (TextView) findViewById(R.id.tv_measure_times);
        tv_test_tire_count = (TextView) findViewById(R.id.tv_test_tire_count);
        tv_vehicle_type = (TextView) findViewById(R.id.tv_vehicle_type);
        tv_vehicle_number = (TextView) findViewById(R.id.tv_vehicle_number);
        tv_vehicle_brand = (TextView) findViewById(R.id.tv_vehicle_brand);
        tv_vehicle_config = (TextView) findViewById(R.id.tv_vehicle_config);

        tv_test_update = (TextView) findViewById(R.id.tv_test_update);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);

        ll_first_tire = findViewById(R.id.ll_first_tire);
        ll_second_tire = findViewById(R.id.ll_second_tire);
        ll_third_tire = findViewById(R.id.ll_third_tire);
        ll_forth_tire = findViewById(R.id.ll_forth_tire);

        tv_first_brand_name = (TextView) findViewById(R.id.tv_first_brand_name);
        tv_first_brand_count = (TextView) findViewById(R.id.tv_first_brand_count);
        tv_first_mohaobi = (TextView) findViewById(R.id.tv_first_mohaobi);
        tv_first_cpk = (TextView) findViewById(R.id.tv_first_cpk);

        tv_second_brand_name = (TextView) findViewById(R.id.tv_second_brand_name);
        tv_second_brand_count = (TextView) findViewById(R.id.tv_second_brand_count);
        tv_second_mohaobi = (TextView) findViewById(R.id.tv_second_mohaobi);
        tv_second_cpk = (TextView) findViewById(R.id.tv_second_cpk);

        tv_third_brand_name = (TextView) findViewById(R.id.tv_third_brand_name);
        tv_third_brand_count = (TextView) findViewById(R.id.tv_third_brand_count);
        tv_third_mohaobi = (TextView) findViewById(R.id.tv_third_mohaobi);
        tv_third_cpk = (TextView) findViewById(R.id.tv_third_cpk);

        tv_forth_brand_name = (TextView) findViewById(R.id.tv_forth_brand_name);
        tv_forth_brand_count = (TextView) findViewById(R.id.tv_forth_brand_count);
        tv_forth_mohaobi = (TextView) findViewById(R.id.tv_forth_mohaobi);
        tv_forth_cpk = (TextView) findViewById(R.id.tv_forth_cpk);

        cpb_first = (CirclePgBar) findViewById(R.id.cpb_first);
        tv_first_used = (TextView) findViewById(R.id.tv_first_used);
        tv_first_expected_mileage = (TextView) findViewById(R.id.tv_first_expected_mileage);
        tv_first_min_last_thread = (TextView) findViewById(R.id.tv_first_min_last_thread);

        cpb_second = (CirclePgBar) findViewById(R.id.cpb_second);
        tv_second_used = (TextView) findViewById(R.id.tv_second_used);
        tv_second_expected_mileage = (TextView) findViewById(R.id.tv_second_expected_mileage);
        tv_second_min_last_thread = (TextView) findViewById(R.id.tv_second_min_last_thread);

        cpb_third = (CirclePgBar) findViewById(R.id.cpb_third);
        tv_third_used = (TextView) findViewById(R.id.tv_third_used);
        tv_third_expected_mileage = (TextView) findViewById(R.id.tv_third_expected_mileage);
        tv_third_min_last_thread = (TextView) findViewById(R.id.tv_third_min_last_thread);

        cpb_forth = (CirclePgBar) findViewById(R.id.cpb_forth);
        tv_forth_used = (TextView) findViewById(R.id.tv_forth_used);
        tv_forth_expected_mileage = (TextView) findViewById(R.id.tv_forth_expected_mileage);
        tv_forth_min_last_thread = (TextView) findViewById(R.id.tv_forth_min_last_thread);

        ll_first_mileage_mohao = findViewById(R.id.ll_first_mileage_mohao);
        ll_second_mileage_mohao = findViewById(R.id.ll_second_mileage_mohao);
        ll_third_mileage_mohao = findViewById(R.id.ll_third_mileage_mohao);
        ll_forth_mileage_mohao = findViewById(R.id.ll_forth_mileage_mohao);

        ll_first_base_info = findViewById(R.id.ll_first_base_info);
        tv_first_brand = (TextView) findViewById(R.id.tv_first_brand);
        tv_first_wheel_specification = (TextView) findViewById(R.id.tv_first_wheel_specification);
        tv_first_thread = (TextView) findViewById(R.id.tv_first_thread);
        tv_first_init_thread = (TextView) findViewById(R.id.tv_first_init_thread);

        ll_second_base_info = findViewById(R.id.ll_second_base_info);
        tv_second_brand = (TextView) findViewById(R.id.tv_second_brand);
        tv_second_wheel_specification = (TextView) findViewById(R.id.tv_second_wheel_specification);
        tv_second_thread = (TextView) findViewById(R.id.tv_second_thread);
        tv_second_init_thread = (TextView) findViewById(R.id.tv_second_init_thread);

        ll_third_base_info = findViewById(R.id.ll_third_base_info);
        tv_third_brand = (TextView) findViewById(R.id.tv_third_brand);
        tv_third_wheel_specification = (TextView) findViewById(R.id.tv_third_wheel_specification);
        tv_third_thread = (TextView) findViewById(R.id.tv_third_thread);
        tv_third_init_thread = (TextView) findViewById(R.id.tv_third_init_thread);

        ll_forth_base_info = findViewById(R.id.ll_forth_base_info);
        tv_forth_brand = (TextView) findViewById(R.id.tv_forth_brand);
        tv_forth_wheel_specification = (TextView) findViewById(R.id.tv_forth_wheel_specification);
        tv_forth_thread = (TextView) findViewById(R.id.tv_forth_thread);
        tv_forth_init_thread = (TextView) findViewById(R.id.tv_forth_init_thread);

        chart_tread_exception = (ColumnChartView) findViewById(R.id.chart_tread_exception);
        chart_climb = (ColumnChartView) findViewById(R.id.chart_climb);
        first_alarm_pie_chart = (PieChartView) findViewById(R.id.first_alarm_pie_chart);
        second_alarm_pie_chart = (PieChartView) findViewById(R.id.second_alarm_pie_chart);
        third_alarm_pie_chart = (PieChartView) findViewById(R.id.third_alarm_pie_chart);
        forth_alarm_pie_chart = (PieChartView) findViewById(R.id.forth_alarm_pie_chart);

        tv_first_price = (TextView) findViewById(R.id.tv_first_price);
        tv_second_price = (TextView) findViewById(R.id.tv_second_price);
        tv_third_price = (TextView) findViewById(R.id.tv_third_price);
        tv_forth_price = (TextView) findViewById(R.id.tv_forth_price);

        speed_chart = (ColumnChartView) findViewById(R.id.speed_chart);
        altitude_chart = (ColumnChartView) findViewById(R.id.altitude_chart);
        load_chart = (ColumnChartView) findViewById(R.id.load_chart);

        chart_road = (PieChartView) findViewById(R.id.chart_road);

        lv_tire_wear_data = (ListView) findViewById(R.id.lv_tire_wear_data);

        // All five adapters exist before any request is sent, so any response or tab tap can use
        // them. The wear adapter is attached first because tireTab starts at 1.
        tireWearDataAdapter = new TireWearDataAdapter(this);
        threadDetailAdapter = new ThreadDetailAdapter(this);
        tireAbnormalAdapter = new TireAbnormalAdapter(this);
        treadAbnormalAdapter = new TreadAbnormalAdapter(this);
        tireReplaceAdapter = new TireReplaceAdapter(this);
        lv_tire_wear_data.setAdapter(tireWearDataAdapter);


        sv_item_static = (ScrollView) findViewById(R.id.sv_item_static);
        ll_item_static = findViewById(R.id.ll_item_static);
        ll_tire_status = findViewById(R.id.ll_tire_status);
        v_item_static_line = findViewById(R.id.v_item_static_line);
        v_tire_status_line = findViewById(R.id.v_tire_status_line);
        ll_tire = findViewById(R.id.ll_tire);

        tv_mileage_wear = (TextView) findViewById(R.id.tv_mileage_wear);
        tv_thread_detail = (TextView) findViewById(R.id.tv_thread_detail);
        tv_tire_abnormal_static = (TextView) findViewById(R.id.tv_tire_abnormal_static);
        tv_tire_surface_abnormal_static = (TextView) findViewById(R.id.tv_tire_surface_abnormal_static);
        tv_tire_replace_record = (TextView) findViewById(R.id.tv_tire_replace_record);

        // The vehicle-model response fills wheelModels and then sends requestWear itself, so the
        // wear rows are built with the wheel order already in place. The tire response likewise
        // chains requestStatic.
        getVehicleModelRequest(vehicleId);
        requestBaseInfo(projectId);
        requestTire(projectId);

        setListener();
    }

    /**
     * The activity is the listener for all seven views; onClick dispatches on the view id.
     */
    private void setListener() {
        ll_item_static.setOnClickListener(this);
        ll_tire_status.setOnClickListener(this);
        tv_mileage_wear.setOnClickListener(this);
        tv_thread_detail.setOnClickListener(this);
        tv_tire_abnormal_static.setOnClickListener(this);
        tv_tire_surface_abnormal_static.setOnClickListener(this);
        tv_tire_replace_record.setOnClickListener(this);
    }

    /**
     * Left empty: data is loaded only from initView and when a tab is chosen.
     */
    @Override
    public void refreshData() {

    }

    /**
     * Handles two page switches and five tab switches. Opening the tire-status page always resets
     * to tab 1, so the mileage-wear table is shown, or requested, each time that page is opened.
     * Each tab case stores tireTab before calling setTireTab, because response handlers compare
     * against the stored value.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_item_static:
                v_item_static_line.setVisibility(View.VISIBLE);
                v_tire_status_line.setVisibility(View.INVISIBLE);
                sv_item_static.setVisibility(View.VISIBLE);
                ll_tire.setVisibility(View.GONE);
                break;
            case R.id.ll_tire_status:
                v_item_static_line.setVisibility(View.INVISIBLE);
                v_tire_status_line.setVisibility(View.VISIBLE);
                sv_item_static.setVisibility(View.GONE);
                ll_tire.setVisibility(View.VISIBLE);
                tireTab = 1;
                setTireTab(tireTab);
                break;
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
        }
    }

    /**
     * Highlights the chosen tab and shows its table. If the tab's row list is already filled, its
     * adapter is reattached and refilled from the cache. Otherwise the tab's request is sent, and
     * its handler attaches the adapter only if tireTab still equals this tab when the reply
     * arrives. A reply for a tab the user has left is kept without replacing the visible table. A
     * tap while the list is still empty sends another request. Any tab value other than 1 to 5
     * changes nothing.
     */
    private void setTireTab(int tab) {
        //1 里程磨耗  2 花纹深度 3 轮胎异常 4胎面异常 5换胎记录
        switch (tab){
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
                // A request is sent here only when the wear list is still empty, either because
                // the reply chained from getVehicleModelRequest has not come back or because it
                // held no rows.
                if ( carShaftsMileageWear.size() > 0){
                    lv_tire_wear_data.setAdapter(tireWearDataAdapter);
                    tireWearDataAdapter.setHeadFlag(itemWearInfo.headFlag);
                    tireWearDataAdapter.setData(carShaftsMileageWear,itemWearInfo);
                }else {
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

                // Same cache-or-request step for tab 2. threadDetailModelSon is non-null whenever
                // the list is non-empty, because its handler sets the model first.
                if ( carShaftsThreadDetail.size() > 0){
                    lv_tire_wear_data.setAdapter(threadDetailAdapter);
                    threadDetailAdapter.setHeadFlag(threadDetailModelSon.headFlag);
                    threadDetailAdapter.setData(carShaftsThreadDetail,threadDetailModelSon);
                }else {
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

                // Same cache-or-request step for tab 3, using the abnormal-tire model for
                // headFlag.
                if ( carShaftsTireAbnormal.size() > 0){
                    lv_tire_wear_data.setAdapter(tireAbnormalAdapter);
                    tireAbnormalAdapter.setHeadFlag(tireAbnormalStaticModelSon.headFlag);
                    tireAbnormalAdapter.setData(carShaftsTireAbnormal,tireAbnormalStaticModelSon);
                }else {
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

                // Same cache-or-request step for tab 4, using the tread-abnormality model.
                if ( carShaftsTreadAbnormal.size() > 0){
                    lv_tire_wear_data.setAdapter(treadAbnormalAdapter);
                    treadAbnormalAdapter.setHeadFlag(treadAbnormalStaticModelSon.headFlag);
                    treadAbnormalAdapter.setData(carShaftsTreadAbnormal,treadAbnormalStaticModelSon);
                }else {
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
                // Same cache-or-request step for tab 5, using the replacement-record model.
                if ( carShaftsTireReplace.size() > 0){
                    lv_tire_wear_data.setAdapter(tireReplaceAdapter);
                    tireReplaceAdapter.setHeadFlag(tireReplaceRecordModelSon.headFlag);
                    tireReplaceAdapter.setData(carShaftsTireReplace,tireReplaceRecordModelSon);
                }else {
                    requestTireReplace();
                }

                break;
            default:break;
        }

    }

    /**
     * Sets the top-bar title through the inherited top_tv_mid view.
     */
    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.item_detail);
    }

    /**
     * Fetches the project summary and writes it straight into the summary labels. Only a status of
     * 200 with a non-null result updates views. Another status goes to Global.messageTip, a null
     * body is ignored, and a transport failure goes to MyHttpExceptHandler and to the log. Only
     * the two dates are reformatted, through StringUtil.formattingDate; the other fields are shown
     * as received.
     */
    public void requestBaseInfo(String projectId) {

        ItemDetailBaseInfoParam itemDetailBaseInfoParam = new ItemDetailBaseInfoParam(projectId);
        MyApplication.liteHttp.executeAsync(itemDetailBaseInfoParam.setHttpListener(
                new HttpListener<ItemDetailBaseInfoModel>() {
                    @Override
                    public void onSuccess(ItemDetailBaseInfoModel paramT, Response<ItemDetailBaseInfoModel> response) {
                        if ((paramT != null) && (paramT.status == 200)) {
                            ItemDetailBaseInfo itemDetailBaseInfo = paramT.result;
                            if (itemDetailBaseInfo == null) return;
                            tv_item_number.setText(itemDetailBaseInfo.projectName);
                            tv_measure_times.setText(itemDetailBaseInfo.totalMeasureCount);
                            tv_test_tire_count.setText(itemDetailBaseInfo.wheelCount);
                            tv_vehicle_type.setText(itemDetailBaseInfo.vehicleType);
                            tv_vehicle_number.setText(itemDetailBaseInfo.lpn);
                            tv_vehicle_brand.setText(itemDetailBaseInfo.vehicleBrand);
                            tv_vehicle_config.setText(itemDetailBaseInfo.vehicleModelName);

                            tv_test_update.setText(StringUtil.formattingDate(itemDetailBaseInfo.lastMeasureTime));
                            tv_create_time.setText(StringUtil.formattingDate(itemDetailBaseInfo.createdTime));
                        } else if (paramT != null) {
                            Global.messageTip(ItemDetailActivity.this, paramT.status, Global.message500Type);
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, Response<ItemDetailBaseInfoModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(ItemDetailActivity.this).handleException(e);

                        Log.e("onFailure", e.getMessage());

                    }

                }

        ));
    }

    /**
     * Fetches the per-tire summaries. On success the list replaces itemDetailTires and fills three
     * panel groups. Only after that is requestStatic sent, because its handler matches tread
     * records to these tires by groupIndex. A null list ends the chain there, so none of the
     * statistics charts is drawn.
     */
    public void requestTire(String projectId) {

        ItemDetailTireParam itemDetailTireParam = new ItemDetailTireParam(projectId);
        MyApplication.liteHttp.executeAsync(itemDetailTireParam.setHttpListener(
                new HttpListener<ItemDetailTireModel>() {
                    @Override
                    public void onSuccess(ItemDetailTireModel paramT,
                                          Response<ItemDetailTireModel> response) {
                        if ((paramT != null) && (paramT.status == 200)) {
                            itemDetailTires = paramT.result;
                            if(itemDetailTires == null) return;
                            // The three panel builders each read itemDetailTires by index under
                            // their own size switch. Their order does not matter, but all of them
                            // must run after the list is assigned.
                            initTire();
                            initMileageMohao();
                            initBaseInfo();
                            requestStatic();
                        } else if (paramT != null) {
                            Global.messageTip(ItemDetailActivity.this, paramT.status, Global.message500Type);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<ItemDetailTireModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(ItemDetailActivity.this).handleException(e);

                        Log.e("onFailure", e.getMessage());

                    }

                }

        ));
    }



    /**
     * Loads the statistics for the vehicle and project and draws every chart on the statistics
     * page. It must run after itemDetailTires is set. The handler first enriches and pads the
     * tread records, then fills up to four alarm pies, then draws the speed, altitude, road, fuel,
     * tread, load and climb charts.
     */
    public void requestStatic() {

        ItemDetailStaticParam itemDetailStaticParam = new ItemDetailStaticParam(vehicleId, projectId);
        MyApplication.liteHttp.executeAsync(itemDetailStaticParam.setHttpListener(
                new HttpListener<ItemDetailStaticModel>() {
                    @Override
                    public void onSuccess(ItemDetailStaticModel paramT,
                                          Response<ItemDetailStaticModel> response) {
                        if (null != paramT && paramT.status == 200) {
                            itemDetailStatic = paramT.result;
                            if (itemDetailStatic == null) return;
                            // The four collections replace the field defaults as a whole, so the
                            // chart builders below read exactly what the server returned.
                            treadAbnrmlMap = itemDetailStatic.treadAbnrmlMap;
                            climbMap = itemDetailStatic.climbMap;
                            oilConsume = itemDetailStatic.oilConsume;
                            alarmMap = itemDetailStatic.alarmMap;

                            abnrmlsBrandCategorySize = treadAbnrmlMap.size();
                            // For each tire, every tread record whose groupIndex is non-empty and
                            // equal to the tire's takes that tire's wheelBrand. The padding pass
                            // below sits inside the same tire loop, so it runs once per tire.
                            // After the first pass nothing is missing, so later passes add
                            // nothing; with no tires, padding never runs.
                            for (int i = 0; i < itemDetailTires.size(); i++) {
                                ItemDetailTire itemDetailTire = itemDetailTires.get(i);
                                for (Map.Entry<String, ArrayList<TreadAbnrml>> entry : treadAbnrmlMap.entrySet()) {
                                    String brandId = entry.getKey();
                                    ArrayList<TreadAbnrml> treadAbnrmls = entry.getValue();
                                    // Taken before padding, so it records the size as received.
                                    // The last brand the map iterates leaves its value here.
                                    abnrmlsBrandSize = treadAbnrmls.size();
                                    for (int j = 0; j < treadAbnrmls.size(); j++) {
                                        TreadAbnrml treadAbnrml = treadAbnrmls.get(j);
                                        if (!StringUtil.isEmpty(treadAbnrml.groupIndex) && treadAbnrml.groupIndex.equals(itemDetailTire.groupIndex)) {
                                            treadAbnrml.wheelBrand = itemDetailTire.wheelBrand;
                                        }
                                    }

                                    // 补齐缺少的异常类型 1~6
                                    for (int j = 1; j < 7; j++) {

                                        for (int ab = 0; ab < treadAbnrmls.size(); ab++) {
                                            if (treadAbnrmls.get(ab).stateType.equals("" + j)) {
                                                break;
                                            } else {
                                                if (ab == treadAbnrmls.size() - 1) {
                                                    treadAbnrmls.add(new TreadAbnrml("" + j, "" + 0));
                                                }
                                            }
                                        }


                                    }
                                }
                            }

                            Iterator<Map.Entry<String, ArrayList<Alarm>>> iter = alarmMap.entrySet().iterator();

                            initAlarmView();

                            // Counter selecting the pie slot. Entries are dealt to the four pie
                            // views in the map's iteration order, which for a HashMap is not
                            // sorted by brand id. A fifth or later entry matches no branch and is
                            // not drawn.
                            int WHEELKEYTEMI = 1;
                            while (iter.hasNext()) {
                                Map.Entry<String, ArrayList<Alarm>> entry = iter.next();
                                String brandId = entry.getKey();
                                ArrayList<Alarm> alarms = entry.getValue();

                                if (WHEELKEYTEMI == 1) {
                                    initAlarmPie(alarms, first_alarm_pie_chart);
                                } else if (WHEELKEYTEMI == 2) {
                                    initAlarmPie(alarms, second_alarm_pie_chart);
                                } else if (WHEELKEYTEMI == 3) {
                                    initAlarmPie(alarms, third_alarm_pie_chart);
                                } else if (WHEELKEYTEMI == 4) {
                                    initAlarmPie(alarms, forth_alarm_pie_chart);
                                }

                                WHEELKEYTEMI++;
                            }


                            // The speed and altitude charts are drawn only when their lists are
                            // non-empty; otherwise those views are given no data.
                            if (null != itemDetailStatic.driveSpeed && itemDetailStatic.driveSpeed.size() > 0) {
                                driveSpeed = itemDetailStatic.driveSpeed;
                                speedToggleLabels();
                            }

                            if (null != itemDetailStatic.alttude && itemDetailStatic.alttude.size() > 0) {
                                alttudes = itemDetailStatic.alttude;
                                altitudeToggleLabels();
                            }
                            // The load list is only stored here. loadToggleLabels below runs in
                            // every case, so without load data an empty five-column chart is drawn
                            // from the default list.
                            if (null != itemDetailStatic.load && itemDetailStatic.load.size() > 0) {
                                loads = itemDetailStatic.load;
                            }

                            // initRoad appends to valuesRoad, and this is the only place it is
                            // called, once per statistics response.
                            if (null != itemDetailStatic.road && itemDetailStatic.road.size() > 0) {
                                roads = itemDetailStatic.road;
                                initRoad();
                            }

                            // These four builders always run on success: fuel from oilConsume,
                            // tread from the padded map, load from loads, and slope from climbMap.
                            generateFuelValues();
                            generateDataAbnrml();
                            loadToggleLabels();
                            generateDataClimb();

                        } else if (paramT != null) {
                            Global.messageTip(ItemDetailActivity.this, paramT.status, Global.message500Type);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<ItemDetailStaticModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(ItemDetailActivity.this).handleException(e);

                        Log.e("onFailure", e.getMessage());

                    }

                }

        ));
    }

    /**
     * Fetches the mileage-wear table for the project and turns it into rows with
     * CarShaftUtils.getMileageWear, in wheelModels order. The rows are cached in
     * carShaftsMileageWear even while another tab is showing, so setTireTab can show them later
     * without a request.
     */
    public void requestWear() {

        ItemWearInfoParam itemWearInfoParam = new ItemWearInfoParam(null, projectId);
        MyApplication.liteHttp.executeAsync(itemWearInfoParam.setHttpListener(
                new HttpListener<ItemWearInfoModel>() {
                    @Override
                    public void onSuccess(ItemWearInfoModel paramT,
                                          Response<ItemWearInfoModel> response) {
                        if ((paramT != null) && (paramT.status == 200)) {

                            itemWearInfo = paramT.result;
                            if (itemWearInfo == null) return;

                            carShaftsMileageWear = CarShaftUtils.getMileageWear(itemWearInfo, wheelModels);
                            // All five tabs share one ListView, so the wear rows are installed
                            // only while tab 1 is highlighted. Otherwise they stay cached for
                            // setTireTab.
                            if (tireTab == 1) {
                                lv_tire_wear_data.setAdapter(tireWearDataAdapter);
                                tireWearDataAdapter.setHeadFlag(itemWearInfo.headFlag);
                                tireWearDataAdapter.setData(carShaftsMileageWear,itemWearInfo);
                            }

                        } else if (paramT != null) {
                            // A non-200 status is shown through Global.messageTip. A null body
                            // changes nothing, so the list stays empty and the next selection of
                            // tab 1 requests again.
                            Global.messageTip(ItemDetailActivity.this, paramT.status, Global.message500Type);
                        }
                    }

                    // Failures here are only logged; unlike the base-info, tire and statistics
                    // requests, no handler shows an error. The row list stays empty, so choosing
                    // the tab again retries.
                    @Override
                    public void onFailure(HttpException e, Response<ItemWearInfoModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());

                    }

                }

        ));
    }

    /**
     * Same flow as requestWear, for tab 2. Rows come from CarShaftUtils.getThreadDetail, the model
     * is kept for its headFlag, and threadDetailAdapter is installed only while tireTab is 2.
     */
    public void requestThreadDetail() {

        ThreadDetailParam threadDetailParam = new ThreadDetailParam(null, projectId);
        MyApplication.liteHttp.executeAsync(threadDetailParam.setHttpListener(
                new HttpListener<ThreadDetailModel>() {
                    @Override
                    public void onSuccess(ThreadDetailModel paramT,
                                          Response<ThreadDetailModel> response) {
                        if ((paramT != null) && (paramT.status == 200)) {

                            threadDetailModelSon = paramT.result;
                            if (threadDetailModelSon == null) return;

                            carShaftsThreadDetail = CarShaftUtils.getThreadDetail(threadDetailModelSon, wheelModels);
                            if (tireTab == 2) {
                                lv_tire_wear_data.setAdapter(threadDetailAdapter);
                                threadDetailAdapter.setHeadFlag(threadDetailModelSon.headFlag);
                                threadDetailAdapter.setData(carShaftsThreadDetail,threadDetailModelSon);
                            }

                        } else if (paramT != null) {
                            Global.messageTip(ItemDetailActivity.this, paramT.status, Global.message500Type);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<ThreadDetailModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());

                    }

                }

        ));
    }


    /**
     * Same flow as requestWear, for tab 3. Rows come from CarShaftUtils.getTireAbnormal and are
     * shown only while tireTab is 3.
     */
    public void requestTireAbnormal() {

        TireAbnormalStaticParam tireAbnormalStaticParam = new TireAbnormalStaticParam(null, projectId);
        MyApplication.liteHttp.executeAsync(tireAbnormalStaticParam.setHttpListener(
                new HttpListener<TireAbnormalStaticModel>() {
                    @Override
                    public void onSuccess(TireAbnormalStaticModel paramT,
                                          Response<TireAbnormalStaticModel> response) {
                        if ((paramT != null) && (paramT.status == 200)) {

                            tireAbnormalStaticModelSon = paramT.result;
                            if (tireAbnormalStaticModelSon == null) return;

                            carShaftsTireAbnormal = CarShaftUtils.getTireAbnormal(tireAbnormalStaticModelSon, wheelModels);
                            if (tireTab == 3) {
                                lv_tire_wear_data.setAdapter(tireAbnormalAdapter);
                                tireAbnormalAdapter.setHeadFlag(tireAbnormalStaticModelSon.headFlag);
                                tireAbnormalAdapter.setData(carShaftsTireAbnormal, tireAbnormalStaticModelSon);
                            }

                        } else if (paramT != null) {
                            Global.messageTip(ItemDetailActivity.this, paramT.status, Global.message500Type);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<TireAbnormalStaticModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());

                    }

                }

        ));
    }


    /**
     * Same flow as requestWear, for tab 4. Rows come from CarShaftUtils.getTreadAbnormal and are
     * shown only while tireTab is 4.
     */
    public void requestTreadAbnormal() {

        TreadAbnormalStaticParam treadAbnormalStaticParam = new TreadAbnormalStaticParam(null, projectId);
        MyApplication.liteHttp.executeAsync(treadAbnormalStaticParam.setHttpListener(
                new HttpListener<TreadAbnormalStaticModel>() {
                    @Override
                    public void onSuccess(TreadAbnormalStaticModel paramT,
                                          Response<TreadAbnormalStaticModel> response) {
                        if ((paramT != null) && (paramT.status == 200)) {

                            treadAbnormalStaticModelSon = paramT.result;
                            if (treadAbnormalStaticModelSon == null) return;

                            carShaftsTreadAbnormal = CarShaftUtils.getTreadAbnormal(treadAbnormalStaticModelSon, wheelModels);
                            if (tireTab == 4) {
                                lv_tire_wear_data.setAdapter(treadAbnormalAdapter);
                                treadAbnormalAdapter.setHeadFlag(treadAbnormalStaticModelSon.headFlag);
                                treadAbnormalAdapter.setData(carShaftsTreadAbnormal, treadAbnormalStaticModelSon);
                            }

                        } else if (paramT != null) {
                            Global.messageTip(ItemDetailActivity.this, paramT.status, Global.message500Type);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<TreadAbnormalStaticModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());

                    }

                }

        ));
    }

    /**
     * Same flow as requestWear, for tab 5. Rows come from CarShaftUtils.getTireReplace and are
     * shown only while tireTab is 5.
     */
    public void requestTireReplace() {

        TireReplaceRecordParam tireReplaceRecordParam = new TireReplaceRecordParam(null, projectId);
        MyApplication.liteHttp.executeAsync(tireReplaceRecordParam.setHttpListener(
                new HttpListener<TireReplaceRecordModel>() {
                    @Override
                    public void onSuccess(TireReplaceRecordModel paramT,
                                          Response<TireReplaceRecordModel> response) {
                        if ((paramT != null) && (paramT.status == 200)) {

                            tireReplaceRecordModelSon = paramT.result;
                            if (tireReplaceRecordModelSon == null) return;

                            carShaftsTireReplace = CarShaftUtils.getTireReplace(tireReplaceRecordModelSon, wheelModels);
                            if (tireTab == 5) {
                                lv_tire_wear_data.setAdapter(tireReplaceAdapter);
                                tireReplaceAdapter.setHeadFlag(tireReplaceRecordModelSon.headFlag);
                                tireReplaceAdapter.setData(carShaftsTireReplace, tireReplaceRecordModelSon);
                            }

                        } else if (paramT != null) {
                            Global.messageTip(ItemDetailActivity.this, paramT.status, Global.message500Type);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<TireReplaceRecordModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());

                    }

                }

        ));
    }

    /**
     * Shows one pie view per alarm brand, up to four, filling the slots from the first. For a map
     * with 0 entries or more than 4, the default branch leaves every pie's visibility unchanged,
     * which on first load is whatever the layout declares.
     */
    private void initAlarmView() {
        switch (alarmMap.size()) {
            case 1:
                first_alarm_pie_chart.setVisibility(View.VISIBLE);
                second_alarm_pie_chart.setVisibility(View.GONE);
                third_alarm_pie_chart.setVisibility(View.GONE);
                forth_alarm_pie_chart.setVisibility(View.GONE);
                break;
            case 2:
                first_alarm_pie_chart.setVisibility(View.VISIBLE);
                second_alarm_pie_chart.setVisibility(View.VISIBLE);
                third_alarm_pie_chart.setVisibility(View.GONE);
                forth_alarm_pie_chart.setVisibility(View.GONE);
                break;
            case 3:
                first_alarm_pie_chart.setVisibility(View.VISIBLE);
                second_alarm_pie_chart.setVisibility(View.VISIBLE);
                third_alarm_pie_chart.setVisibility(View.VISIBLE);
                forth_alarm_pie_chart.setVisibility(View.GONE);
                break;
            case 4:
                first_alarm_pie_chart.setVisibility(View.VISIBLE);
                second_alarm_pie_chart.setVisibility(View.VISIBLE);
                third_alarm_pie_chart.setVisibility(View.VISIBLE);
                forth_alarm_pie_chart.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the first n base-info panels for n from 1 to 4 tires and fills them by index. Each
     * case calls only the fillers for indexes below the list size, so every get() is in range. For
     * 0 or more than 4 tires nothing is shown or filled.
     */
    private void initBaseInfo() {
        if (itemDetailTires == null) return;
        switch (itemDetailTires.size()) {
            case 1:
                ll_first_base_info.setVisibility(View.VISIBLE);
                ll_second_base_info.setVisibility(View.GONE);
                ll_third_base_info.setVisibility(View.GONE);
                ll_forth_base_info.setVisibility(View.GONE);
                initFirstBaseInfo();
                break;
            case 2:
                ll_first_base_info.setVisibility(View.VISIBLE);
                ll_second_base_info.setVisibility(View.VISIBLE);
                ll_third_base_info.setVisibility(View.GONE);
                ll_forth_base_info.setVisibility(View.GONE);
                initFirstBaseInfo();
                initSecondBaseInfo();
                break;
            case 3:
                ll_first_base_info.setVisibility(View.VISIBLE);
                ll_second_base_info.setVisibility(View.VISIBLE);
                ll_third_base_info.setVisibility(View.VISIBLE);
                ll_forth_base_info.setVisibility(View.GONE);
                initFirstBaseInfo();
                initSecondBaseInfo();
                initThirdBaseInfo();
                break;
            case 4:
                ll_first_base_info.setVisibility(View.VISIBLE);
                ll_second_base_info.setVisibility(View.VISIBLE);
                ll_third_base_info.setVisibility(View.VISIBLE);
                ll_forth_base_info.setVisibility(View.VISIBLE);
                initFirstBaseInfo();
                initSecondBaseInfo();
                initThirdBaseInfo();
                initforthBaseInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Writes tire 0's brand, specification, wheelModel, initial pattern depth and price. In
     * Chinese the raw depth and price get the mm and yuan strings. Otherwise UnitUtil converts the
     * depth and supplies its unit, while the price value is shown unconverted next to UnitUtil's
     * currency unit. An empty value clears the label.
     */
    private void initFirstBaseInfo() {
        ItemDetailTire itemDetailTire = itemDetailTires.get(0);

        tv_first_brand.setText(itemDetailTire.wheelBrand);
        tv_first_wheel_specification.setText(itemDetailTire.wheelSpecification);
        tv_first_thread.setText(itemDetailTire.wheelModel);
        if (StringUtil.isEmpty(itemDetailTire.avgOrgnlPatternDepth))
            tv_first_init_thread.setText("");
        else {
            if (MyApplication.isChinese) {
                tv_first_init_thread.setText(itemDetailTire.avgOrgnlPatternDepth + getString(R.string.mm));
            } else {
                tv_first_init_thread.setText(UnitUtil.getPatternDepthValue(itemDetailTire.avgOrgnlPatternDepth, this) + UnitUtil.getPatternDepthUnit(this));
            }
        }

        if (StringUtil.isEmpty(itemDetailTire.avgPrice))
            tv_first_price.setText("");
        else {
            if (MyApplication.isChinese) {
                tv_first_price.setText(itemDetailTire.avgPrice + getString(R.string.yuan));
            } else {
                tv_first_price.setText(itemDetailTire.avgPrice + UnitUtil.getCurrencyUnit(this));
            }
        }
    }

    /**
     * Same as initFirstBaseInfo, for tire index 1 and the second panel.
     */
    private void initSecondBaseInfo() {
        ItemDetailTire itemDetailTire = itemDetailTires.get(1);

        tv_second_brand.setText(itemDetailTire.wheelBrand);
        tv_second_wheel_specification.setText(itemDetailTire.wheelSpecification);
        tv_second_thread.setText(itemDetailTire.wheelModel);
        if (StringUtil.isEmpty(itemDetailTire.avgOrgnlPatternDepth))
            tv_second_init_thread.setText("");
        else {
            if (MyApplication.isChinese) {
                tv_second_init_thread.setText(itemDetailTire.avgOrgnlPatternDepth + getString(R.string.mm));
            } else {
                tv_second_init_thread.setText(UnitUtil.getPatternDepthValue(itemDetailTire.avgOrgnlPatternDepth, this) + UnitUtil.getPatternDepthUnit(this));
            }
        }

        if (StringUtil.isEmpty(itemDetailTire.avgPrice))
            tv_second_price.setText("");
        else {
            if (MyApplication.isChinese) {
                tv_second_price.setText(itemDetailTire.avgPrice + getString(R.string.yuan));
            } else {
                tv_second_price.setText(itemDetailTire.avgPrice + UnitUtil.getCurrencyUnit(this));
            }
        }

    }

    /**
     * Same as initFirstBaseInfo, for tire index 2 and the third panel.
     */
    private void initThirdBaseInfo() {
        ItemDetailTire itemDetailTire = itemDetailTires.get(2);

        tv_third_brand.setText(itemDetailTire.wheelBrand);
        tv_third_wheel_specification.setText(itemDetailTire.wheelSpecification);
        tv_third_thread.setText(itemDetailTire.wheelModel);
        if (StringUtil.isEmpty(itemDetailTire.avgOrgnlPatternDepth))
            tv_third_init_thread.setText("");
        else {
            if (MyApplication.isChinese) {
                tv_third_init_thread.setText(itemDetailTire.avgOrgnlPatternDepth + getString(R.string.mm));
            } else {
                tv_third_init_thread.setText(UnitUtil.getPatternDepthValue(itemDetailTire.avgOrgnlPatternDepth, this) + UnitUtil.getPatternDepthUnit(this));
            }
        }
        if (StringUtil.isEmpty(itemDetailTire.avgPrice))
            tv_third_price.setText("");
        else {
            if (MyApplication.isChinese) {
                tv_third_price.setText(itemDetailTire.avgPrice + getString(R.string.yuan));
            } else {
                tv_third_price.setText(itemDetailTire.avgPrice + UnitUtil.getCurrencyUnit(this));
            }
        }
    }

    /**
     * Same as initFirstBaseInfo, for tire index 3 and the forth panel.
     */
    private void initforthBaseInfo() {
        ItemDetailTire itemDetailTire = itemDetailTires.get(3);

        tv_forth_brand.setText(itemDetailTire.wheelBrand);
        tv_forth_wheel_specification.setText(itemDetailTire.wheelSpecification);
        tv_forth_thread.setText(itemDetailTire.wheelModel);
        if (StringUtil.isEmpty(itemDetailTire.avgOrgnlPatternDepth))
            tv_forth_init_thread.setText("");
        else {
            if (MyApplication.isChinese) {
                tv_forth_init_thread.setText(itemDetailTire.avgOrgnlPatternDepth + getString(R.string.mm));
            } else {
                tv_forth_init_thread.setText(UnitUtil.getPatternDepthValue(itemDetailTire.avgOrgnlPatternDepth, this) + UnitUtil.getPatternDepthUnit(this));
            }
        }
        if (StringUtil.isEmpty(itemDetailTire.avgPrice))
            tv_forth_price.setText("");
        else {
            if (MyApplication.isChinese) {
                tv_forth_price.setText(itemDetailTire.avgPrice + getString(R.string.yuan));
            } else {
                tv_forth_price.setText(itemDetailTire.avgPrice + UnitUtil.getCurrencyUnit(this));
            }
        }
    }

    /**
     * Shows the first n wear panels for n from 1 to 4 tires and fills each through its own method.
     * For 0 or more than 4 tires nothing changes.
     */
    private void initMileageMohao() {
        if (itemDetailTires == null) return;
        switch (itemDetailTires.size()) {
            case 1:
                ll_first_mileage_mohao.setVisibility(View.VISIBLE);
                ll_second_mileage_mohao.setVisibility(View.GONE);
                ll_third_mileage_mohao.setVisibility(View.GONE);
                ll_forth_mileage_mohao.setVisibility(View.GONE);

                initFirstMileageMohao();
                break;
            case 2:
                ll_first_mileage_mohao.setVisibility(View.VISIBLE);
                ll_second_mileage_mohao.setVisibility(View.VISIBLE);
                ll_third_mileage_mohao.setVisibility(View.GONE);
                ll_forth_mileage_mohao.setVisibility(View.GONE);

                initFirstMileageMohao();
                initSecondMileageMohao();
                break;
            case 3:
                ll_first_mileage_mohao.setVisibility(View.VISIBLE);
                ll_second_mileage_mohao.setVisibility(View.VISIBLE);
                ll_third_mileage_mohao.setVisibility(View.VISIBLE);
                ll_forth_mileage_mohao.setVisibility(View.GONE);

                initFirstMileageMohao();
                initSecondMileageMohao();
                initThirdMileageMohao();
                break;
            case 4:
                ll_first_mileage_mohao.setVisibility(View.VISIBLE);
                ll_second_mileage_mohao.setVisibility(View.VISIBLE);
                ll_third_mileage_mohao.setVisibility(View.VISIBLE);
                ll_forth_mileage_mohao.setVisibility(View.VISIBLE);

                initFirstMileageMohao();
                initSecondMileageMohao();
                initThirdMileageMohao();
                initForthMileageMohao();
                break;
            default:
                break;
        }
    }

    /**
     * Fourth-tire wear panel, with the same rounding as initFirstMileageMohao. When used mileage
     * or percentage is missing, the used label and the ring are left untouched. A missing minimum
     * depth shows '--' with the mm string in every language.
     */
    private void initForthMileageMohao() {
        ItemDetailTire itemDetailTire = itemDetailTires.get(3);

        if (!StringUtil.isEmpty(itemDetailTire.avgTotalRunMileage) && !StringUtil.isEmpty(itemDetailTire.avgMileageUsedPersent)) {
            // The rounded value is written back into the tire object, so anything that later reads
            // itemDetailTires sees the integer string.
            itemDetailTire.avgTotalRunMileage = "" + (new BigDecimal(Double.parseDouble(itemDetailTire.avgTotalRunMileage))).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
            int rate = (new BigDecimal(itemDetailTire.avgMileageUsedPersent).multiply(new BigDecimal(100 + ""))).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            cpb_forth.mTargetProgress = rate;

            if (MyApplication.isChinese) {
                tv_forth_used.setText(getString(R.string.used) + itemDetailTire.avgTotalRunMileage + getString(R.string.gongli2)
                        + "(" + rate + "%)");
            } else {
                tv_forth_used.setText(getString(R.string.used) + UnitUtil.getMileageValue(itemDetailTire.avgTotalRunMileage, this) + UnitUtil.getMileageUnit(this)
                        + "(" + rate + "%)");
            }

        }

        if (!StringUtil.isEmpty(itemDetailTire.avgCalulateMileage)) {
            itemDetailTire.avgCalulateMileage = "" + (new BigDecimal(Double.parseDouble(itemDetailTire.avgCalulateMileage))).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
            if (MyApplication.isChinese) {
                tv_forth_expected_mileage.setText(getString(R.string.expect_mileage2) + itemDetailTire.avgCalulateMileage + getString(R.string.gongli2));
            } else {
                tv_forth_expected_mileage.setText(getString(R.string.expect_mileage2) + UnitUtil.getMileageValue(itemDetailTire.avgCalulateMileage, this) + UnitUtil.getMileageUnit(this));
            }
        }


        if (!StringUtil.isEmpty(itemDetailTire.avgWheelPatternDepthMin)) {
            itemDetailTire.avgWheelPatternDepthMin = "" + (new BigDecimal(Double.parseDouble(itemDetailTire.avgWheelPatternDepthMin))).setScale(1, BigDecimal.ROUND_HALF_UP);
            if (MyApplication.isChinese) {
                tv_forth_min_last_thread.setText(getString(R.string.min_last_thread) + itemDetailTire.avgWheelPatternDepthMin + getString(R.string.mm));
            } else {
                tv_forth_min_last_thread.setText(getString(R.string.min_last_thread) + UnitUtil.getPatternDepthValue(itemDetailTire.avgWheelPatternDepthMin, this) + UnitUtil.getPatternDepthUnit(this));
            }
        } else {
            tv_forth_min_last_thread.setText(getString(R.string.min_last_thread) + "--" + getString(R.string.mm));
        }
    }

    /**
     * Third-tire wear panel, with the same rounding as initFirstMileageMohao. Missing used data
     * leaves the label and the ring untouched. A missing minimum depth shows '--' with mm in
     * Chinese and UnitUtil's depth unit otherwise.
     */
    private void initThirdMileageMohao() {
        ItemDetailTire itemDetailTire = itemDetailTires.get(2);

        if (!StringUtil.isEmpty(itemDetailTire.avgTotalRunMileage) && !StringUtil.isEmpty(itemDetailTire.avgMileageUsedPersent)) {
            itemDetailTire.avgTotalRunMileage = "" + (new BigDecimal(Double.parseDouble(itemDetailTire.avgTotalRunMileage))).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
            int rate = (new BigDecimal(itemDetailTire.avgMileageUsedPersent).multiply(new BigDecimal(100 + ""))).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            cpb_third.mTargetProgress = rate;

            if (MyApplication.isChinese) {
                tv_third_used.setText(getString(R.string.used) + itemDetailTire.avgTotalRunMileage + getString(R.string.gongli2)
                        + "(" + rate + "%)");
            } else {
                tv_third_used.setText(getString(R.string.used) + UnitUtil.getMileageValue(itemDetailTire.avgTotalRunMileage, this) + UnitUtil.getMileageUnit(this)
                        + "(" + rate + "%)");
            }
        }

        if (!StringUtil.isEmpty(itemDetailTire.avgCalulateMileage)) {
            itemDetailTire.avgCalulateMileage = "" + (new BigDecimal(Double.parseDouble(itemDetailTire.avgCalulateMileage))).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
            if (MyApplication.isChinese) {
                tv_third_expected_mileage.setText(getString(R.string.expect_mileage2) + itemDetailTire.avgCalulateMileage + getString(R.string.gongli2));
            } else {
                tv_third_expected_mileage.setText(getString(R.string.expect_mileage2) + UnitUtil.getMileageValue(itemDetailTire.avgCalulateMileage, this) + UnitUtil.getMileageUnit(this));
            }
        }


        if (!StringUtil.isEmpty(itemDetailTire.avgWheelPatternDepthMin)) {
            itemDetailTire.avgWheelPatternDepthMin = "" + (new BigDecimal(Double.parseDouble(itemDetailTire.avgWheelPatternDepthMin))).setScale(1, BigDecimal.ROUND_HALF_UP);
            if (MyApplication.isChinese) {
                tv_third_min_last_thread.setText(getString(R.string.min_last_thread) + itemDetailTire.avgWheelPatternDepthMin + getString(R.string.mm));
            } else {
                tv_third_min_last_thread.setText(getString(R.string.min_last_thread) + UnitUtil.getPatternDepthValue(itemDetailTire.avgWheelPatternDepthMin, this) + UnitUtil.getPatternDepthUnit(this));
            }
        } else {
            if (MyApplication.isChinese) {
                tv_third_min_last_thread.setText(getString(R.string.min_last_thread) + "--" + getString(R.string.mm));
            } else {
                tv_third_min_last_thread.setText(getString(R.string.min_last_thread) + "--" + UnitUtil.getPatternDepthUnit(this));
            }
        }
    }

    /**
     * Second-tire wear panel, following the same rules as initThirdMileageMohao, for tire index 1.
     */
    private void initSecondMileageMohao() {
        ItemDetailTire itemDetailTire = itemDetailTires.get(1);

        if (!StringUtil.isEmpty(itemDetailTire.avgTotalRunMileage) && !StringUtil.isEmpty(itemDetailTire.avgMileageUsedPersent)) {
            itemDetailTire.avgTotalRunMileage = "" + (new BigDecimal(Double.parseDouble(itemDetailTire.avgTotalRunMileage))).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
            int rate = (new BigDecimal(itemDetailTire.avgMileageUsedPersent).multiply(new BigDecimal(100 + ""))).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            cpb_second.mTargetProgress = rate;

            if (MyApplication.isChinese) {
                tv_second_used.setText(getString(R.string.used) + itemDetailTire.avgTotalRunMileage + getString(R.string.gongli2)
                        + "(" + rate + "%)");
            } else {
                tv_second_used.setText(getString(R.string.used) + UnitUtil.getMileageValue(itemDetailTire.avgTotalRunMileage, this) + UnitUtil.getMileageUnit(this)
                        + "(" + rate + "%)");
            }
        }

        if (!StringUtil.isEmpty(itemDetailTire.avgCalulateMileage)) {
            itemDetailTire.avgCalulateMileage = "" + (new BigDecimal(Double.parseDouble(itemDetailTire.avgCalulateMileage))).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
            if (MyApplication.isChinese) {
                tv_second_expected_mileage.setText(getString(R.string.expect_mileage2) + itemDetailTire.avgCalulateMileage + getString(R.string.gongli2));
            } else {
                tv_second_expected_mileage.setText(getString(R.string.expect_mileage2) + UnitUtil.getMileageValue(itemDetailTire.avgCalulateMileage, this) + UnitUtil.getMileageUnit(this));
            }
        }


        if (!StringUtil.isEmpty(itemDetailTire.avgWheelPatternDepthMin)) {
            itemDetailTire.avgWheelPatternDepthMin = "" + (new BigDecimal(Double.parseDouble(itemDetailTire.avgWheelPatternDepthMin))).setScale(1, BigDecimal.ROUND_HALF_UP);
            if (MyApplication.isChinese) {
                tv_second_min_last_thread.setText(getString(R.string.min_last_thread) + itemDetailTire.avgWheelPatternDepthMin + getString(R.string.mm));
            } else {
                tv_second_min_last_thread.setText(getString(R.string.min_last_thread) + UnitUtil.getPatternDepthValue(itemDetailTire.avgWheelPatternDepthMin, this) + UnitUtil.getPatternDepthUnit(this));
            }
        } else {
            if (MyApplication.isChinese) {
                tv_second_min_last_thread.setText(getString(R.string.min_last_thread) + "--" + getString(R.string.mm));
            } else {
                tv_second_min_last_thread.setText(getString(R.string.min_last_thread) + "--" + UnitUtil.getPatternDepthUnit(this));
            }
        }
    }

    /**
     * Fills tire 0's ring and its used, expected-mileage and minimum-depth texts. Used mileage is
     * shown only when both mileage and percentage are present. In Chinese the values are shown
     * with the kilometer and mm strings; otherwise UnitUtil converts them and supplies the units.
     */
    private void initFirstMileageMohao() {
        ItemDetailTire itemDetailTire = itemDetailTires.get(0);

        if (!StringUtil.isEmpty(itemDetailTire.avgTotalRunMileage) && !StringUtil.isEmpty(itemDetailTire.avgMileageUsedPersent)) {
            // Rounds half-up to one decimal, then truncates with intValue. Example: '1234.56'
            // gives 1234.6, then 1234.
            itemDetailTire.avgTotalRunMileage = "" + (new BigDecimal(Double.parseDouble(itemDetailTire.avgTotalRunMileage))).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
            // The used share is handled as a fraction: it is multiplied by 100 and rounded half-up
            // to a whole percent. Example: '0.456' gives 45.600, then 46, shown as '(46%)' and
            // used as the ring target.
            int rate = (new BigDecimal(itemDetailTire.avgMileageUsedPersent).multiply(new BigDecimal(100 + ""))).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            cpb_first.mTargetProgress = rate;

            if (MyApplication.isChinese) {
                tv_first_used.setText(getString(R.string.used) + itemDetailTire.avgTotalRunMileage + getString(R.string.gongli2)
                        + "(" + rate + "%)");
            } else {
                tv_first_used.setText(getString(R.string.used) + UnitUtil.getMileageValue(itemDetailTire.avgTotalRunMileage, this) + UnitUtil.getMileageUnit(this)
                        + "(" + rate + "%)");
            }
        } else {
            // Only this panel resets its used label to the bare prefix when data is missing; the
            // ring keeps its previous target.
            tv_first_used.setText(getString(R.string.used));
        }

        if (!StringUtil.isEmpty(itemDetailTire.avgCalulateMileage)) {
            // Same round-then-truncate step as the run mileage. This panel uses the
            // expect_mileage3 prefix, while the other three use expect_mileage2.
            itemDetailTire.avgCalulateMileage = "" + (new BigDecimal(Double.parseDouble(itemDetailTire.avgCalulateMileage))).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
            if (MyApplication.isChinese) {
                tv_first_expected_mileage.setText(getString(R.string.expect_mileage3) + itemDetailTire.avgCalulateMileage + getString(R.string.gongli2));
            } else {
                tv_first_expected_mileage.setText(getString(R.string.expect_mileage3) + UnitUtil.getMileageValue(itemDetailTire.avgCalulateMileage, this) + UnitUtil.getMileageUnit(this));
            }

        }


        if (!StringUtil.isEmpty(itemDetailTire.avgWheelPatternDepthMin)) {
            // Depth keeps one decimal as a string and is not converted to an int. Example: '8.25'
            // gives 8.3. The value goes through a double first, and '8.25' is exact as a double.
            itemDetailTire.avgWheelPatternDepthMin = "" + (new BigDecimal(Double.parseDouble(itemDetailTire.avgWheelPatternDepthMin))).setScale(1, BigDecimal.ROUND_HALF_UP);
            if (MyApplication.isChinese) {
                tv_first_min_last_thread.setText(getString(R.string.min_last_thread) + itemDetailTire.avgWheelPatternDepthMin + getString(R.string.mm));
            } else {
                tv_first_min_last_thread.setText(getString(R.string.min_last_thread) + UnitUtil.getPatternDepthValue(itemDetailTire.avgWheelPatternDepthMin, this) + UnitUtil.getPatternDepthUnit(this));
            }
        } else {
            // When no minimum depth is present, this panel shows '--' with UnitUtil's depth unit
            // in every language.
            tv_first_min_last_thread.setText(getString(R.string.min_last_thread) + "--" + UnitUtil.getPatternDepthUnit(this));
        }


    }

    /**
     * Shows the first n summary panels for n from 1 to 4 tires and fills them by index. The
     * four-tire case sets visibility in a different order, with the same result. For 0 or more
     * than 4 tires nothing changes.
     */
    private void initTire() {

        if (itemDetailTires == null) return;

        switch (itemDetailTires.size()) {
            case 1:
                ll_first_tire.setVisibility(View.VISIBLE);
                ll_second_tire.setVisibility(View.GONE);
                ll_third_tire.setVisibility(View.GONE);
                ll_forth_tire.setVisibility(View.GONE);

                initFirstTire();
                break;
            case 2:
                ll_first_tire.setVisibility(View.VISIBLE);
                ll_second_tire.setVisibility(View.VISIBLE);
                ll_third_tire.setVisibility(View.GONE);
                ll_forth_tire.setVisibility(View.GONE);
                initFirstTire();
                initSecondTire();
                break;
            case 3:
                ll_first_tire.setVisibility(View.VISIBLE);
                ll_second_tire.setVisibility(View.VISIBLE);
                ll_third_tire.setVisibility(View.VISIBLE);
                ll_forth_tire.setVisibility(View.GONE);

                initFirstTire();
                initSecondTire();
                initThirdTire();
                break;

            case 4:
                ll_first_tire.setVisibility(View.VISIBLE);
                ll_third_tire.setVisibility(View.VISIBLE);
                ll_second_tire.setVisibility(View.VISIBLE);
                ll_forth_tire.setVisibility(View.VISIBLE);

                initFirstTire();
                initSecondTire();
                initThirdTire();
                initForthTire();

                break;
            default:
                break;
        }
    }

    /**
     * Same as initFirstTire, for tire index 3.
     */
    private void initForthTire() {
        ItemDetailTire itemDetailTire = itemDetailTires.get(3);

        tv_forth_brand_name.setText(itemDetailTire.wheelBrand + ":");
        tv_forth_brand_count.setText(itemDetailTire.brandCount + getString(R.string.zhi));

        if (!StringUtil.isEmpty(itemDetailTire.avgMileageWearRate)) {
            int rate = new BigDecimal(itemDetailTire.avgMileageWearRate).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

            if (MyApplication.isChinese) {
                tv_forth_mohaobi.setText(rate + UnitUtil.getAbrasionUnit(this));
            } else {
                tv_forth_mohaobi.setText(UnitUtil.getAbrasionValue(rate+"",this) + UnitUtil.getAbrasionUnit(this));
            }
        } else {
            if (MyApplication.isChinese) {
                tv_forth_mohaobi.setText("--" + UnitUtil.getAbrasionUnit(this));
            } else {
                tv_forth_mohaobi.setText("");
            }
        }
        if (!StringUtil.isEmpty(itemDetailTire.avgCpk))
            tv_forth_cpk.setText(itemDetailTire.avgCpk + UnitUtil.getCPKUnit2(this));
        else
            tv_forth_cpk.setText("--" + UnitUtil.getCPKUnit2(this));
    }

    /**
     * Same as initFirstTire, for tire index 2.
     */
    private void initThirdTire() {
        ItemDetailTire itemDetailTire = itemDetailTires.get(2);

        tv_third_brand_name.setText(itemDetailTire.wheelBrand + ":");
        tv_third_brand_count.setText(itemDetailTire.brandCount + getString(R.string.zhi));

        if (!StringUtil.isEmpty(itemDetailTire.avgMileageWearRate)) {
            int rate = new BigDecimal(itemDetailTire.avgMileageWearRate).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            if (MyApplication.isChinese) {
                tv_third_mohaobi.setText(rate + UnitUtil.getAbrasionUnit(this));
            }else {
                tv_third_mohaobi.setText(UnitUtil.getAbrasionValue(rate+"",this)+UnitUtil.getAbrasionUnit(this));
            }
        } else {
            if (MyApplication.isChinese) {
                tv_third_mohaobi.setText("--" + UnitUtil.getAbrasionUnit(this));
            } else {
                tv_third_mohaobi.setText("");
            }

        }
        if (!StringUtil.isEmpty(itemDetailTire.avgCpk))
            tv_third_cpk.setText(itemDetailTire.avgCpk + UnitUtil.getCPKUnit2(this));
        else
            tv_third_cpk.setText("--" + UnitUtil.getCPKUnit2(this));
    }

    /**
     * Same as initFirstTire, for tire index 1.
     */
    private void initSecondTire() {
        ItemDetailTire itemDetailTire = itemDetailTires.get(1);
        tv_second_brand_name.setText(itemDetailTire.wheelBrand + ":");
        tv_second_brand_count.setText(itemDetailTire.brandCount + getString(R.string.zhi));

        if (!StringUtil.isEmpty(itemDetailTire.avgMileageWearRate)) {
            int rate = new BigDecimal(itemDetailTire.avgMileageWearRate).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            if (MyApplication.isChinese) {
                tv_second_mohaobi.setText(rate + UnitUtil.getAbrasionUnit(this));
            } else {
                tv_second_mohaobi.setText(UnitUtil.getAbrasionValue(rate + "",this)+UnitUtil.getAbrasionUnit(this));
            }
        } else {
            if (MyApplication.isChinese) {
                tv_second_mohaobi.setText("--" + UnitUtil.getAbrasionUnit(this));
            } else {
                tv_second_mohaobi.setText("");
            }
        }
        if (!StringUtil.isEmpty(itemDetailTire.avgCpk))
            tv_second_cpk.setText(itemDetailTire.avgCpk + UnitUtil.getCPKUnit2(this));
        else
            tv_second_cpk.setText("--" + UnitUtil.getCPKUnit2(this));
    }

    /**
     * Fills tire 0's brand name, brand count, wear rate and CPK. A missing wear rate shows '--'
     * plus the unit in Chinese and an empty label otherwise. avgCpk is shown as received, followed
     * by the CPK unit.
     */
    private void initFirstTire() {
        ItemDetailTire itemDetailTire = itemDetailTires.get(0);

        tv_first_brand_name.setText(itemDetailTire.wheelBrand + ":");
        tv_first_brand_count.setText(itemDetailTire.brandCount + getString(R.string.zhi));

        if (!StringUtil.isEmpty(itemDetailTire.avgMileageWearRate)) {
            // Rounds half-up to a whole number before display; for example, '123.5' gives 124.
            // Outside Chinese, that integer then goes through UnitUtil.getAbrasionValue.
            int rate = new BigDecimal(itemDetailTire.avgMileageWearRate).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

            if (MyApplication.isChinese) {
                tv_first_mohaobi.setText(rate + UnitUtil.getAbrasionUnit(this));
            } else {
                tv_first_mohaobi.setText(UnitUtil.getAbrasionValue(rate+"",this)+UnitUtil.getAbrasionUnit(this));
            }
        } else {
            if (MyApplication.isChinese) {
                tv_first_mohaobi.setText("--" + UnitUtil.getAbrasionUnit(this));
            } else {
                tv_first_mohaobi.setText("");
            }
        }
        // With CPK missing, this panel takes its unit from the cpk_unit2 string resource; the
        // other three use UnitUtil.getCPKUnit2.
        if (!StringUtil.isEmpty(itemDetailTire.avgCpk))
            tv_first_cpk.setText(itemDetailTire.avgCpk + UnitUtil.getCPKUnit2(this));
        else
            tv_first_cpk.setText("--" + getString(R.string.cpk_unit2));
    }


    /**
     * 胎面异常
     */

    private void generateDataAbnrml() {
        // Builds the tread-abnormality column chart: six X positions labelled abnrml_1 to
        // abnrml_6, each column holding one subcolumn per brand in treadAbnrmlMap. Subcolumns keep
        // the map's iteration order in every column, and each is colored by ChartUtils.pickColor
        // of the brand id parsed as an int. A brand contributes the runMileage of its first record
        // whose stateType is j+1. Since requestStatic padded non-empty lists to cover types 1 to
        // 6, a match normally supplies the value. The zero fallback fires only when the scan
        // reaches index numPointSize-1 without a match.
        int numPointSize = abnrmlsBrandSize;
        int i ;
        List<Column> columns = new ArrayList<>();
        List<AxisValue> chosenAxisValue = new ArrayList<AxisValue>();

        chosenAxisValue.add(new AxisValue(0).setLabel(getString(R.string.abnrml_1)));
        chosenAxisValue.add(new AxisValue(1).setLabel(getString(R.string.abnrml_2)));
        chosenAxisValue.add(new AxisValue(2).setLabel(getString(R.string.abnrml_3)));
        chosenAxisValue.add(new AxisValue(3).setLabel(getString(R.string.abnrml_4)));
        chosenAxisValue.add(new AxisValue(4).setLabel(getString(R.string.abnrml_5)));
        chosenAxisValue.add(new AxisValue(5).setLabel(getString(R.string.abnrml_6)));

        for (int j = 0; j < 6; ++j) {
            List<SubcolumnValue> values = new ArrayList<>();
            for (Map.Entry<String, ArrayList<TreadAbnrml>> entry : treadAbnrmlMap.entrySet()) {
                String brandId = entry.getKey();
                ArrayList<TreadAbnrml> treadAbnrmls = entry.getValue();
                for (i = 0; i < treadAbnrmls.size(); i++) {
                    TreadAbnrml treadAbnrml = treadAbnrmls.get(i);
                    if (treadAbnrml.stateType.equals("" + (j + 1))) {
                        values.add(new SubcolumnValue(Float.valueOf(treadAbnrml.runMileage), ChartUtils.pickColor(Integer.valueOf(brandId))));
                        break;
                    } else {
                        if (i == numPointSize - 1) {
                            values.add(new SubcolumnValue(0, ChartUtils.pickColor(Integer.valueOf(brandId))));
                        }
                    }

                }
            }
            Column column = new Column(values);
            column.setHasLabels(tread_hasLabels);
            column.setHasLabelsOnlyForSelected(tread_hasLabelForSelected);
            columns.add(column);
        }

        tread_data = new ColumnChartData(columns);

        if (tread_hasAxes) {
            // The X axis uses the six fixed labels; the Y axis draws grid lines and is named with
            // the shuliang string.
            Axis axisX = new Axis(chosenAxisValue);
            Axis axisY = new Axis().setHasLines(true);
            if (tread_hasAxesNames) {
                axisX.setName("");
                axisY.setName(getString(R.string.shuliang));
            }
            tread_data.setAxisXBottom(axisX);
            tread_data.setAxisYLeft(axisY);
        } else {
            tread_data.setAxisXBottom(null);
            tread_data.setAxisYLeft(null);
        }
        chart_tread_exception.setColumnChartData(tread_data);
    }

    /**
     * 坡度
     */
    private void generateDataClimb() {
        // Builds the slope chart: four fixed buckets, one subcolumn per brand in climbMap, colored
        // by brand id. For column j a brand contributes the runMileage of its first record whose
        // numeric stateType is j+1 or j+21. For example, column 2 takes code 3 or code 23. If
        // neither code appears, the brand gets a zero at the last index. A brand with an empty
        // list adds nothing, so each column then has one subcolumn fewer.
        int i;

        List<Column> columns = new ArrayList<Column>();
        List<AxisValue> chosenAxisValue = new ArrayList<AxisValue>();

        chosenAxisValue.add(new AxisValue(0).setLabel("3-5%"));
        chosenAxisValue.add(new AxisValue(1).setLabel("5-8%"));
        chosenAxisValue.add(new AxisValue(2).setLabel("8-10%"));
        chosenAxisValue.add(new AxisValue(3).setLabel(">10%"));

        for (int j = 0; j < 4; j++) {
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            for (Map.Entry<String, ArrayList<Climb>> entry : climbMap.entrySet()) {
                String brandId = entry.getKey();
                ArrayList<Climb> climbs = entry.getValue();
                for (i = 0; i < climbs.size(); i++) {
                    Climb climb = climbs.get(i);
                    // stateType and the brand id are parsed as integers, so a non-numeric value
                    // throws here.
                    int stateType = Integer.parseInt(climb.stateType);
                    if (stateType == j + 1) {
                        values.add(new SubcolumnValue(climb.runMileage, ChartUtils.pickColor(Integer.valueOf(brandId))));
                        break;
                    } else if (stateType == j + 21) {
                        values.add(new SubcolumnValue(climb.runMileage, ChartUtils.pickColor(Integer.valueOf(brandId))));
                        break;
                    } else {
                        if (i == climbs.size() - 1) {
                            values.add(new SubcolumnValue(0, ChartUtils.pickColor(Integer.valueOf(brandId))));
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
            Axis axisX = new Axis(chosenAxisValue);
            Axis axisY = new Axis().setHasLines(true);
            // Outside Chinese, the Y-axis name gets UnitUtil's mileage unit in parentheses. The
            // climb values themselves are not converted.
            if (climb_hasAxesNames) {
                axisX.setName(getString(R.string.podu));
                if(MyApplication.isChinese){
                    axisY.setName(getString(R.string.mileage_unit));
                }else {
                    axisY.setName(getString(R.string.mileage_unit)+"("+UnitUtil.getMileageUnit(this)+")");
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
     * Turns one brand's alarm list into seven values, one per stateType '1' to '7' in that order.
     * For each m the list is scanned: a match adds its runMileage, and reaching the last index
     * without a match adds 0. A non-empty list therefore always yields exactly seven values, while
     * an empty list yields none and its pie gets no slices. Example: records (2, 40) and (5, 10)
     * give 0, 40, 0, 0, 10, 0, 0.
     */
    private void initAlarmPie(ArrayList<Alarm> alarms, PieChartView pie_chart) {
        // Cleared because the list is shared by all four pies; each call must start from empty
        // before its seven values are added.
        valuesAlarmPie.clear();
        int ALSize = alarms.size();
        for (int m = 0; m < 7; m++) {
            for (int i = 0; i < ALSize; i++) {
                Alarm alarm = alarms.get(i);
                String stateType = alarm.stateType;
                String runMileage = alarm.runMileage;
                switch (m) {
                    case 0:
                        if ("1".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            // Setting i to the last index makes the loop's i++ end the scan. Only
                            // the first matching record counts, and no zero is added afterwards.
                            i = ALSize - 1;

                        } else {
                            if (i == ALSize - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 1:
                        if ("2".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            i = ALSize - 1;
                        } else {
                            if (i == ALSize - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 2:
                        if ("3".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            i = ALSize - 1;
                        } else {
                            if (i == ALSize - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 3:
                        if ("4".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            i = ALSize - 1;
                        } else {
                            if (i == ALSize - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 4:
                        if ("5".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            i = ALSize - 1;
                        } else {
                            if (i == ALSize - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 5:
                        if ("6".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            i = ALSize - 1;
                        } else {
                            if (i == ALSize - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                        break;
                    case 6:
                        if ("7".equals(stateType)) {
                            valuesAlarmPie.add(Float.valueOf(runMileage));
                            i = ALSize - 1;
                        } else {
                            if (i == ALSize - 1) {
                                valuesAlarmPie.add(0f);
                            }
                        }
                    default:break;
                }
            }
        }
        toggleLabels(pie_chart);
    }

    /**
     * With hasLabelsAlarmPie false as declared, the block is skipped and the pie keeps its default
     * selection and fill ratio, so only generateDataPie does any work.
     */
    private void toggleLabels(PieChartView pie_chart) {

		if (hasLabelsAlarmPie) {
			hasLabelForSelectedAlarmPie = false;
			pie_chart.setValueSelectionEnabled(hasLabelForSelectedAlarmPie);
			
			if (hasLabelsOutsideAlarmPie) {
				pie_chart.setCircleFillRatio(0.7f);
			} else {
				pie_chart.setCircleFillRatio(1.0f);
			}
		}
		generateDataPie(pie_chart);
	}

    /**
     * 报警数据
     */
    private void generateDataPie(PieChartView pie_chart) {
        // Makes one slice per nonzero value in valuesAlarmPie, colored by its position so each
        // alarm type keeps the same color in every pie, and labelled with its percent of the
        // total. Each share is divided to four decimals, multiplied by 100, then rounded half-up
        // to two decimals. Example: 30, 10 and 0 give a total of 40; 30 becomes 0.7500, then
        // 75.00%, 10 becomes 25.00%, and the zero is skipped.
        BigDecimal total = new BigDecimal("0.0");
        ArrayList<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < valuesAlarmPie.size(); i++) {
            // The running total is kept as the exact sum, so small nonzero mileages give a nonzero
            // total. Shares are computed against it.
            total = total.add(new BigDecimal(valuesAlarmPie.get(i)));
        }
        for (int i = 0; i < valuesAlarmPie.size(); ++i) {
            BigDecimal per = new BigDecimal(valuesAlarmPie.get(i));

            Log.e("BigDecimal----", "" + per.toString());
            // new BigDecimal(0f).toString() is exactly '0', so zero mileages are skipped. The
            // signum test also stops the division from running when the total is zero.
            if ("0".equals(per.toString()) || total.signum() == 0) continue;
            SliceValue sliceValue = new SliceValue(valuesAlarmPie.get(i), ChartUtils.pickColor(i));
            per = per.divide(total, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP);

            String sliceLabel = per + "%";
            // A share under 0.005% rounds to 0.00%; such a slice is drawn with an empty label
            // rather than '0.00%'.
            if (sliceLabel.equals("0.00%")) {
                sliceValue.setLabel("");
            } else {
                sliceValue.setLabel(sliceLabel);
            }
            values.add(sliceValue);
        }

        alarm_pieCharData = new PieChartData(values);

        // hasLabelsAlarmPie is false, so the percent labels set above are stored in the slices but
        // not drawn.
        alarm_pieCharData.setHasLabels(hasLabelsAlarmPie);

        alarm_pieCharData.setHasLabelsOnlyForSelected(hasLabelForSelectedAlarmPie);

        if (isExplodedAlarmPie) {
            alarm_pieCharData.setSlicesSpacing(24);
        }
        pie_chart.setPieChartData(alarm_pieCharData);
    }

    /**
     * 高度
     */
    private void altitudeToggleLabels() {

        // Flips the label flags and redraws the altitude chart. From the initial false/false
        // state, one call leaves alttudeHasLabels true and alttudeHasLabelForSelected false. Value
        // selection ends up disabled because the last setValueSelectionEnabled call decides it.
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
     * Builds seven altitude buckets with fixed labels. Bucket m collects every record whose
     * stateType parses to m+1, so type 1 lands in '<300' and type 7 in '>2500'; other types fall
     * in no column. Several records of the same type each add a subcolumn. All subcolumns in a
     * bucket share ChartUtils.pickColor(m). In Chinese the raw runMileage is used; otherwise
     * UnitUtil.getMileageValue converts it to match the unit shown in the Y-axis name.
     */
    private void generateDataAltitude() {

        List<Column> columns = new ArrayList<Column>();
        List<AxisValue> chosenAxisValue = new ArrayList<AxisValue>();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        for (int m = 0; m <= 6; m++) {
            switch (m) {
                case 0:
                    chosenAxisValue.add(new AxisValue(m).setLabel("<300"));
                    break;
                case 1:
                    chosenAxisValue.add(new AxisValue(m).setLabel("<500"));
                    break;
                case 2:
                    chosenAxisValue.add(new AxisValue(m).setLabel("<1000"));
                    break;
                case 3:
                    chosenAxisValue.add(new AxisValue(m).setLabel("<1500"));
                    break;
                case 4:
                    chosenAxisValue.add(new AxisValue(m).setLabel("<2000"));
                    break;
                case 5:
                    chosenAxisValue.add(new AxisValue(m).setLabel("<2500"));
                    break;
                case 6:
                    chosenAxisValue.add(new AxisValue(m).setLabel(">2500"));
                    break;
                default:break;
            }
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            for (int i = 0; i < alttudes.size(); i++) {
                if (m == Integer.valueOf(alttudes.get(i).stateType) - 1) {
                    if(MyApplication.isChinese){
                        values.add(new SubcolumnValue(Float.valueOf(alttudes.get(i).runMileage), ChartUtils.pickColor(m)));
                    }else {
                        values.add(new SubcolumnValue(Float.valueOf(UnitUtil.getMileageValue(alttudes.get(i).runMileage, this)), ChartUtils.pickColor(m)));
                    }

                }
            }
            Column column = new Column(values);
            // Labels are forced on for every column whatever alttudeHasLabels holds; only the
            // selection-only setting follows the flag.
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(alttudeHasLabelForSelected);
            columns.add(column);
        }

        altitude_data = new ColumnChartData(columns);
        // Value labels get no automatic background: a transparent backdrop with light gray text,
        // so the always-on labels show over the bars without boxes.
        altitude_data.setValueLabelBackgroundAuto(false);
        altitude_data.setValueLabelBackgroundColor(getResources().getColor(R.color.transparent));
        altitude_data.setValueLabelsTextColor(getResources().getColor(R.color.gray_cdcdcd));
        if (alttudeHasAxes) {
            Axis axisX = new Axis(chosenAxisValue);
            Axis axisY = new Axis().setHasLines(true);
            if (alttudeHasAxesNames) {
                axisX.setName(getString(R.string.altitude_heigh));
                if(MyApplication.isChinese){
                    axisY.setName(getString(R.string.gongli_unit));
                }else {
                    axisY.setName(getString(R.string.gongli_unit) + "(" + UnitUtil.getMileageUnit(this) + ")");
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
     * 负载
     */
    private void loadToggleLabels() {

        // Same flag toggling as altitudeToggleLabels. The single call from requestStatic leaves
        // labels on and value selection disabled, then redraws the load chart.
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
     * Builds five load buckets with fixed labels: stateType 1 to 5 map to columns 0 to 4, each
     * colored by its bucket index. Records with an empty runMileage are skipped rather than drawn
     * as zero. Unit conversion and label styling follow the altitude chart, and the X axis is
     * named with the zhongliang string.
     */
    private void generateDataLoad() {

        List<Column> columns = new ArrayList<Column>();
        List<AxisValue> chosenAxisValue = new ArrayList<AxisValue>();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        for (int m = 0; m <= 4; m++) {
            switch (m) {
                case 0:
                    chosenAxisValue.add(new AxisValue(m).setLabel("<5" + getString(R.string.dun)));
                    break;
                case 1:
                    chosenAxisValue.add(new AxisValue(m).setLabel("5-10"));
                    break;
                case 2:
                    chosenAxisValue.add(new AxisValue(m).setLabel("10-15"));
                    break;
                case 3:
                    chosenAxisValue.add(new AxisValue(m).setLabel("15-20"));
                    break;
                case 4:
                    chosenAxisValue.add(new AxisValue(m).setLabel(">25"));
                    break;
                default:break;
            }
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            for (int i = 0; i < loads.size(); i++) {
                if (m == Integer.valueOf(loads.get(i).stateType) - 1) {
                    if (!StringUtil.isEmpty(loads.get(i).runMileage)) {
                        if(MyApplication.isChinese){
                            values.add(new SubcolumnValue(Float.valueOf(loads.get(i).runMileage), ChartUtils.pickColor(m)));
                        }else {
                            values.add(new SubcolumnValue(Float.valueOf(UnitUtil.getMileageValue(loads.get(i).runMileage, this)), ChartUtils.pickColor(m)));
                        }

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
        load_data.setValueLabelBackgroundColor(getResources().getColor(R.color.transparent));
        load_data.setValueLabelsTextColor(getResources().getColor(R.color.gray_cdcdcd));
        if (loadHasAxes) {
            Axis axisX = new Axis(chosenAxisValue);
            Axis axisY = new Axis().setHasLines(true);
            if (loadHasAxesNames) {
                axisX.setName(getString(R.string.zhongliang));
                if(MyApplication.isChinese){
                    axisY.setName(getString(R.string.gongli_unit));
                }else {
                    axisY.setName(getString(R.string.gongli_unit) + "(" + UnitUtil.getMileageUnit(this) + ")");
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

        // Same flag toggling as altitudeToggleLabels. The single call from requestStatic leaves
        // labels on and value selection disabled, then redraws the speed chart.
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
     * Builds six speed buckets with fixed labels: stateType 1 to 6 map to columns 0 to 5. Unlike
     * altitude and load, the mileage always goes through UnitUtil.getMileageValue, whatever the
     * language. Outside Chinese, the axis names become UnitUtil's speed and mileage units instead
     * of string resources.
     */
    private void generateDataSpeed() {

        List<Column> columns = new ArrayList<Column>();
        List<AxisValue> chosenAxisValue = new ArrayList<AxisValue>();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        for (int m = 0; m <= 5; m++) {
            switch (m) {
                case 0:
                    chosenAxisValue.add(new AxisValue(m).setLabel("<10"));
                    break;
                case 1:
                    chosenAxisValue.add(new AxisValue(m).setLabel("10-30"));
                    break;
                case 2:
                    chosenAxisValue.add(new AxisValue(m).setLabel("30-50"));
                    break;
                case 3:
                    chosenAxisValue.add(new AxisValue(m).setLabel("50-70"));
                    break;
                case 4:
                    chosenAxisValue.add(new AxisValue(m).setLabel("70-85"));
                    break;
                case 5:
                    chosenAxisValue.add(new AxisValue(m).setLabel(">85"));
                    break;
                default:break;
            }
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            for (int i = 0; i < driveSpeed.size(); i++) {
                if (m == Integer.valueOf(driveSpeed.get(i).stateType) - 1) {
                    values.add(new SubcolumnValue(Float.valueOf(UnitUtil.getMileageValue(driveSpeed.get(i).runMileage, this)), ChartUtils.pickColor(m)));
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
            Axis axisX = new Axis(chosenAxisValue);
            Axis axisY = new Axis().setHasLines(true);
            if (speedHasAxesNames) {

                if(MyApplication.isChinese){
                    axisX.setName(getString(R.string.speed_unit));
                    axisY.setName(getString(R.string.gongli_unit));
                }else {
                    axisX.setName(UnitUtil.getSpeedUnit(this));
                    axisY.setName(UnitUtil.getMileageUnit(this));
                }
                // Set only when axis names are on. It draws the Y axis outside the chart area so
                // its labels do not overlap the columns.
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
     * Reduces the road list to six values, in the fixed code order tested below, using the same
     * scan-and-zero-fill pattern as initAlarmPie, and appends them to valuesRoad. Codes not among
     * the six are ignored. An empty list returns at once, so the road pie is never drawn.
     */
    private void initRoad() {
        if (roads.size() == 0) return;
        int ALSize = roads.size();
        for (int m = 0; m < 6; m++) {
            for (int i = 0; i < ALSize; i++) {
                Mileage mileage = roads.get(i);
                String stateType = mileage.stateType;
                String runMileage = mileage.runMileage;
                switch (m) {
                    case 0:
                        if ("41000".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            // Ends the scan after the first match, exactly as in initAlarmPie.
                            i = ALSize - 1;

                        } else {
                            if (i == ALSize - 1) {
                                valuesRoad.add(0f);
                            }
                        }
                        break;
                    case 1:
                        if ("42000".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            i = ALSize - 1;
                        } else {
                            if (i == ALSize - 1) {
                                valuesRoad.add(0f);
                            }
                        }
                        break;
                    case 2:
                        if ("51000".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            i = ALSize - 1;
                        } else {
                            if (i == ALSize - 1) {
                                valuesRoad.add(0f);
                            }
                        }
                        break;
                    case 3:
                        if ("43000".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            i = ALSize - 1;
                        } else {
                            if (i == ALSize - 1) {
                                valuesRoad.add(0f);
                            }
                        }
                        break;
                    case 4:
                        if ("52000".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            i = ALSize - 1;
                        } else {
                            if (i == ALSize - 1) {
                                valuesRoad.add(0f);
                            }
                        }
                        break;
                    case 5:
                        if ("49".equals(stateType)) {
                            valuesRoad.add(Float.valueOf(runMileage));
                            i = ALSize - 1;
                        } else {
                            if (i == ALSize - 1) {
                                valuesRoad.add(0f);
                            }
                        }
                    default:
                        break;
                }
            }
        }


        // Draws through toggleLabelsOutside, which on this first call turns outside labels on
        // before building the pie.
        toggleLabelsOutside();

    }

    /**
     * Each call flips outside labels. Turning them on also turns labels on, disables value
     * selection and shrinks the pie to 70% of the view so the labels fit around it. Turning them
     * off restores full size but leaves hasLabelsRoad on.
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
     * Builds slices the same way as generateDataPie, but the running total is rounded half-up to
     * one decimal after each addition. Example: 12.34f and 7.66f give totals of 12.3 and then
     * 20.0. The shares against 20.0 are 61.70% and 38.30%.
     */
    private void generateDataRoad() {
        BigDecimal total = new BigDecimal("0.0");
        ArrayList<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < valuesRoad.size(); i++) {
            total = total.add(new BigDecimal(valuesRoad.get(i))).setScale(1, BigDecimal.ROUND_HALF_UP);
        }
        for (int i = 0; i < valuesRoad.size(); ++i) {
            BigDecimal per = new BigDecimal(valuesRoad.get(i));
            // Zero values are skipped before the division, so a road code with no mileage gets no
            // slice.
            if ("0".equals(per.toString())) continue;
            SliceValue sliceValue = new SliceValue(valuesRoad.get(i), ChartUtils.pickColor(i));
            per = per.divide(total, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP);

            String sliceLabel = per + "%";
            if (sliceLabel.equals("0.00%")) {
                sliceValue.setLabel("");
            } else {
                sliceValue.setLabel(sliceLabel);
            }
            values.add(sliceValue);
        }

        road_pieCharData = new PieChartData(values);
        // Labels on, labels outside the ring and the center circle come from the road flags, which
        // toggleLabelsOutside set just before.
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
     * Sizes the table to the fuel list and copies each runMileage as a float into every row, using
     * 0 for empty strings. Example: entries '8.5', '' and '9.1' give rows of 8.5, 0 and 9.1. An
     * empty list leaves rows with no columns, so the line has no points. It must run before
     * generateDataFuel, which reads numberOfPoints and randomNumbersTab.
     */
    private void generateFuelValues() {
        numberOfPoints = oilConsume.size();

        randomNumbersTab = new float[maxNumberOfLines][numberOfPoints];
        for (int i = 0; i < maxNumberOfLines; ++i) {
            for (int j = 0; j < numberOfPoints; ++j) {
                if (oilConsume.size() > j && !StringUtil.isEmpty(oilConsume.get(j).runMileage))
                    randomNumbersTab[i][j] = Float.valueOf(oilConsume.get(j).runMileage);
                else
                    randomNumbersTab[i][j] = 0f;
            }
        }
        generateDataFuel();
    }

    /**
     * Draws numberOfLines lines, one as declared, from the table. Point j sits at x = j and
     * carries the entry's stateType as its label. The X axis gets one tilted, labelled tick per
     * point, with grid lines, and each line's color comes from ChartUtils.COLORS by line index.
     */
    private void generateDataFuel() {
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Line> lines = new ArrayList<Line>();
        for (int i = 0; i < numberOfLines; ++i) {
            List<PointValue> values = new ArrayList<PointValue>();
            for (int j = 0; j < numberOfPoints; ++j) {
                // An exception while adding a point is swallowed, so that point is dropped while
                // its axis tick below is still added.
                try {
                    values.add(new PointValue(j, randomNumbersTab[i][j]).setLabel(oilConsume.get(j).stateType));
                } catch (Exception e) {

                }
                AxisValue axisValue = new AxisValue(j);
                // Ticks beyond the fuel list would stay unlabelled. Since numberOfPoints equals
                // the list size, every tick gets a label.
                if (j < oilConsume.size()) {
                    axisValue.setLabel(oilConsume.get(j).stateType);
                }
                axisValues.add(axisValue);
            }

            Line line = new Line(values);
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

                // The X axis is named with the time2 string. Outside Chinese, the Y-axis name gets
                // UnitUtil's fuel-consumption unit in parentheses.
                axisX.setName(getString(R.string.time2));
                if (MyApplication.isChinese) {
                    axisY.setName(getString(R.string.fuel_per_hundred_unit));
                } else {
                    axisY.setName(getString(R.string.fuel_per_hundred_unit) + "("+UnitUtil.getFuelComsumptionUnit(this)+")");
                }

            }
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
     * Gets the vehicle's wheel layout and builds wheelModels. On status 200 it always calls
     * requestWear afterwards, even when the result is null. Another status goes to
     * Global.messageTip and requestWear is not sent; choosing tab 1 later requests it because the
     * wear list is still empty.
     */
    public void getVehicleModelRequest(String vehicleId) {

        GetVehicleModelParam getVehicleModelParam = new GetVehicleModelParam(vehicleId);
        MyApplication.liteHttp.executeAsync(getVehicleModelParam.setHttpListener(
                new HttpListener<GetVehicleModelModel>() {
                    @Override
                    public void onSuccess(GetVehicleModelModel paramT,
                                          Response<GetVehicleModelModel> response) {
                        if ((paramT != null) && (paramT.status == 200)) {
                            GetVehicleModel getVehicleModel = paramT.result;
                            if (getVehicleModel != null) {
                                int headFlag = getVehicleModel.headFlag;
                                // A non-empty string replaces the list. The fixed lists below are
                                // appended to whatever the list already holds, which is empty
                                // after the single call made from initView.
                                if (!StringUtil.isEmpty(getVehicleModel.wheelModel)) {
                                    // Example: '2,1,4,3' splits into 2, 1, 4 and 3. Entries are
                                    // not trimmed, so a space after a comma stays in the string. A
                                    // new ArrayList is made because Arrays.asList returns a
                                    // fixed-size list.
                                    String[] wheels = getVehicleModel.wheelModel.split(",");
                                    wheelModels = new ArrayList<String>(Arrays.asList(wheels));
                                } else {
                                    // Fixed orders used when the server sends no wheelModel
                                    // string. The headFlag 0 list is the 14-entry headFlag 1 list
                                    // followed by the 24-entry list used for any other flag.
                                    if (getVehicleModel.headFlag == 0) {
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
                            }
                            // Sent only after wheelModels is settled, so the wear rows are built
                            // with the final wheel order.
                            requestWear();
                        } else if (paramT != null) {
                            Global.messageTip(ItemDetailActivity.this, paramT.status, Global.message500Type);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<GetVehicleModelModel> response) {
                        super.onFailure(e, response);
                        // As with the base-info and tire requests, a transport failure goes to
                        // MyHttpExceptHandler before being logged. requestWear is not sent, so tab
                        // 1 fetches it when chosen.
                        new MyHttpExceptHandler(ItemDetailActivity.this).handleException(e);

                        Log.e("onFailure", e.getMessage());

                    }

                }

        ));
    }

}
