package com.melrodor.smartwheelownerpoland.bean;

import android.graphics.drawable.Drawable;

/**
 * One function of the home grid: its name, its icon and the count shown on its red badge.
 */
public class HomeFunctionBean {
    public String funcName;
    public Drawable funcIcon;
    public int alertCount;
}
