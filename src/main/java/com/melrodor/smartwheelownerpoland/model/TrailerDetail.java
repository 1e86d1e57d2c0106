/*
 * Serializable trailer summary: driver contact, alarm and trailer counts, mileTodayTotal,
 * position, bindLpn, and begin and end coordinates and times. alarmTotal, trailerTotal and
 * accessVehicle are ints; every other field is a string.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class TrailerDetail implements Serializable {
    public String vid;
    public String driverName;
    public String driverPhone;
    public int alarmTotal;
    public String mileTodayTotal;

    public String lat;
    public String lon;
    public int trailerTotal;
    public String bindLpn;

    public String beginLongitude;

    public String beginLatitude;

    public String endLongitude;

    public String endLatitude;

    public String beginTime;

    public String endTime;

    public int accessVehicle;


}
