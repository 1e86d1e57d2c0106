/*
 * Shows one vehicle's temperature and humidity readings for a chosen date and time range as a line
 * chart, with a tappable legend row under it. initView finds the views, then initData takes the
 * vehicle and range from the launching intent, starts loading the plate list and sets up the
 * chart, and reqDatas asks the server for readings. A successful reply goes through setUIData and
 * setChartDatas to generateLineData1, which builds one line per sensor position and rebuilds the
 * legend row through generaLegendView. The range fields sDate, sTime, eDate and eTime and the
 * vehicleId are shared state: the date and time pickers and the plate list change them, and
 * reqDatas, the x-axis label formatter and the data-list button read them. The query button sends
 * a new request using the current values.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.CarNumberAdapter;
import com.melrodor.smartwheelownerpoland.bean.LegendPosBean;
import com.melrodor.smartwheelownerpoland.bean.PosTempBean;
import com.melrodor.smartwheelownerpoland.dialog.DateTimeDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarNumber;
import com.melrodor.smartwheelownerpoland.model.CarNumberModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.QVGetTempPosChartsModel;
import com.melrodor.smartwheelownerpoland.model.TimeType;
import com.melrodor.smartwheelownerpoland.model.param.QueryCarNumberParam;
import com.melrodor.smartwheelownerpoland.model.param.ReqTempChartParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as its own listener for clicks, plate list picks, plate text edits and the date-time
 * dialog callback; addListener wires all of these.
 */
public class CarTempChartsActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher, DateTimeDialog.OnGetDateTimeoDateListener {

    private Button btn_query;
    private EditText et_vehicle_number;
    private ListView lv_vehicle_number;
    private TextView tv_begin_time, tv_end_time, tv_begin_date, tv_end_date;
    private LineChart lc_tpwet;
    private LinearLayout lin_container;
    private HorizontalScrollView hs_legends;
    private CarNumberAdapter carNumberAdapter;
    /**
     * sTime and eTime start as the whole day, "00:00" to "23:59"; each date and time pair is later
     * joined with a space into the request's begin and end stamps.
     */
    private String currentVIN = "", sDate = "", eDate = "", sTime = "00:00", eTime = "23:59";
    private ArrayList<CarNumber> queryVinList = new ArrayList<>();
    private CarNumber currentCarNumber;
    /**
     * x-axis labels by reading index, taken from the first series' GPS times; index k labels x = k
     * + 1.
     */
    private String[] xVals;
    boolean blFilter = false;
    /**
     * Vehicle sent by reqDatas; initData replaces this default with the intent extra, or with -1
     * if the extra is missing, and a pick from the plate list replaces it again.
     */
    private int vehicleId = 1742;//默认车辆ID
    private String reqBeginDateTime = "", reqEndDateTime = "", lpn = "";
    /**
     * One legend bean per series, in series order, rebuilt on each chart load; each holds its line
     * so the legend row can hide or show it.
     */
    private ArrayList<LegendPosBean> legendPosBeanList;
    /**
     * Twelve line colours for temperature series, picked by series index modulo 12.
     */
    private int[] colorsCharts;


    @Override
    public void initView() {
        // The layout must be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.activity_car_temp_charts);
        btn_query = (Button) findViewById(R.id.btn_query);
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
        tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_begin_date = (TextView) findViewById(R.id.tv_begin_date);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        lc_tpwet = (LineChart) findViewById(R.id.cc_tpwet);
        hs_legends = (HorizontalScrollView) findViewById(R.id.hs_legends);
        lin_container = (LinearLayout) findViewById(R.id.lin_container);
        // Order matters: the colours and views must exist before initData builds the chart, and
        // reqDatas needs the vehicleId and range that initData sets.
        initColors();
        initData();
        addListener();
        reqDatas();
    }

