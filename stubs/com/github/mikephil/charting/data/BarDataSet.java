// Stand-in for MPAndroidChart's BarDataSet: a bar series' entries and its colours.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * setGradientColor only stores the two colours, which nothing reads.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int mGradientStartColor;
    private int mGradientEndColor;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setGradientColor(int startColor, int endColor) {
        mGradientStartColor = startColor;
        mGradientEndColor = endColor;
    }
}
