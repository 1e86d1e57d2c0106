/*
 * Pairs a TaskScheduleToday total with a list of per-day TaskScheduleDetail rows.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TaskSchedule {
    public TaskScheduleToday taskTodayTotal;

    public ArrayList<TaskScheduleDetail> details;
}
