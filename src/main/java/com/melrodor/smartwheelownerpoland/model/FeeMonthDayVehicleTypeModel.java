/*
 * BaseModel subtype holding a list of FeeMonthDayVehicleType rows.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class FeeMonthDayVehicleTypeModel extends BaseModel{
    public ArrayList<FeeMonthDayVehicleType> result;
}
