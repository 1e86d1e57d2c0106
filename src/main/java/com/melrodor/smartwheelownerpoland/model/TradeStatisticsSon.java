/*
 * One day's priceTotal, both strings, listed in TradeStatistics.details.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TradeStatisticsSon {
    public String day;

    public String priceTotal;
}
