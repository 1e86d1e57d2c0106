/*
 * Shows a fleet's monthly trade statistics for one chosen year and month, either as a per-day
 * column chart with a list, or as a per-vehicle list filtered by plate text. initView wires the
 * views and sets the starting month, taken from the launching intent or from the current calendar
 * month, then calls reqDatas. reqDatas parses the displayed year and month into a begin/end pair
 * one month apart and, depending on tab, calls requestAccordanceDay or requestAccordanceVehicle.
 * Their async callbacks replace the shared lists and refresh the chart or adapters. Switching to
 * the vehicle tab in onClick fetches vehicle data only when the stored vehicle list is empty.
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
import com.melrodor.smartwheelownerpoland.adapter.TradeStatisticsMotorcadeMonthDayAdapter;
import com.melrodor.smartwheelownerpoland.adapter.TradeStatisticsVehicleAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsMonthDayVehicle;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsMonthDayVehicleModel;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.param.TradeStatisticsDayParam;
import com.melrodor.smartwheelownerpoland.model.param.TradeStatisticsVehicleParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车队月度统计
 */
public class TradeMotorcadeMonthStatisticsActivity extends BaseActivity implements AdapterView.OnItemClickListener,TextWatcher {
    private View tv_accordance_month_sel;
    private View tv_accordance_vehicle_sel;
    private ColumnChartView chart;
    /**
     * Chart model rebuilt from scratch by each generateData call and then handed to chart.
     */
    private ColumnChartData data;

    /**
     * Display flags read by generateData: axes and axis names are on, and column value labels are
     * off.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;

    private TextView tv_accordance_day;
    private TextView tv_accordance_vehicle;
    private View ll_vehicle;
    private View ll_day;
    /**
     * Decides which request reqDatas sends: 1 fetches per-day totals and 2 fetches per-vehicle
     * totals. It is set by the two tab handlers in onClick.
     */
    private int tab = 1;//1-按日，2-按车

    private View ll_only_year;//选择年份
    private TextView tv_year;
    private ListView lv_year;
    private YearMonthAdapter yearAdapter;
    private ListView lv_month;
    private YearMonthAdapter monthAdapter;

    private View ll_month;//选择月份
    private TextView tv_month;

    private View ll_vehicle_number;
    private ListView lv_vehicle;
    private EditText et_vehicle_number;

    private ListView lv_day;

    private Button btn_statistics;

    private ImageView iv_logo;
    ImageLoader imageLoader;

    private TradeStatisticsMotorcadeMonthDayAdapter tradeStatisticsMotorcadeMonthDayAdapter;
    private TradeStatisticsVehicleAdapter tradeStatisticsVehicleAdapter;

    private TextView tv_trade;
    private TextView tv_fee;
    private TextView tv_profit;

    private TextView tv_trade2;
    private TextView tv_fee2;
    private TextView tv_profit2;
    private TextView tv_motorcade;

    private LoadingDialog loadingDialog;


    /**
     * Per-day records from the last day request, replaced wholesale on success and read by
     * generateData to size the chart columns.
     */
    ArrayList<TradeStatisticsMonthDayVehicle>  tradeStatisticsMonthDayVehicles = new ArrayList<>();

    /**
     * Unfiltered per-vehicle records from the last vehicle request. onTextChanged filters a copy
     * of it, and an empty list makes the vehicle tab fetch again.
     */
    ArrayList<TradeStatisticsMonthDayVehicle>  tradeStatisticsMonthDayVehicles2 = new ArrayList<>();

    ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<>();

    private String beginTime;
    private String endTime;


    private int currentYear;
    private int currentMonth;
    private int currentNextMonth;


