/*
 * One wheel entry; every field, including position and id, is a String.
 */
package com.melrodor.smartwheelownerpoland.model;

public class WheelInfo2Son {
    public String wheelPatternDepth;
    public String wheelPositionNo;
    public String warningStatus;
    public String wheelId;
    public String milePercent;
}
