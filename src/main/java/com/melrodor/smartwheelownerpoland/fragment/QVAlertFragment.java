/*
 * Shows today's alarm breakdown for the current class code as four ring charts: tire alarms,
 * brake-drum states, host temperature and humidity alarms, and pressure calibration states.
 * onCreateView binds the chart views, then gives them one shared style and a shared color palette,
 * and then starts an asynchronous request. A successful response passes through setUIData to four
 * setters. Each setter reads one warning map, builds parallel count and name arrays, and computes
 * each category's share of the total. It then draws slices labelled with name, count and share.
 * The host activity must implement OnFragmentInteractionListener, or attaching fails.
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
import android.widget.ListView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.adapter.PieTireAdapter;
import com.melrodor.smartwheelownerpoland.bean.QVPieAlertBean;
import com.melrodor.smartwheelownerpoland.bean.WarnDrumBean;
import com.melrodor.smartwheelownerpoland.bean.WarnFreezeBean;
import com.melrodor.smartwheelownerpoland.bean.WarnPsiBean;
import com.melrodor.smartwheelownerpoland.bean.WarnQVBean;
import com.melrodor.smartwheelownerpoland.bean.WarnTireBean;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.QVWarnAlertModel;
import com.melrodor.smartwheelownerpoland.model.param.QVWarnAlertParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class QVAlertFragment extends Fragment {
    /**
     * There is one ring chart per warning group. The setters below fill them only after the
     * request returns, so until then each shows the no-data text set in initPieChart.
     */
    private PieChart pc_tire;
    private PieChart pc_brakedrum;
    private PieChart pc_temperature;
    private PieChart pc_psi;
    private ListView lv_tire;
    private PieTireAdapter pieTireAdapter;

    /**
     * These are parallel arrays: entry i of a data array is a count, and entry i of the matching
     * label array is its display name. Both are rebuilt on every response, sized to the category
     * count: 7 tire, 4 drum, 7 temperature, 3 pressure.
     */
    private float[] pieTireData;
    private String[] pieTireLabel;
    private float[] pieDrumData;
    private String[] pieDrumLabel;
    private float[] pieTempData;
    private String[] pieTempLabel;
    private float[] piePSIData;
    private String[] piePSILabel;

    /**
     * Holds the host activity; it is set in onAttach and cleared in onDetach, so it is null while
     * detached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * This is the slice palette shared by all four charts. The chart library colors entry i with
     * list item i modulo the list size.
     */
    private ArrayList<Integer> colors = new ArrayList<Integer>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_qvalert, container, false);
        // initView must run first, because initData styles the chart fields that initView assigns.
        initView(view);
        // initData ends by starting the network request, so the charts are filled after this view
        // has already been returned.
        initData();
        return view;
    }

    private void initView(View view) {
        pc_tire = view.findViewById(R.id.pc_tire);
        pc_brakedrum = view.findViewById(R.id.pc_brakedrum);
        pc_temperature = view.findViewById(R.id.pc_temperature);
        pc_psi = view.findViewById(R.id.pc_psi);
        lv_tire = view.findViewById(R.id.lv_tire);
    }

    private void initData() {
        initPieChart(pc_tire);
        initPieChart(pc_brakedrum);
        initPieChart(pc_temperature);
        initPieChart(pc_psi);
        // Order matters here. The seven-slice charts use each color once, shorter charts use only
        // the first colors, and every setter adds its normal (type "1") entry first, so that slice
        // always gets the first color.
        colors.add(Color.parseColor("#1d77d2"));
        colors.add(Color.parseColor("#ff1e00"));
        colors.add(Color.parseColor("#ff7301"));
        colors.add(Color.parseColor("#ffb900"));
        colors.add(Color.parseColor("#ffec00"));
        colors.add(Color.parseColor("#b03bda"));
        colors.add(Color.parseColor("#6f44dc"));
        // The request starts last, once the charts and the palette are ready for setUIData.
        reqDatas();

    }

    /**
     * Gives every chart the same look: percent mode, a ring whose hole is 80% of the radius, no
     * description or center text, no touch rotation, and a vertical legend at the top right.
     */
    private void initPieChart(PieChart pc) {
        // With percent values on, the library turns each slice value into its share of the chart
        // total before formatting, which is what PercentFormatter expects.
        pc.setUsePercentValues(true);
        pc.setDrawEntryLabels(true);
        pc.setDrawHoleEnabled(true);
        pc.setHoleRadius(80f);
        pc.setEntryLabelColor(Color.BLACK);
        pc.getDescription().setEnabled(false);

        pc.setDrawCenterText(false);
        pc.setRotationEnabled(false);
        // This later call overrides the earlier setDrawEntryLabels(true), so no label text is
        // drawn on the slices themselves.
        pc.setDrawEntryLabels(false);

        // This text shows until setData gives the chart entries, including when the response fails
        // or lacks this chart's map.
        pc.setNoDataText(getString(R.string.no_data));
        pc.setExtraOffsets(5, 10, 5, 5);
        pc.setEntryLabelTextSize(11f);
        Legend l = pc.getLegend();
        l.setTextSize(10f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
    }

    /**
     * Turns the tire warning map into seven slices, each valued by one ...Sum getter. If the
     * response or its map is null, it returns without touching the chart, so the chart keeps
     * whatever it showed before.
     */
    private void setPieTireData(WarnQVBean aBean) {
        if (aBean==null||aBean.getWheelWarningMap()==null) return;
        WarnTireBean tireBean = aBean.getWheelWarningMap();

        ArrayList<QVPieAlertBean> tireDatas = new ArrayList<QVPieAlertBean>();

        // Each bean pairs a type code, which generaTireTypeName later turns into a name, with the
        // category count held as a string in value.
        QVPieAlertBean bean = new QVPieAlertBean();
        bean.type = "1";
        bean.backup = tireBean.getNormalWheel() + "";
        bean.value = String.valueOf(tireBean.getNormalWheelSum());


        QVPieAlertBean bean2 = new QVPieAlertBean();
        bean2.type = "4";
        bean2.backup = tireBean.getTemperatureHigh()+"";
        bean2.value = String.valueOf(tireBean.getTemperatureHighSum());

        QVPieAlertBean bean3 = new QVPieAlertBean();
        bean3.type = "5";
        bean3.backup = tireBean.getPressureHigh()+"";
        bean3.value = String.valueOf(tireBean.getPressureHighSum());

        QVPieAlertBean bean4 = new QVPieAlertBean();
        bean4.type = "6";
        bean4.backup = tireBean.getPressureLow()+"";
        bean4.value = String.valueOf(tireBean.getPressureLowSum());

        QVPieAlertBean bean5 = new QVPieAlertBean();
        bean5.type = "2";
        bean5.backup = tireBean.getLeakageFast()+"";
        bean5.value = String.valueOf(tireBean.getLeakageFastSum());

        QVPieAlertBean bean6 = new QVPieAlertBean();
        bean6.type = "3";
        bean6.backup = tireBean.getVoltageLow()+"";
        bean6.value = String.valueOf(tireBean.getVoltageLowSum());

        QVPieAlertBean bean7 = new QVPieAlertBean();
        bean7.type = "7";
        bean7.backup = tireBean.getLeakageSlow()+"";
        bean7.value = String.valueOf(tireBean.getLeakageSlowSum());

        // Insertion order fixes the slice order, the legend order and the palette color, so index
        // 0 takes the first color.
        tireDatas.add(bean);
        tireDatas.add(bean2);
        tireDatas.add(bean3);
        tireDatas.add(bean4);
        tireDatas.add(bean5);
        tireDatas.add(bean6);
        tireDatas.add(bean7);


        int length = tireDatas.size();
        pieTireData = new float[length];
        pieTireLabel = new String[length];
        for (int idx = 0; idx < length; idx++) {
            // Float.valueOf parses the count back from its string form. It throws
            // NumberFormatException for a string that is not a number.
            pieTireData[idx] = Float.valueOf(tireDatas.get(idx).value);
            pieTireLabel[idx] = generaTireTypeName(tireDatas.get(idx).type);
        }


        //各项百分比
        String[] percentData = null;
        ArrayList<PieEntry> entries = new ArrayList<>();
        // The total over all categories is the denominator for every share.
        float sum = 0;

        for (int idx = 0; idx < pieTireData.length; idx++) {
            sum = sum + pieTireData[idx];
        }

        // 计算每个所占百分比
        percentData = new String[length];
        // When every count is zero, each share stays "0" instead of dividing by zero, which in
        // float math gives NaN. Example: counts 6, 2, 2 and four zeros give a sum of 10, so
        // setScale receives 60, 20, 20 and 0 for the rest.
        for (int idx = 0; idx < length; idx++) {
            percentData[idx] = "0";
            if (sum != 0) {
                percentData[idx] = Global.setScale(2, pieTireData[idx] * 100 / sum);
            }

        }


        for (int idx = 0; idx < length; idx++) {
            // The label joins the name, the count cast to int (the cast drops any fraction of the
            // parsed float) and the share in brackets. For example, the normal name, then 6, then
            // [ plus setScale's text for 60 plus %].
            String tempLabel = pieTireLabel[idx] + " " + (int) pieTireData[idx] + " [" + percentData[idx] + "%]";
            // The raw count is the slice size; the chart scales it to a percentage itself because
            // percent values are on.
            PieEntry tempEntry = new PieEntry(pieTireData[idx], tempLabel);
            tempEntry.setShowValue(tempLabel);
            entries.add(tempEntry);
        }


        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);
        // Both name and value are placed outside their slice on a connector line, and the next
        // setting colors each line like its slice.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setDrawShowValues(true);

        dataSet.setUsingSliceColorAsValueLineColor(true);


        // Clears the dataset's default color list before the shared palette is assigned.
        dataSet.resetColors();
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        // PercentFormatter, given a chart with percent values on, prints each already-converted
        // share followed by a percent sign.
        data.setValueFormatter(new PercentFormatter(pc_tire));
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        // setData replaces any earlier entries, and invalidate redraws the chart with them.
        pc_tire.setData(data);
        pc_tire.invalidate();

    }

    // 将告警类型代码转换为显示名称
    private String generaTireTypeName(String type) {
        // Maps a type code to a string resource by comparing strings, so "00" and "0" are
        // different codes. Codes 1 to 7 serve the tire chart, 21, 22 and 00 the brake drum, 31 to
        // 34 the host temperature and humidity, and 41 and 42 pressure calibration. Codes 1, 3 and
        // 00 are also reused by other charts. An unmatched code leaves null, which string
        // concatenation prints as "null". getString needs the fragment to be attached; onSuccess
        // checks this before any setter runs.
        String typeName = null;
        if ("1".equals(type)) {
            typeName = getString(R.string.normal);
        }
        else if ("2".equals(type)) {
            typeName = getString(R.string.alarm_value8);
        }
        else if ("3".equals(type)) {
            typeName = getString(R.string.low_battery);
        }
        else if ("4".equals(type)) {
            typeName = getString(R.string.alarm_value4);
        }
        else if ("5".equals(type)) {
            typeName = getString(R.string.alarm_value5);
        }
        else if ("6".equals(type)) {
            typeName = getString(R.string.alarm_value6);
        }
        else if ("7".equals(type)) {
            typeName = getString(R.string.alarm_sensor_exception);
        }


        // 抱闸
        else if ("21".equals(type)) {
            typeName = getString(R.string.alarm_hi_temp_alarm);
        }
        else if ("22".equals(type)) {
            typeName = getString(R.string.alarm_hi_temp_warn);
        }
        else if ("00".equals(type)) {
            typeName = getString(R.string.alarm_work_err);
        }
        //主机电压、温度湿度
        //主机局部温度过高
        else if ("31".equals(type)) {
            typeName = getString(R.string.alarm_over_temp);
        }
        //主机局部温度过低
        else if ("32".equals(type)) {
            typeName = getString(R.string.alarm_low_temp);
        }
        //主机局湿度过高
        else if ("33".equals(type)) {
            typeName = getString(R.string.alarm_over_wet);
        }
        //主机局部湿度过低
        else if ("34".equals(type)) {
            typeName = getString(R.string.alarm_low_wet);
        }
        // 胎压初始标定
        else if ("41".equals(type)) {
            typeName = getString(R.string.alert_psi_timeout);
        } else if ("42".equals(type)) {
            typeName = getString(R.string.alarm_psi_ing);
        }

        return typeName;
    }

    /**
     * Uses the same pipeline as the tire chart with four drum states: status 0 is normal, and
     * statuses 3, 2 and 1 map to codes 21, 22 and 00.
     */
    private void setBrakedrumData(WarnQVBean aBean) {

        if (aBean == null || aBean.getDrumWarningMap() == null) return;

        WarnDrumBean drumBean = aBean.getDrumWarningMap();
        ArrayList<QVPieAlertBean> drumDatas = new ArrayList<QVPieAlertBean>();

        QVPieAlertBean bean = new QVPieAlertBean();
        bean.type = "1";
        bean.backup = drumBean.getDrumStatus0() + "";
        bean.value = String.valueOf(drumBean.getDrumStatus0Sum());

        QVPieAlertBean bean2 = new QVPieAlertBean();
        bean2.type = "21";
        bean2.backup = drumBean.getDrumStatus3() + "";
        bean2.value = String.valueOf(drumBean.getDrumStatus3Sum());

        QVPieAlertBean bean3 = new QVPieAlertBean();
        bean3.type = "22";
        bean3.backup = drumBean.getDrumStatus2() + "";
        bean3.value = String.valueOf(drumBean.getDrumStatus2Sum());

        QVPieAlertBean bean4 = new QVPieAlertBean();
        bean4.type = "00";
        bean4.backup = drumBean.getDrumStatus1() + "";
        bean4.value = String.valueOf(drumBean.getDrumStatus1Sum());


        // With four slices, only the first four palette colors are used, in this order.
        drumDatas.add(bean);
        drumDatas.add(bean2);
        drumDatas.add(bean3);
        drumDatas.add(bean4);


        int length = drumDatas.size();
        pieDrumData = new float[length];
        pieDrumLabel = new String[length];
        for (int idx = 0; idx < length; idx++) {
            pieDrumData[idx] = Float.valueOf(drumDatas.get(idx).value);
            pieDrumLabel[idx] = generaTireTypeName(drumDatas.get(idx).type);
        }


        //各项百分比
        String[] percentData = null;
        ArrayList<PieEntry> entries = new ArrayList<>();
        float sum = 0;

        for (int idx = 0; idx < pieDrumData.length; idx++) {
            sum = sum + pieDrumData[idx];
        }

        // 计算每个所占百分比

        percentData = new String[length];
        for (int idx = 0; idx < length; idx++) {
            percentData[idx] = "0";

            // Example: counts 3, 1, 0, 0 give a sum of 4, so setScale receives 75, 25, 0 and 0.
            if (sum != 0) {
                percentData[idx] = Global.setScale(2, pieDrumData[idx] * 100 / sum);
            }

        }


        for (int idx = 0; idx < length; idx++) {
            String tempLabel = pieDrumLabel[idx] + " " + (int) pieDrumData[idx] + " [" + percentData[idx] + "%]";
            PieEntry tempEntry = new PieEntry(pieDrumData[idx], tempLabel);
            tempEntry.setShowValue(tempLabel);
            entries.add(tempEntry);
        }
        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setDrawShowValues(true);

        dataSet.setUsingSliceColorAsValueLineColor(true);

        dataSet.resetColors();
        dataSet.setColors(colors);

        // Unlike the other three charts, this data gets no PercentFormatter.
        PieData data = new PieData(dataSet);

        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        pc_brakedrum.setData(data);
        pc_brakedrum.invalidate();
    }

    /**
     * Builds seven slices from this map: normal, temperature high and low, humidity high and low,
     * low voltage (code 3) and fault (code 00).
     */
    private void setTemperatureData(WarnQVBean aBean) {

        if (aBean==null||aBean.getFreezeWarningMap()==null) return;

        WarnFreezeBean freezeBean = aBean.getFreezeWarningMap();

        ArrayList<QVPieAlertBean> freezeDatas = new ArrayList<QVPieAlertBean>();

        QVPieAlertBean bean = new QVPieAlertBean();
        bean.type = "1";
        bean.backup = freezeBean.getNormalFreeze() + "";
        bean.value = String.valueOf(freezeBean.getNormalFreezeSum());

        QVPieAlertBean bean2 = new QVPieAlertBean();
        bean2.type = "31";
        bean2.backup = freezeBean.getTemperatureHigh() + "";
        bean2.value = String.valueOf(freezeBean.getTemperatureHighSum());

        QVPieAlertBean bean3 = new QVPieAlertBean();
        bean3.type = "32";
        bean3.backup = freezeBean.getTemperatureLow() + "";
        bean3.value = String.valueOf(freezeBean.getTemperatureLowSum());

        QVPieAlertBean bean4 = new QVPieAlertBean();
        bean4.type = "33";
        bean4.backup = freezeBean.getHumidityHigh() + "";
        bean4.value = String.valueOf(freezeBean.getHumidityHighSum());

        QVPieAlertBean bean5 = new QVPieAlertBean();
        bean5.type = "34";
        bean5.backup = freezeBean.getHumidityLow() + "";
        bean5.value = String.valueOf(freezeBean.getHumidityLowSum());

        QVPieAlertBean bean6 = new QVPieAlertBean();
        bean6.type = "3";
        bean6.backup = freezeBean.getVoltageLow() + "";
        bean6.value = String.valueOf(freezeBean.getVoltageLowSum());

        QVPieAlertBean bean7 = new QVPieAlertBean();
        bean7.type = "00";
        bean7.backup = freezeBean.getFault() + "";
        bean7.value = String.valueOf(freezeBean.getFaultSum());


        freezeDatas.add(bean);
        freezeDatas.add(bean2);
        freezeDatas.add(bean3);
        freezeDatas.add(bean4);
        freezeDatas.add(bean5);
        freezeDatas.add(bean6);
        freezeDatas.add(bean7);

        int length = freezeDatas.size();
        pieTempData = new float[length];
        pieTempLabel = new String[length];
        for (int idx = 0; idx < length; idx++) {

            // Only this setter checks values with StringUtil.isNumber. A value it rejects is
            // stored as zero, so it adds nothing to the sum and gets a "0" count in its label.
            if (StringUtil.isNumber(freezeDatas.get(idx).value)) {
                pieTempData[idx] = Float.valueOf(freezeDatas.get(idx).value);
            }else{
                pieTempData[idx]=0;
            }
            pieTempLabel[idx] = generaTireTypeName(freezeDatas.get(idx).type);
        }

        //各项百分比
        String[] percentData = null;
        ArrayList<PieEntry> entries = new ArrayList<>();
        float sum = 0;

        for (int idx = 0; idx < pieTempData.length; idx++) {
            sum = sum + pieTempData[idx];
        }

        // 计算每个所占百分比

        percentData = new String[length];
        for (int idx = 0; idx < length; idx++) {
            percentData[idx] = "0";
            if (sum != 0) {
                percentData[idx] = Global.setScale(2, pieTempData[idx] * 100 / sum);
            }

        }

        for (int idx = 0; idx < length; idx++) {
            String tempLabel = pieTempLabel[idx] + " " + (int) pieTempData[idx] + " [" + percentData[idx] + "%]";
            PieEntry tempEntry = new PieEntry(pieTempData[idx], tempLabel);
            tempEntry.setShowValue(tempLabel);
            entries.add(tempEntry);
        }
        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setDrawShowValues(true);

        dataSet.setUsingSliceColorAsValueLineColor(true);


        dataSet.resetColors();
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(pc_tire));
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        pc_temperature.setData(data);
        pc_temperature.invalidate();
    }

    /**
     * Builds three slices from the pressure map: normal, psi status 3 as code 41, and psi status 1
     * as code 42.
     */
    private void setPSIData(WarnQVBean aBean) {

        if (aBean==null||aBean.getPsiWarningMap()==null) return;

        WarnPsiBean psiBean = aBean.getPsiWarningMap();

        ArrayList<QVPieAlertBean> psiDatas = new ArrayList<QVPieAlertBean>();

        QVPieAlertBean bean = new QVPieAlertBean();
        bean.type = "1";
        bean.backup = psiBean.getNormalPsi() + "";
        bean.value = String.valueOf(psiBean.getNormalPsiSum());

        QVPieAlertBean bean2 = new QVPieAlertBean();
        bean2.type = "41";
        bean2.backup = psiBean.getPsiStatus3() + "";
        bean2.value = String.valueOf(psiBean.getPsiStatus3Sum());

        QVPieAlertBean bean3 = new QVPieAlertBean();
        bean3.type = "42";
        bean3.backup = psiBean.getPsiStatus1() + "";
        bean3.value = String.valueOf(psiBean.getPsiStatus1Sum());

        psiDatas.add(bean);
        psiDatas.add(bean2);
        psiDatas.add(bean3);

        int length = psiDatas.size();
        piePSIData = new float[length];
        piePSILabel = new String[length];
        for (int idx = 0; idx < length; idx++) {
            piePSIData[idx] = Float.valueOf(psiDatas.get(idx).value);
            piePSILabel[idx] = generaTireTypeName(psiDatas.get(idx).type);
        }

        //各项百分比
        String[] percentData = null;
        ArrayList<PieEntry> entries = new ArrayList<>();
        float sum = 0;

        for (int idx = 0; idx < piePSIData.length; idx++) {
            sum = sum + piePSIData[idx];
        }

        // 计算每个所占百分比

        percentData = new String[length];
        for (int idx = 0; idx < length; idx++) {
            percentData[idx] = "0";
            // Example: counts 8, 0, 2 give a sum of 10, so setScale receives 80, 0 and 20.
            if (sum != 0) {
                percentData[idx] = Global.setScale(2, piePSIData[idx] * 100 / sum);
            }

        }


        for (int idx = 0; idx < length; idx++) {
            String tempLabel = piePSILabel[idx] + " " + (int) piePSIData[idx] + " [" + percentData[idx] + "%]";
            PieEntry tempEntry = new PieEntry(piePSIData[idx], tempLabel);
            tempEntry.setShowValue(tempLabel);
            entries.add(tempEntry);
        }
        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setDrawShowValues(true);

        dataSet.setUsingSliceColorAsValueLineColor(true);


        dataSet.resetColors();
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(pc_tire));
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        pc_psi.setData(data);
        pc_psi.invalidate();

    }


    /**
     * Requests today's warning summary, passing the same date as both start and end, plus the
     * class code held in MyApplication. executeAsync returns at once, and the listener handles the
     * outcome.
     */
    public void reqDatas() {

        String date = DateUtil.getTodayYearMonthDay();
        MyApplication.liteHttp.executeAsync(new QVWarnAlertParam(MyApplication.classCode,date,date).setHttpListener(new HttpListener<QVWarnAlertModel>() {
            @Override
            public void onEnd(Response<QVWarnAlertModel> response) {
                // Only logs the full request URI and the raw body. Any exception raised while
                // building those strings is caught here so it cannot escape the callback.
                super.onEnd(response);
                try {
                    Logger.e("tony", "QVWarnAlertParam Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "QVWarnAlertParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(QVWarnAlertModel aresult, Response<QVWarnAlertModel> response) {
                // An answer that arrives after the fragment has left its activity is dropped, since
                // the tip and the chart labels need an attached fragment.
                if (getActivity() == null)
                    return;
                // A null model is ignored, leaving the charts as they were.
                if (aresult != null) {
                    // Only status 200 carries a usable result. Any other status shows a message
                    // tip and passes null, so every setter returns early and the charts keep their
                    // no-data text or earlier slices.
                    if (aresult.status == 200) {
                        setUIData(aresult.result);
                    } else {
                        Global.messageTip(getActivity(),aresult.status, Global.message500Type);
                        setUIData(null);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<QVWarnAlertModel> response) {
                super.onFailure(e, response);
                // Hands the exception to the app's shared HTTP handler with the current activity,
                // then logs its message.
                MyHttpExceptHandler handler = new MyHttpExceptHandler(getActivity());
                handler.handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    /**
     * Each setter checks its own map, so a response missing one map still fills the other three
     * charts.
     */
    private void setUIData(WarnQVBean aBean) {
        setPieTireData(aBean);
        setBrakedrumData(aBean);
        setTemperatureData(aBean);
        setPSIData(aBean);

    }

    public void onButtonPressed(Uri uri) {
        // Forwards the call only while attached; mListener is null before onAttach and after
        // onDetach.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener. Any other context makes onAttach throw
        // RuntimeException.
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
        // Dropping the host reference lets onButtonPressed become a no-op once detached.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the URI passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
