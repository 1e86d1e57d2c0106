// Stand-in for MPAndroidChart's PieEntry (maker's variant with a shown-value text): one slice.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private String label;
    private String showValue;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }
}
