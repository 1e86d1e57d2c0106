/*
 * Fleet overview with integer vehicle counts and string cost, mileage and warning-time values.
 */
package com.melrodor.smartwheelownerpoland.model;

public class VehiclesSituation {
    public String costLoss;
    public String lastWeekCost;
    public int loadVehicle;
    public String mileTodayTotal;
    public int runningVehicle;
    public int taskVehicle;
    public int vehiclesTotal;
    public String warningTime;
    public int warningVehicle;

}
