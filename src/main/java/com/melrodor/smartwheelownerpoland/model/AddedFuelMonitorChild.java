/*
 * Same fields as AddedFuelMonitor plus beginTime and endTime, but without a nested list; it is the
 * element type of details.
 */
package com.melrodor.smartwheelownerpoland.model;

public class AddedFuelMonitorChild {
    public String beginTime;
    public String day;
    public String deviation;
    public String driverId;
    public String driverName;
    public String driverPhone;
    public String endTime;
    public String lpn;
    public String monitFuel;
    public String reimburseFuel;
    public String vid;
}
