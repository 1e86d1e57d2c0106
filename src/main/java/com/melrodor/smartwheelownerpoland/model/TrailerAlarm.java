/*
 * Serializable alarm record for one wheel: vehicle and driver identity, pressure, temperature,
 * speed, warning status, begin and end coordinates and times, and run duration and mileage.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class TrailerAlarm implements Serializable {
    public String lpn;

    public String vehicleNo;


    public String vid;


    public int wheelId;


    /**
     * A String here, unlike the int field with the same name in Tire and TireInfo.
     */
    public String wheelPositionNo;


    public String wheelPressure;


    public String wheelTemperature;


    public String speed;


    public int headFlag;


    public String driverName;


    public String driverPhone;


    public String warningStatusNum;


    public String warningStatus;


    public int objectType;


    public String beginLongitude;


    public String beginLatitude;


    public String endLongitude;


    public String endLatitude;


    public String beginTime;


    public String endTime;


    public String runTimelong;


    public String runMileage;
}
