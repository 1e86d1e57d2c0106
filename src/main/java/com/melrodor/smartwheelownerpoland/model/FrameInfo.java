/*
 * Vehicle frame record: int vehicleId, lpn, engineNo and classNo, plus the driver's id, name and
 * phone.
 */
package com.melrodor.smartwheelownerpoland.model;

public class FrameInfo {
    public String driverPhone;
    public String driverName;
    public String lpn;
    public String driverId;
    public int vehicleId;
    public String engineNo;
    public String classNo;
}
