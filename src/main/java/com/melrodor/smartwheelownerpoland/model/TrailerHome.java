/*
 * Serializable set of summary totals, all strings: vehicle counts by state, today's mileage and
 * time, alarm total, and last-week time and mileage.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class TrailerHome implements Serializable {
    public String vehiclesTotal;
    public String mileTodayTotal;
    public String timeTodayTotal;
    public String runningVehicle;
    public String lostVehicle;
    public String alarmVehicles;
    public String offlineVehicles;
    public String alarmTotal;
    public String lastWeekTime;
    public String lastWeekMile;
}
