/*
 * Shows a yearly malfunction summary: a twelve-column chart of counts per month, a total count,
 * and a list of the records fetched for the chosen year. initView wires the views, seeds tempArray
 * with twelve zero months through initDate, then requests the current year. The async reply merges
 * counts into the matching months of tempArray, and generateData rebuilds the chart from that list
 * alone. Picking a year in lv_year repeats the same reset-then-request order, so the buckets are
 * zeroed before new counts arrive. Tapping a record opens its detail screen.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import com.melrodor.hellocharts_library.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.MalfunctionStatAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MalFunctionModel;
import com.melrodor.smartwheelownerpoland.model.Malfunction;
import com.melrodor.smartwheelownerpoland.model.param.MalFunctionParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 故障统计界面
 */
public class MalfunctionStatActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private TextView tv_time;
    private TextView tv_malfunction_count;
    private ColumnChartView malfunction_chart;
    private ListView lv_malfunction;
    private LoadingDialog loadingDialog;
    /**
     * Calendar year and 1-based month taken once at start-up; currentMonth limits the range label
     * only while the running year is shown.
     */
    private int currentYear;
    private int currentMonth;
    private int selectedYear;
    private Calendar calendar;
    private ListView lv_year;
    private MalfunctionStatAdapter malfunctionStatAdapter;
    private YearMonthAdapter yearMonthAdapter;
    /**
     * Reads each record's dsDate as year and month, so a value ending in -03 yields month 3.
     */
    SimpleDateFormat ymFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Twelve chart buckets whose dsDate holds the month number 1 to 12 as text and whose
     * accidentTotal holds that month's count; generateData reads only this list.
     */
    ArrayList<Malfunction> tempArray = new ArrayList<>();
    /**
     * Records of the last successful reply, also handed to the list adapter.
     */
    ArrayList<Malfunction> malfunctions = new ArrayList<>();
    private ColumnChartData data;
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;

    @Override
    public void initView() {
        setContentView(R.layout.activity_malfunction_stat);
        tv_time = ((TextView) findViewById(R.id.tv_time));
        tv_malfunction_count = ((TextView) findViewById(R.id.tv_malfunction_count));
        malfunction_chart = ((ColumnChartView) findViewById(R.id.malfunction_chart));
        lv_malfunction = ((ListView) findViewById(R.id.lv_malfunction));
        malfunctionStatAdapter = new MalfunctionStatAdapter(this);
        lv_malfunction.setAdapter(malfunctionStatAdapter);

        lv_year = ((ListView) findViewById(R.id.lv_year));
        yearMonthAdapter = new YearMonthAdapter(this);
        lv_year.setAdapter(yearMonthAdapter);
        // The year picker is filled from DateUtil.getYears(10) and is shown or hidden by tapping
        // the top-right year.
        yearMonthAdapter.setYearOrMonths(DateUtil.getYears(10));

        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Date.getYear counts from 1900 and getMonth from 0, hence the offsets; in March
        // currentMonth is 3.
        currentYear = 1900+calendar.getTime().getYear();
        currentMonth = calendar.getTime().getMonth() + 1;
        selectedYear = currentYear;

        // The label runs from January to the present month without zero padding, so for month 3 it
        // ends in .3.
        tv_time.setText(currentYear + ".01-" + currentYear + "." + currentMonth);
        // Draws twelve zero columns at once, before any reply arrives.
        initDate();
        setListener();
        // Half-open range: from January 1 of this year up to January 1 of next year.
        request(currentYear + "-01-01", (currentYear + 1) + "-01-01");
    }

    private void setListener() {
        lv_year.setOnItemClickListener(this);
        // Both lists share one listener; onItemClick tells them apart by the parent's id.
        lv_malfunction.setOnItemClickListener(this);
    }

    private void initDate() {
        // Cleared first so every call leaves exactly twelve buckets, months 1 to 12, each with
        // count text 0.
        tempArray.clear();
        for (int i = 1; i < 13; i++) {
            Malfunction malfunction = new Malfunction();
            malfunction.dsDate = i + "";
            malfunction.accidentTotal = "0";
            tempArray.add(malfunction);
        }

        generateData();
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.malfunction_stat);
        // Shows the selected year and acts as the toggle for the year picker in onClick.
        top_tv_right.setText(currentYear+"");
        top_tv_right.setBackgroundResource(R.drawable.blue_solid_x);
        top_tv_right.setOnClickListener(this);
    }

    @Override
    public void refreshData() {

    }

    public void request(String startTime, String endTime) {
        // A new dialog is made for each request and is dismissed in both onSuccess and onFailure.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();

        // Total and list are blanked before sending, so values from the previous year are not
        // shown while loading or after a failure.
        tv_malfunction_count.setText("--");
        malfunctionStatAdapter.setData(new ArrayList<Malfunction>());
        MyApplication.liteHttp.executeAsync(new MalFunctionParam(
                MyApplication.classCode,startTime,endTime)
                .setHttpListener(new HttpListener<MalFunctionModel>() {
                    @Override
                    public void onSuccess(MalFunctionModel t, Response<MalFunctionModel> response) {
                        if (t != null) {
                            malfunctions = t.result;
                            malfunctionStatAdapter.setData(malfunctions);

                            int accidentCount = 0;
                            for (int j = 0; j < malfunctions.size(); j++) {
                                Malfunction malfunction = malfunctions.get(j);
                                // Empty totals are left out of the sum; a non-empty total must be
                                // integer text, or parseInt throws.
                                if(!StringUtil.isEmpty(malfunction.accidentTotal)){
                                    accidentCount = accidentCount + Integer.parseInt(malfunction.accidentTotal);
                                }


                                // Month stays 0 when dsDate is empty or does not parse; no bucket
                                // has month 0, so such a record counts toward the total but not
                                // toward the chart.
                                int month=0;

                                if(!StringUtil.isEmpty(malfunction.dsDate)){
                                    Date monthDate = null;
                                    try {
                                        monthDate = ymFormat.parse(malfunction.dsDate);
                                        month = monthDate.getMonth()+1;
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                }

                                // Copies the record's count into the bucket of the same month; if
                                // two records share a month, the later one wins, because the copy
                                // overwrites rather than adds.
                                for (int i = 0; i < tempArray.size(); i++) {
                                    Malfunction tempMalfunction = tempArray.get(i);
                                    //月份相同则设置故障次数
                                    if(Integer.parseInt(tempMalfunction.dsDate)==month){
                                        tempMalfunction.accidentTotal = malfunction.accidentTotal;
                                        break;
                                    }
                                }
                            }
                            // A sum of zero is shown as -- like the loading state, not as 0.
                            if(accidentCount==0){
                                tv_malfunction_count.setText("--");
                            }else{
                                tv_malfunction_count.setText(accidentCount + "");
                            }
                        } else {
                            if (t != null) {
                                Global.messageTip(MalfunctionStatActivity.this,t.status,Global.message500Type);
                            }
                        }
                        // onFailure never redraws, so after an error the chart keeps the zeroed
                        // buckets left by initDate.
                        loadingDialog.dismiss();
                        /**生成数据，刷新图表*/
                        generateData();

                    }

                    @Override
                    public void onFailure(HttpException e, Response<MalFunctionModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());

                        new MyHttpExceptHandler(MalfunctionStatActivity.this).handleException(e);
                        loadingDialog.dismiss();
                    }
                })
        );
    }


    /**
     * Maps month to count, makes one column per month at x positions 0 to 11, and gives the y axis
     * whole-number labels from 0 to the largest count plus one.
     */
    private void generateData() {
        List<Column> columns = new ArrayList<Column>();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<AxisValue> ylabelValues = new ArrayList<AxisValue>();
        int maxX = 0;
        // Keyed by month number; a month missing from the map still gets a zero-height column.
        HashMap<Integer, Double> map = new HashMap<Integer, Double>();
        for (int i = 0; i < tempArray.size(); i++) {
            Malfunction m = tempArray.get(i);
            int dateFlag = Integer.parseInt(m.dsDate);//获取月份
            // A bucket can hold empty count text when a record's accidentTotal was empty; it draws
            // as zero.
            if(StringUtil.isEmpty(m.accidentTotal)){
                map.put(dateFlag, 0.0);
            }else{
                int accidentTotal = Integer.parseInt(m.accidentTotal);
                // Despite its name, maxX tracks the largest monthly count and sizes the y axis.
                if(accidentTotal>maxX){
                    maxX = accidentTotal;
                }
                map.put(dateFlag, Double.parseDouble(m.accidentTotal));
            }
        }

        for (int i = 0; i <= 11; ++i) {
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < 1; ++j) {
                if(!map.containsKey(i+1)){
                    values.add(new SubcolumnValue(0, ChartUtils.pickColor(i)));
                }else{
                    // The Double reaches float through its string form, so 4.0 becomes 4.0f.
                    float v = Float.parseFloat(String.valueOf(map.get(i+1)));
                    values.add(new SubcolumnValue(v, ChartUtils.pickColor(i)));
                }
            }

            // Position i is labelled with month i+1, so position 0 reads 1.
            axisValues.add(new AxisValue(i).setLabel((i + 1) + ""));

            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }
        // With a largest count of 5, seven labels 0 to 6 are made, which leaves room above the
        // tallest column; when all counts are zero, only 0 and 1 appear.
        maxX = maxX+2;
        for (int i = 0; i < maxX; i++) {
            ylabelValues.add(new AxisValue(i).setLabel(i + ""));

        }

        data = new ColumnChartData(columns);

        if (hasAxes) {
            Axis axisX = new Axis(axisValues);
            // Explicit values replace the automatic ones, so grid lines fall only on whole counts.
            Axis axisY = new Axis(ylabelValues).setHasLines(true);
            if (hasAxesNames) {
                axisX.setName(getString(R.string.yuefen));
                axisY.setName(getString(R.string.malfunction_count));
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        malfunction_chart.setColumnChartData(data);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first; only top_tv_right toggles the picker here.
        super.onClick(v);
        if(v.getId()==R.id.top_tv_right){
            if(lv_year.getVisibility()== View.VISIBLE){
                lv_year.setVisibility(View.GONE);
            }else{
                lv_year.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_year:
                String ym = (String) parent.getAdapter().getItem(position);
                lv_year.setVisibility(View.GONE);
                try {
                    // The shared calendar now holds the picked year; currentYear and currentMonth
                    // keep their start-up values.
                    calendar.setTime(yFormat.parse(ym));
                    selectedYear = 1900+calendar.getTime().getYear();
                    top_tv_right.setText(selectedYear+"");
                    // Only the running year stops at the current month; past years show January to
                    // December in full.
                    if(selectedYear==currentYear){
                        tv_time.setText(selectedYear + ".01-" + selectedYear + "." + currentMonth);
                    }else{
                        tv_time.setText(selectedYear + ".01-" + selectedYear + ".12");

                    }
                    String startTime = selectedYear + "-01-01";
                    String endTime = (selectedYear+1) + "-01-01";
                    // Buckets are reset before the request so that months missing from the new
                    // reply draw as zero.
                    initDate();
                    request(startTime,endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.lv_malfunction:
                // The tapped record is passed to MalfunctionDetailActivity as an extra under the
                // key Malfunction.
                Malfunction m = (Malfunction) parent.getAdapter().getItem(position);
                Intent intent = new Intent(this,MalfunctionDetailActivity.class);
                intent.putExtra("Malfunction",m);
                startActivity(intent);
                break;
        }

    }
    /**
     * A field initializer, so it is set when the activity is built even though it is declared
     * last; it reads the picked year text.
     */
    SimpleDateFormat yFormat= new SimpleDateFormat("yyyy");
}
