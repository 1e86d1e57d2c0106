/*
 * Vehicle id, lpn, an int status and a timestamped coordinate pair.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TrailerEvent {
    public String vehicleId;
    public String lpn;
    public int status;
    public String gpsTime;
    public String lon;
    public String lat;
}
