/*
 * Serializable snapshot of one vehicle entry: group, driver, bound plate, lat and lon strings, GPS
 * time, speed, fuel, totals and task counts. headFlag and vid are ints defaulting to zero; every
 * other field is a string and may be null.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class MyMotorcade implements Serializable {
    public String groupName;
    public String remark;
    public String driverPhone;
    public int headFlag;
    public String bindLpn;
    public String driverId;
    public String lat;
    public String onAccess;
    public String onlineTag;
    public String driverName;
    public String lon;
    public String timeTotal;
    public String mileTotal;
    public String atl;
    public String fuel;
    public String lpn;
    public String locationName;
    public String gpsTime;
    public String speed;
    public String acc;
    public int vid;
    public String taskVehicleCount;
    public String taskCompleted;
}
