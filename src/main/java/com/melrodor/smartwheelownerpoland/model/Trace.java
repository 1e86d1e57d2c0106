/*
 * Pairs a vehicle's id and lpn with beginTime, endTime and mileTotal strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class Trace {

    public String beginTime;
    public String endTime;

    public int vehicleId;
    public String lpn;

    public String mileTotal;
}
