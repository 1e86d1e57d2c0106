/*
 * Same four string fields as TaskScheduleDetail, held by TaskSchedule as taskTodayTotal.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TaskScheduleToday {
    public String day;

    public String taskTotal;

    public String vehiclesTotal;

    public String weightTotal;
}
