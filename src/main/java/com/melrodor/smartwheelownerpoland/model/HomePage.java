/*
 * Serializable home summary where vehicle, running and trailer counts are ints, while score,
 * mileage and weekly cost figures stay as text.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class HomePage implements Serializable {
    public int vehiclesTotal;
    public String score;
    public String scoreAverage;
    public String scoreMonth;
    public String mileTodayTotal;
    public String lastWeekMile;
    public String lastWeekCost;
    public int runningVehicle;
    public int trailerTotal;
}
