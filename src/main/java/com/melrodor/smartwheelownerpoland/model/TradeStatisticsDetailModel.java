/*
 * BaseModel subclass whose result is a list of TradeStatisticsDetail pairs.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TradeStatisticsDetailModel extends BaseModel {
    public ArrayList<TradeStatisticsDetail> result;
}
