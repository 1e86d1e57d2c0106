/*
 * Serializable per-wheel reading held in TireInfo2: live and cold pressure and temperature,
 * warning fields, mileage and pattern depth. All fields are strings except vid, wheelId and
 * wheelPositionNo.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class TireInfo2Son implements Serializable {


    public int vid;

    public String wheelTemperature;

    public String wheelPressure;

    public String coldWheelTemperature;

    public String  coldWheelPressure;

    public String  coldWheelStatus;

    public String  coldGpsTime;

    public int wheelId;

    public String wheelBrand;

    public String milePercent;

    public String lastWheelPatternTime;

    public String lastWheelPatternDepth;
    public String  warningTypes;
    public String  warningStatus;

    public String    warningTimeLong;
    public String    warningStatusNum;
    public String    coldWarningStatusNum;
    public String    mileageTotal;

    public int wheelPositionNo;
    public String gpsTime;

    // 冷备数据异常
    public String coldWarningTypes;
}
