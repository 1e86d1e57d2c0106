/*
 * Mileage and time totals for one plate, stored as strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class MotorcadeStatisticsVehicle {
    public String mileTotal;
    public String timeTotal;
    public String lpn;
}
