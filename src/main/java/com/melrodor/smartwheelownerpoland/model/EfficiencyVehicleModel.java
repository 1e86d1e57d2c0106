/*
 * BaseModel subtype holding a list of EfficiencyVehicle rows, with no default list.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class EfficiencyVehicleModel extends BaseModel{
    public ArrayList<EfficiencyVehicle> result;
}
