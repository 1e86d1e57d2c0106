/*
 * Mileage split for one lpn and month: total, normal and abnormal distances as floats, plus a
 * percentage string.
 */
package com.melrodor.smartwheelownerpoland.model;

public class WheelsAlarm {
    public String lpn;
    public int month;
    public String dsDate; //日期
    public float runMileage; //行驶里程
    public String mileagePersent; //行驶里程占总里程比
    public float normalRunMile; //正常
    public float abnormalRunMile; //异常
}
