/*
 * BaseModel wrapper whose VehicleRollCall result list is created empty.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class VehicleRollCallModel extends BaseModel {
    public ArrayList<VehicleRollCall> result = new ArrayList<>();

}
