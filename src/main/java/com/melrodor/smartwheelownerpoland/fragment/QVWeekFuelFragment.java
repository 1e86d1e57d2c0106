/*
 * Shows a seven-day fuel chart that combines bars and a line. When the view is created, the
 * fragment finds the chart, sets the date window to end today, styles the chart once and starts an
 * asynchronous request for that window. A successful answer goes to setDataDrive. There, total
 * consumption becomes bars on the left axis and the per-hundred rate becomes a line on the right
 * axis. Both series put day n of the list at x = n, and the x labels are worked out from
 * beginDate. The host activity must implement OnFragmentInteractionListener, or attaching throws.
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
import com.melrodor.smartwheelownerpoland.bean.BarFuelBean;
import com.melrodor.smartwheelownerpoland.bean.ResFuelBean;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.QVWeekFuelModel;
import com.melrodor.smartwheelownerpoland.model.param.QVWeekFuelParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述: 一周油耗数据图表
 */
public class QVWeekFuelFragment extends Fragment {

    /**
     * Host callback, set in onAttach and cleared in onDetach, so it is non-null only while the
     * fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Combined bar and line chart from the layout. It is set in initView and must exist before
     * initChartDrive or setDataDrive runs.
     */
    private CombinedChart cc_drivedata;
    /**
     * Length of the window in days. The start is offset by count - 1 = 6 from the end, so both end
     * days together make seven.
     */
    private final int count = 7;
    /**
     * Both dates stay empty until initData runs. The x-axis formatter checks beginDate for
     * emptiness and falls back to plain numbers.
     */
    private String endDate = "";
    private String beginDate = "";