    private boolean isLink = false;
    @Override
    public void initView() {
        setContentView(R.layout.activity_trade_motorcade_month_statistics);
        // Intent extra that selects between taking the month from beginTime in the intent and
        // using today's month.
        isLink = getIntent().getBooleanExtra("isLink",false);
        tv_accordance_month_sel = findViewById(R.id.tv_accordance_month_sel);
        tv_accordance_vehicle_sel = findViewById(R.id.tv_accordance_vehicle_sel);

        chart = (ColumnChartView) findViewById(R.id.chart);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        imageLoader = ImageLoader.getInstance();

        tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
        // Labels without a currency; otherwise each label gets the unit in brackets, giving
        // "label(unit)".
        tv_motorcade.setText(MyApplication.groupName);


        ll_only_year = findViewById(R.id.ll_only_year);
        tv_trade = (TextView) findViewById(R.id.tv_trade);
        tv_fee = (TextView) findViewById(R.id.tv_fee);
        tv_profit = (TextView) findViewById(R.id.tv_profit);
        tv_trade2 = (TextView) findViewById(R.id.tv_trade2);
        tv_fee2 = (TextView) findViewById(R.id.tv_fee2);
        tv_profit2 = (TextView) findViewById(R.id.tv_profit2);
        if(MyApplication.isChinese){
            tv_trade.setText(R.string.trade);
            tv_fee.setText(R.string.fee);
            tv_profit.setText(R.string.profit);
            tv_trade2.setText(R.string.trade);
            tv_fee2.setText(R.string.fee);
            tv_profit2.setText(R.string.profit);
        }else{
            tv_trade.setText(getString(R.string.trade) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
            tv_fee.setText(getString(R.string.fee) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
            tv_profit.setText(getString(R.string.profit) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
            tv_trade2.setText(getString(R.string.trade) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
            tv_fee2.setText(getString(R.string.fee) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
            tv_profit2.setText(getString(R.string.profit) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
        }




        ll_month = findViewById(R.id.ll_month);
        ll_day = findViewById(R.id.ll_day);
        ll_vehicle = findViewById(R.id.ll_vehicle);
        ll_vehicle_number = findViewById(R.id.ll_vehicle_number);

        lv_day = (ListView) findViewById(R.id.lv_day);
        lv_month = (ListView) findViewById(R.id.lv_month);
        lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
        btn_statistics = (Button) findViewById(R.id.btn_statistics);
        lv_year = (ListView) findViewById(R.id.lv_year);
        tv_accordance_day = (TextView) findViewById(R.id.tv_accordance_day);
        tv_year = (TextView) findViewById(R.id.tv_year);
        tv_accordance_vehicle = (TextView) findViewById(R.id.tv_accordance_vehicle);
        tv_month = (TextView) findViewById(R.id.tv_month);
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);

        tradeStatisticsMotorcadeMonthDayAdapter = new TradeStatisticsMotorcadeMonthDayAdapter(this);
        tradeStatisticsVehicleAdapter = new TradeStatisticsVehicleAdapter(this);

        yearAdapter = new YearMonthAdapter(this);
        monthAdapter = new YearMonthAdapter(this);

        lv_day.setAdapter(tradeStatisticsMotorcadeMonthDayAdapter);
        lv_vehicle.setAdapter(tradeStatisticsVehicleAdapter);

        lv_year.setAdapter(yearAdapter);
        lv_month.setAdapter(monthAdapter);



        // The logo URL is the base URL with "groupapp" removed, followed by the logo path. When
        // there is no menu or no logo, a bundled icon is shown instead.
        if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
            imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp","") + MyApplication.commonMenu.logo, iv_logo);
        } else {
            iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
        }

        // Listeners are attached before reqDatas so the panels react as soon as data arrives.
        setListener();

        if(isLink){

            beginTime = getIntent().getStringExtra("beginTime");
            endTime = getIntent().getStringExtra("endTime");
            if (!StringUtil.isEmpty(beginTime)) {
                // beginTime must be in yyyy-MM-dd form; if parsing fails, only a log entry is
                // written and the year and month text keep their layout values.
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = fmt.parse(beginTime);
                    // Date.getYear counts from 1900 and getMonth is zero-based, hence the +1900
                    // and +1.
                    tv_year.setText(date.getYear() + 1900 + "");
                    tv_month.setText(DateUtil.getMonth(date.getMonth() + 1 , this));
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.e("ParseException", e.getMessage());
                }
            }
        }else{

            Calendar calendar = Calendar.getInstance();
            currentYear = calendar.get(calendar.YEAR);
            // Calendar months are zero-based, so the +1 gives 1 to 12. December wraps so the
            // following month is 1; the year is not advanced here.
            currentMonth = calendar.get(calendar.MONTH) +1;
            if(currentMonth == 12){
                currentNextMonth = 1;
            }else{
                currentNextMonth = currentMonth + 1;
            }


            tv_year.setText(currentYear+"");
            tv_month.setText(DateUtil.getMonth(currentMonth , this));

            // These strings are not zero-padded (month 3 gives "Y-3-1"). reqDatas builds its own
            // range from the displayed text rather than from these fields.
            beginTime = currentYear +"-"+ currentMonth +"-" +1;
            endTime = currentYear +"-"+ currentNextMonth +"-" +1;

        }

           // Runs with whatever year and month text was set above; if either is empty, the user
           // only gets a toast.
           reqDatas();
    }

    private void setListener() {
        ll_only_year.setOnClickListener(this);
        tv_accordance_day.setOnClickListener(this);
        tv_accordance_vehicle.setOnClickListener(this);
        tv_accordance_day.setOnClickListener(this);
        tv_accordance_vehicle.setOnClickListener(this);
        ll_vehicle_number.setOnClickListener(this);
        lv_year.setOnItemClickListener(this);
        lv_month.setOnItemClickListener(this);
        et_vehicle_number.addTextChangedListener(this);
        ll_month.setOnClickListener(this);
        btn_statistics.setOnClickListener(this);
    }

    @Override
    public void refreshData() {

    }


    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.trade_motorcade_month_statistics);
    }

    /**
     * Turns the per-day records into 31 single-bar columns, one for each day of the month. Days
     * with no record show as 0.
     */
    private void generateData() {

        Map<Integer,Double> dates = new HashMap<>();

        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();

        List<AxisValue> dateAxis =new ArrayList<AxisValue>();;//x轴显示的日期

        for(int i = 0; i<tradeStatisticsMonthDayVehicles.size() ; i++){
            TradeStatisticsMonthDayVehicle tradeStatisticsMonthDayVehicle = tradeStatisticsMonthDayVehicles.get(i);
            // day must be a decimal string, because Integer.parseInt throws otherwise. If a day
            // appears twice, the later record wins in the map.
            int day  =  Integer.parseInt(tradeStatisticsMonthDayVehicle.day);
            // An empty priceTotal is charted as 0 instead of being parsed.
            if(StringUtil.isEmpty(tradeStatisticsMonthDayVehicle.priceTotal)){
                dates.put(day,0.0);
            }else{
                dates.put(day,Double.parseDouble(tradeStatisticsMonthDayVehicle.priceTotal));
            }
        }


        // Column index i stands for day i+1. For example, a record with day "5" and priceTotal
        // "120.5" puts a bar of height 120.5 at index 4, labelled "5". All 31 columns are drawn
        // whatever the month's real length.
        for (int i = 0; i <= 30; ++i) {
            values = new ArrayList<SubcolumnValue>();
            // The inner loop runs once, so each column holds exactly one subcolumn.
            for (int j = 0; j < 1; ++j) {
                if(!dates.containsKey(i+1)){
                    values.add(new SubcolumnValue(0f, Global.getChartParseColor()));
                }else{
                    // The Double is turned into a float by way of its string form, as
                    // SubcolumnValue takes a float.
                    values.add(new SubcolumnValue(Float.parseFloat(String.valueOf(dates.get(i+1))), Global.getChartParseColor()));
                }

            }

            dateAxis.add(new AxisValue(i).setLabel((i + 1) + ""));
            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }

        // Axes are attached only after all columns exist, so the X labels line up with the column
        // indices.
        data = new ColumnChartData(columns);

        if (hasAxes) {
            Axis axisX = new Axis(dateAxis);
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

        chart.setColumnChartData(data);

    }

    private void requestAccordanceDay( String beginTime, String endTime) {
        // A new dialog is created for each request and replaces the field, after the old one is
        // dismissed. Each response dismisses whichever dialog the field holds at that moment.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new TradeStatisticsDayParam(MyApplication.classCode, beginTime , endTime, "").setHttpListener(new HttpListener<TradeStatisticsMonthDayVehicleModel>() {
            @Override
            public void onSuccess(TradeStatisticsMonthDayVehicleModel model, Response<TradeStatisticsMonthDayVehicleModel> response) {

                if (model != null) {
                    if (model.status == 200) {
                        // The new result replaces the old list before the chart and the day
                        // adapter are refreshed, so both show the same records.
                        tradeStatisticsMonthDayVehicles = model.result;

                        generateData();
                        tradeStatisticsMotorcadeMonthDayAdapter.setTradeStatisticsMonthDayVehicles(tradeStatisticsMonthDayVehicles);

                    } else {
                        // A non-200 status is passed to the shared message helper; the old chart
                        // and list stay as they were.
                        Global.messageTip(TradeMotorcadeMonthStatisticsActivity.this, model.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(TradeMotorcadeMonthStatisticsActivity.this,R.string.service_data_exception,Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }
            @Override
            public void onFailure(HttpException e, Response<TradeStatisticsMonthDayVehicleModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(TradeMotorcadeMonthStatisticsActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();

            }
        }));
    }



    /**
     * Same dialog handling and status checks as the day request, but the result goes to the
     * vehicle list instead of the chart.
     */
    private void requestAccordanceVehicle( String beginTime, String endTime , String vehicleNumber) {
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new TradeStatisticsVehicleParam(MyApplication.classCode, beginTime , endTime, vehicleNumber).setHttpListener(new HttpListener<TradeStatisticsMonthDayVehicleModel>() {
            @Override
            public void onSuccess(TradeStatisticsMonthDayVehicleModel model, Response<TradeStatisticsMonthDayVehicleModel> response) {

                if (model != null) {
                    if (model.status == 200) {
                        // After storing the full list, the current plate filter is reapplied
                        // through onTextChanged, so the adapter shows the filtered view at once.
                        tradeStatisticsMonthDayVehicles2 = model.result;
                        onTextChanged(et_vehicle_number.getText(), 0, 0, 0);
                    } else {
                        Global.messageTip(TradeMotorcadeMonthStatisticsActivity.this, model.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(TradeMotorcadeMonthStatisticsActivity.this,R.string.service_data_exception,Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();

            }

            @Override
            public void onFailure(HttpException e, Response<TradeStatisticsMonthDayVehicleModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(TradeMotorcadeMonthStatisticsActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                // The dialog is dismissed on failure as well as on success, so the loading overlay
                // does not stay up.
                loadingDialog.dismiss();
            }
        }));
    }





    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_statistics:
                // Builds a fresh request from the displayed year and month for the active tab.
                reqDatas();
                break;
            case R.id.ll_only_year:
                int visibility =  lv_year.getVisibility();
                // The year choices are reloaded from DateUtil.getYears(3) on every tap before the
                // list is shown or hidden.
                yearAdapter.setYearOrMonths( DateUtil.getYears(3));

                if(visibility == View.VISIBLE){
                    lv_year.setVisibility(View.GONE);
                }else{
                    lv_year.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_by_day:
            case R.id.tv_accordance_day:
                // Switches to the day panel only; the chart and day list keep the data from the
                // last day request.
                tab = 1;
                accordanceMonth(true);
                break;
            case R.id.ll_by_vehicle:
            case R.id.tv_accordance_vehicle:
                tab = 2;
                accordanceMonth(false);

                // The vehicle data is fetched only when the list is empty, which happens at
                // start-up and after a day query clears it in reqDatas. The range is built with
                // the same rules as in reqDatas.
                if(tradeStatisticsMonthDayVehicles2.size() == 0){
                    String displayYear = tv_year.getText().toString().trim();
                    String displayMonth = tv_month.getText().toString().trim();
                    if(!StringUtil.isEmpty(displayYear)){
                        int currenYear = Integer.parseInt(displayYear.replaceAll(getString(R.string.year), ""));
                        if(!StringUtil.isEmpty(displayMonth)){
                            int currentMonth = DateUtil.parseMonth(this, displayMonth);
                            String begin_month = currentMonth +"";
                            String begin_year = currenYear +"";

                            if(currentMonth == 12){
                                begin_month = 1 +"";
                                begin_year =(currenYear +1)+"";
                            }else{
                                begin_month = (currentMonth+1)+"";
                                begin_year = currenYear +"";
                            }

                            requestAccordanceVehicle( currenYear +"-"+ currentMonth +"-01"  , begin_year +"-"+ begin_month +"-01", "");
                        }else{
                            Toast.makeText(this,getString(R.string.month_no_null),Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(this,R.string.year_no_null,Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.ll_month:
                visibility =  lv_month.getVisibility();
                // The month names are reloaded on every tap, and the dropdown's visibility is
                // toggled.
                monthAdapter.setYearOrMonths( DateUtil.getMonths());

                if(visibility == View.VISIBLE){
                    lv_month.setVisibility(View.GONE);
                }else{
                    lv_month.setVisibility(View.VISIBLE);
                }

        }
    }

    /**
     * Parses the displayed year by removing the localized year word, and maps the month text back
     * to a number with DateUtil.parseMonth. It then requests from the first of that month to the
     * first of the next. For example, month 12 of year Y gives "Y-12-01" to "(Y+1)-1-01", and
     * month 3 gives "Y-3-01" to "Y-4-01"; months are not zero-padded.
     */
    private void reqDatas(){
        //根据时间检索
        String displayYear = tv_year.getText().toString().trim();
        String displayMonth = tv_month.getText().toString().trim();
        if(!StringUtil.isEmpty(displayYear)){
            // Integer.parseInt throws if anything other than digits is left after the year word is
            // removed.
            int currenYear = Integer.parseInt(displayYear.replaceAll(getString(R.string.year), ""));
            if(!StringUtil.isEmpty(displayMonth)){
                int currentMonth = DateUtil.parseMonth(this, displayMonth);
                String begin_month = currentMonth +"";
                String begin_year = currenYear +"";

                if(currentMonth == 12){
                    begin_month = 1 +"";
                    begin_year =(currenYear +1)+"";
                }else{
                    begin_month = (currentMonth+1)+"";
                    begin_year = currenYear +"";
                }

                if(tab == 1){
                    requestAccordanceDay( currenYear +"-"+ currentMonth +"-01"  , begin_year +"-"+ begin_month +"-01");
                    // The vehicle list is emptied after a day query so that the next switch to the
                    // vehicle tab fetches data for the newly chosen month.
                    tradeStatisticsMonthDayVehicles2 = new ArrayList<>();
                }else{
                    // An empty plate string asks for every vehicle; the plate filter is applied on
                    // the device afterwards.
                    requestAccordanceVehicle( currenYear +"-"+ currentMonth +"-01"  , begin_year +"-"+ begin_month +"-01" , "");
                }

            }else{
                Toast.makeText(this,getString(R.string.month_no_null),Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(this,getString(R.string.year_no_null),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 月度详细明细切换显示 默认按天
     * @param isDay  true显示按天 否则显示按车
     */
    private void accordanceMonth(boolean isDay){
        // Both panels, both underline markers and both tab colours are reset first, so only the
        // chosen tab ends up highlighted.
        ll_vehicle.setVisibility(View.GONE);
        ll_day.setVisibility(View.GONE);
        tv_accordance_month_sel.setVisibility(View.INVISIBLE);
        tv_accordance_vehicle_sel.setVisibility(View.INVISIBLE);
        tv_accordance_day.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
        tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
        if(isDay){
            ll_day.setVisibility(View.VISIBLE);
            tv_accordance_day.setTextColor(getResources().getColor(R.color.white));
            tv_accordance_month_sel.setVisibility(View.VISIBLE);
        }else{
            ll_vehicle.setVisibility(View.VISIBLE);
            tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.white));
            tv_accordance_vehicle_sel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.lv_year:
                // The chosen text becomes what reqDatas later parses; nothing is fetched until the
                // statistics button is pressed.
                String year = (String) parent.getAdapter().getItem(position);
                tv_year.setText(year);
                lv_year.setVisibility(View.GONE);

                // The year item must be plain digits for parseInt.
                currentYear = Integer.parseInt(year);
                break;
            case R.id.lv_month:
                String month = (String) parent.getAdapter().getItem(position);
                tv_month.setText(month);
                lv_month.setVisibility(View.GONE);
                // The month number comes from the list position, so the month list must start with
                // January.
                currentMonth = position + 1;
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ArrayList<TradeStatisticsMonthDayVehicle> tradeStatisticsMonthDayVehicles3  = new ArrayList<>();
        String conditin = s.toString().trim();
        if(StringUtil.isEmpty(conditin)){
            tradeStatisticsVehicleAdapter.setTradeStatisticsMonthDayVehicles(tradeStatisticsMonthDayVehicles2);
        }else{
            // Matches are collected into a new list, so the stored full list is never changed by
            // filtering.
            for(int i = 0 ; i<tradeStatisticsMonthDayVehicles2.size() ; i++){
                TradeStatisticsMonthDayVehicle tradeStatisticsMonthDayVehicle  = tradeStatisticsMonthDayVehicles2.get(i);
                if(tradeStatisticsMonthDayVehicle.lpn.toLowerCase().contains(conditin.toLowerCase())){
                    tradeStatisticsMonthDayVehicles3.add(tradeStatisticsMonthDayVehicle);
                }
            }
            tradeStatisticsVehicleAdapter.setTradeStatisticsMonthDayVehicles(tradeStatisticsMonthDayVehicles3);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
