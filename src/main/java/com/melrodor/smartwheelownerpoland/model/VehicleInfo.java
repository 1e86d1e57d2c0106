/*
 * Per-vehicle report of trailer flags, driver, fuel, pressure, temperature, mileage and task
 * figures, with most values kept as strings.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class VehicleInfo {
    /**
     * accessTrailer, liftTrailer and headFlag are ints defaulting to zero; the other counts and
     * totals are strings and need parsing for arithmetic.
     */
    public int accessTrailer;
    public int liftTrailer;
    public String alarmCount;
    public String areaTimes;
    public String bindLpn;
    public String driverName;
    public String driverPhone;
    public String emergencyLeakage;
    public String fuelPerHundred;
    public String fuelTotal;
    public int headFlag;
    public String highPressure;
    public String highTemperature;
    /**
     * Holds Time entries and has no initializer, so it is null until set; check before iterating.
     */
    public ArrayList<Time> mileDetails;
    public String lowPressure;
    public String lpn;
    public String mileTotal;
    public String monitFuel;
    public String reduceFuelTimes;
    public String speedingMile;
    public String taskCompleted;
    public String taskVehicleCount;
    public String timeTotal;
    public String vehicleLocation;
}
