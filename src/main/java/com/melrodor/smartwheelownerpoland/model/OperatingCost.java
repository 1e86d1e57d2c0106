/*
 * Cost metrics, most paired with an avg counterpart: hundred-kilometre fuel, oil demand,
 * refuelling deviation, mileage wear rate and scrap tyre mileage, plus points and cost, all as
 * strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class OperatingCost {
    public String hundredKilometersFuel;
    public String avgMileageWearRate;
    public String oilDemand;
    public String avgHundredKilometersFuel;
    public String avgScrapTireMileage;
    public String avgRefuelingDeviation;
    public String points;
    public String avgOilDemand;
    public String mileageWearRate;
    public String cost;
    public String scrapTireMileage;
    public String refuelingDeviation;
}
