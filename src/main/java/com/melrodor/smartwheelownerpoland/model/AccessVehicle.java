/*
 * Data holder pairing bindLpn and a nullable Long bindVehicleId with an int headFlag.
 */
package com.melrodor.smartwheelownerpoland.model;

public class AccessVehicle {
    public String bindLpn;
    public Long bindVehicleId;
    public int headFlag;
}
