/*
 * Flat row of text fields covering day or month, type, lpn, vehicle count, and the cost name,
 * value, total and percent.
 */
package com.melrodor.smartwheelownerpoland.model;

public class FeeMonthDayVehicleType {
    public String day;
    public String typeName;
    public String vehiclesTotal;
    public String feeNumber;
    public String month;
    public String feePercent;
    public String costName;
    public String costValue;
    public String costTotal;
    public String lpn;
}
