/*
 * Serializable vehicle position and status record with coordinates, mileage, gpsTime, area, driver
 * and group fields, two event values and maxSpeed. vehicleId, status, headFlag and alarmCount are
 * ints; every other field is a string.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class TraceInfo implements Serializable {


    public int vehicleId;

    public String lpn;

    public String lon;

    public String lat;

    public String mile;

    public int status;

    public String gpsTime;

    public String areaName;

    public String driverName;

    public String driverPhone;

    public int headFlag;

    public String icon;

    public int alarmCount;

    public String gvid;

    public String glpn;

    public String driverId;

    public String groupName;


    public String eventValue1;

    public String eventValue2;

    public String maxSpeed;


}
