/*
 * Shows one vehicle's trade totals for a chosen month, as a column chart with one column per day
 * and as a list. initView wires the views and starts requestVehicleNumber, which loads the plate
 * list, fills the plate field with the first plate and requests the current month. After that, the
 * year, month and plate drop-down lists set their fields, and the statistics button sends a new
 * request for the month they name. Each successful statistics response replaces
 * tradeStatisticsMonthDayVehicles, which generateData turns into chart columns and the list
 * adapter shows. Both requests share one LoadingDialog, and every callback path either dismisses
 * it or hands it on to the next request.
 */
package com.melrodor.smartwheelownerpoland.activity;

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
import com.melrodor.smartwheelownerpoland.adapter.TradeStatisticsVehicleMonthAdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsMonthDayVehicle;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsMonthDayVehicleModel;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.TradeStatisticsDayParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 年月统计
 */

public class TradeVehicleMonthStatisticsActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, TextWatcher {
    private ListView lv_year, lv_month, lv_vehicle_number, lv_vehicle;
    private TextView tv_year, tv_month, tv_trade, tv_fee, tv_profit, tv_motorcade;
    private YearMonthAdapter yearAdapter, monthAdapter;
    private Button btn_statistics;
    private TradeStatisticsVehicleMonthAdapter tradeStatisticsVehicleMonthAdapter;
    /**
     * Starts as the calendar year and follows each pick from the year list; requestVehicleNumber
     * uses it for the first request.
     */
    private int currentYear;
    private ImageView iv_logo;
    /**
     * currentMonth is 1-based and currentNextMonth is the month after it, wrapping 12 to 1;
     * together they bound the first request's date range.
     */
    private int currentMonth,currentNextMonth;
    private ColumnChartView chart;
    /**
     * Chart model, rebuilt from scratch by each generateData call.
     */
    private ColumnChartData data;
    private ImageLoader imageLoader;
    private View ll_vehicle_number, ll_year, ll_month;
    private VehicleNumberAdapter vehicleNumberAdapter;
    private EditText tv_vehicle_number;
    /**
     * Created lazily by whichever request runs first and shared by both, so one dialog covers the
     * chained plate and statistics requests.
     */
    private LoadingDialog loadingDialog;

    /**
     * Display switches that generateData applies to each column and to the axes.
     */
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;

