/*
 * Flat description of one vehicle with driver, project, speed, sensor and wheel counts, all held
 * as strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class Vehicle {
    public String brandType;
    public String driverName;
    public String driverPhone;
    public String lastMeasureTime;
    public String lpn;
    public String mile;
    public String projectName;
    public String projectStatus;
    public String sensorCount;
    public String speed;
    public String vehicleBrand;
    public String vehicleId;
    public String vehicleModel;
    public String vehicleType;
    public String wheelCount;
    /**
     * The only non-string field; it defaults to zero when never assigned.
     */
    public int headFlag;
}
