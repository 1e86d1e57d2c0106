/*
 * BaseModel wrapper whose result is one TravelStatistics object, not a list.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TravelStatisticsModel extends BaseModel {
    public TravelStatistics result;
}
