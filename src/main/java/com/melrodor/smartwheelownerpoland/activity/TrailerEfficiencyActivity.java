/*
 * Shows a trailer fleet's efficiency statistics: a stacked monthly column chart of total versus
 * running vehicles, a pie of running, offline and lost vehicles, and a paged list of per-vehicle
 * efficiency rows. initView wires the views, seeds twelve zeroed month slots and fires four
 * asynchronous requests, whose success callbacks fill shared lists and redraw the chart, the pie
 * or the list adapter. Picking a year resets the chart slots and the list, then requests that
 * whole year. The filter button instead requests one month and an optional plate number, read from
 * the form. Load-more at the list bottom advances pageCurrent and repeats whichever of those two
 * queries isFilter records as the last one used.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.melrodor.smartwheelownerpoland.adapter.EfficiencyAdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.EfficiencyGraph;
import com.melrodor.smartwheelownerpoland.model.EfficiencyGraphModel;
import com.melrodor.smartwheelownerpoland.model.EfficiencyVehicle;
import com.melrodor.smartwheelownerpoland.model.EfficiencyVehicleModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TrailerHome;
import com.melrodor.smartwheelownerpoland.model.TrailerHomeModel;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.EfficiencyGraphParam;
import com.melrodor.smartwheelownerpoland.model.param.EfficiencyVehicleParam;
import com.melrodor.smartwheelownerpoland.model.param.TrailerHomeParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is itself the listener for the list's load-more, for the plate field's text changes
 * and for item clicks in all four lists, which it tells apart by view id.
 */
public class TrailerEfficiencyActivity extends BaseActivity implements XListView.IXListViewListener, TextWatcher, AdapterView.OnItemClickListener {

    /**************************** 里程统计图标相关 **********************************/

    private ColumnChartView efficiency_chart;  // 里程统计图标
    /**
     * Rebuilt whole by generateStackedData on each call; the flags below are read only then, so
     * changing one takes effect only at the next rebuild.
     */
    private ColumnChartData efficiencyData; // 里程统计图标源数据
    private boolean hasLabelsEffciencyGraph = false; // 是否显示label
    private boolean hasLabelForSelectedEffciencyGraph = false; // 是否显示选中label
    private boolean hasAxesEffciencyGraph = true;// 是否显示轴
    private boolean hasAxesNamesEffciencyGraph = true;//是否显示轴名

    private PieChartView efficiency_pie_chart;//效率统计饼状图
    private PieChartData alarm_pieCharData; // 饼状图源数据
    /**
     * These pie flags are read only in toggleLabels and generateDataPie.
     */
    private boolean hasLabelsOutsideEfficiencyPie = false; // 是否在外部显示label
    private boolean hasLabelForSelectedEfficiencyPie = false; // 是否显示选中label
    private boolean hasLabelsEfficiencyPie = false;// 是否显示label
    private boolean isExplodedEfficiencyPie = false;// 是否要分离
    /************************************************************/
    private Calendar calendar;
    /**
     * ymdFormat turns each server dsDate into its month; yFormat parses a picked year string.
     */
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat yFormat = new SimpleDateFormat("yyyy");

    /**
     * Filled by requestVehicleNumber and searched by onTextChanged to suggest plates.
     */
    public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<>(); // 车牌号list
    public ArrayList<EfficiencyGraph> efficiencyGraphs = new ArrayList<>(); // 效率list
    /**
     * Twelve slots, one per month 1 to 12, that the column chart is drawn from; server rows are
     * copied into the slot with the same month, so months the server omits stay at zero.
     */
    public ArrayList<EfficiencyGraph> efficiencyGraphTemps = new ArrayList<>(); // 效率
    /**
     * Rows gathered across pages; cleared on page 1 of a filter or on a year pick, and appended to
     * by each successful requestEfficiency.
     */
    public ArrayList<EfficiencyVehicle> efficiencyVehicles = new ArrayList<>(); // 效率车辆统计list

    private ListView lv_vehicle_number; // 车牌号下拉列表

    private ListView lv_mileage; // 效率统计列表
    private ListView lv_month; // 月列表
    private ListView lv_year; // 年列表

