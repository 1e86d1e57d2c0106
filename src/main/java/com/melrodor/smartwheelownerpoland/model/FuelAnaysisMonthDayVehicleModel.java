/*
 * BaseModel subtype holding a list of FuelAnaysisMonthDayVehicle rows.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class FuelAnaysisMonthDayVehicleModel extends BaseModel {
    public ArrayList<FuelAnaysisMonthDayVehicle> result;
}
