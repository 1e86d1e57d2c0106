/*
 * Month and day with totals of mileage, time and vehicle count, all as strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class MotorcadeStatisticsMonth {

    public String month;
    public String mileTotal;
    public String day;
    public String timeTotal;
    public String vehiclesTotal;
}
