/*
 * BaseModel wrapper whose result is one VehicleLocation object.
 */
package com.melrodor.smartwheelownerpoland.model;

public class VehicleLocationModel extends BaseModel {
    public VehicleLocation result;

}
