/*
 * BaseModel wrapper whose VehicleNumberFleet result list is created empty.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class VehicleNumberFleetModel extends BaseModel{
    public ArrayList<VehicleNumberFleet> result =new ArrayList<>();

}
