/*
 * String-only row of vehicle, price, profit and cost totals keyed by month, day and lpn; no code
 * here links them arithmetically.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TradeStatisticsMonthDayVehicle {
    public String month;

    public String day;

    public String lpn;

    public String vehiclesTotal;

    public String priceTotal;

    public String profitTotal;

    public String costTotal;
}
