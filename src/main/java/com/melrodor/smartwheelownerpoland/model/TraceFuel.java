/*
 * Serializable point with coordinates, time span, an int status and monitFuel; TracePlayBack
 * serializes lists of these.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class TraceFuel implements Serializable{
    public String lon;
    public String lat;
    public String beginTime;
    public String endTime;
    public int status;
    public String monitFuel;
    public String vehicleId;

}
