/*
 * Enum of four time kinds; reordering the constants changes their ordinal values.
 */
package com.melrodor.smartwheelownerpoland.model;

public enum TimeType {
    BeginTime,EndTime,TireInstallTime,SensorInstallTime
}
