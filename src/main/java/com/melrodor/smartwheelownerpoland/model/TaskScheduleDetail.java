/*
 * String-only record of one day's task, vehicle and weight totals.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TaskScheduleDetail {
    public String day;

    public String taskTotal;

    public String vehiclesTotal;

    public String weightTotal;
}
