/*
 * BaseModel wrapper whose VehicleNumber result list is created empty.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class VehicleNumberModel extends BaseModel{
    public ArrayList<VehicleNumber> result =new ArrayList<>();
}
