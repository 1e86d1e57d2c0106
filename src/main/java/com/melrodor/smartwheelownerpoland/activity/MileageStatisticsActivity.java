/*
 * Shows the group's mileage for the last ten days as a column chart, together with today's total,
 * and links to four yearly and monthly statistics screens. initView creates zero placeholders for
 * the ten days in mileageStatisticsSons and then sends one async request. onSuccess copies each
 * returned day's mileage into the placeholder with the same date string, and only then calls
 * generateData to draw. MyApplication.isChinese picks the units: raw values and the kilometre
 * label when it is set, or values and unit names converted through UnitUtil when it is not. Page
 * start and end are reported to Baidu StatService in onResume and onPause.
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
import com.melrodor.smartwheelownerpoland.model.MileageStatistics;
import com.melrodor.smartwheelownerpoland.model.MileageStatisticsModel;
import com.melrodor.smartwheelownerpoland.model.MileageStatisticsSon;
import com.melrodor.smartwheelownerpoland.model.param.MileageStatisticsParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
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
 * 里程统计界面
 */
public class MileageStatisticsActivity extends BaseActivity {
    private TextView tv_motorcade;
    private TextView tv_total_mileage;
    private TextView tv_mileage_unit;
    /**
     * Chart buckets, oldest day first; each day field is yyyy-MM-dd text that the reply's details
     * are matched against.
     */
    ArrayList<MileageStatisticsSon> mileageStatisticsSons =
            new ArrayList<MileageStatisticsSon>();
    private ColumnChartData data;
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private ColumnChartView chart;
    private LoadingDialog loadingDialog;
    /**
     * Written only by getMaxY.
     */
    public int maxY;
    private ImageView iv_logo;
    ImageLoader imageLoader;
    private Button btn_motorcade_year_statistics;
    private Button btn_motorcade_month_statistics;
    private Button btn_vehicle_year_statistics;
    private Button btn_vehicle_month_statistics;
    @Override
    public void initView() {
        setContentView(R.layout.activity_mileage_statistics);
        imageLoader = ImageLoader.getInstance();
        chart = (ColumnChartView) findViewById(R.id.chart);
        iv_logo = ((ImageView) findViewById(R.id.iv_logo));
        tv_motorcade = ((TextView) findViewById(R.id.tv_motorcade));
        tv_total_mileage = ((TextView) findViewById(R.id.tv_total_mileage));
        tv_mileage_unit = ((TextView) findViewById(R.id.tv_mileage_unit));
        tv_motorcade.setText(MyApplication.groupName);
        btn_motorcade_year_statistics = ((Button) findViewById(R.id.btn_motorcade_year_statistics));
        btn_motorcade_month_statistics = ((Button) findViewById(R.id.btn_motorcade_month_statistics));
        btn_vehicle_year_statistics = ((Button) findViewById(R.id.btn_vehicle_year_statistics));
        btn_vehicle_month_statistics = ((Button) findViewById(R.id.btn_vehicle_month_statistics));

        setListener();

        // The bundled icon is used when there is no menu or no logo path; otherwise the logo path
        // is appended to baseUrl with every groupapp occurrence removed, since String.replace
        // replaces all matches.
        if(MyApplication.commonMenu==null||StringUtil.isEmpty(MyApplication.commonMenu.logo)){
            iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
        }else{
            String logoUrl = URLInterface.baseUrl.replace("groupapp", "") + MyApplication.commonMenu.logo;
            imageLoader.displayImage(logoUrl, iv_logo);
        }

        // Shown before the request, then dismissed in each branch of onSuccess and in onFailure.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        // initDate must run before request, because the reply is merged into the placeholders it
        // creates.
        initDate();
        request();
    }
    private void setListener() {
        // Touching a column shows its value in a toast through ValueTouchListener.
        chart.setOnValueTouchListener(new ValueTouchListener());
        btn_motorcade_year_statistics.setOnClickListener(this);
        btn_motorcade_month_statistics.setOnClickListener(this);
        btn_vehicle_year_statistics.setOnClickListener(this);
        btn_vehicle_month_statistics.setOnClickListener(this);
    }