    private void initColors() {
        colorsCharts = new int[]{
                Color.parseColor("#1d78d5"),
                Color.parseColor("#fe7201"),
                Color.parseColor("#ffbb00"),
                Color.parseColor("#00FA9A"),
                Color.parseColor("#b03cdb"),
                Color.parseColor("#A52A2A"),
                Color.parseColor("#32CD32"),
                Color.parseColor("#FFD700"),
                Color.parseColor("#FF00FF"),
                Color.parseColor("#00FFFF"),
                Color.parseColor("#FA8072"),
                Color.parseColor("#000000")

        };

    }

    /**
     * Both dates default to today; start and end stamps from the intent override them only when
     * both are non-empty.
     */
    private void initData() {
        sDate = DateUtil.getTodayYearMonthDay();
        eDate = DateUtil.getTodayYearMonthDay();
        if (getIntent() != null) {
            // getIntExtra falls back to -1, so a launch without "vehicleId" queries vehicle -1 and
            // not the field's default.
            vehicleId = getIntent().getIntExtra("vehicleId", -1);
            lpn = getIntent().getStringExtra("lpn");
            String startStamp = getIntent().getStringExtra("stime");
            String endStamp = getIntent().getStringExtra("etime");
            currentCarNumber = new CarNumber();
            currentCarNumber.vehicleId = vehicleId;
            currentCarNumber.vehiclePlantNo = lpn;
            if (lpn != null) {
                et_vehicle_number.setText(lpn);
            }

            if (!TextUtils.isEmpty(startStamp) && !TextUtils.isEmpty(endStamp)) {
                // A stamp "D T" splits at the space into date D and time T; a stamp with no space
                // leaves that end's defaults in place.
                if (startStamp.contains(" ")) {
                    sDate = startStamp.split(" ")[0];
                    sTime = startStamp.split(" ")[1];
                }
                if (endStamp.contains(" ")) {
                    eDate = endStamp.split(" ")[0];
                    eTime = endStamp.split(" ")[1];
                }
            }
        }
        // The adapter starts empty; onTextChanged fills it from the cached plate list.
        carNumberAdapter = new CarNumberAdapter(CarTempChartsActivity.this);
        lv_vehicle_number.setAdapter(carNumberAdapter);
        tv_begin_date.setText(sDate);
        tv_end_date.setText(eDate);
        tv_begin_time.setText(sTime);
        tv_end_time.setText(eTime);
        // Loads the plate list in the background so typing in the plate field has something to
        // filter.
        queryCarNumber();
        initChart();
        // With null input setChartDatas returns at once, so the chart shows its no-data text until
        // reqDatas delivers readings.
        setChartDatas(null);
    }

