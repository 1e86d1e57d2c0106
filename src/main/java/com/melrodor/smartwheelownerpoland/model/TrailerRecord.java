/*
 * Serializable trip record with begin and end coordinates, times, mileage and a bound plate, all
 * kept as strings except the int accessVehicle, so numeric use needs parsing first.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class TrailerRecord implements Serializable {
    public int accessVehicle;
    public String beginLatitude;
    public String beginLongitude;
    public String beginTime;
    public String bindLpn;
    public String endLatitude;
    public String endLongitude;
    public String endTime;
    public String runMileage;
    public String vid;
}
