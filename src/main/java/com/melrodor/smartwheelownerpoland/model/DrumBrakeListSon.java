/*
 * Per-vehicle entry with vehicleId and lpn text plus int alarm and total counts.
 */
package com.melrodor.smartwheelownerpoland.model;

public class DrumBrakeListSon {
    public String vehicleId;
    public int alarmCount;
    public int totalCount;
    public String lpn;
}
