package com.melrodor.smartwheelownerpoland.model;

/**
 * Same monthly mileage split as WheelsAlarm, without the lpn and percentage fields.
 */
public class WheelsAlarmMonth {
    public int month;
    public String dsDate; //日期
    public float runMileage; //行驶里程
    public float normalRunMile; //正常
    public float abnormalRunMile; //异常
}
