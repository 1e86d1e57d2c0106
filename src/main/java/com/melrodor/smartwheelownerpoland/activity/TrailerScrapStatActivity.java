/*
 * Shows a year's monthly retire counts as a twelve-column chart, a list of month rows and a yearly
 * total, and lets the user switch year or open one month. initView fixes the current year and
 * month, zeroes the chart through initDate, and calls request for the whole current year. The year
 * picker calls request again for the chosen year. request clears the screen, then on a good reply
 * copies each month's count into the shared tempArray and redraws through generateData. Tapping
 * the header or a month row opens ReplaceRecordActivity with the begin and end dates of that year
 * or month.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.melrodor.hellocharts_library.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.ScrapInfoAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.ScrapStatistics;
import com.melrodor.smartwheelownerpoland.model.ScrapStatisticsModel;
import com.melrodor.smartwheelownerpoland.model.ScrapStatisticsSon;
import com.melrodor.smartwheelownerpoland.model.param.ScrapStatisticsParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TrailerScrapStatActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private TextView tv_scrap_count,tv_time;
    private ListView lv_scrap_info,lv_year;
    private View ll_head;
    private YearMonthAdapter yearMonthAdapter;
    private ScrapInfoAdapter scrapInfoAdapter;
    /**
     * currentYear and currentMonth are set once in initView and never change afterwards;
     * selectedYear follows the year picker, though the header click reads the year back from
     * top_tv_right instead.
     */
    private int currentYear,currentMonth,selectedYear;
    private Calendar calendar;
    private ColumnChartView chart;
    private LoadingDialog loadingDialog;
    private ColumnChartData data;
    /**
     * Fixed flags read by generateData: value labels on columns are off, while axes and axis names
     * are on; with hasAxes false both axes would be cleared.
     */
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;

    /**
     * ymdFormat builds and parses the month range sent to ReplaceRecordActivity; yFormat parses
     * the year strings from the year list.
     */
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat yFormat = new SimpleDateFormat("yyyy");

    /**
     * Holds one entry per month number 0 to 12, rebuilt by initDate and filled in by request;
     * generateData plots only months 1 to 12 from it.
     */
    ArrayList<ScrapStatisticsSon> tempArray = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_trailer_scrap_stat);
        lv_scrap_info = (ListView) findViewById(R.id.lv_scrap_info);
        tv_scrap_count = (TextView) findViewById(R.id.tv_scrap_count);
        chart = (ColumnChartView) findViewById(R.id.chart);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ll_head = findViewById(R.id.ll_head);
        lv_year = (ListView) findViewById(R.id.lv_year);

        scrapInfoAdapter = new ScrapInfoAdapter(this);
        lv_scrap_info.setAdapter(scrapInfoAdapter);

        calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        // Date.getYear counts from 1900 and getMonth from 0, hence the offsets; e.g. getMonth 4
        // gives currentMonth 5, so tv_time reads "<year>.01-<year>.5" with no zero padding.
        currentYear = calendar.getTime().getYear()+1900;
        currentMonth = calendar.getTime().getMonth()+1;
        selectedYear = currentYear;
        tv_time.setText(currentYear+".01-"+currentYear+"."+currentMonth);

        yearMonthAdapter = new YearMonthAdapter(this);
        // The adapter items must be strings yFormat can parse, because onItemClick casts them to
        // String and parses them as a year.
        yearMonthAdapter.setYearOrMonths(DateUtil.getYears(10));
        lv_year.setAdapter(yearMonthAdapter);

        initDate();
        setListener();

        // The range runs from the first day of the year to the first day of the next, so one
        // request covers the whole year.
        request(currentYear+"-01-01",(currentYear+1)+"-01-01");
    }

    private void setListener() {
        ll_head.setOnClickListener(this);
        lv_year.setOnItemClickListener(this);
        lv_scrap_info.setOnItemClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.scrap_statistics);

        // This text doubles as the year state: the header click parses it with Integer.valueOf, so
        // it must hold only the year digits.
        top_tv_right.setText(""+currentYear);
        top_tv_right.setBackgroundResource(R.drawable.blue_solid_x);
        top_tv_right.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_head:
                Intent intent = new Intent(this, ReplaceRecordActivity.class);
                // Reads the year from the button rather than from selectedYear; a pick in
                // onItemClick sets both to the same value.
                int cY = Integer.valueOf(top_tv_right.getText().toString());
                intent.putExtra("beginTime",cY+"-01-01");
                intent.putExtra("endTime",(cY+1)+"-01-01");
                intent.putExtra("date",tv_time.getText().toString());
                startActivity(intent);
                break;

            case R.id.top_tv_right:
                // Toggles the year picker; picking a year hides it again.
                if(lv_year.getVisibility() == View.VISIBLE){
                    lv_year.setVisibility(View.GONE);
                }else{
                    lv_year.setVisibility(View.VISIBLE);
                }

                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.lv_year:
                String item = (String) parent.getAdapter().getItem(position);
                lv_year.setVisibility(View.GONE);
                try {
                    // A ParseException goes to the catch below and leaves the year, labels and
                    // data as they were, with no request sent.
                    calendar.setTime(yFormat.parse(item));
                    selectedYear = calendar.getTime().getYear()+1900;
                    top_tv_right.setText(""+selectedYear);
                    // Only the current year ends at the current month; any other year shows the
                    // range up to month 12.
                    if(selectedYear == currentYear){
                        tv_time.setText(selectedYear+".01-"+selectedYear+"."+currentMonth);
                    }else{
                        tv_time.setText(selectedYear+".01-"+selectedYear+".12");
                    }
                    request(selectedYear+"-01-01",(selectedYear+1)+"-01-01");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.lv_scrap_info:
                ScrapStatisticsSon item1 = (ScrapStatisticsSon) parent.getAdapter().getItem(position);
                // Year and month are used as delivered, so month "3" gives "<year>-3-01", which
                // ymdFormat still parses.
                String bt = item1.year+"-"+item1.month+"-01";
                try {
                    Date parse = ymdFormat.parse(bt);
                    // Reuses the shared calendar as scratch; adding one month rolls December into
                    // the next year, so month 12 gives an end date of the next year's "-01-01".
                    calendar.setTime(parse);
                    calendar.add(Calendar.MONTH, 1);
                    String et = ymdFormat.format(calendar.getTime());
                    Intent intent = new Intent(this, ReplaceRecordActivity.class);
                    intent.putExtra("beginTime",bt);
                    intent.putExtra("endTime",et);
                    // Passes the raw year and month, unpadded, as the next screen's date label.
                    intent.putExtra("date",item1.year+"-"+item1.month);
                    startActivity(intent);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Resets tempArray to thirteen entries, months 0 to 12 with count "0", and redraws, so the
     * chart shows empty bars until counts are copied in.
     */
    private void initDate() {
        tempArray.clear();
        for(int i=0;i<13;i++){
            ScrapStatisticsSon scrapStatisticsSon = new ScrapStatisticsSon();
            scrapStatisticsSon.month = i+"";
            scrapStatisticsSon.retireCount = "0";
            tempArray.add(scrapStatisticsSon);
        }
        generateData();
    }

    @Override
    public void refreshData() {
    }

    /**
     * Each call shows a new LoadingDialog and keeps it in loadingDialog, which both callbacks
     * dismiss.
     */
    public void request(String beginTime,String endTime){
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        // Clears the total, the list and the chart before sending, so one year's figures never
        // stay on screen while another year loads or after a reply with no result.
        tv_scrap_count.setText("--");
        scrapInfoAdapter.setData(new ArrayList<ScrapStatisticsSon>());
        initDate();
        MyApplication.liteHttp.executeAsync(new ScrapStatisticsParam(MyApplication.classCode,beginTime,endTime)
                .setHttpListener(new HttpListener<ScrapStatisticsModel>() {
                    @Override
                    public void onSuccess(ScrapStatisticsModel scrapStatisticsModel, Response<ScrapStatisticsModel> response) {
                        if(scrapStatisticsModel != null){
                            // Only status 200 fills the screen; any other status goes to
                            // Global.messageTip, and a null model shows a toast.
                            if(scrapStatisticsModel.status==200){
                                ArrayList<ScrapStatistics> result = scrapStatisticsModel.result;
                                // Only the first result element is used; an empty result keeps the
                                // zeroed screen set before the request.
                                if(result.size()>0){
                                    ScrapStatistics scrapStatistics = result.get(0);
                                    scrapInfoAdapter.setData(scrapStatistics.details);

                                    // Copies each detail's count into the tempArray entry with the
                                    // same month number; both months go through Integer.valueOf,
                                    // so they must be numeric strings. E.g. a detail with month
                                    // "3" and count "7" sets entry 3 to "7", while months with no
                                    // detail stay "0".
                                    for(int i=0;i<scrapStatistics.details.size();i++){
                                        ScrapStatisticsSon scrapStatisticsSon = scrapStatistics.details.get(i);
                                        int month = Integer.valueOf(scrapStatisticsSon.month);
                                        for(int j=0;j<tempArray.size();j++){
                                            ScrapStatisticsSon scrapStatisticsSon1 = tempArray.get(j);
                                            int tAm = Integer.valueOf(scrapStatisticsSon1.month);
                                            if(tAm == month){
                                                scrapStatisticsSon1.retireCount = scrapStatisticsSon.retireCount;
                                                break;
                                            }
                                        }
                                    }
                                    generateData();

                                    if(StringUtil.isEmpty(scrapStatistics.retireCount)){
                                        tv_scrap_count.setText("--");
                                    }else{
                                        // Outside Chinese mode the total gets a trailing space.
                                        if(MyApplication.isChinese) {
                                            tv_scrap_count.setText(scrapStatistics.retireCount);
                                        }else{
                                            tv_scrap_count.setText(scrapStatistics.retireCount+" ");
                                        }
                                    }
                                }
                            }else{
                                Global.messageTip(TrailerScrapStatActivity.this,scrapStatisticsModel.status,Global.message500Type);
                            }

                        }else {
                            Toast.makeText(TrailerScrapStatActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        // Runs on every success path, including a non-200 status or null model;
                        // onFailure dismisses the dialog too.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, Response<ScrapStatisticsModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure",e.getMessage());
                        new MyHttpExceptHandler(TrailerScrapStatActivity.this).handleException(e);
                        loadingDialog.dismiss();
                    }
                }));

    }

    /**
     * Rebuilds the whole chart from tempArray each time: first a month-to-count map, then one
     * single-colour column per month 1 to 12, then both axes.
     */
    private void generateData() {
        HashMap<Integer,Double> hashMap = new HashMap<>();
        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();
        List<AxisValue> yAxisValues = new ArrayList<>();
        Column column = null;
        AxisValue axisValue = null;

        int maxValue = 0;

        for(int i=0;i<tempArray.size();i++){
            //首先按照月份排列好
            ScrapStatisticsSon scrapStatisticsSon = tempArray.get(i);
            int month = Integer.parseInt(scrapStatisticsSon.month);

            // Empty counts plot as 0; any other count must be a whole-number string, since
            // Integer.parseInt reads it to track the maximum.
            if(StringUtil.isEmpty(scrapStatisticsSon.retireCount)){
                hashMap.put(month,0d);
            }else{
                int retireCount = Integer.parseInt(scrapStatisticsSon.retireCount);
                if (retireCount > maxValue){
                    maxValue = retireCount;
                }
                hashMap.put(month,Double.parseDouble(scrapStatisticsSon.retireCount));
            }
        }

        // Column i plots month i+1, so map keys outside 1 to 12 are never drawn and a month
        // missing from the map plots as 0.
        for (int i = 0; i <= 11; ++i) {
            List<SubcolumnValue> values = new ArrayList<>();
            for (int j = 0; j < 1; ++j) {//这里的1指的是只有一种颜色,又可以克制为有几种颜色表示的单位能量
                int j1 = i+1;
                if(!hashMap.containsKey(j1)){
                    values.add(new SubcolumnValue(0, ChartUtils.pickColor(i)));
                }else{
                    Double dout = hashMap.get(j1);
                    // Converts the Double to a float through its string form, e.g. 7.0 becomes
                    // 7.0f.
                    values.add(new SubcolumnValue(Float.parseFloat(String.valueOf(dout)), ChartUtils.pickColor(i)));
                }
            }
            // x axis shows the month number only
            axisValue = new AxisValue(i);
            axisValues.add(axisValue.setLabel((i+1)+""));

            column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }

        // y axis values
        maxValue = maxValue +2;
        // Y labels run from 0 to the largest count plus one, leaving room above the tallest bar; a
        // maximum of 7 gives labels 0 to 8, and an all-zero year gives 0 and 1.
        for(int i=0;i<maxValue;i++){
            yAxisValues.add(new AxisValue(i).setLabel(i+""));
        }

        data = new ColumnChartData(columns);

        if (hasAxes) {
            Axis axisX = new Axis(axisValues);
            Axis axisY = new Axis(yAxisValues).setHasLines(true);
            if (hasAxesNames) {
                axisX.setName(getString(R.string.yuefen));
                axisY.setName(getString(R.string.baofen));
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        chart.setColumnChartData(data);
    }
}
