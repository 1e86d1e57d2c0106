/*
 * One runMileage sample tagged by stateType and groupIndex text.
 */
package com.melrodor.smartwheelownerpoland.model;

public class Climb {
    public float  runMileage;
    public String stateType;
    public String groupIndex;
}
