/*
 * Shows a fleet's costs for one vehicle and one month, either as a daily column chart or as a pie
 * chart split by cost type. initView binds the views, fills in the current year and month, then
 * asks the server for the plate numbers and the cost-type options. When the plate list arrives,
 * its first plate is filled in and a per-day request for the current month is sent automatically.
 * After that, the user picks a year, month, plate and cost type in drop-down lists and presses the
 * statistics button. The tab field decides whether that button sends a per-day request (request,
 * feeding generateData) or a per-type request (requestAccordanceType, feeding
 * generateFeeTypeData). All three data requests share one loadingDialog, which each callback
 * dismisses when it finishes.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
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
import com.melrodor.smartwheelownerpoland.adapter.FeeTypeAdapter;
import com.melrodor.smartwheelownerpoland.adapter.FeeTypeOptionsAdapter;
import com.melrodor.smartwheelownerpoland.adapter.FeeVehicleMonthAdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.FeeMonthDayVehicleType;
import com.melrodor.smartwheelownerpoland.model.FeeMonthDayVehicleTypeModel;
import com.melrodor.smartwheelownerpoland.model.FeeTypeOptions;
import com.melrodor.smartwheelownerpoland.model.FeeTypeOptionsModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.FeeDayParam;
import com.melrodor.smartwheelownerpoland.model.param.FeeTypeOptionsParam;
import com.melrodor.smartwheelownerpoland.model.param.FeeTypeParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车队费用 车辆每月费用统计
 */
public class FeeVehicleMonthActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, TextWatcher {

    /**
     * Header views: fleet name and logo, plus the two fee captions that get a currency suffix
     * outside Chinese locale.
     */
    private TextView tv_motorcade;// 车队名称
    private ImageView iv_logo;// 车队logo
    private TextView tv_fee;
    private TextView tv_fee3;
    private ListView lv_year, lv_month;
    private TextView tv_month, tv_year;// 年,月
    private Button btn_statistics;// 统计
    private YearMonthAdapter yearAdapter, monthAdapter;
    private FeeVehicleMonthAdapter feeVehicleMonthAdapter;
    /**
     * Per-day rows from the last successful request(); the whole list is replaced on each success
     * and read by generateData and the list adapter.
     */
    ArrayList<FeeMonthDayVehicleType> feeMonthDayVehicleTypes = new ArrayList<FeeMonthDayVehicleType>();

    ImageLoader imageLoader;

    private ListView lv_vehicle;
    private ColumnChartView chart;
    private ListView lv_vehicle_number;
    /**
     * Full plate list from the server; onTextChanged filters it into a new list for the adapter
     * and never changes this list itself.
     */
    public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<VehicleNumber>();
    private VehicleNumberAdapter vehicleNumberAdapter;

    private View ll_fee_type, ll_day;// 费用类型 ，时间
    private View ll_by_fee, ll_by_day;// 按费用类型或者按日期
    private TextView tv_accordance_day, tv_accordance_fee;
    private View tv_accordance_day_sel, tv_accordance_fee_sel;
    private View ll_year, ll_only_month, ll_vehicle_number;// 年，月，车牌号

    // 费用类型选项
    private View ll_fee_type_options;// 费用类型
    private FeeTypeOptionsAdapter feeTypeOptionsAdapter;
    /**
     * Cost-type options from the server; after loading, element 0 is relabelled "all" and becomes
     * the default selection kept as the tag of tv_fee_type_options.
     */
    ArrayList<FeeTypeOptions> feeTypeOptionses = new ArrayList<FeeTypeOptions>();
    private TextView tv_fee_type_options;// 选中费用类型
    private ListView lv_fee_type_options;// 费用类型列表

    private EditText tv_vehicle_number;
    /**
     * Binds the pie chart and the per-type list, then turns on the pie's centre texts and centre
     * circle. hasCenterText2 starts false, so the single call from initView flips it to true and
     * sets hasCenterText1 and hasCenterCircle as well; a second call would flip hasCenterText2
     * back to false but leave the other two true.
     */
    private void initFeeType() {
        mChartViewTest = (PieChartView) findViewById(R.id.piechart);
        this.ll_fee_type = findViewById(R.id.ll_fee_type);
        lv_fee_type = (ListView) findViewById(R.id.lv_fee_type);
        feeTypeAdapter = new FeeTypeAdapter(this);

        lv_fee_type.setAdapter(feeTypeAdapter);

        ll_fee_type = findViewById(R.id.ll_fee_type);
        // A toggle rather than an assignment, so the outcome depends on how many times this method
        // has run.
        hasCenterText2 = !hasCenterText2;
        if (hasCenterText2) {
            hasCenterText1 = true;
            hasCenterCircle = true;
        }
    }

