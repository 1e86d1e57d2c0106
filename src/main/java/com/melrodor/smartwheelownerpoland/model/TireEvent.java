/*
 * Flat record of one tire event for a vehicle and wheel; eventType and change_type are ints, while
 * wheelId is a string.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TireEvent {

    public String vehicleId;

    public String lpn;

    public int eventType;

    public String eventTime;

    public String eventName;

    public String totalRunMileage;

    public String photoPath;

    public int wheelPositionNo;

    public String wheelId;

    public int change_type;
}
