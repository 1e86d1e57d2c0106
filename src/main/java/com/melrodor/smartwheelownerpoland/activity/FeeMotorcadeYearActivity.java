/*
 * Shows one group's yearly cost statistics in three tabs: a twelve-month column chart, a
 * per-vehicle list that can be filtered by plate text, and a pie chart of costs by fee type.
 * initView draws the labels and logo, loads the current year's monthly data, and loads the
 * fee-type options whose selected entry is kept as the tag of tv_fee_type_options. Each tab's
 * server result is cached in its own list, so a tab fetches again only when its list is empty or
 * the statistics button reloads it. Every query covers one calendar year, from the chosen year's
 * January 1st up to, but not including, the next year's January 1st.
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
import com.melrodor.smartwheelownerpoland.adapter.FeeMotorcadeYearMonthAdapter;
import com.melrodor.smartwheelownerpoland.adapter.FeeTypeAdapter;
import com.melrodor.smartwheelownerpoland.adapter.FeeTypeOptionsAdapter;
import com.melrodor.smartwheelownerpoland.adapter.FeeVehicleAdapter;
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
import com.melrodor.smartwheelownerpoland.model.param.FeeMonthParam;
import com.melrodor.smartwheelownerpoland.model.param.FeeTypeOptionsParam;
import com.melrodor.smartwheelownerpoland.model.param.FeeTypeParam;
import com.melrodor.smartwheelownerpoland.model.param.FeeVehicleParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Wires its own item-click and text-watcher callbacks to the lists and the plate field, and
 * inherits click handling and the top bar from BaseActivity. The tab field and the cached lists
 * are shared by the click handlers, the network callbacks and the chart builders.
 */
public class FeeMotorcadeYearActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {
    private ColumnChartView chart;
    private ColumnChartData data;
    /**
     * These chart flags are never changed in the shown code, so columns and pie slices are drawn
     * without value labels and with named axes.
     */
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private TextView tv_fee, tv_fee2, tv_accordance_month, tv_accordance_fee, tv_motorcade, tv_year, tv_fee3, tv_fee_type_options, tv_accordance_vehicle;
    private View ll_by_month, ll_by_vehicle, ll_by_fee, tv_accordance_month_sel, tv_accordance_vehicle_sel, tv_accordance_fee_sel, ll_only_year, ll_month, ll_vehicle, ll_fee_type_options;
    ImageLoader imageLoader;
    private ImageView iv_logo;
    private Button btn_statistics;
    private EditText et_vehicle_number;
    private ListView lv_month, lv_year, lv_fee_type, lv_vehicle, lv_fee_type_options;
    private FeeMotorcadeYearMonthAdapter feeMotorcadeYearMonthAdapter;
    private FeeVehicleAdapter feeVehicleAdapter;
    private FeeTypeAdapter feeTypeAdapter;
    private FeeTypeOptionsAdapter feeTypeOptionsAdapter;
    private YearMonthAdapter yearMonthAdapter;
    private LoadingDialog loadingDialog;
    private String benginTime, endTime;
    private View ll_fee_type, ll_vehicle_number;
    private int tab = 1; //1月份 2车辆 3费用
    /**
     * Rows for the month tab; generateData reads each entry's month and costTotal, and the month
     * adapter shows the same list.
     */
    ArrayList<FeeMonthDayVehicleType> feeMonthDayVehicleTypes = new ArrayList<FeeMonthDayVehicleType>();
    /**
     * Full, unfiltered vehicle rows from the last vehicle request; onTextChanged filters from this
     * list, so filtering never loses rows. An empty list makes the vehicle tab fetch again when it
     * is opened.
     */
    ArrayList<FeeMonthDayVehicleType> feeVehicles = new ArrayList<FeeMonthDayVehicleType>();
    /**
     * Rows for the fee-type tab, read by the pie builder and by the slice-touch listener; an empty
     * list makes the fee tab fetch again when it is opened.
     */
    ArrayList<FeeMonthDayVehicleType> feeTypes = new ArrayList<FeeMonthDayVehicleType>();
    /**
     * Fee-type choices from the options request; the first entry becomes the default selection.
     */
    ArrayList<FeeTypeOptions> feeTypeOptionses = new ArrayList<FeeTypeOptions>();
    ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<VehicleNumber>();
    /**
     * Year used when a tab fetches its missing data. Picking a year in lv_year updates it, even
     * before the statistics button is pressed.
     */
    private int currentYear;

