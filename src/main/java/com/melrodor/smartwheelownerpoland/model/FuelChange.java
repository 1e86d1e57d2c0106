/*
 * One fuel reading with variation, fuel, gpsTime and speed, all as text.
 */
package com.melrodor.smartwheelownerpoland.model;

public class FuelChange {
    public String variation;
    public String fuel;
    public String gpsTime;
    public String speed;
}
