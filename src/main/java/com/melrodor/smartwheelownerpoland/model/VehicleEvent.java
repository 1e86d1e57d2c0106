/*
 * One vehicle event with driver, position, speed, mileage and two generic event values as strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class VehicleEvent {
    public String areaName;
    public String driverId;
    public String driverName;
    public String driverPhone;
    public String eventValue1;
    public String eventValue2;
    public String gpsTime;
    /**
     * Latitude and longitude are strings here and must be parsed before any numeric use.
     */
    public String lat;
    public String lon;
    public String lpn;
    public String maxSpeed;
    public String mile;
    /**
     * status and vehicleId are ints and read as zero when never set.
     */
    public int status;
    public int vehicleId;
}
