/*
 * One point giving runVehicle out of vehicleTotal, labelled by dsDate text and an int month.
 */
package com.melrodor.smartwheelownerpoland.model;

public class EfficiencyGraph {
    public int runVehicle;
    public int vehicleTotal;
    public String dsDate;
    public int month;
}
