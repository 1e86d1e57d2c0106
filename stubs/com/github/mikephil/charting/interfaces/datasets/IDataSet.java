// Stand-in for MPAndroidChart's IDataSet: what chart data reads from each of its data sets.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    float getYMax();

    float getYMin();

    float getXMax();

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    void setValueFormatter(ValueFormatter f);

    void setValueTextSize(float size);

    void setValueTextColor(int color);
}
