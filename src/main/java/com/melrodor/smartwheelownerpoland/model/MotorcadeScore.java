/*
 * One month's score card: metrics such as utilization, wheel, costs, oil demand and wear rate sit
 * beside avg counterparts, and three of them carry a grade field; every value is a string.
 */
package com.melrodor.smartwheelownerpoland.model;

public class MotorcadeScore {
    public String scoreMonth;
    public String utilization;
    public String avgMileageWearRate;
    public String costs;
    public String avgOilDemand;
    public String avgUtilization;
    public String avgRefuelingDeviation;
    public String wheelGrade;
    public String costsGrade;
    public String avgPoints;
    public String avgWheel;
    public String avgHundredKilometersFuel;
    public String score;
    public String wheel;
    public String utilizationGrade;
    public String avgScrapTireMileage;
}
