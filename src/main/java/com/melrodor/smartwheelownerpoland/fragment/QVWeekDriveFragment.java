/*
 * Draws a combined chart of the last seven days: bars for driving mileage on the left axis and a
 * smoothed line for driving hours on the right axis. onCreateView finds the chart, then initData
 * stores the date range used by the x-axis labels, applies fixed styling through initChartDrive
 * and starts reqDatas. On a status-200 answer, setDataDrive builds the bar data and the line data
 * from the same daily list, sizes the axes to fit them and redraws. Any other status shows a tip
 * and leaves the chart as it was. The hosting activity must implement
 * OnFragmentInteractionListener.
 */
package com.melrodor.smartwheelownerpoland.fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.bean.BarDriveBean;
import com.melrodor.smartwheelownerpoland.bean.ResDriveBean;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.QVWeekDriveModel;
import com.melrodor.smartwheelownerpoland.model.param.QVWeekDriveParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class QVWeekDriveFragment extends Fragment {
    // ui
    private CombinedChart cc_drivedata;

    /**
     * The number of days shown. Day i of the list is drawn at x = i + 1, so data occupies x = 1 to
     * count, and the label formatter treats x = 0 and x = count + 1 as padding slots.
     */
    private final int count = 7;

    /**
     * Read by the x-axis label formatter to turn x positions into dates. Both stay empty until
     * initData runs.
     */
    private String endDate = "";
    private String beginDate = "";

    private OnFragmentInteractionListener mListener;

    public QVWeekDriveFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_qvweek_drive, container, false);
        initView(v);
        initData();
        return v;
    }

    private void initView(View v) {
        cc_drivedata = (CombinedChart) v.findViewById(R.id.cc_drivedata);
    }

    private void initData() {
        endDate = DateUtil.getTodayYearMonthDay();
        // With count 7 the shift is -6, so beginDate and today together span seven days, both ends
        // included.
        beginDate = DateUtil.getCustomYMD(endDate,- (count - 1));

        // Styling is applied before the request, because the answer only sets the data, the axis
        // limits and the formatters.
        initChartDrive();
        reqDatas();
    }


    private void initChartDrive() {
        cc_drivedata.getDescription().setEnabled(false);
        cc_drivedata.setBackgroundColor(Color.WHITE);
        cc_drivedata.setDrawGridBackground(true);
        cc_drivedata.setDrawBarShadow(false);
        cc_drivedata.setHighlightFullBarEnabled(false);
        // Scaling is off, so the view keeps the fixed axis ranges that setDataDrive computes.
        cc_drivedata.setScaleEnabled(false);
        // draw bars behind lines
        cc_drivedata.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,  CombinedChart.DrawOrder.LINE
        });
        cc_drivedata.setGridBackgroundColor(getResources().getColor(R.color.chartbg_light_blue));

        Legend l = cc_drivedata.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);


        YAxis rightAxis = cc_drivedata.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // Both y-axes start at 0; setDataDrive sets only their maximums.
        rightAxis.setAxisMinimum(0);

        YAxis leftAxis = cc_drivedata.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);

    }

    /**
     * Builds both series from getGroupSevenDaysMileageList and then fits the axes to them. The
     * x-axis runs from 0 to the largest x plus 1, and each y-axis runs up to 1.2 times the maximum
     * of its own series.
     */
    private void setDataDrive(ResDriveBean data) {

        // With null data or no seven-day list the chart keeps whatever it already shows. An
        // error status therefore leaves the previous or empty chart in place.
        if(data == null || data.getGroupSevenDaysMileageList() == null)
            return;

        XAxis xAxis = cc_drivedata.getXAxis();
        // The later BOTTOM setting on this same axis replaces BOTH_SIDED before the chart is
        // drawn.
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setAxisMinimum(0);
        // A granularity of 1 keeps labels on whole x values, which the date formatter maps to
        // days.
        xAxis.setGranularity(1f);

        CombinedData combinedData = new CombinedData();

        LineData lineData = generateLineData(data.getGroupSevenDaysMileageList());
        // Both series must be set before getXMax and getBarData are read below. Because both use x
        // = index + 1, the x maximum equals the list length.
        combinedData.setData(generateBarData(data.getGroupSevenDaysMileageList()));
        combinedData.setData(lineData);

        // With seven days the x maximum is 7, so the axis runs from 0 to 8 and leaves an empty
        // slot on each side of the bars.
        xAxis.setAxisMaximum(combinedData.getXMax() + 1f);

        YAxis axisLeft = cc_drivedata.getAxisLeft();
        // Adds 20 percent headroom above the tallest bar: a top of 500 km gives a left-axis
        // maximum of 600.
        axisLeft.setAxisMaximum((float) (combinedData.getBarData().getYMax()
                + combinedData.getBarData().getYMax() * 0.2));

        YAxis axisRight = cc_drivedata.getAxisRight();
        // The hours line gets the same headroom: a top of 9 h gives 10.8 on the right axis.
        axisRight.setAxisMaximum((float) (lineData.getYMax()
                + lineData.getYMax() * 0.2));

        // Uses the same color as the line's value text, which marks the right axis as the hours
        // scale.
        cc_drivedata.getAxisRight().setTextColor(Color.parseColor("#FF4500"));

        cc_drivedata.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels are truncated, not rounded: 449.7 shows as "449km".
                return  (int)value + "km";
            }
        });
        cc_drivedata.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return  (int)value + "h";
            }
        });

        cc_drivedata.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴显示位置在底部
        cc_drivedata.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // Until initData has set beginDate, the library's default label is used.
                if(StringUtil.isAnyEmpty(beginDate)){
                    return super.getFormattedValue(value);
                }else{
                    // x = 1 maps to beginDate with a shift of 0, and x = 7 maps to today with a
                    // shift of 6.
                    int delaydays = (int)value - 1;

                    //MM-dd
                    String curDate = DateUtil.getCustomYMD(beginDate,delaydays).substring(5);
                    // The padding slot at x = 0 shows DateUtil.getCustomYear for beginDate shifted
                    // by -1 instead of a month-day label.
                    curDate = value == 0 ? DateUtil.getCustomYear(beginDate,delaydays) : curDate;
                    //柱状图最后一个设置为空字符
                    curDate = value == count + 1 ? "" : curDate;

                    return curDate;
                }
            }
        });

        cc_drivedata.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // Bars have highlighting switched off, so a selection comes from a line point, and
                // the toast reports its y value, the hours figure.
                ToastUtil.showShortToastTop(getString(R.string.drive_length_unit) + e.getY() + getString(R.string.hours), true);


            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Replaces any earlier chart data; invalidate then redraws with the new axis limits and
        // formatters.
        cc_drivedata.setData(combinedData);
        cc_drivedata.invalidate();

    }

    /**
     * Returns null for a null list, a case setDataDrive has already ruled out. Each day becomes
     * one bar at x = index + 1, with its run mileage as the height.
     */
    private BarData generateBarData(List<BarDriveBean> list) {

        if(list == null)
            return null;

        ArrayList<BarEntry> BarEntries = new ArrayList<>();

        for (int index = 0; index < list.size(); index++) {
            float val = list.get(index).getRunMileage();
            BarEntries.add(new BarEntry(index + 1f, val));
        }

        BarDataSet set = new BarDataSet(BarEntries, getString(R.string.drive_mileage2));
        set.setColor(getResources().getColor(R.color.colorPrimary));
        set.setGradientColor(getResources().getColor(R.color.colorPrimary),getResources().getColor(R.color.barchart_light_blue));
        set.setDrawValues(true);
        set.setHighlightEnabled(false);

        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set);

        BarData barData = new BarData(dataSets);
        // Bar width is measured in x units, so each bar takes 0.3 of its one-unit slot.
        barData.setBarWidth(0.3f);

        return barData;
    }

    private com.github.mikephil.charting.data.LineData generateLineData(List<BarDriveBean> list) {

        if(list == null)
            return null;

        LineData d = new LineData();

        ArrayList<Entry> entries = new ArrayList<Entry>();

        for (int index = 0; index < list.size(); index++){
            // Divides the run time by 3600. When getRunTimelong returns an integer type this is
            // integer division, so 5400 becomes 1 rather than 1.5.
            float val = list.get(index).getRunTimelong()/3600L;
            entries.add(new Entry(index + 1f, val));
        }

        LineDataSet set = new LineDataSet(entries, getString(R.string.qv_driving_time));
        set.setColor(Color.rgb(7, 218, 147));
        set.setLineWidth(2.5f);
        set.setCircleColor(Color.rgb(34, 230, 255));
        set.setCircleRadius(5f);
        set.setFillColor(getResources().getColor(R.color.white));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(false);
        set.setValueTextSize(10f);
        set.setValueTextColor(Color.parseColor("#FF4500"));
        // Binds the line to the right axis, whose maximum and "h" labels setDataDrive derives from
        // this data.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        d.addDataSet(set);

        return d;
    }

    private float getRandom(float range, float startsfrom) {
        return (float) (Math.random() * range) + startsfrom;
    }

    public void reqDatas() {
        // These local bounds shadow the fields. The fixed -6 equals -(count - 1) for count 7,
        // which keeps the requested days aligned with the x-axis labels.
        String endDate = DateUtil.getTodayYearMonthDay();
        String beginDate = DateUtil.getCustomYMD(endDate,- 6 );
        MyApplication.liteHttp.executeAsync(new QVWeekDriveParam(MyApplication.classCode,beginDate,endDate)
                .setHttpListener(new HttpListener<QVWeekDriveModel>() {
                    @Override
                    public void onSuccess(QVWeekDriveModel data, Response<QVWeekDriveModel> response) {
                        // An answer that arrives after the fragment has left its activity is
                        // dropped, since the tip and the chart labels need an attached fragment.
                        if(getActivity() == null)
                            return;
                        // A null model leaves the chart untouched. A status other than 200 shows a
                        // tip, and setDataDrive(null) returns at once.
                        if(data != null) {
                            if (data.status != 200) {
                                Global.messageTip(getActivity(), data.status, Global.message500Type);
                                setDataDrive(null);
                                return;
                            }

                            setDataDrive(data.result);
                        }
                    }

                    @Override
                    public void onEnd(Response<QVWeekDriveModel> response) {
                        super.onEnd(response);
                        // Logs the request URI and the raw body. The catch keeps any exception
                        // from building those strings inside the callback.
                        try {
                            Logger.e("robin", "QVWeekDriveParam Req:" + response.getRequest().createFullUri());
                            Logger.e("robin", "QVWeekDriveParam Result:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, Response<QVWeekDriveModel> response) {
                        super.onFailure(e, response);
                        // The failure is handed to MyHttpExceptHandler with the current activity
                        // and then logged; the chart is not changed.
                        new MyHttpExceptHandler(getActivity()).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                }));
    }



    public void onButtonPressed(Uri uri) {
        // Forwards only while the fragment is attached, since onDetach clears the listener.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws a RuntimeException whose
        // message names that host.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference so that onButtonPressed does nothing after detach.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
