/*
 * BaseModel wrapper whose result is one VehicleInfo object.
 */
package com.melrodor.smartwheelownerpoland.model;

public class VehicleInfoModel extends BaseModel{
    public VehicleInfo result;
}
