/*
 * BaseModel subclass whose result is a list of TradeStatisticsMonthDayVehicle rows.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TradeStatisticsMonthDayVehicleModel extends BaseModel {
    public ArrayList<TradeStatisticsMonthDayVehicle> result;
}
