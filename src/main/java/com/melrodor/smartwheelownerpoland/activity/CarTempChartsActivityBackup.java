/*
 * Shows a combined chart, with lines on the left axis and bars on the right, alongside a plate
 * search box with a suggestion list and pickers for the begin and end date and time. initView
 * finds the views and then calls initData. initData sets both dates to today, starts the
 * asynchronous plate query that fills queryVinList, configures the chart and draws it through
 * setChartDatas. setChartDatas fills the chart from generateLineData1 and generateBarData called
 * with null, which give seven random points at x=1..7. The X-axis labels turn each x back into a
 * date offset from sDate. The date, time and query handlers share sDate, eDate, sTime and eTime,
 * and check each new value against the other end of the range before storing it.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.TimePickerDialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.CarNumberAdapter;
import com.melrodor.smartwheelownerpoland.bean.BarDriveBean;
import com.melrodor.smartwheelownerpoland.bean.ResDriveBean;
import com.melrodor.smartwheelownerpoland.dialog.DateTimeDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarNumber;
import com.melrodor.smartwheelownerpoland.model.CarNumberModel;
import com.melrodor.smartwheelownerpoland.model.TimeType;
import com.melrodor.smartwheelownerpoland.model.param.QueryCarNumberParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own click, item-click and text-change listener, so all widget events arrive at
 * onClick, onItemClick and onTextChanged and are told apart by view id.
 */
