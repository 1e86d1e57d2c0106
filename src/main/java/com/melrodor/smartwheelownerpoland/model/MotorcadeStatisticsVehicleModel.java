/*
 * BaseModel subclass whose result lists MotorcadeStatisticsVehicle entries, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class MotorcadeStatisticsVehicleModel extends BaseModel {

    public ArrayList<MotorcadeStatisticsVehicle> result;
}
