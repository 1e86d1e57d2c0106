/*
 * One record with begin and end time, day, driver, plate, vid, mileage and time totals and
 * reduceFuel, all stored as strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ReduceFuelMonitor {
    public String beginTime;
    public String driverId;
    public String lpn;
    public String mileTotal;
    public String driverName;
    public String timeTotal;
    public String day;
    public String endTime;
    public String reduceFuel;
    public String driverPhone;
    public String vid;
}