    /*
     * 饼状图的
     */
    private PieChartView mChartViewTest;
    /**
     * Pie options read by generateFeeTypeData; only the fields set in initFeeType change from
     * these defaults, so labels, outside labels, label-for-selected and slice spacing stay off.
     */
    private PieChartData pieChartData;
    private boolean hasLabels = false;
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = false;
    private boolean hasCenterText1 = false;
    private boolean hasCenterText2 = false;
    private boolean isExploded = false;
    private boolean hasLabelForSelected = false;
    private FeeTypeAdapter feeTypeAdapter;
    private ListView lv_fee_type;
    /*
     * 饼状图的
     */

    @Override
    public void initView() {
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_fee_vehicle_month);
        tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
        lv_year = (ListView) findViewById(R.id.lv_year);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        imageLoader = ImageLoader.getInstance();
        tv_month = (TextView) findViewById(R.id.tv_month);

        // The fleet name comes from application-wide state, so it must already be filled in before
        // this screen opens.
        tv_motorcade.setText(MyApplication.groupName);
        tv_fee = (TextView) findViewById(R.id.tv_fee);
        tv_fee3 = (TextView) findViewById(R.id.tv_fee3);

        // Chinese captions show no unit; other locales append the currency unit in brackets, as in
        // "Fee (unit)".
        if (MyApplication.isChinese) {
            tv_fee.setText(R.string.fee);
            tv_fee3.setText(R.string.fee2);
        } else {
            tv_fee.setText(getString(R.string.fee) + "("
                    + UnitUtil.getCurrencyUnit(this) + ")");
            tv_fee3.setText(getString(R.string.fee2) + "("
                    + UnitUtil.getCurrencyUnit(this) + ")");
        }
        this.ll_fee_type_options = findViewById(R.id.ll_fee_type_options);
        tv_accordance_day_sel = findViewById(R.id.tv_accordance_day_sel);
        tv_accordance_fee_sel = findViewById(R.id.tv_accordance_fee_sel);
        ll_by_fee = findViewById(R.id.ll_by_fee);
        ll_by_day = findViewById(R.id.ll_by_day);
        ll_vehicle_number = findViewById(R.id.ll_vehicle_number);

        lv_fee_type_options = (ListView) findViewById(R.id.lv_fee_type_options);
        tv_fee_type_options = (TextView) findViewById(R.id.tv_fee_type_options);
        ll_year = findViewById(R.id.ll_year);
        ll_only_month = findViewById(R.id.ll_only_month);
        ll_day = findViewById(R.id.ll_day);