    public void initDate() {
        ArrayList<MileageStatisticsSon> temp = new ArrayList<MileageStatisticsSon>();
        // Today's date starts the chain; each later entry's day is computed from the previous day
        // by DateUtil.getSpecifiedDayBefore.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        MileageStatisticsSon mileageStatisticsSon = new MileageStatisticsSon();
        mileageStatisticsSon.mileTotal = 0.00;
        mileageStatisticsSon.day = time;
        temp.add(mileageStatisticsSon);
        // Nine iterations after today's entry make ten columns in all.
        for (int i = 0; i < 9; i++) {
            time = DateUtil.getSpecifiedDayBefore(time);
            MileageStatisticsSon mss = new MileageStatisticsSon();
            mss.mileTotal = 0.00;
            mss.day = time;
            temp.add(mss);
        }

        /**记录逆序，让时间从前而后排序*/
        for (int i=temp.size()-1;i>=0;i--) {
            // Appended to the field rather than replacing it; initView calls this once, before the
            // request.
            mileageStatisticsSons.add(temp.get(i));
        }
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.mileage_statistics);
        top_ll_bar.setBackgroundResource(R.drawable.st_head_bg2);
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same string resource names the page in onResume and onPause, so each start pairs
        // with its end.
        StatService.onPageStart(this,getString(R.string.mileage_statistics));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,getString(R.string.mileage_statistics));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids other than the four buttons leave intent null, so nothing is started, while
        // super.onClick still receives every click.
        Intent intent = null;
        switch (v.getId()){
            case R.id.btn_motorcade_year_statistics:
                intent = new Intent(this, MotorcadeYearStatisticsActivity.class);
                break;
            case R.id.btn_motorcade_month_statistics:
                intent = new Intent(this, MotorcadeMonthStatisticsActivity.class);
                break;
            case R.id.btn_vehicle_year_statistics:
                intent = new Intent(this, VehicleYearStatisticsActivity.class);
                break;
            case R.id.btn_vehicle_month_statistics:
                intent = new Intent(this, VehicleMonthStatisticsActivity.class);
                break;
        }
        if(intent!=null){
            startActivity(intent);
        }
    }

    /**
     * Builds one single-value column per placeholder in list order, labels x with the day of the
     * month, and leaves the y axis to auto-scale with grid lines and a unit name.
     */
    private void generateData() {

        List<Column> columns = new ArrayList<Column>();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        ArrayList<Float> ylabel = new ArrayList<Float>();
        for (int i = 0; i < mileageStatisticsSons.size(); ++i) {
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();

            for (int j = 0; j < 1; ++j) {
                // Negative mileage is clamped to zero in the stored entry itself, not only in the
                // drawn value.
                if(mileageStatisticsSons.get(i).mileTotal<0){
                    mileageStatisticsSons.get(i).mileTotal = 0;
                }

                // With isChinese set, the stored value is drawn as is; otherwise the double's
                // string form goes through UnitUtil.getMileageValue and the returned text is
                // parsed back to a float.
                if(MyApplication.isChinese){
                    values.add(new SubcolumnValue((float) mileageStatisticsSons.get(i).mileTotal,
                            Color.parseColor("#238ffe")));

                }else{
                    if(!StringUtil.isEmpty(mileageStatisticsSons.get(i).mileTotal+"")){
                        float v = Float.valueOf(UnitUtil.getMileageValue(mileageStatisticsSons.get(i).mileTotal+"",this));
                        values.add(new SubcolumnValue(v,
                                Color.parseColor("#238ffe")));
                    }else{
                        values.add(new SubcolumnValue(0,
                                Global.getChartParseColor()));
                    }

                }
            }

            String time = mileageStatisticsSons.get(i).day;
            Date d = null;
            try {
                // The day text is parsed again only to read the day of the month; a day ending in
                // -07 labels its column 7.
                d = new SimpleDateFormat("yyyy-MM-dd").parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            axisValues.add(new AxisValue(i).setLabel("" + calendar.get(Calendar.DAY_OF_MONTH)));

            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }

        data = new ColumnChartData(columns);
        if (hasAxes) {
            Axis axisX = new Axis(axisValues);
            // No explicit values are given, so the chart library picks the y labels from the data.
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                axisX.setName(getString(R.string.date2));
                if(MyApplication.isChinese){
                    axisY.setName(getString(R.string.mileage_unit));
                }else{

                    String unit = UnitUtil.getMileageUnit(MileageStatisticsActivity.this);
                    // Outside Chinese mode the axis name adds the converted unit in brackets.
                    axisY.setName(getString(R.string.mileage_unit)+"("+unit+")");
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

    private void request() {
        MyApplication.liteHttp.executeAsync(new MileageStatisticsParam(MyApplication.classCode)
                .setHttpListener(new HttpListener<MileageStatisticsModel>() {
                    @Override
                    public void onEnd(Response<MileageStatisticsModel> response) {
                        // Logs the full request URI and the raw body after each call; any
                        // exception while logging is printed and ignored.
                        super.onEnd(response);
                        try {
                            Logger.e("tony", "MileageStatisticsParam Req:" + response.getRequest().createFullUri());
                            Logger.e("tony", "MileageStatisticsParam Result:" + response.getRawString());
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(MileageStatisticsModel t, Response<MileageStatisticsModel> response) {
                        new ArrayList<>();
                        if(t!=null){
                            // Only status 200 with a non-null result updates the screen; any other
                            // status goes to Global.messageTip, and a null body shows a toast.
                            if(t.status==200){
                                MileageStatistics result = t.result;
                                if(result!=null){

                                    // An empty today total blanks both the number and its unit.
                                    if(StringUtil.isEmpty(result.mileTodayTotal)){
                                        tv_total_mileage.setText("");
                                        tv_mileage_unit.setText("");
                                    }else{
                                        if(MyApplication.isChinese){
                                            tv_total_mileage.setText(result.mileTodayTotal);
                                            tv_mileage_unit.setText("("+getString(R.string.gongli)+")");
                                        }else{
                                            tv_total_mileage.setText(UnitUtil.getMileageValue(result.mileTodayTotal,MileageStatisticsActivity.this));
                                            tv_mileage_unit.setText("("+ UnitUtil.getMileageUnit(MileageStatisticsActivity.this)+")");
                                        }

                                    }
                                    // Each detail goes into the placeholder whose day string
                                    // matches it exactly; days outside the ten, or written in
                                    // another format, are dropped, and a repeated day keeps its
                                    // last value.
                                    ArrayList<MileageStatisticsSon> tempDebase = result.details;
                                    for (int i = 0; i < tempDebase.size(); i++) {
                                        MileageStatisticsSon msd = tempDebase.get(i);
                                        String day1 = msd.day;
                                        double mileTotal1 = msd.mileTotal;
                                        for (int j = 0; j < mileageStatisticsSons.size(); j++) {
                                            MileageStatisticsSon mss = mileageStatisticsSons.get(j);
                                            String day2 = mss.day;
                                            if (day1.equals(day2)) {
                                                mss.mileTotal = mileTotal1;
                                                break;
                                            }
                                        }
                                    }

                                    // The chart is drawn only here, so this class sets no chart
                                    // data until a successful reply arrives.
                                    generateData();
                                }
                            }else{
                                Global.messageTip(MileageStatisticsActivity.this,t.status,Global.message500Type);
                            }

                        }else{
                            Toast.makeText(MileageStatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, Response<MileageStatisticsModel> response) {
                        super.onFailure(e, response);
                        // Errors go to MyHttpExceptHandler; the chart and totals stay as they
                        // were.
                        new MyHttpExceptHandler(MileageStatisticsActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        loadingDialog.dismiss();
                    }
                })
        );
    }

    /**
     * Returns the largest mileTotal rounded up and also stores it in maxY. The first entry seeds
     * the maximum, so an all-negative list still gives its true maximum; for example 3.2, 7.1 and
     * 5.0 give 8, and an empty list gives 0.
     */
    public int getMaxY(ArrayList<MileageStatisticsSon> mileageStatisticsSons) {
        double temp = 0;
        for (int i = 0; i < mileageStatisticsSons.size(); i++) {
            double m = mileageStatisticsSons.get(i).mileTotal;
            if (i == 0 || temp < m) {
                temp = m;
            }
        }

        maxY =(int) Math.ceil(temp);

        return maxY;
    }

    /**
     * Shows the touched column's value, in the units drawn, as a short toast after the
     * today_mileage text.
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            Toast.makeText(MileageStatisticsActivity.this, getString(R.string.today_mileage) + value.getValue(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onValueDeselected() {

        }

    }
}