    /**
     * Latest statistics rows, one per day with data; each successful response replaces this list
     * rather than merging into it.
     */
    private ArrayList<TradeStatisticsMonthDayVehicle> tradeStatisticsMonthDayVehicles = new ArrayList<>();
    /**
     * Full plate list from the server; text filtering builds a separate list, so this one stays
     * complete for when the field is cleared.
     */
    public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_trade_vehicle_month_statistics);
        tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
        lv_year = (ListView) findViewById(R.id.lv_year);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_motorcade.setText(MyApplication.groupName);

        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        imageLoader = ImageLoader.getInstance();

        ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
        ll_year = findViewById(R.id.ll_year);
        ll_month = findViewById(R.id.ll_month);
        btn_statistics = (Button) findViewById(R.id.btn_statistics);
        tv_vehicle_number = (EditText) findViewById(R.id.tv_vehicle_number);

        tv_year = (TextView) findViewById(R.id.tv_year);

        chart = (ColumnChartView) findViewById(R.id.chart);
        lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
        lv_month = (ListView) findViewById(R.id.lv_month);
        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);

        // Stays empty until a statistics response arrives in request.
        tradeStatisticsVehicleMonthAdapter = new TradeStatisticsVehicleMonthAdapter(this);
        lv_vehicle.setAdapter(tradeStatisticsVehicleMonthAdapter);

        yearAdapter = new YearMonthAdapter(this);
        monthAdapter = new YearMonthAdapter(this);
        lv_year.setAdapter(yearAdapter);
        lv_month.setAdapter(monthAdapter);


        tv_trade = (TextView) findViewById(R.id.tv_trade);
        tv_fee = (TextView) findViewById(R.id.tv_fee);
        tv_profit = (TextView) findViewById(R.id.tv_profit);
        // The Chinese UI shows bare labels; other languages append the currency unit in
        // parentheses after each label.
        if (MyApplication.isChinese) {
            tv_trade.setText(R.string.trade);
            tv_fee.setText(R.string.fee);
            tv_profit.setText(R.string.profit);
        } else {
            tv_trade.setText(getString(R.string.trade) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
            tv_fee.setText(getString(R.string.fee) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
            tv_profit.setText(getString(R.string.profit) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
        }

        // Receives the full list in requestVehicleNumber and filtered lists in onTextChanged.
        vehicleNumberAdapter = new VehicleNumberAdapter(this);
        lv_vehicle_number.setAdapter(vehicleNumberAdapter);

        setListener();

        // Calendar.MONTH is 0-based, hence the +1; December gives currentMonth 12 and
        // currentNextMonth 1.
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        if (currentMonth==12){
            currentNextMonth = 1;
        }else {
            currentNextMonth= currentMonth+1;
        }
        tv_year.setText(currentYear + "");
        tv_month.setText(DateUtil.getMonth(currentMonth, this));

        // The logo URL is the base URL with "groupapp" removed, followed by the menu's logo path;
        // without a menu or a logo the bundled motorcade icon is used.
        if (MyApplication.commonMenu != null&&!StringUtil.isEmpty(MyApplication.commonMenu.logo)){
            imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "")+  MyApplication.commonMenu.logo, iv_logo);
        }else {
            iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
        }

        // Loads the plates and, through its success path, the current month's statistics for the
        // first plate.
        requestVehicleNumber();

    }


    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(getString(R.string.trade_vehicle_month_statistics));
    }

    private void setListener() {
        ll_year.setOnClickListener(this);
        lv_year.setOnItemClickListener(this);
        lv_month.setOnItemClickListener(this);
        ll_vehicle_number.setOnClickListener(this);
        lv_vehicle_number.setOnItemClickListener(this);
        ll_month.setOnClickListener(this);
        btn_statistics.setOnClickListener(this);
        tv_vehicle_number.addTextChangedListener(this);
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first, then the ids below are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_vehicle_number:
                // Read before any change, so the toggle below flips the list's current state.
                int visibility = lv_vehicle_number.getVisibility();
                // An empty plate list, whether the first load failed or returned none, triggers
                // another fetch; the list is still shown or hidden either way.
                if (vehicleNumbers.size() == 0) {
                    requestVehicleNumber();
                }
                if (visibility == View.VISIBLE) {
                    lv_vehicle_number.setVisibility(View.GONE);
                } else {
                    lv_vehicle_number.setVisibility(View.VISIBLE);
                }
                break;
            // Both ids run the same statistics request.
            case R.id.ll_statistics:
            case R.id.btn_statistics:
                String year = tv_year.getText().toString().trim();
                String month = tv_month.getText().toString().trim();
                String vehicleNumber = tv_vehicle_number.getText().toString().trim();
                if (!StringUtil.isEmpty(year)) {
                    // The year text may end with the localized year word, which is stripped before
                    // parsing; parseInt throws if anything non-numeric remains.
                    int yearInt = Integer.parseInt(year.replaceAll(getString(R.string.year), ""));
                    if (!StringUtil.isEmpty(month)) {
                        // The int from DateUtil.parseMonth is used as the month number in both
                        // dates.
                        int monthInt = DateUtil.parseMonth(this, month);
                        String monthStr;
                        String yearStr;
                        // The end date is the first day of the following month: month 12 of year Y
                        // gives "Y-12-01" to "(Y+1)-1-01", while month 4 gives "Y-4-01" to
                        // "Y-5-01".
                        if (monthInt ==12){
                            monthStr = "1";
                            yearStr = (yearInt+1)+"";
                        }else {
                            monthStr= (monthInt+1)+"";
                            yearStr = yearInt+"";
                        }
                        request(yearInt + "-" + monthInt + "-01", yearStr+ "-" + monthStr + "-01", vehicleNumber);
                    } else {
                        Toast.makeText(this, getString(R.string.month_no_null), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.year_no_null), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_month:
                int month_visibility = lv_month.getVisibility();
                // The month and year lists are refilled each time their header is clicked, before
                // the visibility toggle.
                monthAdapter.setYearOrMonths(DateUtil.getMonths());
                if (month_visibility == View.VISIBLE) {
                    lv_month.setVisibility(View.GONE);
                } else {
                    lv_month.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_year:
                int year_visibility = lv_year.getVisibility();
                yearAdapter.setYearOrMonths(DateUtil.getYears(3));
                if (year_visibility == View.VISIBLE) {
                    lv_year.setVisibility(View.GONE);
                } else {
                    lv_year.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Lists are told apart by view id; each pick copies the item into its field and closes the
        // list.
        switch (parent.getId()) {
            case R.id.lv_year:
                String item = (String) parent.getAdapter().getItem(position);
                tv_year.setText(item);
                lv_year.setVisibility(View.GONE);
                // Only the year pick also updates a field, currentYear, that other code reads;
                // year items must be plain numeric text for this parse.
                currentYear = Integer.parseInt(item);
                break;
            case R.id.lv_month:
                String item_month = (String) parent.getAdapter().getItem(position);
                tv_month.setText(item_month);
                lv_month.setVisibility(View.GONE);
                break;
            case R.id.lv_vehicle_number:
                VehicleNumber itemObject = (VehicleNumber) parent.getAdapter().getItem(position);
                // Setting the plate text fires onTextChanged, which filters only while the field
                // has focus.
                tv_vehicle_number.setText(itemObject.lpn);
                lv_vehicle_number.setVisibility(View.GONE);
                break;
        }
    }

    private void request(String startTime, String endTime, String vehicleNumber) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        }
        loadingDialog.show();
        // The request carries the class code, the start and end dates, and the plate.
        TradeStatisticsDayParam param = new TradeStatisticsDayParam(MyApplication.classCode,
                startTime,
                endTime,
                vehicleNumber);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(
                new HttpListener<TradeStatisticsMonthDayVehicleModel>() {
                    @Override
                    public void onSuccess(TradeStatisticsMonthDayVehicleModel tradeStatisticsMonthDayVehicleModel, Response<TradeStatisticsMonthDayVehicleModel> response) {
                        // A null model gets a toast and a non-200 status goes to
                        // Global.messageTip; the dialog is dismissed after every branch.
                        if (tradeStatisticsMonthDayVehicleModel != null) {
                            if (tradeStatisticsMonthDayVehicleModel.status == 200) {
                                tradeStatisticsMonthDayVehicles = tradeStatisticsMonthDayVehicleModel.result;
                                // The chart is built from the new rows before the list adapter
                                // receives the same list.
                                generateData();
                                tradeStatisticsVehicleMonthAdapter.setTradeStatisticsMonthDayVehicles(tradeStatisticsMonthDayVehicles);
                            } else {
                                Global.messageTip(TradeVehicleMonthStatisticsActivity.this, tradeStatisticsMonthDayVehicleModel.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(TradeVehicleMonthStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, Response<TradeStatisticsMonthDayVehicleModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(TradeVehicleMonthStatisticsActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        loadingDialog.dismiss();
                    }
                }));
    }

    private void requestVehicleNumber() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        }
        loadingDialog.show();
        VehicleNumberParam param = new VehicleNumberParam(MyApplication.classCode);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<VehicleNumberModel>() {
            @Override
            public void onSuccess(VehicleNumberModel vehicleNumberModel, Response<VehicleNumberModel> response) {
                // Uses the same null and status checks as request; each non-success branch
                // dismisses the dialog itself, since no statistics request follows.
                if (vehicleNumberModel != null) {
                    if (vehicleNumberModel.status == 200) {
                        vehicleNumbers = vehicleNumberModel.result;
                        vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
                        // With a non-empty list, the first plate fills the field and the current
                        // month is requested; the dialog stays up because request shows it again
                        // and its callbacks dismiss it.
                        if (vehicleNumbers.size() != 0) {
                            // 默认取第一个车辆
                            VehicleNumber number = vehicleNumbers.get(0);
                            tv_vehicle_number.setText(number.lpn);
                            // 12月的下个月属于下一年
                            int nextYear = currentNextMonth == 1 ? currentYear + 1 : currentYear;
                            // These dates use day "-1" rather than "-01"; for example,
                            // currentMonth 12 in year Y gives "Y-12-1" to "(Y+1)-1-1".
                            request(currentYear + "-" + currentMonth + "-1", nextYear + "-" +currentNextMonth+ "-1", number.lpn);
                        } else {
                            loadingDialog.dismiss();
                        }
                    } else {
                        loadingDialog.dismiss();
                        Global.messageTip(TradeVehicleMonthStatisticsActivity.this, vehicleNumberModel.status, Global.message500Type);
                    }
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(TradeVehicleMonthStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VehicleNumberModel> response) {
                super.onFailure(e, response);
                loadingDialog.dismiss();
                new MyHttpExceptHandler(TradeVehicleMonthStatisticsActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }


    private void generateData() {
        // Keyed by day of month; a repeated day keeps the last row's total, and an empty total
        // counts as 0.
        HashMap<Integer, Double> max = new HashMap<Integer, Double>();// 存储每天的收银总额

        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();

        for (int i = 0; i < tradeStatisticsMonthDayVehicles.size(); i++) {
            TradeStatisticsMonthDayVehicle monthDayVehicle = tradeStatisticsMonthDayVehicles.get(i);
            // The day must be integer text, or parseInt throws NumberFormatException.
            int day = Integer.parseInt(monthDayVehicle.day);// 日
            if (StringUtil.isEmpty(monthDayVehicle.priceTotal)){
                max.put(day,0d);
            }else {
                double priceTotal = Double.parseDouble(monthDayVehicle.priceTotal);
                max.put(day, priceTotal);
            }
        }

        // Always builds 31 columns, i from 0 to 30 for days 1 to 31, whatever the month's length;
        // days without a row get a 0 column. For example, a single row for day 5 with total
        // "120.5" gives column 4 a height of 120.5 labelled "5", and every other column 0.
        for (int i = 0; i <= 30; ++i) {
            values = new ArrayList<SubcolumnValue>();// 当天柱子的值
            for (int k = 0; k < 1; ++k) {// 每天一个小格
                int index = i + 1;
                if (max.containsKey(index)) {
                    // The stored double is converted through its string form to the float that
                    // SubcolumnValue takes.
                    float value = Float.parseFloat(String.valueOf(max.get(index)));// 取收银总额
                    values.add(new SubcolumnValue(value,  Global.getChartParseColor()));
                } else {
                    values.add(new SubcolumnValue(0,  Global.getChartParseColor()));
                }
            }
            // The axis value is the column position i, and its label is the 1-based day.
            AxisValue axisValue = new AxisValue(i);
            axisValues.add(axisValue.setLabel((i + 1) + ""));
            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);// 添加第一小格的值
        }
        data = new ColumnChartData(columns);

        // The X axis uses the day labels; the Y axis gets no fixed values and draws grid lines.
        if (hasAxes) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                axisX.setName(getString(R.string.date2));
                axisY.setName(getString(R.string.trade2));
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        // Hands the new model to the view, replacing the previous chart.
        chart.setColumnChartData(data);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The focus check stops setText calls made while the field lacks focus from filtering and
        // reopening the list.
        if (tv_vehicle_number.hasFocus()) {
            ArrayList<VehicleNumber> searchVehicleNumber = new ArrayList<>();
            String s1 = s.toString().trim();
            if (StringUtil.isEmpty(s1)) {
                // Empty or blank text restores the full list.
                vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
            } else {
                for (int i = 0; i < vehicleNumbers.size(); i++) {
                    VehicleNumber vehicleNumber = vehicleNumbers.get(i);
                    // Case-sensitive substring match on the plate, so typing "12" matches any
                    // plate containing "12".
                    if (vehicleNumber.lpn.contains(s1)) {
                        searchVehicleNumber.add(vehicleNumber);
                    }
                }
                vehicleNumberAdapter.setVehicleNumbers(searchVehicleNumber);
            }
            // The list opens on every focused edit, even when no plate matches.
            lv_vehicle_number.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing dialog from outliving the activity window when the
        // activity is destroyed mid-request.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