    /**
     * Rebuilds the row of legend labels, one TextView per bean in list order, each coloured like
     * its line.
     */
    private void generaLegendView(List<LegendPosBean> legendPosBeanList) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Clearing first keeps a second query from adding labels next to the old ones.
        lin_container.removeAllViews();
        for (int i = 0; i < legendPosBeanList.size(); i++) {
            final LegendPosBean legendPosBean = legendPosBeanList.get(i);
            final TextView textView = (TextView) layoutInflater.inflate(R.layout.child_tv, null);
            // The tag is the series index, which the click handler shows in a toast.
            textView.setTag(i);
            textView.setText(legendPosBean.strPos);
            textView.setMinWidth((int) Utils.convertDpToPixel(60));
            textView.setTextColor(legendPosBean.color);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Each tap flips the bean between shown and hidden: a hidden series gets a
                    // grey label and an invisible line, and a shown one gets its own colour back;
                    // beans without a line change only the label.
                    if (legendPosBean.isShow) {
                        legendPosBean.isShow = false;
                        textView.setTextColor(getResources().getColor(R.color.gray_999));
                        if (legendPosBean.dataSet != null) {
                            legendPosBean.dataSet.setVisible(false);
                        }

                    } else {
                        legendPosBean.isShow = true;
                        textView.setTextColor(legendPosBean.color);
                        if (legendPosBean.dataSet != null) {
                            legendPosBean.dataSet.setVisible(true);
                        }
                    }
                    // The chart does not redraw by itself after setVisible, so it is invalidated
                    // here.
                    lc_tpwet.invalidate();


                    ToastUtil.showShortToastCenter(view.getTag() + "");
                }
            });
            lin_container.addView(textView);
        }
    }

    private void addListener() {
        btn_query.setOnClickListener(this);
        lv_vehicle_number.setOnItemClickListener(this);
        et_vehicle_number.addTextChangedListener(this);
        tv_begin_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_begin_date.setOnClickListener(this);
        tv_end_date.setOnClickListener(this);
    }


    @Override
    public void refreshData() {

    }

    /**
     * Rebuilds both stamps from the current fields on every call, so picker changes made since the
     * last request are used.
     */
    private void reqDatas() {
        reqBeginDateTime = sDate + " " + sTime;
        reqEndDateTime = eDate + " " + eTime;
        MyApplication.liteHttp.executeAsync(
                new ReqTempChartParam(MyApplication.classCode, vehicleId, reqBeginDateTime, reqEndDateTime).setHttpListener(new HttpListener<QVGetTempPosChartsModel>() {
                    @Override
                    public void onEnd(Response<QVGetTempPosChartsModel> response) {
                        super.onEnd(response);
                        try {
                            // Logs the request URI and the raw reply; any exception while logging
                            // is caught so it cannot break the callback.
                            Logger.e("tony", "ReqTempChartParam Req:" + response.getRequest().createFullUri());
                            Logger.e("tony", "ReqTempChartParam Result:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(QVGetTempPosChartsModel qvGetTempPosChartsModel, Response<QVGetTempPosChartsModel> response) {
                        // A null model leaves the chart unchanged; a status other than 200 shows a
                        // message and passes null, which setUIData ignores, so the previous chart
                        // stays on screen.
                        if (qvGetTempPosChartsModel != null) {
                            if (qvGetTempPosChartsModel.status == 200) {

                                setUIData(qvGetTempPosChartsModel.result);

                            } else {
                                Global.messageTip(MyApplication.getAppContext(), qvGetTempPosChartsModel.status, Global.message500Type);
                                setUIData(null);

                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<QVGetTempPosChartsModel> response) {
                        super.onFailure(e, response);
                        // Transport errors go to the shared handler and are also logged with their
                        // message.
                        MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(CarTempChartsActivity.this);
                        myHttpExceptHandler.handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                })
        );
    }


    private void setFakeDatas() {
    }

    /**
     * Null means no usable reply and keeps the current chart; otherwise the list of series is
     * logged and drawn.
     */
    private void setUIData(ArrayList<ArrayList<PosTempBean>> posTempBeanList) {
        if (posTempBeanList == null) {
            return;
        }
        Logger.e("tony", posTempBeanList.toString());
        setChartDatas(posTempBeanList);
    }

    private void initChart() {
        // The chart's built-in legend is turned off because generaLegendView draws its own
        // tappable legend row.
        lc_tpwet.getLegend().setEnabled(false);
        lc_tpwet.getDescription().setEnabled(false);
        lc_tpwet.setBackgroundColor(Color.WHITE);
        lc_tpwet.setDrawGridBackground(true);
        // Zoom is disabled, so the whole range is always visible at once.
        lc_tpwet.setScaleEnabled(false);
        lc_tpwet.setGridBackgroundColor(getResources().getColor(R.color.chartbg_light_blue));
        lc_tpwet.setNoDataText(getString(R.string.no_data_tip));


        Legend l = lc_tpwet.getLegend();
        l.setWordWrapEnabled(true); // 折行显示
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        YAxis rightAxis = lc_tpwet.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // Both axes start at 0 until data is loaded, which is also where invalid temperatures are drawn.
        rightAxis.setAxisMinimum(0f);

        YAxis leftAxis = lc_tpwet.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);


    }

    //返回图表数据
    private LineData generateLineData1(ArrayList<ArrayList<PosTempBean>> PosTempBeanList) {

        // Turns each inner list of readings into one line, choosing its kind from the position
        // number on the list's first reading; it returns null only when the outer list is null.
        LineData lineDataAll = new LineData();
        if (PosTempBeanList == null) {
            return null;
        }

        try {
            // Labels come only from the first series, so every series is expected to have its
            // readings in the same order and at the same times; if this fails the exception is
            // printed and the loop below still runs.
            xVals = new String[PosTempBeanList.get(0).size()];
            for (int i = 0; i < PosTempBeanList.get(0).size(); i++) {
                xVals[i] = PosTempBeanList.get(0).get(i).getGpsTime();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        legendPosBeanList = new ArrayList<>();
        // Each inner list must hold at least one reading, because get(0) is read for its position
        // number and stored in the legend bean.
        for (int i = 0; i < PosTempBeanList.size(); i++) {
            ArrayList<Entry> values = new ArrayList<>();
            List<PosTempBean> posTempList = PosTempBeanList.get(i);
            PosTempBean posTempBean = posTempList.get(0);
            LegendPosBean legendPosBean = new LegendPosBean();//图例 bean
            legendPosBean.posTempBean = posTempBean;

            // Position numbers below 100 are temperature sensors on the left axis, 101 is humidity
            // on the right axis, and any other number adds no line but still adds a legend bean
            // with only its first reading set.
            if ((PosTempBeanList.get(i)).get(0).getFreezePositionNo() < 100) {

                //温度
                for (int j = 0; j < posTempList.size(); j++) {
                    PosTempBean posTemp = posTempList.get(j);
                    // -9527 表示无效温度，按 0 显示
                    float temp = posTemp.getFreezeTemperature() == -9527.0 ? 0.0f : (float) posTemp.getFreezeTemperature();
                    // x starts at 1, so with 5 readings the points sit at x = 1..5 and
                    // setChartDatas leaves x = 0 and x = 6 blank.
                    Entry entry = new Entry(j + 1, temp);
                    values.add(entry);
                }
                // The index counts every series, the humidity one included, so the 13th series (i
                // = 12) reuses the first colour.
                int color = colorsCharts[i % 12];
                // The legend and line label come from Global.numToTemperaturePos applied to the
                // position number.
                String strPosition = Global.numToTemperaturePos(PosTempBeanList.get(i).get(0).getFreezePositionNo());
                LineDataSet set = new LineDataSet(values, strPosition);
                set.setColor(color);
                set.setLineWidth(2.5f);
                set.setCircleColor(Color.rgb(34, 230, 255));
                set.setCircleRadius(5f);
                set.setFillColor(getResources().getColor(R.color.white));
                set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set.setDrawValues(true);
                set.setValueTextSize(10f);
                set.setValueTextColor(color);
                // Temperatures are scaled by the left axis, which formats its values as degrees.
                set.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineDataAll.addDataSet(set);

                // The bean keeps the same LineDataSet the chart draws, so hiding it from the
                // legend hides this line.
                legendPosBean.dataSet = set;
                legendPosBean.color = color;
                legendPosBean.strPos = strPosition;


            } else if (PosTempBeanList.get(i).get(0).getFreezePositionNo() == 101) {
                //湿度
                for (int j = 0; j < posTempList.size(); j++) {
                    PosTempBean posTemp = posTempList.get(j);
                    // Humidity values are used as they are; unlike temperature, no invalid-value
                    // check is applied.
                    float temp = (float) posTemp.getFreezeHumidity();
                    Entry entry = new Entry(j + 1, temp);
                    // Entries are appended in ascending x order, like the temperature lists.
                    values.add(entry);
                }
                String strPosition = getString(R.string.tp_humidity_wet);
                LineDataSet set = new LineDataSet(values, strPosition);
                int color = Color.parseColor("#ff0000");
                set.setColor(color);
                set.setLineWidth(2.5f);
                set.setCircleColor(color);
                set.setCircleRadius(5f);
                set.setFillColor(color);
                set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set.setDrawValues(true);
                set.setValueTextSize(10f);
                set.setValueTextColor(color);
                // Humidity uses the right axis, whose labels end in a percent sign.
                set.setAxisDependency(YAxis.AxisDependency.RIGHT);

                lineDataAll.addDataSet(set);


                legendPosBean.dataSet = set;
                legendPosBean.color = color;
                legendPosBean.strPos = strPosition;


            }
            // Beans are added for every series, matched or not, so legend positions line up with
            // series indexes.
            legendPosBeanList.add(legendPosBean);//添加图例
        }
        // The legend row is rebuilt here, before the data reaches the chart.
        generaLegendView(legendPosBeanList);

        return lineDataAll;
    }

    private LineData generateLineDataBackup(List<PosTempBean> posTempList) {

        if (posTempList == null) {
            //显示随机示例数据
            int humidity = 50, m2 = 10, m3 = 10;
            LineData lineDataAll = new LineData();
            ArrayList<Entry> values = new ArrayList<>();
            ArrayList<Entry> values2 = new ArrayList<>();
            ArrayList<Entry> values3 = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                float E = getRandom(humidity, humidity - 15);
                /**
                 * 横坐标，通时间变化而变化，竖坐标通过气温设备数据来显示
                 */
                Entry entry = new Entry(i + 1, E);
                values.add(entry);
                values2.add(new Entry(i + 1, getRandom(m2, m2 - 5)));
                values3.add(new Entry(i + 1, getRandom(m3, m3 + 5)));
            }
            LineDataSet set = new LineDataSet(values, getString(R.string.tp_humidity_wet));
            set.setColor(Color.parseColor("#ff0000"));
            set.setLineWidth(2.5f);
            set.setCircleColor(Color.parseColor("#ff0000"));
            set.setCircleRadius(5f);
            set.setFillColor(Color.parseColor("#ff0000"));
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setDrawValues(true);
            set.setValueTextSize(10f);
            set.setValueTextColor(Color.parseColor("#ff0000"));
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineDataAll.addDataSet(set);

            LineDataSet set2 = new LineDataSet(values2, "M-2");
            set2.setColor(Color.parseColor("#FFC0CB"));
            set2.setLineWidth(2.5f);
            set2.setCircleColor(Color.rgb(34, 230, 255));
            set2.setCircleRadius(5f);
            set2.setFillColor(getResources().getColor(R.color.white));
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set2.setDrawValues(true);
            set2.setValueTextSize(10f);
            set2.setValueTextColor(Color.parseColor("#FFC0CB"));
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataAll.addDataSet(set2);

            LineDataSet set3 = new LineDataSet(values3, "M-3");
            set3.setColor(Color.parseColor("#98FB98"));
            set3.setLineWidth(2.5f);
            set3.setCircleColor(Color.rgb(34, 230, 255));
            set3.setCircleRadius(5f);
            set3.setFillColor(getResources().getColor(R.color.white));
            set3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set3.setDrawValues(true);
            set3.setValueTextSize(10f);
            set3.setValueTextColor(Color.parseColor("#98FB98"));
            set3.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataAll.addDataSet(set3);

            return lineDataAll;
        } else {
            LineData lineDataAll = new LineData();
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < posTempList.size(); i++) {
                PosTempBean posTemp = posTempList.get(i);
                float temp = (float) posTemp.getFreezeTemperature();
                Entry entry = new Entry(i + 1, temp);
                values.add(entry);
            }
            LineDataSet set = new LineDataSet(values, getString(R.string.qv_driving_time));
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
            lineDataAll.addDataSet(set);
            return lineDataAll;
        }
    }

    /**
     * 设置Chart数据
     */
    private void setChartDatas(ArrayList<ArrayList<PosTempBean>> listPosTemps) {
        // An empty or null list returns before anything is changed, so the previous data and axes
        // stay.
        if (listPosTemps == null || listPosTemps.size() == 0) {
            return;
        }
        XAxis xAxis = lc_tpwet.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        //设置x轴起始位置为0
        xAxis.setAxisMinimum(0f);
        // Granularity 1 makes the labels fall on whole x values, which match reading indexes.
        xAxis.setGranularity(1f);

        LineData data = generateLineData1(listPosTemps);
        if (data == null) return;

        // One extra slot past the last point leaves room on the right; 24 readings give an axis
        // from 0 to 25.
        xAxis.setAxisMaximum(data.getXMax() + 1);

        YAxis leftAxis = lc_tpwet.getAxisLeft();
        // getYMax() with no axis covers every series, humidity included: a highest value of 30
        // gives 30 + 6 + 1 = 37, and with humidity at 80 it gives 80 + 16 + 1 = 97.
        leftAxis.setAxisMaximum((float) (data.getYMax() + Math.abs(data.getYMax()) * 0.2 + 1)); //左 Y 轴总高度
        // The minimum drops below 0 only for negative left-axis values, so a reading of -18 moves
        // it to -18.
        leftAxis.setAxisMinimum(Math.min(0f, data.getYMin(YAxis.AxisDependency.LEFT)));

        YAxis rightAxis = lc_tpwet.getAxisRight();
        // The right axis scale comes from the series on the right axis, the humidity series, or
        // from all series when there is none. A maximum of 50 gives 60.
        rightAxis.setAxisMaximum((float) (data.getYMax(YAxis.AxisDependency.RIGHT) + Math.abs(data.getYMax(YAxis.AxisDependency.RIGHT)) * 0.2));
        // The minimum stays at 0 unless a right-axis value is negative.
        rightAxis.setAxisMinimum(Math.min(0f, data.getYMin(YAxis.AxisDependency.RIGHT)));
        // 右Y轴 文字颜色
        lc_tpwet.getAxisRight().setTextColor(Color.parseColor("#FF4500"));

        // 数据格式化
        lc_tpwet.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast drops the fraction toward zero, so 36.8 is labelled 36 and -2.7 is
                // labelled -2.
                int v = (int) value;
                return v + "℃";
            }
        });
        lc_tpwet.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Also truncated, so 64.9 shows as 64%.
                int v = (int) value;
                return v + "%";
            }
        });

        // This replaces the BOTH_SIDED position set above, so labels appear only under the chart.
        lc_tpwet.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//x轴
        lc_tpwet.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // With no start date the library's default label is used.
                if (StringUtil.isAnyEmpty(sDate)) {
                    return super.getFormattedValue(value);
                }
                // x = 1 maps to xVals[0], matching the j + 1 offset used when the entries are
                // built.
                int index = (int) value - 1;
                String dateTime = DateUtil.getCustomYMD(sDate, index);
                // x = 0 and any x past the last reading get an empty label; a value from 1 up to
                // the last reading uses its GPS time, and the getCustomYMD result remains only for
                // a negative index.
                if (value == 0f || index >= xVals.length) {
                    dateTime = "";
                } else {
                    if (index >= 0 && index < xVals.length) {
                        dateTime = xVals[index];
                    }
                }
                return dateTime;
            }
        });
        //设置data数据
        lc_tpwet.setData(data);


        // setData alone does not redraw, so the chart is invalidated after the new data and axes
        // are set.
        lc_tpwet.invalidate();
    }

    /**
     * Fetches the plate list with an empty filter and caches it in queryVinList for onTextChanged;
     * a failure leaves the cache as it was.
     */
    public void queryCarNumber() {
        MyApplication.liteHttp.executeAsync(
                new QueryCarNumberParam(MyApplication.classCode, "").setHttpListener(new HttpListener<CarNumberModel>() {
                    @Override
                    public void onSuccess(CarNumberModel carNumberModel, Response<CarNumberModel> response) {
                        // The cached list is replaced only on status 200 with a plate list, so an
                        // error status or a reply with no body keeps the earlier plates.
                        if (carNumberModel != null && carNumberModel.status == 200 && carNumberModel.result != null) {
                            // Clearing before adding means a reply with an empty list empties the
                            // cache.
                            int totalCount = carNumberModel.result.size();
                            queryVinList.clear();
                            if (totalCount > 0) {
                                queryVinList.addAll(carNumberModel.result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<CarNumberModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());
                        MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(CarTempChartsActivity.this);
                        myHttpExceptHandler.handleException(e);

                    }
                })
        );
    }


    // 选择日期
    private void pickDateSec(final TextView tvTime) {
        // Opens a date picker for the given date view; a pick that would put the start after the
        // end is refused with a toast and leaves both the field and the view unchanged.
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(CarTempChartsActivity.this, new DatePickerPopWin.OnDatePickedListener() {
            private boolean isValidate = true;

            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // The view passed in tells which end of the range is being edited.
                if (tvTime.equals(tv_begin_date)) {
                    // A new start date is checked against the current end date; a new end date
                    // below is checked against the current start date.
                    if (!DateUtil.compareDateYYYYMMDD(dateDesc, eDate)) { //起始日期小于结束日期
                        isValidate = false;
                    }
                    if (isValidate)
                        sDate = dateDesc;
                } else if (tvTime.equals(tv_end_date)) {
                    if (!DateUtil.compareDateYYYYMMDD(sDate, dateDesc)) { //起始日期小于结束日期
                        isValidate = false;
                    }
                    if (isValidate)
                        eDate = dateDesc;
                }

                // Only a valid pick reaches the view, so the label and the field it shows stay in
                // step.
                if (isValidate) {
                    tvTime.setText(dateDesc);
                } else {
                    Toast.makeText(CarTempChartsActivity.this, getString(R.string.end_time_begin_time_bigger2), Toast.LENGTH_SHORT).show();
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
                .showDayMonthYear(false) // shows like dd mm yyyy (default is false)
                .dateChose(tvTime.getText().toString()) // date chose when init popwindow
                .build();
        // The popup opens on the date currently shown in the view.
        pickerPopWin.showPopWin(this);
    }

    //选择时间
    public void pickTime(final TextView tvTime) {
        Calendar.getInstance();
        final String title;

        // The view's text must be "H:M" with integer parts, since it seeds the picker's hour and
        // minute.
        String timeText = tvTime.getText().toString();
        int hour = Integer.parseInt(timeText.split(":")[0]);
        int min = Integer.parseInt(timeText.split(":")[1]);
        // The two time views get different dialog titles; any other view gets no title.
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
        } else {
            title = "";
        }

        // The final true asks for a 24-hour picker, matching the "HH:mm" strings stored in sTime
        // and eTime.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Each part is passed through DateUtil.fillNumber before joining, giving the form
                // used in the stored times.
                String sSelectTime = DateUtil.fillNumber(hourOfDay) + ":" + DateUtil.fillNumber(minute);
                if (tvTime.getId() == R.id.tv_begin_time) {
                    // The full start stamp with the new time must compare valid against the full
                    // end stamp; otherwise a toast is shown and nothing changes.
                    if (!DateUtil.compareDate3(sDate + " " + sSelectTime, eDate + " " + eTime)) {
                        ToastUtil.showShortToastCenter(getString(R.string.end_time_begin_time_bigger2));
                        return;
                    }
                    sTime = sSelectTime;

                } else if (tvTime.getId() == R.id.tv_end_time) {
                    // Same check for the end time, using the current start and the newly picked
                    // end time.
                    if (!DateUtil.compareDate3(sDate + " " + sTime, eDate + " " + sSelectTime)) {
                        ToastUtil.showShortToastCenter(getString(R.string.end_time_begin_time_bigger2));
                        return;
                    }
                    eTime = sSelectTime;
                }

                // Reached only for an accepted time, so the view never shows a value that was
                // refused.
                tvTime.setText(sSelectTime);
            }
        }, hour, min, true);
        if (!TextUtils.isEmpty(title)) {
            timePickerDialog.setTitle(title);
        }
        timePickerDialog.show();

    }

    /**
     * 生成随机数
     */
    private float getRandom(float range, float fMin) {
        return (float) (Math.random() * range) + fMin;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Shared click handler for the query button, the four range views and the top-right
        // data-list button.
        switch (v.getId()) {
            case R.id.tv_begin_time:
                pickTime(tv_begin_time);
                break;
            case R.id.tv_end_time:
                pickTime(tv_end_time);
                break;
            case R.id.btn_query:
                // The typed plate text is only stored in currentVIN; the request uses vehicleId,
                // which changes only when a plate is picked from the list.
                String strLicence = et_vehicle_number.getText().toString();
                String startStamp = sDate + " " + sTime;
                String endStamp = eDate + " " + eTime;
                if (StringUtil.isEmpty(startStamp)) {
                    Toast.makeText(CarTempChartsActivity.this, R.string.begin_time_no_null, Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtil.isEmpty(endStamp)) {
                    Toast.makeText(CarTempChartsActivity.this, R.string.end_time_no_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                blFilter = true;
                currentVIN = strLicence;
                // Sends a new request with the range currently held in the fields.
                reqDatas();
                break;
            case R.id.tv_begin_date:
                pickDateSec(tv_begin_date);
                break;
            case R.id.tv_end_date:
                pickDateSec(tv_end_date);
                break;
            case R.id.ll_top_right: //查看数据列表
                Intent intent = new Intent(this, CarTempDataActivity.class);
                // Passes the vehicle id under the key "wheelId" and the four range fields as they
                // stand to the data-list screen.
                intent.putExtra("wheelId", vehicleId);
                intent.putExtra("sDate", sDate);
                intent.putExtra("eDate", eDate);
                intent.putExtra("sTime", sTime);
                intent.putExtra("eTime", eTime);
                startActivity(intent);
                break;
        }
    }

    //选择车牌
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the plate list is handled; clicks from any other list are ignored.
        switch (parent.getId()) {
            case R.id.lv_vehicle_number:
                //选择车牌  赋值VIN，
                currentCarNumber = (CarNumber) parent.getAdapter().getItem(position);
                currentVIN = currentCarNumber.vehiclePlantNo;
                // setText fires onTextChanged, which shows the list again while the cache is
                // non-empty, so hiding it must happen after this line.
                et_vehicle_number.setText(currentCarNumber.vehiclePlantNo);
                vehicleId = currentCarNumber.vehicleId;
                lv_vehicle_number.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        // Matching ignores case and checks for a substring, so "ab" matches a plate containing
        // "AB" anywhere.
        String strKeyVIN = sequence.toString().toLowerCase();
        ArrayList<CarNumber> dataVINWithNameList = new ArrayList<>();
        // The list is shown only once the plate cache has loaded; before that, typing hides it.
        if (queryVinList.size() > 0) {
            for (int j = 0; j < queryVinList.size(); j++) {
                if (queryVinList.get(j).vehiclePlantNo.toLowerCase().contains(strKeyVIN)) {
                    dataVINWithNameList.add(queryVinList.get(j));
                }
            }
            lv_vehicle_number.setVisibility(View.VISIBLE);
        } else {
            lv_vehicle_number.setVisibility(View.GONE);
        }
        carNumberAdapter.setData(dataVINWithNameList);
        // Clearing the text hides the list even though the adapter now holds every cached plate.
        if (strKeyVIN.length() == 0) {
            lv_vehicle_number.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 获取时间和日期
     *
     * @param dateTime
     */
    @Override
    public void getDateTime(String dateTime, TimeType timeType) {

        // Only the time views' text changes here; sTime and eTime, which the requests use, are
        // left as they were.
        switch (timeType) {
            case BeginTime:
                tv_begin_time.setText(dateTime);
                break;
            case EndTime:
                tv_end_time.setText(dateTime);
                break;
        }
    }

    // 顶部右侧
    @Override
    public void changeTopBarValue() {
        // Sets the top bar titles; the right-hand button gets its click listener but is made
        // invisible.
        top_tv_mid.setText(getString(R.string.tp_temperature_curve));
        top_tv_right.setText(getString(R.string.tp_wet_list_data));

        ll_top_right.setOnClickListener(this);
        ll_top_right.setVisibility(View.INVISIBLE);
    }
}
