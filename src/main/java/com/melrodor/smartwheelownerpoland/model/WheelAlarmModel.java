/*
 * Response wrapper carrying one WheelAlarm summary, null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

public class WheelAlarmModel extends BaseModel {
    public WheelAlarm result;
}
