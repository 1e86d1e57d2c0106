/*
 * Pairs a plate with a vehicle id, both strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ViolationQueryListSon {
    public String lpn;
    public String vehicleId;
}
