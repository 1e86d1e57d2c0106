/*
 * Shows a fleet's trade statistics for one year, either month by month with a column chart or
 * vehicle by vehicle with a plate-number filter. initView builds the screen and starts the monthly
 * request for the current year. onClick switches between the two tabs, opens the year list and
 * reruns the query for the year shown in tv_year. Both requests run through MyApplication.liteHttp
 * behind a loading dialog and, on success, replace one of two result lists: the monthly list feeds
 * generateData and the month adapter, and the vehicle list feeds onTextChanged, which filters it
 * into the vehicle adapter. A long press on a month row opens TradeChartActivity for that month's
 * date range.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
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
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.TradeStatisticsMotorcadeYearMonthAdapter;
import com.melrodor.smartwheelownerpoland.adapter.TradeStatisticsVehicleAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsMonthDayVehicle;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsMonthDayVehicleModel;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.param.TradeStatisticsMonthParam;
import com.melrodor.smartwheelownerpoland.model.param.TradeStatisticsVehicleParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 车队交易年统计报表
 */

public class TradeMotorcadeYearStatisticsActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher, AdapterView.OnItemLongClickListener {
    private ListView lv_vehicle;
    private TradeStatisticsVehicleAdapter tradeStatisticsVehicleAdapter;
    /**
     * Year used when the vehicle tab loads with no data and as the long-press fallback. It starts
     * as the calendar year and changes only when a year is picked from lv_year, not when the
     * statistics button is pressed.
     */
    private int currentYear;
    private EditText et_vehicle_number;
    private LoadingDialog loadingDialog;
    private String benginTime;
    private String endTime;
    private ImageView iv_logo;
    ImageLoader imageLoader;
    private View ll_month;
    //月报表
    private View tv_accordance_month_sel;
    private View tv_accordance_vehicle_sel;
    private TextView tv_trade;
    private TextView tv_fee;
    private TextView tv_profit;
    private TextView tv_trade2;
    private TextView tv_fee2;
    private TextView tv_profit2;
    private View ll_vehicle;
    private View ll_vehicle_number;
    private ListView lv_month;
    private TradeStatisticsMotorcadeYearMonthAdapter tradeStatisticsMotorcadeYearMonthAdapter;
    private Button btn_statistics;
    private TextView tv_accordance_month;
    private TextView tv_accordance_vehicle;
    private TextView tv_motorcade;
    private TextView tv_year;
    private ListView lv_year;
    private YearMonthAdapter yearMonthAdapter;

    //月报表统计图
    private ColumnChartView chart;
    private ColumnChartData data;
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;

    /**
     * 1按月 2按车
     */
    private int tab = 1;
    private View ll_by_month;
    private View ll_by_vehicle;
    private View ll_only_year;

