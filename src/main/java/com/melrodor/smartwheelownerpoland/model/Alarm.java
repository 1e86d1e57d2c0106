/*
 * Data holder with groupIndex, runMileage and stateType, all as strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class Alarm {
    public String groupIndex;
    public String runMileage;
    public String stateType;
}