    /**
     * Every view and adapter is bound before the first requests start, because their callbacks
     * write to the adapters and charts.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_fee_motorcade_year);
        chart = (ColumnChartView) findViewById(R.id.chart);
        tv_fee = (TextView) findViewById(R.id.tv_fee);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        imageLoader = ImageLoader.getInstance();
        tv_fee2 = (TextView) findViewById(R.id.tv_fee2);
        tv_fee3 = (TextView) findViewById(R.id.tv_fee3);
        // In Chinese the fee headers show the plain string; in any other language the currency
        // unit from UnitUtil is appended in parentheses.
        if (MyApplication.isChinese) {
            tv_fee.setText(R.string.fee);
            tv_fee2.setText(R.string.fee);
            tv_fee3.setText(R.string.fee2);
        } else {
            tv_fee.setText(getString(R.string.fee) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
            tv_fee2.setText(getString(R.string.fee) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
            tv_fee3.setText(getString(R.string.fee2) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
        }
        ll_fee_type_options = findViewById(R.id.ll_fee_type_options);
        tv_accordance_month_sel = findViewById(R.id.tv_accordance_month_sel);
        tv_accordance_vehicle_sel = findViewById(R.id.tv_accordance_vehicle_sel);
        tv_accordance_fee_sel = findViewById(R.id.tv_accordance_fee_sel);

        ll_by_month = findViewById(R.id.ll_by_month);
        ll_by_vehicle = findViewById(R.id.ll_by_vehicle);
        ll_by_fee = findViewById(R.id.ll_by_fee);
        pieChartView = (PieChartView) findViewById(R.id.piechart);
        ll_only_year = findViewById(R.id.ll_only_year);
        ll_month = findViewById(R.id.ll_month);
        ll_vehicle = findViewById(R.id.ll_vehicle);
        btn_statistics = (Button) findViewById(R.id.btn_statistics);
        lv_fee_type_options = (ListView) findViewById(R.id.lv_fee_type_options);
        ll_fee_type = findViewById(R.id.ll_fee_type);
        ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
        lv_month = (ListView) findViewById(R.id.lv_month);
        lv_fee_type = (ListView) findViewById(R.id.lv_fee_type);
        lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
        lv_year = (ListView) findViewById(R.id.lv_year);
        tv_accordance_month = (TextView) findViewById(R.id.tv_accordance_month);
        tv_accordance_fee = (TextView) findViewById(R.id.tv_accordance_fee);
        tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
        tv_motorcade.setText(MyApplication.groupName);
        tv_year = (TextView) findViewById(R.id.tv_year);
        tv_fee_type_options = (TextView) findViewById(R.id.tv_fee_type_options);
        tv_accordance_vehicle = (TextView) findViewById(R.id.tv_accordance_vehicle);
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
        feeMotorcadeYearMonthAdapter = new FeeMotorcadeYearMonthAdapter(this);
        feeVehicleAdapter = new FeeVehicleAdapter(this);
        yearMonthAdapter = new YearMonthAdapter(this);
        feeTypeAdapter = new FeeTypeAdapter(this);
        feeTypeOptionsAdapter = new FeeTypeOptionsAdapter(this);
        lv_fee_type_options.setAdapter(feeTypeOptionsAdapter);
        lv_month.setAdapter(feeMotorcadeYearMonthAdapter);
        lv_vehicle.setAdapter(feeVehicleAdapter);
        lv_year.setAdapter(yearMonthAdapter);
        lv_fee_type.setAdapter(feeTypeAdapter);
        // Runs before any pie data is built, so that generateFeeTypeData sees the centre-text and
        // centre-circle flags already set.
        initFeeType();
        setListener();
        // The logo URL is the base URL with "groupapp" removed plus the menu's logo path. With no
        // menu or an empty logo path, a bundled drawable is shown instead.
        String baseUrl = URLInterface.baseUrl;
        String baseUrlLogo = baseUrl.replace("groupapp", "");
        if (MyApplication.commonMenu == null || StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
            iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
        } else {
            String logoUrl = baseUrlLogo + MyApplication.commonMenu.logo;
            imageLoader.displayImage(logoUrl, iv_logo);
        }

        // The first load always uses the device's current year. The fee-options request has no
        // typeId selected yet, so this first month request sends "-1".
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        tv_year.setText(currentYear + "");
        requestAccordanceMonth(currentYear + "-01-01", (currentYear + 1) + "-01-01");
        requestFeeOptions();
    }

    /**
     * Flips hasCenterText2, which starts false, so a single call turns both centre texts and the
     * centre circle on; a second call would turn centre text 2 off again while leaving the other
     * two on.
     */
    private void initFeeType() {
        hasCenterText2 = !hasCenterText2;
        if (hasCenterText2) {
            hasCenterText1 = true;
            hasCenterCircle = true;
        }
    }

