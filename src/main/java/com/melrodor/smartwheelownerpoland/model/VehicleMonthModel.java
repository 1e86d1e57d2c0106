/*
 * BaseModel wrapper whose result is a string list created empty.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class VehicleMonthModel extends BaseModel{
    public ArrayList<String> result = new ArrayList<>();
}