    private TextView tv_run_mileage; // 已运行里程

    private View ll_efficiency_chart; // 里程统计图标区域
    private View ll_efficiency_pie_chart; // 里程统计图标区域

    private View ll_pie; // 饼状图选项
    private View ll_curves; // 曲线图选择

    private TextView tv_curves; // 曲线图
    private TextView tv_pie; // 饼状图

    private View v_curves_line;//曲线图分割线
    private View v_pie_line; // 饼状图分割线

    private EditText et_vehicle_number; // 车牌号
    private TextView tv_month; // 月份
    private Button btn_filter; // 筛选

    private YearMonthAdapter monthAdapter; // 月适配器
    private YearMonthAdapter yearMonthAdapter; // 年适配器
    private VehicleNumberAdapter vehicleNumberAdapter; // 车牌号适配器
    private XListView xlv_efficiency;
    private EfficiencyAdapter efficiencyAdapter;
    private Handler mHandler;
    /**
     * Rows asked for per page of the efficiency list.
     */
    private int pageSize = 10;
    /**
     * Pages start at 1. A year pick or the filter button resets the page number, and a failed
     * request steps it back; filter() keeps it.
     */
    private int pageCurrent = 1;
    /**
     * Set when a suggestion is picked; filter() reads the field text, not this value.
     */
    private VehicleNumber currentVehicleNumber; // 当前选中的车牌号

    private TrailerHome trailerHome; // 拖车首页信息

