/*
 * Holds display metrics that a caller copies in one setter at a time. Every field starts at zero,
 * so a metric that was never set stays 0.
 */
package com.melrodor.smartwheelownerpoland.bean;

/**
 * The screen's size in pixels and its densities.
 */
public class ScreenBean {
    private int width;
    private int height;
    /**
     * density and scaledDensity are floats because they can hold fractional values; densityDpi is
     * a whole number.
     */
    private float density;
    private int densityDpi;
    private float scaledDensity;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setDensityDpi(int densityDpi) {
        this.densityDpi = densityDpi;
    }

    public void setScaledDensity(float scaledDensity) {
        this.scaledDensity = scaledDensity;
    }
}
