/*
 * Flat row of text fields: day or month, lpn, vehicle count, fuel total, mileage total and
 * fuelPerHundred.
 */
package com.melrodor.smartwheelownerpoland.model;

public class FuelAnaysisMonthDayVehicle {
    public String day;
    public String vehiclesTotal;
    public String fuelTotal;
    public String fuelPerHundred;
    public String month;
    public String mileTotal;
    public String lpn;
}