    /**
     * Starts as this year, but filter() overwrites it with the year shown in the top bar, and a
     * December filter raises it by one more.
     */
    private int currentYear; // 当前年
    private int currentMonth; // 当前月
    /**
     * Year last picked from the year list; onLoadMore uses it for unfiltered pages.
     */
    private int selectedYear; // 选择的年
    /**
     * Stays at the real current year, so a year pick can tell whether to end at current_endTime.
     */
    private int current_year;
    /**
     * Tomorrow's date as yyyy-MM-dd, set once in initView and used as the end of the current
     * year's window.
     */
    String current_endTime;
    /**
     * True after the filter button, false after a year pick; decides which query onLoadMore
     * repeats.
     */
    private boolean isFilter = false;
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void initView() {
        setContentView(R.layout.activity_trailer_efficiency);
        efficiency_chart = (ColumnChartView) findViewById(R.id.efficiency_chart); // 效率统计图标
        xlv_efficiency = (XListView) findViewById(R.id.xlv_efficiency); // 筛选后显示列表
        tv_run_mileage = (TextView) findViewById(R.id.tv_run_mileage); // 已运行里程
        // Chinese text shows the label alone; otherwise the mileage unit from UnitUtil is appended
        // in parentheses.
        if (MyApplication.isChinese) {
            tv_run_mileage.setText(R.string.run_mileage2);
        } else {
            tv_run_mileage.setText(getString(R.string.run_mileage2) + "(" + UnitUtil.getMileageUnit(this) + ")");
        }
        efficiencyAdapter = new EfficiencyAdapter(this);

        ll_curves = findViewById(R.id.ll_curves); // 曲线图
        ll_pie = findViewById(R.id.ll_pie); // 饼状图
        ll_efficiency_pie_chart = findViewById(R.id.ll_efficiency_pie_chart); // 饼状图区域
        ll_efficiency_chart = findViewById(R.id.ll_efficiency_chart); // 效率统计图标区域
        v_curves_line = findViewById(R.id.v_curves_line); // 曲线图分割线
        v_pie_line = findViewById(R.id.v_pie_line); // 饼状图分割线
        tv_curves = (TextView) findViewById(R.id.tv_curves); // 曲线图
        tv_pie = (TextView) findViewById(R.id.tv_pie); // 饼状图
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number); // 车牌号
        tv_month = (TextView) findViewById(R.id.tv_month); // 月份
        efficiency_pie_chart = (PieChartView) findViewById(R.id.efficiency_pie_chart); // 饼状图图标
        btn_filter = (Button) findViewById(R.id.btn_filter); // 筛选
        lv_mileage = (ListView) findViewById(R.id.lv_mileage); // 效率统计列表

        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number); // 车牌号下拉列表
        vehicleNumberAdapter = new VehicleNumberAdapter(this);
        lv_vehicle_number.setAdapter(vehicleNumberAdapter);

        lv_month = (ListView) findViewById(R.id.lv_month); // 月列表
        monthAdapter = new YearMonthAdapter(this);
        lv_month.setAdapter(monthAdapter);

        lv_year = (ListView) findViewById(R.id.lv_year); // 年列表
        yearMonthAdapter = new YearMonthAdapter(this);
        lv_year.setAdapter(yearMonthAdapter);
        // The year list offers the entries from DateUtil.getYears(10); picking one is handled in
        // onItemClick.
        yearMonthAdapter.setYearOrMonths(DateUtil.getYears(10));

        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1; for example
        // getMonth 0 becomes currentMonth 1.
        currentYear = calendar.getTime().getYear() + 1900;
        currentMonth = calendar.getTime().getMonth() + 1;
        selectedYear = currentYear;
        current_year = currentYear;
        // The calendar is moved one day ahead, so the current year's window ends on tomorrow's
        // date rather than today's.
        calendar.add(Calendar.DATE, 1);
        current_endTime = df.format(calendar.getTime());
        // Draws the empty twelve-month chart before any response arrives.
        initDate();

        setListener();
        initXListView();
        requestVehicleNumber();
        // The four requests run asynchronously and independently; their callbacks may arrive in
        // any order, since each fills its own list, chart or pie.
        requestEfficiencyGraph(currentYear + "-01-01", current_endTime); // 效率统计
        requestEfficiency(currentYear + "-01-01", current_endTime, ""); // 效率统计车辆信息
        request(); // 拖车首页数据
    }

    /**
     * 事件监听
     */
    private void setListener() {
        // Each keystroke in the plate field reruns the suggestion search in onTextChanged.
        et_vehicle_number.addTextChangedListener(this);
        btn_filter.setOnClickListener(this);
        ll_pie.setOnClickListener(this);
        ll_curves.setOnClickListener(this);
        lv_vehicle_number.setOnItemClickListener(this);
        lv_year.setOnItemClickListener(this);
        lv_month.setOnItemClickListener(this);
        tv_month.setOnClickListener(this);
    }

    /**
     * 初始化上下拉列表
     */
    private void initXListView() {
        mHandler = new Handler();
        xlv_efficiency.setAdapter(efficiencyAdapter);
        // Only load-more is enabled; onRefresh has no body, so pull-to-refresh stays off.
        xlv_efficiency.setPullLoadEnable(true);
        xlv_efficiency.setPullRefreshEnable(false);
        xlv_efficiency.setXListViewListener(this);
        xlv_efficiency.setOnItemClickListener(this);
    }

    /**
     * Resets efficiencyGraphTemps to twelve zeroed slots for months 1 to 12 and redraws, so counts
     * from a previously picked year do not linger in months the next response omits.
     */
    private void initDate() {
        efficiencyGraphTemps.clear();
        for (int month = 1; month < 13; month++) {
            EfficiencyGraph efficiencyGraph = new EfficiencyGraph();
            efficiencyGraph.month = month;
            efficiencyGraph.vehicleTotal = 0;
            efficiencyGraph.runVehicle = 0;
            efficiencyGraphTemps.add(efficiencyGraph);
        }
        generateStackedData();
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.efficiency_stat); // 标题栏
        // The top-right text holds the shown year; filter() reads it back as the year to query,
        // and clicking it toggles the year list.
        top_tv_right.setText(currentYear + "");
        top_tv_right.setBackgroundResource(R.drawable.blue_solid_x);
        top_tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.top_tv_right: {
                int visibility = lv_year.getVisibility();
                if (visibility == View.VISIBLE) {
                    lv_year.setVisibility(View.GONE);
                } else {
                    lv_year.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.ll_curves: { // 点击曲线图
                tv_curves.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_pie.setTextColor(getResources().getColor(R.color.gray_999));
                v_curves_line.setVisibility(View.VISIBLE);
                v_pie_line.setVisibility(View.GONE);
                ll_efficiency_chart.setVisibility(View.VISIBLE);
                ll_efficiency_pie_chart.setVisibility(View.GONE);
            }
            break;
            case R.id.ll_pie: { // 点击饼图
                tv_curves.setTextColor(getResources().getColor(R.color.gray_999));
                tv_pie.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                v_curves_line.setVisibility(View.GONE);
                v_pie_line.setVisibility(View.VISIBLE);
                ll_efficiency_chart.setVisibility(View.GONE);
                ll_efficiency_pie_chart.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.btn_filter: { // 筛选
                // Marks later load-more pages as filter pages and restarts from page 1, so
                // filter() clears the old rows.
                isFilter=true;
                pageCurrent = 1;
                filter();
            }
            break;
            case R.id.tv_month: {
                int visibility = lv_month.getVisibility();
                // The month list is refilled from DateUtil.getMonths on every open, before it is
                // toggled.
                monthAdapter.setYearOrMonths(DateUtil.getMonths());
                if (visibility == View.VISIBLE) {
                    lv_month.setVisibility(View.GONE);
                } else {
                    lv_month.setVisibility(View.VISIBLE);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 获得车牌号列表
     */
    private void requestVehicleNumber() {
        // Appends the class's plates to vehicleNumbers; status 200 is success, any other status
        // goes to Global.messageTip, and a null body shows a data-exception toast.
        MyApplication.liteHttp.executeAsync(new VehicleNumberParam(MyApplication.classCode)
                .setHttpListener(new HttpListener<VehicleNumberModel>() {
                    @Override
                    public void onSuccess(VehicleNumberModel t, Response<VehicleNumberModel> response) {
                        if(t != null) {
                            if(t.status == 200) {
                                vehicleNumbers.addAll(t.result);
                            }else{
                                Global.messageTip(TrailerEfficiencyActivity.this,t.status,Global.message500Type); // 错误信息码
                            }
                        }else {
                            Toast.makeText(TrailerEfficiencyActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<VehicleNumberModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(TrailerEfficiencyActivity.this).handleException(e);
                        Log.e("HttpException:",e.getMessage());
                    }
                }));
    }

    /**
     * 筛选发送对应的请求
     */
    private void filter() {
        // An empty plate field is passed through as is and sent as an empty lpn.
        String lpn = et_vehicle_number.getText().toString().trim(); // 车牌号
        String month = tv_month.getText().toString().trim(); // 月份
        /** 判断条件是否为空 */
        String year = top_tv_right.getText().toString();
        // A month must be chosen first; with none, no request is made and the list is left as it
        // is.
        if (StringUtil.isEmpty(month)) {
            Toast.makeText(this, R.string.month_no_null, Toast.LENGTH_SHORT).show();
            return;
        }
        if(!StringUtil.isEmpty(year)){
            currentYear = Integer.valueOf(year);
        }
        int m = 1;
        String start = "";
        String end = "";
        if (!StringUtil.isEmpty(month)) {
            // Chinese month labels are a number plus the month suffix, so stripping the suffix
            // leaves the number; English labels go through DateUtil.
            if (MyApplication.isChinese) {
                m = Integer.parseInt(month.replaceAll(getString(R.string.month), ""));
            } else {
                m = DateUtil.getMonthFromEnglishMonth(month);
            }
        }
        // The window is one month long: for m = 3 in year Y, start is Y-3-01 and end is Y-4-01,
        // with months not zero-padded. December has no month 13, so its end is January 1 of the
        // next year, and the pre-increment also leaves currentYear one higher until the next
        // filter() reads the top bar again.
        if (m < 12) {
            start = currentYear + "-" + m + "-01";
            end = currentYear + "-" + (m + 1) + "-01";
        } else {
            start = currentYear + "-" + m + "-01";
            end = ++currentYear + "-01-01";
        }
        // The list is cleared only for the first page. onLoadMore calls filter() after
        // incrementing pageCurrent, so a later page is appended to the earlier rows.
        if (pageCurrent == 1) efficiencyVehicles.clear();
        // Pushing the list before the request makes the old rows vanish at once on page 1.
        efficiencyAdapter.setData(efficiencyVehicles);
        requestEfficiency(start, end, lpn);
    }

    /**
     * 生成图
     */
    private void generateStackedData() {
        // Builds one column per month from efficiencyGraphTemps, so that list must hold at least
        // twelve entries. Each column stacks two subcolumns: j = 0 is vehicleTotal in red and j =
        // 1 is runVehicle in blue, so a month with 10 total and 6 running draws a bar reaching 16.
        int numRows = 2; // 行数
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<>();
        for (int i = 0; i < 12; ++i) {
            EfficiencyGraph efficiencyGraph = efficiencyGraphTemps.get(i);
            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < numRows; ++j) {
                if (j != 0) {
                    float f = new Float(efficiencyGraph.runVehicle);
                    values.add(new SubcolumnValue(f, ChartUtils.COLOR_BLUE)); // 运营车辆
                } else {
                    float f = new Float(efficiencyGraph.vehicleTotal);
                    values.add(new SubcolumnValue(f, ChartUtils.COLOR_RED)); // 服务车辆
                }
            }
            Column column = new Column(values);
            // X axis values are indexes 0 to 11, labelled 1 to 12 to match the month numbers.
            axisValues.add(new AxisValue(i).setLabel(i + 1 + ""));
            column.setHasLabels(hasLabelsEffciencyGraph);
            column.setHasLabelsOnlyForSelected(hasLabelForSelectedEffciencyGraph);
            columns.add(column);
        }

        efficiencyData = new ColumnChartData(columns);
        // Set stacked flag.
        efficiencyData.setStacked(true);

        // With axes off, both axes are cleared explicitly.
        if (hasAxesEffciencyGraph) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNamesEffciencyGraph) {
                axisX.setName(getString(R.string.yuefen));
                axisY.setName(getString(R.string.vehicle_count));
            }
            efficiencyData.setAxisXBottom(axisX);
            efficiencyData.setAxisYLeft(axisY);
        } else {
            efficiencyData.setAxisXBottom(null);
            efficiencyData.setAxisYLeft(null);
        }

        efficiency_chart.setColumnChartData(efficiencyData);
    }

    /**
     * 获得效率统计
     */
    private void requestEfficiencyGraph(String beginTime, String endTime) {
        // Fetches per-month rows for the window and merges them into the twelve chart slots.
        EfficiencyGraphParam requestMain = new EfficiencyGraphParam();
        requestMain.beginTime = beginTime;
        requestMain.endTime = endTime;
        requestMain.classCode = MyApplication.classCode;
        MyApplication.liteHttp.executeAsync(requestMain.setHttpListener(new HttpListener<EfficiencyGraphModel>() {
            @Override
            public void onSuccess(EfficiencyGraphModel efficiencyGraphModel, Response<EfficiencyGraphModel> response) {
                if(efficiencyGraphModel != null) {
                    if(efficiencyGraphModel.status == 200) {
                        if(efficiencyGraphModel != null) {
                            // efficiencyGraphs is replaced by the server's list, not appended to.
                            efficiencyGraphs = efficiencyGraphModel.result;// 服务器数据
                            // An empty result leaves the slots, and so the chart, as they were
                            // before the call.
                            if (efficiencyGraphs.size() > 0) {
                                for (int k = 0; k < efficiencyGraphs.size(); k++) {
                                    EfficiencyGraph efficiencyGraph = efficiencyGraphs.get(k);
                                    Date date = null;
                                    try {
                                        // The month is taken from dsDate; a date that fails to
                                        // parse is logged, and that row keeps whatever month it
                                        // already had.
                                        date = ymdFormat.parse(efficiencyGraph.dsDate);
                                        efficiencyGraph.month = date.getMonth() + 1;
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Each server row overwrites the slot with the same month; when
                                // two rows share a month, the later one wins, and a row whose
                                // month matches no slot is dropped.
                                for (int k = 0; k < efficiencyGraphs.size(); k++) {
                                    EfficiencyGraph efficiencyGraph = efficiencyGraphs.get(k);
                                    for (int m = 0; m < efficiencyGraphTemps.size(); m++) {
                                        EfficiencyGraph efficiencyGraphTemp = efficiencyGraphTemps.get(m);
                                        if (efficiencyGraph.month == efficiencyGraphTemp.month) {
                                            efficiencyGraphTemp.vehicleTotal = efficiencyGraph.vehicleTotal;
                                            efficiencyGraphTemp.runVehicle = efficiencyGraph.runVehicle;
                                            efficiencyGraphTemp.dsDate = efficiencyGraph.dsDate;
                                            break;
                                        }
                                    }
                                }
                                generateStackedData(); // 生成图表
                            }
                        }
                    }else{
                        Global.messageTip(TrailerEfficiencyActivity.this,efficiencyGraphModel.status,Global.message500Type); // 错误信息码
                    }
                }else {
                    Toast.makeText(TrailerEfficiencyActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<EfficiencyGraphModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(TrailerEfficiencyActivity.this).handleException(e);
                Log.e("HttpException:",e.getMessage());
            }
        }));
    }

    /**
     * 获得效率统计车辆信息
     */
    private void requestEfficiency(String beginTime, String endTime, String lpn) {
        // Requests one page of per-vehicle rows; pageCurrent is copied into the request here, so
        // later changes to it do not affect a request already sent.
        EfficiencyVehicleParam requestMain = new EfficiencyVehicleParam();
        requestMain.beginTime = beginTime;
        requestMain.endTime = endTime;
        requestMain.lpn = lpn;
        requestMain.pageSize = pageSize;
        requestMain.pageCurrent = pageCurrent;
        requestMain.classCode = MyApplication.classCode;
        MyApplication.liteHttp.executeAsync(requestMain.setHttpListener(new HttpListener<EfficiencyVehicleModel>() {
            @Override
            public void onSuccess(EfficiencyVehicleModel efficiencyVehicleModel, Response<EfficiencyVehicleModel> response) {
                if(efficiencyVehicleModel != null) {
                    if(efficiencyVehicleModel.status == 200) {
                        // An empty page changes nothing: the list is neither cleared nor redrawn,
                        // and pageCurrent is not stepped back.
                        if (efficiencyVehicleModel.result.size() == 0) return;
                        // Rows are appended, so clearing for a new query is left to the caller,
                        // either filter on page 1 or the year pick.
                        efficiencyVehicles.addAll(efficiencyVehicleModel.result);
                        efficiencyAdapter.setData(efficiencyVehicles);
                    }else{
                        Global.messageTip(TrailerEfficiencyActivity.this,efficiencyVehicleModel.status,Global.message500Type); // 错误信息码
                    }
                }else {
                    Toast.makeText(TrailerEfficiencyActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<EfficiencyVehicleModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(TrailerEfficiencyActivity.this).handleException(e);
                Log.e("HttpException:",e.getMessage());
                // Steps the page back, so the next load-more asks for the failed page again.
                pageCurrent--;
            }
        }));
    }

    /**
     * 获取拖车首页信息
     */
    private void request() {
        // Fetches the fleet summary whose running, offline and lost counts feed the pie.
        MyApplication.liteHttp.executeAsync(new TrailerHomeParam(MyApplication.classCode).setHttpListener(new HttpListener<TrailerHomeModel>() {
            @Override
            public void onSuccess(TrailerHomeModel trailerHomeModel, Response<TrailerHomeModel> response) {
                if(trailerHomeModel != null) {
                    if(trailerHomeModel.status == 200) {
                        trailerHome = trailerHomeModel.result;
                        if (trailerHome != null) {
                            toggleLabels(); // 饼图赋值
                        }
                    }else{
                        Global.messageTip(TrailerEfficiencyActivity.this,trailerHomeModel.status,Global.message500Type); // 错误信息码
                    }
                }else {
                    Toast.makeText(TrailerEfficiencyActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TrailerHomeModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(TrailerEfficiencyActivity.this).handleException(e);
                Log.e("HttpException:",e.getMessage());
            }
        }));
    }

    private void toggleLabels() {
        // hasLabelsEfficiencyPie starts false, so by default this block is skipped and only the
        // pie data is built; when it is set, value selection is turned off and the circle fills
        // 0.7 with outside labels or 1 otherwise.
        if (hasLabelsEfficiencyPie == true) {
            hasLabelForSelectedEfficiencyPie = false;
            efficiency_pie_chart.setValueSelectionEnabled(hasLabelForSelectedEfficiencyPie);

            if (hasLabelsOutsideEfficiencyPie) {
                efficiency_pie_chart.setCircleFillRatio(0.7f);
            } else {
                efficiency_pie_chart.setCircleFillRatio(1f);
            }
        }

        generateDataPie();
    }

    /**
     * 饼状图数据
     */
    private void generateDataPie() {
        // Missing counts become "0" in trailerHome itself, so the BigDecimal and Float.valueOf
        // parses below do not fail on an empty string.
        if(StringUtil.isEmpty(trailerHome.vehiclesTotal)){
            trailerHome.vehiclesTotal = "0";
        }
        if(StringUtil.isEmpty(trailerHome.runningVehicle)){
            trailerHome.runningVehicle = "0";
        }
        if(StringUtil.isEmpty(trailerHome.offlineVehicles)){
            trailerHome.offlineVehicles = "0";
        }
        if(StringUtil.isEmpty(trailerHome.lostVehicle)){
            trailerHome.lostVehicle = "0";
        }
        BigDecimal total = new BigDecimal(trailerHome.vehiclesTotal);
        // 总数为0时不计算百分比，标签留空
        boolean noTotal = total.signum() == 0;
        List<SliceValue> values = new ArrayList<>();
        BigDecimal b1 = new BigDecimal(trailerHome.runningVehicle);
        BigDecimal b2 = new BigDecimal(trailerHome.offlineVehicles);
        BigDecimal b3 = new BigDecimal(trailerHome.lostVehicle);
        // Slice sizes come from the raw counts, while the labels divide by vehiclesTotal.
        SliceValue sliceValue = new SliceValue(Float.valueOf(trailerHome.runningVehicle), ChartUtils.pickColor(0));
        // The share is rounded twice: to four decimals on division, then to two after multiplying
        // by 100. For 3 running of 8, 3/8 = 0.3750, times 100 is 37.5000, giving "37.50%"; for 1
        // of 3 it is 0.3333 and then "33.33%".
        String percentRunning = noTotal ? "0.00%" : (b1.divide(total, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
        // A share that rounds to 0.00%, such as 1 of 30000, gets an empty label, so tiny or empty
        // slices show no text.
        if (percentRunning.equals("0.00%")) {
            sliceValue.setLabel("");
        } else {
            sliceValue.setLabel(percentRunning);
        }
        SliceValue sliceValue1 = new SliceValue(Float.valueOf(trailerHome.offlineVehicles), ChartUtils.pickColor(1));
        String percentOffline = noTotal ? "0.00%" : (b2.divide(total, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
        if (percentOffline.equals("0.00%")) {
            sliceValue1.setLabel("");
        } else {
            sliceValue1.setLabel(percentOffline);
        }
        SliceValue sliceValue2 = new SliceValue(Float.valueOf(trailerHome.lostVehicle), ChartUtils.pickColor(2));
        String percentLost = noTotal ? "0.00%" : (b3.divide(total, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
        if (percentLost.equals("0.00%")) {
            sliceValue2.setLabel("");
        } else {
            sliceValue2.setLabel(percentLost);
        }
        values.add(sliceValue);
        values.add(sliceValue1);
        values.add(sliceValue2);
        // With the flags at their defaults, labels are off and the slices are not spaced apart.
        alarm_pieCharData = new PieChartData(values);
        alarm_pieCharData.setHasLabels(hasLabelsEfficiencyPie);
        alarm_pieCharData.setHasLabelsOnlyForSelected(hasLabelForSelectedEfficiencyPie);
        if (isExplodedEfficiencyPie) {
            alarm_pieCharData.setSlicesSpacing(24);
        }
        efficiency_pie_chart.setPieChartData(alarm_pieCharData);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change reopens the suggestion list, including the setText made when a
        // suggestion is picked.
        lv_vehicle_number.setVisibility(View.VISIBLE);
        ArrayList<VehicleNumber> lpns = new ArrayList<>();
        for (int i = 0; i < vehicleNumbers.size(); i++) {
            VehicleNumber vehicleNumber = vehicleNumbers.get(i);
            // Matching is a case-sensitive substring test, so an empty field matches every plate.
            if (vehicleNumber.lpn.contains(s)) {
                lpns.add(vehicleNumber);
            }
        }
        vehicleNumberAdapter.setVehicleNumbers(lpns);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the delayed request, and requestEfficiency's failure
        // callback steps it back.
        pageCurrent++;
        // The request is sent after a 2000 ms delay through mHandler; onDestroy removes the
        // pending callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A filter page repeats filter() with whatever the form fields hold now; otherwise
                // the page covers the whole picked year, from January 1 to the next January 1.
                if(isFilter){
                    filter();
                }else{
                    String start = selectedYear + "-01-01";
                    String end = (selectedYear + 1) + "-01-01";
                    requestEfficiency(start, end, "");
                }
                // The footer is stopped right after the request is sent, not when its response
                // arrives.
                onLoad();
            }
        }, 2000);
    }

    /**
     * 停止加载和更新
     */
    private void onLoad() {
        xlv_efficiency.stopRefresh();
        xlv_efficiency.stopLoadMore();
        xlv_efficiency.setRefreshTime(getString(R.string.ganggang));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One handler serves all lists, told apart by the parent's id; a tap on an xlv_efficiency
        // row matches no case and does nothing.
        switch (parent.getId()) {
            case R.id.lv_vehicle_number: {
                currentVehicleNumber = (VehicleNumber) parent.getAdapter().getItem(position);
                // setText fires onTextChanged, which shows the suggestion list again, so hiding it
                // has to come after this line.
                et_vehicle_number.setText(currentVehicleNumber.lpn);
                lv_vehicle_number.setVisibility(View.GONE);
            }
            break;
            case R.id.lv_month: {
                String month = (String) parent.getAdapter().getItem(position);
                // Choosing a month only fills the field; no request is made until the filter
                // button is pressed.
                tv_month.setText(month);
                lv_month.setVisibility(View.GONE);
            }
            break;
            case R.id.lv_year: {
                String y = (String) parent.getAdapter().getItem(position);
                lv_year.setVisibility(View.GONE);
                // A year pick leaves filter mode and resets the chart slots, the page and the rows
                // before requesting the new year.
                isFilter = false;
                initDate(); // 默认
                pageCurrent = 1;
                efficiencyVehicles.clear(); // 下拉列表
                efficiencyAdapter.setData(efficiencyVehicles);
                String start = "";
                String end = "";
                try {
                    Date date = yFormat.parse(y);
                    calendar.setTime(date);
                    // The picked string is parsed back through the Calendar, so selectedYear
                    // equals the number shown in the list.
                    selectedYear = calendar.getTime().getYear() + 1900;
                    top_tv_right.setText(selectedYear + "");
                    String period;
                    if (selectedYear == currentYear) {
                        period = selectedYear + ".01-" + selectedYear + "." + currentMonth;
                    } else {
                        period = selectedYear + ".01-" + selectedYear + ".12";
                    }
                    start = selectedYear + "-01-01";
                    // Only the real current year ends at current_endTime; any other year runs to
                    // January 1 of the year after.
                    if (selectedYear == current_year) {
                        end = current_endTime;
                    } else {
                        end = (selectedYear + 1) + "-01-01";
                    }
                    requestEfficiencyGraph(start, end); // 效率统计
                    // Both requests use the same window, and the list query sends an empty lpn.
                    requestEfficiency(start, end, ""); // 默认不传输lpn
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any load-more runnable still waiting out its 2000 ms delay, so it cannot run after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
