/*
 * Shows the trade totals for the last ten days as a column chart, along with the overall total,
 * the group name and a logo, and offers four buttons that open year and month statistics screens.
 * initView binds the views, shows a loading dialog, and calls initDate to fill tradeStatisticsSons
 * with ten zero-valued days, oldest first. It then calls request, which fetches the totals
 * asynchronously. On success, each returned day's total is copied into the matching entry by exact
 * date string, and generateData rebuilds the chart from that list. The dialog is dismissed on
 * success and on failure.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MileageStatisticsSon;
import com.melrodor.smartwheelownerpoland.model.TradeStatistics;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsModel;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsSon;
import com.melrodor.smartwheelownerpoland.model.param.TradeStatisticsParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 近期交易统计
 */
public class TradeStatisticsActivity extends BaseActivity {
    private ColumnChartView chart;
    private ColumnChartData data;
    /**
     * Both label flags are false, so the columns draw no value labels; a value is shown only
     * through the touch listener's toast.
     */
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;

    /**
     * With both flags true, generateData takes the branch that adds named X and Y axes.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;

    private Button btn_motorcade_year_statistics;
    private Button btn_motorcade_month_statistics;
    private Button btn_vehicle_year_statistics;
    private Button btn_vehicle_month_statistics;

    /**
     * Holds exactly ten days, oldest first, from initDate; request overwrites their priceTotal in
     * place, and generateData draws one column per entry in this order.
     */
    ArrayList<TradeStatisticsSon> tradeStatisticsSons = new ArrayList<>();

    /**
     * Shown in initView before the request starts; each onSuccess branch and onFailure dismisses
     * it.
     */
    private LoadingDialog loadingDialog;

    ImageLoader imageLoader;

