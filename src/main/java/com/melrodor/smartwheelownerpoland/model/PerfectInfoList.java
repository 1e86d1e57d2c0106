/*
 * Driver name, phone and id paired with a plate and an int vehicleId.
 */
package com.melrodor.smartwheelownerpoland.model;

public class PerfectInfoList {
    public String driverName;
    public String driverPhone;
    public String lpn;
    public int vehicleId;
    public String driverId;
}
