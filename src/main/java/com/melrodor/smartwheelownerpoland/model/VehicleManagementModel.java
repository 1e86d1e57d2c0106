/*
 * BaseModel wrapper whose result is one VehicleManagement object.
 */
package com.melrodor.smartwheelownerpoland.model;

public class VehicleManagementModel extends BaseModel {
    public VehicleManagement result;
}
