/*
 * Trailer state with last position, stop time, mileage, and begin and end coordinates and times;
 * every field is a string except accessVehicle.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TrailerBindInfo {
    public String lat;  //定位信息
    public String lon;  //定位信息
    public String gpsTime;  //定位信息
    public int accessVehicle;

    public String stopTime;

    public String runMileage;

    public String beginLongitude;

    public String beginLatitude;

    public String endLongitude;

    public String endLatitude;

    public String beginTime;

    public String endTime;
}
