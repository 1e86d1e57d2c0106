/*
 * Holds fuelTotal text plus per-day FuelAnalysisSon details, where the list is null by default.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class FuelAnalysis {
    public ArrayList<FuelAnalysisSon> details;
    public String fuelTotal;
}
