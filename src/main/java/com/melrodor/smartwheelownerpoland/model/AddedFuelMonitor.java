/*
 * Fuel record for one vid and day, holding monitored and reimbursed fuel and their deviation as
 * strings. Its details list starts empty rather than null.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class AddedFuelMonitor {
    public String day;
    public String deviation;
    public String driverId;
    public String driverName;
    public String driverPhone;
    public String lpn;
    public String monitFuel;
    public String reimburseFuel;
    public String vid;

    public ArrayList<AddedFuelMonitorChild> details = new ArrayList<>();
}
