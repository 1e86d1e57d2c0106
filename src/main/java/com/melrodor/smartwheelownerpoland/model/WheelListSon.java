/*
 * Row of int sums and a vehicleId keyed by an lpn string; type explicitly starts at 0.
 */
package com.melrodor.smartwheelownerpoland.model;

public class WheelListSon {
    public int wheelSum;
    public int totalTypeSum;
    public String lpn;
    public int vehicleId;
    public int type = 0;
    public int typeSum;
    public int totalWheelSum;
}
