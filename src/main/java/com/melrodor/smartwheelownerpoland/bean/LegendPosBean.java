package com.melrodor.smartwheelownerpoland.bean;

import com.github.mikephil.charting.data.DataSet;

public class LegendPosBean {

    //holds the temperature legend info of one freeze position
    public int color;
    public String strPos;
    public PosTempBean posTempBean;
    /**
     * Legend entries start visible. Set isShow to false to hide one.
     */
    public boolean isShow = true;
    public DataSet dataSet;
}
