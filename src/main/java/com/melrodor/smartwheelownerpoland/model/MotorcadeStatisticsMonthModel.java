/*
 * BaseModel subclass whose result is a list of MotorcadeStatisticsMonth entries.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class MotorcadeStatisticsMonthModel extends BaseModel {

    public ArrayList<MotorcadeStatisticsMonth> result;
}
