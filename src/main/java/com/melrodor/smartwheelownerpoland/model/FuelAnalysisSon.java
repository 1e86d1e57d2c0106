/*
 * Holds the fuel total for one day, with both fields as text.
 */
package com.melrodor.smartwheelownerpoland.model;

public class FuelAnalysisSon {
    public String day;
    public String fuelTotal;
}