    private ImageView iv_logo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_trade_statistics);
        chart = (ColumnChartView) findViewById(R.id.chart);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        imageLoader = ImageLoader.getInstance();
        tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
        tv_yuan = (TextView) findViewById(R.id.tv_yuan);
        tv_total_trade = (TextView) findViewById(R.id.tv_total_trade);
        tv_motorcade.setText(MyApplication.groupName);
        btn_motorcade_year_statistics = (Button) findViewById(R.id.btn_motorcade_year_statistics);
        btn_motorcade_month_statistics = (Button) findViewById(R.id.btn_motorcade_month_statistics);
        btn_vehicle_year_statistics = (Button) findViewById(R.id.btn_vehicle_year_statistics);
        btn_vehicle_month_statistics = (Button) findViewById(R.id.btn_vehicle_month_statistics);
        setListener();

        // The logo URL is the base URL with "groupapp" removed, followed by the logo path; with no
        // menu or an empty logo, a bundled drawable is used instead.
        if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
            imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.commonMenu.logo, iv_logo);
        } else {
            iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
        }

        // Chinese builds show the yuan label; others show the currency unit from UnitUtil, in
        // parentheses.
        if (MyApplication.isChinese){
            tv_yuan.setText("("+getString(R.string.yuan)+")");
        }else {
            tv_yuan.setText("("+UnitUtil.getCurrencyUnit(this)+")");
        }

        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        // initDate must fill the ten placeholder days before the response arrives; otherwise no
        // returned day would find a match and the chart would have no columns.
        initDate();
        request();
    }

    private void setListener() {
        chart.setOnValueTouchListener(new ValueTouchListener());
        btn_motorcade_year_statistics.setOnClickListener(this);
        btn_motorcade_month_statistics.setOnClickListener(this);
        btn_vehicle_year_statistics.setOnClickListener(this);
        btn_vehicle_month_statistics.setOnClickListener(this);
    }

    /**
     * Starts from today formatted as yyyy-MM-dd and steps back one day at a time with DateUtil,
     * building ten entries newest first, then appends them to tradeStatisticsSons in reverse;
     * every priceTotal starts at "0".
     */
    public void initDate(){
        String todayDate;
        List<TradeStatisticsSon> tradeStatisticsSons1 = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        todayDate = format.format(new Date());
        TradeStatisticsSon  tradeStatisticsSon = new TradeStatisticsSon();
        tradeStatisticsSon.priceTotal = "0";
        tradeStatisticsSon.day = todayDate;
        tradeStatisticsSons1.add(tradeStatisticsSon);
        // Nine more steps plus today give the ten days of the window.
        for (int i = 0 ; i < 9 ; i++){
            todayDate = DateUtil.getSpecifiedDayBefore(todayDate);
            TradeStatisticsSon  tradeStatisticsSon1 = new TradeStatisticsSon();
            tradeStatisticsSon1.priceTotal = "0";
            tradeStatisticsSon1.day = todayDate;
            tradeStatisticsSons1.add(tradeStatisticsSon1);
        }
        // Reversing puts the oldest day at index 0, so it becomes the leftmost column.
        for (int i = tradeStatisticsSons1.size()-1; i >= 0; i--){
            tradeStatisticsSons.add(tradeStatisticsSons1.get(i));
        }
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.trade_statistics);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, getString(R.string.trade_statistics));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getString(R.string.trade_statistics));
    }

    @Override
    public void onClick(View v) {
        // Runs the base class handling first; ids other than the four buttons leave intent null,
        // so nothing is started.
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()){
            case R.id.btn_motorcade_year_statistics:
                intent = new Intent(TradeStatisticsActivity.this , TradeMotorcadeYearStatisticsActivity.class);
                break;
            case R.id.btn_motorcade_month_statistics:
                intent = new Intent(TradeStatisticsActivity.this , TradeMotorcadeMonthStatisticsActivity.class);
                break;
            case R.id.btn_vehicle_year_statistics:
                intent = new Intent(TradeStatisticsActivity.this , TradeVehicleYearStatisticsActivity.class);
                break;
            case R.id.btn_vehicle_month_statistics:
                intent = new Intent(TradeStatisticsActivity.this , TradeVehicleMonthStatisticsActivity.class);
                break;
        }
        if (intent != null){
            startActivity(intent);
        }
    }

    /**
     * 生成图表数据，自动生成标签
     */
    private void generateData() {
        // Builds one column per entry, each with a single subcolumn whose height is the parsed
        // priceTotal, or 0 when it is empty. Each column's X label is the day of the month, so a
        // day ending in "-07" is labelled "7".
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisXValues = new ArrayList<AxisValue>();
        List<AxisValue> axisYValues = new ArrayList<AxisValue>();
        for (int i = 0; i < tradeStatisticsSons.size(); ++i) {
            values = new ArrayList<SubcolumnValue>();
            // Runs once, giving each column exactly one subcolumn.
            for (int j = 0; j < 1; ++j) {
                if (StringUtil.isEmpty(tradeStatisticsSons.get(i).priceTotal)){
                    values.add(new SubcolumnValue(0, Color.parseColor("#238ffe")));
                }else{
                    // Float.parseFloat throws NumberFormatException if the stored string is not
                    // numeric.
                    values.add(new SubcolumnValue(Float.parseFloat(tradeStatisticsSons.get(i).priceTotal), Color.parseColor("#238ffe")));
                }
            }
            // Every day string comes from initDate, because request only replaces priceTotal, so
            // it parses with the same yyyy-MM-dd pattern.
            String dateStr = tradeStatisticsSons.get(i).day;
            Date date = null;
            try {
                date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();     //获得一个日历
            calendar.setTime(date);     //设置当前日期
            int day = calendar.get(Calendar.DAY_OF_MONTH); //获得天数
            // The axis value index i matches the column's position, which ties each label to its
            // column.
            axisXValues.add((new AxisValue(i)).setLabel(day+""));

            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }

        data = new ColumnChartData(columns);

        if (hasAxes) {
            Axis axisX = new Axis(axisXValues);
            // The Y axis gets no explicit values, so the chart library generates its own ticks;
            // setHasLines draws grid lines across the chart.
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                axisX.setName(getString(R.string.date2));
                if (MyApplication.isChinese){
                    axisY.setName(getString(R.string.trade2));
                }else {
                    // Outside Chinese builds, the Y axis name carries the currency unit, matching
                    // the tv_yuan label.
                    axisY.setName(getString(R.string.trade2)+"("+UnitUtil.getCurrencyUnit(this)+")");
                }

            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        // Replaces whatever data the chart held before.
        chart.setColumnChartData(data);
    }

    private TextView tv_yuan;
    private TextView tv_total_trade;
    private TextView tv_motorcade;

    /**
     * 点击
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {
        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            // Toasts the selected column's value after the today_trade text; deselection does
            // nothing.
            Toast.makeText(TradeStatisticsActivity.this, getString(R.string.today_trade) + value.getValue(), Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onValueDeselected() {
        }
    }

    private void request() {
        // The request is keyed by MyApplication.classCode and runs asynchronously on the shared
        // liteHttp instance.
        TradeStatisticsParam requestParam = new TradeStatisticsParam(MyApplication.classCode);
        requestParam.setHttpListener(new HttpListener<TradeStatisticsModel>() {
            @Override
            public void onSuccess(TradeStatisticsModel tradeStatisticsModels, Response<TradeStatisticsModel> response) {
                ArrayList<MileageStatisticsSon> mileageStatisticsSons = new ArrayList<>();
                // Three outcomes: a null body shows a data-exception toast, status 200 updates the
                // screen, and any other status is passed to Global.messageTip.
                if (tradeStatisticsModels == null) {
                    Toast.makeText(TradeStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                } else if (tradeStatisticsModels.status == 200) {
                    TradeStatistics model  = tradeStatisticsModels.result;
                    if (model != null) {
                        // The overall total is shown exactly as the server sends it, without
                        // formatting.
                        tv_total_trade.setText(model.priceTotal);
                        ArrayList<TradeStatisticsSon> tradeStatisticsSons1 = model.details;
                        // For each returned day, this does a linear search over the ten entries
                        // for an equal day string. Days outside the window are ignored, a
                        // duplicate day overwrites the earlier value, and days the server omits
                        // keep "0".
                        for (int i = 0 ; i < tradeStatisticsSons1.size() ; i++){
                            TradeStatisticsSon tradeStatisticsSon = tradeStatisticsSons1.get(i);
                            String todayDate = tradeStatisticsSon.day;
                            String totalTradeString = tradeStatisticsSon.priceTotal;
                            for (int j = 0 ; j < tradeStatisticsSons.size() ; j++){
                                TradeStatisticsSon tradeStatisticsSon1 = tradeStatisticsSons.get(j);
                                if (todayDate.equals(tradeStatisticsSon1.day)){
                                    tradeStatisticsSon1.priceTotal = totalTradeString;
                                    break;
                                }
                            }
                        }
                        // generateData runs only here, so when the result is null the chart is
                        // never filled.
                        generateData();
                    }
                } else {
                    Global.messageTip(TradeStatisticsActivity.this, tradeStatisticsModels.status, Global.message500Type);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<TradeStatisticsModel> response) {
                // Hands the exception to MyHttpExceptHandler, logs its message, and then dismisses
                // the dialog.
                super.onFailure(e, response);
                MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(TradeStatisticsActivity.this);
                myHttpExceptHandler.handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        });
        MyApplication.liteHttp.executeAsync(requestParam);
    }

    @Override
    public void refreshData() {

    }

    public int maxY;

    /**
     * Returns the largest mileTotal rounded up to an int and also stores it in maxY. For example,
     * values 12.3 and 40.1 give 41. An empty list gives 0. The i == 0 check seeds the maximum from
     * the first element, so an all-negative list such as -2.5 alone gives -2.
     */
    public int getMaxY(ArrayList<MileageStatisticsSon> tradeStatisticsSons){
        double maxValue = 0;
        for (int i = 0 ; i < tradeStatisticsSons.size() ; i++){
            MileageStatisticsSon tradeStatisticsSon2 = tradeStatisticsSons.get(i);
            double value = tradeStatisticsSon2.mileTotal;
            if (i == 0 || maxValue < value){
                maxValue = value;
            }
        }
        maxY = (int) Math.ceil(maxValue);
        return maxY;
    }
}