public class CarTempChartsActivityBackup extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher
        , DateTimeDialog.OnGetDateTimeoDateListener {
    private Button btn_query;
    private EditText et_vehicle_number;
    private ListView lv_vehicle_number;
    private TextView tv_begin_time, tv_end_time, tv_begin_date, tv_end_date;
    private CombinedChart cc_tpwet;
    private CarNumberAdapter carNumberAdapter;
    private CarNumber currentCarNumber;
    /**
     * Holds the plate text last chosen from the suggestion list, or the text typed into the box
     * when a query passes validation.
     */
    private String currentVIN = "";
    /**
     * Holds dates in the format DateUtil.getTodayYearMonthDay returns, and initData sets them to
     * today. The query button and the time check join them with sTime and eTime as "date time".
     */
    private String sDate = "";
    private String eDate = "";
    /**
     * The default times cover a whole day, so a range from today to today runs from 00:00 to 23:59
     * until the user picks new times.
     */
    private String sTime = "00:00";
    private String eTime = "23:59";

    /**
     * Taken from the selected CarNumber in onItemClick. Typing in the box does not change it.
     */
    private int vehicleId;
    /**
     * Holds the full plate list from the last successful queryCarNumber reply. onTextChanged
     * filters it and never changes it.
     */
    private ArrayList<CarNumber> queryVinList = new ArrayList<CarNumber>();
    /**
     * Set to true only when the query button passes both empty checks in onClick.
     */
    boolean blFilter = false;
    private HorizontalScrollView hs_legends;
    private String reqBeginDateTime = "";
    private String reqEndDateTime = "";

    @Override
    public void initView() {
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_car_temp_charts);
        btn_query = (Button) findViewById(R.id.btn_query);
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
        tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_begin_date = (TextView) findViewById(R.id.tv_begin_date);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        cc_tpwet = (CombinedChart) findViewById(R.id.cc_tpwet);

        // initData uses the list view, the date views and the chart, so it must run after all the
        // lookups above.
        initData();
        addListener();
    }

    /**
     * initChart must run before setChartDatas, because initChart sets the axis minimums and
     * setChartDatas then sets the maximums and formatters that depend on the data.
     */
    private void initData() {
        carNumberAdapter = new CarNumberAdapter(this);
        lv_vehicle_number.setAdapter(carNumberAdapter);
        // Both ends of the range start on the same day, so the first date check compares today
        // with today.
        sDate = DateUtil.getTodayYearMonthDay();
        eDate = DateUtil.getTodayYearMonthDay();
        tv_begin_date.setText(sDate);
        tv_end_date.setText(eDate);
        // Returns at once. The plate list arrives later on the listener, so suggestions stay
        // hidden until the reply has been stored.
        queryCarNumber();
        initChart();
        setChartDatas(null);
    }

    /**
     * The query button and the four date and time views all go to onClick, which dispatches by
     * view id.
     */
    private void addListener() {
        btn_query.setOnClickListener(this);
        lv_vehicle_number.setOnItemClickListener(this);
        et_vehicle_number.addTextChangedListener(this);
        tv_begin_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_begin_date.setOnClickListener(this);
        tv_end_date.setOnClickListener(this);
    }

    /**
     * 初始化图表
     */
    private void initChart() {
        cc_tpwet.getDescription().setEnabled(false);
        cc_tpwet.setBackgroundColor(Color.WHITE);
        cc_tpwet.setDrawGridBackground(true);
        cc_tpwet.setDrawBarShadow(false);
        cc_tpwet.setHighlightFullBarEnabled(false); //否完全突出显示整个堆栈的值
        cc_tpwet.setScaleEnabled(false);//设置是否可缩放
        // bars first, lines on top
        cc_tpwet.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
        });
        cc_tpwet.setGridBackgroundColor(getResources().getColor(R.color.chartbg_light_blue));
        //  图例参数设置
        Legend legend = cc_tpwet.getLegend();

        legend.setWordWrapEnabled(true);//图例换行

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        YAxis rightAxis = cc_tpwet.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // this replaces setStartAtZero(true)
        rightAxis.setAxisMinimum(0f);

        YAxis leftAxis = cc_tpwet.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        // this replaces setStartAtZero(true)
        leftAxis.setAxisMinimum(0f);

    }

    /**
     * Builds the line series on the left axis. With null it builds two random series of seven
     * points: the first lies in [15, 65) and the second in [5, 15).
     */
    private LineData generateLineData1(List<BarDriveBean> it) {
        if (it == null) {    // 模拟生成数据
            LineData d = new LineData();

            ArrayList<Entry> lineEntries = new ArrayList<Entry>();
            ArrayList<Entry> lineEntries2 = new ArrayList<Entry>();
            // x starts at 1, so the first point sits at x=1 and x=0 stays free. The X formatter
            // maps x=1 to the begin date.
            for (int index = 0; index < 7; index++) {
                float temp = getRandom(50, 15);
                lineEntries.add(new Entry(index + 1, temp));
                float wet = getRandom(10, 5);
                lineEntries2.add(new Entry(index + 1, wet));
            }

            LineDataSet set = new LineDataSet(lineEntries, getString(R.string.qv_driving_time));
            set.setColor(Color.rgb(7, 218, 147));
            set.setLineWidth(2.5f);
            set.setCircleColor(Color.rgb(34, 230, 255));
            set.setCircleRadius(5f);
            set.setFillColor(getResources().getColor(R.color.white));
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setDrawValues(true);
            set.setValueTextSize(10f);
            set.setValueTextColor(Color.parseColor("#FF4500"));

            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.addDataSet(set);

            LineDataSet set2 = new LineDataSet(lineEntries2, getString(R.string.qv_driving_time) + "-2");
            set2.setColor(Color.parseColor("#FFC0CB"));
            set2.setLineWidth(2.5f);
            set2.setCircleColor(Color.rgb(34, 230, 255));
            set2.setCircleRadius(5f);
            set2.setFillColor(getResources().getColor(R.color.white));
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set2.setDrawValues(true);
            set2.setValueTextSize(10f);
            set2.setValueTextColor(Color.parseColor("#FFC000"));

            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.addDataSet(set2);
            return d;
        } else {
            // With a bean list it builds one series with one point per bean. Point x is the index
            // plus 1 and y is getRunTimelong divided by 3600.
            LineData d = new LineData();

            ArrayList<Entry> lineEntries = new ArrayList<Entry>();
            for (int index = 0; index < it.size(); index++) {
                float timeLong = (float) (it.get(index).getRunTimelong() / 3600);
                lineEntries.add(new Entry(index + 1, timeLong));
            }

            LineDataSet set = new LineDataSet(lineEntries, getString(R.string.qv_driving_time));
            set.setColor(Color.rgb(7, 218, 147));
            set.setLineWidth(2.5f);
            set.setCircleColor(Color.rgb(34, 230, 255));
            set.setCircleRadius(5f);
            set.setFillColor(getResources().getColor(R.color.white));
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setDrawValues(true);
            set.setValueTextSize(10f);
            set.setValueTextColor(Color.parseColor("#FF4500"));

            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.addDataSet(set);
            return d;
        }
    }

    /**
     * generates data for the BarChart
     *
     * @return
     */
    private BarData generateBarData(List<BarDriveBean> it) {
        ArrayList<BarEntry> entries1 = new ArrayList<BarEntry>();
        for (int index = 0; index < 7; index++) {
            float timeLong1 = getRandom(20, 20);
            entries1.add(new BarEntry(index + 1, timeLong1));
        }

        BarDataSet set1 = new BarDataSet(entries1, getString(R.string.drive_mileage2));
        set1.setColor(getResources().getColor(R.color.colorPrimary));
        set1.setGradientColor(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.barchart_light_blue));
        set1.setDrawValues(true);
        set1.setHighlightEnabled(false);
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData d = new BarData(dataSets);
        // Bar width is in x units, so each bar spans 0.15 on either side of its whole-number x and
        // stays clear of the neighbouring slots.
        d.setBarWidth(0.3f);

        return d;
    }

    /**
     * Like generateLineData1, but with null it builds one random series in [5, 55). The bean-based
     * series goes on the right axis instead of the left.
     */
    private LineData generateLineData2(List<BarDriveBean> it) {
        if (it == null) {    // 模拟生成数据
            LineData d = new LineData();
            ArrayList<Entry> lineEntries = new ArrayList<Entry>();
            for (int index = 0; index < 7; index++) {
                float temp = getRandom(50, 5);
                lineEntries.add(new Entry(index + 1, temp));
            }

            LineDataSet set = new LineDataSet(lineEntries, getString(R.string.qv_driving_time));
            set.setColor(Color.rgb(7, 218, 147));
            set.setLineWidth(2.5f);
            set.setCircleColor(Color.rgb(34, 230, 255));
            set.setCircleRadius(5f);
            set.setFillColor(getResources().getColor(R.color.white));
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setDrawValues(true);
            set.setValueTextSize(10f);
            set.setValueTextColor(Color.parseColor("#FF4500"));

            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.addDataSet(set);
            return d;
        } else {
            LineData d = new LineData();

            ArrayList<Entry> lineEntries = new ArrayList<Entry>();
            for (int index = 0; index < it.size(); index++) {
                float timeLong = (float) (it.get(index).getRunTimelong() / 3600);
                lineEntries.add(new Entry(index + 1, timeLong));
            }

            LineDataSet set = new LineDataSet(lineEntries, getString(R.string.qv_driving_time));
            set.setColor(Color.rgb(7, 218, 147));
            set.setLineWidth(2.5f);
            set.setCircleColor(Color.rgb(34, 230, 255));
            set.setCircleRadius(5f);
            set.setFillColor(getResources().getColor(R.color.white));
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setDrawValues(true);
            set.setValueTextSize(10f);
            set.setValueTextColor(Color.parseColor("#FF4500"));

            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            d.addDataSet(set);
            return d;
        }
    }

    /**
     * Ignores its argument. It rebuilds the chart from generateLineData1(null) and
     * generateBarData(null), then sets the axis ranges and formatters from those values and
     * redraws.
     */
    private void setChartDatas(ResDriveBean it) {
        XAxis xAxis = cc_tpwet.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setAxisMinimum(0f);
        // Granularity 1 keeps X labels on whole numbers, and each whole number maps to a day in
        // the formatter below.
        xAxis.setGranularity(1f);
        CombinedData data = new CombinedData();

        LineData lineData = generateLineData1(null);
        BarData barData = generateBarData(null);
        // CombinedData stores data by type, so one LineData and one BarData can sit together, and
        // the draw order set in initChart puts the lines on top.
        data.setData(lineData);
        data.setData(barData);

        // With entries at x=1..7, xMax is 7, so the axis runs from 0 to 8 and leaves an empty slot
        // at each edge.
        xAxis.setAxisMaximum(data.getXMax() + 1f);
        // leave 20% headroom above the highest value; left axis is temperature, right axis is humidity
        YAxis leftAxis = cc_tpwet.getAxisLeft();
        // lineData.getYMax covers both line series. For example, a highest line value of 60 gives
        // a left maximum of 72, and a highest bar of 35 gives a right maximum of 42.
        leftAxis.setAxisMaximum((float) (lineData.getYMax() + lineData.getYMax() * 0.2));
        YAxis rightAxis = cc_tpwet.getAxisRight();
        rightAxis.setAxisMaximum((float) (barData.getYMax() + barData.getYMax() * 0.2));
        cc_tpwet.getAxisRight().setTextColor(Color.parseColor("#FF4500"));
        cc_tpwet.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The int cast truncates, so 57.9 is labelled "57℃".
                return (int) value + "℃";
            }
        });
        cc_tpwet.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "%";
            }
        });
        cc_tpwet.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // sDate is read at draw time, so after a new begin date is picked the labels follow it on
        // the next redraw.
        cc_tpwet.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (StringUtil.isAnyEmpty(sDate)) {
                    return super.getFormattedValue(value);
                }
                // x=1 gives getCustomYMD(sDate, 0), x=2 gives offset 1, and so on. The int cast
                // truncates any fractional x before the offset is taken.
                String nextDate = DateUtil.getCustomYMD(sDate, (int) value - 1);
                // x=0 is left of the first point and is labelled with getCustomYear at offset -1
                // instead.
                if (value == 0) {
                    nextDate = DateUtil.getCustomYear(sDate, (int) value - 1);
                }
                return nextDate;
            }
        });
        cc_tpwet.setData(data);
        // invalidate makes the chart redraw with the data and axis settings above.
        cc_tpwet.invalidate();
    }

    public void queryCarNumber() {
        // This runs asynchronously. Until it returns, queryVinList is empty, so typing only hides
        // the suggestion list. On status 200 the list is cleared and then refilled, so an empty
        // result empties the suggestions. Any other status, or a reply with no body or no plate
        // list, keeps the previous list.
        MyApplication.liteHttp.executeAsync(new QueryCarNumberParam(MyApplication.classCode, "").setHttpListener(new HttpListener<CarNumberModel>() {
            @Override
            public void onSuccess(CarNumberModel carNumberModel, Response<CarNumberModel> response) {
                if (carNumberModel != null && carNumberModel.status == 200 && carNumberModel.result != null) {
                    int size = carNumberModel.result.size();
                    queryVinList.clear();
                    if (size > 0) {
                        queryVinList.addAll(carNumberModel.result);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CarNumberModel> response) {
                // The exception is logged and passed to MyHttpExceptHandler. queryVinList is left
                // as it was.
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
                new MyHttpExceptHandler(CarTempChartsActivityBackup.this).handleException(e);
            }
        }));
    }

    /**
     * This is empty because TextWatcher requires it. All filtering happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 选择开始和结束日期
     *
     * @param tvTime
     */
    private void pickDateSec(final TextView tvTime) {
        // Each call builds a new listener, so isValidate starts as true for every popup that
        // opens.
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
            private boolean isValidate = true;

            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                if (tvTime.equals(tv_begin_date)) {
                    // A new begin date must pass DateUtil.compareDateYYYYMMDD against the current
                    // end date. A new end date is checked against sDate the same way.
                    if (!DateUtil.compareDateYYYYMMDD(dateDesc, eDate)) {
                        isValidate = false;
                    }
                    if (isValidate) {
                        sDate = dateDesc;
                    }
                } else if (tvTime.equals(tv_end_date)) {
                    if (!DateUtil.compareDateYYYYMMDD(sDate, dateDesc)) {
                        isValidate = false;
                    }
                    if (isValidate) {
                        eDate = dateDesc;
                    }
                }
                // If the check fails, a toast is shown and both the field and the TextView keep
                // their old date.
                if (isValidate) {
                    tvTime.setText(dateDesc);
                } else {
                    Toast.makeText(CarTempChartsActivityBackup.this, getString(R.string.end_time_begin_time_bigger2), Toast.LENGTH_SHORT).show();
                }
            }
        }).textConfirm(getString(R.string.confirm)) //text of confirm button
                .textCancel(getString(R.string.cancel)) //text of cancel button
                .btnTextSize(20) // button text size
                .viewTextSize(30) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                .minYear(2000) //min year in loop
                .maxYear(2100) // max year in loop
                .showDayMonthYear(false)
                .dateChose(tvTime.getText().toString()) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(this);
    }

    /**
     * 选择开始和结束时间
     *
     * @param tvTime
     */
    public void pickTime(final TextView tvTime) {
        Calendar.getInstance();
        String title = "";
        String time = tvTime.getText().toString();
        int hourOfDay = Integer.parseInt(time.split(":")[0]);
        int minuteOfHour = Integer.parseInt(time.split(":")[1]);
        if (tvTime.getId() == R.id.tv_begin_time) {
            title = getString(R.string.tw_stime);
            if (!TextUtils.isEmpty(sTime)) {
                DateUtil.getStringTime2Calendar("2019-01-01 " + sTime);
            }
        } else if (tvTime.getId() == R.id.tv_end_time) {
            title = getString(R.string.tw_etime);
            if (!TextUtils.isEmpty(eTime)) {
                DateUtil.getStringTime2Calendar("2019-01-01 " + eTime);
            }
        }
        // The final true makes the dialog use 24-hour mode, which matches the "HH:mm" style
        // strings kept in sTime and eTime.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Each part goes through DateUtil.fillNumber and the parts are joined with ':', in
                // the same form as the defaults "00:00" and "23:59".
                String currentTime = DateUtil.fillNumber(hourOfDay) + ":" + DateUtil.fillNumber(minute);
                if (tvTime.getId() == R.id.tv_begin_time) {
                    // The check uses the full date and time of both ends, so a begin time later
                    // than the end time still passes when the begin date is earlier.
                    if (!DateUtil.compareDate3(sDate + " " + currentTime, eDate + " " + eTime)) {
                        ToastUtil.showShortToastCenter(getString(R.string.end_time_begin_time_bigger2));
                        // On rejection it returns before the assignment, so both sTime and the
                        // TextView keep their old value.
                        return;
                    }
                    sTime = currentTime;
                } else if (tvTime.getId() == R.id.tv_end_time) {
                    if (!DateUtil.compareDate3(sDate + " " + sTime, eDate + " " + currentTime)) {
                        ToastUtil.showShortToastCenter(getString(R.string.end_time_begin_time_bigger2));
                        return;
                    }
                    eTime = currentTime;
                }
                tvTime.setText(currentTime);
            }
        },
                hourOfDay,
                minuteOfHour,
                true);
        if (!TextUtils.isEmpty(title)) {
            timePickerDialog.setTitle(title);
        }
        timePickerDialog.show();
    }

    /**
     * Math.random is in [0, 1), so the result is in [startsfrom, startsfrom + range). For example,
     * getRandom(50, 15) gives a value from 15 up to, but not including, 65.
     */
    private float getRandom(float range, float startsfrom) {
        return (float) (Math.random() * range) + startsfrom;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_vehicle_number:
                // The item comes from the adapter, which holds the filtered list, so position is
                // taken from what is on screen and not from queryVinList.
                currentCarNumber = (CarNumber) parent.getAdapter().getItem(position);
                currentVIN = currentCarNumber.vehiclePlantNo;
                // setText fires onTextChanged, which can make the list visible again. Hiding it on
                // the next line therefore has to come after this call.
                et_vehicle_number.setText(currentCarNumber.vehiclePlantNo);
                vehicleId = currentCarNumber.vehicleId;
                lv_vehicle_number.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Matching is a case-insensitive substring test. For example, typing "ab1" matches a plate
        // "AB123".
        String vehiclePlantNo = s.toString().toLowerCase();
        ArrayList<CarNumber> data = new ArrayList<CarNumber>();

        int size = 0;
        // If no plate list has arrived yet, the suggestions stay hidden whatever is typed.
        if (queryVinList.size() > 0) {
            size = queryVinList.size();
            for (int index = 0; index < size; index++) {
                if (queryVinList.get(index).vehiclePlantNo.toLowerCase().contains(vehiclePlantNo)) {
                    data.add(queryVinList.get(index));
                }
            }
            lv_vehicle_number.setVisibility(View.VISIBLE);
        } else {
            lv_vehicle_number.setVisibility(View.GONE);
        }
        carNumberAdapter.setData(data);
        // Empty text matches every plate, so the list is hidden explicitly here rather than
        // showing all of them.
        if (vehiclePlantNo.length() == 0) {
            lv_vehicle_number.setVisibility(View.GONE);
        }
    }

    private void setFakeDatas() {
    }

    /**
     * Sets the top bar labels inherited from BaseActivity. A tap on ll_top_right reaches onClick,
     * where this class's switch has no case for it, so only super.onClick can act on it.
     */
    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(getString(R.string.tp_temperature_curve));
        top_tv_right.setText(getString(R.string.tp_wet_list_data));
        ll_top_right.setOnClickListener(this);
    }

    @Override
    public void getDateTime(String dateTime, TimeType type) {
        switch (type) {
            case BeginTime:
                tv_begin_time.setText(dateTime);
                break;
            case EndTime:
                tv_end_time.setText(dateTime);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first, then this switch handles the views of this
        // screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_begin_time:
                pickTime(tv_begin_time);
                break;
            case R.id.tv_end_time:
                pickTime(tv_end_time);
                break;
            case R.id.btn_query:
                String vehiclePlantNo = et_vehicle_number.getText().toString();
                // Each value is the date and the time joined by a space, in the same form pickTime
                // passes to compareDate3.
                String beginTimeStr = sDate + " " + sTime;
                String endTimeStr = eDate + " " + eTime;
                if (StringUtil.isEmpty(beginTimeStr)) {
                    Toast.makeText(CarTempChartsActivityBackup.this
                            , R.string.begin_time_no_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(endTimeStr)) {
                    Toast.makeText(CarTempChartsActivityBackup.this
                            , R.string.end_time_no_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                blFilter = true;
                // The typed text replaces any plate chosen from the list, and vehicleId is left
                // unchanged.
                currentVIN = vehiclePlantNo;
                break;
            case R.id.tv_begin_date:
                pickDateSec(tv_begin_date);
                break;
            case R.id.tv_end_date:
                pickDateSec(tv_end_date);
                break;
        }
    }
}
