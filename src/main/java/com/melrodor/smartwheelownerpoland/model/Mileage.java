/*
 * Pairs a state type with its run mileage, both stored as strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class Mileage {
    public String stateType;
    public String runMileage;
}
