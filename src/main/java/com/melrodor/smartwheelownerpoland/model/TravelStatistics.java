/*
 * Mileage, depth and wear figures kept as strings beside four Mileage lists; none of the lists has
 * an initializer, so each may be null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TravelStatistics {
    public String actualMileage;
    public ArrayList<Mileage> alarm;
    public ArrayList<Mileage> area;
    public String currentDepth;
    public ArrayList<Mileage> driveSpeed;
    public String expectedMileage;
    public String initialDepth;
    public ArrayList<Mileage> road;
    public String wearRatio;
}