        tv_vehicle_number = (EditText) findViewById(R.id.tv_vehicle_number);
        tv_year = (TextView) findViewById(R.id.tv_year);
        chart = (ColumnChartView) findViewById(R.id.chart);
        lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
        lv_month = (ListView) findViewById(R.id.lv_month);
        btn_statistics = (Button) findViewById(R.id.btn_statistics);

        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);

        feeVehicleMonthAdapter = new FeeVehicleMonthAdapter(this);

        feeTypeOptionsAdapter = new FeeTypeOptionsAdapter(this);
        lv_fee_type_options.setAdapter(feeTypeOptionsAdapter);

        lv_vehicle.setAdapter(feeVehicleMonthAdapter);
        yearAdapter = new YearMonthAdapter(this);
        monthAdapter = new YearMonthAdapter(this);
        lv_year.setAdapter(yearAdapter);
        lv_month.setAdapter(monthAdapter);
        vehicleNumberAdapter = new VehicleNumberAdapter(this);
        lv_vehicle_number.setAdapter(vehicleNumberAdapter);

        tv_accordance_day = (TextView) findViewById(R.id.tv_accordance_day);
        tv_accordance_fee = (TextView) findViewById(R.id.tv_accordance_fee);

        initFeeType();
        setListener();

        // Uses the fleet logo when the shared menu has a non-empty logo path, otherwise a bundled
        // icon.
        if (MyApplication.commonMenu != null
                && !StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
            // The image URL is the API base URL with the "groupapp" segment removed, followed by
            // the logo path.
            imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.commonMenu.logo, iv_logo);
        } else {
            iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
        }

        // Calendar.MONTH is zero-based, hence the +1; currentNextMonth wraps December to 1 so that
        // default queries cover exactly one month.
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH) + 1;
        // For month 12, currentNextMonth becomes 1, and callers then add one to the year for the
        // end date, as in Y-12-1 to (Y+1)-1-1.
        if (currentMonth == 12) {
            currentNextMonth = 1;
        } else {
            currentNextMonth = currentMonth + 1;
        }
        tv_year.setText("" + currentYear);
        tv_month.setText(DateUtil.getMonth(currentMonth, this));

        // Both requests run in parallel; the plate request also starts the first per-day query
        // once plates arrive.
        requestVehicleNumber();
        requestFeeOptions();
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(getString(R.string.fee_vehicle_month_statistics));
    }

    /**
     * Every click goes to onClick and every list selection to onItemClick, where the view id picks
     * the branch; the text watcher filters plates as the user types.
     */
    private void setListener() {
        ll_by_fee.setOnClickListener(this);
        ll_by_day.setOnClickListener(this);
        ll_fee_type_options.setOnClickListener(this);
        ll_year.setOnClickListener(this);
        btn_statistics.setOnClickListener(this);
        lv_year.setOnItemClickListener(this);
        lv_month.setOnItemClickListener(this);

        ll_vehicle_number.setOnClickListener(this);
        lv_vehicle_number.setOnItemClickListener(this);
        ll_only_month.setOnClickListener(this);

        tv_accordance_day.setOnClickListener(this);
        tv_accordance_fee.setOnClickListener(this);
        tv_fee_type_options.setOnClickListener(this);
        lv_fee_type_options.setOnItemClickListener(this);

        // Typing in the plate field drives onTextChanged, which filters the plate drop-down.
        tv_vehicle_number.addTextChangedListener(this);
    }

    /**
     * Year and month (1 to 12) used by the automatic queries; they start from the calendar and
     * change when the user picks from the year or month lists.
     */
    private int currentYear = 0;
    private int currentMonth = 0;

    @Override
    public void onClick(View v) {
        // The superclass handler runs first, so shared top-bar clicks still work before this
        // switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_fee_type_options:
                // Toggles the cost-type drop-down, and reloads the options if an earlier load
                // failed or returned nothing.
                if (lv_fee_type_options.getVisibility() == View.VISIBLE) {
                    lv_fee_type_options.setVisibility(View.GONE);
                } else {
                    lv_fee_type_options.setVisibility(View.VISIBLE);
                }
                if (feeTypeOptionses.size() == 0) {
                    requestFeeOptions();
                }
                break;
            case R.id.tv_accordance_day:
            case R.id.ll_by_day:
                // By-day tab: only switches the visible panel; no request is sent until the
                // statistics button is pressed.
                tab = 1;
                accordance(tab);
                break;
            case R.id.ll_by_fee:
            case R.id.tv_accordance_fee:
                // By-type tab: switches the panel and, the first time only, loads per-type data
                // for the current month and typed plate.
                tab = 2;
                accordance(tab);

                String lpn = tv_vehicle_number.getText().toString();

                String year = tv_year.getText().toString();

                // feeTypes stays empty until a per-type request succeeds, so later tab switches
                // reuse the loaded data instead of sending new requests.
                if (feeTypes.size() == 0) {
                    // 十二月的下一个月属于下一年
                    requestAccordanceType(currentYear + "-" +

                            currentMonth + "-" + "1",
                            (currentNextMonth == 1 ? currentYear + 1 : currentYear) + "-" +
                            currentNextMonth + "-" + "1", lpn);
                }
                break;

            case R.id.ll_vehicle_number:
                // The visibility is read before a possible reload, so the toggle below is based on
                // what the user saw when clicking.
                int visibility_lv_vehicle_number = lv_vehicle_number
                        .getVisibility();
                // Retries loading plates when the list is still empty; a successful retry also
                // fires a per-day query for the first plate.
                if (vehicleNumbers.size() == 0) {
                    requestVehicleNumber();
                }

                if (visibility_lv_vehicle_number == View.VISIBLE) {
                    lv_vehicle_number.setVisibility(View.GONE);
                } else {
                    lv_vehicle_number.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_year:
                int visibility = lv_year.getVisibility();
                // The year list is rebuilt on each open from DateUtil.getYears(3).
                yearAdapter.setYearOrMonths(DateUtil.getYears(3));
                if (visibility == View.VISIBLE) {
                    lv_year.setVisibility(View.GONE);
                } else {
                    lv_year.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_only_month:
                int visibility2 = lv_month.getVisibility();
                // The month list is rebuilt on each open; onItemClick maps list position p to
                // month p+1, so this list must be in calendar order.
                monthAdapter.setYearOrMonths(DateUtil.getMonths());
                if (visibility2 == View.VISIBLE) {
                    lv_month.setVisibility(View.GONE);
                } else {
                    lv_month.setVisibility(View.VISIBLE);
                }
                break;
            // Builds a one-month range from the shown year and month text and sends it to the
            // endpoint for the active tab; an empty year or month shows a toast and sends nothing.
            case R.id.btn_statistics:
                // 统计
                String year2 = tv_year.getText().toString().trim();
                String month = tv_month.getText().toString().trim();
                String vehicleNumber = tv_vehicle_number.getText().toString().trim();

                if (!StringUtil.isEmpty(year2)) {
                    // The localized year suffix is removed before parsing, for example a label
                    // ending in that suffix becomes plain digits; text that still has other
                    // characters makes parseInt throw.
                    int intYear2 = Integer.parseInt(year2.replaceAll(
                            getString(R.string.year), ""));// 年

                    if (!StringUtil.isEmpty(month)) {
                        // Turns the localized month label back into 1 to 12 through DateUtil, not
                        // through currentMonth.
                        int intMonth = DateUtil.parseMonth(this, month);
                        int nextMonth = intMonth + 1;
                        String dateStart = "";
                        String dateEnd = "";
                        // The end date is the first day of the next month: month 12 of year Y
                        // gives Y-12-01 to (Y+1)-1-01, while month 5 gives Y-5-01 to Y-6-01.
                        if (intMonth == 12) {
                            nextMonth = 1;
                            dateStart = intYear2 + "";
                            dateEnd = intYear2 + 1 + "";
                        } else {
                            dateStart = intYear2 + "";
                            dateEnd = intYear2 + "";

                        }
                        // tab 1 sends the per-day request, which applies the selected cost type;
                        // any other value sends the per-type request.
                        if (tab == 1) {

                            request(dateStart + "-" + intMonth + "-"
                                    + "01", dateEnd + "-" + nextMonth + "-" + "01", vehicleNumber);

                        } else {
                            requestAccordanceType(dateStart + "-" + intMonth + "-"
                                    + "01", dateEnd + "-" + nextMonth + "-" + "01", vehicleNumber);
                        }

                    } else {// 月份为空
                        Toast.makeText(this, getString(R.string.month_no_null),
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {// 年为空
                    Toast.makeText(this, getString(R.string.year_no_null),
                            Toast.LENGTH_LONG).show();
                    return;
                }

                break;
        }
    }

    /**
     * 选择按费用类型还是按日期
     *
     * @param tab
     */
    private void accordance(int tab) {
        // Resets both tabs to the unselected colour and hides both panels and markers, then shows
        // only the chosen one, so exactly one tab looks active.
        tv_accordance_day.setTextColor(getResources().getColor(
                R.color.blue_e1f5f1));
        tv_accordance_fee.setTextColor(getResources().getColor(
                R.color.blue_e1f5f1));
        ll_fee_type.setVisibility(View.GONE);
        ll_day.setVisibility(View.GONE);
        tv_accordance_day_sel.setVisibility(View.INVISIBLE);
        tv_accordance_fee_sel.setVisibility(View.INVISIBLE);
        // Value 1 selects the by-day panel; any other value selects the by-type panel.
        if (tab == 1) {// 按日期
            ll_day.setVisibility(View.VISIBLE);
            tv_accordance_day.setTextColor(getResources().getColor(R.color.white));
            tv_accordance_day_sel.setVisibility(View.VISIBLE);
        } else {// 按费用类型
            ll_fee_type.setVisibility(View.VISIBLE);
            tv_accordance_fee.setTextColor(getResources().getColor(R.color.white));
            tv_accordance_fee_sel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Which result panel is active and which endpoint the statistics button calls; starts on the
     * by-day view.
     */
    private int tab = 1;// 1 是按日期，2是按费用类型

    /**
     * Shows the touched slice's cost name and value in the pie's centre text, looking the entry up
     * in feeTypes by slice index.
     */
    private class ValueTouchListener implements PieChartOnValueSelectListener {

        @Override
        public void onValueSelected(int arcIndex, SliceValue value) {
            // The bounds check keeps an index past the end of feeTypes from throwing.
            if (arcIndex < feeTypes.size()) {
                FeeMonthDayVehicleType feeType = feeTypes.get(arcIndex);
                pieChartData.setCenterText1(feeType.costName + ":"
                        + feeType.costValue);
            }

        }

        @Override
        public void onValueDeselected() {
        }
    }

    /**
     * One dialog shared by all requests; requestAccordanceType always makes a new one, while
     * request and requestVehicleNumber create one only if the field is still null.
     */
    private LoadingDialog loadingDialog;

    /**
     * 按费用类型统计
     *
     * @param startTime
     * @param endTime
     * @param carLpnNo
     */
    private void requestAccordanceType(String startTime, String endTime,
                                       String carLpnNo) {
        // The new dialog replaces the field, so the callbacks below dismiss this instance.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();

        // Sends the fleet code, the date range, a fixed "-1" cost type and the plate; the answer
        // is one entry per cost type.
        MyApplication.liteHttp.executeAsync(new FeeTypeParam(
                MyApplication.classCode, startTime, endTime, "-1",
                carLpnNo).setHttpListener(new HttpListener<FeeMonthDayVehicleTypeModel>() {

            @Override
            public void onSuccess(FeeMonthDayVehicleTypeModel result,
                                  Response<FeeMonthDayVehicleTypeModel> response) {
                if (result != null) {
                    if (result.status == 200) {
                        // Replaces the whole per-type list; the adapter and the pie chart are both
                        // rebuilt from it.
                        feeTypes = result.result;
                        feeTypeAdapter.setFeeMonthDayVehicleTypes(feeTypes);
                        generateFeeTypeData();
                    } else {
                        Global.messageTip(FeeVehicleMonthActivity.this,
                                result.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(FeeVehicleMonthActivity.this,
                            R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                // Runs for every onSuccess outcome, including an error status or a null body, so
                // the dialog never stays open after a reply.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e,
                                  Response<FeeMonthDayVehicleTypeModel> response) {
                // The library default runs first, then the app's shared handler reports the error
                // to the user.
                super.onFailure(e, response);
                new MyHttpExceptHandler(FeeVehicleMonthActivity.this)
                        .handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }

        }));
    }

    /**
     * 请求费用类型
     */
    private void requestFeeOptions() {
        // Runs without the loading dialog, because it is started alongside the plate request,
        // which shows one.
        MyApplication.liteHttp.executeAsync(new FeeTypeOptionsParam(
                MyApplication.classCode).setHttpListener(new HttpListener<FeeTypeOptionsModel>() {

            @Override
            public void onSuccess(FeeTypeOptionsModel result,
                                  Response<FeeTypeOptionsModel> response) {
                if (result != null) {
                    if (result.status == 200) {
                        // On status 200 the option list is replaced and the first entry becomes
                        // the default selection.
                        feeTypeOptionses = result.result;
                        feeTypeOptionsAdapter
                                .setFeeTypeOptionses(feeTypeOptionses);

                        // An empty reply leaves the earlier tag in place, or none, in which case
                        // request falls back to "-1".
                        if (feeTypeOptionses.size() > 0) {
                            FeeTypeOptions feeType = feeTypeOptionses.get(0);
                            // Relabels the first option in place as "all"; its typeId is kept and
                            // is what request sends for it.
                            feeType.typeName = getString(R.string.all);
                            tv_fee_type_options.setText(feeType.typeName);
                            tv_fee_type_options.setTag(feeType);
                        }
                    } else {
                        Global.messageTip(FeeVehicleMonthActivity.this,
                                result.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(FeeVehicleMonthActivity.this,
                            R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e,
                                  Response<FeeTypeOptionsModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(FeeVehicleMonthActivity.this)
                        .handleException(e);
                Log.e("HttpException:", e.getMessage());
            }

        }));

    }

    /**
     * Per-type results read by the pie chart, the per-type list and ValueTouchListener; its
     * emptiness also decides whether the by-type tab triggers a request.
     */
    ArrayList<FeeMonthDayVehicleType> feeTypes = new ArrayList<FeeMonthDayVehicleType>();

    /**
     * 费用类型
     */
    private void generateFeeTypeData() {

        // Builds one pie slice per cost type with a non-zero value, then sets labels, centre texts
        // and fonts from the option flags.
        List<SliceValue> sliceValues = new ArrayList<SliceValue>();
        float totalCount = 0;
        for (int i = 0; i < feeTypes.size(); ++i) {
            totalCount = Float.valueOf(feeTypes.get(i).costValue);
        }
        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(2);
        // Entries whose cost is the string "0" are skipped; every other value goes through
        // Float.parseFloat, so a non-numeric cost throws.
        for (int i = 0; i < feeTypes.size(); ++i) {
            // Slice values are twice the cost; since every slice is doubled, each slice's share of
            // the pie equals its share of the total.
            if (!"0".equals(feeTypes.get(i).costValue)) {
                sliceValues.add(new SliceValue(Float.parseFloat(feeTypes.get(i).costValue) * 2, Global.getChartParseColor()));
            }
        }

        // The chart data is rebuilt from scratch on every call, replacing any earlier selection
        // state.
        pieChartData = new PieChartData(sliceValues);
        pieChartData.setHasLabels(hasLabels);
        pieChartData.setHasLabelsOnlyForSelected(hasLabelForSelected);
        pieChartData.setHasLabelsOutside(hasLabelsOutside);
        pieChartData.setHasCenterCircle(hasCenterCircle);

        // isExploded starts false and nothing here changes it, so slices are drawn without
        // spacing.
        if (isExploded) {
            pieChartData.setSlicesSpacing(24);
        }

        // The first entry's name and value start out in the centre text; when its cost is "0" the
        // whole pie view is hidden instead.
        if (hasCenterText1 && feeTypes.size() > 0) {
            FeeMonthDayVehicleType feeType = feeTypes.get(0);
            // Only the first entry is tested, so the chart is hidden even if later entries have
            // costs.
            if ("0".equals(feeType.costValue)) {
                mChartViewTest.setVisibility(View.GONE);
            } else {
                mChartViewTest.setVisibility(View.VISIBLE);
                pieChartData.setCenterText1(feeType.costName + ":" + feeType.costValue);
            }
            // Loads the font from the app's assets each time; the size converts a pixel dimension
            // to sp using the screen's scaled density.
            Typeface tf = Typeface.createFromAsset(this.getAssets(),
                    "Roboto-Italic.ttf");
            pieChartData.setCenterText1Typeface(tf);
            pieChartData.setCenterText1FontSize(ChartUtils.px2sp(
                    getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(
                            R.dimen.pie_chart_text1_size)));
        }

        // hasCenterText2 is only a styling switch; no second centre text is set here.
        if (hasCenterText2) {
            Typeface tf = Typeface.createFromAsset(this.getAssets(),
                    "Roboto-Italic.ttf");
            pieChartData.setCenterText2Typeface(tf);
            pieChartData.setCenterText2FontSize(ChartUtils.px2sp(
                    getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(
                            R.dimen.pie_chart_text2_size)));
        }

        // Pushing the data to the view makes the pie redraw.
        mChartViewTest.setPieChartData(pieChartData);
    }

    /**
     * Filtering is done in onTextChanged; the other two TextWatcher callbacks do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * Filters the plate drop-down as the user types; text set from code while the field has no
     * focus does not open the list.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without the focus check, filling in the first plate after loading would pop the
        // drop-down open.
        if (tv_vehicle_number.hasFocus()) {
            ArrayList<VehicleNumber> newVehicles = new ArrayList<VehicleNumber>();
            String vehicle = s.toString().trim();
            // Empty or blank input shows the full plate list again.
            if (StringUtil.isEmpty(vehicle)) {
                vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
            } else {
                for (int i = 0; i < vehicleNumbers.size(); ++i) {
                    VehicleNumber vehicleNumber = vehicleNumbers.get(i);
                    // Case-sensitive substring match, so typing part of a plate keeps every plate
                    // containing that text.
                    if (vehicleNumber.lpn.contains(vehicle)) {
                        newVehicles.add(vehicleNumber);
                    }
                }
                vehicleNumberAdapter.setVehicleNumbers(newVehicles);

            }
            // The drop-down is opened after every focused edit, even when nothing matches.
            lv_vehicle_number.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles a pick from any of the four drop-downs by copying the choice into its field and
     * closing the list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String string;
        switch (parent.getId()) {
            case R.id.lv_fee_type_options:
                // The chosen option is stored as the field's tag, where request reads its typeId.
                FeeTypeOptions feeType = (FeeTypeOptions) parent.getAdapter()
                        .getItem(position);
                tv_fee_type_options.setText(feeType.typeName);
                tv_fee_type_options.setTag(feeType);
                lv_fee_type_options.setVisibility(View.GONE);
                break;

            case R.id.lv_year:
                string = (String) parent.getAdapter().getItem(position);
                tv_year.setText(string);
                lv_year.setVisibility(View.GONE);
                // Year items are parsed as plain integers, so year labels must not carry the
                // localized suffix here.
                currentYear = Integer.parseInt(string);
                break;
            case R.id.lv_month:
                string = (String) parent.getAdapter().getItem(position);
                tv_month.setText(string);
                lv_month.setVisibility(View.GONE);
                // Month is taken from the list position (0 to 11), not from the label text.
                currentMonth = position + 1;
                // Keeps the wrap rule that December's next month is 1.
                currentNextMonth = currentMonth == 12 ? 1 : currentMonth + 1;
                break;
            case R.id.lv_vehicle_number:
                VehicleNumber vehicle = (VehicleNumber) parent.getAdapter()
                        .getItem(position);
                // Sets the plate text; onTextChanged sees this too and re-filters if the field has
                // focus.
                tv_vehicle_number.setText(vehicle.lpn);
                lv_vehicle_number.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Month after currentMonth, 1 for December; automatic queries add a year to the end date when
     * it is 1.
     */
    private int currentNextMonth;// 下一个月

    /**
     * 请求
     *
     * @param startTime
     * @param endTime
     * @param carLpnNo
     */
    private void request(String startTime, String endTime, String carLpnNo) {
        // Reuses the shared dialog when it exists, so a chained call from requestVehicleNumber
        // shows the same instance again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        }
        loadingDialog.show();

        // Reads the selected option from the tag; with no tag yet, "-1" is sent as the cost type.
        FeeTypeOptions feeType = (FeeTypeOptions) tv_fee_type_options.getTag();
        // The same "-1" value that requestAccordanceType always sends.
        String feeTypeId = "-1";
        if (feeType != null) {
            feeTypeId = feeType.typeId;
        }
        MyApplication.liteHttp.executeAsync(new FeeDayParam(
                MyApplication.classCode, startTime, endTime, feeTypeId,
                carLpnNo).setHttpListener(new HttpListener<FeeMonthDayVehicleTypeModel>() {

            @Override
            public void onSuccess(FeeMonthDayVehicleTypeModel result,
                                  Response<FeeMonthDayVehicleTypeModel> response) {
                if (result != null) {
                    if (result.status == 200) {
                        // Replaces the per-day list, then builds the chart before refreshing the
                        // list adapter.
                        feeMonthDayVehicleTypes = result.result;

                        // An entry whose day is not a number makes generateData throw inside this
                        // callback.
                        generateData();
                        feeVehicleMonthAdapter.setFeeMonthDayVehicleTypes(feeMonthDayVehicleTypes);

                    } else {
                        Global.messageTip(FeeVehicleMonthActivity.this,
                                result.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(FeeVehicleMonthActivity.this,
                            R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                // Closes the dialog for every reply, including an error status or a null body.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e,
                                  Response<FeeMonthDayVehicleTypeModel> response) {
                super.onFailure(e, response);

                new MyHttpExceptHandler(FeeVehicleMonthActivity.this)
                        .handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }

        }));
    }

    /**
     * 请求车牌号
     */
    private void requestVehicleNumber() {
        // Starts the chain: plates load first, then the first plate is filled in and queried for
        // the current month.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        }
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new VehicleNumberParam(MyApplication.classCode).setHttpListener(new HttpListener<VehicleNumberModel>() {

            @Override
            public void onSuccess(VehicleNumberModel result,
                                  Response<VehicleNumberModel> response) {
                if (result != null) {
                    if (result.status == 200) {
                        // On status 200 the full plate list is stored and shown; the filter in
                        // onTextChanged reads this list.
                        vehicleNumbers = result.result;
                        vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
                        // With at least one plate, the dialog stays open and request shows it
                        // again and dismisses it when it finishes; with none, it is closed here.
                        if (vehicleNumbers.size() != 0) {
                            VehicleNumber vehicleNumber = vehicleNumbers.get(0);
                            // Filling the field from code does not open the drop-down unless the
                            // field has focus.
                            tv_vehicle_number.setText(vehicleNumber.lpn);
                            // 十二月的下一个月属于下一年
                            request(

                                    currentYear + "-" + currentMonth
                                            + "-" + "1",
                                    (currentNextMonth == 1 ? currentYear + 1 : currentYear) + "-"
                                            + currentNextMonth + "-" + "1",
                                    vehicleNumber.lpn);
                        } else {
                            // No plates means no follow-up query, so the dialog is closed here.
                            loadingDialog.dismiss();
                        }

                    } else {
                        loadingDialog.dismiss();
                        Global.messageTip(FeeVehicleMonthActivity.this,
                                result.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(FeeVehicleMonthActivity.this,
                            R.string.service_data_exception, Toast.LENGTH_LONG).show();

                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(HttpException e,
                                  Response<VehicleNumberModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(FeeVehicleMonthActivity.this)
                        .handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }

        }));
    }

    /**
     * Column chart options; hasAxes and hasAxesNames start true and are never changed here, so
     * both axes and their names are drawn.
     */
    private ColumnChartData data;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;

    /**
     * 按天生成柱状图数据
     */
    private void generateData() {
        // Builds 31 single-bar columns, one per day, with bar i showing the cost for day i+1 and 0
        // for days not in the reply.
        Map<Integer, Double> totalMap = new HashMap<Integer, Double>();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<AxisValue> axisValuesVertical = new ArrayList<AxisValue>();

        // Each entry is stored under its day number; when a day repeats, the later entry
        // overwrites the earlier one.
        for (int j = 0; j < feeMonthDayVehicleTypes.size(); j++) {
            FeeMonthDayVehicleType feeMonthDayVehicleType = feeMonthDayVehicleTypes
                    .get(j);
            // The day field must be a plain integer such as "7", or parseInt throws.
            int index = Integer.parseInt(feeMonthDayVehicleType.day);

            // An empty total counts as 0 rather than being skipped, so that day still gets a bar.
            if (StringUtil.isEmpty(feeMonthDayVehicleType.costTotal)) {
                totalMap.put(index, 0d);

            } else {
                totalMap.put(index,
                        Double.parseDouble(feeMonthDayVehicleType.costTotal));
            }

        }

        // Always 31 columns, labelled "1" to "31"; keys outside 1 to 31 are never drawn.
        for (int i = 0; i <= 30; ++i) {
            values = new ArrayList<SubcolumnValue>();
            // Runs once, so each column holds a single bar.
            for (int j = 0; j < 1; ++j) {
                // key是当月的日期（天）
                if (!totalMap.containsKey(i + 1)) {
                    // Days missing from the reply still get a zero-height bar, so the x positions
                    // stay aligned with the labels.
                    values.add(new SubcolumnValue(0, Global.getChartParseColor()));
                } else {
                    Double value = totalMap.get(i + 1);
                    values.add(new SubcolumnValue(
                            Float.parseFloat(String.valueOf(value)), Global.getChartParseColor()));
                }

            }
            // The axis value i matches column index i, and its label shows the day number i+1.
            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel("" + (i + 1));
            axisValues.add(axisValue);
            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }

        // Built fresh on every call, replacing the previous chart data.
        data = new ColumnChartData(columns);

        // The y axis has grid lines and, outside Chinese locale, its name includes the currency
        // unit.
        if (hasAxes) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                // The x axis name comes from the month resource, as its comment says.
                axisX.setName(getString(R.string.yuefen));// 月份
                if (MyApplication.isChinese) {
                    axisY.setName(getString(R.string.fee_out_unit));
                } else {
                    axisY.setName(getString(R.string.fee_out_unit) + "("
                            + UnitUtil.getCurrencyUnit(this) + ")");
                }
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        // Pushing the data to the view makes the column chart redraw.
        chart.setColumnChartData(data);

    }

    /**
     * Dismisses the shared dialog, so one still showing for an unfinished request does not outlive
     * the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is only created once a request starts, hence the null check.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Left empty; this screen loads its data from initView and user actions.
     */
    @Override
    public void refreshData() {

    }
}
