/*
 * Shows a fuel dashboard: the group name and logo, today's total fuel, and a column chart of daily
 * fuel totals for the ten days ending today, plus buttons that open other fuel screens. initView
 * binds the views and shows a loading dialog. It then seeds fuelAnalysisSons with ten zero-valued
 * days, oldest first, through initDate, and calls request. The asynchronous response copies each
 * returned day's total onto the matching seeded day, sets the total text and draws the chart
 * through generateData. Both the success and failure callbacks end by dismissing the dialog.
 * Volumes are shown as received when MyApplication.isChinese is set, otherwise they are converted
 * by UnitUtil.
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
import com.melrodor.smartwheelownerpoland.model.FuelAnalysis;
import com.melrodor.smartwheelownerpoland.model.FuelAnalysisModel;
import com.melrodor.smartwheelownerpoland.model.FuelAnalysisSon;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.param.FuelAnalysisParam;
import com.melrodor.smartwheelownerpoland.utils.Bimp;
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

public class FuelAnalysisActivity extends BaseActivity {
    /**
     * Each button is routed through onClick to open its own screen.
     */
    private Button btn_motorcade_year_statistics,btn_motorcade_month_statistics,btn_vehicle_year_statistics,
            btn_vehicle_month_statistics,btn_added_fuel_monitor,btn_subtract_fuel_monitor;
    private ColumnChartView chart;
    private ColumnChartData data;
    /**
     * Read only by generateData: value labels off, axes and axis names on.
     */
    private boolean hasLabels = false,hasLabelForSelected=false,hasAxes=true,hasAxesNames=true;
    private LoadingDialog loadingDialog;
    private ImageView iv_logo;
    private TextView tv_motorcade,tv_today_total_fuel,tv_fuel_unit;
    public int maxY;
    ImageLoader imageLoader;
    /**
     * Chart data source with one entry per day, oldest first; it is seeded before the request so
     * that server data only fills days already present.
     */
    ArrayList<FuelAnalysisSon> fuelAnalysisSons = new ArrayList<>();

    @Override
    public void initView() {
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_fuel_analysis);
        imageLoader=ImageLoader.getInstance();
        chart = (ColumnChartView) findViewById(R.id.chart);
        iv_logo=(ImageView)findViewById(R.id.iv_logo);
        tv_motorcade=(TextView)findViewById(R.id.tv_motorcade);
        tv_today_total_fuel=(TextView)findViewById(R.id.tv_today_total_fuel);
        tv_fuel_unit=(TextView)findViewById(R.id.tv_fuel_unit);
        tv_motorcade.setText(MyApplication.groupName);
        // In Chinese mode the fixed string resource sheng is the unit; otherwise UnitUtil supplies
        // the user's volume unit, matching the conversion applied to the values.
        if(MyApplication.isChinese){
            tv_fuel_unit.setText(R.string.sheng);
        }else {
            tv_fuel_unit.setText(UnitUtil.getVolumeUnit(this));
        }

        btn_motorcade_year_statistics=(Button)findViewById(R.id.btn_motorcade_year_statistics);
        btn_motorcade_month_statistics=(Button)findViewById(R.id.btn_motorcade_month_statistics);
        btn_vehicle_year_statistics=(Button)findViewById(R.id.btn_vehicle_year_statistics);
        btn_vehicle_month_statistics=(Button)findViewById(R.id.btn_vehicle_month_statistics);
        btn_added_fuel_monitor=(Button)findViewById(R.id.btn_added_fuel_monitor);
        btn_subtract_fuel_monitor=(Button)findViewById(R.id.btn_subtract_fuel_monitor);
        setListener();
        // The logo URL is baseUrl with "groupapp" removed plus the menu's logo path; without a
        // menu or logo the bundled drawable is shown instead.
        if(MyApplication.commonMenu!=null&&!StringUtil.isEmpty(MyApplication.commonMenu.logo)){
            imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp","")+MyApplication.commonMenu.logo,iv_logo);
        }else {
            iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
        }
        // Shown before the request starts and dismissed in whichever callback finishes it.
        loadingDialog=new LoadingDialog(this,R.string.data_loading,false);
        loadingDialog.show();
        // Must run before request so the response has seeded days to match against.
        initDate();
        request();
    }

    private void setListener(){
        chart.setOnValueTouchListener(new ValueTouchListener());
        btn_motorcade_year_statistics.setOnClickListener(this);
        btn_motorcade_month_statistics.setOnClickListener(this);
        btn_vehicle_year_statistics.setOnClickListener(this);
        btn_vehicle_month_statistics.setOnClickListener(this);
        btn_added_fuel_monitor.setOnClickListener(this);
        btn_subtract_fuel_monitor.setOnClickListener(this);
    }

    /**
     * 设置初始时间，以及对应时间下的相关数据
     */
    public void initDate() {
        // Built newest first: today, then each preceding day in turn, every entry with fuelTotal
        // "0" so days without server data still get a zero column.
        ArrayList<FuelAnalysisSon> fuelAnalysisSonList = new ArrayList<>();

        String currentDay=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        FuelAnalysisSon fuelAnalysisSon = new FuelAnalysisSon();
        fuelAnalysisSon.fuelTotal = "0";
        fuelAnalysisSon.day = currentDay;
        fuelAnalysisSonList.add(fuelAnalysisSon);
        // Nine more days plus today gives ten entries: D, D-1, … D-9.
        for (int i = 0; i < 9; i++) {
            currentDay=DateUtil.getSpecifiedDayBefore(currentDay);
            FuelAnalysisSon fuelAnalysisSon_other = new FuelAnalysisSon();
            fuelAnalysisSon_other.fuelTotal = "0";
            fuelAnalysisSon_other.day = currentDay;
            fuelAnalysisSonList.add(fuelAnalysisSon_other);
        }
        //给fuelAnalysisSons里面退后顺序
        for(int i=fuelAnalysisSonList.size()-1;i>=0;i--){
            fuelAnalysisSons.add(fuelAnalysisSonList.get(i));
        }

    }


    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.fuel_consumption_anaysis);
        top_tv_right.setBackgroundResource(R.drawable.add_x);
        // The right-hand top button is handled in onClick and opens the fuel input screen.
        ll_top_right.setOnClickListener(this);
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the stats service measures time spent on this page.
        StatService.onPageStart(FuelAnalysisActivity.this, getString(R.string.fuel_consumption_anaysis));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(FuelAnalysisActivity.this, getString(R.string.fuel_consumption_anaysis));

    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; an intent is then chosen only for this
        // screen's ids.
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_top_right:
                // Before the fuel input screen opens, the shared Bimp selection state is reset and
                // a "data.broadcast.action" broadcast is sent.
                Bimp.tempSelectBitmap.clear();
                Bimp.max = 0;
                //发送广播
                Intent intent_im = new Intent("data.broadcast.action");
                sendBroadcast(intent_im);
                intent = new Intent(FuelAnalysisActivity.this, FuelInputActivity.class);
                break;
            case R.id.btn_motorcade_year_statistics:
                intent=new Intent(FuelAnalysisActivity.this,FuelAnalysisMotorcadeYearActivity.class);
                break;
            case R.id.btn_motorcade_month_statistics:
                intent=new Intent(FuelAnalysisActivity.this,FuelAnaysisMotorcadeMonthActivity.class);
                break;
            case R.id.btn_vehicle_year_statistics:
                intent=new Intent(FuelAnalysisActivity.this,FuelAnaysisVehicleYearActivity.class);
                break;
            case R.id.btn_vehicle_month_statistics:
                intent=new Intent(FuelAnalysisActivity.this,FuelAnaysisVehicleMonthActivity.class);
                break;
            case R.id.btn_added_fuel_monitor:
                intent = new Intent(FuelAnalysisActivity.this, AddedFuelMonitorActivity.class);
                break;
            case R.id.btn_subtract_fuel_monitor:
                intent = new Intent(FuelAnalysisActivity.this, ReduceFuelMonitorActivity.class);
                break;
            default:
                break;
        }
        // Stays null for ids not matched above, so those clicks start nothing.
        if(intent!=null){
            startActivity(intent);
        }
    }

    /**
     * Builds one column per entry of fuelAnalysisSons in list order, so column i and x-axis value
     * i describe the same day.
     */
    private void generateData() {
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> xAxisValues = new ArrayList<>();
        ArrayList<Float> floatList = new ArrayList<>();
        for (int i = 0; i < fuelAnalysisSons.size(); ++i) {

            values = new ArrayList<SubcolumnValue>();
            // Runs exactly once, so each column has a single subcolumn.
            for (int j = 0; j < 1; ++j) {
                // An empty total draws a zero bar; otherwise the value, converted first when not
                // in Chinese mode, must parse as a float or parseFloat throws.
                if(StringUtil.isEmpty(fuelAnalysisSons.get(i).fuelTotal)){
                    values.add(new SubcolumnValue(0,Color.parseColor("#238ffe")));
                }else{
                    values.add(new SubcolumnValue(Float.parseFloat(MyApplication.isChinese ? fuelAnalysisSons.get(i).fuelTotal : UnitUtil.getVolumeValue(fuelAnalysisSons.get(i).fuelTotal, this)), Color.parseColor("#238ffe")));
                }
            }

            String dateString = fuelAnalysisSons.get(i).day;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = format.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The label is only the day of month: a day string ending in "-07" is labelled "7".
            xAxisValues.add(new AxisValue(i).setLabel(calendar.get(Calendar.DATE) + ""));

            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }
        // Replaced on every call, so the chart always reflects the current contents of
        // fuelAnalysisSons.
        data = new ColumnChartData(columns);

        if (hasAxes) {
            Axis axisX = new Axis(xAxisValues);
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                axisX.setName(getString(R.string.date2));
                if (MyApplication.isChinese) {
                    axisY.setName(getString(R.string.fuel_unit));
                } else {
                    // Outside Chinese mode the unit is appended in parentheses, since the values
                    // were converted to it.
                    axisY.setName(getString(R.string.fuel_unit) + "(" + UnitUtil.getVolumeUnit(this) + ")");
                }
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        // Handing the data to the view is what makes the chart show the new columns.
        chart.setColumnChartData(data);
    }

    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            // The value shown is the bar height, so it is in the same unit as the chart.
            Toast.makeText(FuelAnalysisActivity.this, FuelAnalysisActivity.this.getString(R.string.today_fuel2) + value.getValue(), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onValueDeselected() {

        }

    }

    private void request(){
        // The query is keyed by MyApplication.classCode.
        FuelAnalysisParam fuelAnalysisParam=new FuelAnalysisParam(MyApplication.classCode);
        MyApplication.liteHttp.executeAsync(fuelAnalysisParam.setHttpListener(new HttpListener<FuelAnalysisModel>() {
            @Override
            public void onSuccess(FuelAnalysisModel fuelAnalysisModel, Response<FuelAnalysisModel> response) {
                ArrayList<FuelAnalysisSon> fuelAnalysisSonList = new ArrayList<>();

                if (fuelAnalysisModel != null) {
                    // Only status 200 updates the screen; any other status goes to
                    // Global.messageTip as a server-error message.
                    if (fuelAnalysisModel.status == 200) {
                        FuelAnalysis fuelAnalysis = fuelAnalysisModel.result;
                        if (fuelAnalysis != null) {
                            // The headline total gets the same unit handling as the bars.
                            tv_today_total_fuel.setText(MyApplication.isChinese ? fuelAnalysis.fuelTotal : UnitUtil.getVolumeValue(fuelAnalysis.fuelTotal, FuelAnalysisActivity.this));
                            ArrayList<FuelAnalysisSon> details = fuelAnalysis.details;
                            // Returned days are matched to seeded days by exact string equality
                            // and the first match wins; returned days outside the ten are ignored,
                            // and unmatched seeded days keep "0".
                            for(int i=0;i<details.size();i++){
                                FuelAnalysisSon son = details.get(i);
                                String daySon = son.day;
                                String fuelTotal = son.fuelTotal;
                                for(int j=0;j<fuelAnalysisSons.size();j++){
                                    FuelAnalysisSon son2 = fuelAnalysisSons.get(j);
                                    if(daySon.equals(son2.day)){
                                        son2.fuelTotal=fuelTotal;
                                        break;
                                    }
                                }
                            }
                            // The chart is drawn only here, after a successful result with data.
                            generateData();
                        }
                    } else {
                        Global.messageTip(FuelAnalysisActivity.this,fuelAnalysisModel.status,Global.message500Type);
                    }

                } else {
                    // A null body means the response could not be turned into a model.
                    Toast.makeText(FuelAnalysisActivity.this,R.string.service_data_exception,Toast.LENGTH_LONG).show();
                }
                // Reached after every branch above, so the dialog closes whatever the status.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<FuelAnalysisModel> response) {
                super.onFailure(e, response);
                // The shared handler shows the user a message for the exception before the error
                // is logged and the dialog closed.
                MyHttpExceptHandler myHttpExceptHandler=new MyHttpExceptHandler(FuelAnalysisActivity.this);
                myHttpExceptHandler.handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }
}
