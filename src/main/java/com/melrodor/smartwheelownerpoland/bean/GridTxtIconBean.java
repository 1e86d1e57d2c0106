package com.melrodor.smartwheelownerpoland.bean;

import android.graphics.drawable.Drawable;

/**
 * One cell of a text-and-icon grid: its name, its icon and the count shown on its red badge.
 */
public class GridTxtIconBean {
    public String funcName;
    public Drawable funcIcon;
    public int alertCount;

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public void setFuncIcon(Drawable funcIcon) {
        this.funcIcon = funcIcon;
    }
}
