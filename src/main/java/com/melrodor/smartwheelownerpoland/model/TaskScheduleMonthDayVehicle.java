/*
 * String-only row of task, vehicle, weight and price totals, keyed by month, day and lpn.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TaskScheduleMonthDayVehicle {
    public String month;

    public String day;

    public String lpn;

    public String taskTotal;

    public String vehiclesTotal;

    public String weightTotal;

    public String priceTotal;
}
