/*
 * BaseModel subclass whose result holds one TradeStatistics, null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TradeStatisticsModel extends BaseModel {
    public TradeStatistics result;
}
