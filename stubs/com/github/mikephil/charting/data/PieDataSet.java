// Stand-in for MPAndroidChart's PieDataSet (maker's variant with shown values): the slices and
// their label settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private float mSliceSpace;
    private float mShift = 18f;
    private boolean mDrawIcons;
    private MPPointF mIconsOffset;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    /**
     * Both lengths start at 0 here, not at MPAndroidChart's 0.3 and 0.4.
     */
    private float mValueLinePart1Length;
    private float mValueLinePart2Length;
    private boolean mUsingSliceColorAsValueLineColor;
    private boolean mDrawShowValues;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /**
     * Kept raw here; MPAndroidChart clamps it to 0–20 dp and converts to pixels.
     */
    public void setSliceSpace(float spaceDp) {
        mSliceSpace = spaceDp;
    }

    /**
     * Kept in dp here; MPAndroidChart converts it to pixels.
     */
    public void setSelectionShift(float shift) {
        mShift = shift;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public void setIconsOffset(MPPointF offset) {
        mIconsOffset = offset;
    }

    public void setXValuePosition(ValuePosition position) {
        mXValuePosition = position;
    }

    public void setYValuePosition(ValuePosition position) {
        mYValuePosition = position;
    }

    public void setValueLinePart1Length(float length) {
        mValueLinePart1Length = length;
    }

    public void setValueLinePart2Length(float length) {
        mValueLinePart2Length = length;
    }

    public void setUsingSliceColorAsValueLineColor(boolean enabled) {
        mUsingSliceColorAsValueLineColor = enabled;
    }

    public void setDrawShowValues(boolean enabled) {
        mDrawShowValues = enabled;
    }
}
