/*
 * BaseModel subtype wrapping one ItemVehicleManagementDetail result.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ItemVehicleManagementDetailModel extends BaseModel {
    public ItemVehicleManagementDetail result;
}
