/*
 * BaseModel subclass whose result holds one TaskSchedule, null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TaskScheduleMode extends BaseModel {
    public TaskSchedule result;
}
