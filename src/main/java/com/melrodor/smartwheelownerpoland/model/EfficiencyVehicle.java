/*
 * Per-lpn run figures: int runDays, plus double runMileage and mileagePersent.
 */
package com.melrodor.smartwheelownerpoland.model;

public class EfficiencyVehicle {
    public String lpn;
    public int runDays;
    public double runMileage;
    public double mileagePersent;
}
