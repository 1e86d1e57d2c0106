/*
 * Record of one area entry: areaName, coordinates, inTime, outTime, and run mileage and duration
 * strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TraceInOut {
    public String lat;
    public String lon;
    public String areaName;
    public String inTime;
    public String outTime;
    public String runMileage;
    public String runTimelong;
}
