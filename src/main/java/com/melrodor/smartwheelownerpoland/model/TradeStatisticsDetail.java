/*
 * Name and value pair of strings for one cost entry.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TradeStatisticsDetail {
    public String costName;

    public String costValue;
}
