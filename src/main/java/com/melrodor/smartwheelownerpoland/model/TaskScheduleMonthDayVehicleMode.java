/*
 * BaseModel subclass whose result is a list of TaskScheduleMonthDayVehicle rows.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TaskScheduleMonthDayVehicleMode extends BaseModel {
    public ArrayList<TaskScheduleMonthDayVehicle> result;
}
