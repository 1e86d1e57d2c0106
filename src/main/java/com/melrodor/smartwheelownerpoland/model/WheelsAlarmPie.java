/*
 * One chart slice: a mileage string labelled by a stateType string.
 */
package com.melrodor.smartwheelownerpoland.model;

public class WheelsAlarmPie {
    public String runMileage;
    public String stateType;
}