    /**
     * Monthly rows from the last successful month request; generateData and the month adapter both
     * read this field.
     */
    ArrayList<TradeStatisticsMonthDayVehicle> tradeStatisticsMonthDayVehicles = new ArrayList<>();
    /**
     * Unfiltered rows from the last vehicle request. An empty list also means the vehicle data is
     * not loaded: switching to the vehicle tab then requests it, and a monthly query clears it so
     * that the vehicle tab reloads.
     */
    ArrayList<TradeStatisticsMonthDayVehicle> tradeStatisticsMonthDayVehicles2 = new ArrayList<>();
    ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_trade_statistics_motorcade_year);
        chart = (ColumnChartView) findViewById(R.id.chart);
        tv_accordance_month_sel = findViewById(R.id.tv_accordance_month_sel);
        tv_accordance_vehicle_sel = findViewById(R.id.tv_accordance_vehicle_sel);
        ll_by_month = findViewById(R.id.ll_by_month);
        ll_by_vehicle = findViewById(R.id.ll_by_vehicle);
        ll_only_year = findViewById(R.id.ll_only_year);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        imageLoader = ImageLoader.getInstance();
        ll_month = findViewById(R.id.ll_month);
        tv_trade = (TextView) findViewById(R.id.tv_trade);
        tv_fee = (TextView) findViewById(R.id.tv_fee);
        tv_profit = (TextView) findViewById(R.id.tv_profit);

        tv_trade2 = (TextView) findViewById(R.id.tv_trade2);
        tv_fee2 = (TextView) findViewById(R.id.tv_fee2);
        tv_profit2 = (TextView) findViewById(R.id.tv_profit2);
        // Chinese UI shows bare column headers; other locales append the currency unit from
        // UnitUtil in parentheses to all six headers.
        if (MyApplication.isChinese) {
            tv_trade.setText(R.string.trade);
            tv_fee.setText(R.string.fee);
            tv_profit.setText(R.string.profit);
            tv_trade2.setText(R.string.trade);
            tv_fee2.setText(R.string.fee);
            tv_profit2.setText(R.string.profit);
        } else {
            tv_trade.setText(getString(R.string.trade) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
            tv_fee.setText(getString(R.string.fee) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
            tv_profit.setText(getString(R.string.profit) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
            tv_trade2.setText(getString(R.string.trade) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
            tv_fee2.setText(getString(R.string.fee) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
            tv_profit2.setText(getString(R.string.profit) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
        }
        ll_vehicle = findViewById(R.id.ll_vehicle);
        ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
        lv_month = (ListView) findViewById(R.id.lv_month);
        lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
        lv_year = (ListView) findViewById(R.id.lv_year);
        btn_statistics = (Button) findViewById(R.id.btn_statistics);
        tv_accordance_month = (TextView) findViewById(R.id.tv_accordance_month);
        tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
        tv_motorcade.setText(MyApplication.groupName);
        tv_year = (TextView) findViewById(R.id.tv_year);
        tv_accordance_vehicle = (TextView) findViewById(R.id.tv_accordance_vehicle);
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
        tradeStatisticsMotorcadeYearMonthAdapter = new TradeStatisticsMotorcadeYearMonthAdapter(this);
        tradeStatisticsVehicleAdapter = new TradeStatisticsVehicleAdapter(this);
        yearMonthAdapter = new YearMonthAdapter(this);
        lv_month.setAdapter(tradeStatisticsMotorcadeYearMonthAdapter);
        lv_vehicle.setAdapter(tradeStatisticsVehicleAdapter);
        lv_year.setAdapter(yearMonthAdapter);
        setListener();
        // The logo path from the common menu is appended to the base URL with "groupapp" removed.
        // Without a menu or a logo path, the bundled fleet icon is shown instead.
        if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
            imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp","")+ MyApplication.commonMenu.logo, iv_logo);
        } else {
            iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
        }
        // The first query covers the whole current year: for 2024 the range is 2024-01-01 to
        // 2025-01-01, because currentYear + 1 is added as numbers before the string is joined.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        tv_year.setText(currentYear + "");
        requestAccordanceMonth(currentYear + "-01-01", currentYear + 1 + "-01-01");
    }




    /**
     * Must run after initView has found the views. Only lv_month gets a long-click listener, which
     * is why onItemLongClick can cast its items to monthly rows.
     */
    private void setListener() {
        ll_by_month.setOnClickListener(this);
        ll_by_vehicle.setOnClickListener(this);
        ll_only_year.setOnClickListener(this);
        btn_statistics.setOnClickListener(this);
        tv_accordance_month.setOnClickListener(this);
        tv_accordance_vehicle.setOnClickListener(this);
        ll_vehicle_number.setOnClickListener(this);
        lv_year.setOnItemClickListener(this);
        lv_month.setOnItemClickListener(this);
        et_vehicle_number.addTextChangedListener(this);
        lv_vehicle.setOnItemClickListener(this);
        lv_month.setOnItemLongClickListener(this);
    }


    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(getString(R.string.trade_year_statistics));
    }

    @Override
    public void refreshData() {

    }

    /**
     * 按月报表
     *
     * @param beginTime
     * @param endTime
     */
    private void requestAccordanceMonth(String beginTime, String endTime) {
        // Each request creates a new dialog in this field, after the old one is dismissed. The
        // callbacks dismiss whichever dialog the field holds when they run.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new TradeStatisticsMonthParam(MyApplication.classCode,
                beginTime, endTime, "").setHttpListener(new HttpListener<TradeStatisticsMonthDayVehicleModel>() {
            @Override
            public void onSuccess(TradeStatisticsMonthDayVehicleModel tradeStatisticsMonthDayVehicleModel, Response<TradeStatisticsMonthDayVehicleModel> response) {
                if (tradeStatisticsMonthDayVehicleModel != null) {
                    if (tradeStatisticsMonthDayVehicleModel.status == 200) {
                        // The field is replaced before generateData runs, because generateData
                        // reads tradeStatisticsMonthDayVehicles instead of taking the result as a
                        // parameter.
                        tradeStatisticsMonthDayVehicles = tradeStatisticsMonthDayVehicleModel.result;
                        generateData();
                        tradeStatisticsMotorcadeYearMonthAdapter.setTradeStatisticsMonthDayVehicles(tradeStatisticsMonthDayVehicles);
                    } else {
                        // A non-200 status is reported through Global.messageTip, and the list and
                        // chart keep the previous year's data.
                        Global.messageTip(TradeMotorcadeYearStatisticsActivity.this, tradeStatisticsMonthDayVehicleModel.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(TradeMotorcadeYearStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException exp, Response<TradeStatisticsMonthDayVehicleModel> response) {
                // On failure both lists and the chart stay as they were. Each callback path ends
                // by dismissing the dialog.
                super.onFailure(exp, response);
                new MyHttpExceptHandler(TradeMotorcadeYearStatisticsActivity.this).handleException(exp);
                Log.e("HttpException:", exp.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * 按车辆报表
     *
     * @param beginTime
     * @param endTime
     */
    private void requestAccordanceVehicle(String beginTime, String endTime, String lpn) {
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new TradeStatisticsVehicleParam(MyApplication.classCode,
                beginTime, endTime, lpn).setHttpListener(new HttpListener<TradeStatisticsMonthDayVehicleModel>() {
            @Override
            public void onSuccess(TradeStatisticsMonthDayVehicleModel tradeStatisticsMonthDayVehicleModel, Response<TradeStatisticsMonthDayVehicleModel> response) {
                if (tradeStatisticsMonthDayVehicleModel != null) {
                    if (tradeStatisticsMonthDayVehicleModel.status == 200) {
                        // The full list is kept in its own field so the text filter can always
                        // start from unfiltered data. Any text already typed is reapplied to the
                        // new result.
                        tradeStatisticsMonthDayVehicles2 = tradeStatisticsMonthDayVehicleModel.result;
                        // onTextChanged reads only its first argument, so the three counts have no
                        // effect.
                        onTextChanged(et_vehicle_number.getText(), 0, 0, 0);

                    } else {
                        Global.messageTip(TradeMotorcadeYearStatisticsActivity.this, tradeStatisticsMonthDayVehicleModel.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(TradeMotorcadeYearStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException exp, Response<TradeStatisticsMonthDayVehicleModel> response) {
                super.onFailure(exp, response);
                new MyHttpExceptHandler(TradeMotorcadeYearStatisticsActivity.this).handleException(exp);
                Log.e("HttpException:", exp.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the click is dispatched on view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_only_year:
                // Visibility is read before the list is refilled. The list receives
                // DateUtil.getYears(3) on every press, whether it is being shown or hidden.
                int visibilityYear = lv_year.getVisibility();
                yearMonthAdapter.setYearOrMonths(DateUtil.getYears(3));
                if (visibilityYear == View.VISIBLE) {
                    lv_year.setVisibility(View.GONE);
                } else {
                    lv_year.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_accordance_month:
            case R.id.ll_by_month:
                // tab records which query the statistics button reruns.
                tab = 1;
                accordanceMonth(true);
                break;
            case R.id.tv_accordance_vehicle:
            case R.id.ll_by_vehicle:
                tab = 2;
                accordanceMonth(false);
                // Vehicle rows are fetched for currentYear only while the list is empty. Otherwise
                // the rows already loaded are shown.
                if (tradeStatisticsMonthDayVehicles2.size() == 0) {
                    requestAccordanceVehicle(currentYear + "-01-01", currentYear + 1 + "-01-01", "");
                }
                break;
            case R.id.btn_statistics:
            case R.id.ll_only_year_statistics:
                // The label may carry the localized year word, which replaceAll removes as a
                // regular expression before parsing; any other leftover non-digit text makes
                // parseInt throw.
                String year = tv_year.getText().toString().trim();
                if(!StringUtil.isEmpty(year)){
                    int intYear = Integer.parseInt(year.replaceAll(getString(R.string.year),""))  ;
                    if (tab == 1) {
                        // Clearing the vehicle rows makes the next switch to the vehicle tab
                        // request fresh data for currentYear, instead of showing rows from an
                        // earlier query.
                        tradeStatisticsMonthDayVehicles2 = new ArrayList<>();
                        requestAccordanceMonth(intYear + "-01-01", intYear + 1 + "-01-01");
                    }else{
                        // On the vehicle tab the parsed year is queried directly, and the monthly
                        // list is left as it was.
                        requestAccordanceVehicle(intYear + "-01-01", intYear + 1 + "-01-01", "");
                    }
                }else{
                    Toast.makeText(this,getString(R.string.year_no_null),Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_year:
                String yearName = (String) parent.getAdapter().getItem(position);
                tv_year.setText(yearName);
                lv_year.setVisibility(View.GONE);
                currentYear = Integer.parseInt(yearName);
                break;
        }
    }

    /**
     * 标题显示处理
     *
     * @param month 按月统计
     */
    private void accordanceMonth(boolean month) {
        // Both tabs are first reset to unselected (panels gone, markers invisible, light text) and
        // the chosen one is then highlighted, so exactly one of ll_month and ll_vehicle ends up
        // visible.
        ll_vehicle.setVisibility(View.GONE);
        ll_month.setVisibility(View.GONE);
        tv_accordance_month_sel.setVisibility(View.INVISIBLE);
        tv_accordance_vehicle_sel.setVisibility(View.INVISIBLE);
        tv_accordance_month.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
        tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
        if (month) {
            ll_month.setVisibility(View.VISIBLE);
            tv_accordance_month.setTextColor(getResources().getColor(R.color.white));
            tv_accordance_month_sel.setVisibility(View.VISIBLE);
        } else {
            ll_vehicle.setVisibility(View.VISIBLE);
            tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.white));
            tv_accordance_vehicle_sel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This local list shadows the monthly field of the same name, so filtering never touches
        // the monthly data.
        ArrayList<TradeStatisticsMonthDayVehicle> tradeStatisticsMonthDayVehicles = new ArrayList<>();
        String text = s.toString().trim();
        if (StringUtil.isEmpty(text)) {
            tradeStatisticsVehicleAdapter.setTradeStatisticsMonthDayVehicles(tradeStatisticsMonthDayVehicles2);
        } else {
            for (int i = 0; i < tradeStatisticsMonthDayVehicles2.size(); i++) {
                TradeStatisticsMonthDayVehicle tradeStatisticsMonthDayVehicle = tradeStatisticsMonthDayVehicles2.get(i);
                if (tradeStatisticsMonthDayVehicle.lpn.toLowerCase().contains(text.toLowerCase())) {
                    tradeStatisticsMonthDayVehicles.add(tradeStatisticsMonthDayVehicle);
                }
            }
            tradeStatisticsVehicleAdapter.setTradeStatisticsMonthDayVehicles(tradeStatisticsMonthDayVehicles);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 月份图表
     */
    private void generateData() {
        // Maps month number to trade total. An empty priceTotal counts as 0, and when two rows
        // share a month the later row overwrites the earlier one.
        HashMap<Integer, Double> integerFloatHashMap = new HashMap<>();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        for (int i = 0; i < tradeStatisticsMonthDayVehicles.size(); i++) {
            TradeStatisticsMonthDayVehicle tradeStatisticsMonthDayVehicle = tradeStatisticsMonthDayVehicles.get(i);
            // The month string must parse as an integer, otherwise generateData throws before the
            // chart is updated.
            int month = Integer.parseInt(tradeStatisticsMonthDayVehicle.month);
            String priceTotal = tradeStatisticsMonthDayVehicle.priceTotal;
            if (StringUtil.isEmpty(priceTotal)) {
                integerFloatHashMap.put(month, 0d);
            } else {
                double tt = Double.parseDouble(priceTotal);
                integerFloatHashMap.put(month, tt);
            }
        }
        // There are always twelve columns, so months missing from the result still get a zero bar.
        // For example, a row with month "3" and priceTotal "1500.5" fills index 2, which is
        // labelled "3".
        for (int i = 0; i <= 11; ++i) {
            values = new ArrayList<SubcolumnValue>();
            // This loop runs once, so each column holds a single subcolumn in the colour from
            // Global.getChartParseColor.
            for (int j = 0; j < 1; ++j) {
                int month = i + 1;
                if (!integerFloatHashMap.containsKey(month)) {
                    values.add(new SubcolumnValue(0, Global.getChartParseColor()));
                } else {
                    // The double goes through its string form into a float, so very large or very
                    // precise totals lose digits in the bar height.
                    values.add(new SubcolumnValue(Float.parseFloat(String.valueOf(integerFloatHashMap.get(month))), Global.getChartParseColor()));
                }
            }

            // Axis indices are 0-based while the labels show months 1 to 12.
            axisValues.add(new AxisValue(i).setLabel(i + 1 + ""));

            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }

        data = new ColumnChartData(columns);

        // hasAxes and hasAxesNames are never changed in this class, so both axes are set with
        // their names.
        if (hasAxes) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                axisX.setName(getString(R.string.yuefen));
                axisY.setName(getString(R.string.trade2));
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        // Each call replaces the chart's whole data set.
        chart.setColumnChartData(data);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens TradeChartActivity with the month's range as the "beginTime" and "endTime" extras.
        // The year comes from tv_year with the year word removed, or from currentYear when the
        // label is blank.
        TradeStatisticsMonthDayVehicle tradeStatisticsMonthDayVehicle = (TradeStatisticsMonthDayVehicle) parent.getAdapter().getItem(position);
        String month = tradeStatisticsMonthDayVehicle.month;
        String year = tv_year.getText().toString().trim();
        int intYear = 0;
        if (!StringUtil.isEmpty(year)) {
            intYear = Integer.parseInt(year.replaceAll(getString(R.string.year), "")) ;
        }else {
            //默认当前年份
            intYear = currentYear;
        }
        int nextMonth = 0;
        int nextYear = 0;
        if (!StringUtil.isEmpty(month)) {
            nextMonth = Integer.parseInt(month);
            // December rolls into January of the next year: year 2023 with month "12" gives
            // beginTime "2023-12-01" and endTime "2024-1-01". The next month is not zero-padded,
            // while beginTime uses the month string as received.
            if (nextMonth == 12) {
                nextMonth = 1;
                nextYear = intYear + 1;
            }else{
                nextMonth = nextMonth + 1;
                nextYear = intYear;
            }
        }else {
            // With no month, both next values stay 0 and endTime becomes "0-0-01".
            nextMonth = 0;
            nextYear = 0;
        }
        Intent intent = new Intent(this, TradeChartActivity.class);
        intent.putExtra("beginTime",intYear + "-" + month +  "-01");
        intent.putExtra("endTime",nextYear + "-" +nextMonth + "-01");
        startActivity(intent);
        // Returning false reports the long click as not consumed.
        return false;
    }
}
