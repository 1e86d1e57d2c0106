/*
 * Binding record with int accessVehicle and driverId, driver contact, bindLpn and gpsTime.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TrailerInfo {
    public int accessVehicle;
    public int driverId;
    public String driverName;
    public String driverPhone;

    public String bindLpn;
    public String gpsTime;
}
