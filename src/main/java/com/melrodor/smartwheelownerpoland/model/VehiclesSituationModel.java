/*
 * BaseModel wrapper whose result is one VehiclesSituation object.
 */
package com.melrodor.smartwheelownerpoland.model;

public class VehiclesSituationModel extends BaseModel {
    public VehiclesSituation result;
}