    /**
     * One handler per kind of event: clicks go to onClick, list taps go to onItemClick, and plate
     * edits go to onTextChanged.
     */
    private void setListener() {
        ll_fee_type_options.setOnClickListener(this);
        ll_by_month.setOnClickListener(this);
        ll_by_vehicle.setOnClickListener(this);
        ll_by_fee.setOnClickListener(this);
        ll_only_year.setOnClickListener(this);
        tv_accordance_month.setOnClickListener(this);
        tv_accordance_fee.setOnClickListener(this);
        tv_accordance_vehicle.setOnClickListener(this);
        ll_vehicle_number.setOnClickListener(this);
        btn_statistics.setOnClickListener(this);
        lv_year.setOnItemClickListener(this);
        lv_month.setOnItemClickListener(this);
        et_vehicle_number.addTextChangedListener(this);
        lv_vehicle.setOnItemClickListener(this);
        pieChartView.setOnValueTouchListener(new ValueTouchListener());
        tv_fee_type_options.setOnClickListener(this);
        lv_fee_type_options.setOnItemClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(getString(R.string.fee_year_statistics));
    }


    /**
     * Fetches monthly totals for the given range. On success it stores the rows, redraws the
     * column chart and refills the month list, in that order.
     */
    private void requestAccordanceMonth(String benginTime, String endTime) {
        // The selected fee-type option rides on the view's tag. Until the options request sets it,
        // the tag is null and "-1" is sent as the type id.
        FeeTypeOptions feeTypeOptions = (FeeTypeOptions) tv_fee_type_options.getTag();
        String typeId = feeTypeOptions == null ? "-1" : feeTypeOptions.typeId;
        // A new dialog is created per request and dismissed on every success or failure path.
        // Overlapping requests each replace the field, so an earlier dialog is dismissed before
        // it is replaced.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new FeeMonthParam(MyApplication.classCode, benginTime, endTime, typeId, "")
                .setHttpListener(new HttpListener<FeeMonthDayVehicleTypeModel>() {
                    // Only logs the full request URI and the raw response body; any exception
                    // while logging is caught, so it cannot disturb the success or failure
                    // callbacks.
                    @Override
                    public void onEnd(Response<FeeMonthDayVehicleTypeModel> response) {
                        super.onEnd(response);
                        try {
                            Logger.e("tony", "FeeMonthParam Req:" + response.getRequest().createFullUri());
                            Logger.e("tony", "FeeMonthParam Result:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(FeeMonthDayVehicleTypeModel feeMonthDayVehicleTypeModel, Response<FeeMonthDayVehicleTypeModel> response) {
                        // A status of 200 means data; any other status goes to Global.messageTip,
                        // and a null model gives a generic data-error toast. The dialog is
                        // dismissed in all three cases.
                        if (feeMonthDayVehicleTypeModel != null) {
                            if (feeMonthDayVehicleTypeModel.status == 200) {
                                feeMonthDayVehicleTypes = feeMonthDayVehicleTypeModel.result;
                                generateData();
                                feeMotorcadeYearMonthAdapter.setFeeMonthDayVehicleTypes(feeMonthDayVehicleTypes);
                            } else {
                                Global.messageTip(FeeMotorcadeYearActivity.this, feeMonthDayVehicleTypeModel.status, R.string.refer_failure);
                            }
                        } else {
                            Toast.makeText(FeeMotorcadeYearActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, Response<FeeMonthDayVehicleTypeModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(FeeMotorcadeYearActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        loadingDialog.dismiss();
                    }
                }));
    }

    /**
     * Fetches per-vehicle totals for the range and the selected fee type. The vehicleNumber
     * argument is passed to the request as given, and every call here passes an empty string.
     */
    private void requestAccordanceVehicle(String benginTime, String endTime, String vehicleNumber) {
        FeeTypeOptions feeTypeOptions = (FeeTypeOptions) tv_fee_type_options.getTag();
        String typeId = feeTypeOptions == null ? "-1" : feeTypeOptions.typeId;
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new FeeVehicleParam(MyApplication.classCode, benginTime, endTime, typeId, vehicleNumber)
                .setHttpListener(new HttpListener<FeeMonthDayVehicleTypeModel>() {
                    @Override
                    public void onSuccess(FeeMonthDayVehicleTypeModel feeMonthDayVehicleTypeModel, Response<FeeMonthDayVehicleTypeModel> response) {
                        if (feeMonthDayVehicleTypeModel != null) {
                            if (feeMonthDayVehicleTypeModel.status == 200) {
                                feeVehicles = feeMonthDayVehicleTypeModel.result;
                                // Re-runs the plate filter with the text already in the field, so
                                // a filter typed before the data arrived is applied to the new
                                // rows.
                                onTextChanged(et_vehicle_number.getText(), 0, 0, 0);
                            } else {
                                Global.messageTip(FeeMotorcadeYearActivity.this, feeMonthDayVehicleTypeModel.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(FeeMotorcadeYearActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, Response<FeeMonthDayVehicleTypeModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(FeeMotorcadeYearActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        loadingDialog.dismiss();
                    }
                }));
    }

    /**
     * Fetches totals per fee type for the range. Unlike the month and vehicle requests, it always
     * sends "-1" as the type id, whatever option is selected.
     */
    private void requestAccordanceType(String benginTime, String endTime) {
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new FeeTypeParam(MyApplication.classCode, benginTime, endTime, "-1", "")
                .setHttpListener(new HttpListener<FeeMonthDayVehicleTypeModel>() {
                    @Override
                    public void onSuccess(FeeMonthDayVehicleTypeModel feeMonthDayVehicleTypeModel, Response<FeeMonthDayVehicleTypeModel> response) {
                        if (feeMonthDayVehicleTypeModel != null) {
                            if (feeMonthDayVehicleTypeModel.status == 200) {
                                feeTypes = feeMonthDayVehicleTypeModel.result;
                                feeTypeAdapter.setFeeMonthDayVehicleTypes(feeTypes);
                                // The list is refilled first, then the pie chart is rebuilt from
                                // the same feeTypes list, so both show the same rows.
                                generateFeeTypeData();
                            } else {
                                Global.messageTip(FeeMotorcadeYearActivity.this, feeMonthDayVehicleTypeModel.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(FeeMotorcadeYearActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, Response<FeeMonthDayVehicleTypeModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(FeeMotorcadeYearActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        loadingDialog.dismiss();
                    }
                }));
    }

    /**
     * Loads the fee-type choices without a loading dialog; it runs at start and again whenever the
     * options list is opened while still empty.
     */
    private void requestFeeOptions() {
        MyApplication.liteHttp.executeAsync(new FeeTypeOptionsParam(MyApplication.classCode)
                .setHttpListener(new HttpListener<FeeTypeOptionsModel>() {
                    @Override
                    public void onSuccess(FeeTypeOptionsModel feeTypeOptionsModel, Response<FeeTypeOptionsModel> response) {
                        if (feeTypeOptionsModel != null) {
                            if (feeTypeOptionsModel.status == 200) {
                                feeTypeOptionses = feeTypeOptionsModel.result;
                                feeTypeOptionsAdapter.setFeeTypeOptionses(feeTypeOptionses);
                                // Only the first entry is picked as the default. Outside Chinese
                                // its name is replaced by the localized "all" string; this changes
                                // the name inside the shared list, so the dropdown shows it too.
                                if (feeTypeOptionses.size() > 0) {
                                    FeeTypeOptions feeTypeOptions = feeTypeOptionses.get(0);
                                    if (!MyApplication.isChinese) {
                                        feeTypeOptions.typeName = getString(R.string.all);
                                    }
                                    tv_fee_type_options.setText(feeTypeOptions.typeName);
                                    tv_fee_type_options.setTag(feeTypeOptions);
                                }
                            } else {
                                Global.messageTip(FeeMotorcadeYearActivity.this, feeTypeOptionsModel.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(FeeMotorcadeYearActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<FeeTypeOptionsModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(FeeMotorcadeYearActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                }));
    }

    /**
     * Handles the statistics button, the year and option dropdown toggles, and the three tab
     * headers; every tab header also has a second view that does the same thing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_statistics:
                String year = tv_year.getText().toString().trim();
                if (StringUtil.isEmpty(year)) {
                    Toast.makeText(this, getString(R.string.year_no_null), Toast.LENGTH_LONG).show();
                } else {
                    // Removes the localized year word before parsing, so text such as the year
                    // number followed by that word still parses. This local value hides the
                    // currentYear field and does not change it.
                    int currentYear = Integer.parseInt(year.replaceAll(getString(R.string.year), ""));
                    int nextYear = currentYear + 1;
                    // This reloads only the active tab; the other tabs' cached lists belong to the
                    // previous query, so they are emptied and fetched again on the next switch.
                    if (tab == 1) {
                        feeVehicles = new ArrayList<FeeMonthDayVehicleType>();
                        feeTypes = new ArrayList<FeeMonthDayVehicleType>();
                        requestAccordanceMonth(currentYear + "-01-01", (nextYear) + "-01-01");
                    } else if (tab == 2) {
                        feeTypes = new ArrayList<FeeMonthDayVehicleType>();
                        requestAccordanceVehicle(currentYear + "-01-01", (nextYear) + "-01-01", "");
                    } else {
                        feeVehicles = new ArrayList<FeeMonthDayVehicleType>();
                        requestAccordanceType(currentYear + "-01-01", (nextYear) + "-01-01");
                    }
                }
                break;
            case R.id.ll_only_year: //选择年
                // The year list is rebuilt from DateUtil.getYears(3) on every tap, including the
                // tap that closes it.
                int lv_year_visibility = lv_year.getVisibility();
                ArrayList<String> years = DateUtil.getYears(3);
                yearMonthAdapter.setYearOrMonths(years);
                if (lv_year_visibility == View.VISIBLE) {
                    lv_year.setVisibility(View.GONE);
                } else {
                    lv_year.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_fee_type_options:
            case R.id.ll_fee_type_options:
                int ll_fee_type_options_visibility = lv_fee_type_options.getVisibility();
                if (ll_fee_type_options_visibility == View.VISIBLE) {
                    lv_fee_type_options.setVisibility(View.GONE);
                } else {
                    lv_fee_type_options.setVisibility(View.VISIBLE);
                }
                // Opening the dropdown while the options are still empty (for example after a
                // failed first request) fetches them again.
                if (feeTypeOptionses.size() == 0) {
                    requestFeeOptions();
                }
                break;

            case R.id.ll_by_month:
            case R.id.tv_accordance_month:
                // The month tab never fetches on a switch; its chart and list keep whatever the
                // last month request produced.
                tab = 1;
                accordance(tab);
                break;

            case R.id.ll_by_vehicle:
            case R.id.tv_accordance_vehicle:
                tab = 2;
                accordance(tab);
                // The vehicle list is fetched only when its cache is empty, for the year in the
                // currentYear field and with an empty plate argument.
                if (feeVehicles.size() == 0) {
                    requestAccordanceVehicle(currentYear + "-01-01", (currentYear + 1) + "-01-01", "");
                }
                break;

            case R.id.ll_by_fee:
            case R.id.tv_accordance_fee:
                tab = 3;
                accordance(tab);
                // Same cache rule as the vehicle tab, for the fee-type data.
                if (feeTypes.size() == 0) {
                    requestAccordanceType(currentYear + "-01-01", (currentYear + 1) + "-01-01");
                }
                break;
        }
    }

    /**
     * Handles taps in the three dropdown lists; taps on a vehicle row do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_year:    //年份
                String year = (String) parent.getAdapter().getItem(position);
                tv_year.setText(year);
                lv_year.setVisibility(View.GONE);
                // The year list's items must be plain numbers, since they are parsed directly
                // without removing the year word. No data is reloaded until the statistics button
                // or an empty-tab switch.
                currentYear = Integer.parseInt(year);
                break;
            case R.id.lv_vehicle:    //车辆
                break;
            case R.id.lv_fee_type_options:    //费用类型选项
                // Changing the option affects only later month and vehicle requests, through the
                // tag read in those methods; nothing is fetched here.
                FeeTypeOptions feeTypeOptions = (FeeTypeOptions) parent.getAdapter().getItem(position);
                tv_fee_type_options.setText(feeTypeOptions.typeName);
                tv_fee_type_options.setTag(feeTypeOptions);
                lv_fee_type_options.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * First resets all three headers to the unselected colour and hides all three panels and
     * underlines, then turns on only the chosen one. Any value other than 1 or 2 selects the fee
     * tab. The parameter hides the field of the same name.
     */
    private void accordance(int tab) {
        tv_accordance_month_sel.setVisibility(View.INVISIBLE);
        tv_accordance_vehicle_sel.setVisibility(View.INVISIBLE);
        tv_accordance_fee_sel.setVisibility(View.INVISIBLE);
        tv_accordance_month.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
        tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
        tv_accordance_fee.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
        ll_vehicle.setVisibility(View.GONE);
        ll_fee_type.setVisibility(View.GONE);
        ll_month.setVisibility(View.GONE);
        if (tab == 1) {
            ll_month.setVisibility(View.VISIBLE);
            tv_accordance_month.setTextColor(getResources().getColor(R.color.white));
            tv_accordance_month_sel.setVisibility(View.VISIBLE);
        } else if (tab == 2) {
            ll_vehicle.setVisibility(View.VISIBLE);
            tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.white));
            tv_accordance_vehicle_sel.setVisibility(View.VISIBLE);
        } else {
            ll_fee_type.setVisibility(View.VISIBLE);
            tv_accordance_fee.setTextColor(getResources().getColor(R.color.white));
            tv_accordance_fee_sel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Filters the cached feeVehicles by a case-insensitive substring of each plate (lpn). For
     * example, the key "wa1" keeps a plate "WA12345" and drops "KR999". An empty or blank key
     * shows the whole list. The cache itself is never changed, so clearing the text restores every
     * row.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ArrayList<FeeMonthDayVehicleType> tempFeeVehicles = new ArrayList<FeeMonthDayVehicleType>();
        String key = s.toString().trim();
        if (StringUtil.isEmpty(key)) {
            feeVehicleAdapter.setFeeMonthDayVehicleTypes(feeVehicles);
        } else {
            for (int i = 0; i < feeVehicles.size(); i++) {
                FeeMonthDayVehicleType feeVehicle = feeVehicles.get(i);
                // Each row's lpn must be non-null, or this call throws.
                if (feeVehicle.lpn.toLowerCase().contains(key.toLowerCase())) {
                    tempFeeVehicles.add(feeVehicle);
                }
            }
            feeVehicleAdapter.setFeeMonthDayVehicleTypes(tempFeeVehicles);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Builds a fixed twelve-column chart, one single-value column per month, from
     * feeMonthDayVehicleTypes; months missing from the data are drawn as zero.
     */
    private void generateData() {
        HashMap<Integer, Double> maps = new HashMap<Integer, Double>();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        ArrayList<Double> costTotal = new ArrayList<Double>();
        // Maps month number to total. A blank costTotal counts as 0.0, and if two rows have the
        // same month the later one wins. Every month string must parse as an integer.
        for (int i = 0; i < feeMonthDayVehicleTypes.size(); i++) {
            FeeMonthDayVehicleType feeMonthDayVehicleType = feeMonthDayVehicleTypes.get(i);
            String monthS = feeMonthDayVehicleType.month;
            int month = Integer.parseInt(monthS);
            if (StringUtil.isEmpty(feeMonthDayVehicleType.costTotal)) {
                maps.put(month, 0.0);
            } else {
                maps.put(month, Double.parseDouble(feeMonthDayVehicleType.costTotal));
            }
        }
        // Column index i is month i+1. For example, a row with month "3" and costTotal "120.5"
        // fills index 2, which is labelled "3".
        for (int i = 0; i <= 11; ++i) {
            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < 1; ++j) {
                int index = i + 1;
                if (!maps.containsKey(index)) {
                    values.add(new SubcolumnValue(0, Global.getChartParseColor()));
                } else {
                    // The Double total is turned into text and parsed back, to get the float that
                    // SubcolumnValue takes; for 120.5 the result is 120.5f.
                    values.add(new SubcolumnValue(Float.parseFloat(String.valueOf(maps.get(index))), Global.getChartParseColor()));
                }
            }
            axisValues.add(new AxisValue(i).setLabel((i + 1) + ""));
            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }

        data = new ColumnChartData(columns);

        // hasAxes and hasAxesNames stay true, so the month axis and the fee axis are always named.
        // The fee axis gets the currency unit in parentheses when the language is not Chinese.
        if (hasAxes) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                axisX.setName(getString(R.string.yuefen));
                if (MyApplication.isChinese) {
                    axisY.setName(getString(R.string.fee_out_unit));
                } else {
                    axisY.setName(getString(R.string.fee_out_unit) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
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
     * Pie display flags; initFeeType turns on the centre circle and both centre texts, and the
     * others stay false, so there are no labels outside the slices and no gaps between them.
     */
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = false;
    private boolean hasCenterText1 = false;
    private boolean hasCenterText2 = false;
    private boolean isExploded = false;
    private PieChartView pieChartView;
    private PieChartData pieChartData;

    /**
     * Turns feeTypes into pie slices and centre text, then hands the result to the pie view; it
     * runs after each successful fee-type request.
     */
    private void generateFeeTypeData() {
        List<SliceValue> values = new ArrayList<SliceValue>();
        float total = 0;
        // Parses every costValue as a float. A null or non-numeric value throws here, before any
        // slice is built.
        for (int i = 0; i < feeTypes.size(); i++) {
            FeeMonthDayVehicleType feeMonthDayVehicleType = feeTypes.get(i);
            float costValue = Float.parseFloat(feeMonthDayVehicleType.costValue);
            total += (costValue);
        }
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);
        for (int i = 0; i < feeTypes.size(); i++) {
            FeeMonthDayVehicleType feeMonthDayVehicle = feeTypes.get(i);
            // Only the exact string "0" is skipped, so the slices can be fewer than the rows, and
            // a value such as "0.0" still gets a zero-sized slice.
            if (!"0".equals(feeMonthDayVehicle.costValue)) {
                // Every slice is doubled, so the proportions do not change. For example, values 30
                // and 10 become 60 and 20, still three quarters and one quarter.
                SliceValue sliceValue = new SliceValue(Float.parseFloat(feeMonthDayVehicle.costValue) * 2, Global.getChartParseColor());
                values.add(sliceValue);
            }
        }
        pieChartData = new PieChartData(values);
        pieChartData.setHasLabels(hasLabels);
        pieChartData.setHasLabelsOnlyForSelected(hasLabelForSelected);
        pieChartData.setHasLabelsOutside(hasLabelsOutside);
        pieChartData.setHasCenterCircle(hasCenterCircle);

        if (isExploded) {
            pieChartData.setSlicesSpacing(24);
        }

        // The centre starts with the first row's name and value. If that first value is "0", the
        // whole pie view is hidden, even when later rows have costs. When feeTypes is empty, the
        // visibility and centre text are left unchanged.
        if (hasCenterText1) {
            if (feeTypes.size() > 0) {
                FeeMonthDayVehicleType feeMonthDayVehicleType = feeTypes.get(0);
                if ("0".equals(feeMonthDayVehicleType.costValue)) {
                    pieChartView.setVisibility(View.GONE);
                } else {
                    pieChartView.setVisibility(View.VISIBLE);
                    pieChartData.setCenterText1(feeMonthDayVehicleType.costName + ":" + feeMonthDayVehicleType.costValue);
                }
                // The font is loaded from the app's assets on each rebuild. The dimension is read
                // in pixels and converted to sp with the display's scaled density, because the
                // chart's font size is given in sp.
                Typeface tf = Typeface.createFromAsset(getAssets(), "Roboto-Italic.ttf");
                pieChartData.setCenterText1Typeface(tf);
                pieChartData.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                        (int) getResources().getDimension(R.dimen.pie_chart_text1_size)));
            }
        }

        // Only the typeface and size of the second centre text are set; no text for it is set in
        // this method.
        if (hasCenterText2) {
            Typeface tf = Typeface.createFromAsset(getAssets(), "Roboto-Italic.ttf");
            pieChartData.setCenterText2Typeface(tf);
            pieChartData.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.pie_chart_text2_size)));
        }
        // Replaces the chart's data as a whole; the touch listener later changes centre text 1 on
        // this same pieChartData object.
        pieChartView.setPieChartData(pieChartData);
    }


    @Override
    public void refreshData() {

    }


    /**
     * Connects pie taps to feeTypes. It reads the same list the slices were built from, so the
     * list must not change between building and tapping.
     */
    private class ValueTouchListener implements PieChartOnValueSelectListener {
        @Override
        public void onValueSelected(int arcIndex, SliceValue value) {
            // The index is mapped back to the entry by skipping zero values, which have no slice.
            // Tapping a slice replaces the centre text with that entry's name and value.
            int slice = -1;
            for (int i = 0; i < feeTypes.size(); i++) {
                // For example, with values "0", "5", "7" the slices come from rows 1 and 2, so
                // arcIndex 1 picks the row with "7".
                if (!"0".equals(feeTypes.get(i).costValue) && ++slice == arcIndex) {
                    FeeMonthDayVehicleType feeMonthDayVehicleType = feeTypes.get(i);
                    pieChartData.setCenterText1(feeMonthDayVehicleType.costName + ":" + feeMonthDayVehicleType.costValue);
                    break;
                }
            }
        }

        @Override
        public void onValueDeselected() {

        }

    }
}
