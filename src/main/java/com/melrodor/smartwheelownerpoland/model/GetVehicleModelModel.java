/*
 * BaseModel subtype wrapping one GetVehicleModel result.
 */
package com.melrodor.smartwheelownerpoland.model;

public class GetVehicleModelModel extends BaseModel {
    public GetVehicleModel result;
}
