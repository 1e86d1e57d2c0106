/*
 * One vehicle's score with plate and id, all strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class VehicleScoreList {
    public String lpn;
    public String score;
    public String vehicleId;
}
