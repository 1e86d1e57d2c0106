/*
 * Pairs a vehicle id with its plate, both strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class VehicleNumberFleet {
    public String vehicleId;
    public String vehiclePlantNo;

}