    /**
     * The order matters. initView must bind the chart before initData styles it, and initData
     * computes the dates before reqDatas sends them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qvweek_fuel, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        cc_drivedata = (CombinedChart) view.findViewById(R.id.cc_drivedata);
    }

    private void initData() {
        endDate = DateUtil.getTodayYearMonthDay();
        // The start date is endDate shifted by -6, so the request covers today and the six days
        // before it.
        beginDate = DateUtil.getCustomYMD(endDate, -(count - 1));
        initChartDrive();
        reqDatas();
    }


    /**
     * One-time styling. Both Y axes are pinned at 0 here, but their maxima depend on the data and
     * are set in setDataDrive each time data arrives.
     */
    private void initChartDrive() {
        cc_drivedata.getDescription().setEnabled(false);
        cc_drivedata.setBackgroundColor(Color.WHITE);
        cc_drivedata.setDrawGridBackground(true);
        cc_drivedata.setDrawBarShadow(false);
        cc_drivedata.setHighlightFullBarEnabled(false);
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
        rightAxis.setAxisMinimum(0f);

        YAxis leftAxis = cc_drivedata.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);
    }

    /**
     * 根据油耗数据绘制图表
     */
    private void setDataDrive(ResFuelBean resFuelBean) {
        // A null result or a result without its seven-day list returns without touching the
        // chart, so whatever was drawn before stays on screen.
        if (resFuelBean == null || resFuelBean.getGroupSevenDaysOilList() == null) return;
        // The BOTH_SIDED position set here is replaced by BOTTOM further down, before the chart is
        // redrawn.
        XAxis xAxis = cc_drivedata.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);

        CombinedData data = new CombinedData();

        LineData lineData = generateLineData(resFuelBean.getGroupSevenDaysOilList());
        BarData barData = generateBarData(resFuelBean.getGroupSevenDaysOilList());

        data.setData(barData);
        data.setData(lineData);
        // Entries sit at x = 1 to n, so a full week gives xMax 7 and an axis maximum of 8. This
        // leaves an empty slot at 0 and at 8 so the end bars are not clipped. The formatter blanks
        // the label at 8.
        xAxis.setAxisMaximum(data.getXMax() + 1);

        YAxis leftAxis = cc_drivedata.getAxisLeft();
        // The left maximum gets 20% headroom above the largest Y value in the combined data. For
        // example, a peak of 50 gives an axis top of 60. If every value is 0, the top equals the
        // pinned minimum.
        leftAxis.setAxisMaximum((float) (data.getYMax() + data.getYMax() * 0.2));
        YAxis rightAxis = cc_drivedata.getAxisRight();
        // The right axis carries only the line series, so its headroom comes from the line's own
        // peak, not from the bars.
        rightAxis.setAxisMaximum((float) (lineData.getYMax() + lineData.getYMax() * 0.2));

        cc_drivedata.getAxisRight().setTextColor(Color.parseColor("#FF4500"));
        cc_drivedata.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Axis labels drop the fraction by casting to int, so 12.7 shows as "12L".
        cc_drivedata.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "L";
            }
        });
        cc_drivedata.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "L";
            }
        });

        // A label is the date (value - 1) days after beginDate, so x = 1 is beginDate itself. The
        // first five characters of that date string are removed. x = 0 uses the year form instead,
        // and x = 8 is blank. Until beginDate is set, the default numeric label is used.
        cc_drivedata.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (StringUtil.isAnyEmpty(beginDate)) {
                    return super.getFormattedValue(value);
                }
                String str = DateUtil.getCustomYMD(beginDate, (int) value - 1).substring(5);
                if (value == 0) str = DateUtil.getCustomYear(beginDate, (int) value - 1);
                if (value == 8) str = "";
                return str;
            }
        });

        // Bar highlighting is turned off in generateBarData, so a tap can select only a line
        // point. The toast then shows that point's per-hundred value.
        cc_drivedata.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                ToastUtil.showShortToastTop(getString(R.string.fuel_per_hundred) + ":" + e.getY() + "L", true);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        cc_drivedata.setData(data);
        cc_drivedata.invalidate();
    }


    /**
     * Builds one bar per list element from its consumption volume, at x = index + 1, so the list
     * order is taken as the day order. A bar width of 0.3 x-units leaves wide gaps between days.
     */
    private BarData generateBarData( List<BarFuelBean> list) {
        if (list == null) return null;
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            float val = list.get(index).getConsumeVolume();
            entries.add(new BarEntry(index + 1, val));
        }
        BarDataSet set1 = new BarDataSet(entries, getString(R.string.qv_fuel_consumption_total));
        set1.setColor(getResources().getColor(R.color.colorPrimary));
        set1.setGradientColor(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.barchart_light_blue));
        set1.setDrawValues(true);
        set1.setHighlightEnabled(false);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData barData = new BarData(dataSets);
        barData.setBarWidth(0.3f);

        return barData;
    }

    /**
     * Builds the per-hundred rate series at the same x positions as the bars, so each point lines
     * up over its day's bar. It is bound to the right axis, so its scale does not depend on the
     * consumption totals.
     */
    private LineData generateLineData(List<BarFuelBean> list) {
        if (list == null) return null;
        LineData d = new LineData();
        ArrayList<Entry> entries = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            float val = list.get(index).getOilMileageRate();
            entries.add(new BarEntry(index + 1, val));
        }
        LineDataSet set = new LineDataSet(entries, getString(R.string.qv_fuel_per_hundred));
        set.setColor(Color.rgb(7, 218, 147));
        set.setLineWidth(2.5f);
        set.setCircleColor(Color.rgb(34, 230, 255));
        set.setCircleRadius(5f);
        set.setFillColor(getResources().getColor(R.color.white));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(false);
        set.setValueTextSize(10f);
        set.setValueTextColor(Color.parseColor("#FF4500"));
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);

        d.addDataSet(set);
        return d;
    }

    private float getRandom(float range, float startsfrom) {
        return (float) (Math.random() * range) + startsfrom;
    }

    /**
     * Public, so callers can ask for a fresh load. It reuses the current beginDate and endDate and
     * does not recompute them.
     */
    public void reqDatas() {
        MyApplication.liteHttp.executeAsync(new QVWeekFuelParam(MyApplication.classCode, beginDate, endDate)
                .setHttpListener(new HttpListener<QVWeekFuelModel>() {
                    @Override
                    public void onEnd(Response<QVWeekFuelModel> response) {
                        // onEnd only logs the full request URI and the raw response. The try block
                        // keeps a logging error from reaching the listener.
                        super.onEnd(response);
                        try {
                            Logger.e("tony", "QVWeekFuelParam Req:" + response.getRequest().createFullUri());
                            Logger.e("tony", "QVWeekFuelParam Result:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(QVWeekFuelModel t, Response<QVWeekFuelModel> response) {
                        // An answer that arrives after the fragment has left its activity is
                        // dropped, since the tip and the chart labels need an attached fragment.
                        if (getActivity() == null)
                            return;
                        // A null model is ignored. A non-200 status shows the error tip, and the
                        // following setDataDrive(null) returns at once, so the chart keeps
                        // whatever it showed before.
                        if (t != null) {
                            if (t.status != 200) {
                                Global.messageTip(getActivity(), t.status, Global.message500Type);
                                setDataDrive(null);
                                return;
                            }
                            setDataDrive(t.result);

                        }
                    }

                    /** 网络或者服务器错误 */
                    @Override
                    public void onFailure(HttpException e, Response<QVWeekFuelModel> response) {
                        // Network and server failures go to MyHttpExceptHandler with the current
                        // activity, and the message is logged.
                        super.onFailure(e, response);
                        MyHttpExceptHandler exceptHandler = new MyHttpExceptHandler(getActivity());
                        exceptHandler.handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }

                })
        );
    }

    /**
     * Forwards a URI to the host only while attached. Before attach or after detach the call does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast on a host that does not implement the callback, so mListener is never a wrong
        // type.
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
