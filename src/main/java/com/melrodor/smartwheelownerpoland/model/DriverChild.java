/*
 * Holds one driver's id, name and phone, all as text.
 */
package com.melrodor.smartwheelownerpoland.model;

public class DriverChild {
    public String  driverId;
    public String  driverName;
    public String  driverPhone;
}
