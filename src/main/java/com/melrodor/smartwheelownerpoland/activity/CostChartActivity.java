/*
 * Turns each cost into a float and builds two lists that stay index-aligned: the slice values and
 * the CostDetailSon entries behind them. A slice's arc index therefore picks its cost directly.
 * Touching a slice rewrites the centre text and sets the same PieChartData again so the chart
 * redraws.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.graphics.Color;
import android.view.View;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.CostDetailSon;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import com.melrodor.hellocharts_library.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 费用图表: the cost details that CostDetailActivity passes as "costDetailSons", one pie slice per
 * cost above zero. The centre shows the touched cost's name and value.
 */
public class CostChartActivity extends BaseActivity {

    private PieChartView chart;
    private View ll_no_data;
    private PieChartData data;
    /**
     * Holds the entries that became slices, in slice order. Slice n is shown.get(n), and
     * showCenter relies on that.
     */
    private List<CostDetailSon> shown = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_cost_chart_pie);
        chart = (PieChartView) findViewById(R.id.chart);
        ll_no_data = findViewById(R.id.ll_no_data);
        @SuppressWarnings("unchecked")
        ArrayList<CostDetailSon> costDetailSons = (ArrayList<CostDetailSon>) getIntent().getSerializableExtra("costDetailSons");
        List<SliceValue> values = new ArrayList<>();
        if (costDetailSons != null) {
            for (CostDetailSon son : costDetailSons) {
                float value;
                try {
                    // A costValue that does not parse as a float, null included, is skipped and
                    // gets no slice.
                    value = Float.parseFloat(son.costValue);
                } catch (Exception e) {
                    continue;
                }
                // Worked case: costs "12.5", "0", "x" and "3" give slices 12.5 and 3, and shown
                // holds the first and fourth entries.
                if (value > 0) {
                    shown.add(son);
                    // The colour index is the number of slices already made. Skipped costs
                    // therefore leave no gap in the palette, and pickColor wraps the index with a
                    // modulo.
                    values.add(new SliceValue(value, ChartUtils.pickColor(values.size())));
                }
            }
        }
        // With no positive cost, the placeholder replaces the chart and no chart data is built.
        if (values.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
            return;
        }
        data = new PieChartData(values);
        data.setHasLabels(true);
        data.setHasCenterCircle(true);
        data.setCenterText1Color(Color.DKGRAY);
        // The centre starts on slice 0, which exists because values is non-empty at this point.
        showCenter(0);
        chart.setPieChartData(data);
        chart.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                showCenter(arcIndex);
                chart.setPieChartData(data);
            }

            @Override
            public void onValueDeselected() {
            }
        });
    }

    private void showCenter(int index) {
        // The centre shows the raw costValue string as received, not the parsed float.
        data.setCenterText1(shown.get(index).costName + ":" + shown.get(index).costValue);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.cost_detail);
    }

    @Override
    public void refreshData() {

    }
}
